/*
 * Binds the six views of the level-three catalog fragment from its inflated layout and later
 * clears them. bind fetches each view by resource id with findRequiredView and casts it to the
 * field's type. For the header text view and the banner view, bind also installs a click listener
 * that calls onHeaderClicked or onBannerClicked on the target. unbind nulls exactly the six fields
 * that bind set, so the fragment keeps no view once its view is destroyed.
 */
package carrefour.com.drive.catalog.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import carrefour.com.drive.R;

public class DECatalogLevelThreeFragment$$ViewBinder<T extends DECatalogLevelThreeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the layout. The quoted text names the
    // field, and also the method where one is wired, for that error message.
    view = finder.findRequiredView(source, R.id.home_listview, "field 'mExpandableList'");
    target.mExpandableList = finder.castView(view, R.id.home_listview, "field 'mExpandableList'");
    view = finder.findRequiredView(source, R.id.header_text_view, "field 'mHeaderDETextView' and method 'onHeaderClicked'");
    target.mHeaderDETextView = finder.castView(view, R.id.header_text_view, "field 'mHeaderDETextView'");
    // ButterKnife's debouncing listener drops further clicks until the pending one has been
    // handled, which limits repeated header taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onHeaderClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.header_catalog_view, "field 'mHeaderView' and method 'onBannerClicked'");
    target.mHeaderView = finder.castView(view, R.id.header_catalog_view, "field 'mHeaderView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBannerClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.catalog_item_default_view_header, "field 'mHeaderDefaultView'");
    // The field is declared as a plain View, so it is assigned without a cast.
    target.mHeaderDefaultView = view;
    view = finder.findRequiredView(source, R.id.catalog_item_detext_view, "field 'mHeaderText'");
    target.mHeaderText = finder.castView(view, R.id.catalog_item_detext_view, "field 'mHeaderText'");
    view = finder.findRequiredView(source, R.id.catalog_item_image_view, "field 'mHeaderImg'");
    target.mHeaderImg = finder.castView(view, R.id.catalog_item_image_view, "field 'mHeaderImg'");
  }

  @Override public void unbind(T target) {
    target.mExpandableList = null;
    target.mHeaderDETextView = null;
    target.mHeaderView = null;
    target.mHeaderDefaultView = null;
    target.mHeaderText = null;
    target.mHeaderImg = null;
  }
}
