package carrefour.com.order_android_module.domain.operations;

import android.text.TextUtils;

import carrefour.com.order_android_module.domain.operations.interfaces.IMFOrdersOperation;
import carrefour.com.order_android_module.domain.operations.interfaces.MFOrdersOperationListener;
import carrefour.com.order_android_module.model.exceptions.MFOrderSDKException;
import carrefour.com.order_android_module.model.pojos.OrdersPojo;
import carrefour.com.order_android_module.utils.Jackson2Request;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.Map;

/**
 * GET of the customer's orders of the last nbMonths months in a store
 * (service/customerOrders?customerRef=..&nbMonths=..&storeRef=..), answered as an OrdersPojo.
 */
public class MFOrdersOperation implements IMFOrdersOperation, Response.Listener<OrdersPojo>, Response.ErrorListener {

    public static final String URL_FORMAT = "service/customerOrders?customerRef=%1$s&nbMonths=%2$d&storeRef=%3$s";

    private final String mUrl;
    private final String mCustomerRef;
    private final int mNbMonths;
    private final String mToken;
    private final String mUserAgent;
    private final String mStoreRef;
    private final MFOrdersOperationListener mListener;
    private Request mRequest;
    private MFOrderSDKException mException;

    public MFOrdersOperation(String url, String customerRef, int nbMonths, String token, MFOrdersOperationListener listener, String userAgent, String storeRef) {
        mUrl = url;
        mCustomerRef = customerRef;
        mNbMonths = nbMonths;
        mToken = token;
        mListener = listener;
        mUserAgent = userAgent;
        mStoreRef = storeRef;
        initRequest();
    }

    static HashMap<String, String> getHeaders(String token, String userAgent) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Token", token);
        if (!TextUtils.isEmpty(userAgent)) {
            headers.put("User-Agent", userAgent);
        }
        return headers;
    }

    @Override
    public void initRequest() {
        final HashMap<String, String> headers = getHeaders(mToken, mUserAgent);
        Jackson2Request<OrdersPojo> request = new Jackson2Request<OrdersPojo>(Request.Method.GET,
                mUrl + String.format(URL_FORMAT, mCustomerRef, mNbMonths, mStoreRef), OrdersPojo.class, this, this) {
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
    public void onResponse(OrdersPojo response) {
        mListener.onFetchUserOrdersSuccess(response);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        mException = new MFOrderSDKException(getVolleyErrorStatusCode(error), error.toString());
        mListener.onFetchUserOrdersError(getException());
    }
}
