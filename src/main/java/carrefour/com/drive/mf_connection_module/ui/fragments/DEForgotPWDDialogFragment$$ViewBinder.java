/*
 * Binds the forgot-password dialog's views into the fragment's fields and routes clicks on the
 * validate and cancel views to the fragment's handler methods. unbind clears the three view
 * fields.
 */
package carrefour.com.drive.mf_connection_module.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import carrefour.com.drive.R;

public class DEForgotPWDDialogFragment$$ViewBinder<T extends carrefour.com.drive.mf_connection_module.ui.fragments.DEForgotPWDDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing from the inflated
    // layout, so every id here must exist in it.
    view = finder.findRequiredView(source, R.id.forgot_pwd_edt, "field 'mMailEdt'");
    target.mMailEdt = finder.castView(view, R.id.forgot_pwd_edt, "field 'mMailEdt'");
    view = finder.findRequiredView(source, R.id.input_email_error_txt, "field 'mMailErrorTxt'");
    target.mMailErrorTxt = finder.castView(view, R.id.input_email_error_txt, "field 'mMailErrorTxt'");
    view = finder.findRequiredView(source, R.id.forgot_pwd_validate_txt, "field 'mBtOk' and method 'onValidateBtnClicked'");
    target.mBtOk = finder.castView(view, R.id.forgot_pwd_validate_txt, "field 'mBtOk'");
    // The debouncing listener drops further clicks that arrive before the current one has been
    // handled, so a double tap sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onValidateBtnClicked();
      }
    });
    // The cancel view gets only a listener and no field, which is why unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.forgot_pwd_cancel_txt, "method 'onCancelBtnClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onCancelBtnClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are nulled; the click listeners stay attached to the views.
    target.mMailEdt = null;
    target.mMailErrorTxt = null;
    target.mBtOk = null;
  }
}
