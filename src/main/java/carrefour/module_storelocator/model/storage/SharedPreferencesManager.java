package carrefour.module_storelocator.model.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import carrefour.module_storelocator.model.dao.SLStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Process-wide cache that mirrors one SharedPreferences file. Reads are served from memory only.
 * Writes update memory at once and reach disk on one background thread, in the order they were
 * made. init must run before any other static method, or getInstance throws.
 */
public class SharedPreferencesManager {

    // single shared instance
    private static final SharedPreferencesManager INSTANCE = new SharedPreferencesManager();
    private static final String TAG = SharedPreferencesManager.class.getSimpleName();
    /**
     * Static so that the disk writes of every save, remove and clear share one lock.
     */
    private static final Object SHARED_PREFS_LOCK = new Object();
    /**
     * Runs the disk writes one at a time in the order of the calls, so the file ends with the
     * last value written and a clear never lands after a later put.
     */
    private static final ExecutorService DISK_WRITER = Executors.newSingleThreadExecutor();
    // Application context
    private volatile Context mAppContext;
    private volatile boolean mWasInitialized = false;
    // a concurrent map to manage the cache
    private ConcurrentMap<String, Object> mData;
    /**
     * Static but assigned only in initWithContext, so every file access uses the name from the
     * first init.
     */
    private static String mSharedPrefsName;

    // keys of the stored store data
    public static final String MF_STORE_REF = "store_ref";
    public static final String MF_STORE_NAME = "store_name";
    public static final String MF_STORE_LABEL = "store_label";
    public static final String MF_STORE_GLOBAL_SERVICES = "store_global_services";
    public static final String MF_STORE_ADDRESS = "store_address";
    public static final String MF_STORE_CITY = "store_city";
    public static final String MF_STORE_CP = "store_cp";
    public static final String MF_STORE_SERVICES = "store_services";
    public static final String MF_STORE_FORMAT = "store_format";
    public static final String MF_STORE_PAYMENT_CHOICE = "store_payment_choice";
    public static final String MF_STORE_PHONE = "store_phone";
    public static final String MF_STORE_MAIL = "store_mail";
    public static final String MF_STORE_DEPARTMENT = "store_department";
    public static final String MF_STORE_PAYMENT_ON_SITE_ACTIVATED = "store_payment_on_site_activated";
    public static final String MF_STORE_IS_WALLET = "store_wallet";
    public static final String MF_STORE_MIN_ORDER = "store_min_order_ammount";
    public static final String MF_STORE_LATITUDE = "store_latitude";
    public static final String MF_STORE_LONGITUDE = "store_longitude";
    public static final String MF_STORE_STATUS = "store_status";
    public static final String MF_STORE_OPENING_HOURS = "store_opening_hours";
    public static final String MF_STORE_PAYMENT_ONLINE_CHOICE = "store_payment_online_choice";
    public static final String MF_STORE_DISTANCE = "store_distance";

    //permissions
    public static final int MF_REQUEST_CODE_ASK_NETWORK_PERMISSIONS = 2;

    private SharedPreferences getSharedPreferences() {
        // mAppContext and the name are set by initWithContext, so this is usable only after init.
        return mAppContext.getSharedPreferences(mSharedPrefsName, Context.MODE_PRIVATE);
    }

    // Completion callback; currently not invoked by this class
    public interface Callback {
        void apply(Boolean success);
    }

    /**
     * Private constructor for the singleton
     */
    private SharedPreferencesManager() {
    }

    // --- PRIVATE HELPERS BEGIN ---

    /**
     * Store a value into memory and disk
     */
    private <T> SharedPreferencesManager saveAsync(final String key, final T value, final Callback callback) {
        // Save locally
        mData.put(key, value);

        // The cache put above throws NullPointerException for a null key or value, because
        // ConcurrentHashMap rejects nulls. Otherwise, reads made right after this call already see
        // the new value while the disk write is still pending.
        DISK_WRITER.execute(new Runnable() {
            public void run() {
                // Async save to disk
                saveToDisk(key, value);
            }
        });

        return this;
    }

