/*
 * Fills the seven view fields of a TabDEProductChildHeaderCustomView from the source by id,
 * casting each one to its declared type. unbind sets them all back to null. It has no parent
 * binder, so it implements ButterKnife.ViewBinder directly.
 */
package carrefour.com.drive.product.ui.custom_views;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import carrefour.com.drive.R;

public class TabDEProductChildHeaderCustomView$$ViewBinder<T extends TabDEProductChildHeaderCustomView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Every lookup is required: a missing id makes bind fail with the quoted field name in the
    // message.
    view = finder.findRequiredView(source, R.id.title_header, "field 'header'");
    target.header = finder.<LinearLayout>castView(view, R.id.title_header, "field 'header'");
    view = finder.findRequiredView(source, R.id.promo_detail, "field 'mImag'");
    target.mImag = finder.<ImageButton>castView(view, R.id.promo_detail, "field 'mImag'");
    view = finder.findRequiredView(source, R.id.pop_layout_discount_title, "field 'popLayout'");
    target.popLayout = finder.<RelativeLayout>castView(view, R.id.pop_layout_discount_title, "field 'popLayout'");
    // The separator field is typed as a plain View, so it is stored without a cast.
    view = finder.findRequiredView(source, R.id.separator, "field 'mPromoDetailsdateSeparatorView'");
    target.mPromoDetailsdateSeparatorView = view;
    view = finder.findRequiredView(source, R.id.close, "field 'mClose'");
    target.mClose = finder.<ImageButton>castView(view, R.id.close, "field 'mClose'");
    view = finder.findRequiredView(source, R.id.product_item_header, "field 'mProductHeader'");
    target.mProductHeader = finder.<RelativeLayout>castView(view, R.id.product_item_header, "field 'mProductHeader'");
    view = finder.findRequiredView(source, R.id.imgPass, "field 'mImagePass'");
    target.mImagePass = finder.<ImageView>castView(view, R.id.imgPass, "field 'mImagePass'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the references to the inflated views so the target no longer holds
    // them after unbind.
    target.header = null;
    target.mImag = null;
    target.popLayout = null;
    target.mPromoDetailsdateSeparatorView = null;
    target.mClose = null;
    target.mProductHeader = null;
    target.mImagePass = null;
  }
}
