/*
 * Stand-in for the AppsFlyer attribution SDK's com.appsflyer.AppsFlyerLib: records the key, user id
 * and events it is given and sends nothing.
 */
package com.appsflyer;

import android.app.Application;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    public String devKey;
    public String customerUserId;
    /** Event names, in order, and their values at the same index. */
    public final List<String> eventNames = new ArrayList<>();
    public final List<Map<String, Object>> eventValues = new ArrayList<>();

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public void startTracking(Application application, String key) {
        devKey = key;
    }

    public void setCustomerUserId(String id) {
        customerUserId = id;
    }

    public synchronized void trackEvent(Context context, String eventName, Map<String, Object> eventValue) {
        eventNames.add(eventName);
        eventValues.add(eventValue);
    }
}
