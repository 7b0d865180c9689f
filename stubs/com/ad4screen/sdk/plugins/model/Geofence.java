/*
 * Stand-in for the Accengage SDK's geofence model com.ad4screen.sdk.plugins.model.Geofence: a
 * centre and the detection data the geofence job writes.
 */
package com.ad4screen.sdk.plugins.model;

import java.util.Date;

public class Geofence {
    /** Same values as Android's location geofence transitions. */
    public static final int GEOFENCE_TRANSITION_ENTER = 1;
    public static final int GEOFENCE_TRANSITION_EXIT = 2;

    private final String mClientId;
    private final double mLatitude;
    private final double mLongitude;
    private int mDetectedCount;
    public double deviceLatitude;
    public double deviceLongitude;
    public double distance;
    public Date detectedTime;
    public String lastTransition;

    public Geofence(String clientId, double latitude, double longitude) {
        mClientId = clientId;
        mLatitude = latitude;
        mLongitude = longitude;
    }

    public String getClientId() {
        return mClientId;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public int getDetectedCount() {
        return mDetectedCount;
    }

    public void setDetectedCount(int detectedCount) {
        mDetectedCount = detectedCount;
    }

    public void setDeviceLatitude(double deviceLatitude) {
        this.deviceLatitude = deviceLatitude;
    }

    public void setDeviceLongitude(double deviceLongitude) {
        this.deviceLongitude = deviceLongitude;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setDetectedTime(Date detectedTime) {
        this.detectedTime = detectedTime;
    }

    public void setLastTransition(String lastTransition) {
        this.lastTransition = lastTransition;
    }
}
