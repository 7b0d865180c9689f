/*
 * Fetches the customer's orders of recent months from one store and hands the mapped OrdersPojo to
 * an MFOrdersOperationListener. Unlike the operations whose answer has no payload, it builds a
 * Jackson2Request, so the JSON answer is mapped to OrdersPojo before onResponse is called.
 * Failures still come through the base class's onErrorResponse.
 */
package carrefour.com.order_android_module.domain.operations;

import carrefour.com.order_android_module.domain.operations.interfaces.MFOrdersOperationListener;
import carrefour.com.order_android_module.model.exceptions.MFOrderSDKException;
import carrefour.com.order_android_module.model.pojos.OrdersPojo;
import carrefour.com.order_android_module.utils.Jackson2Request;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import java.util.HashMap;
import java.util.Map;

/**
 * GET of the customer's orders of the last nbMonths months in a store
 * (service/customerOrders?customerRef=..&nbMonths=..&storeRef=..), answered as an OrdersPojo.
 */
public class MFOrdersOperation extends MFOrderOperation<OrdersPojo> {

    /**
     * %2$d needs an int: customerRef "C1", nbMonths 6 and storeRef "S9" give
     * service/customerOrders?customerRef=C1&nbMonths=6&storeRef=S9.
     */
    public static final String URL_FORMAT = "service/customerOrders?customerRef=%1$s&nbMonths=%2$d&storeRef=%3$s";

    private final String mCustomerRef;
    private final int mNbMonths;
    private final String mStoreRef;
    private final MFOrdersOperationListener mListener;

    public MFOrdersOperation(String url, String customerRef, int nbMonths, String token, MFOrdersOperationListener listener, String userAgent, String storeRef) {
        super(url, token, userAgent);
        mCustomerRef = customerRef;
        mNbMonths = nbMonths;
        mListener = listener;
        mStoreRef = storeRef;
        // Called last, because initRequest reads all three query fields.
        initRequest();
    }

    @Override
    public void initRequest() {
        // Taken once here and returned by the anonymous subclass, so the request keeps the token
        // the operation was built with.
        final HashMap<String, String> headers = getHeaders();
        Jackson2Request<OrdersPojo> request = new Jackson2Request<OrdersPojo>(Request.Method.GET,
                mUrl + String.format(URL_FORMAT, mCustomerRef, mNbMonths, mStoreRef), OrdersPojo.class, this, this) {
            @Override
            public Map<String, String> getHeaders() {
                return headers;
            }
        };
        // One retry: up to 10 s for the first try and 20 s for the retry, with Volley's multiplier
        // of 1.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        setRequest(request);
    }

    @Override
    public void onResponse(OrdersPojo response) {
        // The response is whatever Jackson2Request mapped; it is passed on without checks.
        mListener.onFetchUserOrdersSuccess(response);
    }

    @Override
    protected void onFailure(MFOrderSDKException exception) {
        mListener.onFetchUserOrdersError(exception);
    }
}
