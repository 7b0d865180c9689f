/*
 * Stand-in for Google Play services maps' BitmapDescriptorFactory: marker images from resources.
 */
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        // Unlike the library, this needs no maps initialization before it is called.
        return new BitmapDescriptor(resourceId);
    }
}
