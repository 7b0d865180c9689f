/*
 * Builds one Volley POST that records whether SMS may be sent for a basket, along with the phone
 * numbers to use. The constructor stores the inputs and calls initRequest, leaving the request for
 * the caller to fetch through getRequest and queue. No listener is held: a failure is only stored
 * in mException, for the caller to read through getException, and a success reply is not read.
 */
package carrefour.com.checkout_module_model.domain.operations;

import android.text.TextUtils;

import carrefour.com.checkout_module_model.domain.operations.interfaces.IMFCheckoutOperation;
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

public class MFModifyOrderSmsOperation implements IMFCheckoutOperation, Response.Listener, Response.ErrorListener {
    private static final String TAG = MFModifyOrderSmsOperation.class.getName();
    public final static int TIMEOUT_MS = 25000;

    private String mUrl;
    private String mAccessToken;
    private String mBasketRef;
    private String mMobilePhone;
    private String mHomePhone;
    private boolean mShouldSendSms;
    private MFCheckoutException mException;
    private Request mRequest;
    private String mUserAgent;

    public MFModifyOrderSmsOperation(String url, String accessToken, String basketRef, String mobilePhone, String homePhone, boolean shouldSendSms, String userAgent) {
        this.mBasketRef = basketRef;
        this.mUrl = url;
        this.mMobilePhone = mobilePhone;
        this.mHomePhone = homePhone;
        this.mShouldSendSms = shouldSendSms;
        this.mAccessToken = accessToken;
        this.mUserAgent = userAgent;
        // initRequest reads all the fields, so it has to follow their assignment.
        initRequest();
    }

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

        // basketRef travels in the query string, while the SMS choice and the phones go in the
        // JSON body. For basket B1 the URL is mUrl + "service/basket/basketAllowSms?basketRef=B1".
        String urlRequest = mUrl + "service/basket/basketAllowSms" + "?" + "basketRef" + "=" + mBasketRef;
        final HashMap<String, String> hashmap = getJSONRequestHeaderMap();
        com.android.volley.toolbox.JsonObjectRequest signInPostReq = new com.android.volley.toolbox.JsonObjectRequest(Request.Method.POST, urlRequest, getPostJson(mShouldSendSms, mMobilePhone, mHomePhone), (Response.Listener<JSONObject>) this, this) {

            @Override
            public Map<String, String> getHeaders() {
                return hashmap;
            }
        };

        // Each try waits up to 25 seconds; Volley's default retry count applies, and a backoff
        // multiplier of 1.0 keeps every retry's timeout at 25 seconds.
        signInPostReq.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1.0f));
        setRequest(signInPostReq);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The status is 0 when Volley has no network response; both branches store that status
        // together with Volley's error text.
        int errorCode = getVolleyErrorStatusCode(error);
        if (400 == errorCode
                ) {
            this.mException = new MFCheckoutException(errorCode, error.toString());
        } else {
            this.mException = new MFCheckoutException(errorCode, error.toString());
        }
    }

    @Override
    public void onResponse(Object response) {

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


    /**
     * Phone fields are left out when null or empty, while allowSms is always written. Example:
     * mobile M1, home null and true give {"mobilePhone":"M1","allowSms":true}. If a put throws,
     * the error is logged and the object built so far is still returned and sent.
     */
    private JSONObject getPostJson(boolean shouldSandSms, String mobilePhone, String homePhone) {
        JSONObject param = new JSONObject();
        try {
            if (!TextUtils.isEmpty(mobilePhone)) {
                param.put("mobilePhone", mobilePhone);
            }
            if (!TextUtils.isEmpty(homePhone)) {
                param.put("homePhone", homePhone);
            }
            param.put("allowSms", shouldSandSms);
        } catch (JSONException e) {
            if (e != null) {
                LogUtils.log(LogUtils.Type.e, TAG, e.toString());
            }
        }
        return param;
    }

}
