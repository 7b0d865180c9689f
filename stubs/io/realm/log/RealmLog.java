// Stand-in for Realm's RealmLog (Realm is not served in a form that runs on the JVM).
package io.realm.log;

import android.util.Log;

/**
 * Logs the in-memory store's own errors, such as a failed async transaction with no error callback.
 */
public final class RealmLog {
    private static final String TAG = "REALM_JAVA";

    private RealmLog() {
    }

    /**
     * Unlike Realm's, no format args or level filter.
     */
    public static void error(Throwable throwable, String message) {
        Log.e(TAG, message, throwable);
    }
}
