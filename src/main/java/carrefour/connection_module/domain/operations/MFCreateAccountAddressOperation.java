/*
 * Adds an address to a user's account with a POST whose body is the address serialized to JSON,
 * and hands back the updated customer. The constructor calls initRequest, which builds the URL,
 * the token headers and the body via getParams, then stores the Volley request for the caller to
 * take from getRequest and dispatch. If serialization fails, onCreateAccountAddressError is called
 * at once and no request is stored. A reply is parsed as a full DECustomerPojo, reworked by
 * SharedPreferencesManager and persisted before onCreateAccountAddressSuccess. A network failure
 * becomes an MFConnectSDKException passed to onCreateAccountAddressError.
 */
package carrefour.connection_module.domain.operations;

import android.text.TextUtils;

import carrefour.connection_module.domain.operations.intefaces.IMFConnectOperation;
import carrefour.connection_module.domain.operations.intefaces.MFCreateAccountAddressOperationListener;
import carrefour.connection_module.model.exceptions.MFConnectExceptionCode;
import carrefour.connection_module.model.exceptions.MFConnectSDKException;
import carrefour.connection_module.model.pojo.DEAddressPojo;
import carrefour.connection_module.model.pojo.DECustomerPojo;
import carrefour.connection_module.model.storage.preferences.SharedPreferencesManager;
import carrefour.connection_module.utils.ConstantsUrl;
import carrefour.connection_module.utils.LogUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MFCreateAccountAddressOperation implements IMFConnectOperation, Response.Listener, Response.ErrorListener{


    /**
     * Log lines from this class appear under MFModifyAccountAddressOperation's class name.
     */
    private static final String TAG = MFModifyAccountAddressOperation.class.getName();

    private MFCreateAccountAddressOperationListener mMFCreateAccountAddressOperationListener;
    private DEAddressPojo mAddress;
    private Request mRequest;
    private String mUserId;
    private MFConnectSDKException mException;
    private String mUrl;
    private String mUserAgent;

    public MFCreateAccountAddressOperation(String url, String userId, DEAddressPojo address, MFCreateAccountAddressOperationListener operationFinishListener, String userAgent) {
        this.mMFCreateAccountAddressOperationListener = operationFinishListener;
        this.mAddress = address;
        this.mUserId = userId;
        this.mUrl = url;
        this.mUserAgent = userAgent;
        // A serialization failure therefore reaches the listener during construction, before the
        // caller holds this object, so the listener must already be usable.
        initRequest();
    }

    private HashMap<String, String> getJSONRequestHeaderMap() {
        HashMap<String, String> Headermap = new HashMap<>();
        Headermap.put("Accept", "application/json");
        // The token is read once at build time, so a token changed later does not reach this
        // request.
        Headermap.put("Token", SharedPreferencesManager.getAccessToken());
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

        // For user id 42 this gives base + SERVICE_USER + "42" + ADDRESS; a null id is appended as
        // "null".
        String urlRequest = mUrl
                + ConstantsUrl.SERVICE_USER
                + mUserId
                + ConstantsUrl.ADDRESS;

        final HashMap<String, String> headers = getJSONRequestHeaderMap();

        JsonObjectRequest signInPostReq = null;

        try {
            // getParams runs before the request object exists, so if it throws, signInPostReq
            // stays null. No retry policy is set, so Volley's default applies.
            signInPostReq = new JsonObjectRequest(Request.Method.POST, urlRequest, getParams(), this, this) {

                @Override
                public Map<String, String> getHeaders() {
                    return headers;
                }
            };

        } catch (MFConnectSDKException e) {
            // Only the listener learns of this failure; mException is left unset, so getException
            // still returns null.
            getOperationListener().onCreateAccountAddressError(e);
        }
        // Stores null when serialization failed, so getRequest must be checked before the request
        // is queued.
        setRequest(signInPostReq);
    }

    public MFCreateAccountAddressOperationListener getOperationListener() {
        return mMFCreateAccountAddressOperationListener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        mException = new MFConnectSDKException(getVolleyErrorStatusCode(error), error.toString());
        getOperationListener().onCreateAccountAddressError(getException());
    }

    @Override
    public void onResponse(Object response) {
        LogUtils.log(LogUtils.Type.d, TAG, response.toString());
        ObjectMapper mapper = new ObjectMapper();
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES,false);
        DECustomerPojo user = null;
        try {
            // The reply is read as the whole customer, not just the new address.
            user = mapper.readValue(response.toString(), DECustomerPojo.class);
            user = SharedPreferencesManager.retrieveHashMapAddress(user);
        } catch (IOException e ) {
            // A parse failure is only logged: the body is still saved and the success callback
            // receives null.
            LogUtils.log(LogUtils.Type.e, TAG,e.toString());
        }

        SharedPreferencesManager.saveUserSignUpDataOnBackground(response.toString());
        getOperationListener().onCreateAccountAddressSuccess(user);
    }

    @Override
    public int getVolleyErrorStatusCode(VolleyError error) {
        return error.networkResponse != null ? error.networkResponse.statusCode : 0;
    }

    private JSONObject getParams() throws MFConnectSDKException {

        ObjectMapper mapper = new ObjectMapper();

        try {
            // NON_NULL drops every null field of the address from the body instead of sending it
            // as an explicit null.
            mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
            String jsonInString = mapper.writeValueAsString(mAddress);
            return new JSONObject(jsonInString);
        } catch (JsonProcessingException e){
            LogUtils.log(LogUtils.Type.e, TAG, e.getMessage());
            // Jackson and org.json failures both map to the same ParameterMissing code, so callers
            // cannot tell them apart.
            throw new MFConnectSDKException(MFConnectExceptionCode.ParameterMissing);
        } catch (JSONException e) {
            LogUtils.log(LogUtils.Type.e, TAG, e.getMessage());
            throw new MFConnectSDKException(MFConnectExceptionCode.ParameterMissing);
        }
    }
}
