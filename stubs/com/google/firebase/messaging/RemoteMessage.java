/*
 * Stand-in for Firebase Cloud Messaging's com.google.firebase.messaging.RemoteMessage: a data map
 * and an optional notification body.
 */
package com.google.firebase.messaging;

import java.util.Map;

public class RemoteMessage {
    private final Map<String, String> mData;
    private final Notification mNotification;

    /** notificationBody null: a data-only message. */
    public RemoteMessage(Map<String, String> data, String notificationBody) {
        mData = data;
        mNotification = notificationBody == null ? null : new Notification(notificationBody);
    }

    public Map<String, String> getData() {
        // Returns the map as given, null included. The library gives an empty map when a message
        // has no data.
        return mData;
    }

    public Notification getNotification() {
        return mNotification;
    }

    public static class Notification {
        private final String mBody;

        Notification(String body) {
            mBody = body;
        }

        public String getBody() {
            return mBody;
        }
    }
}
