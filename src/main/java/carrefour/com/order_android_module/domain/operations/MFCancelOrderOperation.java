package carrefour.com.order_android_module.domain.operations;

import carrefour.com.order_android_module.domain.operations.interfaces.IMFOrdersOperation;
import carrefour.com.order_android_module.domain.operations.interfaces.MFCancelOrderListener;
import carrefour.com.order_android_module.model.exceptions.MFOrderSDKException;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

/**
 * POST cancelling one order (service/customerOrders/{orderRef}/cancel?storeRef=..); the answer
 * has no payload.
 */
public class MFCancelOrderOperation implements IMFOrdersOperation, Response.Listener<String>, Response.ErrorListener {

    public static final String URL_FORMAT = "service/customerOrders/%1$s/cancel?storeRef=%2$s";

    private final String mUrl;
    private final String mOrderRef;
    private final String mToken;
    private final String mUserAgent;
    private final String mStoreRef;
    private final MFCancelOrderListener mListener;
    private Request mRequest;
    private MFOrderSDKException mException;

    public MFCancelOrderOperation(String url, String orderRef, String token, MFCancelOrderListener listener, String userAgent, String storeRef) {
        mUrl = url;
        mOrderRef = orderRef;
        mToken = token;
        mListener = listener;
        mUserAgent = userAgent;
        mStoreRef = storeRef;
        initRequest();
    }

    @Override
    public void initRequest() {
        final Map<String, String> headers = MFOrdersOperation.getHeaders(mToken, mUserAgent);
        StringRequest request = new StringRequest(Request.Method.POST, mUrl + String.format(URL_FORMAT, mOrderRef, mStoreRef), this, this) {
            @Override
            public Map<String, String> getHeaders() {
                return headers;
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1.0F));
        setRequest(request);
    }

    @Override
    public Request getRequest() {
        return mRequest;
    }

    @Override
    public void setRequest(Request pRequest) {
        mRequest = pRequest;
    }

    @Override
    public MFOrderSDKException getException() {
        return mException;
    }

    @Override
    public int getVolleyErrorStatusCode(VolleyError pVolleyError) {
        return pVolleyError.networkResponse != null ? pVolleyError.networkResponse.statusCode : 0;
    }

    @Override
    public void onResponse(String response) {
        mListener.onCancelOrderSuccess();
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        mException = new MFOrderSDKException(getVolleyErrorStatusCode(error), error.toString());
        mListener.onCancelOrderError(getException());
    }
}
