package carrefour.com.order_android_module.domain.operations;

import carrefour.com.order_android_module.domain.operations.interfaces.IMFOrdersOperation;
import carrefour.com.order_android_module.domain.operations.interfaces.MFGetOrderConfirmListener;
import carrefour.com.order_android_module.model.exceptions.MFOrderSDKException;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

/**
 * GET of the address of an order's withdrawal ticket (service/customerOrders/{orderRef}/withdrawalTicket);
 * the body is a JSON string, passed on with its quotes.
 */
public class MFGetOrderWithdrawlTicketOperation implements IMFOrdersOperation, Response.Listener<String>, Response.ErrorListener {

    public static final String URL_FORMAT = "service/customerOrders/%1$s/withdrawalTicket";

    private final String mUrl;
    private final String mOrderRef;
    private final String mToken;
    private final String mUserAgent;
    private final MFGetOrderConfirmListener mListener;
    private Request mRequest;
    private MFOrderSDKException mException;

    public MFGetOrderWithdrawlTicketOperation(String url, String orderRef, String token, MFGetOrderConfirmListener listener, String userAgent) {
        mUrl = url;
        mOrderRef = orderRef;
        mToken = token;
        mListener = listener;
        mUserAgent = userAgent;
        initRequest();
    }

    @Override
    public void initRequest() {
        final Map<String, String> headers = MFOrdersOperation.getHeaders(mToken, mUserAgent);
        StringRequest request = new StringRequest(Request.Method.GET, mUrl + String.format(URL_FORMAT, mOrderRef), this, this) {
            @Override
            public Map<String, String> getHeaders() {
                return headers;
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0F));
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
        mListener.onGetOrderConfirmSuccess(response);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        mException = new MFOrderSDKException(getVolleyErrorStatusCode(error), error.toString());
        mListener.onGetOrderConfirmError(getException());
    }
}
