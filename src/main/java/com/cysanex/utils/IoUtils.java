/*
 * Suits cleanup in finally blocks: because close errors are dropped, a failing close cannot
 * replace an exception that is already being thrown.
 */
package com.cysanex.utils;

import java.io.Closeable;
import java.io.IOException;

/**
 * Stream helpers of the request classes.
 */
public final class IoUtils {

    private IoUtils() {
    }

    /**
     * Closes the closeable, if any, and ignores the error of closing it.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
                // nothing to do
            }
        }
    }
}
