/*
 * Stand-in for Google Play services maps' MarkerOptions: what GoogleMap.addMarker builds a marker
 * from.
 */
package com.google.android.gms.maps.model;

public final class MarkerOptions {

    /**
     * Package-private fields take the place of the library's getters, which this stub lacks.
     */
    LatLng mPosition;
    float mAnchorU = 0.5f;
    float mAnchorV = 1.0f;
    BitmapDescriptor mIcon;

    public MarkerOptions position(LatLng position) {
        mPosition = position;
        return this;
    }

    public MarkerOptions anchor(float u, float v) {
        mAnchorU = u;
        mAnchorV = v;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        mIcon = icon;
        return this;
    }
}
