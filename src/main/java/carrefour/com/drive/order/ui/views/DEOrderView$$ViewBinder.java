/*
 * Connects DEOrderView's ten view fields to its inflated layout. bind looks up each child by
 * resource id inside source, casts it to the field's declared type and assigns it, and unbind sets
 * the same fields back to null. bind must run after the layout is inflated and before the fields
 * are used; after unbind, any access to them fails.
 */
package carrefour.com.drive.order.ui.views;

import android.view.View;

import butterknife.ButterKnife;

import carrefour.com.drive.R;

public class DEOrderView$$ViewBinder<T extends carrefour.com.drive.order.ui.views.DEOrderView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the id is missing, using the quoted
    // field description in its message, so a layout lacking one of these ids stops binding at that
    // field.
    view = finder.findRequiredView(source, R.id.order_title_txt, "field 'mItemTitleTxt'");
    target.mItemTitleTxt = finder.castView(view, R.id.order_title_txt, "field 'mItemTitleTxt'");
    view = finder.findRequiredView(source, R.id.order_status_txt, "field 'mItemStatusTxt'");
    target.mItemStatusTxt = finder.castView(view, R.id.order_status_txt, "field 'mItemStatusTxt'");
    view = finder.findRequiredView(source, R.id.order_delivery_date_txt, "field 'mDeleveryDateTxt'");
    target.mDeleveryDateTxt = finder.castView(view, R.id.order_delivery_date_txt, "field 'mDeleveryDateTxt'");
    view = finder.findRequiredView(source, R.id.order_total_amount_txt, "field 'mTotalAmountTxt'");
    target.mTotalAmountTxt = finder.castView(view, R.id.order_total_amount_txt, "field 'mTotalAmountTxt'");
    view = finder.findRequiredView(source, R.id.order_paiement_type_txt, "field 'mPaiementTypeTxt'");
    target.mPaiementTypeTxt = finder.castView(view, R.id.order_paiement_type_txt, "field 'mPaiementTypeTxt'");
    view = finder.findRequiredView(source, R.id.order_modify_delivery_date_txt, "field 'mModifyDeliveryDateTxt'");
    target.mModifyDeliveryDateTxt = finder.castView(view, R.id.order_modify_delivery_date_txt, "field 'mModifyDeliveryDateTxt'");
    view = finder.findRequiredView(source, R.id.order_cancel_txt, "field 'mCancelOrderTxt'");
    target.mCancelOrderTxt = finder.castView(view, R.id.order_cancel_txt, "field 'mCancelOrderTxt'");
    view = finder.findRequiredView(source, R.id.order_status_img, "field 'mItemStatusImg'");
    target.mItemStatusImg = finder.castView(view, R.id.order_status_img, "field 'mItemStatusImg'");
    view = finder.findRequiredView(source, R.id.order_download_bill_btn, "field 'mDownloadBillBtn'");
    target.mDownloadBillBtn = finder.castView(view, R.id.order_download_bill_btn, "field 'mDownloadBillBtn'");
    // The order_product_list id goes into an ImageView field; castView takes its target type from
    // the field, so the layout view must be an ImageView.
    view = finder.findRequiredView(source, R.id.order_product_list, "field 'mProductListBtn'");
    target.mProductListBtn = finder.castView(view, R.id.order_product_list, "field 'mProductListBtn'");
  }

  /**
   * Clearing each field drops the target's references to the inflated views.
   */
  @Override public void unbind(T target) {
    target.mItemTitleTxt = null;
    target.mItemStatusTxt = null;
    target.mDeleveryDateTxt = null;
    target.mTotalAmountTxt = null;
    target.mPaiementTypeTxt = null;
    target.mModifyDeliveryDateTxt = null;
    target.mCancelOrderTxt = null;
    target.mItemStatusImg = null;
    target.mDownloadBillBtn = null;
    target.mProductListBtn = null;
  }
}
