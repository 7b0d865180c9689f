/*
 * Binds the web view and root view of DECGVActivity from its layout and clears both fields on
 * unbind.
 */
package carrefour.com.drive.about.ui.activities;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import carrefour.com.drive.R;

public class DECGVActivity$$ViewBinder<T extends DECGVActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup fails instead of returning null, so the layout must contain both ids.
    view = finder.findRequiredView(source, R.id.web_view_content, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.web_view_content, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.view_webview, "field 'mRootView'");
    target.mRootView = view;
  }

  /**
   * Nulling the fields lets the activity drop its view references once unbound.
   */
  @Override public void unbind(T target) {
    target.mWebView = null;
    target.mRootView = null;
  }
}
