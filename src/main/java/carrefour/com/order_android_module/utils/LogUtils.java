package carrefour.com.order_android_module.utils;

import android.text.TextUtils;
import android.util.Log;

/**
 * The Class LogUtils.
 * <p/>
 * To use this class, you must call at application start this method with your
 * application flavor : LogUtils.init(BuildConfig.DEBUG);
 */
public class LogUtils {

    /**
     * The Enum of all supported types of logs.
     */
    public enum Type {
        v, d, i, w, e
    }

    /**
     * Enable/disable debug.
     */
    private static boolean mIsInDebugMode;

    /**
     * Enables or disables logging.
     *
     * @param isInDebugMode
     *            whether the application runs in debug mode
     */
    public static void init(boolean isInDebugMode) {
        mIsInDebugMode = isInDebugMode;
    }

    /**
     * Proxy method for debug log.
     *
     * @param type
     *            the type
     * @param tag
     *            the tag
     * @param messsage
     *            the messsage
     */
    public static void log(Type type, final String tag,
                           final String messsage) {
        // Nothing is logged unless init was called with true; an empty or null tag also suppresses
        // output, because the default of the static flag is false.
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

                // Never reached for the current constants; a null type throws NullPointerException
                // at the switch.
                default:
                    // do nothing
                    break;
            }
        }
    }

}
