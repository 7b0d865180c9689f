/*
 * Butter Knife binder for the basket product item view. bind looks up ten views by id and casts
 * each one to its field's type: the image, five text views, and the three layouts that frame the
 * discount area and body. unbind sets the same ten fields back to null.
 */
package carrefour.com.drive.basket.ui.custom_views;

import android.view.View;

import butterknife.ButterKnife;

import carrefour.com.drive.R;

public class DEBasketExpandableListItemView$$ViewBinder<T extends DEBasketExpandableListItemView> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so the inflated product layout must contain all ten ids. If any id
   * is missing, binding fails for the whole view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.product_image, "field 'mImageProduct'");
    target.mImageProduct = finder.castView(view, R.id.product_image, "field 'mImageProduct'");
    view = finder.findRequiredView(source, R.id.product_title, "field 'mTextTitleProduct'");
    target.mTextTitleProduct = finder.castView(view, R.id.product_title, "field 'mTextTitleProduct'");
    view = finder.findRequiredView(source, R.id.product_packaging, "field 'mTextPackaginProduct'");
    target.mTextPackaginProduct = finder.castView(view, R.id.product_packaging, "field 'mTextPackaginProduct'");
    view = finder.findRequiredView(source, R.id.product_promo_price, "field 'mTextPromoPriceProduct'");
    target.mTextPromoPriceProduct = finder.castView(view, R.id.product_promo_price, "field 'mTextPromoPriceProduct'");
    view = finder.findRequiredView(source, R.id.product_discount_rd_title, "field 'mTextProductDiscountTitleRd'");
    target.mTextProductDiscountTitleRd = finder.castView(view, R.id.product_discount_rd_title, "field 'mTextProductDiscountTitleRd'");
    view = finder.findRequiredView(source, R.id.product_discount_title, "field 'mTextProductDiscountTitle'");
    target.mTextProductDiscountTitle = finder.castView(view, R.id.product_discount_title, "field 'mTextProductDiscountTitle'");
    view = finder.findRequiredView(source, R.id.product_discount_text, "field 'mDiscountText'");
    target.mDiscountText = finder.castView(view, R.id.product_discount_text, "field 'mDiscountText'");
    // castView checks the element against the field type, so these ids must be LinearLayout,
    // RelativeLayout and LinearLayout elements respectively in the layout.
    view = finder.findRequiredView(source, R.id.product_layout_rd_discount_title, "field 'mLayoutRdDiscount'");
    target.mLayoutRdDiscount = finder.castView(view, R.id.product_layout_rd_discount_title, "field 'mLayoutRdDiscount'");
    view = finder.findRequiredView(source, R.id.product_body, "field 'mBody'");
    target.mBody = finder.castView(view, R.id.product_body, "field 'mBody'");
    view = finder.findRequiredView(source, R.id.product_layout_discount_title, "field 'mLayoutDiscount'");
    target.mLayoutDiscount = finder.castView(view, R.id.product_layout_discount_title, "field 'mLayoutDiscount'");
  }

  /**
   * Clears every reference that bind assigned, so the binder no longer holds the views.
   */
  @Override public void unbind(T target) {
    target.mImageProduct = null;
    target.mTextTitleProduct = null;
    target.mTextPackaginProduct = null;
    target.mTextPromoPriceProduct = null;
    target.mTextProductDiscountTitleRd = null;
    target.mTextProductDiscountTitle = null;
    target.mDiscountText = null;
    target.mLayoutRdDiscount = null;
    target.mBody = null;
    target.mLayoutDiscount = null;
  }
}
