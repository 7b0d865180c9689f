/*
 * Connects the views of one shopping list row to a ShoppingListDetailsViewHolder and releases them
 * again. bind looks up each view by resource id under source, casts it to the type of its field
 * and stores it on the target. It also attaches a debounced click handler to the favourite button
 * that forwards to onClickButton. unbind nulls every field that bind set. The holder calls
 * ButterKnife.bind in its constructor, which is how this class is reached, so the fields are
 * filled before setViews reads them.
 */
package carrefour.com.drive.shopping_list.ui.custom_views;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import carrefour.com.drive.R;

// Generated code from Butter Knife. Do not modify!
public class ShoppingListDetailsViewHolder$$ViewBinder<T extends carrefour.com.drive.shopping_list.ui.custom_views.ShoppingListDetailsViewHolder> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * A required view throws if its id is absent from source or if the view has another type, and
   * the quoted string names the field in that error. Each lookup reuses the local view, so every
   * lookup must stay paired with its own cast.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.product_image, "field 'mImageProduct'");
    target.mImageProduct = finder.castView(view, R.id.product_image, "field 'mImageProduct'");
    view = finder.findRequiredView(source, R.id.product_picto, "field 'mImagePictoProduct'");
    target.mImagePictoProduct = finder.castView(view, R.id.product_picto, "field 'mImagePictoProduct'");
    view = finder.findRequiredView(source, R.id.product_body, "field 'mBody'");
    target.mBody = finder.castView(view, R.id.product_body, "field 'mBody'");
    view = finder.findRequiredView(source, R.id.product_title, "field 'mTextTitleProduct'");
    target.mTextTitleProduct = finder.castView(view, R.id.product_title, "field 'mTextTitleProduct'");
    view = finder.findRequiredView(source, R.id.product_discount_title, "field 'mTextTitleProductDiscount'");
    target.mTextTitleProductDiscount = finder.castView(view, R.id.product_discount_title, "field 'mTextTitleProductDiscount'");
    view = finder.findRequiredView(source, R.id.product_packaging, "field 'mTextPackaginProduct'");
    target.mTextPackaginProduct = finder.castView(view, R.id.product_packaging, "field 'mTextPackaginProduct'");
    view = finder.findRequiredView(source, R.id.product_price, "field 'mTextPriceProduct'");
    target.mTextPriceProduct = finder.castView(view, R.id.product_price, "field 'mTextPriceProduct'");
    view = finder.findRequiredView(source, R.id.product_label_price, "field 'mTextLabelPriceProduct'");
    target.mTextLabelPriceProduct = finder.castView(view, R.id.product_label_price, "field 'mTextLabelPriceProduct'");
    view = finder.findRequiredView(source, R.id.product_promo_price, "field 'mTextPromoPriceProduct'");
    target.mTextPromoPriceProduct = finder.castView(view, R.id.product_promo_price, "field 'mTextPromoPriceProduct'");
    view = finder.findRequiredView(source, R.id.product_selected_or_not, "field 'mProductSelectedOrNot'");
    target.mProductSelectedOrNot = finder.castView(view, R.id.product_selected_or_not, "field 'mProductSelectedOrNot'");
    view = finder.findRequiredView(source, R.id.product_quantity, "field 'mTextProductQty'");
    target.mTextProductQty = finder.castView(view, R.id.product_quantity, "field 'mTextProductQty'");
    view = finder.findRequiredView(source, R.id.product_origin, "field 'mTextOriginProduct'");
    target.mTextOriginProduct = finder.castView(view, R.id.product_origin, "field 'mTextOriginProduct'");
    view = finder.findRequiredView(source, R.id.product_more, "field 'mMoreProduct'");
    target.mMoreProduct = finder.castView(view, R.id.product_more, "field 'mMoreProduct'");
    view = finder.findRequiredView(source, R.id.product_less, "field 'mLessProduct'");
    target.mLessProduct = finder.castView(view, R.id.product_less, "field 'mLessProduct'");
    // The picto grid and the remove control are optional. When the layout lacks them, the fields
    // become null instead of failing the whole bind.
    view = finder.findOptionalView(source, R.id.tab_product_details_pictos, null);
    target.mPictos = view;
    view = finder.findOptionalView(source, R.id.product_remove, null);
    target.mRemoveProduct = view;
    view = finder.findRequiredView(source, R.id.product_favorite, "field 'mFavProductBtn' and method 'onClickButton'");
    target.mFavProductBtn = finder.castView(view, R.id.product_favorite, "field 'mFavProductBtn'");
    // The debouncing listener ignores a click that arrives before an earlier one has finished
    // being handled, so a quick double tap on the heart reaches onClickButton only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickButton(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.heart_layout, "field 'mBackgroundFavLayout'");
    target.mBackgroundFavLayout = finder.castView(view, R.id.heart_layout, "field 'mBackgroundFavLayout'");
  }

  /**
   * Clears exactly the fields that bind assigned, the optional ones included, so a released holder
   * keeps no view references. The click listener stays attached to the view itself.
   */
  @Override public void unbind(T target) {
    target.mImageProduct = null;
    target.mImagePictoProduct = null;
    target.mBody = null;
    target.mTextTitleProduct = null;
    target.mTextTitleProductDiscount = null;
    target.mTextPackaginProduct = null;
    target.mTextPriceProduct = null;
    target.mTextLabelPriceProduct = null;
    target.mTextPromoPriceProduct = null;
    target.mProductSelectedOrNot = null;
    target.mTextProductQty = null;
    target.mTextOriginProduct = null;
    target.mMoreProduct = null;
    target.mLessProduct = null;
    target.mPictos = null;
    target.mRemoveProduct = null;
    target.mFavProductBtn = null;
    target.mBackgroundFavLayout = null;
  }
}
