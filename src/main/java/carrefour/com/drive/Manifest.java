/*
 * Holds the custom permission names of the application package as string constants, so code can
 * refer to them wherever a permission name is needed.
 */
package carrefour.com.drive;

public final class Manifest {
  public static final class permission {
    public static final String A4S_SEND = "com.cysanex.android.app.eshop.permission.A4S_SEND";
    public static final String A4S_READ_DATABASE = "com.cysanex.android.app.eshop.provider.A4S_READ_DATABASE";
    public static final String A4S_WRITE_DATABASE = "com.cysanex.android.app.eshop.provider.A4S_WRITE_DATABASE";
    public static final String C2D_MESSAGE = "com.cysanex.android.app.eshop.permission.C2D_MESSAGE";
    public static final String MAPS_RECEIVE = "com.cysanex.android.app.eshop.permission.MAPS_RECEIVE";
  }
}
