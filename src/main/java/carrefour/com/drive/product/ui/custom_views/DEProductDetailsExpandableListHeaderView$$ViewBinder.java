/*
 * Connects the header view's fields to the children of its inflated layout and attaches two of its
 * click handlers. bind looks up each id in the source, checks the child's type and stores it in
 * the matching field of the target, so it can only run once the layout has been inflated. unbind
 * clears the same fields again. The header's init calls ButterKnife.bind(this), which is how this
 * binder is reached, and the header's listener setup then relies on these fields being filled.
 */
package carrefour.com.drive.product.ui.custom_views;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import carrefour.com.drive.R;
import carrefour.com.drive.widget.DETextView;

/**
 * T is bounded by the header class, so a subclass instance can be passed as the target and gets
 * these same fields filled.
 */
public class DEProductDetailsExpandableListHeaderView$$ViewBinder<T extends carrefour.com.drive.product.ui.custom_views.DEProductDetailsExpandableListHeaderView> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls looks up one id and then checks the child's type. The quoted description
   * names the field, and the handler where there is one; it appears only in the error raised when
   * a required view is missing or has the wrong type.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup. Its value after a pair is read again only
    // where a click listener has to be attached to that same view.
    View view;
    view = (View) finder.findRequiredView(source, R.id.product_image, "field 'mImageProduct'");
    target.mImageProduct = (ImageView) finder.castView(view, R.id.product_image, "field 'mImageProduct'");
    view = (View) finder.findRequiredView(source, R.id.product_title, "field 'mTextTitleProduct'");
    target.mTextTitleProduct = (DETextView) finder.castView(view, R.id.product_title, "field 'mTextTitleProduct'");
    view = (View) finder.findRequiredView(source, R.id.product_packaging, "field 'mTextPackaginProduct'");
    target.mTextPackaginProduct = (DETextView) finder.castView(view, R.id.product_packaging, "field 'mTextPackaginProduct'");
    view = (View) finder.findRequiredView(source, R.id.product_price, "field 'mTextPriceProduct'");
    target.mTextPriceProduct = (DETextView) finder.castView(view, R.id.product_price, "field 'mTextPriceProduct'");
    view = (View) finder.findRequiredView(source, R.id.product_label_price, "field 'mTextLabelPriceProduct'");
    target.mTextLabelPriceProduct = (DETextView) finder.castView(view, R.id.product_label_price, "field 'mTextLabelPriceProduct'");
    view = (View) finder.findRequiredView(source, R.id.product_promo_price, "field 'mTextPromoPriceProduct'");
    target.mTextPromoPriceProduct = (DETextView) finder.castView(view, R.id.product_promo_price, "field 'mTextPromoPriceProduct'");
    view = (View) finder.findRequiredView(source, R.id.product_origin, "field 'mTextOriginProduct'");
    target.mTextOriginProduct = (DETextView) finder.castView(view, R.id.product_origin, "field 'mTextOriginProduct'");
    view = (View) finder.findRequiredView(source, R.id.product_caliber, "field 'mTextCaliberProduct'");
    target.mTextCaliberProduct = (DETextView) finder.castView(view, R.id.product_caliber, "field 'mTextCaliberProduct'");
    view = (View) finder.findRequiredView(source, R.id.product_quality_category, "field 'mTextQualityCategoryProduct'");
    target.mTextQualityCategoryProduct = (DETextView) finder.castView(view, R.id.product_quality_category, "field 'mTextQualityCategoryProduct'");
    view = (View) finder.findRequiredView(source, R.id.product_discount_title, "field 'mTextDiscountTitle'");
    target.mTextDiscountTitle = (DETextView) finder.castView(view, R.id.product_discount_title, "field 'mTextDiscountTitle'");
    view = (View) finder.findRequiredView(source, R.id.product_discount_sub_title, "field 'mTextDiscountSubTitle'");
    target.mTextDiscountSubTitle = (DETextView) finder.castView(view, R.id.product_discount_sub_title, "field 'mTextDiscountSubTitle'");
    view = (View) finder.findRequiredView(source, R.id.product_price_detail, "field 'mTextPriceDetail'");
    target.mTextPriceDetail = (DETextView) finder.castView(view, R.id.product_price_detail, "field 'mTextPriceDetail'");
    view = (View) finder.findRequiredView(source, R.id.product_discount_detail, "field 'mTextDiscountDetail'");
    target.mTextDiscountDetail = (DETextView) finder.castView(view, R.id.product_discount_detail, "field 'mTextDiscountDetail'");
    view = (View) finder.findRequiredView(source, R.id.product_offer_limit_detail, "field 'mTextOfferLimitDetail'");
    target.mTextOfferLimitDetail = (DETextView) finder.castView(view, R.id.product_offer_limit_detail, "field 'mTextOfferLimitDetail'");
    // The discount block is stored as a plain View, so it is assigned without a type check. The
    // basket and the more/less block below are handled the same way.
    view = (View) finder.findRequiredView(source, R.id.layout_product_price_detail, "field 'mLayoutDiscount'");
    target.mLayoutDiscount = view;
    view = (View) finder.findRequiredView(source, R.id.heart_layout, "field 'mBackgroundFavLayout'");
    target.mBackgroundFavLayout = (RelativeLayout) finder.castView(view, R.id.heart_layout, "field 'mBackgroundFavLayout'");
    view = (View) finder.findRequiredView(source, R.id.product_zoom, "field 'mImageZoom'");
    target.mImageZoom = (ImageView) finder.castView(view, R.id.product_zoom, "field 'mImageZoom'");
    view = (View) finder.findRequiredView(source, R.id.product_quantity, "field 'mTextQuantityProduct'");
    target.mTextQuantityProduct = (DETextView) finder.castView(view, R.id.product_quantity, "field 'mTextQuantityProduct'");
    view = (View) finder.findRequiredView(source, R.id.img_pvfr, "field 'mImagePVFR'");
    target.mImagePVFR = (ImageView) finder.castView(view, R.id.img_pvfr, "field 'mImagePVFR'");
    view = (View) finder.findRequiredView(source, R.id.product_pvfr, "field 'mTextPVFRProduct'");
    target.mTextPVFRProduct = (DETextView) finder.castView(view, R.id.product_pvfr, "field 'mTextPVFRProduct'");
    view = (View) finder.findRequiredView(source, R.id.product_pvinfo, "field 'mTextPVFRInfo'");
    target.mTextPVFRInfo = (DETextView) finder.castView(view, R.id.product_pvinfo, "field 'mTextPVFRInfo'");
    // This is the only optional lookup. If the layout has no separator id, the field becomes null
    // instead of failing, which is why the header checks mSeparator for null before styling it.
    view = (View) finder.findOptionalView(source, R.id.separator, null);
    target.mSeparator = view;
    view = (View) finder.findRequiredView(source, R.id.product_basket, "field 'mImageBasket'");
    target.mImageBasket = view;
    view = (View) finder.findRequiredView(source, R.id.product_less, "field 'mImageLess'");
    target.mImageLess = (ImageView) finder.castView(view, R.id.product_less, "field 'mImageLess'");
    view = (View) finder.findRequiredView(source, R.id.product_more, "field 'mImageMore'");
    target.mImageMore = (ImageView) finder.castView(view, R.id.product_more, "field 'mImageMore'");
    view = (View) finder.findRequiredView(source, R.id.layout_more_less, "field 'mBlockLessMoreBasket'");
    target.mBlockLessMoreBasket = view;
    // The favorite button is both stored and given a click handler, so its description names both
    // the field and the method.
    view = (View) finder.findRequiredView(source, R.id.product_favorite, "field 'mFavProductBtn' and method 'onClickFavoriteButton'");
    target.mFavProductBtn = (ImageView) finder.castView(view, R.id.product_favorite, "field 'mFavProductBtn'");
    // The debouncing listener drops a click that arrives before the previous debounced click has
    // been released on the main thread, so a quick double tap yields one onClickFavoriteButton
    // call. The freeBlocks header below uses the same pattern.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickFavoriteButton(view);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.freeBlocks_content, "field 'mFreeBlocksContentTxt'");
    target.mFreeBlocksContentTxt = (DETextView) finder.castView(view, R.id.freeBlocks_content, "field 'mFreeBlocksContentTxt'");
    view = (View) finder.findRequiredView(source, R.id.freeBlocks_head, "field 'mFreeBlocksHeadTxt' and method 'onClickFreeblockHeadTxt'");
    target.mFreeBlocksHeadTxt = (DETextView) finder.castView(view, R.id.freeBlocks_head, "field 'mFreeBlocksHeadTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickFreeblockHeadTxt(view);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.product_discount_crescendo_sub_title, "field 'mTextDiscountCrescendoSubTitle'");
    target.mTextDiscountCrescendoSubTitle = (DETextView) finder.castView(view, R.id.product_discount_crescendo_sub_title, "field 'mTextDiscountCrescendoSubTitle'");
  }

  /**
   * Clears every field that bind set, so the target no longer references the child views.
   * Listeners already attached to those views are not removed here.
   */
  @Override
  public void unbind(T target) {
    target.mImageProduct = null;
    target.mTextTitleProduct = null;
    target.mTextPackaginProduct = null;
    target.mTextPriceProduct = null;
    target.mTextLabelPriceProduct = null;
    target.mTextPromoPriceProduct = null;
    target.mTextOriginProduct = null;
    target.mTextCaliberProduct = null;
    target.mTextQualityCategoryProduct = null;
    target.mTextDiscountTitle = null;
    target.mTextDiscountSubTitle = null;
    target.mTextPriceDetail = null;
    target.mTextDiscountDetail = null;
    target.mTextOfferLimitDetail = null;
    target.mLayoutDiscount = null;
    target.mBackgroundFavLayout = null;
    target.mImageZoom = null;
    target.mTextQuantityProduct = null;
    target.mImagePVFR = null;
    target.mTextPVFRProduct = null;
    target.mTextPVFRInfo = null;
    target.mSeparator = null;
    target.mImageBasket = null;
    target.mImageLess = null;
    target.mImageMore = null;
    target.mBlockLessMoreBasket = null;
    target.mFavProductBtn = null;
    target.mFreeBlocksContentTxt = null;
    target.mFreeBlocksHeadTxt = null;
    target.mTextDiscountCrescendoSubTitle = null;
  }
}
