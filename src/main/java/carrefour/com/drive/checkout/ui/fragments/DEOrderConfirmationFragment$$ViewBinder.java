/*
 * Generated ButterKnife binder that pulls the seven confirmation text views out of the inflated
 * layout and wires four clickable views to fragment methods. findRequiredView fails at bind time
 * when an id is missing from the layout, and castView fails if the view's type does not match the
 * field. Each click goes through a DebouncingOnClickListener, which ignores a second click
 * arriving before it re-enables itself, so a fast double tap does not start the PDF download or
 * calendar action twice. unbind nulls only the fields; the click listeners stay attached to the
 * views, which still point at the target.
 */
package carrefour.com.drive.checkout.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import carrefour.com.drive.R;

public class DEOrderConfirmationFragment$$ViewBinder<T extends carrefour.com.drive.checkout.ui.fragments.DEOrderConfirmationFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.checkout_order_confirmation_title_txt, "field 'mTitletxt'");
    target.mTitletxt = finder.castView(view, R.id.checkout_order_confirmation_title_txt, "field 'mTitletxt'");
    view = finder.findRequiredView(source, R.id.checkout_order_confirmation_number_txt, "field 'mOrderNumberTxt'");
    target.mOrderNumberTxt = finder.castView(view, R.id.checkout_order_confirmation_number_txt, "field 'mOrderNumberTxt'");
    view = finder.findRequiredView(source, R.id.checkout_order_confirmation_email_txt, "field 'mEmailTxt'");
    target.mEmailTxt = finder.castView(view, R.id.checkout_order_confirmation_email_txt, "field 'mEmailTxt'");
    view = finder.findRequiredView(source, R.id.checkout_order_confirmation_store_address_txt, "field 'mStoreAddressTxt'");
    target.mStoreAddressTxt = finder.castView(view, R.id.checkout_order_confirmation_store_address_txt, "field 'mStoreAddressTxt'");
    view = finder.findRequiredView(source, R.id.checkout_order_confirmation_slot_txt, "field 'mDeliveryDate'");
    target.mDeliveryDate = finder.castView(view, R.id.checkout_order_confirmation_slot_txt, "field 'mDeliveryDate'");
    view = finder.findRequiredView(source, R.id.checkout_order_confirmation_total_ri_txt, "field 'mTotaleRITxt'");
    target.mTotaleRITxt = finder.castView(view, R.id.checkout_order_confirmation_total_ri_txt, "field 'mTotaleRITxt'");
    view = finder.findRequiredView(source, R.id.checkout_order_confirmation_total_rd_txt, "field 'mTotaleRDTxt'");
    target.mTotaleRDTxt = finder.castView(view, R.id.checkout_order_confirmation_total_rd_txt, "field 'mTotaleRDTxt'");
    // Click views are looked up only to attach listeners; none of them is stored in a field.
    view = finder.findRequiredView(source, R.id.checkout_order_confirmation_title_imgb, "method 'onCancelBtnClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onCancelBtnClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.checkout_order_confirmation_note_txt, "method 'onNoteAppBtnClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onNoteAppBtnClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.checkout_order_confirmation_calendar_txt, "method 'onAddDeliveryToCalendarBtnClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onAddDeliveryToCalendarBtnClicked();
        }
      });
    // The download button is bound to getOrderConfirm, which posts an event rather than acting
    // directly.
    view = finder.findRequiredView(source, R.id.order_download_confirm_order_btn, "method 'getOrderConfirm'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.getOrderConfirm();
        }
      });
  }

  /**
   * The four click-only views have no fields, so only the seven text fields are cleared.
   */
  @Override public void unbind(T target) {
    target.mTitletxt = null;
    target.mOrderNumberTxt = null;
    target.mEmailTxt = null;
    target.mStoreAddressTxt = null;
    target.mDeliveryDate = null;
    target.mTotaleRITxt = null;
    target.mTotaleRDTxt = null;
  }
}
