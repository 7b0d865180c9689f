/*
 * Holds the app's configuration in one static holder, centred on the service base URLs the app
 * calls. A debug build can switch these between backend environments, while release builds always
 * get the built-in production defaults. The static sharedPrefs handle is the shared state: init
 * opens it, setEnv fills it from a per-environment menu resource, and the URL getters read it only
 * when DriveApplication reports debug mode and init has already run. Every getter falls back to a
 * constant, so calling one before init is harmless. The setters and setEnv write to the
 * preferences, and setEnv calls init itself. The class also gathers preference keys, bundle keys,
 * deep link paths, regex patterns and the user agent JSON.
 */
package carrefour.com.drive.configurations;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.support.v7.view.menu.MenuBuilder;
import android.view.Menu;
import android.view.MenuInflater;

import carrefour.com.drive.DriveApplication;
import carrefour.com.drive.R;
import carrefour.com.pikit_android_module.model.preferences.PikitPreferences;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * AppConfig to get dynamc urls values edited by user
 */
public class DriveAppConfig {

    /** CONSTANTS */
    public static final String DRIVE_APP_NAME = "drive";

    /** KEYS */
    public static final String KEY_FAV_LAUNCH = "FAV_LAUNCH";

    public static final String FRAGMENT_TYPE = "FRAGMENT_TYPE";

    public static final String KEY_FIRST_LAUNCH = "FIRST_LAUNCH";

    public static final String KEY_FIRST_LAUNCH_MES_LISTES = "FIRST_LAUNCH_MES_LISTES";

    /**
     * In-memory fallbacks for the three launch flags, returned when the preferences are not open
     * yet or hold no entry for the matching key; the two setters also update FIRST_LAUNCH and
     * FIRST_LAUNCH_MES_LISTES.
     */
    public static boolean FAV_LAUNCH = true;

    public static boolean FIRST_LAUNCH = true;
    public static boolean FIRST_LAUNCH_MES_LISTES = true;

    /** Config URLs */
    public final static String HOTNAME_MAP_API = "https://maps.googleapis.com/maps/api/geocode/json?address=";
    /**
     * Stays null until init runs; the getters test for null and fall back, but setFirstLaunch,
     * setFirstLaunchMesListes and setEnv's write step dereference it directly.
     */
    protected static SharedPreferences sharedPrefs = null;

    public final static long PRODUCT_MODULE_CACHE_VALIDITY_IN_MINUTES = 45L;

    /**
     * Preference keys for the environment URLs: setEnv writes each one from a menu item title, and
     * the getter of the same name reads it back with the matching *_PROD constant as the default.
     */
    public final static String DRIVE_HOST_NAME = "drive_url";
    public final static String CONVERTIGO_HOST_NAME = "convertigo_url";
    public final static String FOOD_ECO_ACCOUNT_HOST_NAME = "food_eco_account_url";
    public final static String FOOD_ECO_BASKET_HOST_NAME = "food_eco_basket_url";
    public final static String FOOD_ECO_CHECKOUT_HOST_NAME = "food_eco_ch_url";
    public final static String FOOD_ECO_CATALOGUE_HOST_NAME = "food_eco_catalogue_url";
    public final static String FOOD_ECO_ORDER_HOST_NAME = "food_eco_order_url";
    public final static String FOOD_ECO_PRODUCT_HOST_NAME = "food_eco_product_url";
    public final static String FOOD_ECO_FID_HOST_NAME = "food_eco_fid_url";
    public final static String FOOD_ECO_SLOT_HOST_NAME = "food_eco_slot_url";
    public final static String FOOD_ECO_SL_HOST_NAME = "food_eco_sl_url";
    public final static String CONVERTIGO_SL_HOST_NAME = "convertigo_sl_url";
    public final static String FRONTAL_URL = "FRONTAL_URL";
    public final static String CONTACT_URL = "CONTACT_URL";
    /** Preference key of the geocoding address (debug mode), HOTNAME_MAP_API by default. */
    public final static String MAP_API_URL = "map_api_url";
    public static final String CARD_PASS_CG_URL = "http://drive-support-rct1.example/app/mobile/home";
    public final static String UPGRADE_URL = "UPGRADE_URL";

