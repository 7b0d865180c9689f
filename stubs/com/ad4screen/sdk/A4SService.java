/*
 * Stand-in for the Accengage SDK's A4SService, only as far as its job services use it: a static
 * A4SContext (set up by A4S.get) whose handlers record what they are handed and do nothing else.
 */
package com.ad4screen.sdk;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class A4SService {

    private static A4SContext sA4SContext;

    /** Null until the app has called A4S.get. */
    public static A4SContext getA4SContext() {
        return sA4SContext;
    }

    static synchronized void attach(Context context) {
        sA4SContext = new A4SContext(context);
    }

    public static class A4SContext {
        private final Context mContext;
        private final NotificationHandler mNotificationHandler = new NotificationHandler();
        private final GeofenceManager mGeofenceManager = new GeofenceManager();
        private final LocationHandler mLocationHandler = new LocationHandler();
        private final GeofenceMessageHandler mGeofenceMessageHandler = new GeofenceMessageHandler();

        A4SContext(Context context) {
            mContext = context;
        }

        public Context getContext() {
            return mContext;
        }

        public NotificationHandler getNotificationHandler() {
            return mNotificationHandler;
        }

        public GeofenceManager getGeofenceManager() {
            return mGeofenceManager;
        }

        public LocationHandler getLocationHandler() {
            return mLocationHandler;
        }

        public GeofenceMessageHandler getGeofenceMessageHandler() {
            return mGeofenceMessageHandler;
        }
    }

    public static class NotificationHandler {
        public final List<String> alarmIds = new ArrayList<>();

        public void handleLocalNotification(String alarmId) {
            alarmIds.add(alarmId);
        }
    }

    public static class GeofenceManager {
        /** The two flags of each call. */
        public final List<boolean[]> updates = new ArrayList<>();

        public void updateNearestGeofences(boolean first, boolean second) {
            updates.add(new boolean[]{first, second});
        }
    }

    public static class LocationHandler {
        public final List<Location> locations = new ArrayList<>();

        public void handleLocation(Location location) {
            locations.add(location);
        }
    }

    public static class GeofenceMessageHandler {
        public final List<Bundle> messages = new ArrayList<>();

        public void handleMessage(Bundle message) {
            messages.add(message);
        }
    }
}
