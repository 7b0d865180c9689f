package carrefour.connection_module.domain.operations;

import android.text.TextUtils;

import carrefour.connection_module.domain.operations.intefaces.IMFConnectOperation;
import carrefour.connection_module.domain.operations.intefaces.MFGetChannelOperationListener;
import carrefour.connection_module.model.exceptions.MFConnectExceptionCode;
import carrefour.connection_module.model.exceptions.MFConnectSDKException;
import carrefour.connection_module.model.pojo.DEPreferedChannelErrorPojo;
import carrefour.connection_module.model.pojo.DEPreferedChannelPojo;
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

import org.json.JSONObject;

/**
 * Asks the loyalty (fid) service through which channels the code of a card can be sent. An answer
 * holding an error document is reported as a card number error.
 */
public class MFGetPreferedChannelOperation implements IMFConnectOperation, Response.Listener, Response.ErrorListener {

    private static final String TAG = MFGetPreferedChannelOperation.class.getName();

    private MFGetChannelOperationListener mOperationListener;
    private Request mRequest;
    private MFConnectSDKException mException;
    private String mUrl;
    private String mUserAgent;
    private String mCardNum;

    public MFGetPreferedChannelOperation(String url, String cardNum, MFGetChannelOperationListener operationFinishListener, String userAgent) {
        this.mOperationListener = operationFinishListener;
        this.mUrl = url;
        this.mUserAgent = userAgent;
        this.mCardNum = cardNum;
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

        String urlRequest = mUrl + ConstantsUrl.FID_PREFERED_CHANNEL + mCardNum;

        final HashMap<String, String> headers = getJSONRequestHeaderMap();

        JsonObjectRequest request = null;

        try {
            request = new JsonObjectRequest(Request.Method.GET, urlRequest, getParams(), this, this) {

                @Override
                public Map<String, String> getHeaders() {
                    return headers;
                }
            };

        } catch (MFConnectSDKException e) {
            getOperationListener().onGetChannelError(e);
        }
        setRequest(request);
    }

    public MFGetChannelOperationListener getOperationListener() {
        return mOperationListener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        mException = new MFConnectSDKException(getVolleyErrorStatusCode(error), error.toString());
        getOperationListener().onGetChannelError(getException());
    }

    @Override
    public void onResponse(Object response) {
        LogUtils.log(LogUtils.Type.d, TAG, response.toString());
        ObjectMapper mapper = new ObjectMapper();
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        try {
            DEPreferedChannelErrorPojo errorPojo = mapper.readValue(response.toString(), DEPreferedChannelErrorPojo.class);
            if (errorPojo.getDocumentPojo() != null && errorPojo.getDocumentPojo().getErrorPojo() != null) {
                mException = new MFConnectSDKException(MFConnectExceptionCode.LoyaltyCardNumberError);
                getOperationListener().onGetChannelError(getException());
                return;
            }
            getOperationListener().onGetChannelSuccess(mapper.readValue(response.toString(), DEPreferedChannelPojo.class));
        } catch (IOException e) {
            LogUtils.log(LogUtils.Type.e, TAG, e.toString());
            mException = new MFConnectSDKException(MFConnectExceptionCode.ServerNotResponding, e);
            getOperationListener().onGetChannelError(getException());
        }
    }

    @Override
    public int getVolleyErrorStatusCode(VolleyError error) {
        return error.networkResponse != null ? error.networkResponse.statusCode : 0;
    }

    /**
     * No body: the card number is in the URL.
     */
    private JSONObject getParams() throws MFConnectSDKException {
        return null;
    }
}
