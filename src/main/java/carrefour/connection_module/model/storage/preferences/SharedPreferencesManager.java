/*
 * A static facade over a single SharedPreferences file opened by init; every method reaches it
 * through getPrefs and sInstance. It stores the token fields and user id as strings, times as
 * milliseconds from now(), credentials and the account as JSON text, and a boolean choice. Readers
 * parse the stored JSON anew on each call with a fresh lenient ObjectMapper, so each caller gets
 * its own object. saveUserSignInData and saveUserSignUpDataOnBackground share the account key: a
 * sign in keeps the stored account only when its e-mail equals the login. Writes use apply, so new
 * values are visible in memory at once and reach disk later.
 */
package carrefour.connection_module.model.storage.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import carrefour.connection_module.model.pojo.DEAddressPojo;
import carrefour.connection_module.model.pojo.DECredantialsPojo;
import carrefour.connection_module.model.pojo.DECustomerPojo;
import carrefour.connection_module.model.pojo.MFSigninPojo;
import carrefour.connection_module.utils.LogUtils;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.Calendar;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Session storage of the connection module, in one SharedPreferences file named at init: the access
 * token of the signed in user (with its creation date and the time it was stored), the user id, login
 * and credentials, the last account received from the server (raw JSON, with the time it was stored)
 * and the local "SMS for order" choice. init must run before any other static method.
 */
public class SharedPreferencesManager {

    private static final String TAG = SharedPreferencesManager.class.getSimpleName();

    // keys of the stored values
    public static final String MF_USER_ACCESS_TOKEN = "user_access_token";
    public static final String MF_USER_TOKEN_CREATED_ON = "user_token_created_on";
    /**
     * Milliseconds from now() at the last sign-in store; the getter returns 0 when it was never
     * stored or was cleared.
     */
    public static final String MF_USER_TOKEN_LAST_UPDATE = "user_token_last_update";
    public static final String MF_USER_ID = "user_id";
    public static final String MF_USER_LOGIN = "user_login";
    /**
     * JSON text of DECredantialsPojo; getUserCredentials parses it back.
     */
    public static final String MF_USER_CREDENTIALS = "user_credentials";
    /**
     * Raw customer JSON, stored unparsed; getUserAccount parses it on each read.
     */
    public static final String MF_USER_ACCOUNT = "user_account";
    public static final String MF_USER_ACCOUNT_LAST_UPDATE = "user_account_last_update";
    public static final String MF_USER_ALLOW_SMS_FOR_ORDER = "user_allow_sms_for_order";

    /**
     * Null until init. getPrefs dereferences it, so any other static call made before init throws
     * NullPointerException.
     */
    private static SharedPreferencesManager sInstance;

    private final SharedPreferences mSharedPreferences;

    private SharedPreferencesManager(Context context, String sharedPrefsName) {
        // The application context is used, so the static instance does not keep the caller's
        // Activity alive. MODE_PRIVATE limits the file to this app.
        mSharedPreferences = context.getApplicationContext().getSharedPreferences(sharedPrefsName, Context.MODE_PRIVATE);
    }

    /**
     * Opens the preferences file "sharedPrefsName"; a later call with another name switches to it.
     */
    public static synchronized SharedPreferencesManager init(Context context, String sharedPrefsName) {
        // Each call replaces the instance. A file opened earlier keeps its data but is no longer
        // read. Only init is synchronized; getPrefs reads the field without a lock.
        sInstance = new SharedPreferencesManager(context, sharedPrefsName);
        return sInstance;
    }

    private static SharedPreferences getPrefs() {
        return sInstance.mSharedPreferences;
    }

    private static ObjectMapper getMapper() {
        ObjectMapper mapper = new ObjectMapper();
        // Stored JSON with keys these beans do not declare still parses instead of failing.
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        return mapper;
    }

    private static long now() {
        // Milliseconds since the epoch, the same scale as System.currentTimeMillis.
        return Calendar.getInstance().getTime().getTime();
    }

    /**
     * Deletes everything stored: token, user, credentials, account and local settings.
     */
    public static void clear() {
        // This also drops the SMS choice, so getUserAllowSSMSForOrder returns false afterwards.
        getPrefs().edit().clear().apply();
    }

    //region token and user

    /**
     * Stores what the token service answered for "login", with the credentials used, and stamps the
     * token time. The cached account is dropped when it is another user's (its e-mail is not the
     * login), so the account saved at sign-up stays the current one until the next fetch.
     */
    public static void saveUserSignInData(MFSigninPojo signinPojo, String login, String password) {
        SharedPreferences.Editor editor = getPrefs().edit();
        // The account is read before the edit. If the stored JSON cannot be parsed this returns
        // null, and the raw value is left as it is.
        DECustomerPojo account = getUserAccount();
        if (account != null && !TextUtils.equals(account.getEmail(), login)) {
            editor.remove(MF_USER_ACCOUNT).remove(MF_USER_ACCOUNT_LAST_UPDATE);
        }
        String credentials = null;
        try {
            // If writing fails, credentials stays null. putString with null acts as remove, so the
            // credentials from an earlier sign in are deleted.
            credentials = getMapper().writeValueAsString(new DECredantialsPojo(login, password, null));
        } catch (IOException e) {
            LogUtils.log(LogUtils.Type.e, TAG, e.toString());
        }
        // All removals and writes go through one editor and one apply, so they are committed
        // together. A null token, date or user id from the answer removes that key.
        editor.putString(MF_USER_ACCESS_TOKEN, signinPojo.getAccessToken())
                .putString(MF_USER_TOKEN_CREATED_ON, signinPojo.getCreatedOn())
                .putString(MF_USER_ID, signinPojo.getUserId())
                .putString(MF_USER_LOGIN, login)
                .putString(MF_USER_CREDENTIALS, credentials)
                .putLong(MF_USER_TOKEN_LAST_UPDATE, now())
                .apply();
    }

