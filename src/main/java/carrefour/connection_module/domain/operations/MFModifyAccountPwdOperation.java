package carrefour.connection_module.domain.operations;

import android.text.TextUtils;

import carrefour.connection_module.domain.operations.intefaces.IMFConnectOperation;
import carrefour.connection_module.domain.operations.intefaces.MFModifyAccountPwdOperationListener;
import carrefour.connection_module.model.exceptions.MFConnectExceptionCode;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Changes the password of the user: PUTs the old and the new password to the user password path.
 */
public class MFModifyAccountPwdOperation implements IMFConnectOperation, Response.Listener, Response.ErrorListener {

    private static final String TAG = MFModifyAccountPwdOperation.class.getName();

    private MFModifyAccountPwdOperationListener mOperationListener;
    private Request mRequest;
    private MFConnectSDKException mException;
    private String mUrl;
    private String mUserAgent;
    private String mUserId;
    private String mNewPwd;
    private String mOldPwd;
    private String mContext;

    public MFModifyAccountPwdOperation(String url, String userId, String newPwd, String oldPwd, String context, MFModifyAccountPwdOperationListener operationFinishListener, String userAgent) {
        this.mOperationListener = operationFinishListener;
        this.mUrl = url;
        this.mUserAgent = userAgent;
        this.mUserId = userId;
        this.mNewPwd = newPwd;
        this.mOldPwd = oldPwd;
        this.mContext = context;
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

        String urlRequest = mUrl + ConstantsUrl.SERVICE_USER + mUserId + ConstantsUrl.PASSWORD;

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
            getOperationListener().onModifyAccountPwdError(e);
        }
        setRequest(request);
    }

    public MFModifyAccountPwdOperationListener getOperationListener() {
        return mOperationListener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        mException = new MFConnectSDKException(getVolleyErrorStatusCode(error), error.toString());
        getOperationListener().onModifyAccountPwdError(getException());
    }

    @Override
    public void onResponse(Object response) {
        LogUtils.log(LogUtils.Type.d, TAG, response.toString());
        getOperationListener().onModifyAccountPwdSuccess();
    }

    @Override
    public int getVolleyErrorStatusCode(VolleyError error) {
        return error.networkResponse != null ? error.networkResponse.statusCode : 0;
    }

    /**
     * Body: old password, new password and request context.
     */
    private JSONObject getParams() throws MFConnectSDKException {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("oldPassword", mOldPwd);
            jsonObject.put("newPassword", mNewPwd);
            jsonObject.put("context", mContext);
            return jsonObject;
        } catch (JSONException e) {
            LogUtils.log(LogUtils.Type.e, TAG, e.getMessage());
            throw new MFConnectSDKException(MFConnectExceptionCode.ParameterMissing);
        }
    }
}
