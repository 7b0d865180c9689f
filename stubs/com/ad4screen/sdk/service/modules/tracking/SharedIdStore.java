/*
 * Stand-in for the Accengage SDK's com.ad4screen.sdk.service.modules.tracking.SharedIdStore: the
 * stand-in never registers with an Accengage platform, so it holds no shared id.
 */
package com.ad4screen.sdk.service.modules.tracking;

public final class SharedIdStore {
    private SharedIdStore() {
    }

    public static String getSharedId() {
        return null;
    }
}
