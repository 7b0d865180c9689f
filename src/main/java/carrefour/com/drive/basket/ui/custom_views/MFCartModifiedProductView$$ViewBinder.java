/*
 * Links the fifteen child views that an MFCartModifiedProductView declares with @Bind to its
 * fields. bind looks each view up by its resource id in the given source and casts it to the
 * field's type. unbind sets the same fields back to null. The views are five image views, eight
 * DETextViews, the body RelativeLayout and a NumberPicker.
 */
package carrefour.com.drive.basket.ui.custom_views;

import android.view.View;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import carrefour.com.drive.R;
import carrefour.com.drive.widget.DETextView;

public class MFCartModifiedProductView$$ViewBinder<T extends MFCartModifiedProductView> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is missing from the source, so every id below must exist in
   * the inflated layout. The description string passed with it only names the field in that
   * failure.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView converts the found View to the declared field type, so a layout view of an
    // incompatible class also makes binding fail.
    view = finder.findRequiredView(source, R.id.product_image, "field 'mImageProduct'");
    target.mImageProduct = finder.castView(view, R.id.product_image, "field 'mImageProduct'");
    view = finder.findRequiredView(source, R.id.product_favorite, "field 'mImageFavProduct'");
    target.mImageFavProduct = finder.castView(view, R.id.product_favorite, "field 'mImageFavProduct'");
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
    // mBody needs a RelativeLayout and mNumberPicker a NumberPicker, so these two ids must point
    // to views of those classes in the layout.
    view = finder.findRequiredView(source, R.id.product_body, "field 'mBody'");
    target.mBody = finder.castView(view, R.id.product_body, "field 'mBody'");
    view = finder.findRequiredView(source, R.id.product_number_picker, "field 'mNumberPicker'");
    target.mNumberPicker = finder.castView(view, R.id.product_number_picker, "field 'mNumberPicker'");
  }

  /**
   * Clearing every bound field drops the target's references to its views; the fields stay null
   * until bind runs again.
   */
  @Override public void unbind(T target) {
    target.mImageProduct = null;
    target.mImageFavProduct = null;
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
    target.mNumberPicker = null;
  }
}
