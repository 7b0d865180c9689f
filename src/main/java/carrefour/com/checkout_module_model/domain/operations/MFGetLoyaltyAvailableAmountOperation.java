/*
 * Fetches the loyalty amount available to a customer for a store and service type with a Volley
 * GET and reports it to one listener as a double. The constructor stores its arguments and calls
 * initRequest, which builds an uncached request with a 25000 ms timeout for the caller to queue
 * via getRequest. onResponse reads "loyaltyAmount" from the reply, and a missing or non-numeric
 * value becomes FidelityCannotBeBooked. Network errors go through
 * extractFailureForFidelityFailure, which maps the HTTP status to a fidelity error code, stores it
 * in mException and notifies the listener.
 */
package carrefour.com.checkout_module_model.domain.operations;

import android.text.TextUtils;

import carrefour.com.checkout_module_model.domain.operations.interfaces.IMFCheckoutOperation;
import carrefour.com.checkout_module_model.domain.operations.interfaces.MFGetLoyaltyAvailableAmountOperationListener;
import carrefour.com.checkout_module_model.model.exceptions.MFCheckoutException;
import carrefour.com.checkout_module_model.model.exceptions.MFCheckoutExceptionCode;
import carrefour.com.checkout_module_model.utils.LogUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Get loyalty card available amount
 */

public class MFGetLoyaltyAvailableAmountOperation implements IMFCheckoutOperation, Response.Listener, Response.ErrorListener {

    /**
     * Timeout in milliseconds for each attempt. With Volley's default retry count of one and
     * multiplier of 1, the retry waits 50000 ms.
     */
    private static final int REQUEST_TIME_OUT = 25000;
    //Unique Tag to help the identification of this class on CheckOut module / User experience SDK
    private static final String TAG = MFGetLoyaltyAvailableAmountOperation.class.getName();

    private String mUrl;
    private String mAccessToken;
    private String mUserId;
    private String mStoreRef;
    private String mStoreService;
    private MFCheckoutException mException;
    private Request mRequest;
    private MFGetLoyaltyAvailableAmountOperationListener mMFGetLoyaltyAvailableAmountOperationListener;
    private String mUserAgent;

    /**
     * Constructor
     * @param url
     * @param accessToken
     * @param userId
     * @param storeRef
     * @param storeService
     * @param operationFinishListener
     * @param userAgent
     */
    public MFGetLoyaltyAvailableAmountOperation(String url, String accessToken, String userId, String storeRef, String storeService, MFGetLoyaltyAvailableAmountOperationListener operationFinishListener, String userAgent) {
        this.mMFGetLoyaltyAvailableAmountOperationListener = operationFinishListener;
        this.mUserId = userId;
        this.mStoreRef = storeRef;
        this.mStoreService = storeService;
        this.mUrl = url;
        this.mAccessToken = accessToken;
        this.mUserAgent = userAgent;
        // Runs after all fields are set, since the URL and headers are built from them.
        initRequest();
    }

    //Request Headers
    private HashMap<String, String> getJSONRequestHeaderMap() {
        HashMap<String, String> hashmap = new HashMap<String, String>();
        hashmap.put("Accept", "application/json");
        hashmap.put("Token", mAccessToken);
        if(!TextUtils.isEmpty(mUserAgent)) {
            hashmap.put("User-Agent", mUserAgent);
        }
        return hashmap;
    }

    @Override
    public Request getRequest() {
        return this.mRequest;
    }

    /**
     * Set the volley request to be executed by the module queue
     * @param mRequest
     */
    @Override
    public void setRequest(Request mRequest) {
        this.mRequest = mRequest;
    }

    @Override
    public MFCheckoutException getException() {
        return mException;
    }

