/*
 * Binds the six views of the level-two catalog fragment from its layout by resource id and clears
 * them again on unbind. bind fetches each view with findRequiredView and casts it to the field's
 * type. For the banner alone, it installs a debouncing click listener that calls onBannerClicked.
 * unbind nulls exactly the fields bind set, including the progress bar.
 */
package carrefour.com.drive.catalog.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import carrefour.com.drive.R;

public class DECatalogLevelTwoFragment$$ViewBinder<T extends DECatalogLevelTwoFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.home_listview, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.home_listview, "field 'mListView'");
    // The quoted text names both the field and the click method so that a missing view is reported
    // against both.
    view = finder.findRequiredView(source, R.id.header_catalog_view, "field 'mHeaderView' and method 'onBannerClicked'");
    target.mHeaderView = finder.castView(view, R.id.header_catalog_view, "field 'mHeaderView'");
    // Debouncing drops further banner clicks until the pending one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBannerClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.product_progress_bar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.product_progress_bar, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.catalog_item_default_view_header, "field 'mHeaderDefaultView'");
    // The field is a plain View, so no cast is needed.
    target.mHeaderDefaultView = view;
    view = finder.findRequiredView(source, R.id.catalog_item_detext_view, "field 'mHeaderText'");
    target.mHeaderText = finder.castView(view, R.id.catalog_item_detext_view, "field 'mHeaderText'");
    view = finder.findRequiredView(source, R.id.catalog_item_image_view, "field 'mHeaderImg'");
    target.mHeaderImg = finder.castView(view, R.id.catalog_item_image_view, "field 'mHeaderImg'");
  }

  @Override public void unbind(T target) {
    target.mListView = null;
    target.mHeaderView = null;
    target.mProgressBar = null;
    target.mHeaderDefaultView = null;
    target.mHeaderText = null;
    target.mHeaderImg = null;
  }
}
