/*
 * Android InputFilter that builds the text as it would read after the edit, and keeps the edit
 * only if that text still matches the money pattern.
 */
package com.cysanex.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Keeps an amount field to a money value: digits with at most one decimal separator ("," or ".")
 * and at most two decimals.
 */
public class DEMoneyValueFilter implements InputFilter {

    private static final int DECIMALS = 2;

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        // Returning null keeps the edit. For example, "12,5" plus "0" gives "12,50", which is
        // accepted, while a further "1" gives "12,501", which is rejected.
        if (result.matches("\\d*([.,]\\d{0," + DECIMALS + "})?")) {
            return null;
        }
        // Rejection returns the span being replaced, so the field keeps its old text.
        return dest.subSequence(dstart, dend);
    }
}