    @Override
    public void initRequest() {
        // Example: customer "C1", store "S1" and service "D" give mUrl +
        // "service/fidelity/loyaltyamount?customerRef=C1&storeRef=S1&serviceType=D". A null value
        // is written as the text "null".
        String urlRequest = mUrl + "service/fidelity/loyaltyamount?customerRef=" + mUserId + "&storeRef=" + mStoreRef + "&serviceType=" + mStoreService;

        final HashMap<String, String> hashmap = getJSONRequestHeaderMap();

        // GET with the empty JSON object from getParams as its body. The outer operation receives
        // both callbacks.
        JsonObjectRequest signInPostReq = new JsonObjectRequest(Request.Method.GET, urlRequest, getParams(), MFGetLoyaltyAvailableAmountOperation.this, MFGetLoyaltyAvailableAmountOperation.this) {

            @Override
            public Map<String, String> getHeaders() {
                return hashmap;
            }
        };
        // Caching is off, so each call goes to the server instead of being answered from Volley's
        // response cache.
        signInPostReq.setShouldCache(false);
        signInPostReq.setRetryPolicy(new DefaultRetryPolicy(REQUEST_TIME_OUT, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        setRequest(signInPostReq);
    }

    /**
     * Implementation of Operation Listener
     * @return
     */
    public MFGetLoyaltyAvailableAmountOperationListener getMfSignInOperationFinishListener() {
        return mMFGetLoyaltyAvailableAmountOperationListener;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // The error message is passed only to be logged, and it may be null.
        extractFailureForFidelityFailure(getVolleyErrorStatusCode(volleyError), volleyError.getMessage());
    }

    @Override
    public void onResponse(Object response) {
        try {
            // getDouble also accepts a numeric string, so "12.5" gives 12.5. A missing key or
            // non-numeric text throws and leads to the catch.
            double loyaltyAvailableAmount = ((JSONObject) response).getDouble("loyaltyAmount");

            getMfSignInOperationFinishListener().onGetLoyaltyAvailableAmountSuccess(loyaltyAvailableAmount);
        } catch (JSONException e) {
            if (e != null) {
                LogUtils.log(LogUtils.Type.e, TAG, e.toString());
            }
            // Stored so that getException returns the same exception the listener receives.
            mException = new MFCheckoutException(MFCheckoutExceptionCode.FidelityCannotBeBooked);
            getMfSignInOperationFinishListener().onGetLoyaltyAvailableAmountError(mException);
        }
    }

    @Override
    public int getVolleyErrorStatusCode(VolleyError error) {
        return error.networkResponse != null ? error.networkResponse.statusCode : 0;
    }

    /**
     * Get all the parameters to send in the loyalty amount request
     * @return
     */
    private JSONObject getParams() {
        // The body stays empty because all parameters go in the query string.
        JSONObject parm = new JSONObject();

        return parm;
    }

    private void extractFailureForFidelityFailure(int errorCode , String errorResponseBody) {
        // Prefixing "" keeps a null message from reaching the logger as null; it logs the text
        // "null" instead.
        LogUtils.log(LogUtils.Type.e, TAG, "" + errorResponseBody);
        // Example: 406 gives FidelityNoCardLinked. A timeout with no HTTP response has status 0
        // and, like 412 and every unlisted status, gives FidelityServerUnavailable.
        switch (errorCode) {
            case 404:
                mException = new MFCheckoutException(MFCheckoutExceptionCode.FidelityCannotBeBooked);
                break;
            case 406:
                mException = new MFCheckoutException(MFCheckoutExceptionCode.FidelityNoCardLinked);
                break;
            case 412:
                mException = new MFCheckoutException(MFCheckoutExceptionCode.FidelityServerUnavailable);
                break;
            case 415:
                mException = new MFCheckoutException(MFCheckoutExceptionCode.FidelityCodeNotValidated);
                break;
            default:
                mException = new MFCheckoutException(MFCheckoutExceptionCode.FidelityServerUnavailable);
                break;
        }
        // Called once per error, after mException is set, so getException returns the same
        // exception.
        getMfSignInOperationFinishListener().onGetLoyaltyAvailableAmountError(mException);
    }


}
