/*
 * Shared constants: a timeout for EAN-list requests and a cache validity period in minutes.
 */
package carrefour.module.mfproduct.utils;

public class Constants {
    public static final int REQUEST_LIST_EANS_TIME_OUT = 5000;
    public static final long CACHE_VALIDITY_TIME_OUT_IN_MINUTES = 120;
}
