/*
 * Connects the sign-in fragment to its inflated layout through ButterKnife's Finder. `bind` looks
 * up each view id in `source`, casts it, and stores it in the matching package-private field of
 * `target`. It then attaches listeners that forward focus, editor-action and click events to the
 * fragment's handler methods. Required views go through `findRequiredView`, which fails with the
 * given description when the id is missing; the scroll view and the exit image are looked up as
 * optional. `unbind` clears the stored fields so the fragment stops holding its views.
 */
package carrefour.com.drive.mf_connection_module.ui.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import carrefour.com.drive.R;

/**
 * T is bounded by DESignInFragment so the binder can write its fields and call its package-private
 * handlers directly.
 */
public class DESignInFragment$$ViewBinder<T extends carrefour.com.drive.mf_connection_module.ui.fragments.DESignInFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each cast and listener must follow its own find
    // before `view` is reassigned.
    View view;
    // The description string is only used in the error raised when the id is absent from the
    // layout.
    view = finder.findRequiredView(source, R.id.input_email, "field 'mMailEdt' and method 'onEmailEdtFocusChanged'");
    target.mMailEdt = finder.castView(view, R.id.input_email, "field 'mMailEdt'");
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(
          android.view.View p0,
          boolean p1
      ) {
        // Only the focus flag is forwarded; the fragment validates the email when this is false.
        target.onEmailEdtFocusChanged(p1);
      }
    });
    // The password field gets both an editor-action listener and a focus listener on the same
    // view.
    view = finder.findRequiredView(source, R.id.input_password, "field 'mPwdEdt', method 'onPwdEdtEdited', and method 'onPwdEdtFocusChanged'");
    target.mPwdEdt = finder.castView(view, R.id.input_password, "field 'mPwdEdt'");
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(
          android.widget.TextView p0,
          int p1,
          android.view.KeyEvent p2
      ) {
        // The returned boolean tells the framework whether the action was consumed; the fragment
        // returns true only for the Done action.
        return target.onPwdEdtEdited(
                finder.<android.widget.EditText>castParam(p0, "onEditorAction", 0, "onPwdEdtEdited", 0), p1, p2
            );
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(
          android.view.View p0,
          boolean p1
      ) {
        target.onPwdEdtFocusChanged(p1);
      }
    });
    view = finder.findRequiredView(source, R.id.sign_in_sign_up_link_txt, "field 'mSignUpLinkTxt' and method 'onCreateAccountLinkTxtClicked'");
    target.mSignUpLinkTxt = finder.castView(view, R.id.sign_in_sign_up_link_txt, "field 'mSignUpLinkTxt'");
    // Debounced listener from ButterKnife, so rapid repeated taps do not all reach the handler.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onCreateAccountLinkTxtClicked();
        }
      });
    // These text views and the progress bar are stored without any listener.
    view = finder.findRequiredView(source, R.id.sign_in_new_user_txt, "field 'mNewUserTxt'");
    target.mNewUserTxt = finder.castView(view, R.id.sign_in_new_user_txt, "field 'mNewUserTxt'");
    view = finder.findRequiredView(source, R.id.input_email_error_txt, "field 'mMailErrorTxt'");
    target.mMailErrorTxt = finder.castView(view, R.id.input_email_error_txt, "field 'mMailErrorTxt'");
    view = finder.findRequiredView(source, R.id.input_password_error_txt, "field 'mPwdErrorTxt'");
    target.mPwdErrorTxt = finder.castView(view, R.id.input_password_error_txt, "field 'mPwdErrorTxt'");
    view = finder.findRequiredView(source, R.id.sign_in_pb, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.sign_in_pb, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.btn_signin, "field 'mSignInBtn' and method 'onSignInBtnClicked'");
    target.mSignInBtn = finder.castView(view, R.id.btn_signin, "field 'mSignInBtn'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onSignInBtnClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.connection_sign_in_sub_title, "field 'mSubTitle'");
    target.mSubTitle = finder.castView(view, R.id.connection_sign_in_sub_title, "field 'mSubTitle'");
    // Optional lookup with no description; when the layout has no scroll view, mScrollView ends up
    // null and the fragment checks for that before scrolling.
    view = finder.findOptionalView(source, R.id.sign_in_scrollview, null);
    target.mScrollView = finder.castView(view, R.id.sign_in_scrollview, "field 'mScrollView'");
    // The forgot-password link is not stored in a field; only its click handler is wired.
    view = finder.findRequiredView(source, R.id.sign_in_forgot_pwd, "method 'onForgotPWDTxtClicked'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onForgotPWDTxtClicked();
        }
      });
    view = finder.findOptionalView(source, R.id.connection_sign_in_exit_img, null);
    // Skips wiring when the layout has no exit image, so onExitClicked is reachable only from
    // layouts that include it.
    if (view != null) {
      view.setOnClickListener(
        new butterknife.internal.DebouncingOnClickListener() {
          @Override
          public void doClick(
            android.view.View p0
          ) {
            target.onExitClicked();
          }
        });
    }
  }

  @Override
  public void unbind(T target) {
    // Only field references are cleared; the listeners attached in bind stay on the views.
    target.mMailEdt = null;
    target.mPwdEdt = null;
    target.mSignUpLinkTxt = null;
    target.mNewUserTxt = null;
    target.mMailErrorTxt = null;
    target.mPwdErrorTxt = null;
    target.mProgressBar = null;
    target.mSignInBtn = null;
    target.mSubTitle = null;
    target.mScrollView = null;
  }
}
