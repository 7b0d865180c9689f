/*
 * Keeps one shared instance that places store pins on a GoogleMap, remembers which marker stands
 * for which SLStore, and moves the map camera. getMarkers adds the pins and replaces the shared
 * marker map and coordinate list. getShopData, getMarkerInfo and getLatLng read that shared state,
 * so they reflect only the latest getMarkers call. getDriveImage picks each pin's icon, setBounds
 * can frame the coordinates from getLatLng, and animateFly and showDefaultLocation animate the
 * camera through changeCamera.
 */
package carrefour.com.drive.utils;

import android.app.Activity;
import android.content.Context;

import carrefour.com.drive.R;
import carrefour.com.drive.storelocator.utils.DEStoreLocatorUtils;
import carrefour.module_storelocator.model.dao.SLStore;

import com.cysanex.utils.LogUtils;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.GroundOverlay;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Common helper class for Google maps markers.
 *
 */
public class MarkerUtils {

    /**
     * Created lazily by getInstance; because that method is synchronized, concurrent first calls
     * cannot create two instances.
     */
    private static MarkerUtils INSTANCE;

    private static final String TAG = MarkerUtils.class.getName();

    /**
     * Pixels of space kept between the fitted bounds and the map edge in setBounds.
     */
    private static final int CAMERA_BOUND_PADDING = 50;
    /**
     * Positions of the last store list passed to getMarkers, in list order.
     */
    ArrayList<LatLng> latLng;
    LatLng storeLatLng;
    private GroundOverlay mGroundOverlay;
    /**
     * Marker-to-store lookup, rebuilt by each getMarkers call that receives at least one store;
     * getShopData reads it.
     */
    private HashMap<Marker, SLStore> mMarkerInfo;

    public static final double DEFAULT_LAT = 47.294566;
    public static final double DEFAULT_LONG = 2.398303;
    public static final float DEFAULT_ZOOM_LEVEL = 5.0f;


    public static synchronized MarkerUtils getInstance() {
        if (INSTANCE == null) INSTANCE = new MarkerUtils();
        return INSTANCE;
    }

    /**
     * Protected, so instances come from getInstance or from subclasses.
     */
    protected MarkerUtils() {

    }

    /* Common method for initializing markers on Map */
    public HashMap<Marker, SLStore> getMarkers(final GoogleMap shopsMap, final Activity activity, final List<SLStore> storeList) {

        // The coordinate list is reset even when the store list turns out null or empty, which
        // leaves getLatLng with an empty list.
        latLng = new ArrayList<>();
        if (storeList != null && storeList != null && storeList.size() >= 1) {
            mMarkerInfo = new HashMap<>();
            int listSize = storeList.size();

            // All positions are collected before any marker is added, so getLatLng covers every
            // store even if adding markers stops early.
            for (int i = 0; i < listSize; i++) {
                double lati = storeList.get(i).getLocationLat();
                double longi = storeList.get(i).getLocationLong();
                latLng.add(new LatLng(lati, longi));
            }

            for (int i = 0; i < listSize; i++) {
                try {
                    Marker shopMarker = shopsMap.addMarker(new MarkerOptions()
                            .position(latLng.get(i)).anchor(0.5f, 0.5f)
                            .icon(BitmapDescriptorFactory.fromResource(getDriveImage(activity, storeList.get(i), false))));
                    mMarkerInfo.put(shopMarker, storeList.get(i));
                } catch (IllegalArgumentException exception) {

                    // An IllegalArgumentException ends the loop; markers added before it stay on
                    // the map and in the returned map.
                    break;
                }
            }
            return mMarkerInfo;
        }
        // Returns null, not an empty map, when there are no stores, and mMarkerInfo keeps its
        // previous content.
        return null;
    }

    /**
     * Single marker on Map
     */
    public HashMap<Marker, SLStore> getMarkers(final GoogleMap shopsMap, final Activity activity, final SLStore slStore) {

        if (slStore == null) {
            return null;
        } else {
            // This variant leaves latLng untouched and stores the single position in storeLatLng
            // instead.
            mMarkerInfo = new HashMap<>();

            double lati = slStore.getLocationLat();
            double longi = slStore.getLocationLong();
            storeLatLng = new LatLng(lati, longi);

            try {
                Marker shopMarker = shopsMap.addMarker(new MarkerOptions()
                        .position(storeLatLng).anchor(0.5f, 0.5f)
                        .icon(BitmapDescriptorFactory.fromResource(getDriveImage(activity, slStore, false))));
                mMarkerInfo.put(shopMarker, slStore);
            } catch (IllegalArgumentException exception) {
            }
            // If adding the marker failed, the returned map is empty.
            return mMarkerInfo;
        }
    }

    /**
     * Sets the transparency of the marker's ground overlay to specified level
     *
     * @param value : set transparency to value , valid values are 0(opaque) to 1.0(fully transparent).
     */
    public void setGroundOverlayTransparency(final float value) {
        mGroundOverlay.setTransparency(value);
    }

    /**
     * Retrieves Ground Overlay of Marker
     */
    public GroundOverlay getMarkerGroundOverlay() {
        return mGroundOverlay;
    }

