package carrefour.com.drive.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Manages Toaster display. This prevents always having the same toaster displayed on the screen. Always close previously opened toaster
 * and open news one.
 *
 */
public class ToasterUtils {

    /**
     * Holds the last toast shown, so that showing a new one can cancel it first and toasts never
     * stack.
     */
    private static Toast sToaster;

    /**
     * Display toaster.
     *
     * @param message  toaster message
     * @param context  context used to build the toaster
     * @param duration toaster duration
     */
    public static void diaplayToaster(String message, Context context, int duration) {
        // Null or empty messages and a null context are ignored, and in that case the toast
        // already on screen stays.
        if (!TextUtils.isEmpty(message) && context != null) {
            cancelToaster();
            sToaster = Toast.makeText(context, message, duration);
            sToaster.show();
        }
    }

    /**
     * Cancel currently displayed toaster if necessary.
     */
    public static void cancelToaster() {
        if (sToaster != null) {
            sToaster.cancel();
        }
    }

}