    // DEFAULT PROD
    public final static String DRIVE_HOST_NAME_PROD = "https://shop.example/";
    public final static String CONVERTIGO_HOST_NAME_PROD = "https://cvg.cmm.prd.example/";
    /**
     * Every food-eco default except FID shares one base URL, so in production those getters all
     * return the same string.
     */
    public final static String FOOD_ECO_ACCOUNT_HOST_NAME_PROD = "https://cvg.cmm.prd.example/convertigo/api/";
    public final static String FOOD_ECO_BASKET_HOST_NAME_PROD = "https://cvg.cmm.prd.example/convertigo/api/";
    public final static String FOOD_ECO_CHECKOUT_HOST_NAME_PROD = "https://cvg.cmm.prd.example/convertigo/api/";
    public final static String FOOD_ECO_CATALOGUE_HOST_NAME_PROD = "https://cvg.cmm.prd.example/convertigo/api/";
    public final static String FOOD_ECO_ORDER_HOST_NAME_PROD = "https://cvg.cmm.prd.example/convertigo/api/";
    public final static String FOOD_ECO_PRODUCT_HOST_NAME_PROD = "https://cvg.cmm.prd.example/convertigo/api/";
    public final static String FOOD_ECO_FID_HOST_NAME_PROD = "https://cvg.cem.prd.example/convertigo/";
    public final static String FOOD_ECO_SLOT_HOST_NAME_PROD = "https://cvg.cmm.prd.example/convertigo/api/";
    public final static String FOOD_ECO_SL_HOST_NAME_PROD = "https://cvg.cmm.prd.example/convertigo/api/";
    public final static String CONVERTIGO_SL_HOST_NAME_PROD = "https://cvg.drv.prd.example/";
    public final static String HOST_FRONTAL_PROD = "https://shop-online.example/";
    public final static String CONTACT_URL_PROD = "https://drive-support.example/app/mobile/home";

    /**
     * Stores the menu resource id of the chosen environment (R.id.PROD, R.id.PPD, …) rather than
     * an ordinal, which is why R.id.PROD serves as the default.
     */
    public final static String CURRENT_ENVIRONEMENT_ID = "CURRENT_ENVIRONEMENT_ID";

    /**
     * Returns the stored id only in debug mode with the preferences open; otherwise, or when
     * nothing was stored, the result is R.id.PROD.
     */
    public static int getCurrentEnvironmentID() {
        if (DriveApplication.getInstance().isDebugMode()
                && sharedPrefs != null) {
            return sharedPrefs.getInt(CURRENT_ENVIRONEMENT_ID, R.id.PROD);
        }
        return R.id.PROD;
    }

    /**
     * GET Upgrade url
     *
     * @return
     */
    public static String getUpgradeUrl() {
        // The same debug-only lookup is used by each URL getter below. A release build, or a call
        // made before init, skips the preferences and returns the production default. setEnv fills
        // this key from item 3 of the environment menu.
        if (DriveApplication.getInstance().isDebugMode() && sharedPrefs != null) {
            return sharedPrefs.getString(UPGRADE_URL, "https://cvg.prd.example/");
        }
        return "https://cvg.prd.example/";
    }


    /**
     * GET FRONTAL url
     *
     * @return
     */
    public static String getFrontalUrl() {
        if (DriveApplication.getInstance().isDebugMode() && sharedPrefs != null) {
            return sharedPrefs.getString(FRONTAL_URL, HOST_FRONTAL_PROD);
        }
        return HOST_FRONTAL_PROD;
    }



    /**
     * GET Contact url
     *
     * @return
     */
    public static String getContactUrl() {
        if (DriveApplication.getInstance().isDebugMode() && sharedPrefs != null) {
            return sharedPrefs.getString(CONTACT_URL, CONTACT_URL_PROD);
        }
        return CONTACT_URL_PROD;
    }




    /**
     * GET Drive URL
     *
     * @return
     */
    public static String getDriveHostName() {
        // The stored value is item 0 of the environment menu written by setEnv, with
        // DRIVE_HOST_NAME_PROD as the fallback.
        if (DriveApplication.getInstance().isDebugMode() && sharedPrefs != null) {
            return sharedPrefs.getString(DRIVE_HOST_NAME, DRIVE_HOST_NAME_PROD);
        }
        return DRIVE_HOST_NAME_PROD;
    }


