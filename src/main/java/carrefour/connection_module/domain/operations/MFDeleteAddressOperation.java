package carrefour.connection_module.domain.operations;

import android.text.TextUtils;

import carrefour.connection_module.domain.operations.intefaces.IMFConnectOperation;
import carrefour.connection_module.domain.operations.intefaces.MFDeleteAddressOperationListener;
import carrefour.connection_module.model.exceptions.MFConnectSDKException;
import carrefour.connection_module.model.storage.preferences.SharedPreferencesManager;
import carrefour.connection_module.utils.ConstantsUrl;
import carrefour.connection_module.utils.LogUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Deletes an address of the user by its reference.
 */
public class MFDeleteAddressOperation implements IMFConnectOperation, Response.Listener, Response.ErrorListener {

    private static final String TAG = MFDeleteAddressOperation.class.getName();

    private MFDeleteAddressOperationListener mOperationListener;
    private Request mRequest;
    private MFConnectSDKException mException;
    private String mUrl;
    private String mUserAgent;
    private String mAddressRef;

    public MFDeleteAddressOperation(String url, String addressRef, MFDeleteAddressOperationListener operationFinishListener, String userAgent) {
        this.mOperationListener = operationFinishListener;
        this.mUrl = url;
        this.mUserAgent = userAgent;
        this.mAddressRef = addressRef;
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
            request = new JsonObjectRequest(Request.Method.DELETE, urlRequest, getParams(), this, this) {

                @Override
                public Map<String, String> getHeaders() {
                    return headers;
                }
            };

        } catch (MFConnectSDKException e) {
            getOperationListener().onDeleteAddressError(e);
        }
        setRequest(request);
    }

    public MFDeleteAddressOperationListener getOperationListener() {
        return mOperationListener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        mException = new MFConnectSDKException(getVolleyErrorStatusCode(error), error.toString());
        getOperationListener().onDeleteAddressError(getException());
    }

    @Override
    public void onResponse(Object response) {
        LogUtils.log(LogUtils.Type.d, TAG, response.toString());
        getOperationListener().onDeleteAddressSuccess();
    }

    @Override
    public int getVolleyErrorStatusCode(VolleyError error) {
        return error.networkResponse != null ? error.networkResponse.statusCode : 0;
    }

    /**
     * No body.
     */
    private JSONObject getParams() throws MFConnectSDKException {
        return null;
    }
}
