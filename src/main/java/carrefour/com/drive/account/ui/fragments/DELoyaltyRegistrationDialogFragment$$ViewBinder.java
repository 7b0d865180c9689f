/*
 * Connects the loyalty registration fragment's fields to the views in its layout, and sends view
 * events back to the fragment's handler methods. bind looks up each required view by id in the
 * source view, casts it into the matching field on the target, and gives each interactive view a
 * listener that only forwards to one target method. Those listeners are checked-change for the two
 * radio buttons, focus change for the four text inputs, and debounced clicks for the validate
 * button, both forgotten-code links, the scan view, the cancel text and the policy text. unbind
 * clears each field that bind assigned. bind must run before the target reads any of these fields.
 */
package carrefour.com.drive.account.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.RadioButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import carrefour.com.drive.R;
import carrefour.com.drive.widget.DEEditText;
import carrefour.com.drive.widget.DETextView;

/**
 * T can be the fragment or any subclass of it. The fields are package-visible on the target, which
 * lets this binder, in the same package, assign them directly.
 */
public class DELoyaltyRegistrationDialogFragment$$ViewBinder<T extends DELoyaltyRegistrationDialogFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root view the fragment passes to ButterKnife.bind, and every id is resolved
   * inside it. Each view is found, stored in its field and then given its listener, in that order.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string only labels the error that findRequiredView raises when the id is
    // missing from the layout, naming the field and method that could not be bound.
    view = finder.findRequiredView(source, R.id.account_loyalty_not_registred_fid_card_RBtn, "field 'mCardFidRBtn' and method 'onCardFidRBtnClicked'");
    target.mCardFidRBtn = finder.castView(view, R.id.account_loyalty_not_registred_fid_card_RBtn, "field 'mCardFidRBtn'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        // This fires on both checking and unchecking, and the checked flag is dropped. The
        // target's handler therefore has to read isChecked itself to know which change happened.
        @Override public void onCheckedChanged(
          CompoundButton p0,
          boolean p1
        ) {
          target.onCardFidRBtnClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.account_loyalty_not_registred_pass_card_RBtn, "field 'mCardPassRBtn' and method 'onCardFidPassRBtnClicked'");
    target.mCardPassRBtn = finder.castView(view, R.id.account_loyalty_not_registred_pass_card_RBtn, "field 'mCardPassRBtn'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(
          CompoundButton p0,
          boolean p1
        ) {
          target.onCardFidPassRBtnClicked();
        }
      });
    // Plain View fields need no cast, so the found view is stored as it is.
    view = finder.findRequiredView(source, R.id.account_loyalty_registration_lyt, "field 'mLoyaltyRegistrationView'");
    target.mLoyaltyRegistrationView = view;
    view = finder.findRequiredView(source, R.id.account_loyalty_not_registred_fid_card_number_input_edt, "field 'mLoyaltyCardNumberEdt' and method 'onFidCardNumberFocusChanged'");
    target.mLoyaltyCardNumberEdt = finder.castView(view, R.id.account_loyalty_not_registred_fid_card_number_input_edt, "field 'mLoyaltyCardNumberEdt'");
    // Only the gained-or-lost flag is passed on. The fragment checks the field when focus is lost
    // and ignores focus being gained.
    view.setOnFocusChangeListener(
      new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View p0, boolean p1) {
          target.onFidCardNumberFocusChanged(p1);
        }
      });
    view = finder.findRequiredView(source, R.id.account_loyalty_not_registred_fid_card_code_edt, "field 'mLoyaltyCardCodeEdt' and method 'onFidCardCodeNumberFocusChanged'");
    target.mLoyaltyCardCodeEdt = finder.castView(view, R.id.account_loyalty_not_registred_fid_card_code_edt, "field 'mLoyaltyCardCodeEdt'");
    view.setOnFocusChangeListener(
      new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View p0, boolean p1) {
          target.onFidCardCodeNumberFocusChanged(p1);
        }
      });
    view = finder.findRequiredView(source, R.id.account_loyalty_not_registred_card_pass_number_input_edt, "field 'mLoyaltyPassCardNumberEdt' and method 'onFidCardPassNumberFocusChanged'");
    target.mLoyaltyPassCardNumberEdt = finder.castView(view, R.id.account_loyalty_not_registred_card_pass_number_input_edt, "field 'mLoyaltyPassCardNumberEdt'");
    view.setOnFocusChangeListener(
      new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View p0, boolean p1) {
          target.onFidCardPassNumberFocusChanged(p1);
        }
      });
    view = finder.findRequiredView(source, R.id.account_loyalty_not_registred_card_pass_code_edt, "field 'mLoyaltyCardPassCodeEdt' and method 'onFidCardPassCodeNumberFocusChanged'");
    target.mLoyaltyCardPassCodeEdt = finder.castView(view, R.id.account_loyalty_not_registred_card_pass_code_edt, "field 'mLoyaltyCardPassCodeEdt'");
    view.setOnFocusChangeListener(
      new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View p0, boolean p1) {
          target.onFidCardPassCodeNumberFocusChanged(p1);
        }
      });
    view = finder.findRequiredView(source, R.id.account_loyalty_not_registred_pass_card_lyt, "field 'mLoyaltyPassNotRegistredView'");
    target.mLoyaltyPassNotRegistredView = view;
    view = finder.findRequiredView(source, R.id.account_loyalty_not_registred_fid_card_lyt, "field 'mLoyaltFidyNotRegistredView'");
    target.mLoyaltFidyNotRegistredView = view;
    view = finder.findRequiredView(source, R.id.account_loyalty_not_registred_card_pass_number_input_error_txt, "field 'mLoyaltyPassCardNumberErrorTxt'");
    target.mLoyaltyPassCardNumberErrorTxt = finder.castView(view, R.id.account_loyalty_not_registred_card_pass_number_input_error_txt, "field 'mLoyaltyPassCardNumberErrorTxt'");
    view = finder.findRequiredView(source, R.id.account_loyalty_not_registred_validate_btn, "field 'mValidateLoyaltyModificationBtn' and method 'onValidateLoyaltyRegistrationClicked'");
    target.mValidateLoyaltyModificationBtn = finder.castView(view, R.id.account_loyalty_not_registred_validate_btn, "field 'mValidateLoyaltyModificationBtn'");
    // DebouncingOnClickListener rejects a click that follows another one too closely, so a quick
    // double tap on validate reaches the target only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onValidateLoyaltyRegistrationClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.account_loyalty_not_registred_card_pass_code_error_txt, "field 'mLoyaltyPassCardCodeErrorTxt'");
    target.mLoyaltyPassCardCodeErrorTxt = finder.castView(view, R.id.account_loyalty_not_registred_card_pass_code_error_txt, "field 'mLoyaltyPassCardCodeErrorTxt'");
    view = finder.findRequiredView(source, R.id.account_loyalty_not_registred_fid_card_number_input_error_txt, "field 'mLoyaltyCardNumberErrorTxt'");
    target.mLoyaltyCardNumberErrorTxt = finder.castView(view, R.id.account_loyalty_not_registred_fid_card_number_input_error_txt, "field 'mLoyaltyCardNumberErrorTxt'");
    view = finder.findRequiredView(source, R.id.account_loyalty_not_registred_fid_card_code_error_txt, "field 'mLoyaltyCardCodeErrorTxt'");
    target.mLoyaltyCardCodeErrorTxt = finder.castView(view, R.id.account_loyalty_not_registred_fid_card_code_error_txt, "field 'mLoyaltyCardCodeErrorTxt'");
    view = finder.findRequiredView(source, R.id.account_loyalty_registration_pb, "field 'mLoyaltyProgressBar'");
    target.mLoyaltyProgressBar = finder.castView(view, R.id.account_loyalty_registration_pb, "field 'mLoyaltyProgressBar'");
    view = finder.findRequiredView(source, R.id.account_loyalty_not_registred_card_pass_code_info_txt, "field 'mCodePersoInfoTxt'");
    target.mCodePersoInfoTxt = finder.castView(view, R.id.account_loyalty_not_registred_card_pass_code_info_txt, "field 'mCodePersoInfoTxt'");
    view = finder.findRequiredView(source, R.id.account_loyalty_not_registred_pass_number_info_txt, "field 'mPassNumberInfoTxt'");
    target.mPassNumberInfoTxt = finder.castView(view, R.id.account_loyalty_not_registred_pass_number_info_txt, "field 'mPassNumberInfoTxt'");
    view = finder.findRequiredView(source, R.id.account_loyalty_not_registred_fid_card_code_info_txt, "field 'mCodeFidInfoTxt'");
    target.mCodeFidInfoTxt = finder.castView(view, R.id.account_loyalty_not_registred_fid_card_code_info_txt, "field 'mCodeFidInfoTxt'");
    view = finder.findRequiredView(source, R.id.account_loyalty_not_registred_fid_card_number_info_txt, "field 'mFidCardInfoTxt'");
    target.mFidCardInfoTxt = finder.castView(view, R.id.account_loyalty_not_registred_fid_card_number_info_txt, "field 'mFidCardInfoTxt'");
    // The two forgotten-code links follow the same pattern. Each forwards to its own method, which
    // sends its own panel's number to the presenter.
    view = finder.findRequiredView(source, R.id.account_link_mdp_forget, "field 'mLinkForgotPasswordFid' and method 'forgottenPasswordFidelite'");
    target.mLinkForgotPasswordFid = finder.castView(view, R.id.account_link_mdp_forget, "field 'mLinkForgotPasswordFid'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.forgottenPasswordFidelite();
        }
      });
    view = finder.findRequiredView(source, R.id.account_link_mdp_forget_pass, "field 'mLinkForgotPasswordPass' and method 'forgottenPasswordPass'");
    target.mLinkForgotPasswordPass = finder.castView(view, R.id.account_link_mdp_forget_pass, "field 'mLinkForgotPasswordPass'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.forgottenPasswordPass();
        }
      });
    // The scan view is stored as a plain View although it has a click handler. When initUI
    // disables it, that also stops it receiving clicks.
    view = finder.findRequiredView(source, R.id.account_loyalty_not_registred_fid_card_scan_btn, "field 'mScanFidView' and method 'onScanBtnClicked'");
    target.mScanFidView = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onScanBtnClicked();
        }
      });
    // The cancel text and the policy text have no field. They are looked up only to attach click
    // handlers, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.account_loyalty_not_registred_Cancel_txt, "method 'onAddFidCardTCancelTxtClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onAddFidCardTCancelTxtClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.account_loyalty_not_registred_card_pass_code_policy_txt, "method 'onPASSCGClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onPASSCGClicked();
        }
      });
  }

  /**
   * Each field that bind assigned is set to null, but the listeners stay attached to the views.
   * This is why the fragment's focus handlers check their fields for null before using them.
   */
  @Override public void unbind(T target) {
    target.mCardFidRBtn = null;
    target.mCardPassRBtn = null;
    target.mLoyaltyRegistrationView = null;
    target.mLoyaltyCardNumberEdt = null;
    target.mLoyaltyCardCodeEdt = null;
    target.mLoyaltyPassCardNumberEdt = null;
    target.mLoyaltyCardPassCodeEdt = null;
    target.mLoyaltyPassNotRegistredView = null;
    target.mLoyaltFidyNotRegistredView = null;
    target.mLoyaltyPassCardNumberErrorTxt = null;
    target.mValidateLoyaltyModificationBtn = null;
    target.mLoyaltyPassCardCodeErrorTxt = null;
    target.mLoyaltyCardNumberErrorTxt = null;
    target.mLoyaltyCardCodeErrorTxt = null;
    target.mLoyaltyProgressBar = null;
    target.mCodePersoInfoTxt = null;
    target.mPassNumberInfoTxt = null;
    target.mCodeFidInfoTxt = null;
    target.mFidCardInfoTxt = null;
    target.mLinkForgotPasswordFid = null;
    target.mLinkForgotPasswordPass = null;
    target.mScanFidView = null;
  }
}
