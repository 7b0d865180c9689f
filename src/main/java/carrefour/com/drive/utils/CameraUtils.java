package carrefour.com.drive.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Camera helper class
 *
 */
public class CameraUtils {

    /**
     * Camera autofocus feature is available or not?
     * @param context Application context used to get package manager.
     * @return Boolean to indicate feature availability.
     */
    public static boolean hasAutoFocus(final Context context) {
        PackageManager pm = context.getPackageManager();
        // Autofocus is only reported when a camera feature is present too, so a device declaring
        // autofocus without a camera still returns false.
        return pm.hasSystemFeature(PackageManager.FEATURE_CAMERA) &&
                pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_AUTOFOCUS);
    }
}
