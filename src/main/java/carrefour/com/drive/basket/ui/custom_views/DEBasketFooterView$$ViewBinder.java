/*
 * Connects a DEBasketFooterView to the child views of its inflated layout, and later lets go of
 * them. bind runs once per target. For each field it looks up the child by resource id through the
 * ButterKnife Finder, casts it to the field's declared type and stores it. It also sends clicks on
 * the pvfr_info view to the target's displayPopInfPVFR. unbind sets the same twenty-six fields
 * back to null. The target's layout must be inflated before bind runs, because every lookup is
 * required and fails when the id is absent.
 */
package carrefour.com.drive.basket.ui.custom_views;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import carrefour.com.drive.R;
import carrefour.com.drive.widget.DEPaymentCardView;
import carrefour.com.drive.widget.DETextView;

/**
 * The type parameter T lets this binder fill the fields of DEBasketFooterView or any subclass of
 * it. The fields are package-private, so a class in the same package can assign them directly.
 */
public class DEBasketFooterView$$ViewBinder<T extends DEBasketFooterView> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of statements follows one pattern. findRequiredView throws with the quoted
   * description, for example "field 'mCleanText'", when the id is missing from source. castView
   * then converts the found View to the field's type and throws with that description on a type
   * mismatch. The order of lookups is free, since each uses its own id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.basket_fragment_footer_clean_text, "field 'mCleanText'");
    target.mCleanText = finder.castView(view, R.id.basket_fragment_footer_clean_text, "field 'mCleanText'");
    // mCleanSeparator, mBlockPrices and mTitlePrices are declared as plain View, so the found view
    // is stored without a cast.
    view = finder.findRequiredView(source, R.id.basket_fragment_footer_clean_separator, "field 'mCleanSeparator'");
    target.mCleanSeparator = view;
    view = finder.findRequiredView(source, R.id.total_without_discount_text, "field 'mTotalWithoutDiscount'");
    target.mTotalWithoutDiscount = finder.castView(view, R.id.total_without_discount_text, "field 'mTotalWithoutDiscount'");
    view = finder.findRequiredView(source, R.id.basket_immediate_discount_text, "field 'mImmediateDisount'");
    target.mImmediateDisount = finder.castView(view, R.id.basket_immediate_discount_text, "field 'mImmediateDisount'");
    view = finder.findRequiredView(source, R.id.basket_total_after_discount_text, "field 'mTotalAfterDiscount'");
    target.mTotalAfterDiscount = finder.castView(view, R.id.basket_total_after_discount_text, "field 'mTotalAfterDiscount'");
    view = finder.findRequiredView(source, R.id.basket_total_after_discount, "field 'mTotalText'");
    target.mTotalText = finder.castView(view, R.id.basket_total_after_discount, "field 'mTotalText'");
    view = finder.findRequiredView(source, R.id.basket_amount_of_immediate_discount_text, "field 'mAmountOfImmediateDiscount'");
    target.mAmountOfImmediateDiscount = finder.castView(view, R.id.basket_amount_of_immediate_discount_text, "field 'mAmountOfImmediateDiscount'");
    view = finder.findRequiredView(source, R.id.basket_amount_of_loyalty_discount_text, "field 'mAmountOfLoyaltyDiscount'");
    target.mAmountOfLoyaltyDiscount = finder.castView(view, R.id.basket_amount_of_loyalty_discount_text, "field 'mAmountOfLoyaltyDiscount'");
    view = finder.findRequiredView(source, R.id.basket_cp_discount_text, "field 'mAmountOfPromoCodeDiscount'");
    target.mAmountOfPromoCodeDiscount = finder.castView(view, R.id.basket_cp_discount_text, "field 'mAmountOfPromoCodeDiscount'");
    view = finder.findRequiredView(source, R.id.basket_cp_discount, "field 'mAmountOfPromoCodeDiscountLabel'");
    target.mAmountOfPromoCodeDiscountLabel = finder.castView(view, R.id.basket_cp_discount, "field 'mAmountOfPromoCodeDiscountLabel'");
    view = finder.findRequiredView(source, R.id.basket_frais_prepa_text, "field 'mFeePreparation'");
    target.mFeePreparation = finder.castView(view, R.id.basket_frais_prepa_text, "field 'mFeePreparation'");
    view = finder.findRequiredView(source, R.id.basket_frais_prepa, "field 'mFeePreparationTxt'");
    target.mFeePreparationTxt = finder.castView(view, R.id.basket_frais_prepa, "field 'mFeePreparationTxt'");
    view = finder.findRequiredView(source, R.id.basket_detail_economies, "field 'mBtDetailEconomie'");
    target.mBtDetailEconomie = finder.castView(view, R.id.basket_detail_economies, "field 'mBtDetailEconomie'");
    view = finder.findRequiredView(source, R.id.basket_online_payment_card_view, "field 'mOnLinePaymentCardView'");
    target.mOnLinePaymentCardView = finder.castView(view, R.id.basket_online_payment_card_view, "field 'mOnLinePaymentCardView'");
    view = finder.findRequiredView(source, R.id.basket_onsite_payment_card_view, "field 'mSitePaymentCardView'");
    target.mSitePaymentCardView = finder.castView(view, R.id.basket_onsite_payment_card_view, "field 'mSitePaymentCardView'");
    view = finder.findRequiredView(source, R.id.basket_online_payment_card_txt, "field 'mOnLinePaymentCardTxt'");
    target.mOnLinePaymentCardTxt = finder.castView(view, R.id.basket_online_payment_card_txt, "field 'mOnLinePaymentCardTxt'");
    view = finder.findRequiredView(source, R.id.basket_onsite_payment_card_txt, "field 'mSitePaymentCardTxt'");
    target.mSitePaymentCardTxt = finder.castView(view, R.id.basket_onsite_payment_card_txt, "field 'mSitePaymentCardTxt'");
    view = finder.findRequiredView(source, R.id.basket_module_basket_visitor_when_ri, "field 'mTextVisitorRI'");
    target.mTextVisitorRI = finder.castView(view, R.id.basket_module_basket_visitor_when_ri, "field 'mTextVisitorRI'");
    view = finder.findRequiredView(source, R.id.basket_fragment_footer_block_prices, "field 'mBlockPrices'");
    target.mBlockPrices = view;
    view = finder.findRequiredView(source, R.id.basket_fragment_footer_prices_title, "field 'mTitlePrices'");
    target.mTitlePrices = view;
    view = finder.findRequiredView(source, R.id.basket_total_with_pvfr, "field 'mTextPVFR'");
    target.mTextPVFR = finder.castView(view, R.id.basket_total_with_pvfr, "field 'mTextPVFR'");
    view = finder.findRequiredView(source, R.id.basket_total_with_pvfr_text, "field 'mAmountTextPVFR'");
    target.mAmountTextPVFR = finder.castView(view, R.id.basket_total_with_pvfr_text, "field 'mAmountTextPVFR'");
    view = finder.findRequiredView(source, R.id.product_pvinfo, "field 'mTextPVFRInfo'");
    target.mTextPVFRInfo = finder.castView(view, R.id.product_pvinfo, "field 'mTextPVFRInfo'");
    // The description names both a field and a method because this one view serves both. It is
    // stored in mTextPVFRPlus and also gets the click handler set just below.
    view = finder.findRequiredView(source, R.id.pvfr_info, "field 'mTextPVFRPlus' and method 'displayPopInfPVFR'");
    target.mTextPVFRPlus = finder.castView(view, R.id.pvfr_info, "field 'mTextPVFRPlus'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled on
    // the main thread, so a fast double tap calls displayPopInfPVFR only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.displayPopInfPVFR();
        }
      });
    view = finder.findRequiredView(source, R.id.img_pvfr, "field 'mImgPVFR'");
    target.mImgPVFR = finder.castView(view, R.id.img_pvfr, "field 'mImgPVFR'");
    view = finder.findRequiredView(source, R.id.layout_pvfr, "field 'mInfoPVFR'");
    target.mInfoPVFR = finder.castView(view, R.id.layout_pvfr, "field 'mInfoPVFR'");
  }

  /**
   * Clears every field that bind set, so the target no longer holds its child views. The click
   * listener stays attached to the pvfr_info view itself, because nothing here removes it.
   */
  @Override public void unbind(T target) {
    target.mCleanText = null;
    target.mCleanSeparator = null;
    target.mTotalWithoutDiscount = null;
    target.mImmediateDisount = null;
    target.mTotalAfterDiscount = null;
    target.mTotalText = null;
    target.mAmountOfImmediateDiscount = null;
    target.mAmountOfLoyaltyDiscount = null;
    target.mAmountOfPromoCodeDiscount = null;
    target.mAmountOfPromoCodeDiscountLabel = null;
    target.mFeePreparation = null;
    target.mFeePreparationTxt = null;
    target.mBtDetailEconomie = null;
    target.mOnLinePaymentCardView = null;
    target.mSitePaymentCardView = null;
    target.mOnLinePaymentCardTxt = null;
    target.mSitePaymentCardTxt = null;
    target.mTextVisitorRI = null;
    target.mBlockPrices = null;
    target.mTitlePrices = null;
    target.mTextPVFR = null;
    target.mAmountTextPVFR = null;
    target.mTextPVFRInfo = null;
    target.mTextPVFRPlus = null;
    target.mImgPVFR = null;
    target.mInfoPVFR = null;
  }
}
