/*
 * Wires DEPikitCGUFragment to its layout. bind looks up four required views by id, stores them in
 * the fragment's fields and hooks two of them to click handlers. unbind clears those fields again.
 * The quoted strings name the field or method in the error raised when an id is missing from the
 * layout.
 */
package carrefour.com.drive.pikit.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import carrefour.com.drive.R;

public class DEPikitCGUFragment$$ViewBinder<T extends carrefour.com.drive.pikit.ui.fragments.DEPikitCGUFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pikit_pb, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.pikit_pb, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.pikit_cgu_validate_txt, "field 'mValidateTxt' and method 'onValidateBtnClicked'");
    target.mValidateTxt = finder.castView(view, R.id.pikit_cgu_validate_txt, "field 'mValidateTxt'");
    // The listener goes on the view just looked up, so it must be set before view is reassigned.
    // Debouncing ignores rapid repeat clicks on the validate control.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onValidateBtnClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.pikit_cgu_webview, "field 'mCGVWebView'");
    target.mCGVWebView = finder.castView(view, R.id.pikit_cgu_webview, "field 'mCGVWebView'");
    view = finder.findRequiredView(source, R.id.pikit_cgu_check_view, "field 'mCGVCB' and method 'onCGUCeckClicked'");
    target.mCGVCB = finder.castView(view, R.id.pikit_cgu_check_view, "field 'mCGVCB'");
    // This click goes to the checkbox handler, which toggles acceptance; a doubled click would
    // undo itself, so debouncing matters here too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onCGUCeckClicked();
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.mProgressBar = null;
    target.mValidateTxt = null;
    target.mCGVWebView = null;
    target.mCGVCB = null;
  }
}
