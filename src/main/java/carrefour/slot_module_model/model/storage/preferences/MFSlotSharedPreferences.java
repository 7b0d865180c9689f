/*
 * Stores one slot per file. saveSlot writes the JSON and both state keys in a single commit.
 * getSlot rebuilds the slot and then overwrites its state from those keys, and updateStatus
 * changes only the booked key. Every public method locks on the class, and init must run before
 * any of them.
 */
package carrefour.slot_module_model.model.storage.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import carrefour.slot_module_model.model.pojo.SlotItem;
import carrefour.slot_module_model.utils.LogUtils;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * Keeps the slot chosen by the user in a SharedPreferences file: the slot as JSON, plus its local
 * booking state (booked flag and basket reference), which the JSON form leaves out.
 */
public class MFSlotSharedPreferences {

    private static final String TAG = MFSlotSharedPreferences.class.getName();

    private static final String KEY_SLOT = "slot";
    private static final String KEY_BOOKED = "slot_booked";
    private static final String KEY_BASKET_REF = "slot_basket_ref";

    private static Context sContext;
    private static String sFileName;

    /**
     * Each call replaces the file name, so the last init decides which file is used.
     */
    public static synchronized void init(Context context, String fileName) {
        if (context != null) {
            sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
        sFileName = fileName;
    }

    private static SharedPreferences getPreferences() {
        return sContext.getSharedPreferences(sFileName, Context.MODE_PRIVATE);
    }

    public static synchronized void saveSlot(SlotItem item) {
        // Saving null clears all three keys, so getSlot then returns null.
        if (item == null) {
            clear();
            return;
        }
        try {
            // Uses a fresh default mapper on each call. Any failure is logged and nothing is
            // written, so the previous slot stays.
            String json = new ObjectMapper().writeValueAsString(item);
            getPreferences().edit()
                    .putString(KEY_SLOT, json)
                    .putBoolean(KEY_BOOKED, item.isBooked())
                    .putString(KEY_BASKET_REF, item.getBasketRef())
                    .commit();
        } catch (Exception e) {
            LogUtils.log(LogUtils.Type.e, TAG, "saveSlot: " + e.getMessage());
        }
    }

    /**
     * @return the saved slot, or null when none is saved
     */
    public static synchronized SlotItem getSlot() {
        SharedPreferences preferences = getPreferences();
        String json = preferences.getString(KEY_SLOT, null);
        if (json == null) {
            return null;
        }
        try {
            ObjectMapper mapper = new ObjectMapper();
            mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            SlotItem item = mapper.readValue(json, SlotItem.class);
            // The state keys win over whatever the JSON held: a missing booked key gives false and
            // a missing basket reference gives an empty string.
            item.setBooked(preferences.getBoolean(KEY_BOOKED, false));
            item.setBasketRef(preferences.getString(KEY_BASKET_REF, ""));
            return item;
        } catch (Exception e) {
            LogUtils.log(LogUtils.Type.e, TAG, "getSlot: " + e.getMessage());
            return null;
        }
    }

    public static synchronized void clear() {
        getPreferences().edit().remove(KEY_SLOT).remove(KEY_BOOKED).remove(KEY_BASKET_REF).commit();
    }

    /**
     * Sets the booked flag of the saved slot.
     */
    public static synchronized void updateStatus(boolean booked) {
        // Writes the flag even when no slot is saved; a later saveSlot overwrites it with the
        // item's own booked value.
        getPreferences().edit().putBoolean(KEY_BOOKED, booked).commit();
    }
}
