/*
 * Stand-in for Google Play services maps' GoogleMap (not served for support-library apps): it
 * draws nothing but keeps what the app puts on it (markers, camera position, the bounds last
 * shown, info window adapter, listeners) and hands a marker tap to the listeners as the real map
 * does: no marker-click listener here, so the info window opens through the adapter
 * (getInfoWindow, then getInfoContents).
 */
package com.google.android.gms.maps;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMyLocationButtonClickListener {
        boolean onMyLocationButtonClick();
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<Marker> mMarkers = new ArrayList<Marker>();
    private final UiSettings mUiSettings = new UiSettings();
    private CameraPosition mCameraPosition = new CameraPosition(new LatLng(0, 0), 2, 0, 0);
    private LatLngBounds mShownBounds;
    private boolean mMyLocationEnabled;
    private InfoWindowAdapter mInfoWindowAdapter;
    private OnInfoWindowClickListener mOnInfoWindowClickListener;
    private OnMapClickListener mOnMapClickListener;
    private OnMyLocationButtonClickListener mOnMyLocationButtonClickListener;
    private View mInfoWindow;

    GoogleMap(Context context) {
        mContext = context;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        mMarkers.add(marker);
        return marker;
    }

    public void clear() {
        mMarkers.clear();
        mInfoWindow = null;
    }

    public UiSettings getUiSettings() {
        return mUiSettings;
    }

    /** As the real map: needs the location permission. */
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled && mContext.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && mContext.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("my location requires ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION");
        }
        mMyLocationEnabled = enabled;
    }

    public void moveCamera(CameraUpdate update) {
        apply(update);
    }

    /** Moves at once and calls the callback back on the main thread, as when the animation ends. */
    public void animateCamera(CameraUpdate update, int durationMs, final CancelableCallback callback) {
        if (durationMs <= 0) {
            throw new IllegalArgumentException("durationMs must be positive");
        }
        apply(update);
        if (callback != null) {
            mHandler.post(callback::onFinish);
        }
    }

    private void apply(CameraUpdate update) {
        mCameraPosition = update.mMove.apply(mCameraPosition);
        if (update.mBounds != null) {
            mShownBounds = update.mBounds;
        }
    }

    public CameraPosition getCameraPosition() {
        return mCameraPosition;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mOnMapClickListener = listener;
    }

    /** The map is "loaded" at once: the callback runs on the main thread. */
    public void setOnMapLoadedCallback(final OnMapLoadedCallback callback) {
        if (callback != null) {
            mHandler.post(callback::onMapLoaded);
        }
    }

    public void setOnMyLocationButtonClickListener(OnMyLocationButtonClickListener listener) {
        mOnMyLocationButtonClickListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        mOnInfoWindowClickListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        mInfoWindowAdapter = adapter;
    }

    // ---- what a user does on the map (used by tests, as the real map does on a touch) ----

    /** The markers on the map, oldest first. */
    public List<Marker> getMarkers() {
        return new ArrayList<Marker>(mMarkers);
    }

    /** The bounds last shown by a newLatLngBounds move, or null. */
    public LatLngBounds getShownBounds() {
        return mShownBounds;
    }

    public boolean isMyLocationEnabled() {
        return mMyLocationEnabled;
    }

    /** A tap on a marker: centres it and opens its info window through the adapter. */
    public View clickMarker(Marker marker) {
        if (!mMarkers.contains(marker)) {
            throw new IllegalArgumentException("marker not on the map");
        }
        mCameraPosition = new CameraPosition(marker.getPosition(), mCameraPosition.zoom, mCameraPosition.tilt, mCameraPosition.bearing);
        mInfoWindow = null;
        // Without an adapter, no info window opens here. Google Maps then shows its default window
        // with the marker's title and snippet.
        if (mInfoWindowAdapter != null) {
            mInfoWindow = mInfoWindowAdapter.getInfoWindow(marker);
            if (mInfoWindow == null) {
                // The view from getInfoContents is returned bare here, where Google Maps places it
                // inside its default window frame.
                mInfoWindow = mInfoWindowAdapter.getInfoContents(marker);
            }
        }
        return mInfoWindow;
    }

    /** A tap on the open info window of a marker. */
    public void clickInfoWindow(Marker marker) {
        if (mOnInfoWindowClickListener != null) {
            mOnInfoWindowClickListener.onInfoWindowClick(marker);
        }
    }

    /** A tap on the map outside the markers. */
    public void clickMap(LatLng point) {
        mInfoWindow = null;
        if (mOnMapClickListener != null) {
            mOnMapClickListener.onMapClick(point);
        }
    }

    /** A tap on the my-location button; when no listener consumes it, the camera goes to the last location. */
    public boolean clickMyLocationButton() {
        // This only reports whether a listener consumed the tap, and the camera does not move.
        // Google Maps centres the camera on the user's location when the listener returns false or
        // is absent.
        return mOnMyLocationButtonClickListener != null && mOnMyLocationButtonClickListener.onMyLocationButtonClick();
    }
}
