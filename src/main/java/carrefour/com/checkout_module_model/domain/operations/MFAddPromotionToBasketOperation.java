/*
 * Sends a promo code for a basket to the server as a Volley POST and reports the outcome to one
 * listener. The constructor stores its arguments and at once builds the request through
 * initRequest. The caller must take that request from getRequest and queue it, since nothing here
 * sends it. Volley then calls onResponse or onErrorResponse on this object, which turn the JSON
 * reply or the error into a success with the new amounts or a CodePromoFailure error. mException
 * holds the detail of the last network error for getException.
 */
package carrefour.com.checkout_module_model.domain.operations;

import android.text.TextUtils;

import carrefour.com.checkout_module_model.domain.operations.interfaces.IMFCheckoutOperation;
import carrefour.com.checkout_module_model.domain.operations.interfaces.MFAddPromotionToBasketOperationListener;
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
 * Add Promotion To Basket Operation
 */

public class MFAddPromotionToBasketOperation implements IMFCheckoutOperation, Response.Listener, Response.ErrorListener {

    private static final String FAILURE_CASE_DISCOUNT_NEAR_AMOUNT = "FAILURE_CASE_DISCOUNT_NEAR_AMOUNT";
    //Unique Tag to help the identification of this class on CheckOut module / User experience SDK
    private static final String TAG = MFAddPromotionToBasketOperation.class.getName();
    /**
     * Timeout in milliseconds for each attempt. With Volley's default retry count of one and
     * multiplier of 1, the retried attempt waits 50000 ms.
     */
    public static final int TIMEOUT_MS = 25000;

    private String mUrl;
    private String mAccessToken;
    private String mBasketRef;
    private String mPromoCode;
    private MFCheckoutException mException;
    private Request mRequest;
    private MFAddPromotionToBasketOperationListener mMFAddPromotionToBasketOperationListener;
    private String mUserAgent;
    private String mStoreRef;

    /**
     * Constructor
     * @param url
     * @param accessToken
     * @param basketRef
     * @param promoCode
     * @param storeRef
     * @param operationFinishListener
     * @param userAgent
     */
    public MFAddPromotionToBasketOperation(String url, String accessToken, String basketRef, String promoCode, String storeRef, MFAddPromotionToBasketOperationListener operationFinishListener, String userAgent) {
        this.mMFAddPromotionToBasketOperationListener = operationFinishListener;
        this.mBasketRef = basketRef;
        this.mUrl = url;
        this.mPromoCode = promoCode;
        this.mAccessToken = accessToken;
        this.mUserAgent = userAgent;
        this.mStoreRef = storeRef;
        // Runs last, after every field it reads is set. The request is fixed here, so changing
        // fields later would not change what is sent.
        initRequest();
    }

    //Request Headers
    private HashMap<String, String> getJSONRequestHeaderMap() {
        HashMap<String, String> hashmap = new HashMap<String, String>();
        hashmap.put("Accept", "application/json");
        // The access token goes in a "Token" header as given. User-Agent is added only for a
        // non-empty value, so null or "" leaves that header unset here.
        hashmap.put("Token", this.mAccessToken);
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
        // No slash is added before "service", so mUrl must end with one. For example, basket "B1",
        // code "P1" and store "S1" give "service/basket/B1/voucher/P1?storeRef=S1" after it.
        String urlRequest = mUrl + "service/basket/" + mBasketRef + "/voucher/" + mPromoCode + "?storeRef=" + mStoreRef;

        // The map is built once and captured by the anonymous request, so every attempt, retries
        // included, sends the same headers.
        final HashMap<String, String> hashmap = getJSONRequestHeaderMap();

        // POST with the empty JSON body from getParams. This object receives both the success and
        // the error callback.
        JsonObjectRequest signInPostReq = new JsonObjectRequest(Request.Method.POST, urlRequest, getParams(), this, this) {
            @Override
            public Map<String, String> getHeaders() {
                return hashmap;
            }
        };

        signInPostReq.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        setRequest(signInPostReq);
    }

    /**
     * Implementation of Operation Listener
     * @return
     */
    public MFAddPromotionToBasketOperationListener getMfSignInOperationFinishListener() {
        return mMFAddPromotionToBasketOperationListener;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        int statusCode = getVolleyErrorStatusCode(volleyError);
        // Status 400 is read as a rejected promo code. Any other status, or 0 when no HTTP
        // response came back, is kept with the error text in mException.
        if (400 == statusCode) {
            mException = new MFCheckoutException(MFCheckoutExceptionCode.CodePromoFailure);
        } else {
            mException = new MFCheckoutException(statusCode, volleyError.toString());
        }

        // The listener gets a new CodePromoFailure exception whatever the status. Only
        // getException exposes the status-specific one.
        getMfSignInOperationFinishListener().onAddPromotionToBasketError(new MFCheckoutException(MFCheckoutExceptionCode.CodePromoFailure));
    }

    @Override
    public void onResponse(Object response) {
        LogUtils.log(LogUtils.Type.d, TAG, response.toString());

        // The branch is chosen by a substring search over the whole JSON text, so a
        // "promoCodeFailures" text anywhere wins over "basketStatus". A reply containing neither
        // text triggers no callback.
        if (response.toString().contains("promoCodeFailures"))
        {
            getMfSignInOperationFinishListener().onAddPromotionToBasketError(new MFCheckoutException(MFCheckoutExceptionCode.CodePromoFailure));
        }
        else if (response.toString().contains("basketStatus")){
            try {
                // Reads basketStatus.basket. "totalAmount" is passed as the total and
                // "discountTotalAmount" as the promo amount, both as strings.
                JSONObject jObeckOm = ((JSONObject) response).getJSONObject("basketStatus");
                JSONObject basket = jObeckOm.getJSONObject("basket");
                String totalDiscountAmount = basket.getString("totalAmount");
                String promoAmount = basket.getString("discountTotalAmount");

                if (totalDiscountAmount != null && promoAmount != null) {
                    getMfSignInOperationFinishListener().onAddPromotionToBasketSuccess(mPromoCode, totalDiscountAmount, promoAmount);
                } else {
                    getMfSignInOperationFinishListener().onAddPromotionToBasketError(new MFCheckoutException(MFCheckoutExceptionCode.BasketUndefinedError));
                }
            } catch (JSONException e) {
                // A missing object or field is only logged, and the listener gets no callback in
                // that case.
                if (e != null) {
                    LogUtils.log(LogUtils.Type.e, TAG, e.toString());
                }
            }
        }
    }

    @Override
    public int getVolleyErrorStatusCode(VolleyError error) {
        // 0 stands for a failure with no HTTP response, such as a timeout or a lost connection.
        return error.networkResponse != null ? error.networkResponse.statusCode : 0;
    }

    /**
     * Get all the parameters to send in Add Promotion to Basket
     * @return
     */
    private JSONObject getParams() {

        // The body stays empty because the promo code travels in the URL path.
        JSONObject parm = new JSONObject();

        return parm;
    }

}
