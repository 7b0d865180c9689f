/*
 * Shows or hides a battery ImageView depending on whether a PikitItem carries a battery level. The
 * tablet method and the reduced-size method apply the same checks with the same outcome.
 */
package carrefour.com.pikit_android_module.utils;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import carrefour.com.pikit_android_module.model.pojo.PikitItem;

/**
 * Utils class.
 *
 */
public class Utils {

    //Constants for battery level display
    public static final int BATTERY_LEVEL_STEPS = 5;
    public static final int BATTERY_LEVEL_MAX = 100;
    /**
     * Integer division: 100 / 5 = 20 points per step; a step count that does not divide 100, for
     * example 3, would truncate to 33.
     */
    public static final int BATTERY_DIV = BATTERY_LEVEL_MAX / BATTERY_LEVEL_STEPS;


    /**
     * Set Pikit tablet battery image.
     *
     * @param pikitItem selected pikit item
     * @param ivBattery image view on battery
     */
    public static void setPikitTabletBatteryImg(final PikitItem pikitItem, final ImageView ivBattery) {
        // All three must hold for the view to be shown; the level is checked only for emptiness
        // here, and its numeric value is read just below.
        if (pikitItem != null && ivBattery != null && !TextUtils.isEmpty(pikitItem.batteryLevel)) {
            ivBattery.setVisibility(View.VISIBLE);
            // The parsed level is not used yet; a non-numeric value still throws.
            Integer.parseInt(pikitItem.batteryLevel);
        } else if (ivBattery != null) {
            // Hidden when the item is null or its level is empty; when ivBattery itself is null,
            // nothing happens at all.
            ivBattery.setVisibility(View.GONE);
        }
    }

    /**
     * Set Pikit battery image (reduced size).
     *
     * @param pikitItem selected pikit item
     * @param ivBattery image view on battery
     */
    public static void setPikitBatteryImg(final PikitItem pikitItem, final ImageView ivBattery) {

        // Same checks and visibility outcome as setPikitTabletBatteryImg.
        if (pikitItem != null && ivBattery != null && !TextUtils.isEmpty(pikitItem.batteryLevel)) {
            ivBattery.setVisibility(View.VISIBLE);
            // The parsed level is not used yet; a non-numeric value still throws.
            Integer.parseInt(pikitItem.batteryLevel);
        } else if (ivBattery != null) {
            ivBattery.setVisibility(View.GONE);
        }
    }
}
