/*
 * Connects the sign-up step one fragment to its inflated layout. bind finds each required view by
 * id in the source and casts it into the matching field of the target. For the three text fields
 * and the next button it also attaches listeners that pass focus changes and clicks to the
 * target's handler methods. unbind sets the nine view fields back to null. bind must run before
 * the target reads those fields, and unbind does not remove the listeners from the views.
 */
package carrefour.com.drive.mf_connection_module.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import carrefour.com.drive.R;

public class DESignUpStepOneFragment$$ViewBinder<T extends DESignUpStepOneFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with this description when the id is not in the layout, naming the
    // field and the handler that need this view.
    view = finder.findRequiredView(source, R.id.sign_up_email_edt, "field 'mMailEdt' and method 'onEmailEdtFocusChanged'");
    target.mMailEdt = finder.castView(view, R.id.sign_up_email_edt, "field 'mMailEdt'");
    // Only the focus flag is passed on, so the handler does not know which view changed.
    view.setOnFocusChangeListener(new android.view.View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(
        android.view.View p0,
        boolean p1
      ) {
        target.onEmailEdtFocusChanged(p1);
      }
    });
    view = finder.findRequiredView(source, R.id.sign_up_password_1_edt, "field 'mPwdEdt' and method 'onPwdEdtFocusChanged'");
    target.mPwdEdt = finder.castView(view, R.id.sign_up_password_1_edt, "field 'mPwdEdt'");
    view.setOnFocusChangeListener(new android.view.View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(
        android.view.View p0,
        boolean p1
      ) {
        target.onPwdEdtFocusChanged(p1);
      }
    });
    view = finder.findRequiredView(source, R.id.sign_up_password_2_edt, "field 'mPwdConfirmationEdt' and method 'onPwdConfirmationEdtFocusChanged'");
    target.mPwdConfirmationEdt = finder.castView(view, R.id.sign_up_password_2_edt, "field 'mPwdConfirmationEdt'");
    view.setOnFocusChangeListener(new android.view.View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(
        android.view.View p0,
        boolean p1
      ) {
        target.onPwdConfirmationEdtFocusChanged(p1);
      }
    });
    view = finder.findRequiredView(source, R.id.sign_up_email_input_error_txt, "field 'mMailErrorTxt'");
    target.mMailErrorTxt = finder.castView(view, R.id.sign_up_email_input_error_txt, "field 'mMailErrorTxt'");
    view = finder.findRequiredView(source, R.id.sign_up_password_1_error_txt, "field 'mPwdErrorTxt'");
    target.mPwdErrorTxt = finder.castView(view, R.id.sign_up_password_1_error_txt, "field 'mPwdErrorTxt'");
    view = finder.findRequiredView(source, R.id.sign_up_password_2_error_txt, "field 'mPwdConfirmationErrorTxt'");
    target.mPwdConfirmationErrorTxt = finder.castView(view, R.id.sign_up_password_2_error_txt, "field 'mPwdConfirmationErrorTxt'");
    view = finder.findRequiredView(source, R.id.sign_up_next_btn, "field 'mValidateBtn' and method 'onValidateBtnClicked'");
    target.mValidateBtn = finder.castView(view, R.id.sign_up_next_btn, "field 'mValidateBtn'");
    // The debouncing listener ignores a repeated click that arrives before the first one has
    // finished, so a quick double tap on next calls onValidateBtnClicked once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onValidateBtnClicked();
        }
      });
    // These last two views get no listener; the fragment reads them only for scrolling and the
    // password strength status.
    view = finder.findRequiredView(source, R.id.sign_in_scrollview_step_one, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.sign_in_scrollview_step_one, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.secured_password_layout, "field 'mSecurityBlockPassWordCustomView'");
    target.mSecurityBlockPassWordCustomView = finder.castView(view, R.id.secured_password_layout, "field 'mSecurityBlockPassWordCustomView'");
  }

  /**
   * Clears the fields that bind set, in the same order; the fragment's null checks on these fields
   * rely on this to tell that the views are gone.
   */
  @Override public void unbind(T target) {
    target.mMailEdt = null;
    target.mPwdEdt = null;
    target.mPwdConfirmationEdt = null;
    target.mMailErrorTxt = null;
    target.mPwdErrorTxt = null;
    target.mPwdConfirmationErrorTxt = null;
    target.mValidateBtn = null;
    target.mScrollView = null;
    target.mSecurityBlockPassWordCustomView = null;
  }
}
