/*
 * Connects a DEOrderRecentView to the child views of its inflated layout. bind looks up each
 * required id in the source, casts it to the field's declared type and stores it on the target. It
 * also attaches click listeners to four of those views, and each listener forwards to the matching
 * handler method on the target. unbind clears the same fields so the target stops referencing the
 * views. bind must run after the layout exists, since every lookup is required.
 */
package carrefour.com.drive.order.ui.views;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import carrefour.com.drive.R;

/**
 * The binder is parameterised on the target type so it also serves subclasses of the view. Its
 * direct assignments need the target's fields to be non-private.
 */
public class DEOrderRecentView$$ViewBinder<T extends carrefour.com.drive.order.ui.views.DEOrderRecentView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // This variable is reused for each lookup. The cast result goes into the field, while the raw
    // view receives any listener.
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so a layout
    // missing this child aborts binding instead of leaving a null field.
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
    // This view is both a field and a click target, so the description names the handler method as
    // well, giving a clearer message if the lookup fails.
    view = finder.findRequiredView(source, R.id.order_modify_delivery_date_txt, "field 'mModifyDeliveryDateTxt' and method 'onModifyDeleveryDateTxtClicked'");
    target.mModifyDeliveryDateTxt = finder.castView(view, R.id.order_modify_delivery_date_txt, "field 'mModifyDeliveryDateTxt'");
    // The debouncing listener ignores further clicks until it re-enables itself, so a quick double
    // tap runs the handler only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onModifyDeleveryDateTxtClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.order_cancel_txt, "field 'mCancelOrderTxt' and method 'onCancelOrderTxtClicked'");
    target.mCancelOrderTxt = finder.castView(view, R.id.order_cancel_txt, "field 'mCancelOrderTxt'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onCancelOrderTxtClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.order_txt_store_name, "field 'mStoreName'");
    target.mStoreName = finder.castView(view, R.id.order_txt_store_name, "field 'mStoreName'");
    view = finder.findRequiredView(source, R.id.order_txt_store_address, "field 'mStoreAddress'");
    target.mStoreAddress = finder.castView(view, R.id.order_txt_store_address, "field 'mStoreAddress'");
    view = finder.findRequiredView(source, R.id.order_got_to_store, "field 'mLinkGoToStore' and method 'goToStore'");
    target.mLinkGoToStore = finder.castView(view, R.id.order_got_to_store, "field 'mLinkGoToStore'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.goToStore();
        }
      });
    view = finder.findRequiredView(source, R.id.order_title_store_txt, "field 'mTitleStoreTxt'");
    target.mTitleStoreTxt = finder.castView(view, R.id.order_title_store_txt, "field 'mTitleStoreTxt'");
    view = finder.findRequiredView(source, R.id.order_status_img, "field 'mItemStatusImg'");
    target.mItemStatusImg = finder.castView(view, R.id.order_status_img, "field 'mItemStatusImg'");
    view = finder.findRequiredView(source, R.id.product_pvinfo, "field 'mTextPVFRPlus'");
    target.mTextPVFRPlus = finder.castView(view, R.id.product_pvinfo, "field 'mTextPVFRPlus'");
    view = finder.findRequiredView(source, R.id.img_pvfr, "field 'mImgPVFR'");
    target.mImgPVFR = finder.castView(view, R.id.img_pvfr, "field 'mImgPVFR'");
    // This is the last binding. Its handler reads the target's current order, so the click only
    // has meaning once an order has been shown.
    view = finder.findRequiredView(source, R.id.order_download_confirm_order_btn, "field 'mDownloadBillBtn' and method 'onDownloadBillBtnClicked'");
    target.mDownloadBillBtn = finder.castView(view, R.id.order_download_confirm_order_btn, "field 'mDownloadBillBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onDownloadBillBtnClicked();
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only fields are cleared here; the click listeners stay on the views and still hold the
    // target.
    target.mItemTitleTxt = null;
    target.mItemStatusTxt = null;
    target.mDeleveryDateTxt = null;
    target.mTotalAmountTxt = null;
    target.mPaiementTypeTxt = null;
    target.mModifyDeliveryDateTxt = null;
    target.mCancelOrderTxt = null;
    target.mStoreName = null;
    target.mStoreAddress = null;
    target.mLinkGoToStore = null;
    target.mTitleStoreTxt = null;
    target.mItemStatusImg = null;
    target.mTextPVFRPlus = null;
    target.mImgPVFR = null;
    target.mDownloadBillBtn = null;
  }
}
