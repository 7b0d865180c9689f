/*
 * Wires the checkout step-two fragment to the views of its inflated layout for ButterKnife. bind
 * looks up each required view in source by resource id and casts it to the field's declared type
 * where that type is narrower than View. It stores the view on the target fragment and attaches
 * click or checked-change listeners that forward to the fragment's handler methods. unbind nulls
 * every field that bind assigned, so any use of those fields after unbind sees null.
 */
package carrefour.com.drive.checkout.ui.fragments;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import carrefour.com.drive.R;

/**
 * ButterKnife.bind(this, root) in the fragment finds this class by the "$$ViewBinder" suffix on
 * the target's class name, and the generic bound lets it bind subclasses of the fragment too.
 * Because it assigns target fields directly, those fields cannot be private and must stay visible
 * from this package.
 */
public class DECheckoutStepTwoFragment$$ViewBinder<T extends DECheckoutStepTwoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup goes through findRequiredView, which throws with the quoted description if the
    // id is absent from source. The cast goes through castView, which throws in the same way if
    // the view is not of the field's type. A layout change that drops or retypes any of these ids
    // therefore fails here at bind time, not later through a null or wrongly typed field.
    View view;
    view = finder.findRequiredView(source, R.id.checkout_step_two_summary_payment_choice_sview, "field 'mContainerScView'");
    target.mContainerScView = finder.castView(view, R.id.checkout_step_two_summary_payment_choice_sview, "field 'mContainerScView'");
    view = finder.findRequiredView(source, R.id.checkout_step_two_summary_total_items_value_txt, "field 'mItemsCountTxt'");
    target.mItemsCountTxt = finder.castView(view, R.id.checkout_step_two_summary_total_items_value_txt, "field 'mItemsCountTxt'");
    view = finder.findRequiredView(source, R.id.checkout_step_two_summary_total_items_txt, "field 'mItemsCountValueTxt'");
    target.mItemsCountValueTxt = finder.castView(view, R.id.checkout_step_two_summary_total_items_txt, "field 'mItemsCountValueTxt'");
    view = finder.findRequiredView(source, R.id.checkout_step_two_summary_preparation_value_txt, "field 'mPrepatationFeesTxt'");
    target.mPrepatationFeesTxt = finder.castView(view, R.id.checkout_step_two_summary_preparation_value_txt, "field 'mPrepatationFeesTxt'");
    view = finder.findRequiredView(source, R.id.checkout_step_two_summary_total_amount_value_final_txt, "field 'mSummaryTotalAmountTxt'");
    target.mSummaryTotalAmountTxt = finder.castView(view, R.id.checkout_step_two_summary_total_amount_value_final_txt, "field 'mSummaryTotalAmountTxt'");
    view = finder.findRequiredView(source, R.id.checkout_step_two_summary_validate_total, "field 'mValiddateTotal'");
    target.mValiddateTotal = finder.castView(view, R.id.checkout_step_two_summary_validate_total, "field 'mValiddateTotal'");
    view = finder.findRequiredView(source, R.id.checkout_step_two_summary_ri_value_txt, "field 'mTotalDiscount'");
    target.mTotalDiscount = finder.castView(view, R.id.checkout_step_two_summary_ri_value_txt, "field 'mTotalDiscount'");
    view = finder.findRequiredView(source, R.id.checkout_step_two_summary_advantages_error_txt, "field 'mPromoCodeErrorTxt'");
    target.mPromoCodeErrorTxt = finder.castView(view, R.id.checkout_step_two_summary_advantages_error_txt, "field 'mPromoCodeErrorTxt'");
    view = finder.findRequiredView(source, R.id.checkout_step_two_summary_onsite_payment_choice_validation_txt, "field 'mCGVTxt' and method 'onCGVTxtClicked'");
    target.mCGVTxt = finder.castView(view, R.id.checkout_step_two_summary_onsite_payment_choice_validation_txt, "field 'mCGVTxt'");
    // DebouncingOnClickListener forwards the first click and drops further clicks on any debounced
    // view until the main thread re-enables them on its next pass. A fast double tap on the
    // validate layout, for example, calls onValidateBtnClicked once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          // This handler receives the clicked view, while the other click handlers bound here take
          // no argument.
          target.onCGVTxtClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.checkout_step_two_summary_advantages_edt, "field 'mPromoCode' and method 'onAddPromoEdtclicked'");
    target.mPromoCode = finder.castView(view, R.id.checkout_step_two_summary_advantages_edt, "field 'mPromoCode'");
    // Clicks on the promo-code edit text itself are forwarded too, and onAddPromoEdtclicked uses
    // them to toggle the cursor.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onAddPromoEdtclicked();
        }
      });
    view = finder.findRequiredView(source, R.id.checkout_step_two_summary_payment_choice_lyt, "field 'mPaymentChoiceView'");
    // These layout containers are held in plain View fields, so the found view is stored without a
    // castView check.
    target.mPaymentChoiceView = view;
    view = finder.findRequiredView(source, R.id.checkout_step_two_summary_payment_online_lyt, "field 'mPaymentOnLineView'");
    target.mPaymentOnLineView = view;
    view = finder.findRequiredView(source, R.id.checkout_step_two_summary_validate_lyt, "field 'mValidayeView' and method 'onValidateBtnClicked'");
    target.mValidayeView = view;
    // The validate target is a layout, not a button, and the fragment gates this listener by
    // enabling or disabling that layout.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onValidateBtnClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.checkout_step_two_summary_discount_codes_lyt, "field 'mCodePromosView'");
    target.mCodePromosView = finder.castView(view, R.id.checkout_step_two_summary_discount_codes_lyt, "field 'mCodePromosView'");
    view = finder.findRequiredView(source, R.id.checkout_step_two_summary_online_payment_card_view, "field 'mPaymentOnlineChoiceView'");
    target.mPaymentOnlineChoiceView = finder.castView(view, R.id.checkout_step_two_summary_online_payment_card_view, "field 'mPaymentOnlineChoiceView'");
    view = finder.findRequiredView(source, R.id.checkout_step_two_summary_onsite_payment_card_view, "field 'mPaymentOnsiteChoiceView'");
    target.mPaymentOnsiteChoiceView = finder.castView(view, R.id.checkout_step_two_summary_onsite_payment_card_view, "field 'mPaymentOnsiteChoiceView'");
    view = finder.findRequiredView(source, R.id.checkout_step_two_summary_payment_choice_lyt_check_view, "field 'mAgreementCBox' and method 'onAgreementChecBoxClicked'");
    target.mAgreementCBox = finder.castView(view, R.id.checkout_step_two_summary_payment_choice_lyt_check_view, "field 'mAgreementCBox'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(
          CompoundButton p0,
          boolean p1
        ) {
          target.onAgreementChecBoxClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.checkout_step_two_summary_online_payment_choice_RBtn, "field 'mOnlinePaymentRBtn' and method 'onLinePaymentRBtnClicked'");
    target.mOnlinePaymentRBtn = finder.castView(view, R.id.checkout_step_two_summary_online_payment_choice_RBtn, "field 'mOnlinePaymentRBtn'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(
          CompoundButton p0,
          boolean p1
        ) {
          // p1 is true when this radio has just become checked, and the fragment derives the other
          // radio's state from it instead of reading that button.
          target.onLinePaymentRBtnClicked(p1);
        }
      });
    view = finder.findRequiredView(source, R.id.checkout_step_two_summary_onsite_payment_choice_RBtn, "field 'mOnSitePaymentRBtn' and method 'onSitePaymentRBtnClicked'");
    target.mOnSitePaymentRBtn = finder.castView(view, R.id.checkout_step_two_summary_onsite_payment_choice_RBtn, "field 'mOnSitePaymentRBtn'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(
          CompoundButton p0,
          boolean p1
        ) {
          target.onSitePaymentRBtnClicked(p1);
        }
      });
    view = finder.findRequiredView(source, R.id.checkout_step_two_summary_online_payment_choice_payments, "field 'mOnlinePaymentsTxt'");
    target.mOnlinePaymentsTxt = finder.castView(view, R.id.checkout_step_two_summary_online_payment_choice_payments, "field 'mOnlinePaymentsTxt'");
    view = finder.findRequiredView(source, R.id.checkout_step_two_summary_onsite_payment_choice_payments, "field 'mOnSiteePaymentsTxt'");
    target.mOnSiteePaymentsTxt = finder.castView(view, R.id.checkout_step_two_summary_onsite_payment_choice_payments, "field 'mOnSiteePaymentsTxt'");
    view = finder.findRequiredView(source, R.id.checkout_step_two_summary_online_payment_choice_RBtn_txt, "field 'mOnlinePaymentChoiceRbtnTxt'");
    target.mOnlinePaymentChoiceRbtnTxt = finder.castView(view, R.id.checkout_step_two_summary_online_payment_choice_RBtn_txt, "field 'mOnlinePaymentChoiceRbtnTxt'");
    view = finder.findRequiredView(source, R.id.checkout_step_two_summary_onsite_payment_choice_RBtn_txt, "field 'mOnSitePaymentChoiceRbtnTxt'");
    target.mOnSitePaymentChoiceRbtnTxt = finder.castView(view, R.id.checkout_step_two_summary_onsite_payment_choice_RBtn_txt, "field 'mOnSitePaymentChoiceRbtnTxt'");
    view = finder.findRequiredView(source, R.id.checkout_step_two_summary_online_container, "field 'mOnSiteContainer'");
    target.mOnSiteContainer = view;
    view = finder.findRequiredView(source, R.id.checkout_step_two_summary_onsite_container, "field 'mOnLineContainer'");
    target.mOnLineContainer = view;
    view = finder.findRequiredView(source, R.id.checkout_step_two_validate_lyt_container, "field 'mValidayeContainerView'");
    target.mValidayeContainerView = view;
    view = finder.findRequiredView(source, R.id.checkout_pb, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.checkout_pb, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.checkout_step_two_online_payment_card_view, "field 'mOnLinePaymentCardView'");
    target.mOnLinePaymentCardView = finder.castView(view, R.id.checkout_step_two_online_payment_card_view, "field 'mOnLinePaymentCardView'");
    view = finder.findRequiredView(source, R.id.checkout_step_two_summary_total_amount_final_txt, "field 'mTotalEstimatedTxt'");
    target.mTotalEstimatedTxt = finder.castView(view, R.id.checkout_step_two_summary_total_amount_final_txt, "field 'mTotalEstimatedTxt'");
    view = finder.findRequiredView(source, R.id.basket_total_with_pvfr, "field 'mTextPVFR'");
    target.mTextPVFR = finder.castView(view, R.id.basket_total_with_pvfr, "field 'mTextPVFR'");
    view = finder.findRequiredView(source, R.id.basket_total_with_pvfr_text, "field 'mAmountTextPVFR'");
    target.mAmountTextPVFR = finder.castView(view, R.id.basket_total_with_pvfr_text, "field 'mAmountTextPVFR'");
    view = finder.findRequiredView(source, R.id.product_pvinfo, "field 'mTextPVFRInfo'");
    target.mTextPVFRInfo = finder.castView(view, R.id.product_pvinfo, "field 'mTextPVFRInfo'");
    view = finder.findRequiredView(source, R.id.pvfr_info, "field 'mTextPVFRPlus' and method 'displayPopPVFR'");
    target.mTextPVFRPlus = finder.castView(view, R.id.pvfr_info, "field 'mTextPVFRPlus'");
    // pvfr_info is bound both as a field and as a click target that opens the dialog through
    // displayPopPVFR.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.displayPopPVFR();
        }
      });
    view = finder.findRequiredView(source, R.id.img_pvfr, "field 'mImgPVFR'");
    target.mImgPVFR = finder.castView(view, R.id.img_pvfr, "field 'mImgPVFR'");
    // This id is bound only for its click and has no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.checkout_step_two_summary_add_advantages_txt, "method 'onAddPromoClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onAddPromoClicked();
        }
      });
  }

  /**
   * Nulls each field in the same order bind set them, but does not remove the listeners from the
   * views. A callback posted earlier that touches these fields after unbind must check for null,
   * as the fragment's scroll runnable does.
   */
  @Override
  public void unbind(T target) {
    target.mContainerScView = null;
    target.mItemsCountTxt = null;
    target.mItemsCountValueTxt = null;
    target.mPrepatationFeesTxt = null;
    target.mSummaryTotalAmountTxt = null;
    target.mValiddateTotal = null;
    target.mTotalDiscount = null;
    target.mPromoCodeErrorTxt = null;
    target.mCGVTxt = null;
    target.mPromoCode = null;
    target.mPaymentChoiceView = null;
    target.mPaymentOnLineView = null;
    target.mValidayeView = null;
    target.mCodePromosView = null;
    target.mPaymentOnlineChoiceView = null;
    target.mPaymentOnsiteChoiceView = null;
    target.mAgreementCBox = null;
    target.mOnlinePaymentRBtn = null;
    target.mOnSitePaymentRBtn = null;
    target.mOnlinePaymentsTxt = null;
    target.mOnSiteePaymentsTxt = null;
    target.mOnlinePaymentChoiceRbtnTxt = null;
    target.mOnSitePaymentChoiceRbtnTxt = null;
    target.mOnSiteContainer = null;
    target.mOnLineContainer = null;
    target.mValidayeContainerView = null;
    target.mProgressBar = null;
    target.mOnLinePaymentCardView = null;
    target.mTotalEstimatedTxt = null;
    target.mTextPVFR = null;
    target.mAmountTextPVFR = null;
    target.mTextPVFRInfo = null;
    target.mTextPVFRPlus = null;
    target.mImgPVFR = null;
  }
}
