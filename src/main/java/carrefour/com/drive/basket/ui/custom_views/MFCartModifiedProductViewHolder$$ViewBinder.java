/*
 * Binds each view field of the modified-product row holder to the view found by its id in the
 * given source, and clears those fields again on unbind. For each id, bind looks up the view with
 * findRequiredView, which fails when the view is absent, then castView converts it to the field's
 * declared type. The holder calls ButterKnife.bind with its item view, so the views must exist
 * before its click listeners are set.
 */
package carrefour.com.drive.basket.ui.custom_views;

import android.view.View;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import carrefour.com.drive.R;
import carrefour.com.drive.widget.DETextView;

public class MFCartModifiedProductViewHolder$$ViewBinder<T extends MFCartModifiedProductViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Fields are assigned in declaration order. If a view is missing or has the wrong type, binding
   * stops with an exception naming that field, and the fields after it stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field description is used only in the error message that identifies which field
    // failed.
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
    view = finder.findRequiredView(source, R.id.product_modified_title, "field 'mTextModifiedTitle'");
    target.mTextModifiedTitle = finder.castView(view, R.id.product_modified_title, "field 'mTextModifiedTitle'");
    view = finder.findRequiredView(source, R.id.product_body, "field 'mBody'");
    target.mBody = finder.castView(view, R.id.product_body, "field 'mBody'");
    // The view at this id must be a NumberPicker for castView to succeed; any other widget type
    // makes binding fail here.
    view = finder.findRequiredView(source, R.id.product_number_picker, "field 'mNumberPicker'");
    target.mNumberPicker = finder.castView(view, R.id.product_number_picker, "field 'mNumberPicker'");
  }

  /**
   * Resets every field that bind assigned back to null, so the holder no longer keeps references
   * to the row's views.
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
    target.mTextModifiedTitle = null;
    target.mBody = null;
    // Any field added to bind must also be cleared here, or its view reference stays held after
    // unbind.
    target.mNumberPicker = null;
  }
}