    /**
     * GET Food Eco SL URL
     *
     * @return
     */
    public static String getFoodEcoSLHostName() {
        // Reads FOOD_ECO_SL_HOST_NAME (menu item 6), which is separate from the
        // CONVERTIGO_SL_HOST_NAME key read by getStoreLocatorHostName.
        if (DriveApplication.getInstance().isDebugMode() && sharedPrefs != null) {
            return sharedPrefs.getString(FOOD_ECO_SL_HOST_NAME, FOOD_ECO_SL_HOST_NAME_PROD);
        }
        return FOOD_ECO_SL_HOST_NAME_PROD;
    }

   
    /**
     * GET Food Eco Slot URL
     *
     * @return
     */
    public static String getFoodEcoSlotHostName() {
        if (DriveApplication.getInstance().isDebugMode() && sharedPrefs != null) {
            return sharedPrefs.getString(FOOD_ECO_SLOT_HOST_NAME, FOOD_ECO_SLOT_HOST_NAME_PROD);
        }
        return FOOD_ECO_SLOT_HOST_NAME_PROD;
    }


    /**
     * GET Food Eco Catalogue URL
     *
     * @return
     */
    public static String getFoodEcoCatalogueHostName() {
        if (DriveApplication.getInstance().isDebugMode() && sharedPrefs != null) {
            return sharedPrefs.getString(FOOD_ECO_CATALOGUE_HOST_NAME, FOOD_ECO_CATALOGUE_HOST_NAME_PROD);
        }
        return FOOD_ECO_CATALOGUE_HOST_NAME_PROD;
    }


    /**
     * GET Food Eco Basket URL
     *
     * @return
     */
    public static String getFoodEcoBasketHostName() {
        if (DriveApplication.getInstance().isDebugMode() && sharedPrefs != null) {
            return sharedPrefs.getString(FOOD_ECO_BASKET_HOST_NAME, FOOD_ECO_BASKET_HOST_NAME_PROD);
        }
        return FOOD_ECO_BASKET_HOST_NAME_PROD;
    }

    /*
     * GET Food Eco Checkout URL
     *
     * @return
     */
    public static String getFoodEcoCheckoutHostName() {
        if (DriveApplication.getInstance().isDebugMode() && sharedPrefs != null) {
            return sharedPrefs.getString(FOOD_ECO_CHECKOUT_HOST_NAME, FOOD_ECO_CHECKOUT_HOST_NAME_PROD);
        }
        return FOOD_ECO_CHECKOUT_HOST_NAME_PROD;
    }




    /**
     * GET Store Locator URL
     *
     * @return
     */

    public static String getStoreLocatorHostName() {
        if (DriveApplication.getInstance().isDebugMode() && sharedPrefs != null) {
            // Reads the CONVERTIGO_SL_HOST_NAME entry, which setEnv fills from menu item 2.
            return sharedPrefs.getString(CONVERTIGO_SL_HOST_NAME, CONVERTIGO_SL_HOST_NAME_PROD);
        }
        return CONVERTIGO_SL_HOST_NAME_PROD;
    }


    /**
     * GET the geocoding address (the address searched is appended to it)
     *
     * @return
     */
    public static String getMapApiHostName() {
        if (DriveApplication.getInstance().isDebugMode() && sharedPrefs != null) {
            // setEnv never writes MAP_API_URL, so this returns HOTNAME_MAP_API unless some other
            // writer has stored the key.
            return sharedPrefs.getString(MAP_API_URL, HOTNAME_MAP_API);
        }
        return HOTNAME_MAP_API;
    }


    /**
     * GET current Convertigo URL
     *
     * @return
     */
    public static String getDriveConvertigoHostName() {
        if (DriveApplication.getInstance().isDebugMode() && sharedPrefs != null) {
            return sharedPrefs.getString(CONVERTIGO_HOST_NAME, CONVERTIGO_HOST_NAME_PROD);
        }
        return CONVERTIGO_HOST_NAME_PROD;
    }


