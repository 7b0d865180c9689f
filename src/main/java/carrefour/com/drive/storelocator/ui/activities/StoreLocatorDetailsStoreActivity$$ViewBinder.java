/*
 * Connects the store-details screen's views to the activity's fields and attaches its click
 * handlers, then clears those fields again on unbind. bind looks up each view by resource id in
 * the source, casts it to the field's declared type and assigns it to the target. Three views also
 * get a DebouncingOnClickListener that forwards taps to chooseThisStore, callStore or
 * backButtonclicked on the target. unbind nulls every field that bind assigned and leaves the
 * listeners on the views, so the fields are usable only between a bind and the next unbind.
 */
package carrefour.com.drive.storelocator.ui.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import carrefour.com.drive.R;
import carrefour.com.drive.widget.DETextView;

/**
 * T is bounded by the activity class so the binder can assign the activity's package-private
 * fields directly, without reflection.
 */
public class StoreLocatorDetailsStoreActivity$$ViewBinder<T extends carrefour.com.drive.storelocator.ui.activities.StoreLocatorDetailsStoreActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so each id must exist in the source layout. The
   * description string names the field or method that depends on that view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener must be attached right after its own
    // lookup and before view is reassigned.
    View view;
    view = finder.findRequiredView(source, R.id.storelocator_layout_distance, "field 'mHeaderLayout'");
    target.mHeaderLayout = finder.castView(view, R.id.storelocator_layout_distance, "field 'mHeaderLayout'");
    // This view backs both a field and a click method, so its description names both.
    view = finder.findRequiredView(source, R.id.storelocatore_layout_bouton_reserve_slot, "field 'mButtonSelectedStore' and method 'chooseThisStore'");
    target.mButtonSelectedStore = finder.castView(view, R.id.storelocatore_layout_bouton_reserve_slot, "field 'mButtonSelectedStore'");
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap does
    // not choose the store twice.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(
            View p0
          ) {
            // The clicked view is passed through because chooseThisStore takes a View parameter.
            target.chooseThisStore(p0);
          }
        });
    view = finder.findRequiredView(source, R.id.storelocatore_layout_store_close, "field 'mLayoutStoreClose'");
    target.mLayoutStoreClose = finder.castView(view, R.id.storelocatore_layout_store_close, "field 'mLayoutStoreClose'");
    view = finder.findRequiredView(source, R.id.storelocator_layout_etat_store, "field 'mLayoutEtatStore'");
    target.mLayoutEtatStore = finder.castView(view, R.id.storelocator_layout_etat_store, "field 'mLayoutEtatStore'");
    view = finder.findRequiredView(source, R.id.storelocator_layout_store_name, "field 'mLayoutStoreName'");
    target.mLayoutStoreName = finder.castView(view, R.id.storelocator_layout_store_name, "field 'mLayoutStoreName'");
    view = finder.findRequiredView(source, R.id.storelocator_layout_slot, "field 'mLayoutNextSlot'");
    target.mLayoutNextSlot = finder.castView(view, R.id.storelocator_layout_slot, "field 'mLayoutNextSlot'");
    view = finder.findRequiredView(source, R.id.storelocator_layout_type_retrait, "field 'mLayoutTypeRetrait'");
    target.mLayoutTypeRetrait = finder.castView(view, R.id.storelocator_layout_type_retrait, "field 'mLayoutTypeRetrait'");
    view = finder.findRequiredView(source, R.id.layout_min_order, "field 'mLayoutMinOrder'");
    target.mLayoutMinOrder = finder.castView(view, R.id.layout_min_order, "field 'mLayoutMinOrder'");
    view = finder.findRequiredView(source, R.id.storelocatore_avert_open, "field 'mTextAvertOpen'");
    target.mTextAvertOpen = finder.castView(view, R.id.storelocatore_avert_open, "field 'mTextAvertOpen'");
    view = finder.findRequiredView(source, R.id.storelocatore_txt_type_retrait, "field 'mTextTypeRetrait'");
    target.mTextTypeRetrait = finder.castView(view, R.id.storelocatore_txt_type_retrait, "field 'mTextTypeRetrait'");
    view = finder.findRequiredView(source, R.id.storelocatore_distance, "field 'mTextDistance'");
    target.mTextDistance = finder.castView(view, R.id.storelocatore_distance, "field 'mTextDistance'");
    view = finder.findRequiredView(source, R.id.storelocaore_txt_etat_store_prochainement, "field 'mTextEtatStoreProch'");
    target.mTextEtatStoreProch = finder.castView(view, R.id.storelocaore_txt_etat_store_prochainement, "field 'mTextEtatStoreProch'");
    view = finder.findRequiredView(source, R.id.storelocaore_txt_etat_store_new, "field 'mTextEtatStoreNew'");
    target.mTextEtatStoreNew = finder.castView(view, R.id.storelocaore_txt_etat_store_new, "field 'mTextEtatStoreNew'");
    view = finder.findRequiredView(source, R.id.storelocatore_txt_store, "field 'mStoreName'");
    target.mStoreName = finder.castView(view, R.id.storelocatore_txt_store, "field 'mStoreName'");
    view = finder.findRequiredView(source, R.id.storelocatore_store_address, "field 'mStoreAddress'");
    target.mStoreAddress = finder.castView(view, R.id.storelocatore_store_address, "field 'mStoreAddress'");
    // The phone text is both a field and the trigger for the call dialog.
    view = finder.findRequiredView(source, R.id.storelocatore_store_telephone, "field 'mStorePhone' and method 'callStore'");
    target.mStorePhone = finder.castView(view, R.id.storelocatore_store_telephone, "field 'mStorePhone'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(
            View p0
          ) {
            // Tapping the phone number forwards to callStore, which opens the confirmation dialog.
            target.callStore(p0);
          }
        });
    view = finder.findRequiredView(source, R.id.storelocatore_store_horaires, "field 'mStoreHoraires'");
    target.mStoreHoraires = finder.castView(view, R.id.storelocatore_store_horaires, "field 'mStoreHoraires'");
    view = finder.findRequiredView(source, R.id.storelocatore_txt_minimum_commande, "field 'mStoreMinimumOrder'");
    target.mStoreMinimumOrder = finder.castView(view, R.id.storelocatore_txt_minimum_commande, "field 'mStoreMinimumOrder'");
    view = finder.findRequiredView(source, R.id.storelocatore_txt_slot, "field 'mStoreNextSlot'");
    target.mStoreNextSlot = finder.castView(view, R.id.storelocatore_txt_slot, "field 'mStoreNextSlot'");
    view = finder.findRequiredView(source, R.id.storelocatore_store_title_horaire, "field 'mTxtTilteHoraires'");
    target.mTxtTilteHoraires = finder.castView(view, R.id.storelocatore_store_title_horaire, "field 'mTxtTilteHoraires'");
    view = finder.findRequiredView(source, R.id.storelocatore_img_ico_type_retrait, "field 'mImgTypeRetrait'");
    target.mImgTypeRetrait = finder.castView(view, R.id.storelocatore_img_ico_type_retrait, "field 'mImgTypeRetrait'");
    view = finder.findRequiredView(source, R.id.storelocatore_img_ico_carrefour, "field 'mImgIcoStore'");
    target.mImgIcoStore = finder.castView(view, R.id.storelocatore_img_ico_carrefour, "field 'mImgIcoStore'");
    view = finder.findRequiredView(source, R.id.progress_bar_detail, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progress_bar_detail, "field 'mProgressBar'");
    // mRootView is declared as a plain View, so it is assigned without a cast. The activity
    // anchors its Snackbar on it.
    view = finder.findRequiredView(source, R.id.detail_store_root, "field 'mRootView'");
    target.mRootView = view;
    // The back button is bound only for its click and is not stored in any field.
    view = finder.findRequiredView(source, R.id.back_button, "method 'backButtonclicked'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(
            View p0
          ) {
            // backButtonclicked takes no argument, so p0 is not forwarded.
            target.backButtonclicked();
          }
        });
  }

  /**
   * Nulls the same fields that bind set, in the same order, so the target stops referencing the
   * views. Listeners set during bind are not removed.
   */
  @Override public void unbind(T target) {
    target.mHeaderLayout = null;
    target.mButtonSelectedStore = null;
    target.mLayoutStoreClose = null;
    target.mLayoutEtatStore = null;
    target.mLayoutStoreName = null;
    target.mLayoutNextSlot = null;
    target.mLayoutTypeRetrait = null;
    target.mLayoutMinOrder = null;
    target.mTextAvertOpen = null;
    target.mTextTypeRetrait = null;
    target.mTextDistance = null;
    target.mTextEtatStoreProch = null;
    target.mTextEtatStoreNew = null;
    target.mStoreName = null;
    target.mStoreAddress = null;
    target.mStorePhone = null;
    target.mStoreHoraires = null;
    target.mStoreMinimumOrder = null;
    target.mStoreNextSlot = null;
    target.mTxtTilteHoraires = null;
    target.mImgTypeRetrait = null;
    target.mImgIcoStore = null;
    target.mProgressBar = null;
    target.mRootView = null;
  }
}
