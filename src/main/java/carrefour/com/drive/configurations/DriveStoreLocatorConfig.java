/*
 * Holds configuration for store search and location: a search base address with result and
 * suggestion sizes, argument keys, permission request codes, enums of store formats and store
 * services, a slot fetch window, and location update intervals. Intervals exist in milliseconds
 * and in seconds. FAST_INTERVAL_CEILING_IN_MILLISECONDS is derived from
 * UPDATE_INTERVAL_IN_MILLISECONDS, but the seconds values are set on their own, so editing one
 * form leaves the other unchanged.
 */
package carrefour.com.drive.configurations;

public class DriveStoreLocatorConfig {

    public static final String STORELOCATORE_SEARCH_URL = "https://cvg.uat.retail.example/";
    /**
     * The result size (99) and suggestion size (20) are strings, so numeric use needs
     * Integer.parseInt.
     */
    public static final String STORELOCATORE_SEARCH_SIZE = "99";
    public static final String STORELOCATORE_SEARCH_SUGGESTIONS_SIZE = "20";

    // arguments
    public static final String ARGUMENT_SEARCH_TEXT = "searchText";
    public static final String ARGUMENT_RESULTAT_STORE = "listStore";
    public static final String ARGUMENT_IS_GEOLOCALISE = "isGeolocalise";
    public static final String ARGUMENT_IS_INIT_GPS_SEARCH = "isInitGpsSearch";
    public static final String ARGUMENT_IS_GEOLOCALISE_HAVE_RESULT = "haveResult";
    public static final String ARGUMENT_IS_GEOLOCALISE_REQUEST_IN_PROGRESS = "requestInProgress";
    public static final String ARGUMENT_IS_CHANGE_STORE  = "ChangeStore";
    public static final String ARGUMENT_FROM_MENU = "isFromMenu";
    public static final String ARGUMENT_CONSULT_DETAILS = "ifConsultDetails";
    public static final String ARGUMENT_IS_UPDATE_SLOT_ORDER = "ifUpdateSlotOrder";
    public static final String ARGUMENT_LINKED_STORE = "linkedStore";
    public static final String ARGUMENT_HAS_BASKET = "hasBasket";
    public static final String ARGUMENT_BOOK_SLOT = "isBookSlot";
    /**
     * Keys are matched by exact string, so reading code should refer to this constant rather than
     * retyping its value.
     */
    public static final String ARGUMENT_CHANGE_SLOT = "isChancgeSlot";
    public static final String ARGUMENT_SLOT = "slotelected";
    public static final String ARGUMENT_STORE = "storeSelected";
    public static final String ARGUMENT_STORE_NAME = "storeName";
    public static final String ARGUMENT_STORE_POSTAL_CODE =  "storePostalCode";
    public static final String ARGUMENT_STORE_REF ="mStoreRef";
    public static final String ARGUMENT_STORE_CITY = "storeCity";
    public static final String ARGUMENT_STORE_FORMAT = "storeFormat";
    public static final String ARGUMENT_STORE_DISTANCE = "storeDistance";
    public static final String ARGUMENT_STORE_CP = "storeCp";

    /**
     * The permission request codes are distinct values 1 to 3, so a permission-result callback can
     * tell which request it answers by comparing against them.
     */
    public static final int MY_PERMISSIONS_ACCESS_FINE_LOCATION = 1;
    public static final int MY_PERMISSIONS_ACCESS_COARSE_LOCATION = 2;
    public static final int MY_PERMISSIONS_ACCESS_CALL = 3;

    /**
     * Ordinals follow declaration order, with HYPER at 0. Reordering changes ordinal() and any
     * stored ordinal, while valueOf depends on these exact spellings.
     */
    public enum StoreFormat {
        HYPER,SUPER, DRIVE_SOLO, MARKET, PPC_SUPER, PE, PPC_CONTACT, PPC_MARCHE
    }

    /**
     * DRIVE_SOLO appears in both enums, but they are separate types, so StoreFormat.DRIVE_SOLO
     * never equals ServiceStore.DRIVE_SOLO.
     */
    public enum ServiceStore{
        PICKING_DRIVE, DRIVE_SOLO, ON_SITE_PICKUP, HOME_DELIVERY
    }

    // number of days for which pickup slots are fetched
    public static final int PICK_UP_SLOT_FETCH_DAYS = 16;

    /**
     * Android specific, this is the refresh rate of the geoactiveObject
     */
    public static final long UPDATE_INTERVAL_IN_MILLISECONDS = 5000;

    /**
     * Android specific, this is the fastest rate in which the activeObject will update the location for geolocalise
     */
    public static final long FAST_INTERVAL_CEILING_IN_MILLISECONDS = UPDATE_INTERVAL_IN_MILLISECONDS / 5;


    /**
     * The seconds values are written by hand, not derived. They agree with the millisecond values
     * (5000 / 1000 = 5, and 1000 / 1000 = 1 for the fast ceiling) only while both are edited
     * together.
     */
    public static final int UPDATE_INTERVAL_IN_SECONDS = 5;

    public static final int FAST_CEILING_IN_SECONDS = 1;

    /**
     * Multiplying a seconds value by this gives milliseconds: 5 * 1000 = 5000, the update interval
     * above.
     */
    public static final int MILLISECONDS_PER_SECOND = 1000;

}
