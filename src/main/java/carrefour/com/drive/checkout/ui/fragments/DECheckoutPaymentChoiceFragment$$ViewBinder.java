/*
 * Connects the payment-choice fragment's fields and handlers to the views of an inflated layout.
 * bind looks up each view by resource id in source, stores it in the matching field of target,
 * casting it when the field is not a plain View, and attaches click or checked-change listeners
 * that call back into the fragment. unbind clears the same fields. The fragment calls
 * ButterKnife.bind(this, mRoutView) in onCreateView and ButterKnife.unbind(this) in onDestroyView,
 * so bind runs once per created view hierarchy and unbind runs before the next one.
 */
package carrefour.com.drive.checkout.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import carrefour.com.drive.R;

// Generated code from Butter Knife. Do not modify!
public class DECheckoutPaymentChoiceFragment$$ViewBinder<T extends carrefour.com.drive.checkout.ui.fragments.DECheckoutPaymentChoiceFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs every lookup in sequence. The first id missing from source makes findRequiredView throw
   * with the quoted description, so a layout that loses any of these ids fails at bind time
   * instead of later through a null field. The local view is reused for each step, so a listener
   * attached below always belongs to the view found just above it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The third argument only names the dependent members in the error text; it has no effect on
    // which view is found.
    view = finder.findRequiredView(source, R.id.checkout_payment_choice_validate_total, "field 'mValiddateTotal'");
    // castView converts the found View to the field's declared type, here DETextView, so a layout
    // element of another type fails at this cast rather than at first use.
    target.mValiddateTotal = finder.castView(view, R.id.checkout_payment_choice_validate_total, "field 'mValiddateTotal'");
    view = finder.findRequiredView(source, R.id.checkout_payment_choice_total_amount_value_txt, "field 'mTotalWithoutLoyaltyTxt'");
    target.mTotalWithoutLoyaltyTxt = finder.castView(view, R.id.checkout_payment_choice_total_amount_value_txt, "field 'mTotalWithoutLoyaltyTxt'");
    view = finder.findRequiredView(source, R.id.checkout_payment_choice_total_amount_value_final_txt, "field 'mTotalWithLoyaltyTxt'");
    target.mTotalWithLoyaltyTxt = finder.castView(view, R.id.checkout_payment_choice_total_amount_value_final_txt, "field 'mTotalWithLoyaltyTxt'");
    view = finder.findRequiredView(source, R.id.checkout_payment_choice_cagnote_value_txt, "field 'mTotalLoyaltyTxt'");
    target.mTotalLoyaltyTxt = finder.castView(view, R.id.checkout_payment_choice_cagnote_value_txt, "field 'mTotalLoyaltyTxt'");
    view = finder.findRequiredView(source, R.id.checkout_payment_choice_picking_delivery_info_txt, "field 'mDeliveryInfoTxt'");
    target.mDeliveryInfoTxt = finder.castView(view, R.id.checkout_payment_choice_picking_delivery_info_txt, "field 'mDeliveryInfoTxt'");
    view = finder.findRequiredView(source, R.id.checkout_loyalty_with_code_perso_text, "field 'mLoyaltyAvailableAmountTxt'");
    target.mLoyaltyAvailableAmountTxt = finder.castView(view, R.id.checkout_loyalty_with_code_perso_text, "field 'mLoyaltyAvailableAmountTxt'");
    // When a view backs both a field and a handler, the description names both, so a missing id
    // reports every member that depends on it.
    view = finder.findRequiredView(source, R.id.checkout_loyalty_with_code_perso_add_text, "field 'mUseLoyaltyAvailableAmountTxt' and method 'onUseLoyaltyAvailableAmountTxtClicked'");
    target.mUseLoyaltyAvailableAmountTxt = finder.castView(view, R.id.checkout_loyalty_with_code_perso_add_text, "field 'mUseLoyaltyAvailableAmountTxt'");
    // The field is assigned before the listener is set. DebouncingOnClickListener drops further
    // clicks until the main thread runs its re-enable post, so a fast double tap reaches the
    // fragment method once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        // The clicked view p0 is not used; the fragment handler reads whatever it needs from its
        // own bound fields.
        @Override public void doClick(
          android.view.View p0
        ) {
          // target is captured from the final parameter, so this listener keeps calling the same
          // fragment instance for as long as the view holds it.
          target.onUseLoyaltyAvailableAmountTxtClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.checkout_loyalty_cagnote_available_text, "field 'mLoyaltyCagnoteAvailableAmountTxt'");
    target.mLoyaltyCagnoteAvailableAmountTxt = finder.castView(view, R.id.checkout_loyalty_cagnote_available_text, "field 'mLoyaltyCagnoteAvailableAmountTxt'");
    view = finder.findRequiredView(source, R.id.checkout_loyalty_add_cagnote_text, "field 'mModifyLoyaltyCagnoteAvailableAmountTxt'");
    target.mModifyLoyaltyCagnoteAvailableAmountTxt = finder.castView(view, R.id.checkout_loyalty_add_cagnote_text, "field 'mModifyLoyaltyCagnoteAvailableAmountTxt'");
    view = finder.findRequiredView(source, R.id.checkout_loyalty_cagnote_to_use_text, "field 'mLoyaltyCagnoteToUseTxt'");
    target.mLoyaltyCagnoteToUseTxt = finder.castView(view, R.id.checkout_loyalty_cagnote_to_use_text, "field 'mLoyaltyCagnoteToUseTxt'");
    view = finder.findRequiredView(source, R.id.checkout_loyalty_validate_cagnote_to_basket_txt, "field 'mValidateLoyaltyCagnoteToUseTxt' and method 'onValidateAddCagnoteTxtClicked'");
    target.mValidateLoyaltyCagnoteToUseTxt = finder.castView(view, R.id.checkout_loyalty_validate_cagnote_to_basket_txt, "field 'mValidateLoyaltyCagnoteToUseTxt'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onValidateAddCagnoteTxtClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.checkout_link_mdp_forget, "field 'mLinkForgottenPasswordFid' and method 'passwordoublier'");
    target.mLinkForgottenPasswordFid = finder.castView(view, R.id.checkout_link_mdp_forget, "field 'mLinkForgottenPasswordFid'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.passwordoublier();
        }
      });
    view = finder.findRequiredView(source, R.id.checkout_loyalty_add_code_perso_edt, "field 'mLoyaltyCardCodeEdt'");
    target.mLoyaltyCardCodeEdt = finder.castView(view, R.id.checkout_loyalty_add_code_perso_edt, "field 'mLoyaltyCardCodeEdt'");
    // The custom-amount edit text also gets a click handler, so tapping the field itself runs
    // onFidCardCustomCagnoteClicked, which selects the custom loyalty option.
    view = finder.findRequiredView(source, R.id.checkout_loyalty_validate_custom_cagnote_edt, "field 'mLoyaltyCustomcagnoteEdt' and method 'onFidCardCustomCagnoteClicked'");
    target.mLoyaltyCustomcagnoteEdt = finder.castView(view, R.id.checkout_loyalty_validate_custom_cagnote_edt, "field 'mLoyaltyCustomcagnoteEdt'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onFidCardCustomCagnoteClicked();
        }
      });
    // The five card radio buttons use checked-change listeners instead of click listeners, so
    // their handlers also run when the checked state is changed from code, not only from a tap.
    view = finder.findRequiredView(source, R.id.checkout_payment_choice_cb_RBtn, "field 'mCBRBtn' and method 'onCBCardRBtnClicked'");
    target.mCBRBtn = finder.castView(view, R.id.checkout_payment_choice_cb_RBtn, "field 'mCBRBtn'");
    ((android.widget.CompoundButton) view).setOnCheckedChangeListener(
      new android.widget.CompoundButton.OnCheckedChangeListener() {
        // Fires both when the button is checked and when it is unchecked. If the card buttons
        // share a RadioGroup, moving the selection from one card to another runs two handlers.
        // This is why each fragment handler ignores p1 and re-reads the selected card.
        @Override public void onCheckedChanged(
          android.widget.CompoundButton p0,
          boolean p1
        ) {
          // Every card handler ends in the same presenter call, so which button fired makes no
          // difference to the result.
          target.onCBCardRBtnClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.checkout_payment_choice_visa_RBtn, "field 'mVisaRBtn' and method 'onVisaCardRBtnClicked'");
    target.mVisaRBtn = finder.castView(view, R.id.checkout_payment_choice_visa_RBtn, "field 'mVisaRBtn'");
    ((android.widget.CompoundButton) view).setOnCheckedChangeListener(
      new android.widget.CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(
          android.widget.CompoundButton p0,
          boolean p1
        ) {
          target.onVisaCardRBtnClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.checkout_payment_choice_mc_RBtn, "field 'mMCRBtn' and method 'onMCCardRBtnClicked'");
    target.mMCRBtn = finder.castView(view, R.id.checkout_payment_choice_mc_RBtn, "field 'mMCRBtn'");
    ((android.widget.CompoundButton) view).setOnCheckedChangeListener(
      new android.widget.CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(
          android.widget.CompoundButton p0,
          boolean p1
        ) {
          target.onMCCardRBtnClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.checkout_payment_choice_amex_RBtn, "field 'mAmexRBtn' and method 'onAmexCardRBtnClicked'");
    target.mAmexRBtn = finder.castView(view, R.id.checkout_payment_choice_amex_RBtn, "field 'mAmexRBtn'");
    ((android.widget.CompoundButton) view).setOnCheckedChangeListener(
      new android.widget.CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(
          android.widget.CompoundButton p0,
          boolean p1
        ) {
          target.onAmexCardRBtnClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.checkout_payment_choice_cbpass_RBtn, "field 'mCbPassRBtn' and method 'onCbPassCardRBtnClicked'");
    target.mCbPassRBtn = finder.castView(view, R.id.checkout_payment_choice_cbpass_RBtn, "field 'mCbPassRBtn'");
    ((android.widget.CompoundButton) view).setOnCheckedChangeListener(
      new android.widget.CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(
          android.widget.CompoundButton p0,
          boolean p1
        ) {
          target.onCbPassCardRBtnClicked();
        }
      });
    // The two loyalty-amount radio buttons use click listeners, so the setChecked calls the
    // fragment makes on them do not re-enter onMaxLoyaltyCagnoteClicked or
    // onCustomLoyaltyCagnoteClicked.
    view = finder.findRequiredView(source, R.id.checkout_loyalty_validate_max_cagnote_RBtn, "field 'mLoyaltyMaxCagnoteRBtn' and method 'onMaxLoyaltyCagnoteClicked'");
    target.mLoyaltyMaxCagnoteRBtn = finder.castView(view, R.id.checkout_loyalty_validate_max_cagnote_RBtn, "field 'mLoyaltyMaxCagnoteRBtn'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onMaxLoyaltyCagnoteClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.checkout_loyalty_validate_custom_cagnote_RBtn, "field 'mLoyaltyCustomCagnoteRBtn' and method 'onCustomLoyaltyCagnoteClicked'");
    target.mLoyaltyCustomCagnoteRBtn = finder.castView(view, R.id.checkout_loyalty_validate_custom_cagnote_RBtn, "field 'mLoyaltyCustomCagnoteRBtn'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onCustomLoyaltyCagnoteClicked();
        }
      });
    // The progress bar is cast to ProgressBar so showProgress and hideProgress can toggle its
    // visibility.
    view = finder.findRequiredView(source, R.id.checkout_pb, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.checkout_pb, "field 'mProgressBar'");
    // Fields typed as plain View take the lookup result directly, with no castView step.
    view = finder.findRequiredView(source, R.id.checkout_step_two_summary_payment_choice_container_view, "field 'mConatinerView'");
    target.mConatinerView = view;
    // The validate layout is both stored, so enableValidateView and showProgress can toggle it,
    // and clickable, so it starts payment through onValidateBtnClicked.
    view = finder.findRequiredView(source, R.id.checkout_payment_choice_validate_lyt, "field 'mValidayeView' and method 'onValidateBtnClicked'");
    target.mValidayeView = view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onValidateBtnClicked();
        }
      });
    // These layout containers are the loyalty sub-panels whose visibility the fragment switches
    // between.
    view = finder.findRequiredView(source, R.id.checkout_loyalty_view, "field 'mLoyaltyView'");
    target.mLoyaltyView = view;
    view = finder.findRequiredView(source, R.id.checkout_loyalty_no_code_perso_lyt, "field 'mLoyaltyNoPersonnelCodeView'");
    target.mLoyaltyNoPersonnelCodeView = view;
    view = finder.findRequiredView(source, R.id.checkout_loyalty_with_code_perso_lyt, "field 'mLoyaltyPersonnelCodeView'");
    target.mLoyaltyPersonnelCodeView = view;
    view = finder.findRequiredView(source, R.id.checkout_loyalty_add_code_perso_lyt, "field 'mLoyaltyAddPersonnelCodeView'");
    target.mLoyaltyAddPersonnelCodeView = view;
    view = finder.findRequiredView(source, R.id.checkout_loyalty_add_cagnote_lyt, "field 'mLoyaltyAddCagnoteView'");
    target.mLoyaltyAddCagnoteView = view;
    view = finder.findRequiredView(source, R.id.checkout_loyalty_cagnote_to_use_lyt, "field 'mLoyaltyCagnoteToUseView'");
    target.mLoyaltyCagnoteToUseView = view;
    view = finder.findRequiredView(source, R.id.checkout_payment_choice_cards_lyt, "field 'mPaymentCardSelectionView'");
    target.mPaymentCardSelectionView = view;
    view = finder.findRequiredView(source, R.id.checkout_payment_choice_validate_lyt_container, "field 'mValidayeContainerView'");
    target.mValidayeContainerView = view;
    // From here the views have a handler but no field, so the fragment never touches them
    // directly. They are still required, and a missing one throws like the others.
    view = finder.findRequiredView(source, R.id.checkout_loyalty_cancel_cagnote_to_basket_txt, "method 'onCancelUseLoyaltyAvailableAmountTxtClicked'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onCancelUseLoyaltyAvailableAmountTxtClicked();
        }
      });
    // Opens the loyalty registration screen for users who have no personal code.
    view = finder.findRequiredView(source, R.id.checkout_loyalty_no_code_perso_add_text, "method 'onAddPersonalCodeTxtClicked'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onAddPersonalCodeTxtClicked();
        }
      });
    // Submits the personal code typed into mLoyaltyCardCodeEdt.
    view = finder.findRequiredView(source, R.id.checkout_loyalty_validate_code_perso_text, "method 'onvalidateAddPersonalCodeTxtClicked'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onvalidateAddPersonalCodeTxtClicked();
        }
      });
    // Asks the presenter to reopen the amount editor.
    view = finder.findRequiredView(source, R.id.checkout_loyalty_cagnote_to_use_modify_text, "method 'onModifyAddCagnoteTxtClicked'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onModifyAddCagnoteTxtClicked();
        }
      });
    // Returns the loyalty area to its no-code panel.
    view = finder.findRequiredView(source, R.id.checkout_loyalty_cancel_code_perso_text, "method 'onCancelAddPersonalCodeTxtClicked'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onCancelAddPersonalCodeTxtClicked();
        }
      });
  }

  /**
   * Clears every field that bind assigned, so the fragment keeps no reference to the destroyed
   * hierarchy. Any later access to these fields, for example from a late presenter callback, sees
   * null. The views bound only to handlers have no field here.
   */
  @Override public void unbind(T target) {
    target.mValiddateTotal = null;
    target.mTotalWithoutLoyaltyTxt = null;
    target.mTotalWithLoyaltyTxt = null;
    target.mTotalLoyaltyTxt = null;
    target.mDeliveryInfoTxt = null;
    target.mLoyaltyAvailableAmountTxt = null;
    target.mUseLoyaltyAvailableAmountTxt = null;
    target.mLoyaltyCagnoteAvailableAmountTxt = null;
    target.mModifyLoyaltyCagnoteAvailableAmountTxt = null;
    target.mLoyaltyCagnoteToUseTxt = null;
    target.mValidateLoyaltyCagnoteToUseTxt = null;
    target.mLinkForgottenPasswordFid = null;
    target.mLoyaltyCardCodeEdt = null;
    target.mLoyaltyCustomcagnoteEdt = null;
    target.mCBRBtn = null;
    target.mVisaRBtn = null;
    target.mMCRBtn = null;
    target.mAmexRBtn = null;
    target.mCbPassRBtn = null;
    target.mLoyaltyMaxCagnoteRBtn = null;
    target.mLoyaltyCustomCagnoteRBtn = null;
    target.mProgressBar = null;
    target.mConatinerView = null;
    target.mValidayeView = null;
    target.mLoyaltyView = null;
    target.mLoyaltyNoPersonnelCodeView = null;
    target.mLoyaltyPersonnelCodeView = null;
    target.mLoyaltyAddPersonnelCodeView = null;
    target.mLoyaltyAddCagnoteView = null;
    target.mLoyaltyCagnoteToUseView = null;
    target.mPaymentCardSelectionView = null;
    target.mValidayeContainerView = null;
  }
}