    /**
     * GET current Food Eco Account URL
     *
     * @return
     */
    public static String getFoodEcoAccountHostName() {

        if (DriveApplication.getInstance().isDebugMode() && sharedPrefs != null) {
            return sharedPrefs.getString(FOOD_ECO_ACCOUNT_HOST_NAME, FOOD_ECO_ACCOUNT_HOST_NAME_PROD);
        }
        return FOOD_ECO_ACCOUNT_HOST_NAME_PROD;

    }


    /**
     * GET current Food Eco Order URL
     *
     * @return
     */
    public static String getFoodEcoOrderHostName() {

        if (DriveApplication.getInstance().isDebugMode() && sharedPrefs != null) {
            return sharedPrefs.getString(FOOD_ECO_ORDER_HOST_NAME, FOOD_ECO_ORDER_HOST_NAME_PROD);
        }
        return FOOD_ECO_ORDER_HOST_NAME_PROD;

    }


    /**
     * GET current Food Eco product URL
     *
     * @return
     */
    public static String getFoodEcoProductHostName() {

        if (DriveApplication.getInstance().isDebugMode() && sharedPrefs != null) {
            return sharedPrefs.getString(FOOD_ECO_PRODUCT_HOST_NAME, FOOD_ECO_PRODUCT_HOST_NAME_PROD);
        }
        return FOOD_ECO_PRODUCT_HOST_NAME_PROD;

    }


    /**
     * GET current Food Eco FID URL
     *
     * @return
     */
    public static String getFoodEcoFidHostName() {

        // The only food-eco getter whose production default points to a different host from the
        // others.
        if (DriveApplication.getInstance().isDebugMode() && sharedPrefs != null) {
            return sharedPrefs.getString(FOOD_ECO_FID_HOST_NAME, FOOD_ECO_FID_HOST_NAME_PROD);
        }
        return FOOD_ECO_FID_HOST_NAME_PROD;

    }


    /**
     * USER AGENT DATA
     */
    public final static String APP = "app";
    /**
     * JSON keys of the object built by getAppUserAgent.
     */
    public final static String CHANEL = "channel";
    public final static String OS = "os";
    public final static String OS_VERSION = "osversion";
    public final static String MOBILE = "mobile";
    public final static String DEVICE = "device";
    public final static String APP_VERSION = "appversion";






    /**
     * UPGRADE DATA
     */
    public final static String UPGRADE_CODE = "UPGRADE_CODE";
    public final static String UPGRADE_TYPE = "UPGRADE_TYPE";
    public final static String UPGRADE_TITLE = "UPGRADE_TITLE";
    public final static String UPGRADE_APPNAME = "drive";
    /**
     * UPGRADE_OS and UPGRADE_APPNAME are also reused as the os and app values of the user agent.
     */
    public final static String UPGRADE_OS = "android";
    public final static String UPGRADE_PLATFORMSMART = "phone";
    public final static String UPGRADE_PLATFORMTAB = "tablet";
    public final static String UPGRADE_APPVERSION = "1.2.0";
    public final static String UPGRADE_SHAREDPREFERENCES = "upgrade_sharedprefs";

    public final static String ARGUMENT_IS_FROM_RGPD = "isFromRGPD";
    public final static String ARGUMENT_REDIRECTION_CATEGORY_REF = "ARGUMENT_REDIRECTION_CATEGORY_REF";

