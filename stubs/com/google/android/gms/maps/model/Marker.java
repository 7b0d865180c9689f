/*
 * Stand-in for Google Play services maps' Marker: a point shown on a GoogleMap, with its icon and
 * anchor.
 */
package com.google.android.gms.maps.model;

public final class Marker {

    private final LatLng mPosition;
    private BitmapDescriptor mIcon;
    private float mAnchorU;
    private float mAnchorV;

    /**
     * Public here; in the library, markers come only from GoogleMap.addMarker.
     */
    public Marker(MarkerOptions options) {
        if (options.mPosition == null) {
            throw new IllegalArgumentException("no position");
        }
        mPosition = options.mPosition;
        mIcon = options.mIcon;
        mAnchorU = options.mAnchorU;
        mAnchorV = options.mAnchorV;
    }

    public LatLng getPosition() {
        return mPosition;
    }

    public void setIcon(BitmapDescriptor icon) {
        mIcon = icon;
    }

    /** The icon shown (read by tests: a stand-in draws nothing). */
    public BitmapDescriptor getIcon() {
        return mIcon;
    }

    public void setAnchor(float u, float v) {
        mAnchorU = u;
        mAnchorV = v;
    }
}
