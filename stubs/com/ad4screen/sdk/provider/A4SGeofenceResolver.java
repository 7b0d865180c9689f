/*
 * Stand-in for the Accengage SDK's geofence database access com.ad4screen.sdk.provider.A4SGeofenceResolver:
 * an in-memory table by client id, filled by updateGeofences.
 */
package com.ad4screen.sdk.provider;

import android.content.Context;

import com.ad4screen.sdk.plugins.model.Geofence;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class A4SGeofenceResolver {
    private static final Map<String, Geofence> TABLE = new HashMap<>();

    public A4SGeofenceResolver(Context context) {
    }

    public Geofence getGeofenceByClientId(String clientId) {
        synchronized (TABLE) {
            return TABLE.get(clientId);
        }
    }

    public void updateGeofences(List<Geofence> geofences) {
        synchronized (TABLE) {
            for (Geofence geofence : geofences) {
                TABLE.put(geofence.getClientId(), geofence);
            }
        }
    }
}
