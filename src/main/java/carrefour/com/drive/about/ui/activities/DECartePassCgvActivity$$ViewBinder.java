/*
 * Binds the only web view of DECartePassCgvActivity and clears it again on unbind.
 */
package carrefour.com.drive.about.ui.activities;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import carrefour.com.drive.R;

public class DECartePassCgvActivity$$ViewBinder<T extends DECartePassCgvActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The layout passed to bind must contain web_view_content, or this required lookup fails.
    view = finder.findRequiredView(source, R.id.web_view_content, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.web_view_content, "field 'mWebView'");
  }

  @Override public void unbind(T target) {
    target.mWebView = null;
  }
}
