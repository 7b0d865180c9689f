/*
 * String codes for the RD and RI types and for their RI_CRESCENDO and RD_CRESCENDO variants, kept
 * as shared constants.
 */
package com.cysanex.module.basket.utils;

public class BasketConfig {
    public static final String TYPE_RD = "RD";
    public static final String TYPE_RI = "RI";
    public static final String TYPE_RI_CRESCENDO = "RI_CRESCENDO";
    public static final String TYPE_RD_CRESCENDO = "RD_CRESCENDO";
}
