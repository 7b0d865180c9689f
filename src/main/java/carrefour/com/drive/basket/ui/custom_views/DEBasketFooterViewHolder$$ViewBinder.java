/*
 * Fills the view fields of a DEBasketFooterViewHolder from its inflated footer layout, and clears
 * them again. bind looks up eighteen required views by resource id in the given source, casts each
 * one to its field's declared type and stores it on the target. unbind sets the same eighteen
 * fields to null. The holder's constructor reaches bind through ButterKnife.bind, so the fields
 * are set before any listener or setViews call touches them.
 */
package carrefour.com.drive.basket.ui.custom_views;

import android.view.View;

import butterknife.ButterKnife;

import carrefour.com.drive.R;
import carrefour.com.drive.widget.DEPaymentCardView;
import carrefour.com.drive.widget.DETextView;

/**
 * The bound T lets this binder serve the holder or any subclass of it, and it reaches the fields
 * directly because they are package-private in the same package.
 */
public class DEBasketFooterViewHolder$$ViewBinder<T extends DEBasketFooterViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines follows the same two steps. findRequiredView fails with an error naming the
   * field in the quoted description when the id is absent from source, so binding stops at the
   * first missing view. castView then converts the view to the field's declared type, here
   * DETextView or DEPaymentCardView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.basket_fragment_footer_clean_text, "field 'mCleanText'");
    target.mCleanText = finder.castView(view, R.id.basket_fragment_footer_clean_text, "field 'mCleanText'");
    // There is no cast here, or for mBlockPrices and mTitlePrices, because those fields are
    // declared as plain View and are only shown or hidden.
    view = finder.findRequiredView(source, R.id.basket_fragment_footer_clean_separator, "field 'mCleanSeparator'");
    target.mCleanSeparator = view;
    view = finder.findRequiredView(source, R.id.total_without_discount_text, "field 'mTotalWithoutDiscount'");
    target.mTotalWithoutDiscount = finder.castView(view, R.id.total_without_discount_text, "field 'mTotalWithoutDiscount'");
    view = finder.findRequiredView(source, R.id.basket_immediate_discount_text, "field 'mImmediateDisount'");
    target.mImmediateDisount = finder.castView(view, R.id.basket_immediate_discount_text, "field 'mImmediateDisount'");
    view = finder.findRequiredView(source, R.id.basket_total_after_discount_text, "field 'mTotalAfterDiscount'");
    target.mTotalAfterDiscount = finder.castView(view, R.id.basket_total_after_discount_text, "field 'mTotalAfterDiscount'");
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
    view = finder.findRequiredView(source, R.id.basket_detail_economies, "field 'mBtDetailEconomie'");
    target.mBtDetailEconomie = finder.castView(view, R.id.basket_detail_economies, "field 'mBtDetailEconomie'");
    // The online and on-site card views are bound apart from their caption texts, so
    // showOnLinePaymentCards and showOnSitePaymentCards can toggle each view and caption pair
    // together.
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
  }

  /**
   * This clears every field that bind set, which drops the holder's references to the footer
   * views. No setViews call or click handling may run on the holder after this.
   */
  @Override public void unbind(T target) {
    target.mCleanText = null;
    target.mCleanSeparator = null;
    target.mTotalWithoutDiscount = null;
    target.mImmediateDisount = null;
    target.mTotalAfterDiscount = null;
    target.mAmountOfImmediateDiscount = null;
    target.mAmountOfLoyaltyDiscount = null;
    target.mAmountOfPromoCodeDiscount = null;
    target.mAmountOfPromoCodeDiscountLabel = null;
    target.mFeePreparation = null;
    target.mBtDetailEconomie = null;
    target.mOnLinePaymentCardView = null;
    target.mSitePaymentCardView = null;
    target.mOnLinePaymentCardTxt = null;
    target.mSitePaymentCardTxt = null;
    target.mTextVisitorRI = null;
    target.mBlockPrices = null;
    target.mTitlePrices = null;
  }
}
