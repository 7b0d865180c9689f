/*
 * Stand-in for the Accengage SDK's com.ad4screen.sdk.location.LocationStore: keeps the last
 * location it is handed.
 */
package com.ad4screen.sdk.location;

import android.content.Context;
import android.location.Location;

public class LocationStore {
    private static LocationStore sInstance;

    public Location lastLocation;

    public static synchronized LocationStore getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new LocationStore();
        }
        return sInstance;
    }

    public void updateLastLocation(Location location) {
        lastLocation = location;
    }
}
