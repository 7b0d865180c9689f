/*
 * Connects the view fields and click handlers of TabStoreLocatorMapActivity to the views of its
 * inflated layout, and later clears those fields. bind looks up each id with the ButterKnife
 * Finder's findRequiredView, converts it to the field's declared type with castView, and stores it
 * on the target. Four of the views also get a DebouncingOnClickListener that forwards the click to
 * an activity method. unbind sets every field that bind filled back to null, but it leaves the
 * click listeners attached to the views. bind can only run after the layout is set on the source,
 * because findRequiredView raises an error for any id it cannot find.
 */
package carrefour.com.drive.storelocator.ui.activities;

import android.view.View;

import butterknife.ButterKnife;

/**
 * The type parameter accepts TabStoreLocatorMapActivity or any subclass, and the fields are
 * written through T. The activity's fields therefore need at least package visibility, which they
 * have.
 */
public class TabStoreLocatorMapActivity$$ViewBinder<T extends TabStoreLocatorMapActivity>
    implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the finder searches. When the activity calls ButterKnife.bind(this),
   * source is the activity itself, and target is the same object.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string appears only in error messages: findRequiredView uses it when the id
    // is missing, and castView uses it when the view does not match the field's type.
    view = finder.findRequiredView(source, carrefour.com.drive.R.id.progress_bar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, carrefour.com.drive.R.id.progress_bar, "field 'mProgressBar'");
    view = finder.findRequiredView(source, carrefour.com.drive.R.id.storelocatore_map_liste_res, "field 'mListView'");
    target.mListView = finder.castView(view, carrefour.com.drive.R.id.storelocatore_map_liste_res, "field 'mListView'");
    // mRootView is declared as a plain View, so no cast is needed. The activity later uses it as
    // the anchor for Snackbars and as the source of its Resources.
    view = finder.findRequiredView(source, carrefour.com.drive.R.id.map_root, "field 'mRootView'");
    target.mRootView = view;
    view = finder.findRequiredView(source, carrefour.com.drive.R.id.mf_storelocator_city_edt, "field 'mEdtSearch'");
    target.mEdtSearch = finder.castView(view, carrefour.com.drive.R.id.mf_storelocator_city_edt, "field 'mEdtSearch'");
    view = finder.findRequiredView(source, carrefour.com.drive.R.id.layout_detail_store, "field 'mLayoutDetailStore'");
    target.mLayoutDetailStore = finder.castView(view, carrefour.com.drive.R.id.layout_detail_store, "field 'mLayoutDetailStore'");
    view = finder.findRequiredView(source, carrefour.com.drive.R.id.fragment_container_suggestion, "field 'mFragmentSuggestion'");
    target.mFragmentSuggestion = finder.castView(view, carrefour.com.drive.R.id.fragment_container_suggestion, "field 'mFragmentSuggestion'");
    // mMapLayout is also a plain View. The map fragment sits under this id, and the activity reads
    // its height to compute the zoom level.
    view = finder.findRequiredView(source, carrefour.com.drive.R.id.mapContainerLayout, "field 'mMapLayout'");
    target.mMapLayout = view;
    view = finder.findRequiredView(source, carrefour.com.drive.R.id.storelocator_layout_distance, "field 'mHeaderLayout'");
    target.mHeaderLayout = finder.castView(view, carrefour.com.drive.R.id.storelocator_layout_distance, "field 'mHeaderLayout'");
    // One lookup serves two bindings here, the field mButtonSelectedStore and the click method
    // chooseThisStore. That is why the description names both.
    view = finder.findRequiredView(source, carrefour.com.drive.R.id.storelocatore_layout_bouton_reserve_slot, "field 'mButtonSelectedStore' and method 'chooseThisStore'");
    target.mButtonSelectedStore = finder.castView(view, carrefour.com.drive.R.id.storelocatore_layout_bouton_reserve_slot, "field 'mButtonSelectedStore'");
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // processed. This stops a quick double tap from posting the store selection twice.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // chooseThisStore takes no argument, so the clicked view p0 is not passed on.
        target.chooseThisStore();
      }
    });
    // From here on, each view is again bound to a field only, with no listener attached.
    view = finder.findRequiredView(source, carrefour.com.drive.R.id.storelocatore_layout_store_close, "field 'mLayoutStoreClose'");
    target.mLayoutStoreClose = finder.castView(view, carrefour.com.drive.R.id.storelocatore_layout_store_close, "field 'mLayoutStoreClose'");
    view = finder.findRequiredView(source, carrefour.com.drive.R.id.map_search_bar, "field 'mLayoutSearchBar'");
    target.mLayoutSearchBar = view;
    view = finder.findRequiredView(source, carrefour.com.drive.R.id.storelocator_layout_etat_store, "field 'mLayoutEtatStore'");
    target.mLayoutEtatStore = finder.castView(view, carrefour.com.drive.R.id.storelocator_layout_etat_store, "field 'mLayoutEtatStore'");
    view = finder.findRequiredView(source, carrefour.com.drive.R.id.storelocator_layout_store_name, "field 'mLayoutStoreName'");
    target.mLayoutStoreName = finder.castView(view, carrefour.com.drive.R.id.storelocator_layout_store_name, "field 'mLayoutStoreName'");
    view = finder.findRequiredView(source, carrefour.com.drive.R.id.storelocator_layout_slot, "field 'mLayoutNextSlot'");
    target.mLayoutNextSlot = finder.castView(view, carrefour.com.drive.R.id.storelocator_layout_slot, "field 'mLayoutNextSlot'");
    view = finder.findRequiredView(source, carrefour.com.drive.R.id.storelocator_layout_type_retrait, "field 'mLayoutTypeRetrait'");
    target.mLayoutTypeRetrait = finder.castView(view, carrefour.com.drive.R.id.storelocator_layout_type_retrait, "field 'mLayoutTypeRetrait'");
    view = finder.findRequiredView(source, carrefour.com.drive.R.id.layout_min_order, "field 'mLayoutMinOrder'");
    target.mLayoutMinOrder = finder.castView(view, carrefour.com.drive.R.id.layout_min_order, "field 'mLayoutMinOrder'");
    view = finder.findRequiredView(source, carrefour.com.drive.R.id.storelocatore_avert_open, "field 'mTextAvertOpen'");
    target.mTextAvertOpen = finder.castView(view, carrefour.com.drive.R.id.storelocatore_avert_open, "field 'mTextAvertOpen'");
    view = finder.findRequiredView(source, carrefour.com.drive.R.id.storelocatore_txt_type_retrait, "field 'mTextTypeRetrait'");
    target.mTextTypeRetrait = finder.castView(view, carrefour.com.drive.R.id.storelocatore_txt_type_retrait, "field 'mTextTypeRetrait'");
    view = finder.findRequiredView(source, carrefour.com.drive.R.id.storelocatore_distance, "field 'mTextDistance'");
    target.mTextDistance = finder.castView(view, carrefour.com.drive.R.id.storelocatore_distance, "field 'mTextDistance'");
    view = finder.findRequiredView(source, carrefour.com.drive.R.id.storelocaore_txt_etat_store_prochainement, "field 'mTextEtatStoreProch'");
    target.mTextEtatStoreProch = finder.castView(view, carrefour.com.drive.R.id.storelocaore_txt_etat_store_prochainement, "field 'mTextEtatStoreProch'");
    view = finder.findRequiredView(source, carrefour.com.drive.R.id.storelocaore_txt_etat_store_new, "field 'mTextEtatStoreNew'");
    target.mTextEtatStoreNew = finder.castView(view, carrefour.com.drive.R.id.storelocaore_txt_etat_store_new, "field 'mTextEtatStoreNew'");
    view = finder.findRequiredView(source, carrefour.com.drive.R.id.storelocatore_txt_store, "field 'mStoreName'");
    target.mStoreName = finder.castView(view, carrefour.com.drive.R.id.storelocatore_txt_store, "field 'mStoreName'");
    view = finder.findRequiredView(source, carrefour.com.drive.R.id.storelocatore_store_address, "field 'mStoreAddress'");
    target.mStoreAddress = finder.castView(view, carrefour.com.drive.R.id.storelocatore_store_address, "field 'mStoreAddress'");
    view = finder.findRequiredView(source, carrefour.com.drive.R.id.storelocatore_store_telephone, "field 'mStorePhone'");
    target.mStorePhone = finder.castView(view, carrefour.com.drive.R.id.storelocatore_store_telephone, "field 'mStorePhone'");
    view = finder.findRequiredView(source, carrefour.com.drive.R.id.storelocatore_store_horaires, "field 'mStoreHoraires'");
    target.mStoreHoraires = finder.castView(view, carrefour.com.drive.R.id.storelocatore_store_horaires, "field 'mStoreHoraires'");
    view = finder.findRequiredView(source, carrefour.com.drive.R.id.storelocatore_txt_minimum_commande, "field 'mStoreMinimumOrder'");
    target.mStoreMinimumOrder = finder.castView(view, carrefour.com.drive.R.id.storelocatore_txt_minimum_commande, "field 'mStoreMinimumOrder'");
    view = finder.findRequiredView(source, carrefour.com.drive.R.id.storelocatore_txt_slot, "field 'mStoreNextSlot'");
    target.mStoreNextSlot = finder.castView(view, carrefour.com.drive.R.id.storelocatore_txt_slot, "field 'mStoreNextSlot'");
    view = finder.findRequiredView(source, carrefour.com.drive.R.id.storelocatore_store_title_horaire, "field 'mTxtTilteHoraires'");
    target.mTxtTilteHoraires = finder.castView(view, carrefour.com.drive.R.id.storelocatore_store_title_horaire, "field 'mTxtTilteHoraires'");
    view = finder.findRequiredView(source, carrefour.com.drive.R.id.storelocatore_img_ico_type_retrait, "field 'mImgTypeRetrait'");
    target.mImgTypeRetrait = finder.castView(view, carrefour.com.drive.R.id.storelocatore_img_ico_type_retrait, "field 'mImgTypeRetrait'");
    view = finder.findRequiredView(source, carrefour.com.drive.R.id.storelocatore_img_ico_carrefour, "field 'mImgIcoStore'");
    target.mImgIcoStore = finder.castView(view, carrefour.com.drive.R.id.storelocatore_img_ico_carrefour, "field 'mImgIcoStore'");
    view = finder.findRequiredView(source, carrefour.com.drive.R.id.progress_bar_detail, "field 'mProgressBarDetail'");
    target.mProgressBarDetail = finder.castView(view, carrefour.com.drive.R.id.progress_bar_detail, "field 'mProgressBarDetail'");
    view = finder.findRequiredView(source, carrefour.com.drive.R.id.back_button, "field 'mBack'");
    target.mBack = finder.castView(view, carrefour.com.drive.R.id.back_button, "field 'mBack'");
    // The bar's back button is bound both to mBackButton and to backButtonClicked.
    // backButtonClicked finishes the activity, whereas the mBack arrow bound just above only
    // closes the detail panel.
    view = finder.findRequiredView(source, carrefour.com.drive.R.id.back_button_bar, "field 'mBackButton' and method 'backButtonClicked'");
    target.mBackButton = finder.castView(view, carrefour.com.drive.R.id.back_button_bar, "field 'mBackButton'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.backButtonClicked();
      }
    });
    // bt_img_geoloc has no field, only a click method. unbind therefore has nothing to clear for
    // it, and the view stays referenced only through the layout.
    view = finder.findRequiredView(source, carrefour.com.drive.R.id.bt_img_geoloc, "method 'geotagMe'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // geotagMe receives the clicked view, unlike the other three handlers, which take no
        // arguments.
        target.geotagMe(p0);
      }
    });
    // The clear-text button is likewise bound only to a method. onCrossBtnClicked resets the
    // search through the presenter.
    view = finder.findRequiredView(source, carrefour.com.drive.R.id.mf_storelocator_city_clear_img_btn, "method 'onCrossBtnClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onCrossBtnClicked();
      }
    });
  }

  /**
   * Nulls every field that bind assigned, so the activity holds no view references once it is
   * unbound. The listeners set in bind remain on the views themselves.
   */
  @Override public void unbind(T target) {
    target.mProgressBar = null;
    target.mListView = null;
    target.mRootView = null;
    target.mEdtSearch = null;
    target.mLayoutDetailStore = null;
    target.mFragmentSuggestion = null;
    target.mMapLayout = null;
    target.mHeaderLayout = null;
    target.mButtonSelectedStore = null;
    target.mLayoutStoreClose = null;
    target.mLayoutSearchBar = null;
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
    target.mProgressBarDetail = null;
    target.mBack = null;
    target.mBackButton = null;
  }
}
