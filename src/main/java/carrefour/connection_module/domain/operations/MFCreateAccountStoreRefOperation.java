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
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Signs up a user for a store: POSTs the account to the create path followed by the store reference; no
 * token header is sent.
 */
public class MFCreateAccountStoreRefOperation implements IMFConnectOperation, Response.Listener, Response.ErrorListener {

    private static final String TAG = MFCreateAccountStoreRefOperation.class.getName();

    private MFSignUpOperationListener mOperationListener;
    private Request mRequest;
    private MFConnectSDKException mException;
    private String mUrl;
    private String mUserAgent;
    private DEUserAccountPojo mDEUserAccountPojo;
    private JSONObject mDECreateAccountJson;

    public MFCreateAccountStoreRefOperation(String url, String userAgent, DEUserAccountPojo deUserAccountPojo, MFSignUpOperationListener operationFinishListener) {
        this.mOperationListener = operationFinishListener;
        this.mUrl = url;
        this.mUserAgent = userAgent;
        this.mDEUserAccountPojo = deUserAccountPojo;
        initRequest();
    }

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
    public MFConnectSDKException getException() {
        return mException;
    }

    @Override
    public void initRequest() {

        String urlRequest = mUrl + ConstantsUrl.CREATE_ACCOUNT_STORE_REF + mDEUserAccountPojo.getStoreRef();

        final HashMap<String, String> headers = getJSONRequestHeaderMap();

        JsonObjectRequest request = null;

        try {
            request = new JsonObjectRequest(Request.Method.POST, urlRequest, getParams(), this, this) {

                @Override
                public Map<String, String> getHeaders() {
                    return headers;
                }
            };

        } catch (MFConnectSDKException e) {
            getOperationListener().onSignUpError(e);
        }
        setRequest(request);
    }

    public MFSignUpOperationListener getOperationListener() {
        return mOperationListener;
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
            if (mDEUserAccountPojo.getCustomer() != null)
                if (!TextUtils.isEmpty(mDEUserAccountPojo.getCustomer().getLoyaltyCode())) {
                    mDEUserAccountPojo.getCustomer().setLoyaltyCardCodeValidate(true);
                }
            SharedPreferencesManager.saveUserSignUpDataOnBackground(mDECreateAccountJson.getJSONObject("customer").toString());
        } catch (JSONException e) {
            LogUtils.log(LogUtils.Type.e, TAG, e.toString());
        }
        getOperationListener().onSignUPSuccess(mDEUserAccountPojo);
    }

    @Override
    public int getVolleyErrorStatusCode(VolleyError error) {
        return error.networkResponse != null ? error.networkResponse.statusCode : 0;
    }

    /**
     * Body: the account (credentials, customer and store reference); kept to save its customer part.
     */
    private JSONObject getParams() throws MFConnectSDKException {
        ObjectMapper mapper = new ObjectMapper();
        try {
            mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
            mDECreateAccountJson = new JSONObject(mapper.writeValueAsString(mDEUserAccountPojo));
            return mDECreateAccountJson;
        } catch (IOException | JSONException e) {
            LogUtils.log(LogUtils.Type.e, TAG, e.getMessage());
            throw new MFConnectSDKException(MFConnectExceptionCode.ParameterMissing);
        }
    }
}