    /**
     * Store a value into memory and disk
     */
    private <T> SharedPreferencesManager saveMapAsync(final String key, final Map<String, String> value, final Callback callback) {
        // Save locally
        mData.put(key, value);

        DISK_WRITER.execute(new Runnable() {
            public void run() {
                // Async save to disk
                saveMapToDisk(key, value);
            }
        });

        return this;
    }

    // Init with a context
    private void initWithContext(Context c, String sharedPrefsName) {
        long startTime = SystemClock.uptimeMillis();

        // Get app context
        mAppContext = c.getApplicationContext();

        mSharedPrefsName = sharedPrefsName;

        // Read stored shared preferences to memory
        SharedPreferences prefs = getSharedPreferences();

        // Create map
        mData = new ConcurrentHashMap<String, Object>();

        // Save from SharedPreferences
        mData.putAll(prefs.getAll());
        // This is set last and is volatile, so a thread that sees true in getInstance also sees
        // mData and the context assigned above.
        mWasInitialized = true;

        long timeToInit = SystemClock.uptimeMillis() - startTime;
        Log.i(TAG, "Remember took " + timeToInit + " ms to init");
    }

    /*  Common method to save an item to disk
     *
     */
    private boolean saveToDisk(String key, Object value) {
        // A single lock guards every commit, so save, remove and clear writes never edit the file
        // at the same time.
        synchronized (SHARED_PREFS_LOCK) {
            // Save key
            SharedPreferences.Editor editor = getSharedPreferences().edit();

            // Get type
            boolean didPut = true;
            // Only these five types reach disk. Any other value stays in memory only, and this
            // returns false without committing.
            if (value instanceof Float) {
                editor.putFloat(key, (Float) value);
            } else if (value instanceof Integer) {
                editor.putInt(key, (Integer) value);
            } else if (value instanceof Long) {
                editor.putLong(key, (Long) value);
            } else if (value instanceof String) {
                editor.putString(key, (String) value);
            } else if (value instanceof Boolean) {
                editor.putBoolean(key, (Boolean) value);
            } else {
                didPut = false;
            }

            boolean success = false;

            if (didPut) {
                // Done!
                success = editor.commit();
            }

            return success;
        }
    }

    /*  Common method to save a map to disk as a JSON string
    *
    */
    private boolean saveMapToDisk(String key, Map<String, String> openingHours) {
        synchronized (SHARED_PREFS_LOCK) {
            // Save key
            SharedPreferences.Editor editor = getSharedPreferences().edit();

            // Get type
            boolean didPut = true;
            if (openingHours != null) {
                JSONObject jsonObject = new JSONObject(openingHours);
                String jsonString = jsonObject.toString();
                editor.putString(key, jsonString);
            } else {
                didPut = false;
            }

            boolean success = false;

            if (didPut) {
                // Done!
                success = editor.commit();
            }

            return success;
        }
    }
    // --- PRIVATE HELPERS END ---

    /**
     * Configures Remember. Must provide a valid context and shared prefs name
     */
    public synchronized static SharedPreferencesManager init(Context c, String sharedPrefsName) {
        // TextUtils.isEmpty is true for null as well as "", so both names are rejected.
        if (c == null || TextUtils.isEmpty(sharedPrefsName)) {
            throw new RuntimeException("You must provide a valid context and shared prefs name when initializing Remember");
        }

        // Only the first call initializes. Later calls with another name return the same instance,
        // still bound to the first file.
        if (!INSTANCE.mWasInitialized) {
            INSTANCE.initWithContext(c, sharedPrefsName);
        }

        return INSTANCE;
    }

    /**
     * Returns the correct instance, assuming that remember is initialized
     */
    private static SharedPreferencesManager getInstance() {
        if (!INSTANCE.mWasInitialized) {
            throw new RuntimeException("Remember was not initialized! You must call Remember.init() before using this.");
        }

        return INSTANCE;
    }

    /**
     * Calling getInstance first makes this fail immediately when init has not run.
     */
    public static void clear() {
        // Must initialized
        getInstance();

        clear(null);
    }

