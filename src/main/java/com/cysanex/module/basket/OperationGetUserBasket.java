/*
 * Fetches one user's basket with an authenticated GET and reports the outcome to a
 * ListenerGetUserBasket. The constructor stores every parameter and builds the request at once
 * through initRequest, and the object itself serves as Volley's success and error listener.
 * onResponse unwraps the basket from its status view and copies the host name onto it.
 * onErrorResponse wraps the HTTP status into an ExceptionBasketSDK that getException later
 * returns.
 */
package com.cysanex.module.basket;

import android.text.TextUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cysanex.module.basket.utils.Jackson2Request;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the Volley GET that fetches the user's basket; the request is prepared in the constructor
 * and must be fetched with getRequest() and queued by the caller.
 * The web service name ends with '?' (MFCartManager.WEBSERVICE_NAME_GET_USER_BASKET), the query
 * parameters follow it.
 */
public class OperationGetUserBasket implements IMFOperation, Response.Listener<PojoBasketStatusView>, Response.ErrorListener {

    /**
     * Set by initRequest; calling initRequest again replaces it with a new request built from the
     * same fields.
     */
    private Request mRequest;
    /**
     * Null until a request fails; afterwards it holds the exception from the latest failure only.
     */
    private ExceptionBasketSDK mException;

    private String mHostUrl;
    private String mWebServiceName;
    private String mCustomerRef;
    private String mServiceType;
    private String mStoreRef;
    private boolean mDisplayUnavailableProds;
    private String mToken;
    private ListenerGetUserBasket mListener;
    private String mUserAgent;
    private String mSliceAvailable;

    public OperationGetUserBasket(String hostUrl, String webServiceName, String customerRef, String serviceType,
                                  String storeRef, boolean displayUnavailableProds, String token,
                                  ListenerGetUserBasket listener, String userAgent, String sliceAvailable) {
        mHostUrl = hostUrl;
        mWebServiceName = webServiceName;
        mCustomerRef = customerRef;
        mServiceType = serviceType;
        mStoreRef = storeRef;
        mDisplayUnavailableProds = displayUnavailableProds;
        mToken = token;
        mListener = listener;
        mUserAgent = userAgent;
        mSliceAvailable = sliceAvailable;
        initRequest();
    }

    @Override
    public void initRequest() {
        // Values are concatenated without URL encoding, so they must already be URL-safe. For
        // example, customerRef 42, serviceType D, storeRef 7 and false give
        // "customerRef=42&serviceType=D&storeRef=7&displayUnavailableProds=false" after the
        // service name.
        String url = mHostUrl + mWebServiceName + "customerRef=" + mCustomerRef + "&serviceType=" + mServiceType
                + "&storeRef=" + mStoreRef + "&displayUnavailableProds=" + mDisplayUnavailableProds;
        // sliceAvailable is appended only when it is neither null nor empty.
        if (!TextUtils.isEmpty(mSliceAvailable)) {
            url += "&sliceAvailable=" + mSliceAvailable;
        }
        final HashMap<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        // The Token header is put even when mToken is null.
        headers.put("Token", mToken);
        if (!TextUtils.isEmpty(mUserAgent)) {
            headers.put("User-Agent", mUserAgent);
        }
        // Anonymous subclass so that getHeaders returns this fixed map; the map is final because
        // the inner class captures it.
        Jackson2Request<PojoBasketStatusView> request = new Jackson2Request<PojoBasketStatusView>(Request.Method.GET,
                url, PojoBasketStatusView.class, this, this) {
            @Override
            public Map<String, String> getHeaders() {
                return headers;
            }
        };
        // Allows 25 s per attempt, with Volley's default retry count and backoff multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(25000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        setRequest(request);
    }

    @Override
    public void onResponse(PojoBasketStatusView response) {
        // A null status view and a view without a basket both reach the listener as a null basket,
        // so onGetUserSucess must accept null.
        PojoBasket basket = response != null ? response.getBasket() : null;
        if (basket != null) {
            basket.setHostName(response.getHostName());
        }
        mListener.onGetUserSucess(basket);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Status 0 marks an error with no network response, such as a timeout. The second argument
        // is always 0 here.
        mException = new ExceptionBasketSDK(getVolleyErrorStatusCode(error), 0);
        mListener.onGetUserFailure(mException);
    }

    @Override
    public int getVolleyErrorStatusCode(VolleyError error) {
        return error.networkResponse != null ? error.networkResponse.statusCode : 0;
    }

    @Override
    public void setRequest(Request request) {
        mRequest = request;
    }

    @Override
    public Request getRequest() {
        return mRequest;
    }

    @Override
    public ExceptionBasketSDK getException() {
        return mException;
    }
}
