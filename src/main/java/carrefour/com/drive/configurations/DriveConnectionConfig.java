/*
 * Defines one string constant, named as the shared-preferences file name for connection data.
 */
package carrefour.com.drive.configurations;

public class DriveConnectionConfig {

    public static final String SHAREDPREFS_NAME = "connection_sharedprefs";

}