    /**
     * Clears all stored data
     */
    public static void clear(Callback callback) {
        final SharedPreferencesManager instance = getInstance();

        // Clear from memory
        instance.mData.clear();

        // Memory is emptied at once, and the file is emptied later on the disk thread under the
        // shared lock, after the writes queued before it.
        DISK_WRITER.execute(new Runnable() {
            public void run() {
                synchronized (SHARED_PREFS_LOCK) {
                    // Remove from shared preferences
                    SharedPreferences.Editor editor = instance.getSharedPreferences().edit();
                    editor.clear();

                    // Done!
                    editor.commit();
                }
            }
        });
    }

    public static void remove(String key) {
        // Must initialized
        getInstance();

        remove(key, null);
    }

    /**
     * Removes a key from memory and disk
     */
    public static void remove(final String key, Callback callback) {
        final SharedPreferencesManager instance = getInstance();

        // Clear from memory
        instance.mData.remove(key);

        DISK_WRITER.execute(new Runnable() {
            public void run() {
                synchronized (SHARED_PREFS_LOCK) {
                    // Remove from shared preferences
                    SharedPreferences.Editor editor = instance.getSharedPreferences().edit();
                    editor.remove(key);

                    // Done!
                    editor.commit();
                }
            }
        });
    }

    /*
     * Stores a value to shared prefs, memory and disk
     */
    public static SharedPreferencesManager putFloat(String key, float value) {
        return getInstance().saveAsync(key, value, null);
    }

    public static SharedPreferencesManager putInt(String key, int value) {
        return getInstance().saveAsync(key, value, null);
    }

    public static SharedPreferencesManager putLong(String key, long value) {
        return getInstance().saveAsync(key, value, null);
    }

    public static SharedPreferencesManager putString(String key, String value) {
        return getInstance().saveAsync(key, value, null);
    }

    /**
     * In memory this key holds the Map itself, while disk gets its JSON text. After the next init
     * the key holds that text instead.
     */
    public static SharedPreferencesManager putMap(String key, Map<String, String> openingHours) {
        return getInstance().saveMapAsync(key, openingHours, null);
    }

    public static SharedPreferencesManager putBoolean(String key, boolean value) {
        return getInstance().saveAsync(key, value, null);
    }

    /*
     * Stores a value to shared prefs, memory and disk
     */
    public static SharedPreferencesManager putFloat(String key, float value, Callback callback) {
        return getInstance().saveAsync(key, value, callback);
    }

    public static SharedPreferencesManager putInt(String key, int value, Callback callback) {
        return getInstance().saveAsync(key, value, callback);
    }

    public static SharedPreferencesManager putLong(String key, long value, Callback callback) {
        return getInstance().saveAsync(key, value, callback);
    }

    public static SharedPreferencesManager putString(String key, String value, Callback callback) {
        return getInstance().saveAsync(key, value, callback);
    }

    public static SharedPreferencesManager putBoolean(String key, boolean value, Callback callback) {
        return getInstance().saveAsync(key, value, callback);
    }

    /*
     * Gets a value from the memory cache
     *
     * @return default value if not found
     */
    public static float getFloat(String key, float defaultValue) {
        Float numValue = getInstance().get(key, Float.class);
        return numValue != null ? numValue : defaultValue;
    }

    public static int getInt(String key, int defaultValue) {
        Integer numValue = getInstance().get(key, Integer.class);
        return numValue != null ? numValue : defaultValue;
    }

    public static long getLong(String key, long defaultValue) {
        Long numValue = getInstance().get(key, Long.class);
        return numValue != null ? numValue : defaultValue;
    }

    public static String getString(String key, String defaultValue) {
        String stringValue = getInstance().get(key, String.class);
        return stringValue != null ? stringValue : defaultValue;
    }

    /**
     * Returns the stored JSON text, not a Map. loadMap does the parsing.
     */
    public static String getMap(String key, String defaultValue) {
        String stringValue = getInstance().get(key, String.class);
        return stringValue != null ? stringValue : defaultValue;
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        Boolean booleanValue = getInstance().get(key, Boolean.class);
        return booleanValue != null ? booleanValue : defaultValue;
    }

    /**
     * Checks the memory cache only, not the file.
     */
    public static boolean containsKey(String key) {
        return getInstance().mData.containsKey(key);
    }

