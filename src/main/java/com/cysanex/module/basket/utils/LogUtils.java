/*
 * Debug-only wrapper over android.util.Log: init sets a static flag, and log passes a message at
 * the chosen level only while that flag is true.
 */
package com.cysanex.module.basket.utils;

import android.text.TextUtils;
import android.util.Log;

public class LogUtils {
    /**
     * False until init is called, so nothing is logged before then.
     */
    private static boolean mIsInDebugMode;

    public static void init(boolean isInDebugMode) {
        mIsInDebugMode = isInDebugMode;
    }

    public enum Type {
        v, d, i, w, e
    }

    public static void log(Type logType, String tag, String messsage) {

        if (!mIsInDebugMode)
            return;

        // A null or empty tag also drops the message.
        if (TextUtils.isEmpty(tag)) {
            return;
        }

        switch (logType) {
            case v:
                Log.v(tag, messsage);
                break;
            case d:
                Log.d(tag, messsage);
                break;
            case i:
                Log.i(tag, messsage);
                break;
            case w:
                Log.w(tag, messsage);
                break;
            case e:
                Log.e(tag, messsage);
                break;
        }
    }
}
