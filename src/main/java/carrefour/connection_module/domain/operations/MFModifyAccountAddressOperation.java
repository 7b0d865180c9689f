package carrefour.connection_module.domain.operations;

import android.text.TextUtils;

import carrefour.connection_module.domain.operations.intefaces.IMFConnectOperation;
import carrefour.connection_module.domain.operations.intefaces.MFModifyAccountAddressOperationListener;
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
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Modifies an address of the user: PUTs the address to the address path followed by its reference and
 * stores the account the server sends back.
 */
public class MFModifyAccountAddressOperation implements IMFConnectOperation, Response.Listener, Response.ErrorListener {

    private static final String TAG = MFModifyAccountAddressOperation.class.getName();

    private MFModifyAccountAddressOperationListener mOperationListener;
    private Request mRequest;
    private MFConnectSDKException mException;
    private String mUrl;
    private String mUserAgent;
    private String mAddressRef;
    private DEAddressPojo mAddress;

    public MFModifyAccountAddressOperation(String url, String addressRef, DEAddressPojo address, MFModifyAccountAddressOperationListener operationFinishListener, String userAgent) {
        this.mOperationListener = operationFinishListener;
        this.mUrl = url;
        this.mUserAgent = userAgent;
        this.mAddressRef = addressRef;
        this.mAddress = address;
        initRequest();
    }

    private HashMap<String, String> getJSONRequestHeaderMap() {
        HashMap<String, String> headerMap = new HashMap<>();
        headerMap.put("Accept", "application/json");
        headerMap.put("Token", SharedPreferencesManager.getAccessToken());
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

        String urlRequest = mUrl + ConstantsUrl.SERVICE_USER_ADDRESS + mAddressRef;

        final HashMap<String, String> headers = getJSONRequestHeaderMap();

        JsonObjectRequest request = null;

        try {
            request = new JsonObjectRequest(Request.Method.PUT, urlRequest, getParams(), this, this) {

                @Override
                public Map<String, String> getHeaders() {
                    return headers;
                }
            };

        } catch (MFConnectSDKException e) {
            getOperationListener().onModifyAccountAddressError(e);
        }
        setRequest(request);
    }

    public MFModifyAccountAddressOperationListener getOperationListener() {
        return mOperationListener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        mException = new MFConnectSDKException(getVolleyErrorStatusCode(error), error.toString());
        getOperationListener().onModifyAccountAddressError(getException());
    }

    @Override
    public void onResponse(Object response) {
        LogUtils.log(LogUtils.Type.d, TAG, response.toString());
        ObjectMapper mapper = new ObjectMapper();
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        DECustomerPojo user = null;
        try {
            user = mapper.readValue(response.toString(), DECustomerPojo.class);
            user = SharedPreferencesManager.retrieveHashMapAddress(user);
        } catch (IOException e) {
            LogUtils.log(LogUtils.Type.e, TAG, e.toString());
        }
        SharedPreferencesManager.saveUserSignUpDataOnBackground(response.toString());
        getOperationListener().onModifyAccountAddressSuccess(user);
    }

    @Override
    public int getVolleyErrorStatusCode(VolleyError error) {
        return error.networkResponse != null ? error.networkResponse.statusCode : 0;
    }

    /**
     * Body: the address; null fields are left out.
     */
    private JSONObject getParams() throws MFConnectSDKException {
        ObjectMapper mapper = new ObjectMapper();
        try {
            mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
            return new JSONObject(mapper.writeValueAsString(mAddress));
        } catch (IOException | JSONException e) {
            LogUtils.log(LogUtils.Type.e, TAG, e.getMessage());
            throw new MFConnectSDKException(MFConnectExceptionCode.ParameterMissing);
        }
    }
}
