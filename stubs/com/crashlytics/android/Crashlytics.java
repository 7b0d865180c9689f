/*
 * Stand-in for the Crashlytics crash-report kit com.crashlytics.android.Crashlytics: keeps the
 * custom keys it is given and reports nothing.
 */
package com.crashlytics.android;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
    public static final Map<String, String> KEYS = new ConcurrentHashMap<>();

    public static void setString(String key, String value) {
        KEYS.put(key, value);
    }
}
