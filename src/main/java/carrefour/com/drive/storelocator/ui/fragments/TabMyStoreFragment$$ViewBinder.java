/*
 * Connects the fragment's view fields and click handlers to the inflated layout, after the parent
 * binder has handled the inherited ones. bind looks up each required view by id, casts it into the
 * matching field, and attaches click listeners that forward to the fragment. unbind only nulls the
 * six fields again.
 */
package carrefour.com.drive.storelocator.ui.fragments;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import carrefour.com.drive.R;
import carrefour.com.drive.widget.DETextView;

public class TabMyStoreFragment$$ViewBinder<T extends TabMyStoreFragment> extends DEStoreFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Parent bindings run first, so inherited fields exist before these are set.
    super.bind(finder, target, source);

    View view;
    // A required lookup fails with the quoted description when the id is missing from the layout,
    // so every id here must exist in the inflated view.
    view = finder.findRequiredView(source, R.id.link_change_slot, "field 'mLinkChangeSlot' and method 'onChangeSlot'");
    target.mLinkChangeSlot = finder.castView(view, R.id.link_change_slot, "field 'mLinkChangeSlot'");
    // The debouncing listener drops repeated clicks that arrive before the previous one is
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onChangeSlot(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.storelocator_txt_slot_detail, "field 'mSlotValue'");
    target.mSlotValue = finder.castView(view, R.id.storelocator_txt_slot_detail, "field 'mSlotValue'");
    view = finder.findRequiredView(source, R.id.storelocatore_txt_type_retrait, "field 'mTypeRetrait'");
    target.mTypeRetrait = finder.castView(view, R.id.storelocatore_txt_type_retrait, "field 'mTypeRetrait'");
    view = finder.findRequiredView(source, R.id.storelocatore_img_ico_type_retrait, "field 'mImgTypeRetrait'");
    target.mImgTypeRetrait = finder.castView(view, R.id.storelocatore_img_ico_type_retrait, "field 'mImgTypeRetrait'");
    view = finder.findRequiredView(source, R.id.storelocatore_store_telephone, "field 'mPhoneTextView'");
    target.mPhoneTextView = finder.castView(view, R.id.storelocatore_store_telephone, "field 'mPhoneTextView'");
    view = finder.findRequiredView(source, R.id.titleSlot, "field 'mTitleSlot'");
    target.mTitleSlot = finder.castView(view, R.id.titleSlot, "field 'mTitleSlot'");
    // This view and the next only get click handlers; no field keeps a reference to them.
    view = finder.findRequiredView(source, R.id.store_y_aller_txt, "method 'gotToMyStore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.gotToMyStore(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.storelocator_txt_link_change_store_lyt, "method 'onChangeStore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onChangeStore(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    // Listeners attached in bind stay on the views; only the field references are released.
    target.mLinkChangeSlot = null;
    target.mSlotValue = null;
    target.mTypeRetrait = null;
    target.mImgTypeRetrait = null;
    target.mPhoneTextView = null;
    target.mTitleSlot = null;
  }
}
