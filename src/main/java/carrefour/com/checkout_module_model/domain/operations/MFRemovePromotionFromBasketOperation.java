/*
 * Builds one Volley POST that removes a promo code from a basket, reporting through the remove
 * callbacks of an add-promotion listener. The constructor stores basket, code, store and token and
 * calls initRequest. initRequest puts the basket reference and code in the path and the store in
 * the query; the caller fetches the request with getRequest and queues it. A success reply is read
 * for the basket's new total and discount amounts. Request errors and unreadable replies are
 * reported through onRemovePromotionFromBasketError.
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

public class MFRemovePromotionFromBasketOperation implements IMFCheckoutOperation, Response.Listener, Response.ErrorListener {
    private static final String TAG = MFRemovePromotionFromBasketOperation.class.getName();
    public final static int TIMEOUT_MS = 25000;

    private String mUrl;
    private String mPromoCode;
    private String mAccessToken;
    private MFAddPromotionToBasketOperationListener mMFAddPromotionToBasketOperationListener;
    private MFCheckoutException mException;
    private Request mRequest;
    private String mBasketRef;
    private String mStoreRef;

    public MFRemovePromotionFromBasketOperation(String url, String accessToken, String basketRef, String promoCode, String storeRef, MFAddPromotionToBasketOperationListener operationFinishListener) {
        this.mMFAddPromotionToBasketOperationListener = operationFinishListener;
        this.mPromoCode = promoCode;
        this.mUrl = url;
        this.mAccessToken = accessToken;
        this.mBasketRef = basketRef;
        this.mStoreRef = storeRef;
        // This call stays after the assignments because initRequest reads them.
        initRequest();
    }

    /**
     * Only Accept and Token are sent, and no User-Agent header is added; the token arrives as an
     * argument instead of being read from the field.
     */
    private HashMap<String, String> getJSONRequestHeaderMap(String accessToken) {
        HashMap<String, String> hashmap = new HashMap<String, String>();
        hashmap.put("Accept", "application/json");
        hashmap.put("Token", accessToken);
        return hashmap;
    }

    @Override
    public Request getRequest() {
        return mRequest;
    }

    @Override
    public void setRequest(Request request) {
        mRequest = request;
    }

    @Override
    public MFCheckoutException getException() {
        return mException;
    }

    @Override
    public void initRequest() {

        // Example: basket B1, code P1 and store S1 give mUrl + "service/basket/B1/P1?storeRef=S1".
        // The code goes into the path as it is, and the body is an empty JSON object.
        String urlRequest = mUrl + "service/basket/" + mBasketRef + "/" + mPromoCode + "?" + "storeRef" + "=" + mStoreRef;
        final HashMap<String, String> hashmap = getJSONRequestHeaderMap(mAccessToken);
        JsonObjectRequest signInPostReq = new JsonObjectRequest(Request.Method.POST, urlRequest, getParams(), (Response.Listener<JSONObject>) this, this) {

            @Override
            public Map<String, String> getHeaders() {
                return hashmap;
            }
        };
        // Each try waits up to 25 seconds, with Volley's default retry count and a flat backoff of
        // 1.0.
        signInPostReq.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1.0f));
        setRequest(signInPostReq);
    }

    public MFAddPromotionToBasketOperationListener getMfSignInOperationFinishListener() {
        return mMFAddPromotionToBasketOperationListener;
    }


    @Override
    public void onErrorResponse(VolleyError error) {
        int errorCode = getVolleyErrorStatusCode(error);
        // A 400 is stored as CodePromoFailure; any other status, including 0 when there is no
        // network response, keeps the code and Volley's error text.
        if (400 == errorCode
                ) {
            this.mException = new MFCheckoutException(MFCheckoutExceptionCode.CodePromoFailure);
        } else {
            this.mException = new MFCheckoutException(errorCode, error.toString());
        }
        // The listener always receives a fresh CodePromoFailure through the remove-error callback,
        // whatever the status. The status-specific exception is available only through
        // getException.
        getMfSignInOperationFinishListener().onRemovePromotionFromBasketError(new MFCheckoutException(MFCheckoutExceptionCode.CodePromoFailure));
    }

    @Override
    public void onResponse(Object response) {
        LogUtils.log(LogUtils.Type.d, TAG, response.toString());
        try {
            // getJSONObject throws instead of returning null when "basket" is missing or is not an
            // object, so that case reaches the catch and is reported as CodePromoFailure.
            JSONObject basketRootJson = ((JSONObject) response).getJSONObject("basket");
            if (basketRootJson != null) {

                // getString throws JSONException if either amount key is absent, which also ends
                // in CodePromoFailure; the discount is read from the key discountTotalAmount, and
                // both values are passed on as strings without parsing.
                String totalAmount = basketRootJson.getString("totalAmount");
                String totalDiscountAmount = basketRootJson.getString("discountTotalAmount");

                // Keys that are present but empty are reported as BasketUndefinedError; only when
                // both amounts are non-empty does the listener get the promo code with them.
                if (!TextUtils.isEmpty(totalAmount) && !TextUtils.isEmpty(totalDiscountAmount)) {

                    getMfSignInOperationFinishListener().onRemovePromotionFromBasketSuccess(mPromoCode, totalAmount, totalDiscountAmount);
                } else {
                    getMfSignInOperationFinishListener().onRemovePromotionFromBasketError(new MFCheckoutException(MFCheckoutExceptionCode.BasketUndefinedError));
                }
            }

        } catch (JSONException e) {
            getMfSignInOperationFinishListener().onRemovePromotionFromBasketError(new MFCheckoutException(MFCheckoutExceptionCode.CodePromoFailure));
            if (e != null) {
                LogUtils.log(LogUtils.Type.e, TAG, e.toString());
            }
        }
    }

    /**
     * Return the status code from the given volley error
     *
     * @param error the volley error
     * @return the status code, or 0 when there is no network response
     */
    @Override
    public int getVolleyErrorStatusCode(VolleyError error) {
        return error.networkResponse != null ? error.networkResponse.statusCode : 0;
    }

    private JSONObject getParams() {
        return new JSONObject();
    }
}
