/*
 * Connects TabStoreLocatorSlotActivity's view fields and click handlers to the views of its
 * layout. bind looks up each view by ID in the source and stores it, cast to the field's type, on
 * the target. It then attaches debounced click listeners that forward taps to the activity's
 * handler methods. unbind clears every field that bind set, so the activity must not touch those
 * views afterwards.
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

public class TabStoreLocatorSlotActivity$$ViewBinder<T extends TabStoreLocatorSlotActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the ID is absent, and the quoted
    // description names the field in that error message.
    view = finder.findRequiredView(source, R.id.storelocator_txt_store_name, "field 'mStoreName'");
    target.mStoreName = finder.castView(view, R.id.storelocator_txt_store_name, "field 'mStoreName'");
    // The description names both a field and a method because this one view feeds both, and the
    // same view reference is reused for the listener below.
    view = finder.findRequiredView(source, R.id.storelocator_txt_link_change_store, "field 'mLinkChangeStore' and method 'onChangeStore'");
    target.mLinkChangeStore = finder.castView(view, R.id.storelocator_txt_link_change_store, "field 'mLinkChangeStore'");
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a burst of taps triggers
    // onChangeStore once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onChangeStore(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.storelocator_edt_creneau, "field 'mEditTextSlot' and method 'showSlotPicker'");
    target.mEditTextSlot = finder.castView(view, R.id.storelocator_edt_creneau, "field 'mEditTextSlot'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        // showSlotPicker takes no argument, so unlike the other handlers the clicked view is not
        // passed on.
        target.showSlotPicker();
      }
    });
    view = finder.findRequiredView(source, R.id.storelocator_txt_link, "field 'mLinkPasserEtape' and method 'nextStep'");
    target.mLinkPasserEtape = finder.castView(view, R.id.storelocator_txt_link, "field 'mLinkPasserEtape'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.nextStep(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.storelocatore_layout_bouton_cancel_slot, "field 'mBtCancelSlot' and method 'cancel'");
    target.mBtCancelSlot = finder.castView(view, R.id.storelocatore_layout_bouton_cancel_slot, "field 'mBtCancelSlot'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.cancel(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.storelocator_img_logo_drive, "field 'mImgIcoStore'");
    target.mImgIcoStore = finder.castView(view, R.id.storelocator_img_logo_drive, "field 'mImgIcoStore'");
    view = finder.findRequiredView(source, R.id.storelocator_background_img, "field 'mImgBg'");
    target.mImgBg = finder.castView(view, R.id.storelocator_background_img, "field 'mImgBg'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progress_bar, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.storelocatore_layout_bouton_reserve_slot, "field 'mBtSaveSlot' and method 'onSelectedSlot'");
    target.mBtSaveSlot = finder.castView(view, R.id.storelocatore_layout_bouton_reserve_slot, "field 'mBtSaveSlot'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onSelectedSlot(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.slot_root, "field 'mRootView'");
    // The root is kept as a plain View, so no cast is needed; the activity anchors its Snackbar
    // errors on it.
    target.mRootView = view;
  }

  @Override
  public void unbind(T target) {
    // Clears the same ten fields bind assigned; the click listeners set on the views are left in
    // place.
    target.mStoreName = null;
    target.mLinkChangeStore = null;
    target.mEditTextSlot = null;
    target.mLinkPasserEtape = null;
    target.mBtCancelSlot = null;
    target.mImgIcoStore = null;
    target.mImgBg = null;
    target.mProgressBar = null;
    target.mBtSaveSlot = null;
    target.mRootView = null;
  }
}
