/*
 * Fails fast with an IllegalArgumentException naming the argument, e.g. "url must not be null".
 * Non-null values pass unchanged.
 */
package com.cysanex.utils;

/**
 * Argument checks of the request classes.
 */
public final class Assert {

    private Assert() {
    }

    public static void notNull(Object object, String name) {
        if (object == null) {
            throw new IllegalArgumentException(name + " must not be null");
        }
    }
}
