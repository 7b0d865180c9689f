/*
 * Static helpers that convert between dp and pixels with the context's display metrics, build
 * resource uris and format prices.
 */
package com.cysanex.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Screen-size and resource helpers shared by the screens.
 */
public final class Utils {

    private Utils() {
    }

    public static float pxFromDp(Context context, float dp) {
        // For example, 16 dp at density 2.0 gives 32.0 px. dpFromPx divides by the same density,
        // so the two conversions invert each other.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static float dpFromPx(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().density;
    }

    /**
     * "android.resource://package/type/name" of a resource id, for the image loader.
     */
    public static String resIdToStringUri(Context context, int resId) {
        Resources res = context.getResources();
        // Built from the resource's package, type and entry names rather than its numeric id.
        return ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + res.getResourcePackageName(resId)
                + '/' + res.getResourceTypeName(resId) + '/' + res.getResourceEntryName(resId);
    }

    /**
     * A price as the screens show it: 3.5 gives "3,50€".
     */
    public static CharSequence getFormattedSimplePriceText(Double price) {
        DecimalFormat form = new DecimalFormat("0.00€", DecimalFormatSymbols.getInstance(Locale.FRANCE));
        // A null price prints as "0,00€". The pattern always shows two decimals with the French
        // comma.
        return form.format(price == null ? 0d : price);
    }
}
