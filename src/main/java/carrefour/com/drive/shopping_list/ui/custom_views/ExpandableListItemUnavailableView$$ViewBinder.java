/*
 * Fills the six view fields of ExpandableListItemUnavailableView from the product row layout:
 * image, body container, title, packaging, origin and unavailable label. Each id is required, so
 * bind fails if the layout lacks any of them. Each found view is cast to its field's type, and
 * unbind nulls all six.
 */
package carrefour.com.drive.shopping_list.ui.custom_views;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import carrefour.com.drive.R;
import carrefour.com.drive.widget.DETextView;

public class ExpandableListItemUnavailableView$$ViewBinder<T extends ExpandableListItemUnavailableView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field gets a lookup-and-cast pair, and the quoted string names the field in the error
    // raised when the id is missing.
    view = finder.findRequiredView(source, R.id.product_image, "field 'mImageProduct'");
    target.mImageProduct = finder.castView(view, R.id.product_image, "field 'mImageProduct'");
    view = finder.findRequiredView(source, R.id.product_body, "field 'mBody'");
    target.mBody = finder.castView(view, R.id.product_body, "field 'mBody'");
    view = finder.findRequiredView(source, R.id.product_title, "field 'mTextTitleProduct'");
    target.mTextTitleProduct = finder.castView(view, R.id.product_title, "field 'mTextTitleProduct'");
    view = finder.findRequiredView(source, R.id.product_packaging, "field 'mTextPackaginProduct'");
    target.mTextPackaginProduct = finder.castView(view, R.id.product_packaging, "field 'mTextPackaginProduct'");
    view = finder.findRequiredView(source, R.id.product_origin, "field 'mTextOriginProduct'");
    target.mTextOriginProduct = finder.castView(view, R.id.product_origin, "field 'mTextOriginProduct'");
    view = finder.findRequiredView(source, R.id.product_unavailable, "field 'mProductUnavailable'");
    target.mProductUnavailable = finder.castView(view, R.id.product_unavailable, "field 'mProductUnavailable'");
  }

  @Override
  public void unbind(T target) {
    // Nulls every field set in bind, in the same order, so the target keeps no views from the old
    // layout.
    target.mImageProduct = null;
    target.mBody = null;
    target.mTextTitleProduct = null;
    target.mTextPackaginProduct = null;
    target.mTextOriginProduct = null;
    target.mProductUnavailable = null;
  }
}
