/*
 * Stand-in for Google Play services maps' BitmapDescriptor: the image of a marker, here the
 * resource id it was made from.
 */
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {

    private final int mResourceId;

    BitmapDescriptor(int resourceId) {
        mResourceId = resourceId;
    }

    /**
     * The library's BitmapDescriptor has no public resource-id getter; only this stub has one.
     */
    public int getResourceId() {
        return mResourceId;
    }
}
