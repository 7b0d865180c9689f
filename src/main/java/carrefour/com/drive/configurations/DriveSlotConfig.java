/*
 * Defines one string constant, named as the slot shared-preferences file name.
 */
package carrefour.com.drive.configurations;

public class DriveSlotConfig {

    public static final String SHAREDPREFS_NAME = "slot_sharedprefs";

}
