/*
 * Stand-in for the Accengage SDK's com.ad4screen.sdk.common.DateUtil: the current time as an
 * ISO 8601 string, for request bodies.
 */
package com.ad4screen.sdk.common;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class DateUtil {
    private DateUtil() {
    }

    public static String getCurrentDate() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).format(TimeProvider.getInstance().getCurrentDate());
    }
}
