/*
 * Each subclass constructor stores its own fields and then calls initRequest, which asks it for
 * the URL and body and builds a Volley JsonObjectRequest whose listener and error listener are
 * this object. Volley answers through onResponse, which logs and forwards to the subclass's
 * onSuccess, or through onErrorResponse, which turns the failure into a MFConnectSDKException
 * carrying the HTTP status and passes it to onError through fail. The built request is only kept
 * here for the caller to fetch with getRequest; nothing in this class queues it. Helpers turn a
 * POJO into a body, read an answer into a POJO, and store the customer account.
 */
package carrefour.connection_module.domain.operations;

import android.text.TextUtils;

import carrefour.connection_module.domain.operations.intefaces.IMFConnectOperation;
import carrefour.connection_module.model.exceptions.MFConnectExceptionCode;
import carrefour.connection_module.model.exceptions.MFConnectSDKException;
import carrefour.connection_module.model.pojo.DECustomerPojo;
import carrefour.connection_module.model.storage.preferences.SharedPreferencesManager;
import carrefour.connection_module.utils.LogUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What the connection module's JSON operations share: the Volley JsonObjectRequest a subclass builds
 * from its URL and body (initRequest, called at the end of its constructor), the Accept / User-Agent
 * headers and, on authenticated calls, the stored access token; an HTTP error becomes a
 * MFConnectSDKException with its status code, handed to the subclass's listener.
 */
public abstract class MFConnectJsonOperation implements IMFConnectOperation, Response.Listener, Response.ErrorListener {

    /**
     * The runtime subclass's name, so log lines show which operation wrote them.
     */
    protected final String TAG = getClass().getName();

    private final int mMethod;
    /**
     * When true, the Token header carries the access token stored in SharedPreferencesManager.
     */
    private final boolean mWithToken;
    private Request mRequest;
    /**
     * Set only through fail, so it stays null after a body that could not be built, because that
     * path calls onError directly.
     */
    protected MFConnectSDKException mException;
    protected String mUrl;
    protected String mUserAgent;

    protected MFConnectJsonOperation(int method, boolean withToken, String url, String userAgent) {
        this.mMethod = method;
        this.mWithToken = withToken;
        this.mUrl = url;
        this.mUserAgent = userAgent;
    }

    /** The full URL of the request. */
    protected abstract String getUrl();

    /** The request body, or null for none. */
    protected abstract JSONObject getParams() throws MFConnectSDKException;

    /** The server's answer, once it came without an HTTP error. */
    protected abstract void onSuccess(Object response);

    /** Hands an error to the listener. */
    protected abstract void onError(MFConnectSDKException exception);

    /**
     * The map is built once per request and then returned as-is by the request's getHeaders.
     * Accept is always sent, and User-Agent is left out when it is null or empty.
     */
    private HashMap<String, String> getJSONRequestHeaderMap() {
        HashMap<String, String> headerMap = new HashMap<>();
        headerMap.put("Accept", "application/json");
        if (mWithToken) {
            headerMap.put("Token", SharedPreferencesManager.getAccessToken());
        }
        if (!TextUtils.isEmpty(mUserAgent)) {
            headerMap.put("User-Agent", mUserAgent);
        }
        return headerMap;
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

        // getUrl and getParams read subclass fields. That is why subclasses call this at the end
        // of their constructor, after those fields are set.
        String urlRequest = getUrl();

        final HashMap<String, String> headers = getJSONRequestHeaderMap();

        JsonObjectRequest request = null;

        try {
            request = new JsonObjectRequest(mMethod, urlRequest, getParams(), this, this) {

                @Override
                public Map<String, String> getHeaders() {
                    return headers;
                }
            };

        } catch (MFConnectSDKException e) {
            // If the body can't be built, the listener gets the error at once and the request
            // stays null.
            onError(e);
        }
        setRequest(request);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        fail(new MFConnectSDKException(getVolleyErrorStatusCode(error), error.toString()));
    }

    @Override
    public void onResponse(Object response) {
        LogUtils.log(LogUtils.Type.d, TAG, response.toString());
        onSuccess(response);
    }

    @Override
    public int getVolleyErrorStatusCode(VolleyError error) {
        // With no network response, as on a timeout or a missing connection, the code is 0 rather
        // than an HTTP status.
        return error.networkResponse != null ? error.networkResponse.statusCode : 0;
    }

    /** Keeps the exception and hands it to the listener. */
    protected void fail(MFConnectSDKException exception) {
        mException = exception;
        onError(getException());
    }

    /** A reader that skips the fields the POJOs don't have. */
    protected static ObjectMapper reader() {
        ObjectMapper mapper = new ObjectMapper();
        // Keys in the answer that the target class lacks are ignored rather than failing the read.
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        return mapper;
    }

    /** Body from a POJO; null fields are left out. */
    protected JSONObject toJson(Object pojo) throws MFConnectSDKException {
        ObjectMapper mapper = new ObjectMapper();
        try {
            // Null fields are dropped from the body instead of being sent as JSON null.
            mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
            return new JSONObject(mapper.writeValueAsString(pojo));
        } catch (IOException | JSONException e) {
            LogUtils.log(LogUtils.Type.e, TAG, e.getMessage());
            // Any failure to serialize or reparse the POJO is reported as a missing parameter.
            throw new MFConnectSDKException(MFConnectExceptionCode.ParameterMissing);
        }
    }

    /**
     * Reads the account the server sends back, its addresses in a map, and stores the raw answer;
     * null when it can't be read (the answer is stored all the same).
     */
    protected DECustomerPojo saveCustomer(Object response) {
        DECustomerPojo user = null;
        try {
            user = reader().readValue(response.toString(), DECustomerPojo.class);
            // The parsed account goes through retrieveHashMapAddress, and its result replaces the
            // user.
            user = SharedPreferencesManager.retrieveHashMapAddress(user);
        } catch (IOException e) {
            LogUtils.log(LogUtils.Type.e, TAG, e.toString());
        }
        // This runs even when reading failed, so the raw answer is stored while null is returned.
        SharedPreferencesManager.saveUserSignUpDataOnBackground(response.toString());
        return user;
    }
}
