/*
 * Connects StoreLocatorActivity's fields to the views in its layout and routes clicks on six of
 * those views to the activity's handler methods. bind looks up each view by id, casts it to the
 * field's type and attaches a debouncing click listener where a handler exists. unbind later
 * clears the same nine fields.
 */
package carrefour.com.drive.storelocator.ui.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import carrefour.com.drive.R;

public class StoreLocatorActivity$$ViewBinder<T extends StoreLocatorActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View binding;
    // findRequiredView throws if the id is not found in source, and uses the description string in
    // its message, so each of these views must exist in the layout. This same view is both a field
    // and a click target.
    binding = finder.findRequiredView(source, R.id.storelocator_layout_liste, "field 'mLayoutListe' and method 'btListeClick'");
    target.mLayoutListe = finder.castView(binding, R.id.storelocator_layout_liste, "field 'mLayoutListe'");
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a quick double tap calls the handler only once.
    binding.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btListeClick(p0);
      }
    });
    binding = finder.findRequiredView(source, R.id.storelocator_layout_carte, "field 'mLayoutCarte' and method 'btCarteClick'");
    target.mLayoutCarte = finder.castView(binding, R.id.storelocator_layout_carte, "field 'mLayoutCarte'");
    binding.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btCarteClick(p0);
      }
    });
    binding = finder.findRequiredView(source, R.id.layout_tab_bar, "field 'mBarSearch'");
    target.mBarSearch = finder.castView(binding, R.id.layout_tab_bar, "field 'mBarSearch'");
    binding = finder.findRequiredView(source, R.id.mf_storelocator_city_edt, "field 'mEditTextSearch' and method 'clickEditText'");
    target.mEditTextSearch = finder.castView(binding, R.id.mf_storelocator_city_edt, "field 'mEditTextSearch'");
    binding.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEditText(p0);
      }
    });
    binding = finder.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(binding, R.id.progress_bar, "field 'mProgressBar'");
    binding = finder.findRequiredView(source, R.id.store_locator_root, "field 'mRootView'");
    // No cast is needed here because the field is declared as a plain View.
    target.mRootView = binding;
    binding = finder.findRequiredView(source, R.id.fragment_container_suggestion, "field 'mFragmentSuggestion'");
    target.mFragmentSuggestion = finder.castView(binding, R.id.fragment_container_suggestion, "field 'mFragmentSuggestion'");
    binding = finder.findRequiredView(source, R.id.back_button, "field 'mBackButton' and method 'backButtonClicked'");
    target.mBackButton = finder.castView(binding, R.id.back_button, "field 'mBackButton'");
    binding.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backButtonClicked();
      }
    });
    binding = finder.findRequiredView(source, R.id.pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(binding, R.id.pager, "field 'mViewPager'");
    // The clear and geolocation buttons are looked up only to attach listeners, and the activity
    // keeps no field for them.
    binding = finder.findRequiredView(source, R.id.mf_storelocator_city_clear_img_btn, "method 'onCrossBtnClicked'");
    binding.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onCrossBtnClicked();
      }
    });
    binding = finder.findRequiredView(source, R.id.bt_img_geoloc, "method 'geotagMe'");
    binding.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.geotagMe(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mLayoutListe = null;
    target.mLayoutCarte = null;
    target.mBarSearch = null;
    target.mEditTextSearch = null;
    target.mProgressBar = null;
    target.mRootView = null;
    target.mFragmentSuggestion = null;
    target.mBackButton = null;
    target.mViewPager = null;
  }
}
