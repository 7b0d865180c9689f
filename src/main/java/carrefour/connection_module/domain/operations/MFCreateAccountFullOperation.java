/*
 * Submits a full sign-up: the whole DEUserAccountPojo is serialized and POSTed to the
 * CREATE_ACCOUNT_FULL endpoint without a Token header. initRequest runs from the constructor,
 * keeps the JSON body in mDECreateAccountJson and stores the Volley request for the caller to
 * dispatch. A serialization failure calls onSignUpError right away and leaves the request null. On
 * success the response body is only logged: the loyalty flag is set on the submitted pojo, the
 * "customer" part of the sent JSON is persisted, and the same pojo is passed to onSignUPSuccess.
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

public class MFCreateAccountFullOperation implements IMFConnectOperation, Response.Listener, Response.ErrorListener {

    /**
     * Log lines from this class appear under MFCreateAccountOperation's class name.
     */
    private static final String TAG = MFCreateAccountOperation.class.getName();

    private Request mRequest;
    private MFSignUpOperationListener mMFSignUpOperationListener;
    private String mUrl;
    private String mUserAgent;
    private DEUserAccountPojo mDEUserAccountPojo;
    private MFConnectSDKException mException;
    private JSONObject mDECreateAccountJson;

    public MFCreateAccountFullOperation(String url, String userAgent, DEUserAccountPojo DEUserAccountPojo, MFSignUpOperationListener MFSignUpOperationListener) {
        this.mMFSignUpOperationListener = MFSignUpOperationListener;
        this.mDEUserAccountPojo = DEUserAccountPojo;
        this.mUrl = url;
        this.mUserAgent = userAgent;
        initRequest();
    }

    /**
     * No Token header is added; this request carries only Accept and, when set, User-Agent.
     */
    private HashMap<String, String> getJSONRequestHeaderMap() {
        HashMap<String, String> headerMap = new HashMap<>();
        headerMap.put("Accept", "application/json");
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
    public void initRequest() {

        String urlRequest = mUrl + ConstantsUrl.CREATE_ACCOUNT_FULL;

        final HashMap<String, String> headers = getJSONRequestHeaderMap();

        JsonObjectRequest signInPostReq = null;

        try {
            // Kept in a field because onResponse later saves its "customer" part.
            mDECreateAccountJson = getParams();
            signInPostReq = new JsonObjectRequest(Request.Method.POST, urlRequest, mDECreateAccountJson, this, this) {

                @Override
                public Map<String, String> getHeaders() {
                    return headers;
                }
            };

        } catch (MFConnectSDKException e) {
            // Runs inside the constructor, so the listener hears of the failure before the caller
            // gets the object; mException stays null.
            getOperationListener().onSignUpError(e);
        }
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
            // The inner if has no braces of its own but is the outer if's only statement. The flag
            // is therefore set only when a customer exists and has a non-empty loyalty code, and
            // the save below runs either way.
            if (mDEUserAccountPojo.getCustomer()!= null )
                if (!TextUtils.isEmpty(mDEUserAccountPojo.getCustomer().getLoyaltyCode())) {
                    // The JSON saved next was built in initRequest before this change, so it keeps
                    // whatever loyalty-validation value the pojo had then.
                    mDEUserAccountPojo.getCustomer().setLoyaltyCardCodeValidate(true);
                }
            // Throws JSONException when the sent body has no "customer" object; that is logged,
            // nothing is saved, and success is still reported.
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
        // Yields 0 when the failure carries no HTTP response, such as a timeout.
        return error.networkResponse != null ? error.networkResponse.statusCode : 0;
    }

    private JSONObject getParams() throws MFConnectSDKException {

        ObjectMapper mapper = new ObjectMapper();

        try {
            // No NON_NULL inclusion is set, so null pojo fields go out as explicit JSON nulls.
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
