/*
 * Binds the views of an MFCartProductView: each view is looked up by resource id inside the given
 * source, cast, and stored in the matching package-private field of the target. It also wires two
 * click listeners that forward to the target's handlers. bind must run after the layout has been
 * inflated into source, because every lookup is required and ButterKnife fails with a message
 * naming the field when an id is absent. unbind clears the same twenty fields so the target stops
 * holding view references. The Finder decides where views are searched, so one binder serves
 * whatever source the caller passes.
 */
package carrefour.com.drive.basket.ui.custom_views;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import carrefour.com.drive.R;
import carrefour.com.drive.widget.DETextView;

/**
 * The type parameter lets the binder also serve subclasses of MFCartProductView; each field it
 * writes must stay non-private for these direct assignments to compile.
 */
public class MFCartProductView$$ViewBinder<T extends MFCartProductView> implements ButterKnife.ViewBinder<T> {
    /**
     * A single local view is reused for every lookup, so a listener must be attached before the
     * next lookup replaces it. The description strings only feed the error message raised when a
     * required view is missing or has the wrong type.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.product_image, "field 'mImageProduct'");
        // castView converts the found view to the field's declared type; if the layout puts a
        // different widget under this id, binding fails here and the message names the field.
        target.mImageProduct = finder.castView(view, R.id.product_image, "field 'mImageProduct'");
        // The favorite image is both stored in a field and made clickable; the description
        // mentions both uses so an error names them together.
        view = finder.findRequiredView(source, R.id.product_favorite, "field 'mFavProductBtn' and method 'onClickButton'");
        target.mFavProductBtn = finder.castView(view, R.id.product_favorite, "field 'mFavProductBtn'");
        // DebouncingOnClickListener drops a further click until the main thread re-enables it, so
        // a fast double tap reaches onClickButton only once instead of toggling the favorite
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClickButton(p0);
            }
        });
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
        view = finder.findRequiredView(source, R.id.product_pvfr, "field 'mTextPVFR'");
        target.mTextPVFR = finder.castView(view, R.id.product_pvfr, "field 'mTextPVFR'");
        view = finder.findRequiredView(source, R.id.product_layout_rd_discount_title, "field 'mLayoutRdDiscount'");
        target.mLayoutRdDiscount = finder.castView(view, R.id.product_layout_rd_discount_title, "field 'mLayoutRdDiscount'");
        view = finder.findRequiredView(source, R.id.product_body, "field 'mBody'");
        target.mBody = finder.castView(view, R.id.product_body, "field 'mBody'");
        view = finder.findRequiredView(source, R.id.product_layout_discount_title, "field 'mLayoutDiscount'");
        target.mLayoutDiscount = finder.castView(view, R.id.product_layout_discount_title, "field 'mLayoutDiscount'");
        view = finder.findRequiredView(source, R.id.product_number_picker, "field 'mNumberPicker'");
        target.mNumberPicker = finder.castView(view, R.id.product_number_picker, "field 'mNumberPicker'");
        // The heart background is bound last and is also clickable. Its handler onClickLayout
        // redirects to onClickButton with the favorite image, so taps on either view toggle the
        // same state.
        view = finder.findRequiredView(source, R.id.heart_layout, "field 'mBackgroundFavLayout' and method 'onClickLayout'");
        target.mBackgroundFavLayout = finder.castView(view, R.id.heart_layout, "field 'mBackgroundFavLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClickLayout(p0);
            }
        });
    }

    /**
     * Only field references are dropped here; the listeners set in bind stay attached to the views
     * themselves.
     */
    @Override public void unbind(T target) {
        target.mImageProduct = null;
        target.mFavProductBtn = null;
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
        target.mTextPVFR = null;
        target.mLayoutRdDiscount = null;
        target.mBody = null;
        target.mLayoutDiscount = null;
        target.mNumberPicker = null;
        target.mBackgroundFavLayout = null;
    }
}
