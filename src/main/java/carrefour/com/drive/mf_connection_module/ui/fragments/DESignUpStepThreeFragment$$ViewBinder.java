/*
 * Connects the sign-up step three fragment's fields to the views in its layout, and sends focus
 * and click events from those views to the fragment's handler methods. bind must run after the
 * layout is inflated and before any handler can fire, because every handler reads fields that bind
 * assigns. unbind sets each assigned field back to null, which is why the fragment's focus
 * handlers null-check the fields they read.
 */
package carrefour.com.drive.mf_connection_module.ui.fragments;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.RadioButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import carrefour.com.drive.R;
import carrefour.com.drive.widget.DEEditText;
import carrefour.com.drive.widget.DETextView;

/**
 * T is bounded by the fragment type so these writes and calls reach its fields and handlers. Those
 * carry no access modifier and so are visible only inside this package.
 */
public class DESignUpStepThreeFragment$$ViewBinder<T extends DESignUpStepThreeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each block looks up a required view by id and casts it to the field's declared type. Where the
   * fragment has a handler, it also attaches a listener that forwards to it. The quoted
   * description only names the field and method in the failure raised when an id is missing, so
   * every id here must exist in the inflated layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sign_up_card_number_input_edt, "field 'mFidCardNumberEdt' and method 'onFidCardNumberFocusChanged'");
    target.mFidCardNumberEdt = finder.castView(view, R.id.sign_up_card_number_input_edt, "field 'mFidCardNumberEdt'");
    // Android passes the view and whether it now has focus. Only the focus flag is forwarded, and
    // the fragment's handlers act only when it is false, that is, on focus loss.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(android.view.View p0, boolean p1) {
        target.onFidCardNumberFocusChanged(p1);
      }
    });
    // The other three inputs follow the same pattern, each with its own focus handler, so losing
    // focus on any of the four inputs leads to a presenter check.
    view = finder.findRequiredView(source, R.id.sign_up_card_pass_number_input_edt, "field 'mFidCardPassNumberEdt' and method 'onFidCardPassNumberFocusChanged'");
    target.mFidCardPassNumberEdt = finder.castView(view, R.id.sign_up_card_pass_number_input_edt, "field 'mFidCardPassNumberEdt'");
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(android.view.View p0, boolean p1) {
        target.onFidCardPassNumberFocusChanged(p1);
      }
    });
    view = finder.findRequiredView(source, R.id.sign_up_card_code_edt, "field 'mFidCardCodeEdt' and method 'onFidCardCodeNumberFocusChanged'");
    target.mFidCardCodeEdt = finder.castView(view, R.id.sign_up_card_code_edt, "field 'mFidCardCodeEdt'");
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(android.view.View p0, boolean p1) {
        target.onFidCardCodeNumberFocusChanged(p1);
      }
    });
    view = finder.findRequiredView(source, R.id.sign_up_card_pass_code_edt, "field 'mFidCardPassCodeEdt' and method 'onFidCardPassCodeNumberFocusChanged'");
    target.mFidCardPassCodeEdt = finder.castView(view, R.id.sign_up_card_pass_code_edt, "field 'mFidCardPassCodeEdt'");
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(android.view.View p0, boolean p1) {
        target.onFidCardPassCodeNumberFocusChanged(p1);
      }
    });
    // The three radio buttons get click handlers that switch which card block is shown and
    // enabled. The fragment separately reads their tags to decide the card type.
    view = finder.findRequiredView(source, R.id.connection_sign_up_step_three_fid_card_RBtn, "field 'mCardFidRBtn' and method 'onCardFidBtnClicked'");
    target.mCardFidRBtn = finder.castView(view, R.id.connection_sign_up_step_three_fid_card_RBtn, "field 'mCardFidRBtn'");
    // The debouncing listener drops a click that arrives while an earlier debounced click is still
    // waiting for the main thread to re-enable clicks, so a rapid double tap reaches the handler
    // once. This holds for every click listener below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onCardFidBtnClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.connection_sign_up_step_three_pass_card_RBtn, "field 'mCardFidPassRBtn' and method 'onCardFidPassBtnClicked'");
    target.mCardFidPassRBtn = finder.castView(view, R.id.connection_sign_up_step_three_pass_card_RBtn, "field 'mCardFidPassRBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onCardFidPassBtnClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.connection_sign_up_step_three_no_card_RBtn, "field 'mNoCardRBtn' and method 'onNoCardFidBtnClicked'");
    target.mNoCardRBtn = finder.castView(view, R.id.connection_sign_up_step_three_no_card_RBtn, "field 'mNoCardRBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onNoCardFidBtnClicked(view);
      }
    });
    // The progress bar and the two card block containers get no listener. They are only stored so
    // the fragment can show, hide, dim or disable them.
    view = finder.findRequiredView(source, R.id.sign_up_pb, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.sign_up_pb, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.connection_sign_up_step_three_fid_card_lyt, "field 'mFidCardView'");
    // Assigned without a cast because both block fields are declared as plain View.
    target.mFidCardView = view;
    view = finder.findRequiredView(source, R.id.connection_sign_up_step_three_fid_pass_card_lyt, "field 'mFidPassCardView'");
    target.mFidPassCardView = view;
    // The consent boxes get click handlers that flip their selected state. The checked state,
    // which the fragment sends with the sign-up, is toggled by the CheckBox itself on the same
    // click.
    view = finder.findRequiredView(source, R.id.connection_sign_up_allow_marketing_check_view, "field 'mAllowMarketing' and method 'onAllowMarketingBtnClicked'");
    target.mAllowMarketing = finder.castView(view, R.id.connection_sign_up_allow_marketing_check_view, "field 'mAllowMarketing'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onAllowMarketingBtnClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.connection_sign_up_allow_partener_check_view, "field 'mAllowPartener' and method 'onAllowPartnerBtnClicked'");
    target.mAllowPartener = finder.castView(view, R.id.connection_sign_up_allow_partener_check_view, "field 'mAllowPartener'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onAllowPartnerBtnClicked(view);
      }
    });
    // The four error texts and four info texts are stored without listeners. The fragment attaches
    // drawable-click listeners to the info texts itself after binding.
    view = finder.findRequiredView(source, R.id.sign_up_card_number_input_error_txt, "field 'mFidCardNumberErrorTxt'");
    target.mFidCardNumberErrorTxt = finder.castView(view, R.id.sign_up_card_number_input_error_txt, "field 'mFidCardNumberErrorTxt'");
    view = finder.findRequiredView(source, R.id.sign_up_card_pass_number_input_error_txt, "field 'mFidCardPassNumberErrorTxt'");
    target.mFidCardPassNumberErrorTxt = finder.castView(view, R.id.sign_up_card_pass_number_input_error_txt, "field 'mFidCardPassNumberErrorTxt'");
    view = finder.findRequiredView(source, R.id.sign_up_card_code_error_txt, "field 'mFidCardCodeErrorTxt'");
    target.mFidCardCodeErrorTxt = finder.castView(view, R.id.sign_up_card_code_error_txt, "field 'mFidCardCodeErrorTxt'");
    view = finder.findRequiredView(source, R.id.sign_up_card_pass_code_error_txt, "field 'mFidCardPassCodeErrorTxt'");
    target.mFidCardPassCodeErrorTxt = finder.castView(view, R.id.sign_up_card_pass_code_error_txt, "field 'mFidCardPassCodeErrorTxt'");
    // The validate button's handler starts the sign-up with the values of the block that matches
    // the checked radio button.
    view = finder.findRequiredView(source, R.id.sign_up_validate_btn, "field 'mValidateBtn' and method 'onValidateBtnClicked'");
    target.mValidateBtn = finder.castView(view, R.id.sign_up_validate_btn, "field 'mValidateBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onValidateBtnClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.siginup_link_mdp_forget, "field 'mLinkForgotPasswordFid' and method 'forgottenPasswordFidelite'");
    target.mLinkForgotPasswordFid = finder.castView(view, R.id.siginup_link_mdp_forget, "field 'mLinkForgotPasswordFid'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        // This handler takes no view argument, so the clicked view is not passed on; the same
        // applies to the pass link and the policy text below.
        target.forgottenPasswordFidelite();
      }
    });
    view = finder.findRequiredView(source, R.id.sigin_link_mdp_forget_pass, "field 'mLinkForgotPasswordPass' and method 'forgottenPasswordPass'");
    target.mLinkForgotPasswordPass = finder.castView(view, R.id.sigin_link_mdp_forget_pass, "field 'mLinkForgotPasswordPass'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.forgottenPasswordPass();
      }
    });
    view = finder.findRequiredView(source, R.id.sign_up_card_pass_number_info_txt, "field 'mInformationPass'");
    target.mInformationPass = finder.castView(view, R.id.sign_up_card_pass_number_info_txt, "field 'mInformationPass'");
    view = finder.findRequiredView(source, R.id.sign_up_card_pass_code_info_txt, "field 'mInformationPasswordPassFidelite'");
    target.mInformationPasswordPassFidelite = finder.castView(view, R.id.sign_up_card_pass_code_info_txt, "field 'mInformationPasswordPassFidelite'");
    view = finder.findRequiredView(source, R.id.sign_up_card_code_info_txt, "field 'mInformationPasswordFidelite'");
    target.mInformationPasswordFidelite = finder.castView(view, R.id.sign_up_card_code_info_txt, "field 'mInformationPasswordFidelite'");
    view = finder.findRequiredView(source, R.id.sign_up_card_number_info_txt, "field 'mInformationFidelite'");
    target.mInformationFidelite = finder.castView(view, R.id.sign_up_card_number_info_txt, "field 'mInformationFidelite'");
    // The scan button and the policy text have only a handler and no field, so unbind has nothing
    // to clear for them.
    view = finder.findRequiredView(source, R.id.sign_up_fid_card_scan_btn, "method 'onScanBtnClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onScanBtnClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.sign_up_card_pass_code_policy_txt, "method 'onPASSCGClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onPASSCGClicked();
      }
    });
  }

  /**
   * Nulls every field that bind assigned, in the same order. The listeners stay attached to the
   * views; only the fragment's references to them are dropped.
   */
  @Override public void unbind(T target) {
    target.mFidCardNumberEdt = null;
    target.mFidCardPassNumberEdt = null;
    target.mFidCardCodeEdt = null;
    target.mFidCardPassCodeEdt = null;
    target.mCardFidRBtn = null;
    target.mCardFidPassRBtn = null;
    target.mNoCardRBtn = null;
    target.mProgressBar = null;
    target.mFidCardView = null;
    target.mFidPassCardView = null;
    target.mAllowMarketing = null;
    target.mAllowPartener = null;
    target.mFidCardNumberErrorTxt = null;
    target.mFidCardPassNumberErrorTxt = null;
    target.mFidCardCodeErrorTxt = null;
    target.mFidCardPassCodeErrorTxt = null;
    target.mValidateBtn = null;
    target.mLinkForgotPasswordFid = null;
    target.mLinkForgotPasswordPass = null;
    target.mInformationPass = null;
    target.mInformationPasswordPassFidelite = null;
    target.mInformationPasswordFidelite = null;
    target.mInformationFidelite = null;
  }
}