    /**
     * Regex
     */
    public final static String REGEULAR_EXPRESSION_ADRESS = "(?:^(\\s*\\d{0,4}\\s*)?+(\\s*bis\\s*|\\s*ter\\s*|\\s*quat\\s*)?(\\s*,\\s*)?+(rue|place|avenue|av|r|pl|chemin|route|impasse|blvd|boulevard|bd|allee|imp | carrefour|chemin|chaussée|cite|corniche  |cours|domaine|descente|ecart|esplanade|faubourg|grande rue|hameau|halle|lieu-dit|lotissement|marche| montee|passage|plaine|plateau|promenade|parvis| quartier|quai|residence|ruelle|rocade|rond-point|square| terre-plein|traverse|villa|village)(.*))";
    /**
     * Single-character class patterns (one lowercase letter, one digit, one listed special
     * character), plus runs of letters, hyphens and spaces or of uppercase letters; whether a
     * value must match as a whole or just contain a match depends on how the caller applies them.
     */
    public final static String REGEULAR_EXPRESSION_LOWER_CASE = "[a-z]";
    public final static String REGEULAR_EXPRESSION_ONE_NUMBER_CASE = "[0-9]";
    public final static String REGEULAR_EXPRESSION_ONLY_CARACTERS = "[a-zA-Z- ]+";
    public final static String REGEULAR_EXPRESSION_SPECIAL_CARACTER = "[$@!%*?&+, ]";
    public final static String REGEULAR_EXPRESSION_UPPER_CASE = "[A-Z]+";

    /**
     * SharedPrefences for deeplinks.
     */
    public final static String SHARED_PREFS_DEEPLINKS_DATA = "SHARED_PREFS_DEEPLINKS_DATA";

    public final static String PIKIT_ITEM_POSITION = "itemPikitPosition";
    public final static String PIKIT_GRP_POSITION = "groupPikitPosition";
    public static final String ADD_SMR_ITEM = "ADD_SMR_ITEM";
    /**
     * The stored value reads "GOUPPED-ADD", which differs from the constant's name; anything that
     * compares against it must use this exact string.
     */
    public static final String GROUPPED_ADD = "GOUPPED-ADD";
    public static final String SMR_ITEM = "SMR_ITEM";
    public static final String MAX_OR_UNAVAILABLE = "quantityMaxOrUnavailable";
    public static final String EXCEEDED = "quantyEcxeeded";

    public static final String TAG_MAP_FRAGMENT = "mapFragment";



    /**
     * Shared Prefernces Keys For Common Lists
     */

    public static final String CM_LIST_EANS = "CommonListEans";
    /**
     * Preference keys for the EAN and reference lists of the common list and the favourites list,
     * paired with the "ref" and "ean" product keys below.
     */
    public static final String CM_LIST_REFS = "CommonListRefs";

    public static final String FAV_LIST_EANS = "favouriteListEans";
    public static final String FAV_LIST_REFS = "favouriteListRefs";
    public static final String REF_PRODUCT = "ref";
    public static final String EAN_PRODUCT = "ean";

    /**
     * Bundle keys for the group and item positions in the plain, favourites and Pikit lists.
     */
    public static final String GRP_POSITION = "groupPosition";
    public static final String ITEM_POSITION = "itemPosition";

    public static final String FAV_GRP_POSITION = "groupFavouritePosition";
    public static final String FAV_ITEM_POSITION = "itemFavouritePosition";


    /**
     * Deeplinks data.
     */
    public static final String DEEPLINKS_SCHEME = "shop.example";

    // Paths
    public static final String DEEPLINKS_PATH_PREFIX_HOME = "/Home";
    /**
     * Path prefixes under DEEPLINKS_SCHEME, one per app screen a deep link can open.
     */
    public static final String DEEPLINKS_PATH_PREFIX_BASKET = "/Basket";
    public static final String DEEPLINKS_PATH_PREFIX_CATALOG= "/Catalog";
    public static final String DEEPLINKS_PATH_PREFIX_FREQUENTSALES = "/FrequentSalesList";
    public static final String DEEPLINKS_PATH_PREFIX_PRODUCT = "/Product";
    public static final String DEEPLINKS_PATH_PREFIX_PROMOTION = "/Promotions";
    public static final String DEEPLINKS_PATH_PREFIX_SIGNUP = "/SignUp";
    public static final String DEEPLINKS_PATH_PREFIX_LISTS = "/Lists";
    public static final String DEEPLINKS_PATH_PREFIX_ORDERS = "/Orders";
    public static final String DEEPLINKS_PATH_PREFIX_PIKIT = "/Pikit";

    /**
     * Same "1A" value as DriveBasketConfig.DEFAULT_SLICE_AVAILABLE.
     */
    public static final String DEFAUT_SLOT_SLICE_AVAILABLE = "1A";

