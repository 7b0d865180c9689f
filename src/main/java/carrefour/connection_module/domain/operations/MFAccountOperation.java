/*
 * Fetches one user's account record with an authenticated GET built at construction time, and
 * hands the parsed customer to a listener. The constructor stores its arguments and calls
 * initRequest, which builds the URL and headers and stores the Volley request; nothing in the
 * class sends it, so a caller takes it from getRequest and dispatches it. On a reply, onResponse
 * maps the JSON to a DECustomerPojo, lets SharedPreferencesManager rework it, persists the raw
 * body and calls onFetchAccountSuccess. On a failure, onErrorResponse records an
 * MFConnectSDKException and calls onFetchAccountError.
 */
package carrefour.connection_module.domain.operations;

import android.text.TextUtils;

import carrefour.connection_module.domain.operations.intefaces.IMFConnectOperation;
import carrefour.connection_module.domain.operations.intefaces.MFAccountOperationListener;
import carrefour.connection_module.model.exceptions.MFConnectSDKException;
import carrefour.connection_module.model.pojo.DECustomerPojo;
import carrefour.connection_module.model.storage.preferences.SharedPreferencesManager;
import carrefour.connection_module.utils.ConstantsUrl;
import carrefour.connection_module.utils.LogUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class MFAccountOperation implements IMFConnectOperation, Response.Listener, Response.ErrorListener{


    private static final String TAG = MFAccountOperation.class.getName();
    private MFAccountOperationListener mMFAccountOperationListener;
    private Request mRequest;
    private String mUserId;
    private MFConnectSDKException mException;
    private String mUrl;
    private String mUserAgent;
    private String mStoreRef;

    public MFAccountOperation(String url, String userId, MFAccountOperationListener operationFinishListener, String userAgent,String storeRef) {
        this.mMFAccountOperationListener = operationFinishListener;
        this.mUserId = userId;
        this.mUrl = url;
        this.mUserAgent = userAgent;
        this.mStoreRef = storeRef;
        // Runs last so that every field it reads is already set.
        initRequest();
    }

    private HashMap<String, String> getJSONRequestHeaderMap() {
        HashMap<String, String> Headermap = new HashMap<>();
        Headermap.put("Accept", "application/json");
        // The token is read once, when initRequest builds this map, so a token saved after
        // construction is not used by this request.
        Headermap.put("Token", SharedPreferencesManager.getAccessToken());
        // TextUtils.isEmpty is also true for null, so a null or empty user agent leaves the
        // User-Agent header out.
        if (!TextUtils.isEmpty(mUserAgent)) {
            Headermap.put("User-Agent", mUserAgent);
        }
        return Headermap;
    }

    @Override
    public Request getRequest() {
        return mRequest;
    }

    @Override
    public void setRequest(Request request) {
        this.mRequest = request;
    }

    @Override
    public MFConnectSDKException getException() {
        return mException;
    }

    @Override
    public void initRequest() {

        // Plain string concatenation, so a null user id or store reference ends up in the URL as
        // the text "null".
        String urlRequest = mUrl
                + ConstantsUrl.SERVICE_USER
                + mUserId
                + ConstantsUrl.STORE_REF+mStoreRef;

        // Built once and returned by getHeaders on every attempt, so a retry sends exactly the
        // same headers.
        final HashMap<String, String> headers = getJSONRequestHeaderMap();

        JsonObjectRequest signInPostReq = new JsonObjectRequest(Request.Method.GET, urlRequest, null, this, this) {

            @Override
            public Map<String, String> getHeaders() {
                return headers;
            }
        };
        // Sets a ten-second initial timeout, one retry and a backoff multiplier of 1. Volley grows
        // the timeout by timeout times multiplier, so the retry waits 10000 + 10000 = 20000 ms.
        signInPostReq.setRetryPolicy(new DefaultRetryPolicy(10000,
                1,
                1f));
        setRequest(signInPostReq);
    }

    public MFAccountOperationListener getOperationListener() {
        return mMFAccountOperationListener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        mException = new MFConnectSDKException(getVolleyErrorStatusCode(error), error.toString());
        getOperationListener().onFetchAccountError(getException());
    }

    @Override
    public void onResponse(Object response) {
        LogUtils.log(LogUtils.Type.d, TAG, response.toString());
        ObjectMapper mapper = new ObjectMapper();
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES,false);
        DECustomerPojo user = null;
        // A parse failure is only logged: user stays null, yet the raw body is still saved and
        // onFetchAccountSuccess still fires with null.
        try {
            user = mapper.readValue(response.toString(), DECustomerPojo.class);
            user = SharedPreferencesManager.retrieveHashMapAddress(user);
        } catch (IOException e ) {
            LogUtils.log(LogUtils.Type.e, TAG,e.toString());
        }

        SharedPreferencesManager.saveUserSignUpDataOnBackground(response.toString());
        getOperationListener().onFetchAccountSuccess(user);
    }

    @Override
    public int getVolleyErrorStatusCode(VolleyError error) {
        // Yields 0 for a failure with no HTTP response at all, such as a timeout or a lost
        // connection.
        return error.networkResponse != null ? error.networkResponse.statusCode : 0;
    }
}
