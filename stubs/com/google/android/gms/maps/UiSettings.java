/*
 * Stand-in for Google Play services maps' UiSettings: the map's zoom buttons and gestures.
 */
package com.google.android.gms.maps;

public final class UiSettings {

    private boolean mZoomControlsEnabled = true;
    private boolean mAllGesturesEnabled = true;

    /**
     * These settings are only stored here, and nothing reads them. Google Maps shows or hides its
     * buttons and gestures with them.
     */
    public void setZoomControlsEnabled(boolean enabled) {
        mZoomControlsEnabled = enabled;
    }

    public void setAllGesturesEnabled(boolean enabled) {
        mAllGesturesEnabled = enabled;
    }
}
