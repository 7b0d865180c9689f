/*
 * Stand-in for Fabric's io.fabric.sdk.android.Fabric: with() only records the kits it is given.
 */
package io.fabric.sdk.android;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

public class Fabric {
    private static Fabric sInstance;

    public final List<Kit> kits;

    private Fabric(Kit[] kits) {
        this.kits = Arrays.asList(kits);
    }

    public static synchronized Fabric with(Context context, Kit... kits) {
        // Replaces the instance on every call. The library keeps the first instance and ignores
        // later calls.
        sInstance = new Fabric(kits);
        return sInstance;
    }
}
