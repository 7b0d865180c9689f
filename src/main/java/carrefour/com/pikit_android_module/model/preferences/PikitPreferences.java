/*
 * Holds the module's shared constants (intent extra keys, request codes, wizard step numbers,
 * limits) and one process-wide SharedPreferences store for the app name, store id, pikit ids, user
 * agent, terms approval and backend URL. init must run first with a Context. Until then the
 * getters return null, false or fixed defaults, and most setters do nothing. The environment
 * setters call init themselves. A backend URL chosen with setDEV and the others is used only when
 * the app is built debuggable; otherwise the production URL is returned.
 */
package carrefour.com.pikit_android_module.model.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class PikitPreferences {
	/**
	 * Every server URL ends in the same path and query prefix, which getPikitOnlineCGUUrl removes
	 * to get the bare host.
	 */
	public static final String PIKIT_SERVER_URL_DEV = "http://dev.backend.example/convertigo/projects/Pikit/.json?__sequence=";
	public static final String PIKIT_SERVER_URL_UAT = "https://uat.backend.example/convertigo/projects/Pikit/.json?__sequence=";
	public static final String PIKIT_SERVER_URL_FUT = "https://fut.backend.example/convertigo/projects/Pikit/.json?__sequence=";
	public static final String PIKIT_SERVER_URL_PPD = "https://ppd.backend.example/convertigo/projects/Pikit/.json?__sequence=";
	public static final String PIKIT_SERVER_URL_PROD = "https://prod.backend.example/convertigo/projects/Pikit/.json?__sequence=";

	public static final String PIKIT_LARGE_SCREEN_TYPE_TAG = "layout-large";

	public static final String UPGRADE_SERVER_URL_PROD = "https://upgrade.backend.example/";

	private static String sPIKIT_PREF = "PikitPref";
	private static final String PIKIT_CGU_APPROVAL = "PIKIT_CGU_APPROVAL";
	public static final String PIKIT_PRODUCT_ID_EXTRA = "PIKIT_PRODUCT_ID_EXTRA";
	public static final String PIKIT_AUDIO_TXT_DIALOG_EXTRA = "PIKIT_AUDIO_TXT_DIALOG_EXTRA";
	public static final String PIKIT_AUDIO_PRODUCT_EXTRA = "PIKIT_AUDIO_PRODUCT_EXTRA";
	public static final String PIKIT_CANCEL_TXT_DIALOG_EXTRA = "PIKIT_CANCEL_TXT_DIALOG_EXTRA";
	public static final String PIKIT_CONFIRM_TXT_DIALOG_EXTRA = "PIKIT_CONFIRM_TXT_DIALOG_EXTRA";
	public static final String PIKIT_MEMO_TXT_DIALOG_EXTRA = "PIKIT_MEMO_TXT_DIALOG_EXTRA";
	public static final String PIKIT_MEMO_PRODUCT_ADD_EXTRA = "PIKIT_MEMO_PRODUCT_ADD_EXTRA";
	public static final String PIKIT_SETTING_VERIFY_PAIRING_EXTRA = "PIKIT_SETTING_VERIFY_PAIRING_EXTRA";
	/**
	 * Has the same string value as PIKIT_PRODUCT_ID_EXTRA, so both constants read and write the
	 * same intent extra.
	 */
	public static final String PIKIT_PRODUCT_EXTRA = "PIKIT_PRODUCT_ID_EXTRA";
	private static final String PIKIT_ID = "PIKIT_ID";
	private static final String PIKIT_STORE_ID = "PIKIT_STORE_ID";
	private static final String PIKIT_APP = "PIKIT_APP";
	/**
	 * Preference key for the environment URL written by setDEV, setUAT, setFUT, setPPD and
	 * setPROD.
	 */
	public static final String PIKIT_SERVER_URL = "PIKIT_SERVER_URL";
	public static final String PIKIT_DEFAULT_WORKFLOW_TYPE = "PIKIT_DEFAULT_WORKFLOW_TYPE";
	public static final String PIKIT_PRODUCT_LIST_WORKFLOW_TYPE = "PIKIT_PRODUCT_LIST_WORKFLOW_TYPE";
	public static final String PIKIT_WORKFLOW_TYPE_EXTRA = "PIKIT_WORKFLOW_TYPE_EXTRA";
	public static final String PIKIT_SETTINGS_TYPE = "PIKIT_SETTINGS_TYPE";
	public static final String PIKIT_IMG_SRC_DIALOG_EXTRA = "PIKIT_IMG_SRC_DIALOG_EXTRA";
	public static final String PIKIT_SUBTITTLE_DIALOG_EXTRA = "PIKIT_SUBTITTLE_DIALOG_EXTRA";
	public static final String PIKIT_TITTLE_DIALOG_EXTRA = "PIKIT_TITTLE_DIALOG_EXTRA";
	public static final String PIKIT_SEARCHED_PRODUCT_TYPE_EXTRA = "PIKIT_SEARCHED_PRODUCT_TYPE_EXTRA";
	public static final String PIKIT_USER_AGENT = "PIKIT_USER_AGENT";
	public static final String PIKIT_CURRENT_STORE_SERVICE_EXTRA = "PIKIT_CURRENT_STORE_SERVICE_EXTRA";
	public static final String PIKIT_CURRENT_STORE_ID_EXTRA = "PIKIT_CURRENT_STORE_ID_EXTRA";
	public static final String PIKIT_CURRENT_USER_NAME_EXTRA = "PIKIT_CURRENT_USER_NAME_EXTRA";
	public static final String PIKIT_CURRENT_USER_ID_EXTRA = "PIKIT_CURRENT_USER_ID_EXTRA";
	public static final String PIKIT_CURRENT_USER_LOGIN_EXTRA = "PIKIT_CURRENT_USER_LOGIN_EXTRA";
	public static final String PIKIT_AUTH_TOKEN_EXTRA = "PIKIT_AUTH_TOKEN_EXTRA";
	public static final String PIKIT_CURRENT_APP_EXTRA = "PIKIT_CURRENT_APP_EXTRA";
	public static final int REQUEST_ENABLE_BT = 3;
	public static final int REQUEST_ENABLE_ACCESS_COARSE_LOCATION = 4;
	public static final int PIKIT_AUDIO_REQUEST = 12;
	public static final int PIKIT_MEMO_REQUEST = 13;
	public static final int PIKIT_PAIRING_REQUEST = 10;
	public static final int PIKIT_DELETE_REQUEST = 11;
	public static final int PIKIT_SETTING_DISPPLAY_REQUEST = 1;
	public static final String PIKIT_CURRENT_STEP_EXTRA = "PIKIT_CURRENT_STEP_EXTRA";
	public static final int PIKIT_STEP_ONE_FRAGMENT = 1;
	public static final int PIKIT_STEP_TWO_FRAGMENT = 2;
	public static final int PIKIT_STEP_THREE_FRAGMENT = 3;
	public static final int PIKIT_STEP_FOUR_FRAGMENT = 4;
	public static final int PIKIT_STEP_FIVE_FRAGMENT = 5;
	public static final int PIKIT_CGV_FRAGMENT = 0;
	/** set the audio frequency to 16000 */
	public static final int PIKIT_AUDIO_RATE = 16000;
	public static final String PIKIT_BLE_NAME = "pikit";
	public static final String PIKIT_ESHOP_APP = "eshop";
	public static final String PIKIT_OMNIA_APP = "omnia";
	public static final String PIKIT_GO_TO_SEARCHED_PRODUCT_NOTIF = "GO_TO_SEARCHED_PRODUCT_NOTIF";

	/**
	 * Not final, so any assignment elsewhere changes the bounds for the whole process.
	 */
	public static int PIKIT_PRODUCT_MAX_ADD = 20;
	public static int PIKIT_PRODUCT_MIN_ADD = 1;

	/**
	 * Null until init gets a non-null Context. Every getter and setter below checks it, except the
	 * environment setters, which create it first.
	 */
	private static SharedPreferences sPikitPreferences;

	/**
	 * Set only in init, from the package's FLAG_DEBUGGABLE bit. It decides whether a stored
	 * PIKIT_SERVER_URL is honoured.
	 */
	private static boolean sIsInDebugMode = false;

	private PikitPreferences() {}

	/**
	 * Synchronized, so concurrent first calls build the store once. Only the first call with a
	 * non-null context does anything, and later calls return at once. The application context is
	 * used so the static field does not keep an Activity alive.
	 */
	public static synchronized void init(Context context) {
		if (sPikitPreferences == null && context != null) {
			sPikitPreferences = context.getApplicationContext().getSharedPreferences(sPIKIT_PREF, Context.MODE_PRIVATE);
			ApplicationInfo appinfo = null;
			try {
				appinfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}

			// A bitwise test of the debuggable flag: if that bit is set in flags, the AND is
			// non-zero and debug mode is on.
			if ((appinfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
				sIsInDebugMode = true;
			}
		}
	}

	public static String getPikitApp() {
		return sPikitPreferences != null ? sPikitPreferences.getString(PIKIT_APP, null) : null;
	}

	public static String getPikitStoreId() {
		return sPikitPreferences != null ? sPikitPreferences.getString(PIKIT_STORE_ID, null) : null;
	}

	/**
	 * False both when approval was never recorded and when init has not run.
	 */
	public static Boolean isPikitCGUApproved() {
		return sPikitPreferences != null && sPikitPreferences.getBoolean(PIKIT_CGU_APPROVAL, false);
	}

	public static String getPikitId() {
		return sPikitPreferences != null ? sPikitPreferences.getString(PIKIT_ID, null) : null;
	}

	/**
	 * Only ever writes true. Within this class, only clear() removes the approval.
	 */
	public static void pikitCGUApproved() {
		if (sPikitPreferences != null) {
			SharedPreferences.Editor editor = sPikitPreferences.edit();
			editor.putBoolean(PIKIT_CGU_APPROVAL, true);
			// commit() writes to disk synchronously before returning. Each setter commits its own
			// single key.
			editor.commit();
		}
	}

	public static void setPikitApp(String application) {
		if (sPikitPreferences != null) {
			SharedPreferences.Editor editor = sPikitPreferences.edit();
			editor.putString(PIKIT_APP, application);
			editor.commit();
		}
	}

	public static void setPikitStoreId(String storeId) {
		if (sPikitPreferences != null) {
			SharedPreferences.Editor editor = sPikitPreferences.edit();
			editor.putString(PIKIT_STORE_ID, storeId);
			editor.commit();
		}
	}

	public static void setPikitId(String pikitId) {
		if (sPikitPreferences != null) {
			SharedPreferences.Editor editor = sPikitPreferences.edit();
			editor.putString(PIKIT_ID, pikitId);
			editor.commit();
		}
	}

	public static void setPikitUserAgent(Boolean isTablet) {
		if (sPikitPreferences != null) {
			SharedPreferences.Editor editor = sPikitPreferences.edit();
			// Stores one of two fixed labels instead of the flag, so getPikitUserAgent can return
			// it directly.
			editor.putString(PIKIT_USER_AGENT, isTablet ? "Android-tablet" : "Android-mobile");
			editor.commit();
		}
	}

	public static String getPikitUserAgent() {
		// Falls back to the tablet label both when no value was stored and when init has not run.
		return sPikitPreferences != null ? sPikitPreferences.getString(PIKIT_USER_AGENT, "Android-tablet") : "Android-tablet";
	}

	public static String getPikitCGUUrl() {
		// A release build always gets PROD. A debug build gets the stored environment URL, or PROD
		// if none is stored. For example, after setUAT a debuggable build returns the UAT URL and
		// a release build still returns PROD.
		return sIsInDebugMode ? (sPikitPreferences != null ? sPikitPreferences.getString(PIKIT_SERVER_URL, PIKIT_SERVER_URL_PROD) : PIKIT_SERVER_URL_PROD) : PIKIT_SERVER_URL_PROD;
	}

	public static String getPikitUrl() {
		// Uses the same rule as getPikitCGUUrl and gives the same result.
		return sIsInDebugMode ? (sPikitPreferences != null ? sPikitPreferences.getString(PIKIT_SERVER_URL, PIKIT_SERVER_URL_PROD) : PIKIT_SERVER_URL_PROD) : PIKIT_SERVER_URL_PROD;
	}

	public static String getPikitOnlineCGUUrl() {
		return getPikitUrl().replace("/convertigo/projects/Pikit/.json?__sequence=", "");
	}

	public static String getPikitOnlineInfoUrl() {
		return "http://www.product-info.example";
	}

	/**
	 * Reads the PIKIT_ID value as the text of a JSON array. For example, ["a","b"] gives [a, b].
	 * An empty or unset value gives an empty list.
	 */
	public static ArrayList<String> getPikitIds() {
		ArrayList<String> pikitIdList = new ArrayList<>();
		String pikitIds = getPikitId();
		if (!TextUtils.isEmpty(pikitIds)) {
			try {
				// If the text is not a JSON array, the constructor throws, the trace is printed
				// and the empty list is returned.
				JSONArray jsonArray = new JSONArray(pikitIds);
				for (int i = 0; i < jsonArray.length(); i++) {
					pikitIdList.add(jsonArray.getString(i));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return pikitIdList;
	}

	public static void setDEV(Context context) {
		// Unlike the other setters, this one creates the store when needed, so it can run before
		// init. The same holds for the four setters below.
		initSharedPreferencesIfNecessary(context);
		SharedPreferences.Editor editor = sPikitPreferences.edit();
		// Has an effect on the URL getters only in a debuggable build.
		editor.putString(PIKIT_SERVER_URL, PIKIT_SERVER_URL_DEV);
		editor.commit();
	}

	public static void setUAT(Context context) {
		initSharedPreferencesIfNecessary(context);
		SharedPreferences.Editor editor = sPikitPreferences.edit();
		editor.putString(PIKIT_SERVER_URL, PIKIT_SERVER_URL_UAT);
		editor.commit();
	}

	public static void setFUT(Context context) {
		initSharedPreferencesIfNecessary(context);
		SharedPreferences.Editor editor = sPikitPreferences.edit();
		editor.putString(PIKIT_SERVER_URL, PIKIT_SERVER_URL_FUT);
		editor.commit();
	}

	public static void setPPD(Context context) {
		initSharedPreferencesIfNecessary(context);
		SharedPreferences.Editor editor = sPikitPreferences.edit();
		editor.putString(PIKIT_SERVER_URL, PIKIT_SERVER_URL_PPD);
		editor.commit();
	}

	public static void setPROD(Context context) {
		initSharedPreferencesIfNecessary(context);
		SharedPreferences.Editor editor = sPikitPreferences.edit();
		editor.putString(PIKIT_SERVER_URL, PIKIT_SERVER_URL_PROD);
		editor.commit();
	}

	private static void initSharedPreferencesIfNecessary(Context context) {
		if (sPikitPreferences == null) {
			init(context);
		}
	}

	/**
	 * Compares the effective URL, so this is always true in a release build. In a debug build it
	 * is true when no environment is stored or after setPROD.
	 */
	public static boolean isProductionEnv(){
		return getPikitCGUUrl().equals(PikitPreferences.PIKIT_SERVER_URL_PROD);
	}

	public static String getPikitSucscessEmojiByUnicode(){
		// 0x1F603 is a supplementary-plane code point, so Character.toChars returns a surrogate
		// pair and the String has length 2.
		return new String(Character.toChars(0x1F603));
	}

	/**
	 * Removes every key, including the approval, the ids and the chosen environment, so a debug
	 * build falls back to PROD. sIsInDebugMode is not reset.
	 */
	public static void clear(){
		if (sPikitPreferences != null) {
			SharedPreferences.Editor editor = sPikitPreferences.edit();
			editor.clear();
			editor.commit();
		}
	}
}
