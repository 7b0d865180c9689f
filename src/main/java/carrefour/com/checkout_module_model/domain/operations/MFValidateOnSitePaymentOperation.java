/*
 * Builds one Volley POST that confirms on-site payment for an order and passes the outcome to its
 * listener. The constructor stores order, store, token and user agent and calls initRequest, which
 * builds the URL and header map. It keeps the request for the caller to get through getRequest and
 * queue. Any reply Volley delivers as a success triggers onValidateOnSitePaymentSuccess without
 * reading the body. Any error is stored in mException with its status, then handed to
 * onValidateOnSitePaymentError.
 */
package carrefour.com.checkout_module_model.domain.operations;

import android.text.TextUtils;

import carrefour.com.checkout_module_model.domain.operations.interfaces.IMFCheckoutOperation;
import carrefour.com.checkout_module_model.domain.operations.interfaces.MFValidateOnSitePaymentOperationListener;
import carrefour.com.checkout_module_model.model.exceptions.MFCheckoutException;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class MFValidateOnSitePaymentOperation implements IMFCheckoutOperation, Response.Listener, Response.ErrorListener {
    private static final String TAG = MFValidateOnSitePaymentOperation.class.getName();

    private String mUrl;
    private String mAccessToken;
    private String mOrderRef;
    private MFValidateOnSitePaymentOperationListener mMFValidateOnSitePaymentOperationListener;
    private MFCheckoutException mException;
    private Request mRequest;
    private String mUserAgent;
    private String mStoreRef;

    public MFValidateOnSitePaymentOperation(String url, String accessToken, String orderRef, String storeRef, MFValidateOnSitePaymentOperationListener operationFinishListener, String userAgent) {
        this.mMFValidateOnSitePaymentOperationListener = operationFinishListener;
        this.mOrderRef = orderRef;
        this.mUrl = url;
        this.mAccessToken = accessToken;
        this.mUserAgent = userAgent;
        this.mStoreRef = storeRef;
        // This call comes last because initRequest reads the fields assigned above.
        initRequest();
    }

    /**
     * User-Agent is sent only when mUserAgent is non-empty, while Token is put even when it is
     * null.
     */
    private HashMap<String, String> getJSONRequestHeaderMap() {
        HashMap<String, String> hashmap = new HashMap<String, String>();
        hashmap.put("Accept", "application/json");
        hashmap.put("Token", mAccessToken);
        if (!TextUtils.isEmpty(mUserAgent)){
            hashmap.put("User-Agent", mUserAgent);
        }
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

        // Example: order O1 and store S1 give mUrl +
        // "service/payment/validateOnSitePayment/O1?storeRef=S1", sent with an empty JSON body.
        String urlRequest = mUrl + "service/payment/validateOnSitePayment/" + mOrderRef + "?" + "storeRef" + "=" + mStoreRef;
        final HashMap<String, String> hashmap = getJSONRequestHeaderMap();
        JsonObjectRequest signInPostReq = new JsonObjectRequest(Request.Method.POST, urlRequest, getParams(), (Response.Listener<JSONObject>) this, this) {


            @Override
            public Map<String, String> getHeaders() {
                return hashmap;
            }
        };
        // No retry policy is set here, so the request keeps the default policy that Volley gives a
        // new request, not the 25-second policy of the other operations.
        setRequest(signInPostReq);
    }

    public MFValidateOnSitePaymentOperationListener getMfSignInOperationFinishListener() {
        return mMFValidateOnSitePaymentOperationListener;
    }


    @Override
    public void onErrorResponse(VolleyError error) {
        // The status is 0 when no network response arrived; the exception is stored first, so the
        // listener gets the same object that getException returns.
        this.mException = new MFCheckoutException(getVolleyErrorStatusCode(error), error.toString());
        getMfSignInOperationFinishListener().onValidateOnSitePaymentError(getException());
    }

    @Override
    public void onResponse(Object response) {
        getMfSignInOperationFinishListener().onValidateOnSitePaymentSuccess();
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
