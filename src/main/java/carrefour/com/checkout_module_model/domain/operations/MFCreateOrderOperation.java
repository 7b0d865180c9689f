/*
 * Turns a basket into an order with a Volley POST that carries the customer phone and order
 * options as JSON, then reports to one listener. The constructor stores its arguments and calls
 * initRequest, which fixes the URL, headers, body and a no-retry policy. The caller queues the
 * request taken from getRequest. On success, onResponse maps the reply's "order" object to a
 * DEBasketOrderPojo with Jackson, stores it in the MFCheckoutManager singleton and passes it to
 * the listener. Every parse problem, and any reply without "order", is reported as
 * ParameterMissing, while network errors carry their status and text.
 */
package carrefour.com.checkout_module_model.domain.operations;

import android.text.TextUtils;

import carrefour.com.checkout_module_model.domain.managers.MFCheckoutManager;
import carrefour.com.checkout_module_model.domain.operations.interfaces.IMFCheckoutOperation;
import carrefour.com.checkout_module_model.domain.operations.interfaces.MFCreateOrderListener;
import carrefour.com.checkout_module_model.model.exceptions.MFCheckoutException;
import carrefour.com.checkout_module_model.model.exceptions.MFCheckoutExceptionCode;
import carrefour.com.checkout_module_model.model.pojos.DEBasketOrderPojo;
import carrefour.com.checkout_module_model.utils.LogUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Create order from basket
 */
public class MFCreateOrderOperation implements IMFCheckoutOperation, Response.Listener, Response.ErrorListener {

    //Unique Tag to help the identification of this class on CheckOut module / User experience SDK
    private static final String TAG = MFCreateOrderOperation.class.getName();
    /**
     * Timeout in milliseconds for the single attempt; initRequest uses it with zero retries.
     */
    public static final int TIMEOUT_MS = 25000;

    private String mUrl;
    private String mAccessToken;
    private String mBasketRef;
    private String mMobilePhone;
    private MFCheckoutException mException;
    private Request mRequest;
    private MFCreateOrderListener mMFCreateOrderListener;
    private String mUserAgent;
    /**
     * mAcceptProductSubstitution, mComments and mFidelityChecksIso are not set by the constructor,
     * so they are still null when initRequest builds the body. The body then carries the defaults
     * "true", "" and "true".
     */
    private String mAcceptProductSubstitution;
    private String mComments;
    private String mSavePhone;
    private String mStoreRef;
    private String mFidelityChecksIso;

    /**
     * Constructor
     * @param url
     * @param accessToken
     * @param basketRef
     * @param mobilePhone
     * @param storeRef
     * @param operationFinishListener
     * @param userAgent
     * @param savePhone
     */
    public MFCreateOrderOperation(String url, String accessToken, String basketRef, String mobilePhone, String storeRef, MFCreateOrderListener operationFinishListener, String userAgent, String savePhone) {
        this.mMFCreateOrderListener = operationFinishListener;
        this.mBasketRef = basketRef;
        this.mUrl = url;
        this.mAccessToken = accessToken;
        this.mMobilePhone = mobilePhone;
        this.mUserAgent = userAgent;
        this.mSavePhone = savePhone;
        this.mStoreRef = storeRef;
        // Called after all fields are set, because the body is built from them here. Values
        // assigned later do not reach the built request.
        initRequest();
    }

    //Request Headers
    private HashMap<String, String> getJSONRequestHeaderMap() {
        HashMap<String, String> hashmap = new HashMap<String, String>();
        hashmap.put("Accept", "application/json");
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
        // Example: basket "B1" and store "S1" give mUrl +
        // "service/order?basketRef=B1&storeRef=S1". mUrl needs a trailing slash.
        String urlRequest = mUrl + "service/order?basketRef=" + mBasketRef + "&storeRef=" + mStoreRef;

        final HashMap<String, String> hashmap = getJSONRequestHeaderMap();

        // The JSON body is built once, here. The basket reference is sent both in the query string
        // and in the body.
        JsonObjectRequest signInPostReq = new JsonObjectRequest(Request.Method.POST, urlRequest, getPostJson(mMobilePhone, mSavePhone, mBasketRef, mAcceptProductSubstitution, mComments, mFidelityChecksIso), this, this) {
            @Override
            public Map<String, String> getHeaders() {
                return hashmap;
            }
        };

        // The request waits up to 25000 ms and is not retried, so a timed-out POST is not sent
        // again.
        signInPostReq.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS,
                0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        setRequest(signInPostReq);
    }

