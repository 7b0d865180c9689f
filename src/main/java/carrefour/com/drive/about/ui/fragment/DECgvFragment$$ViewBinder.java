/*
 * Binds the web view of DECgvFragment from its inflated root and nulls it on unbind, which the
 * fragment triggers from onDestroyView.
 */
package carrefour.com.drive.about.ui.fragment;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import carrefour.com.drive.R;

public class DECgvFragment$$ViewBinder<T extends DECgvFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.web_view_content, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.web_view_content, "field 'mWebView'");
  }

  @Override public void unbind(T target) {
    target.mWebView = null;
  }
}
