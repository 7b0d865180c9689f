/*
 * Stand-in for the Accengage (ad4screen) SDK entry point com.ad4screen.sdk.A4S: push, in-app and
 * analytics calls are only recorded here (nothing is sent), so that the app runs and a test can read
 * what it handed over.
 */
package com.ad4screen.sdk;

import android.content.Context;
import android.os.Bundle;

import com.ad4screen.sdk.analytics.Cart;
import com.ad4screen.sdk.analytics.Purchase;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class A4S {

    /** Key this stand-in takes as the mark of an Accengage push in a message bundle. */
    public static final String PUSH_ID_KEY = "a4sid";

    private static A4S sInstance;

    private final Context mContext;

    public boolean pushNotificationLocked;
    public boolean inAppDisplayLocked;
    public Bundle lastDeviceInfo;
    public final List<Bundle> deviceInfos = new ArrayList<>();
    /** Tracked events, as "id name". */
    public final List<String> events = new ArrayList<>();
    public final List<Cart> carts = new ArrayList<>();
    public final List<Purchase> purchases = new ArrayList<>();
    public final List<Bundle> pushes = new ArrayList<>();

    private A4S(Context context) {
        mContext = context;
    }

    /** One instance per application; a new application (a new test) starts with empty records. */
    public static synchronized A4S get(Context context) {
        Context app = context.getApplicationContext();
        if (sInstance == null || sInstance.mContext != app) {
            sInstance = new A4S(app);
            A4SService.attach(app);
        }
        return sInstance;
    }

    /** The stand-in runs no process of its own. */
    public static boolean isInAccengageProcess(Context context) {
        return false;
    }

    public static Bundle getPushBundleFromMap(Map<String, String> data) {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }
        return bundle;
    }

    public void setPushNotificationLocked(boolean locked) {
        pushNotificationLocked = locked;
    }

    public void setInAppDisplayLocked(boolean locked) {
        inAppDisplayLocked = locked;
    }

    public void updateDeviceInfo(Bundle info) {
        lastDeviceInfo = info;
        deviceInfos.add(info);
    }

    public void trackEvent(long eventId, String data) {
        events.add(eventId + " " + data);
    }

    public void trackAddToCart(Cart cart) {
        carts.add(cart);
    }

    public void trackPurchase(Purchase purchase) {
        purchases.add(purchase);
    }

    public boolean isAccengagePush(Bundle bundle) {
        return bundle != null && bundle.containsKey(PUSH_ID_KEY);
    }

    public void handlePushMessage(Bundle bundle) {
        pushes.add(bundle);
    }
}