    /**
     * Implementation of Operation Listener
     * @return
     */
    public MFCreateOrderListener getMfSignInOperationFinishListener() {
        return mMFCreateOrderListener;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // The status is 0 when no HTTP response arrived. The stored exception is the one the
        // listener receives.
        mException = new MFCheckoutException(getVolleyErrorStatusCode(volleyError), volleyError.toString());
        getMfSignInOperationFinishListener().onCreateOrderError(getException());
    }

    @Override
    public void onResponse(Object response) {

        // A null reply, or one without an "order" key, falls to the final else and is reported as
        // ParameterMissing.
        if (response != null && ((JSONObject)response).has("order")) {
            try {
                JSONObject basket = ((JSONObject) response).getJSONObject("order");
                // A new mapper is made for each reply. Unknown JSON fields are ignored, and a
                // single value is accepted where the POJO expects a list, so extra or scalar
                // fields do not fail the mapping.
                ObjectMapper objectMapper = new ObjectMapper();
                objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                objectMapper.enable(DeserializationFeature.ACCEPT_SINGLE_VALUE_AS_ARRAY);

                // The org.json object is turned back into text so that Jackson can parse it into
                // the POJO.
                DEBasketOrderPojo order = objectMapper.readValue(basket.toString(), DEBasketOrderPojo.class);
                //Save the complete received Order (as a basket) in MFCheckoutManager
                MFCheckoutManager.getInstance().saveVolatileOrder(order);
                // Runs after the save, so the manager already holds the order when the listener is
                // called.
                getMfSignInOperationFinishListener().onCreateOrderSuccess(order);

            } catch (JSONException e) {
                if (e != null) {
                    LogUtils.log(LogUtils.Type.e, TAG, e.toString());
                }
                // A JSONException here comes from getJSONObject. All four handlers log the error
                // and report ParameterMissing.
                getMfSignInOperationFinishListener().onCreateOrderError(new MFCheckoutException(MFCheckoutExceptionCode.ParameterMissing));
            } catch (JsonMappingException e) {
                if (e != null) {
                    LogUtils.log(LogUtils.Type.e, TAG, e.toString());
                }
                getMfSignInOperationFinishListener().onCreateOrderError(new MFCheckoutException(MFCheckoutExceptionCode.ParameterMissing));
            } catch (JsonParseException e) {
                if (e != null) {
                    LogUtils.log(LogUtils.Type.e, TAG, e.toString());
                }
                getMfSignInOperationFinishListener().onCreateOrderError(new MFCheckoutException(MFCheckoutExceptionCode.ParameterMissing));
            } catch (IOException e) {
                // IOException must be caught last because the two Jackson exceptions above are its
                // subclasses. Caught first, it would make those handlers unreachable and fail to
                // compile.
                if (e != null) {
                    LogUtils.log(LogUtils.Type.e, TAG, e.toString());
                }
                getMfSignInOperationFinishListener().onCreateOrderError(new MFCheckoutException(MFCheckoutExceptionCode.ParameterMissing));
            }
        }
        else
            getMfSignInOperationFinishListener().onCreateOrderError(new MFCheckoutException(MFCheckoutExceptionCode.ParameterMissing));

    }

    @Override
    public int getVolleyErrorStatusCode(VolleyError error) {
        return error.networkResponse != null ? error.networkResponse.statusCode : 0;
    }

    /**
     * Get all the parameters to send in CreateOrder
     * @return
     */
    private JSONObject getPostJson(String mobilePhone, String savePhone, String basketRef, String acceptProductSubstitution, String comments, String FidelityChecksIso) {
        // Empty or null inputs get defaults: "" for the text fields and "true" for
        // acceptProductSubstitution and FidelityChecksIso. For example, a null phone is sent as
        // mobilePhone "".
        JSONObject param = new JSONObject();
        try {
            param.put("mobilePhone", TextUtils.isEmpty(mobilePhone) ? "" : mobilePhone);
            param.put("savePhone", TextUtils.isEmpty(savePhone) ? "" : savePhone);
            param.put("basketRef", TextUtils.isEmpty(basketRef) ? "" : basketRef);
            param.put("acceptProductSubstitution", TextUtils.isEmpty(acceptProductSubstitution) ? "true" : acceptProductSubstitution);
            param.put("comments", TextUtils.isEmpty(comments) ? "" : comments);
            param.put("FidelityChecksIso", TextUtils.isEmpty(FidelityChecksIso) ? "true" : FidelityChecksIso);
        } catch (JSONException e) {
            if (e != null) {
                LogUtils.log(LogUtils.Type.e, TAG, e.toString());
            }
            // This runs during construction, because initRequest calls getPostJson. The listener
            // then gets an error with code 0, and the partly filled body is still returned and
            // used for the request.
            getMfSignInOperationFinishListener().onCreateOrderError(new MFCheckoutException(0, e.getMessage()));
        }

        return param;
    }

}
