/*
 * Stand-in for the Accengage SDK's com.ad4screen.sdk.service.modules.tracking.WebserviceRegistry:
 * the stand-in has no Accengage platform configured, so no webservice is enabled and none has a URL.
 */
package com.ad4screen.sdk.service.modules.tracking;

import com.ad4screen.sdk.config.Environment;

public final class WebserviceRegistry {
    private WebserviceRegistry() {
    }

    public static boolean isEnabled(Environment.Webservice webservice) {
        return false;
    }

    public static String getUrl(Environment.Webservice webservice) {
        return null;
    }
}
