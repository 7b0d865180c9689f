/*
 * Shows store search results as markers on a Google map, with an info panel for the tapped store.
 * The presenter is created in onCreateView and drives this view through initMap, showResult,
 * cleanData and setAlreadyInitialize. Results that arrive before the map is ready are kept in
 * fields, and onMapReady draws them; otherwise showResult draws them at once. Drawing clears the
 * map, adds the markers, fits the camera around a centre point and the nearest stores, then zooms
 * to a level the presenter derives from the radius handed to it. The alreadyInitialize flag blocks
 * repeat drawing until setAlreadyInitialize clears it.
 */
package carrefour.com.drive.storelocator.ui.fragments;

import android.annotation.TargetApi;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import carrefour.com.drive.R;
import carrefour.com.drive.storelocator.presentation.presenters.StrolocatorMapPresenter;
import carrefour.com.drive.storelocator.presentation.views_interfaces.IDEStoreLocatorMapView;
import carrefour.com.drive.storelocator.ui.custom_views.StoreLocatorStoreListeCustomView;
import carrefour.com.drive.storelocator.utils.DEStoreLocatorUtils;
import carrefour.com.drive.utils.MarkerUtils;
import carrefour.com.drive.widget.OnSwipeTouchListener;
import carrefour.module_storelocator.model.dao.SLStore;

