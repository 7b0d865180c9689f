/*
 * Associates a slot with a basket through a Volley PUT and reports the result to one listener. The
 * constructor stores its arguments and calls initRequest, so the request from getRequest is built
 * once and must be queued by the caller. Volley then calls onResponse or onErrorResponse on this
 * object. onResponse reads the reply's basketFailures value to choose success or one of three
 * basket error codes. onErrorResponse wraps the HTTP status and error text, and mException keeps
 * the last network error for getException.
 */
package carrefour.com.checkout_module_model.domain.operations;

import android.text.TextUtils;

import carrefour.com.checkout_module_model.domain.operations.interfaces.IMFCheckoutOperation;
import carrefour.com.checkout_module_model.domain.operations.interfaces.MFAssociateSlotToBasketOperationListener;
import carrefour.com.checkout_module_model.model.exceptions.MFCheckoutException;
import carrefour.com.checkout_module_model.model.exceptions.MFCheckoutExceptionCode;
import carrefour.com.checkout_module_model.utils.LogUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Associate Slot To Basket Operation
 */

public class MFAssociateSlotToBasketOperation implements IMFCheckoutOperation, Response.Listener, Response.ErrorListener {

    /**
     * These two values are compared with the text of basketFailures in onResponse. Any other
     * non-empty text ends as BasketUndefinedError.
     */
    private static final String FAILURE_CASE_CHECK_TOTAL_AMOUNT = "FAILURE_CASE_CHECK_TOTAL_AMOUNT";
    private static final String FAILURE_CASE_CHECK_TOTAL_WEIGHTING = "FAILURE_CASE_CHECK_TOTAL_WEIGHTING";
    private static final String FAILURE_CASE_UNDEFINED = "FAILURE_CASE_UNDEFINED";
    //Unique Tag to help the identification of this class on CheckOut module / User experience SDK
    private static final String TAG = MFAssociateSlotToBasketOperation.class.getName();

    private String mUrl;
    private String mAccessToken;
    private String mBasketRef;
    private String mSlotId;
    private MFCheckoutException mException;
    private Request mRequest;
    private MFAssociateSlotToBasketOperationListener mMFAssociateSlotToBasketOperationListener;
    private String mUserAgent;

    /**
     * Constructor
     * @param url
     * @param accessToken
     * @param basketRef
     * @param slotId
     * @param operationFinishListener
     * @param userAgent
     */
    public MFAssociateSlotToBasketOperation(String url, String accessToken, String basketRef, String slotId, MFAssociateSlotToBasketOperationListener operationFinishListener, String userAgent) {
        this.mMFAssociateSlotToBasketOperationListener = operationFinishListener;
        this.mBasketRef = basketRef;
        this.mUrl = url;
        this.mSlotId = slotId;
        this.mAccessToken = accessToken;
        this.mUserAgent = userAgent;
        // Runs after every field it reads is set. The request is fixed from here on.
        initRequest();
    }

    //Request Headers
    private HashMap<String, String> getJSONRequestHeaderMap() {
        HashMap<String, String> hashmap = new HashMap<String, String>();
        hashmap.put("Accept", "application/json");
        // The token is sent as given. User-Agent is added only when non-empty.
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
        // No slash is added before "service", so mUrl must end with one. For example, basket "B1"
        // and slot "S2" give "service/basket/B1?slotRef=S2" after it.
        String urlRequest = mUrl + "service/basket/" + mBasketRef + "?slotRef=" + mSlotId;

        final HashMap<String, String> hashmap = getJSONRequestHeaderMap();

        // PUT with the empty JSON body from getParams, since the slot is passed in the query
        // string.
        JsonObjectRequest signInPostReq = new JsonObjectRequest(Request.Method.PUT, urlRequest, getParams(), this, this) {
            @Override
            public Map<String, String> getHeaders() {
                return hashmap;
            }
        };

        // No retry policy is set here, so this request keeps the default policy Volley gives every
        // request, unlike the 25000 ms policy of the promo and order operations.
        setRequest(signInPostReq);
    }

    /**
     * Implementation of Operation Listener
     * @return
     */
    public MFAssociateSlotToBasketOperationListener getMfSignInOperationFinishListener() {
        return mMFAssociateSlotToBasketOperationListener;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // The status is 0 when no HTTP response arrived. The same exception instance is stored and
        // passed to the listener.
        mException = new MFCheckoutException(getVolleyErrorStatusCode(volleyError), volleyError.toString());
        getMfSignInOperationFinishListener().onAssociateSlotToBasketError(getException());
    }

    @Override
    public void onResponse(Object response) {
        LogUtils.log(LogUtils.Type.d, TAG, response.toString());
        // A reply without a basketFailures key counts as success.
        if (response != null && ((JSONObject)response).has("basketFailures")) {
            String returnedValue = null;
            try {
                // If reading the value fails, returnedValue stays null and the check below reports
                // an undefined basket error.
                returnedValue = ((JSONObject) response).getString("basketFailures");
            } catch (JSONException e) {
                if (e != null) {
                    LogUtils.log(LogUtils.Type.e, TAG, e.toString());
                }
            }

            // An empty value or an empty failure list means no failure; a value that is unreadable
            // or not one of the three known cases is reported as an undefined basket error.
            JSONArray failures = ((JSONObject) response).optJSONArray("basketFailures");
            // Example: {"basketFailures":[]} gives returnedValue "[]" and an empty array, so it is
            // a success. {"basketFailures":"FAILURE_CASE_CHECK_TOTAL_AMOUNT"} gives no array and
            // matches the amount case. {"basketFailures":["FAILURE_CASE_CHECK_TOTAL_AMOUNT"]}
            // gives the array's text, which equals neither constant, so it ends as
            // BasketUndefinedError.
            if ("".equals(returnedValue) || (failures != null && failures.length() == 0))
                getMfSignInOperationFinishListener().onAssociateSlotToBasketSuccess();
            else if (FAILURE_CASE_CHECK_TOTAL_AMOUNT.equals(returnedValue))
                getMfSignInOperationFinishListener().onAssociateSlotToBasketError(new MFCheckoutException(MFCheckoutExceptionCode.BasketTotalAmountNotEnough));
            else if (FAILURE_CASE_CHECK_TOTAL_WEIGHTING.equals(returnedValue))
                getMfSignInOperationFinishListener().onAssociateSlotToBasketError(new MFCheckoutException(MFCheckoutExceptionCode.BasketTotalWeightingError));
            else
                getMfSignInOperationFinishListener().onAssociateSlotToBasketError(new MFCheckoutException(MFCheckoutExceptionCode.BasketUndefinedError));
        } else {
            getMfSignInOperationFinishListener().onAssociateSlotToBasketSuccess();
        }
    }

    @Override
    public int getVolleyErrorStatusCode(VolleyError error) {
        // 0 stands for a failure that has no HTTP response.
        return error.networkResponse != null ? error.networkResponse.statusCode : 0;
    }

    /**
     * Get all the parameters to send in Associate Slot To Basket
     * @return
     */
    private JSONObject getParams() {

        // The body stays empty because all inputs are in the URL.
        JSONObject parm = new JSONObject();

        return parm;
    }

}
