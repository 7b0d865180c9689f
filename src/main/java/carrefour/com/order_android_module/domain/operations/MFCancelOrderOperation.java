/*
 * Cancels one order with a POST and reports the outcome to a single MFCancelOrderListener. The
 * constructor stores the references, builds the Volley request and keeps it through setRequest so
 * getRequest can hand it out. Volley then calls onResponse, or onFailure by way of the base class.
 */
package carrefour.com.order_android_module.domain.operations;

import carrefour.com.order_android_module.domain.operations.interfaces.MFCancelOrderListener;
import carrefour.com.order_android_module.model.exceptions.MFOrderSDKException;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

/**
 * POST cancelling one order (service/customerOrders/{orderRef}/cancel?storeRef=..); the answer
 * has no payload.
 */
public class MFCancelOrderOperation extends MFOrderOperation<String> {

    public static final String URL_FORMAT = "service/customerOrders/%1$s/cancel?storeRef=%2$s";

    private final String mOrderRef;
    private final String mStoreRef;
    private final MFCancelOrderListener mListener;

    public MFCancelOrderOperation(String url, String orderRef, String token, MFCancelOrderListener listener, String userAgent, String storeRef) {
        super(url, token, userAgent);
        mOrderRef = orderRef;
        mListener = listener;
        mStoreRef = storeRef;
        // Runs after the assignments because initRequest reads mOrderRef and mStoreRef, which
        // would still be null before them.
        initRequest();
    }

    @Override
    public void initRequest() {
        // With orderRef "A1" and storeRef "S2" this appends
        // service/customerOrders/A1/cancel?storeRef=S2 to mUrl as is, so mUrl must end with its
        // own separator.
        StringRequest request = stringRequest(Request.Method.POST, mUrl + String.format(URL_FORMAT, mOrderRef, mStoreRef), null);
        // A 10 000 ms timeout and zero retries, so a timed-out cancel is not sent again.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        setRequest(request);
    }

    @Override
    public void onResponse(String response) {
        // The body is not read; reaching onResponse is itself the success.
        mListener.onCancelOrderSuccess();
    }

    @Override
    protected void onFailure(MFOrderSDKException exception) {
        mListener.onCancelOrderError(exception);
    }
}
