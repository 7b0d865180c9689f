/*
 * Binds each view field of a cart product row holder to its layout view, and releases those fields
 * again. bind looks up every id in the source through the finder, casts the view to the field's
 * declared type and stores it on the target. unbind sets the same seventeen fields to null. bind
 * must run before the holder reads any of these fields.
 */
package carrefour.com.drive.basket.ui.custom_views;

import android.view.View;

import butterknife.ButterKnife;

import carrefour.com.drive.R;

/**
 * The holder's fields are assigned directly from this class, so they cannot be private in the
 * holder. The type parameter lets a subclass of the holder be bound by the same code.
 */
public class MFCartProductViewHolder$$ViewBinder<T extends MFCartProductViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the finder searches; the holder passes its row view here.
   * findRequiredView fails instead of returning null when the id is absent. The quoted field
   * description goes into that failure so the broken binding can be traced. castView then converts
   * the view to the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The single local is reused for every lookup. Each pair of lines handles one field, and every
    // lookup must succeed for bind to finish.
    view = finder.findRequiredView(source, R.id.product_image, "field 'mImageProduct'");
    target.mImageProduct = finder.castView(view, R.id.product_image, "field 'mImageProduct'");
    view = finder.findRequiredView(source, R.id.product_basket, "field 'mImageBasket'");
    target.mImageBasket = finder.castView(view, R.id.product_basket, "field 'mImageBasket'");
    view = finder.findRequiredView(source, R.id.product_less, "field 'mImageLess'");
    target.mImageLess = finder.castView(view, R.id.product_less, "field 'mImageLess'");
    view = finder.findRequiredView(source, R.id.product_more, "field 'mImageMore'");
    target.mImageMore = finder.castView(view, R.id.product_more, "field 'mImageMore'");
    view = finder.findRequiredView(source, R.id.product_title, "field 'mTextTitleProduct'");
    target.mTextTitleProduct = finder.castView(view, R.id.product_title, "field 'mTextTitleProduct'");
    view = finder.findRequiredView(source, R.id.product_packaging, "field 'mTextPackaginProduct'");
    target.mTextPackaginProduct = finder.castView(view, R.id.product_packaging, "field 'mTextPackaginProduct'");
    view = finder.findRequiredView(source, R.id.product_price, "field 'mTextPriceProduct'");
    target.mTextPriceProduct = finder.castView(view, R.id.product_price, "field 'mTextPriceProduct'");
    view = finder.findRequiredView(source, R.id.product_label_price, "field 'mTextLabelPriceProduct'");
    target.mTextLabelPriceProduct = finder.castView(view, R.id.product_label_price, "field 'mTextLabelPriceProduct'");
    view = finder.findRequiredView(source, R.id.product_promo_price, "field 'mTextPromoPriceProduct'");
    target.mTextPromoPriceProduct = finder.castView(view, R.id.product_promo_price, "field 'mTextPromoPriceProduct'");
    view = finder.findRequiredView(source, R.id.product_origin, "field 'mTextOriginProduct'");
    target.mTextOriginProduct = finder.castView(view, R.id.product_origin, "field 'mTextOriginProduct'");
    view = finder.findRequiredView(source, R.id.product_quantity, "field 'mTextQuantityProduct'");
    target.mTextQuantityProduct = finder.castView(view, R.id.product_quantity, "field 'mTextQuantityProduct'");
    view = finder.findRequiredView(source, R.id.product_discount_rd_title, "field 'mTextProductDiscountTitleRd'");
    target.mTextProductDiscountTitleRd = finder.castView(view, R.id.product_discount_rd_title, "field 'mTextProductDiscountTitleRd'");
    view = finder.findRequiredView(source, R.id.product_discount_title, "field 'mTextProductDiscountTitle'");
    target.mTextProductDiscountTitle = finder.castView(view, R.id.product_discount_title, "field 'mTextProductDiscountTitle'");
    view = finder.findRequiredView(source, R.id.product_layout_rd_discount_title, "field 'mLayoutRdDiscount'");
    target.mLayoutRdDiscount = finder.castView(view, R.id.product_layout_rd_discount_title, "field 'mLayoutRdDiscount'");
    view = finder.findRequiredView(source, R.id.product_body, "field 'mBody'");
    target.mBody = finder.castView(view, R.id.product_body, "field 'mBody'");
    view = finder.findRequiredView(source, R.id.product_layout_discount_title, "field 'mLayoutDiscount'");
    target.mLayoutDiscount = finder.castView(view, R.id.product_layout_discount_title, "field 'mLayoutDiscount'");
    // Adding a bound field means adding another pair here and a matching null assignment in
    // unbind.
    view = finder.findRequiredView(source, R.id.product_number_picker, "field 'mNumberPicker'");
    target.mNumberPicker = finder.castView(view, R.id.product_number_picker, "field 'mNumberPicker'");
  }

  /**
   * Clears every view reference so the holder no longer keeps the row's views reachable. The
   * fields stay null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.mImageProduct = null;
    target.mImageBasket = null;
    target.mImageLess = null;
    target.mImageMore = null;
    target.mTextTitleProduct = null;
    target.mTextPackaginProduct = null;
    target.mTextPriceProduct = null;
    target.mTextLabelPriceProduct = null;
    target.mTextPromoPriceProduct = null;
    target.mTextOriginProduct = null;
    target.mTextQuantityProduct = null;
    target.mTextProductDiscountTitleRd = null;
    target.mTextProductDiscountTitle = null;
    target.mLayoutRdDiscount = null;
    target.mBody = null;
    target.mLayoutDiscount = null;
    target.mNumberPicker = null;
  }
}