    /**
     * Get value from memory cache
     */
    private <T> T get(String key, Class<T> clazz) {
        // Check memory
        Object valueObj = mData.get(key);

        T castedObject = null;
        // isInstance is false both for a missing key and for a value of another type, so both
        // return null and the caller's default. For example, after putInt("n", 5), getLong("n", 7)
        // returns 7 because the cached Integer is not a Long.
        if (clazz.isInstance(valueObj)) {
            castedObject = clazz.cast(valueObj);
        }
        return castedObject;
    }
    //save map
        public static  void saveMap(Map<String, String> inputMap){


        JSONObject jsonObject = new JSONObject(inputMap);
        String jsonString = jsonObject.toString();
        putString(MF_STORE_OPENING_HOURS, jsonString);


    }

    public static void saveList(List<String> list, String key){
        // For example, the list ["a", "b"] is stored as the text ["a","b"], which getList parses
        // back.
        JSONArray jArray = new JSONArray(list);
        putString(key, jArray.toString());
    }
    public static List<String> getList(String key){
        List<String> array = new ArrayList<String>();
        String jArrayString = getString(key,"");
        // An empty or missing value means no list. saveStore writes "" for a null payment choice,
        // so that reads back as an empty list.
        if(!jArrayString.matches("")){
            try {
                JSONArray jArray = new JSONArray(jArrayString);
                for(int i=0;i<jArray.length();i++){
                    array.add(jArray.getString(i));
                }

            } catch (JSONException e){

            }
        }
        return array;
    }

