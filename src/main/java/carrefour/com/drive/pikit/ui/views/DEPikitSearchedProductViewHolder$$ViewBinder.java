/*
 * Binds the searched-product row's seven views to the holder's fields through ButterKnife. It
 * attaches no click listeners, so the holder sets up its own listener on mProductMore after
 * binding. bind throws an exception naming the quoted field when an id is missing, and unbind
 * clears the same seven fields.
 */
package carrefour.com.drive.pikit.ui.views;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import carrefour.com.drive.R;
import carrefour.com.drive.widget.DETextView;

public class DEPikitSearchedProductViewHolder$$ViewBinder<T extends DEPikitSearchedProductViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.product_image, "field 'mImageProduct'");
    target.mImageProduct = finder.castView(view, R.id.product_image, "field 'mImageProduct'");
    view = finder.findRequiredView(source, R.id.product_title, "field 'mTextTitleProduct'");
    target.mTextTitleProduct = finder.castView(view, R.id.product_title, "field 'mTextTitleProduct'");
    view = finder.findRequiredView(source, R.id.product_packaging, "field 'mTextPackaginProduct'");
    target.mTextPackaginProduct = finder.castView(view, R.id.product_packaging, "field 'mTextPackaginProduct'");
    view = finder.findRequiredView(source, R.id.product_price, "field 'mTextPriceProduct'");
    target.mTextPriceProduct = finder.castView(view, R.id.product_price, "field 'mTextPriceProduct'");
    view = finder.findRequiredView(source, R.id.product_label_price, "field 'mTextLabelPriceProduct'");
    target.mTextLabelPriceProduct = finder.castView(view, R.id.product_label_price, "field 'mTextLabelPriceProduct'");
    view = finder.findRequiredView(source, R.id.product_more, "field 'mProductMore'");
    // mProductMore is kept as a plain View with no cast, since the holder uses it only for its
    // click.
    target.mProductMore = view;
    view = finder.findRequiredView(source, R.id.product_pvfr, "field 'mTextPVFR'");
    target.mTextPVFR = finder.castView(view, R.id.product_pvfr, "field 'mTextPVFR'");
  }

  /**
   * Only the references are cleared; the listener the holder put on mProductMore stays on that
   * view.
   */
  @Override public void unbind(T target) {
    target.mImageProduct = null;
    target.mTextTitleProduct = null;
    target.mTextPackaginProduct = null;
    target.mTextPriceProduct = null;
    target.mTextLabelPriceProduct = null;
    target.mProductMore = null;
    target.mTextPVFR = null;
  }
}
