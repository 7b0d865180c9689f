package carrefour.connection_module.domain.operations;

import android.text.TextUtils;

import carrefour.connection_module.domain.operations.intefaces.IMFConnectOperation;
import carrefour.connection_module.domain.operations.intefaces.MFSendCodeOperationListener;
import carrefour.connection_module.model.exceptions.MFConnectExceptionCode;
import carrefour.connection_module.model.exceptions.MFConnectSDKException;
import carrefour.connection_module.model.pojo.DESendCodePojo;
import carrefour.connection_module.utils.ConstantsUrl;
import carrefour.connection_module.utils.LogUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the loyalty (fid) service to send the code of a card through the chosen channel. An answer
 * holding an error is reported as a card code error.
 */
public class MFSendCodeOperation implements IMFConnectOperation, Response.Listener, Response.ErrorListener {

    private static final String TAG = MFSendCodeOperation.class.getName();

    private MFSendCodeOperationListener mOperationListener;
    private Request mRequest;
    private MFConnectSDKException mException;
    private String mUrl;
    private String mUserAgent;
    private String mCardNum;
    private String mTypeMedia;
    private String mId;

    public MFSendCodeOperation(String url, String cardNum, String typeMedia, String id, MFSendCodeOperationListener operationFinishListener, String userAgent) {
        this.mOperationListener = operationFinishListener;
        this.mUrl = url;
        this.mUserAgent = userAgent;
        this.mCardNum = cardNum;
        this.mTypeMedia = typeMedia;
        this.mId = id;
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

        String urlRequest = mUrl + ConstantsUrl.FID_SEND_CODE;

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
            getOperationListener().onSendCodeError(e);
        }
        setRequest(request);
    }

    public MFSendCodeOperationListener getOperationListener() {
        return mOperationListener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        mException = new MFConnectSDKException(getVolleyErrorStatusCode(error), error.toString());
        getOperationListener().onSendCodeError(getException());
    }

    @Override
    public void onResponse(Object response) {
        LogUtils.log(LogUtils.Type.d, TAG, response.toString());
        ObjectMapper mapper = new ObjectMapper();
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        try {
            DESendCodePojo sendCodePojo = mapper.readValue(response.toString(), DESendCodePojo.class);
            if (sendCodePojo.getDocumentPojo() != null && sendCodePojo.getDocumentPojo().getErrorPojo() != null) {
                mException = new MFConnectSDKException(MFConnectExceptionCode.LoyaltyCardCodeError);
                getOperationListener().onSendCodeError(getException());
                return;
            }
            getOperationListener().onSendCodeSuccess();
        } catch (IOException e) {
            LogUtils.log(LogUtils.Type.e, TAG, e.toString());
            mException = new MFConnectSDKException(MFConnectExceptionCode.ServerNotResponding, e);
            getOperationListener().onSendCodeError(getException());
        }
    }

    @Override
    public int getVolleyErrorStatusCode(VolleyError error) {
        return error.networkResponse != null ? error.networkResponse.statusCode : 0;
    }

    /**
     * Body: card number, media type and channel id.
     */
    private JSONObject getParams() throws MFConnectSDKException {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("cardNum", mCardNum);
            jsonObject.put("typeMedia", mTypeMedia);
            jsonObject.put("id", mId);
            return jsonObject;
        } catch (JSONException e) {
            LogUtils.log(LogUtils.Type.e, TAG, e.getMessage());
            throw new MFConnectSDKException(MFConnectExceptionCode.ParameterMissing);
        }
    }
}
