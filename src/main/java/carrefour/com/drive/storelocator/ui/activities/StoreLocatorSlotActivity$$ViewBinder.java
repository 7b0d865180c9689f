/*
 * Attaches the views of the slot screen to StoreLocatorSlotActivity's fields and wires five of
 * them to the activity's click handlers. The change-store link calls onChangeStore and the slot
 * field calls showSlotPicker. The skip link calls nextStep, the cancel button calls cancel and the
 * reserve button calls onSelectedSlot. Each view is found by id through findRequiredView and cast
 * to the field's type. The quoted text names the field, or the field and method, in the failure
 * raised when a view is missing. unbind sets all nine fields to null but leaves the click
 * listeners on the views.
 */
package carrefour.com.drive.storelocator.ui.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import carrefour.com.drive.R;
import carrefour.com.drive.widget.DEEditText;
import carrefour.com.drive.widget.DETextView;

public class StoreLocatorSlotActivity$$ViewBinder<T extends carrefour.com.drive.storelocator.ui.activities.StoreLocatorSlotActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each listener is attached to the view found just
    // before it.
    View view;
    view = finder.findRequiredView(source, R.id.storelocator_txt_store_name, "field 'mStoreName'");
    target.mStoreName = finder.castView(view, R.id.storelocator_txt_store_name, "field 'mStoreName'");
    view = finder.findRequiredView(source, R.id.storelocator_txt_link_change_store, "field 'mLinkChangeStore' and method 'onChangeStore'");
    target.mLinkChangeStore = finder.castView(view, R.id.storelocator_txt_link_change_store, "field 'mLinkChangeStore'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so one tap cannot
    // call onChangeStore twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        // The clicked view is passed on to the handler.
        target.onChangeStore(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.storelocator_edt_creneau, "field 'mEditTextSlot' and method 'showSlotPicker'");
    target.mEditTextSlot = finder.castView(view, R.id.storelocator_edt_creneau, "field 'mEditTextSlot'");
    // This handler takes no view argument, so showSlotPicker is called without the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.showSlotPicker();
      }
    });
    view = finder.findRequiredView(source, R.id.storelocator_txt_link, "field 'mLinkPasserEtape' and method 'nextStep'");
    target.mLinkPasserEtape = finder.castView(view, R.id.storelocator_txt_link, "field 'mLinkPasserEtape'");
    // Tapping the skip link calls nextStep, which hands control to the presenter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.nextStep(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.storelocatore_layout_bouton_cancel_slot, "field 'mBtCancelSlot' and method 'cancel'");
    target.mBtCancelSlot = finder.castView(view, R.id.storelocatore_layout_bouton_cancel_slot, "field 'mBtCancelSlot'");
    // Cancel finishes the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.cancel(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.storelocator_img_logo_drive, "field 'mImgIcoStore'");
    target.mImgIcoStore = finder.castView(view, R.id.storelocator_img_logo_drive, "field 'mImgIcoStore'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progress_bar, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.storelocatore_layout_bouton_reserve_slot, "field 'mBtSaveSlot' and method 'onSelectedSlot'");
    target.mBtSaveSlot = finder.castView(view, R.id.storelocatore_layout_bouton_reserve_slot, "field 'mBtSaveSlot'");
    // The reserve button sends the chosen slot to the presenter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onSelectedSlot(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.slot_root, "field 'mRootView'");
    // No cast is needed, because mRootView is declared as a plain View.
    target.mRootView = view;
  }

  @Override
  public void unbind(T target) {
    // Nulls all nine bound fields in the same order bind filled them.
    target.mStoreName = null;
    target.mLinkChangeStore = null;
    target.mEditTextSlot = null;
    target.mLinkPasserEtape = null;
    target.mBtCancelSlot = null;
    target.mImgIcoStore = null;
    target.mProgressBar = null;
    target.mBtSaveSlot = null;
    target.mRootView = null;
  }
}
