/*
 * Stand-in for the Accengage SDK's clock com.ad4screen.sdk.common.TimeProvider: the system time.
 */
package com.ad4screen.sdk.common;

import java.util.Date;

public class TimeProvider {
    private static final TimeProvider INSTANCE = new TimeProvider();

    public static TimeProvider getInstance() {
        return INSTANCE;
    }

    public Date getCurrentDate() {
        return new Date();
    }
}
