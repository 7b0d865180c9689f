/*
 * Builds one GET request to the version-check endpoint at construction time: JSON Accept header,
 * no caching, a 1.5 s timeout and no retries. The provider queues that request, and Volley calls
 * back onResponse or onErrorResponse on this same object. A parsed document becomes a VERSION or
 * STORE result, or a NotFound error. A 401/403 that carries the challenge header becomes a
 * redirect-URL-and-cookie callback, and any other failure becomes an exception holding the HTTP
 * status. The listener is held statically, so it is shared by all instances.
 */
package carrefour.com.drive.preHome.upgrade.domain.operation;

import android.text.TextUtils;

import carrefour.com.drive.preHome.upgrade.domain.operation.interfaces.IDEUpgradeOperation;
import carrefour.com.drive.preHome.upgrade.domain.operation.interfaces.IMFUpgradeOperationListener;
import carrefour.com.drive.preHome.upgrade.model.exceptions.MFUpgradeExceptionCode;
import carrefour.com.drive.preHome.upgrade.model.exceptions.MFUpgradeSDKException;
import carrefour.com.drive.preHome.upgrade.model.pojo.DEVersionUpgrade;
import carrefour.com.drive.preHome.upgrade.model.pojo.Document;
import carrefour.com.drive.preHome.upgrade.model.pojo.UpgradePojo;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import carrefour.com.order_android_module.utils.Jackson2Request;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DEUpgradeOperation implements IDEUpgradeOperation, Response.Listener<UpgradePojo>, Response.ErrorListener {

    private static final String TAG = DEUpgradeOperation.class.getSimpleName();
    /**
     * Version code meaning no upgrade is needed. It is compared ignoring case, so any other
     * non-empty code counts as an upgrade notice.
     */
    private static final String CHECK_OK = "200";

    /**
     * Static: each new operation overwrites it, so callbacks from every operation still in flight
     * go to the listener of the latest one constructed.
     */
    private static IMFUpgradeOperationListener mfUpgradeOperationListener;

    /**
     * Assigned on each successful parse and handed to the listener.
     */
    DEVersionUpgrade versionUpgrade = null;
    /**
     * Set only on the error paths, just before the listener is notified, so getException is null
     * until a failure has happened.
     */
    private MFUpgradeSDKException mException;
    private String mUrl;
    private Request mRequest;
    private String appName;
    private String platform;
    private String appVersion;
    private String storeId;
    private String os;

    public DEUpgradeOperation(String url, String appName, String platform, String os, String appVersion, String storeId, IMFUpgradeOperationListener upgradeOperationListener) {
        mfUpgradeOperationListener = upgradeOperationListener;
        this.appName = appName;
        this.platform = platform;

        // A null or empty version becomes "1.0.0", so the query never carries an empty appVersion.
        if (TextUtils.isEmpty(appVersion)) {
            this.appVersion = "1.0.0";
        } else {
            this.appVersion = appVersion;
        }

        this.os = os;
        mUrl = url;
        this.storeId = storeId;
        // The request is built here, so all fields must be assigned first. getRequest is ready as
        // soon as construction finishes.
        initRequest();
    }

    private HashMap<String, String> getJSONRequestHeaderMap() {
        HashMap<String, String> params = new HashMap<>();
        params.put("Accept", "application/json");
        return params;
    }

    public static IMFUpgradeOperationListener getUpgradeOperationListener() {
        return mfUpgradeOperationListener;
    }

    @Override
    public Request getRequest() {
        return mRequest;
    }

    @Override
    public void setRequest(Request request) {
        mRequest = request;
    }

    @Override
    public void initRequest() {

        final StringBuilder url = new StringBuilder(mUrl);
        // The path has no leading slash, so mUrl must end with "/". The positional placeholders
        // are filled by String.format with the values exactly as given.
        String baseReq = "convertigo/projects/VersionChecker/.json?__sequence=GetVersionStatus&appName=%1$s&platform=%2$s&os=%3$s&appVersion=%4$s";
        if (!TextUtils.isEmpty(storeId)) {
            // Added only for a non-empty storeId. For example, storeId "42" makes the query end in
            // "&appVersion=1.0.0&storeRef=42".
            baseReq += "&storeRef=" + storeId;
        }
        url.append(String.format(baseReq, appName, platform, os, appVersion));

        final HashMap<String, String> params = getJSONRequestHeaderMap();

        // Anonymous subclass that overrides getHeaders to send the Accept header. This object is
        // both the success and the error listener.
        Jackson2Request<UpgradePojo> request = new Jackson2Request<UpgradePojo>(Request.Method.GET, url.toString(), UpgradePojo.class, this, this) {
            public Map<String, String> getHeaders() {
                return params;
            }
        };

        request.setShouldCache(false);
        // 1500 ms timeout and zero retries; the backoff multiplier of 1 has no effect when there
        // are no retries.
        request.setRetryPolicy(new DefaultRetryPolicy(1500, 0, 1)); //no retry

        setRequest(request);
    }

    @Override
    public MFUpgradeSDKException getException() {
        return mException;
    }

    @Override
    public int getVolleyErrorStatusCode(VolleyError volleyError) {
        // Returns 0 when no HTTP response exists, for example on a timeout.
        return (volleyError.networkResponse != null) ? volleyError.networkResponse.statusCode : 0;
    }

    @Override
    public void onResponse(UpgradePojo upgradePojo) {
        // A null body or a missing document is reported as NotFound.
        if (upgradePojo != null && upgradePojo.getDocument() != null) {
            Document doc = upgradePojo.getDocument();
            // check if version upgrade required or document contains store version
            if (doc.getVersion() != null && !TextUtils.isEmpty(doc.getVersion().getCode()) && !doc.getVersion().getCode().equalsIgnoreCase(CHECK_OK)) {
                // The version is checked first, so a document with both a non-"200" version code
                // and a store code reports only VERSION. With version code "200", control falls
                // through to the store check.
                versionUpgrade = new DEVersionUpgrade(doc.getVersion().getCode(), doc.getVersion().getMessage(), DEVersionUpgrade.UpgradeType.VERSION);
                getUpgradeOperationListener().onUpgradeSuccess(versionUpgrade);
            } else if (doc.getStore() != null && !TextUtils.isEmpty(doc.getStore().getCode())) {
                versionUpgrade = new DEVersionUpgrade(doc.getStore().getCode(), doc.getStore().getMessage(), DEVersionUpgrade.UpgradeType.STORE);
                getUpgradeOperationListener().onUpgradeSuccess(versionUpgrade);
            } else {
                // Reached when the version is absent or "200" and the store code is empty.
                mException = new MFUpgradeSDKException(MFUpgradeExceptionCode.NotFound);
                getUpgradeOperationListener().onUpgradeError(getException());
            }
        } else {
            mException = new MFUpgradeSDKException(MFUpgradeExceptionCode.NotFound);
            getUpgradeOperationListener().onUpgradeError(getException());
        }

    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        String rawCookies = "";
        // Only a 401 or 403 with a non-empty X-DD-B header is treated as a challenge. Every other
        // failure, including one with no response at all, goes to the else branch.
        if (volleyError.networkResponse != null && (volleyError.networkResponse.statusCode == 401 || volleyError.networkResponse.statusCode == 403) && volleyError.networkResponse.headers != null && !TextUtils.isEmpty(volleyError.networkResponse.headers.get("X-DD-B"))) {
            try {

                // The cookie value is read before the body is parsed. A missing Set-Cookie header
                // gives "".
                rawCookies = getDataDomeCookies(volleyError.networkResponse.headers.get("Set-Cookie"));
                String temp = new String(volleyError.networkResponse.data, "UTF-8");
                JSONObject jsonobject = new JSONObject(temp);
                // The body must be UTF-8 JSON with a "url" string. Otherwise getString throws, and
                // the catch below reports the generic error instead.
                String url = jsonobject.getString("url");
                // Uses the two-argument callback, which the provider posts as a blocked event,
                // separate from the exception path.
                getUpgradeOperationListener().onUpgradeError(url, rawCookies);

            } catch (UnsupportedEncodingException | JSONException e) {
                // unreadable body: report the generic error
                mException = new MFUpgradeSDKException(getVolleyErrorStatusCode(volleyError), volleyError.toString());
                getUpgradeOperationListener().onUpgradeError(getException());
            }

        } else {
            mException = new MFUpgradeSDKException(getVolleyErrorStatusCode(volleyError), volleyError.toString());
            getUpgradeOperationListener().onUpgradeError(getException());
        }
    }

    private static final String DATA_DOME_KEY = "X-DD-B";
    /**
     * Splits on ";" and returns the text after "datadome=" in the first segment that starts with
     * it, or "" if none does. Segments keep their leading spaces. For example, "datadome=abc;
     * Path=/" gives "abc", but "a=1; datadome=abc" gives "" because its second segment begins with
     * a space.
     */
    private String getDataDomeCookies(String cookies) {
        if (!TextUtils.isEmpty((cookies))) {
            String[] temp = cookies.split(";");
            for (int i = 0; i < temp.length; i++) {
                if (temp[i].startsWith("datadome=")) {
                    return temp[i].substring("datadome=".length());
                }
            }

            return "";
        } else return "";
    }
}