    public static boolean hasAccessToken() {
        // False both when no token was stored and when the stored one is "".
        return !TextUtils.isEmpty(getAccessToken());
    }

    public static String getAccessToken() {
        return getPrefs().getString(MF_USER_ACCESS_TOKEN, null);
    }

    public static String getUserTokenCreatedOn() {
        return getPrefs().getString(MF_USER_TOKEN_CREATED_ON, null);
    }

    public static long getUserTokenLastUpdate() {
        return getPrefs().getLong(MF_USER_TOKEN_LAST_UPDATE, 0);
    }

    public static String getUserId() {
        return getPrefs().getString(MF_USER_ID, null);
    }

    public static String getUserLogin() {
        return getPrefs().getString(MF_USER_LOGIN, null);
    }

    /**
     * @return the login and password of the last sign in, or null.
     */
    public static DECredantialsPojo getUserCredentials() {
        String json = getPrefs().getString(MF_USER_CREDENTIALS, null);
        // Covers both a missing key and an empty stored string.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return getMapper().readValue(json, DECredantialsPojo.class);
        } catch (IOException e) {
            LogUtils.log(LogUtils.Type.e, TAG, e.toString());
            return null;
        }
    }
    //endregion

    //region account

    /**
     * Stores the customer JSON as the current account and stamps the account time. The write to disk
     * happens in the background.
     */
    public static void saveUserSignUpDataOnBackground(String customerJson) {
        // The JSON is not checked here. Invalid text only shows up later, when getUserAccount
        // returns null. Token and credentials are not touched.
        getPrefs().edit()
                .putString(MF_USER_ACCOUNT, customerJson)
                .putLong(MF_USER_ACCOUNT_LAST_UPDATE, now())
                .apply();
    }

    /**
     * @return a new copy of the stored account, its addresses in a map keyed by address type, or null.
     */
    public static DECustomerPojo getUserAccount() {
        String json = getPrefs().getString(MF_USER_ACCOUNT, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            // The stored text is parsed on every call, so changes to the returned object are not
            // saved unless the caller writes them back.
            return retrieveHashMapAddress(getMapper().readValue(json, DECustomerPojo.class));
        } catch (IOException e) {
            LogUtils.log(LogUtils.Type.e, TAG, e.toString());
            return null;
        }
    }

    public static long getUserAccountLastUpdate() {
        return getPrefs().getLong(MF_USER_ACCOUNT_LAST_UPDATE, 0);
    }

    /**
     * Turns the address list of the account (a list as the server sends it, a map keyed by type, or a
     * single address) into a LinkedHashMap of {@link DEAddressPojo} keyed by address type.
     */
    public static DECustomerPojo retrieveHashMapAddress(DECustomerPojo user) {
        if (user == null) {
            return null;
        }
        ObjectMapper mapper = getMapper();
        LinkedHashMap<String, DEAddressPojo> addresses = new LinkedHashMap<>();
        // The field accepts several shapes, so the branches below test the runtime type and turn
        // each shape into one map.
        Object addressList = user.getAddressList();
        if (addressList instanceof Collection) {
            for (Object item : (Collection<?>) addressList) {
                // Each item, typically a Map from Jackson, is converted to DEAddressPojo. Example:
                // [{addressType:BILLING},{addressType:DELIVERY}] gives BILLING then DELIVERY in
                // insertion order, and a repeated type keeps the later address.
                DEAddressPojo address = mapper.convertValue(item, DEAddressPojo.class);
                addresses.put(address.getAddressType(), address);
            }
        } else if (addressList instanceof DEAddressPojo) {
            addresses.put(((DEAddressPojo) addressList).getAddressType(), (DEAddressPojo) addressList);
        } else if (addressList instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) addressList;
            // The marker keys tell one address object from a map keyed by type. Example:
            // {"address1":"1 rue"} becomes one address, while {"BILLING":{...}} has neither key
            // and is read value by value.
            if (map.containsKey("addressType") || map.containsKey("address1")) {
                DEAddressPojo address = mapper.convertValue(map, DEAddressPojo.class);
                addresses.put(address.getAddressType(), address);
            } else {
                for (Object item : map.values()) {
                    DEAddressPojo address = mapper.convertValue(item, DEAddressPojo.class);
                    addresses.put(address.getAddressType(), address);
                }
            }
        }
        // Any other shape, null included, ends as an empty map. The account is changed in place
        // and the same object is returned.
        user.setAddressList(addresses);
        return user;
    }
    //endregion

    //region local settings

    /**
     * @param allowSmsForOrder the choice, or null to forget it.
     */
    public static void setUserAllowSSMSForOrder(Boolean allowSmsForOrder) {
        if (allowSmsForOrder == null) {
            // Removing the key, rather than storing false, makes the getter fall back to its
            // default.
            getPrefs().edit().remove(MF_USER_ALLOW_SMS_FOR_ORDER).apply();
        } else {
            getPrefs().edit().putBoolean(MF_USER_ALLOW_SMS_FOR_ORDER, allowSmsForOrder).apply();
        }
    }

    public static boolean getUserAllowSSMSForOrder() {
        // False when the choice was never set, was forgotten, or was cleared.
        return getPrefs().getBoolean(MF_USER_ALLOW_SMS_FOR_ORDER, false);
    }
    //endregion
}
