/*
 * Puts the view with id web_view_content into the fragment's mWebView field and sets it back to
 * null on unbind. findRequiredView fails when the layout lacks that id.
 */
package carrefour.com.drive.about.ui.fragment;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import carrefour.com.drive.R;

public class DEMentionLegalesFragment$$ViewBinder<T extends DEMentionLegalesFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.web_view_content, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.web_view_content, "field 'mWebView'");
  }

  @Override public void unbind(T target) {
    target.mWebView = null;
  }
}
