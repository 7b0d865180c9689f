/*
 * Fills the next-order screen's widget fields on the activity and attaches click handlers for the
 * two navigation controls. bind runs every lookup in a fixed order, reusing one local View, and
 * unbind sets the same eight fields back to null. Each lookup is required, so a layout without one
 * of these ids fails during bind rather than leaving a null field.
 */
package carrefour.com.drive.order.ui.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class DENextOrderRecoverActivity$$ViewBinder<T extends carrefour.com.drive.order.ui.activities.DENextOrderRecoverActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup; each click listener is attached to the view that was looked up just
    // before it.
    View view;
    // findRequiredView throws if the id is absent, and the description string goes into that error
    // message.
    view = finder.findRequiredView(source, carrefour.com.drive.R.id.next_order_txt_store_name, "field 'mStoreName'");
    // castView converts to the field's declared type and fails with the field name in the message
    // if the widget is of another class.
    target.mStoreName = finder.castView(view, carrefour.com.drive.R.id.next_order_txt_store_name, "field 'mStoreName'");
    view = finder.findRequiredView(source, carrefour.com.drive.R.id.next_order_txt_link, "field 'mLinkPasserEtape' and method 'goToHome'");
    target.mLinkPasserEtape = finder.castView(view, carrefour.com.drive.R.id.next_order_txt_link, "field 'mLinkPasserEtape'");
    // The debouncing listener drops extra clicks that arrive before the first one has been
    // handled, so a double tap starts goToHome once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clickedView
      ) {
        target.goToHome(clickedView);
      }
    });
    view = finder.findRequiredView(source, carrefour.com.drive.R.id.home_quick_shopping_txt, "field 'mButtontext'");
    target.mButtontext = finder.castView(view, carrefour.com.drive.R.id.home_quick_shopping_txt, "field 'mButtontext'");
    view = finder.findRequiredView(source, carrefour.com.drive.R.id.next_order_txt, "field 'mOrderText'");
    target.mOrderText = finder.castView(view, carrefour.com.drive.R.id.next_order_txt, "field 'mOrderText'");
    view = finder.findRequiredView(source, carrefour.com.drive.R.id.next_order_img_logo_drive, "field 'mImgIcoStore'");
    target.mImgIcoStore = finder.castView(view, carrefour.com.drive.R.id.next_order_img_logo_drive, "field 'mImgIcoStore'");
    view = finder.findRequiredView(source, carrefour.com.drive.R.id.home_quick_shopping_img, "field 'mImgIcoShopping'");
    target.mImgIcoShopping = finder.castView(view, carrefour.com.drive.R.id.home_quick_shopping_img, "field 'mImgIcoShopping'");
    view = finder.findRequiredView(source, carrefour.com.drive.R.id.progress_bar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, carrefour.com.drive.R.id.progress_bar, "field 'mProgressBar'");
    // This lookup both fills the button field and routes its clicks to goToMyOrder.
    view = finder.findRequiredView(source, carrefour.com.drive.R.id.next_order_layout_bouton_go_to_my_order, "field 'nBtGoToMyNextOrder' and method 'goToMyOrder'");
    target.nBtGoToMyNextOrder = finder.castView(view, carrefour.com.drive.R.id.next_order_layout_bouton_go_to_my_order, "field 'nBtGoToMyNextOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clickedView
      ) {
        target.goToMyOrder(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners stay on the views.
    target.mStoreName = null;
    target.mLinkPasserEtape = null;
    target.mButtontext = null;
    target.mOrderText = null;
    target.mImgIcoStore = null;
    target.mImgIcoShopping = null;
    target.mProgressBar = null;
    target.nBtGoToMyNextOrder = null;
  }
}
