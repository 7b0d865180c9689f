/*
 * Stand-in for TagCommander's debug switches com.tagcommander.lib.core.TCDebug: keeps the values set.
 */
package com.tagcommander.lib.core;

public final class TCDebug {
    public static boolean notificationLog;
    public static int debugLevel;

    private TCDebug() {
    }

    public static void setNotificationLog(boolean enabled) {
        notificationLog = enabled;
    }

    public static void setDebugLevel(int level) {
        debugLevel = level;
    }
}