import com.cysanex.utils.LogUtils;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DEStoreLocatorMapFragment extends Fragment implements IDEStoreLocatorMapView, GoogleMap.OnInfoWindowClickListener, OnMapReadyCallback {
    private static final String TAG = DEStoreLocatorMapFragment.class.getSimpleName();
    SupportMapFragment mMapFragment;
    @Bind(R.id.storelocatore_info_store_map_marker)
    StoreLocatorStoreListeCustomView layoutInfoMarker;
    @Bind(R.id.progress_bar)
    ProgressBar mProgressBar;
    @Bind(R.id.mapContainerLayout)
    View mMapLayout;
    private View mRootView = null;
    /**
     * Maps each drawn marker to its store. It is rebuilt on every draw, and setZoom replaces it
     * with the map returned by sortByValues.
     */
    private HashMap<Marker, SLStore> mMarkerInfo;
    private GoogleMap mShopsMap;
    private List<SLStore> mResults = null;
    /**
     * Set true only after markers are placed. While it is true, showResult only hides the progress
     * bar and onMapReady draws nothing.
     */
    private boolean alreadyInitialize = false;
    /**
     * Set true in setUpMapMarkers when at least one marker exists; setBounds reads it.
     */
    private boolean onMapFragmentViewReady = false;
    private StrolocatorMapPresenter mPresenter;
    /**
     * Search location and mode are kept so onMapReady can draw with the same arguments that
     * showResult received.
     */
    private Location mSearchLocation = null;
    private boolean mIsResultNearestStore = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.storelocator_map_fragment, container, false);
        ButterKnife.bind(this, mRootView);
        // Views are bound before the presenter is created and told the view exists, so the bound
        // fields are already set by then.
        mPresenter = new StrolocatorMapPresenter(getActivity().getBaseContext(), this);
        mPresenter.onCreateView();

        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (layoutInfoMarker.getVisibility() == View.VISIBLE) {
            layoutInfoMarker.setVisibility(View.GONE);
        }

        // Every resume hides the store info panel.
        layoutInfoMarker.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is notified before ButterKnife clears the bound fields.
        mPresenter.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mShopsMap = googleMap;
        // Draws only results that were delivered before the map was ready and have not been drawn
        // yet.
        if (!isDetached() && mResults != null && !mResults.isEmpty() && !alreadyInitialize) {
            setUpMapIfNeeded(mSearchLocation, mIsResultNearestStore);
        }
    }

    @Override
    public void initMap() {
        // The map fragment is found by the container id in the child fragment manager. getMapAsync
        // later calls back onMapReady on this fragment.
        mMapFragment = ((SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.mapContainerLayout));
        mMapFragment.getMapAsync(this);
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        // Tapping a marker's info window opens the store panel.
        layoutInfoMarker.setVisibility(View.VISIBLE);
    }


    @Override
    public void showProgress() {
        // If the bound field is null but the root view exists, the progress bar is looked up again
        // by id.
        if (mProgressBar == null && mRootView != null) {
            mProgressBar = (ProgressBar) mRootView.findViewById(R.id.progress_bar);
        }
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgress() {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void showResult(List<SLStore> results, Location searchLocation, boolean isResultNearestStore) {
        if (!isDetached()) {
            if (layoutInfoMarker != null) {
                layoutInfoMarker.setVisibility(View.GONE);
            }
            // The progress bar is hidden directly when there is nothing to draw, or by
            // setUpMapMarkers after drawing. If the map is not ready yet, it stays visible until
            // onMapReady draws.
            showProgress();

            mResults = results;
            mSearchLocation = searchLocation;
            mIsResultNearestStore = isResultNearestStore;
            // Null or empty results, or results already drawn, leave the map untouched.
            if ((mResults == null) || (mResults.isEmpty()) || (alreadyInitialize)) {
                hideProgress();
            } else {
                setUpMapIfNeeded(searchLocation, isResultNearestStore);
            }
        }
    }

    @Override
    public void cleanData() {
        // With the results gone, a later onMapReady draws nothing.
        mResults = null;
    }

    @Override
    public void setAlreadyInitialize() {
        // Clears the flag, so the next showResult or onMapReady draws again.
        alreadyInitialize = false;
    }

    /**
     * Set up the {@link com.google.android.gms.maps.GoogleMap} if it's possible to do so.
     */
    private void setUpMapIfNeeded(Location searchLocation, boolean isResultNearestStore) {
        // Before onMapReady nothing is drawn and the progress bar stays visible; onMapReady then
        // draws the results kept by showResult.
        if (mShopsMap != null) {
            // Tapping the map outside a marker hides the store panel.
            mShopsMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                @Override
                public void onMapClick(LatLng latLng) {
                    layoutInfoMarker.setVisibility(View.GONE);
                }
            });
            // The my-location layer is enabled only when manageLocationPermission returns true.
            if (DEStoreLocatorUtils.manageLocationPermission(getActivity().getApplicationContext(), getActivity())) {
                mShopsMap.setMyLocationEnabled(true);
            }
            // Removes the previous markers before the new ones are added.
            mShopsMap.clear();
            if (mResults == null || mResults.size() < 1) {
                MarkerUtils.getInstance().showDefaultLocation(mShopsMap);
            }
            setUpMapMarkers(searchLocation, isResultNearestStore);
        }
    }

    /**
     * Method to change markers list
     */
    private void setUpMapMarkers(Location searchLocation, boolean isResultNearestStore) {
        // Add markers to shops map
        mMarkerInfo = MarkerUtils.getInstance().getMarkers(mShopsMap, getActivity(), mResults);
        // With no markers, the listener, info window adapter, camera and flag are all skipped, but
        // the progress bar is still hidden below.
        if (!mMarkerInfo.isEmpty()) {
            onMapFragmentViewReady = true;
            mShopsMap.setOnInfoWindowClickListener(this);
            buildInfowindow();
            setBounds();
            setZoom(searchLocation, isResultNearestStore);
            // Set last, so only a draw that placed markers blocks later draws.
            alreadyInitialize = true;
        }
        hideProgress();
    }


    /**
     * Method to calculate the bounds of the list of  markers
     */
    private void setZoom(Location searchLocation, boolean isResultNearestStore) {
        // map zoom
        mMarkerInfo = DEStoreLocatorUtils.sortByValues(mMarkerInfo);
        SLStore firstshop = null;
        LatLng firstLatLng = null;
        double distance = 0;
        double radius = 0;
        // The loop walks the stores in sorted order. It tracks the first store, the smallest
        // distance and a centre point, and collects points for the camera bounds.
        if (mMarkerInfo != null && mMarkerInfo.size() > 0) {
            Set<Map.Entry<Marker, SLStore>> set = mMarkerInfo.entrySet();
            Iterator<Map.Entry<Marker, SLStore>> it = set.iterator();
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            int countStore = 0;
            // With a search location, the centre is fixed there. Without one, the centre follows
            // the marker of the store with the smallest distance seen so far.
            if (searchLocation != null) {
                firstLatLng = new LatLng(searchLocation.getLatitude(), searchLocation.getLongitude());
            }
            while (it.hasNext()) {
                Map.Entry<Marker, SLStore> pair = it.next();
                countStore += 1;
                SLStore shop = pair.getValue();
                if (countStore == 1) {
                    firstshop = pair.getValue();
                }
                // The first nonzero distance seeds the smallest distance; a store at zero distance
                // keeps reseeding it. Each store at or below it becomes the new smallest distance.
                if (distance == 0) {
                    distance = shop.getDistance();
                }
                if (shop.getDistance() <= distance) {
                    distance = shop.getDistance();
                    if (searchLocation == null) {
                        firstLatLng = pair.getKey().getPosition();
                    }
                }


                // Each pass includes the current centre and the mirror image of the first store
                // through that centre, so the bounds stay roughly centred on it. Example: centre
                // (48.0, 2.0) and first store (48.2, 2.1) give a mirror point of (47.8, 1.9).
                builder.include(firstLatLng);
                LatLng otherSidePos = new LatLng(2 * firstLatLng.latitude - firstshop.getLocationLat(), 2 * firstLatLng.longitude - firstshop.getLocationLong());
                builder.include(otherSidePos);


                // Only the first five stores widen the bounds and the radius, and the radius ends
                // as the largest distance among them. Example: distances 1.2, 3.5 and 0.8 give a
                // radius of 3.5.
                if (countStore <= 5) {
                    builder.include(new LatLng(shop.getLocationLat(), shop.getLocationLong()));
                    if (radius == 0 || radius < shop.getDistance()) {
                        radius = shop.getDistance();
                    }
                }
            }
            // The radius is scaled by 1000 before it reaches the presenter, so 3.5 becomes 3500. A
            // positive value later triggers the second zoom step.
            mPresenter.setRadius(radius * 1000);
            setCameraUpdateFactory(searchLocation, isResultNearestStore, firstshop, builder);
        }
    }

    /**
     * Picks the camera bounds and animates to them, with a padding of 150.
     */
    private void setCameraUpdateFactory(Location searchLocation, boolean isResultNearestStore, SLStore firstshop, LatLngBounds.Builder builder) {
        LatLngBounds bounds = null;
        try {
            CameraUpdate cu;
            // In nearest-store mode the collected bounds are ignored. The bounds are only the
            // first store and its mirror through the search location, so searchLocation must not
            // be null here.
            if (isResultNearestStore) {
                LogUtils.log(LogUtils.Type.d, TAG, "mIsResultNearestStore");
                LatLng latFirstShop = new LatLng(firstshop.getLocationLat(), firstshop.getLocationLong());
                LatLng latSearchLocation = new LatLng(searchLocation.getLatitude(), searchLocation.getLongitude());
                LatLng otherSidePos = new LatLng(2 * latSearchLocation.latitude - latFirstShop.latitude, 2 * latSearchLocation.longitude - latFirstShop.longitude);
                bounds = new LatLngBounds.Builder()
                        .include(latFirstShop)
                        .include(otherSidePos).build();
                // This form of newLatLngBounds throws IllegalStateException if the map has not
                // been laid out yet.
                cu = CameraUpdateFactory.newLatLngBounds(bounds, 150);
            } else {
                bounds = builder.build();
                cu = CameraUpdateFactory.newLatLngBounds(bounds, 150);
            }
            animateCameraZoom(cu);
        } catch (IllegalArgumentException | IllegalStateException e) {
            RuntimeException runtimeException = e;
            if (runtimeException != null)
                LogUtils.log(LogUtils.Type.e, "setZoom", "IllegalArgumentException "
                        + runtimeException.getMessage());
            View mapView = mRootView.findViewById(R.id.mapContainerLayout);
            CameraUpdate fallbackCameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds,
                    mapView.getWidth(), mapView.getHeight(), 150);
            animateCameraZoom(fallbackCameraUpdate);
        }
    }

    /**
     * Method to animate the map camera with other cu
     */
    private void animateCameraZoom(CameraUpdate cu) {
        // The first animation runs for one second. Only when it finishes, not when it is
        // cancelled, and only when the radius is positive, does a second one-second zoom go to the
        // level the presenter computes from the map width.
        mShopsMap.animateCamera(cu, 1000, new GoogleMap.CancelableCallback() {
            @Override
            public void onFinish() {
                if (mPresenter.getRadius() > 0) {
                    final CameraUpdate cu = CameraUpdateFactory.zoomTo(mPresenter.getZoomLevel(mMapLayout.getWidth()));
                    mShopsMap.animateCamera(cu, 1000, null);
                }
            }

            @Override
            public void onCancel() {
                // Nothing to do
            }
        });
    }

    /**
     * Method to warn the user when the map is not available
     */
    private void setBounds() {
        // Shows a snackbar when onMapFragmentViewReady is false.
        if (!onMapFragmentViewReady) {
            Snackbar.make(mRootView, "Carte non disponible.", 0).show();
        }
    }

    /**
     * Method to init the marker layout
     */
    private void initUilayoutInfoMarker() {

        // The click listener is cleared, and the panel is rewired each time it opens. A swipe in
        // any direction hides it, and a touch-down passes the panel to selectedStore.
        layoutInfoMarker.setOnClickListener(null);
        layoutInfoMarker.setOnTouchListener(new OnSwipeTouchListener(getActivity().getApplicationContext()) {
            public void onSwipeDown() {
                layoutInfoMarker.setVisibility(View.GONE);
            }

            public void onSwipeLeft() {
                layoutInfoMarker.setVisibility(View.GONE);
            }

            public void onSwipeUp() {
                layoutInfoMarker.setVisibility(View.GONE);
            }

            public void onSwipeRight() {
                layoutInfoMarker.setVisibility(View.GONE);
            }

            public void onClickDown() {
                layoutInfoMarker.selectedStore(layoutInfoMarker);
            }
        });
    }


    /**
     * Method to custom the InfoWindowAdapter
     */
    private void buildInfowindow() {
        // Setting a custom info window adapter for the google map
        mShopsMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
            // Remembers the previously opened marker and its store across calls. A new adapter is
            // set on each draw, which resets this memory.
            Marker lastMarker = null;
            SLStore lastStore = null;

            // Return null here, so that getInfoContents() is called
            // next.
            @Override
            public View getInfoWindow(Marker arg0) {
                return null;
            }

            @TargetApi(12)
            @Override
            public View getInfoContents(Marker marker) {
                // Always returns null, so the default window is used. The call is made for its
                // side effects: it swaps pin icons and toggles the store panel.
                marker.setAnchor(0.5f, 0.5f);
                boolean valid = false;
                final SLStore shopDetails = MarkerUtils.getInstance().getShopData(marker);
                // The previous marker is first set back to the normal pin.
                if (lastMarker != null && lastStore != null) {
                    lastMarker.setIcon(DEStoreLocatorUtils.initPinMarker(lastStore));
                    lastMarker.setAnchor(0.5f, 0.5f);
                }
                // Reopening the same store gives its marker the normal pin; any other store gets
                // the big pin.
                if (lastStore != null && lastStore.getRef().equals(shopDetails.getRef())) {
                    marker.setIcon(DEStoreLocatorUtils.initPinMarker(shopDetails));
                } else {
                    marker.setIcon(DEStoreLocatorUtils.initBigPinMarker(shopDetails));
                }

                // The ref of the previous store is compared with the ref of the current one.
                if (lastStore != null && !lastStore.getRef().equals(shopDetails.getRef())) {
                    valid = true;
                }

                lastMarker = marker;
                lastMarker.setAnchor(0.5f, 0.5f);
                lastStore = shopDetails;
                // Example: tapping A first with the panel hidden shows A. Tapping A again hides
                // the panel. Tapping B then shows B, because valid is true. A first tap while the
                // panel is visible only hides it.
                if (layoutInfoMarker.getVisibility() == View.VISIBLE && !valid) {
                    layoutInfoMarker.setVisibility(View.GONE);
                } else if (layoutInfoMarker.getVisibility() == View.GONE || (valid)) {
                    layoutInfoMarker.setViews(shopDetails);
                    marker.setIcon(DEStoreLocatorUtils.initBigPinMarker(shopDetails));
                    marker.setAnchor(0.5f, 0.5f);
                    layoutInfoMarker.setVisibility(View.VISIBLE);
                    initUilayoutInfoMarker();
                }
                return null;
            }
        });

    }


}
