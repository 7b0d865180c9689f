/*
 * Registers a new user account by POSTing the serialized DEUserAccountPojo to the SERVICE_USER
 * base path, with no Token header. The constructor runs initRequest, which keeps the JSON body in
 * a field and stores the Volley request for a caller to fetch and dispatch. If serialization
 * fails, onSignUpError fires during construction and the stored request is null. A successful
 * reply is logged but not parsed: the submitted pojo gets its loyalty flag set, the sent
 * "customer" JSON is persisted, and that pojo goes to onSignUPSuccess.
 */
package carrefour.connection_module.domain.operations;

import android.text.TextUtils;

import carrefour.connection_module.domain.operations.intefaces.IMFConnectOperation;
import carrefour.connection_module.domain.operations.intefaces.MFSignUpOperationListener;
import carrefour.connection_module.model.exceptions.MFConnectExceptionCode;
import carrefour.connection_module.model.exceptions.MFConnectSDKException;
import carrefour.connection_module.model.pojo.DEUserAccountPojo;
import carrefour.connection_module.model.storage.preferences.SharedPreferencesManager;
import carrefour.connection_module.utils.ConstantsUrl;
import carrefour.connection_module.utils.LogUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MFCreateAccountOperation implements IMFConnectOperation, Response.Listener, Response.ErrorListener {

    private static final String TAG = MFCreateAccountOperation.class.getName();

    private Request mRequest;
    private MFSignUpOperationListener mMFSignUpOperationListener;
    private String mUrl;
    private String mUserAgent;
    private DEUserAccountPojo mDEUserAccountPojo;
    private MFConnectSDKException mException;
    private JSONObject mDECreateAccountJson;

    public MFCreateAccountOperation(String url, String userAgent, DEUserAccountPojo DEUserAccountPojo, MFSignUpOperationListener MFSignUpOperationListener) {
        this.mMFSignUpOperationListener = MFSignUpOperationListener;
        this.mDEUserAccountPojo = DEUserAccountPojo;
        this.mUrl = url;
        this.mUserAgent = userAgent;
        initRequest();
    }

    /**
     * Only Accept and an optional User-Agent are sent; this request has no Token header.
     */
    private HashMap<String, String> getJSONRequestHeaderMap() {
        HashMap<String, String> Headermap = new HashMap<>();
        Headermap.put("Accept", "application/json");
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
    public void initRequest() {

        // Posts to the bare service path; MFAccountOperation appends a user id to this same path
        // for its GET.
        String urlRequest = mUrl + ConstantsUrl.SERVICE_USER;

        final HashMap<String, String> headers = getJSONRequestHeaderMap();

        JsonObjectRequest signInPostReq = null;

        try {
            // Stored because onResponse later persists its "customer" object.
            mDECreateAccountJson = getParams();
            signInPostReq = new JsonObjectRequest(Request.Method.POST, urlRequest, mDECreateAccountJson, this, this) {

                @Override
                public Map<String, String> getHeaders() {
                    return headers;
                }
            };

        } catch (MFConnectSDKException e) {
            // Reached from the constructor, so the listener is told before the caller holds the
            // operation, and getException still returns null.
            getOperationListener().onSignUpError(e);
        }
        // Null after a serialization failure, so callers must check getRequest before queueing.
        setRequest(signInPostReq);
    }

    public MFSignUpOperationListener getOperationListener() {
        return mMFSignUpOperationListener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        mException = new MFConnectSDKException(getVolleyErrorStatusCode(error), error.toString());
        getOperationListener().onSignUpError(getException());
    }

    @Override
    public void onResponse(Object response) {
        LogUtils.log(LogUtils.Type.d, TAG, response.toString());
        try {
            // The unbraced inner if is the whole body of this outer if, so a null customer skips
            // only the flag and not the save below.
            if (mDEUserAccountPojo.getCustomer()!= null )
                if (!TextUtils.isEmpty(mDEUserAccountPojo.getCustomer().getLoyaltyCode())) {
                    // Changes the pojo handed to the listener, not the JSON, which was serialized
                    // earlier in initRequest.
                    mDEUserAccountPojo.getCustomer().setLoyaltyCardCodeValidate(true);
                }
            // A body without a "customer" object throws JSONException here; it is only logged, and
            // onSignUPSuccess is still called.
            SharedPreferencesManager.saveUserSignUpDataOnBackground(mDECreateAccountJson.getJSONObject("customer").toString());
        } catch (JSONException e) {
            LogUtils.log(LogUtils.Type.e, TAG, e.toString());
        }
        getOperationListener().onSignUPSuccess(mDEUserAccountPojo);
    }

    @Override
    public MFConnectSDKException getException() {
        return mException;
    }

    @Override
    public int getVolleyErrorStatusCode(VolleyError error) {
        // Falls back to 0 when the error has no HTTP response to read a status from.
        return error.networkResponse != null ? error.networkResponse.statusCode : 0;
    }

    private JSONObject getParams() throws MFConnectSDKException {

        ObjectMapper mapper = new ObjectMapper();

        try {
            // Null fields are written as explicit JSON nulls, since no inclusion rule is set on
            // this mapper.
            String jsonInString = mapper.writeValueAsString(mDEUserAccountPojo);
            return new JSONObject(jsonInString);
        } catch (JsonProcessingException e) {
            LogUtils.log(LogUtils.Type.e, TAG, e.getMessage());
            throw new MFConnectSDKException(MFConnectExceptionCode.ParameterMissing);
        } catch (JSONException e) {
            LogUtils.log(LogUtils.Type.e, TAG, e.getMessage());
            throw new MFConnectSDKException(MFConnectExceptionCode.ParameterMissing);
        }
    }
}
