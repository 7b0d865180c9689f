/*
 * Binds and clears the map fragment's three view fields from a root view. bind looks up each id as
 * required. It casts the progress bar and the info panel to their field types, while the map
 * container is kept as a plain View. unbind sets all three fields back to null.
 */
package carrefour.com.drive.storelocator.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import carrefour.com.drive.R;

public class DEStoreLocatorMapFragment$$ViewBinder<T extends DEStoreLocatorMapFragment> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progress_bar, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.storelocatore_info_store_map_marker, "field 'layoutInfoMarker'");
    target.layoutInfoMarker = finder.castView(view, R.id.storelocatore_info_store_map_marker, "field 'layoutInfoMarker'");
    view = finder.findRequiredView(source, R.id.mapContainerLayout, "field 'mMapLayout'");
    target.mMapLayout = view;
  }

  @Override public void unbind(T target) {
    target.mProgressBar = null;
    target.layoutInfoMarker = null;
    target.mMapLayout = null;
  }
}
