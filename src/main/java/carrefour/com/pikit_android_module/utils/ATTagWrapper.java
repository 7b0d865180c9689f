/*
 * Both calls are inert: init ignores its arguments and always returns the same single instance,
 * and stop does nothing.
 */
package carrefour.com.pikit_android_module.utils;

import android.content.Context;

/**
 * Wrapper on AT TAG, so that callers do not depend on its API. Currently does nothing.
 */
public class ATTagWrapper {
    private static final ATTagWrapper THIS = new ATTagWrapper();

    private ATTagWrapper(){
    }

    public static ATTagWrapper init(Context ctx, String subDomain, String siteId, String subSiteId) {
        return THIS;
    }

    public void stop() {
    }
}