    /**
     * Get drawable for Marker
     */
    public int getDriveImage(final Activity activity, final SLStore shopObject, final boolean bigPin) {

        // Returns 0 for a null store. Otherwise super-format stores get red pins and all others
        // blue, and bigPin selects the larger variant.
        int drawable = 0;
        if (shopObject != null) {

            if (!bigPin) {
                if (DEStoreLocatorUtils.isFormatStoreSuper(shopObject.getFormat())) {
                    drawable = R.mipmap.pin_red;
                } else {
                    drawable = R.mipmap.pin_blue;
                }
            } else {
                if (DEStoreLocatorUtils.isFormatStoreSuper(shopObject.getFormat())) {
                    drawable = R.mipmap.big_pin_red;
                } else {
                    drawable = R.mipmap.big_pin_blue;
                }
            }
        }
        return drawable;
    }

    /**
     * Get Height for marker on Map
     */
    private float getImageHeight(final int id, final Context context) {

        float height = 0;
        // Resource id 0 yields 0 without a lookup; any other id yields the drawable's minimum
        // height in pixels.
        if (id != 0) {
            height = context.getResources().getDrawable(id).getMinimumHeight();
        }
        return height;
    }

    /**
     * Get Width of Marker on Map
     */
    private float getImageWidth(final int id, final Context context) {

        float width = 0;
        // Same rule as getImageHeight: 0 for id 0, otherwise the drawable's minimum width.
        if (id != 0) {
            width = context.getResources().getDrawable(id).getMinimumWidth();
        }
        return width;
    }

    /**
     * Markers Information set to hash Map
     */
    public HashMap<Marker, SLStore> getMarkerInfo() {
        return mMarkerInfo;
    }

    /**
     * Get the store attached to a Marker on Map
     */
    public SLStore getShopData(final Marker shopMarker) {
        SLStore shopObj = null;
        // Returns null when no markers were registered or the marker is not among them.
        if (mMarkerInfo != null && mMarkerInfo.size() > 0 && mMarkerInfo.containsKey(shopMarker)) {
            shopObj = mMarkerInfo.get(shopMarker);
        }
        return shopObj;
    }

    /**
     * Animate the camera to the given Location on Map
     */
    public void animateFly(final LatLng latLong, final GoogleMap map, final int durationMS, final float zoomSize) {
        // The camera ends facing north (bearing 0), tilted 25 degrees, at the requested zoom; the
        // callback below ignores both finish and cancel.
        CameraPosition currentLocation = new CameraPosition.Builder()
                .target(latLong).zoom(zoomSize).bearing(0.0f).tilt(25).build();


        /*
         * Smooth Transition from the current location to the provided coordinates
         */
        changeCamera(CameraUpdateFactory.newCameraPosition(currentLocation), new GoogleMap.CancelableCallback() {
            @Override
            public void onFinish() {
            }

            @Override
            public void onCancel() {
            }
        }, map, durationMS);
    }

    public void changeCamera(final CameraUpdate update, final GoogleMap.CancelableCallback callback, final GoogleMap map, final int durationMS) {

        // The duration is clamped to at least 1 ms, so 0 or a negative value animates over 1 ms.
        map.animateCamera(update, Math.max(durationMS, 1), callback);
    }

    /**
     * Moves the Map to the default Location
     */
    public void showDefaultLocation(final GoogleMap shopMap) {


        // Flies to the default coordinates at zoom 5 over 30 ms.
        MarkerUtils.getInstance().animateFly(new LatLng(DEFAULT_LAT, DEFAULT_LONG), shopMap, 30, DEFAULT_ZOOM_LEVEL);
    }

    /**
     * Sets bounds on google maps
     *
     * @param latLng List of latitude/longitude as ArrayList
     * @param map    Google maps object
     */
    public void setBounds(final ArrayList<LatLng> latLng, final GoogleMap map, final int width, final int height) {

        if (latLng == null || latLng.size() == 0) {
            return;
        }

        if (latLng == null || latLng.size() <= 0) {
            return;
        }

        LatLngBounds.Builder newBounds = new LatLngBounds.Builder();

        // Every point is included in the bounds.
        for (int i = 0; i < latLng.size(); i++) {
            newBounds.include(latLng.get(i));
        }

        LatLngBounds bounds = null;

        try {
            // build throws when no point was included; any such error is logged and the camera
            // stays where it is.
            bounds = newBounds.build();
        } catch (IllegalStateException ise) {
            if (ise != null)
                LogUtils.log(LogUtils.Type.e, TAG, ise.getMessage());
            return;
        } catch (IllegalArgumentException ise) {
            if (ise != null)
                LogUtils.log(LogUtils.Type.e, TAG, ise.getMessage());
            return;
        }
        // moveCamera jumps without animation; width and height give the map area in pixels, inside
        // which the bounds are fitted with CAMERA_BOUND_PADDING.
        map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, width,
                height, CAMERA_BOUND_PADDING));
    }

    public ArrayList<LatLng> getLatLng() {
        return latLng;
    }

}