    public static final String KEY_UNIT_PVFR = "unitPVFR";
    /**
     * Default unit returned by getPVFR when no KEY_UNIT_PVFR entry is stored.
     */
    public static final String UNIT_PVFR = "g";

    /**
     * Opens the private preferences file only when the handle is still null, so repeat calls are
     * no-ops and the first context passed wins.
     */
    public static void init(final Context context) {

        if (null == sharedPrefs) {
            sharedPrefs = context.getSharedPreferences("carrefour_drive_config", Context.MODE_PRIVATE);
        }
    }

    /**
     * Unlike the URL getters, this reads the stored unit in any build mode; it returns "g" when
     * the preferences are not open or the key is missing.
     */
    public static String getPVFR() {
        if(null != sharedPrefs)
            return sharedPrefs.getString(KEY_UNIT_PVFR, UNIT_PVFR);
        return UNIT_PVFR;
    }

    /**
     * GET User Agent
     *
     * @return
     */
    public static String getAppUserAgent()  {
        // Builds the user agent as compact JSON. For example, on API level 28 on a phone it holds
        // osversion "28", os "android", appversion "9.8.4", app "drive", device "phone" and
        // channel "mobile".
        JSONObject obj = new JSONObject();

        try {
            obj.put(OS_VERSION, String.valueOf(Build.VERSION.SDK_INT));
            obj.put(OS, UPGRADE_OS);
            obj.put(APP_VERSION, "9.8.4");
            obj.put(APP, UPGRADE_APPNAME);
            obj.put(DEVICE, (DriveApplication.isTablet() ? "tablet": "phone"));
            obj.put(CHANEL, "mobile");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj.toString();
    }

    /**
     * The stored flag wins when its key exists. Otherwise FIRST_LAUNCH is used, which is true
     * until setFirstLaunch changes it, so a fresh install reports a first launch. The false
     * default of getBoolean is never reached, because contains was checked first.
     */
    public static boolean isFirstAppLaunch(){

        if(null != sharedPrefs){

            if(sharedPrefs.contains(KEY_FIRST_LAUNCH)){
                return sharedPrefs.getBoolean(KEY_FIRST_LAUNCH, false);
            }
            else return FIRST_LAUNCH;
        }
        else return FIRST_LAUNCH;
    }

    /**
     * Same lookup order as isFirstAppLaunch, using FAV_LAUNCH as the fallback.
     */
    public static boolean shouldLaunchListFavMode(){

        if(null != sharedPrefs){

            if(sharedPrefs.contains(KEY_FAV_LAUNCH)){
                return sharedPrefs.getBoolean(KEY_FAV_LAUNCH, true);
            }
            else return FAV_LAUNCH;
        }
        else return FAV_LAUNCH;
    }

    /**
     * Same lookup order again for the lists screen flag, with FIRST_LAUNCH_MES_LISTES as the
     * fallback.
     */
    public static boolean isFirstLaunchMesListes(){

        if(null != sharedPrefs){

            if(sharedPrefs.contains(KEY_FIRST_LAUNCH_MES_LISTES)){
                return sharedPrefs.getBoolean(KEY_FIRST_LAUNCH_MES_LISTES, false);
            }
            else return FIRST_LAUNCH_MES_LISTES;
        }
        else return FIRST_LAUNCH_MES_LISTES;
    }

    /**
     * Requires init to have run first. The static copy is updated before the write, and commit
     * stores the value synchronously.
     */
    public static void setFirstLaunch(boolean shouldLaunchTuto){
        FIRST_LAUNCH = shouldLaunchTuto;
        SharedPreferences.Editor editPrefs = sharedPrefs.edit();
        editPrefs.putBoolean(KEY_FIRST_LAUNCH, FIRST_LAUNCH);
        editPrefs.commit();
    }

    /**
     * Same rule as setFirstLaunch: init must already have run, and the value is committed
     * synchronously.
     */
    public static void setFirstLaunchMesListes(boolean shouldLaunchTuto){
        FIRST_LAUNCH_MES_LISTES = shouldLaunchTuto;
        SharedPreferences.Editor editPrefs = sharedPrefs.edit();
        editPrefs.putBoolean(KEY_FIRST_LAUNCH_MES_LISTES, FIRST_LAUNCH_MES_LISTES);
        editPrefs.commit();
    }

    /**
     * SET Environment id to shared Preferences
     */
    public static void setEnv(int id, Context context, Boolean doRestart, Activity activity){

        // Opens the preferences here, so setEnv also works when init was never called.
        init(context);

        // The menu serves only as a container: each environment's menu resource stores its URLs as
        // item titles, and nothing is displayed.
        Menu menu = new MenuBuilder(context);

        // Each known id inflates its own menu and sets the matching PikitPreferences environment;
        // INT01 and INT02 both map to setDEV.
        switch (id) {
            case R.id.PROD:

                new MenuInflater(context).inflate(R.menu.home_menu_env_prod, menu);

                PikitPreferences.setPROD(context);


                break;
            case R.id.PPD:
                new MenuInflater(context).inflate(R.menu.home_menu_env_ppd, menu);

                PikitPreferences.setPPD(context);

                break;
            case R.id.UAT:
                new MenuInflater(context).inflate(R.menu.home_menu_env_uat, menu);

                PikitPreferences.setUAT(context);

                break;
            case R.id.INT01:
                new MenuInflater(context).inflate(R.menu.home_menu_env_int01, menu);

                PikitPreferences.setDEV(context);

                break;
            case R.id.INT02:
                new MenuInflater(context).inflate(R.menu.home_menu_env_int02, menu);

                PikitPreferences.setDEV(context);

                break;
            // An unrecognised id inflates nothing and leaves the PikitPreferences environment
            // unchanged.
            default:
                break;
        }

        if (null != menu) {

            // Stores the id, then reads titles 0 to 14 in order, so every environment menu must
            // list at least 15 items in exactly this key order. Reordering a menu resource would
            // send URLs to the wrong keys.
            SharedPreferences.Editor editPrefs = sharedPrefs.edit();
            editPrefs.putInt(CURRENT_ENVIRONEMENT_ID, id);
            editPrefs.putString(DRIVE_HOST_NAME, menu.getItem(0).getTitle().toString());
            editPrefs.putString(CONVERTIGO_HOST_NAME, menu.getItem(1).getTitle().toString());
            editPrefs.putString(CONVERTIGO_SL_HOST_NAME, menu.getItem(2).getTitle().toString());
            editPrefs.putString(UPGRADE_URL, menu.getItem(3).getTitle().toString());
            editPrefs.putString(FRONTAL_URL, menu.getItem(4).getTitle().toString());
            editPrefs.putString(CONTACT_URL, menu.getItem(5).getTitle().toString());
            editPrefs.putString(FOOD_ECO_SL_HOST_NAME, menu.getItem(6).getTitle().toString());
            editPrefs.putString(FOOD_ECO_SLOT_HOST_NAME, menu.getItem(7).getTitle().toString());
            editPrefs.putString(FOOD_ECO_CHECKOUT_HOST_NAME, menu.getItem(8).getTitle().toString());
            editPrefs.putString(FOOD_ECO_CATALOGUE_HOST_NAME, menu.getItem(9).getTitle().toString());
            editPrefs.putString(FOOD_ECO_ACCOUNT_HOST_NAME, menu.getItem(10).getTitle().toString());
            editPrefs.putString(FOOD_ECO_BASKET_HOST_NAME, menu.getItem(11).getTitle().toString());
            editPrefs.putString(FOOD_ECO_ORDER_HOST_NAME, menu.getItem(12).getTitle().toString());
            editPrefs.putString(FOOD_ECO_PRODUCT_HOST_NAME, menu.getItem(13).getTitle().toString());
            editPrefs.putString(FOOD_ECO_FID_HOST_NAME, menu.getItem(14).getTitle().toString());

            // commit writes to disk synchronously, so the new URLs are persisted before the
            // process can be ended below.
            editPrefs.commit();

            // doRestart is a Boolean that gets unboxed here, so callers must pass a non-null
            // value.
            if(doRestart){
                if(null != activity){
                    activity.finish();
                }
                // Finishes the given activity when one is passed, then ends the whole process with
                // status 0, whatever activity is in the foreground.
                System.exit(0);
            }
        }
    }
}
