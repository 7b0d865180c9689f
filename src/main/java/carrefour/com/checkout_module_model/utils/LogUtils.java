/*
 * Sends a message to Android's Log at the level picked by Type, but only after init(true) has
 * switched debug mode on; the flag starts false, so every call made before init is dropped.
 */
package carrefour.com.checkout_module_model.utils;

import android.text.TextUtils;
import android.util.Log;

public class LogUtils {

    private static boolean mIsInDebugMode;

    public static void init(boolean isInDebugMode) {
        mIsInDebugMode = isInDebugMode;
    }

    public static void log(Type type, String tag, String messsage) {
        // A null or empty tag drops the message even in debug mode.
        if (mIsInDebugMode && !TextUtils.isEmpty(tag)) {
            switch (type) {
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
                default:
                    break;
            }
        }

    }

    public enum Type {
        v,
        d,
        i,
        w,
        e,
    }
}
