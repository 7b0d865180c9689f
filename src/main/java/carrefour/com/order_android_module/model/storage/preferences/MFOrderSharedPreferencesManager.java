/*
 * Stores one timestamp under a fixed key in a named SharedPreferences file, through static methods
 * that share the context and file name set by init. Every accessor opens the file again through
 * getPreferences, so a call made before init fails on the null context.
 */
package carrefour.com.order_android_module.model.storage.preferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the time of the last order save, which dates the cached orders. Needs init first.
 */
public class MFOrderSharedPreferencesManager {

    private static final String KEY_USER_ORDER_LAST_UPDATE = "user_order_last_update";
    private static Context sContext;
    private static String sPrefsName;

    public static synchronized void init(Context context, String prefsName) {
        // The application context is kept when there is one, so the static field does not hold on
        // to an activity.
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        sPrefsName = prefsName;
    }

    private static SharedPreferences getPreferences() {
        return sContext.getSharedPreferences(sPrefsName, Context.MODE_PRIVATE);
    }

    public static void setUserOrderLastUpdate(long time) {
        // commit writes synchronously and blocks the calling thread until the value is on disk.
        getPreferences().edit().putLong(KEY_USER_ORDER_LAST_UPDATE, time).commit();
    }

    public static long getUserOrderLastUpdate() {
        // Returns 0 when no time was ever stored, or after clear.
        return getPreferences().getLong(KEY_USER_ORDER_LAST_UPDATE, 0L);
    }

    public static void clear() {
        getPreferences().edit().remove(KEY_USER_ORDER_LAST_UPDATE).commit();
    }
}
