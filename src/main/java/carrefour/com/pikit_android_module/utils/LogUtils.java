/*
 * Sends messages to android.util.Log at the level chosen by Type, but only after init(true) has
 * been called and only for a non-empty tag. Otherwise the message is dropped without any output.
 */
package carrefour.com.pikit_android_module.utils;

import android.text.TextUtils;
import android.util.Log;

/**
 * Logs utils.
 *
 */
public class LogUtils {

    /**
     * Log level in enum.
     */
    public enum Type {
        v,
        d,
        i,
        w,
        e
    }

    /**
     * False until init is called, so nothing is logged by default.
     */
    private static boolean mIsInDebugMode;

    /**
     * Enables or disables logging.
     *
     * @param isInDebugMode debug mode in boolean
     */
    public static void init(boolean isInDebugMode){
        mIsInDebugMode = isInDebugMode;
    }

    /**
     * Logs.
     *
     * @param logType  log type
     * @param tag      tag param
     * @param messsage String param, message to print in log.
     */
    public static void log(final Type logType, final String tag, final String messsage) {
        // A null or empty tag suppresses the message even in debug mode; a null message is passed
        // on to Log unchanged.
        if (mIsInDebugMode && !TextUtils.isEmpty(tag)) {
            switch (logType) {
                case e:
                    Log.e(tag, messsage);
                    break;
                case d:
                    Log.d(tag, messsage);
                    break;
                case w:
                    Log.w(tag, messsage);
                    break;
                case i:
                    Log.i(tag, messsage);
                    break;
                case v:
                    Log.v(tag, messsage);
                    break;
            }
        }
    }
}
