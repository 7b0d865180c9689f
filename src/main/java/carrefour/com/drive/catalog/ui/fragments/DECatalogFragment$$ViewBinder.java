/*
 * Looks up the four views of a catalog root layout by id and casts them into the fragment's
 * package-visible fields. Clicks on the scan header are routed to onScanClicked. unbind sets those
 * fields back to null, which is why the fragment checks them for null once its view is gone.
 */
package carrefour.com.drive.catalog.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import carrefour.com.drive.R;

/**
 * Binds the list, progress bar, scan header and header text of the catalog root layouts (also used
 * for TabDECatalogFragment, which has no binder of its own).
 */
public class DECatalogFragment$$ViewBinder<T extends DECatalogFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing and names the field in the message, so every
    // layout bound here must have all four ids.
    view = finder.findRequiredView(source, R.id.home_listview, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.home_listview, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.product_progress_bar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.product_progress_bar, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.catalog_scan_header, "field 'mScanHeader' and method 'onScanClicked'");
    target.mScanHeader = view;
    // The debouncing listener drops clicks that follow closely on an accepted one, so a double tap
    // opens the scanner once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onScanClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.header_text_view, "field 'mHeaderText'");
    target.mHeaderText = finder.castView(view, R.id.header_text_view, "field 'mHeaderText'");
  }

  @Override public void unbind(T target) {
    target.mListView = null;
    target.mProgressBar = null;
    target.mScanHeader = null;
    target.mHeaderText = null;
  }
}
