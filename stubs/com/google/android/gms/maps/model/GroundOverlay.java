/*
 * Stand-in for Google Play services maps' GroundOverlay: an image laid on the map.
 */
package com.google.android.gms.maps.model;

public final class GroundOverlay {

    private float mTransparency;

    /**
     * Only stored; this stub has no getTransparency to read it back.
     */
    public void setTransparency(float transparency) {
        mTransparency = transparency;
    }
}
