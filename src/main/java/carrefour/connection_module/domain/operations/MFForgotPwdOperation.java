package carrefour.connection_module.domain.operations;

import android.text.TextUtils;

import carrefour.connection_module.domain.operations.intefaces.IMFConnectOperation;
import carrefour.connection_module.domain.operations.intefaces.MFForgotPwdOperationListener;
import carrefour.connection_module.model.exceptions.MFConnectExceptionCode;
import carrefour.connection_module.model.exceptions.MFConnectSDKException;
import carrefour.connection_module.utils.ConstantsUrl;
import carrefour.connection_module.utils.LogUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the server to send the user a link to set a new password.
 */
public class MFForgotPwdOperation implements IMFConnectOperation, Response.Listener, Response.ErrorListener {

    private static final String TAG = MFForgotPwdOperation.class.getName();

    private MFForgotPwdOperationListener mOperationListener;
    private Request mRequest;
    private MFConnectSDKException mException;
    private String mUrl;
    private String mUserAgent;
    private String mEmail;
    private String mContext;

    public MFForgotPwdOperation(String url, String email, String userAgent, String context, MFForgotPwdOperationListener operationFinishListener) {
        this.mOperationListener = operationFinishListener;
        this.mUrl = url;
        this.mUserAgent = userAgent;
        this.mEmail = email;
        this.mContext = context;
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

        String urlRequest = mUrl + ConstantsUrl.SERVICE_USER_RETRIEVE_PASSWORD;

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
            getOperationListener().onRequestForgotPwdError(e);
        }
        setRequest(request);
    }

    public MFForgotPwdOperationListener getOperationListener() {
        return mOperationListener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        mException = new MFConnectSDKException(getVolleyErrorStatusCode(error), error.toString());
        getOperationListener().onRequestForgotPwdError(getException());
    }

    @Override
    public void onResponse(Object response) {
        LogUtils.log(LogUtils.Type.d, TAG, response.toString());
        getOperationListener().onRequestForgotPwdSuccess();
    }

    @Override
    public int getVolleyErrorStatusCode(VolleyError error) {
        return error.networkResponse != null ? error.networkResponse.statusCode : 0;
    }

    /**
     * Body: the e-mail and the request context.
     */
    private JSONObject getParams() throws MFConnectSDKException {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("email", mEmail);
            jsonObject.put("context", mContext);
            return jsonObject;
        } catch (JSONException e) {
            LogUtils.log(LogUtils.Type.e, TAG, e.getMessage());
            throw new MFConnectSDKException(MFConnectExceptionCode.ParameterMissing);
        }
    }
}