    public static Map<String, String> loadMap(){
        Map<String, String> outputMap = new HashMap<String, String>();

        try{
            // A missing key defaults to "{}", which gives an empty map.
            String jsonString = getString(MF_STORE_OPENING_HOURS, new JSONObject().toString());
            JSONObject jsonObject = new JSONObject(jsonString);
            Iterator<String> keysItr = jsonObject.keys();
            while(keysItr.hasNext()) {
                String key = keysItr.next();
                // A non-string value fails this cast. The catch below then returns the entries
                // read before it.
                String value = (String) jsonObject.get(key);
                outputMap.put(key, value);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return outputMap;
    }
    /**
     * get store
     */
    public static SLStore getStore(){
        SLStore store = new SLStore();
        store.setRef(getString(MF_STORE_REF, ""));
        store.setName(getString(MF_STORE_NAME, ""));
        store.setStoreAddressAddress1(getString(MF_STORE_ADDRESS,""));
        store.setStoreAddressCity(getString(MF_STORE_CITY,""));
        store.setStoreAddressPostalCode(getString(MF_STORE_CP,""));
        //services
        store.setServices(getString(MF_STORE_SERVICES,""));
        //format
        store.setFormat(getString(MF_STORE_FORMAT,""));
        //payment choice
        store.setPaymentChoice(getList(MF_STORE_PAYMENT_CHOICE));

        store.setPhone(getString(MF_STORE_PHONE,""));
        store.setEmail(getString(MF_STORE_MAIL,""));
        store.setDepartment(getString(MF_STORE_DEPARTMENT,""));
        store.setPaymentOnSiteActivated(getBoolean(MF_STORE_PAYMENT_ON_SITE_ACTIVATED,false));
        store.setIsEWalletLoyaltyActivated(getBoolean(MF_STORE_IS_WALLET,false));
        // set double and initilise if not exist
        store.setMinOrderAmount(Double.valueOf(getString(MF_STORE_MIN_ORDER,"0.0")));
        store.setLocationLat(Double.valueOf(getString(MF_STORE_LATITUDE,"0.0")));
        store.setLocationLong(Double.valueOf(getString(MF_STORE_LONGITUDE,"0.0")));
        store.setDistance(Double.valueOf(getString(MF_STORE_DISTANCE,"0.0")));
        store.setStatus(getString(MF_STORE_STATUS,""));
        //sync opening hours
        store.setOpeningHours(loadMap());
        store.setPaymentOnlineChoice(getList(MF_STORE_PAYMENT_ONLINE_CHOICE));
        //service label
        store.setServiceLabel(getString(MF_STORE_LABEL,""));
        store.setGlobalServices(getString(MF_STORE_GLOBAL_SERVICES,""));

        return store;
    }


        /**
         * asynchronous save method
         */

    public static void saveStoreOnBackground(final SLStore store) {
        if(store!=null){
            // A null store is ignored. Each put inside saveStore still queues its own disk write,
            // so this thread only moves the calls off the caller's thread.
            Thread t = new Thread() {
                @Override
                public void run() {
                    SharedPreferencesManager.saveStore(store);
                }
            };
            t.setPriority(Thread.MAX_PRIORITY);
            t.start();
        }
    }
    /**
     * Save store
     */
    public static void saveStore(final SLStore store){

        // Every put updates the cache immediately, so getStore called right after returns these
        // values before the disk writes finish.
        putString(MF_STORE_REF, store.getRef() != null ? store.getRef() : "");
        putString(MF_STORE_NAME,store.getName() != null ? store.getName() : "");
        putString(MF_STORE_LABEL,store.getServiceLabel() != null ? store.getServiceLabel() : "");
        // When this is null, the previously saved global services entry is left in place, unlike
        // the fields below, which are reset to "".
        if(store.getGlobalServices() != null){
            putString(MF_STORE_GLOBAL_SERVICES,store.getGlobalServices());
        }

        if(store.getStoreAddressAddress1() != null){
            putString(MF_STORE_ADDRESS,store.getStoreAddressAddress1());
        }else{
            putString(MF_STORE_ADDRESS,"");
        }
        if(store.getStoreAddressCity() != null){
            putString(MF_STORE_CITY,store.getStoreAddressCity());
        }else{
            putString(MF_STORE_CITY,"");
        }
        if(store.getStoreAddressPostalCode() != null){
            putString(MF_STORE_CP,store.getStoreAddressPostalCode());
        }else{
            putString(MF_STORE_CP,"");
        }
        if(store.getServices() != null){
            putString(MF_STORE_SERVICES,store.getServices());
        }else{
            putString(MF_STORE_SERVICES,"");
        }
        if(store.getFormat() != null){
            putString(MF_STORE_FORMAT,store.getFormat());
        }else{
            putString(MF_STORE_FORMAT,"");
        }
        //payment choice
        if(store.getPaymentChoice() != null){
            saveList(store.getPaymentChoice(),MF_STORE_PAYMENT_CHOICE);
        }else{
            putString(MF_STORE_PAYMENT_CHOICE,"");
        }


        if(store.getPhone() != null){
            putString(MF_STORE_PHONE,store.getPhone());
        }else{
            putString(MF_STORE_PHONE,"");
        }
        if(store.getEmail() != null){
            putString(MF_STORE_MAIL,store.getEmail());
        }else{
            putString(MF_STORE_MAIL,"");
        }
        putString(MF_STORE_DEPARTMENT,store.getDepartment() != null ? store.getDepartment() : "");
        putBoolean(MF_STORE_PAYMENT_ON_SITE_ACTIVATED,store.isPaymentOnSiteActivated());
        putBoolean(MF_STORE_IS_WALLET,store.isEWalletLoyaltyActivated());

        if(store.getMinOrderAmount()!=null){

            putString(MF_STORE_MIN_ORDER,String.valueOf(store.getMinOrderAmount()));
        }else{
            // String.valueOf(0) gives "0", which getStore parses back as 0.0.
            putString(MF_STORE_MIN_ORDER,String.valueOf(0));
        }
        putString(MF_STORE_LATITUDE,String.valueOf(store.getLocationLat()));
        putString(MF_STORE_LONGITUDE,String.valueOf(store.getLocationLong()));
        putString(MF_STORE_DISTANCE,String.valueOf(store.getDistance()));
        putString(MF_STORE_STATUS,store.getStatus() != null ? store.getStatus() : "");

        // A null online payment list leaves the previously saved one in place.
        if(store.getPaymentOnlineChoice() != null){
            saveList(store.getPaymentOnlineChoice(),MF_STORE_PAYMENT_ONLINE_CHOICE);
        }
        // Opening hours always go through saveMap, which writes the fixed opening hours key as
        // JSON text that loadMap reads back.
        saveMap(store.getOpeningHours() != null ? store.getOpeningHours() : new HashMap<String, String>());

    }

}
