/*
 * Stand-in for the Accengage SDK's com.ad4screen.sdk.service.modules.inapp.DistanceCalculator:
 * metres from a location to a geofence centre.
 */
package com.ad4screen.sdk.service.modules.inapp;

import android.location.Location;

import com.ad4screen.sdk.plugins.model.Geofence;

public final class DistanceCalculator {
    private DistanceCalculator() {
    }

    public static double distanceTo(Location location, Geofence geofence) {
        float[] results = new float[1];
        Location.distanceBetween(location.getLatitude(), location.getLongitude(), geofence.getLatitude(), geofence.getLongitude(), results);
        return results[0];
    }
}
