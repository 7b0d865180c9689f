package carrefour.com.drive;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.cysanex.android.app.eshop";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "tablet";
  public static final int VERSION_CODE = 4136;
  public static final String VERSION_NAME = "9.8.4";
}
