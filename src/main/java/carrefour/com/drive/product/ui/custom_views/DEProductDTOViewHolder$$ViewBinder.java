/*
 * Wires the product cell's layout views into a DEProductDTOViewHolder and sends their clicks to
 * its handler methods. bind looks up each view by resource id in source, casts it to the field's
 * type and stores it on the target. It then attaches click listeners for the heart, the basket,
 * less and more buttons, the quantity text and the heart's surrounding layout. unbind clears every
 * field that bind set, so it pairs with an earlier bind on the same target.
 */
package carrefour.com.drive.product.ui.custom_views;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import carrefour.com.drive.R;

/**
 * Generic over T so that subclasses of the holder reuse the same wiring. T must expose the
 * package-visible fields and click methods used below.
 */
public class DEProductDTOViewHolder$$ViewBinder<T extends carrefour.com.drive.product.ui.custom_views.DEProductDTOViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from
    // source, so every view listed here must exist in the inflated layout. The string is only used
    // in that message.
    view = finder.findRequiredView(source, R.id.product_image, "field 'mImageProduct'");
    target.mImageProduct = finder.castView(view, R.id.product_image, "field 'mImageProduct'");
    view = finder.findRequiredView(source, R.id.product_favorite, "field 'mFavProductBtn' and method 'onClickButton'");
    target.mFavProductBtn = finder.castView(view, R.id.product_favorite, "field 'mFavProductBtn'");
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick with the clicked
    // view, so a quick double tap on the heart does not post two favorite toggles.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClickButton(p0);
      }
    });
    // The basket icon and the more icon below both call onAddOneProductClicked. The first add from
    // an empty basket and later adds therefore follow one quantity rule.
    view = finder.findRequiredView(source, R.id.product_basket, "field 'mImageBasket' and method 'onAddOneProductClicked'");
    target.mImageBasket = finder.castView(view, R.id.product_basket, "field 'mImageBasket'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onAddOneProductClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.product_less, "field 'mImageLess' and method 'onRemoveOneProductClicked'");
    target.mImageLess = finder.castView(view, R.id.product_less, "field 'mImageLess'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        // The less button's handler takes no argument, so the clicked view is dropped here.
        target.onRemoveOneProductClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.product_more, "field 'mImageMore' and method 'onAddOneProductClicked'");
    target.mImageMore = finder.castView(view, R.id.product_more, "field 'mImageMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onAddOneProductClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.product_title, "field 'mTextTitleProduct'");
    target.mTextTitleProduct = finder.castView(view, R.id.product_title, "field 'mTextTitleProduct'");
    view = finder.findRequiredView(source, R.id.product_packaging, "field 'mTextPackaginProduct'");
    target.mTextPackaginProduct = finder.castView(view, R.id.product_packaging, "field 'mTextPackaginProduct'");
    view = finder.findRequiredView(source, R.id.product_pvfr, "field 'mTextPVFRProduct'");
    target.mTextPVFRProduct = finder.castView(view, R.id.product_pvfr, "field 'mTextPVFRProduct'");
    view = finder.findRequiredView(source, R.id.product_price, "field 'mTextPriceProduct'");
    target.mTextPriceProduct = finder.castView(view, R.id.product_price, "field 'mTextPriceProduct'");
    view = finder.findRequiredView(source, R.id.product_label_price, "field 'mTextLabelPriceProduct'");
    target.mTextLabelPriceProduct = finder.castView(view, R.id.product_label_price, "field 'mTextLabelPriceProduct'");
    view = finder.findRequiredView(source, R.id.product_promo_price, "field 'mTextPromoPriceProduct'");
    target.mTextPromoPriceProduct = finder.castView(view, R.id.product_promo_price, "field 'mTextPromoPriceProduct'");
    view = finder.findRequiredView(source, R.id.product_origin, "field 'mTextOriginProduct'");
    target.mTextOriginProduct = finder.castView(view, R.id.product_origin, "field 'mTextOriginProduct'");
    // Tapping the quantity text opens the quantity dialog through onProductQtyTextClicked.
    view = finder.findRequiredView(source, R.id.product_quantity, "field 'mTextQuantityProduct' and method 'onProductQtyTextClicked'");
    target.mTextQuantityProduct = finder.castView(view, R.id.product_quantity, "field 'mTextQuantityProduct'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onProductQtyTextClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgPass, "field 'mImagePass'");
    target.mImagePass = finder.castView(view, R.id.imgPass, "field 'mImagePass'");
    view = finder.findRequiredView(source, R.id.product_discount_rd_title, "field 'mTextProductDiscountTitleRd'");
    target.mTextProductDiscountTitleRd = finder.castView(view, R.id.product_discount_rd_title, "field 'mTextProductDiscountTitleRd'");
    view = finder.findRequiredView(source, R.id.product_layout_rd_discount_title, "field 'mLayoutRdDiscount'");
    target.mLayoutRdDiscount = finder.castView(view, R.id.product_layout_rd_discount_title, "field 'mLayoutRdDiscount'");
    view = finder.findRequiredView(source, R.id.product_body, "field 'mBody'");
    // mBody is declared as a plain View, so it is stored without a cast.
    target.mBody = view;
    // The heart's surrounding layout gets its own listener, so a tap beside the heart icon still
    // toggles the favorite.
    view = finder.findRequiredView(source, R.id.heart_layout, "field 'mBackgroundFavLayout' and method 'onClickLayout'");
    target.mBackgroundFavLayout = finder.castView(view, R.id.heart_layout, "field 'mBackgroundFavLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClickLayout(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.product_number_picker, "field 'mNumberPicker'");
    target.mNumberPicker = finder.castView(view, R.id.product_number_picker, "field 'mNumberPicker'");
    view = finder.findRequiredView(source, R.id.product_modified_title, "field 'mBackSoonText'");
    target.mBackSoonText = finder.castView(view, R.id.product_modified_title, "field 'mBackSoonText'");
    view = finder.findRequiredView(source, R.id.product_filtre_image_back_soon, "field 'mImageFiltreProductBackSoon'");
    target.mImageFiltreProductBackSoon = finder.castView(view, R.id.product_filtre_image_back_soon, "field 'mImageFiltreProductBackSoon'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared. The click listeners stay on the views and still reach target
    // through the anonymous classes above.
    target.mImageProduct = null;
    target.mFavProductBtn = null;
    target.mImageBasket = null;
    target.mImageLess = null;
    target.mImageMore = null;
    target.mTextTitleProduct = null;
    target.mTextPackaginProduct = null;
    target.mTextPVFRProduct = null;
    target.mTextPriceProduct = null;
    target.mTextLabelPriceProduct = null;
    target.mTextPromoPriceProduct = null;
    target.mTextOriginProduct = null;
    target.mTextQuantityProduct = null;
    target.mImagePass = null;
    target.mTextProductDiscountTitleRd = null;
    target.mLayoutRdDiscount = null;
    target.mBody = null;
    target.mBackgroundFavLayout = null;
    target.mNumberPicker = null;
    target.mBackSoonText = null;
    target.mImageFiltreProductBackSoon = null;
  }
}
