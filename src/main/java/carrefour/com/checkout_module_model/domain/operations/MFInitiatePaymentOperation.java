/*
 * Builds one Volley POST that starts payment for an order, then turns the reply into a listener
 * callback. The constructor stores the order, store, loyalty amount, token, user agent and device
 * type, then calls initRequest at once. initRequest assembles the URL and header map and keeps the
 * request, which the caller fetches through getRequest and queues. On success, the transaction URL
 * and key from the JSON reply are saved in the checkout manager and passed to the listener. On a
 * network failure, the HTTP status is mapped to a checkout exception, stored in mException and
 * sent to the listener.
 */
package carrefour.com.checkout_module_model.domain.operations;

import android.text.TextUtils;

import carrefour.com.checkout_module_model.domain.managers.MFCheckoutManager;
import carrefour.com.checkout_module_model.domain.operations.interfaces.IMFCheckoutOperation;
import carrefour.com.checkout_module_model.domain.operations.interfaces.MFInitiatePaymentOperationListener;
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class MFInitiatePaymentOperation implements IMFCheckoutOperation, Response.Listener, Response.ErrorListener {
    private static final String TAG = MFInitiatePaymentOperation.class.getName();
    public final static int TIMEOUT_MS = 25000;

    public static final String PAYMENT_INITIALIZE_URL = "paymentUrl";
    public static final String PAYMENT_INITIALIZE_TRANSACTIONKEY = "transactionKey";

    /**
     * Matches "name=", one optional character and "data", then a greedy run up to value="…",
     * capturing the quoted text lazily. Because .* is greedy and, without DOTALL, stops at line
     * breaks, the capture comes from the last value attribute on that line.
     */
    private static final String TRANSACTION_KEY_PATTERN = "name=.?data.*value=\"(.*?)\"";
    /**
     * Captures the text between the quotes of an action attribute.
     */
    private static final String URL_PATTERN = "action=\"(.*?)\"";

    /**
     * One of these two names is chosen by mIsTablet and sent as the cssFileName parameter,
     * prefixed with "cf-".
     */
    public static final String SIPS_TABLET_KEY = "tablet-eshop-sips.css";
    public static final String SIPS_MOBILE_KEY = "mobile-eshop-sips.css";

    private String mUrl;
    private String mAccessToken;
    private String mOrderRef;
    private double mTotaleLoyaltyToBookAmount;
    private MFInitiatePaymentOperationListener mMFInitiatePaymentOperationListener;
    private MFCheckoutException mException;
    private Request mRequest;
    private String mUserAgent;
    private String mStoreRef;
    private boolean mIsTablet;

    public MFInitiatePaymentOperation(String url, String accessToken, String orderRef, double totaleLoyaltyToBookAmount, String storeRef, MFInitiatePaymentOperationListener operationFinishListener, boolean isTablet, String userAgent) {
        this.mMFInitiatePaymentOperationListener = operationFinishListener;
        this.mOrderRef = orderRef;
        this.mTotaleLoyaltyToBookAmount = totaleLoyaltyToBookAmount;
        this.mUrl = url;
        this.mAccessToken = accessToken;
        this.mUserAgent = userAgent;
        this.mStoreRef = storeRef;
        this.mIsTablet = isTablet;
        // initRequest reads every field set above, so it has to run last; the request is built
        // only here, so later input changes would need another initRequest call.
        initRequest();
    }

    /**
     * Token is put even when mAccessToken is null; User-Agent is added only when mUserAgent is
     * neither null nor empty.
     */
    private HashMap<String, String> getJSONRequestHeaderMap() {
        HashMap<String, String> hashmap = new HashMap<>();
        hashmap.put("Accept", "text/html");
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

        // %1$s is filled with mOrderRef and the path is appended straight to mUrl, so mUrl needs
        // its trailing slash. Example: order O1, store S1 on a phone gives mUrl +
        // "service/payment/O1?cssFileName=cf-mobile-eshop-sips.css&storeRef=S1".
        String urlRequest = mUrl.concat(String.format("service/payment/%1$s" + "?cssFileName=cf-" + (mIsTablet ? SIPS_TABLET_KEY : SIPS_MOBILE_KEY) + "&storeRef=" + mStoreRef, mOrderRef));

        // The loyalty parameter is sent only for a positive amount; zero or a negative amount
        // leaves it out. String.valueOf prints doubles with a decimal point, so 10 becomes "10.0"
        // and 12.5 stays "12.5".
        if (mTotaleLoyaltyToBookAmount>0.0){
            urlRequest = urlRequest.concat("&loyaltyAmountToBook="+String.valueOf(mTotaleLoyaltyToBookAmount));
        }
        // The map is built once and captured, so every getHeaders call returns this same instance,
        // holding the token as it was when the request was built.
        final HashMap<String, String> hashmap = getJSONRequestHeaderMap();
        // The body is an empty JSON object; this object serves as both success and error listener,
        // and the cast lets the raw Listener act as a Listener<JSONObject>.
        JsonObjectRequest signInPostReq = new JsonObjectRequest(Request.Method.POST, urlRequest, getParams(), (Response.Listener<JSONObject>) this, this) {


            @Override
            public Map<String, String> getHeaders() {
                return hashmap;
            }
        };

        // The request waits up to 25 seconds and is not retried, so a timed-out POST is not sent
        // again.
        signInPostReq.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        setRequest(signInPostReq);
    }

    public MFInitiatePaymentOperationListener getMfSignInOperationFinishListener() {
        return mMFInitiatePaymentOperationListener;
    }


    @Override
    public void onErrorResponse(VolleyError error) {
        // Status 0 means Volley got no network response, for example on a timeout, and it falls
        // into the default branch of the mapping.
        extractFailureForFidelityFailure(getVolleyErrorStatusCode(error), error.toString());
    }

    @Override
    public void onResponse(Object response) {
        LogUtils.log(LogUtils.Type.d, TAG, response.toString());
        JSONObject responseJson = (JSONObject) response;
        if (responseJson != null) {
            try {
                // getString throws JSONException when either key is absent, so a reply missing one
                // of them is reported as ParameterMissing instead of yielding a partial result.
                String paymentUrl = responseJson.getString("transactionUrl");
                String paymentData = responseJson.getString("transactionKey");
                // The parameters are saved in the shared checkout manager before the listener is
                // told, so code run from the callback can read them back from there.
                MFCheckoutManager.getInstance().savePaymentParametrs(paymentUrl, paymentData);
                getMfSignInOperationFinishListener().onInitiatePaymentSuccess(paymentUrl, paymentData);
            } catch (JSONException e) {
                if (e != null) {
                    LogUtils.log(LogUtils.Type.e, TAG, e.toString());
                }
                getMfSignInOperationFinishListener().onInitiatePaymentError(new MFCheckoutException(MFCheckoutExceptionCode.ParameterMissing));
            }
        }else {
            getMfSignInOperationFinishListener().onInitiatePaymentError(new MFCheckoutException(MFCheckoutExceptionCode.ParameterMissing));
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

    /**
     * Extracts the form action URL from the given HTML data.
     *
     * @param data the HTML data
     * @return the URL, or an empty string when none is found
     */
    private String extractUrlFromData(String data) {

        String url = "";

        // The pattern is compiled on each call; CASE_INSENSITIVE lets ACTION= match as well. For a
        // form with action="/pay" method="post", group 1 is /pay.
        Pattern pattern = Pattern.compile(URL_PATTERN, Pattern.CASE_INSENSITIVE);

        Matcher matcher = pattern.matcher(data);
        // Only the first match counts, since find is called once.
        if (matcher.find()) {
            url = matcher.group(1);
        }

        return url;
    }

    /**
     * Extracts the transaction key from the given HTML data.
     *
     * @param data the HTML data
     * @return the transaction key, or an empty string when none is found
     */
    private String extractTransactionKeyFromData(String data) {

        String transactionKey = "";

        // Example: for name="data" value="K1", the optional character matches the opening quote
        // after name=, and group 1 is K1.
        Pattern pattern = Pattern.compile(TRANSACTION_KEY_PATTERN, Pattern.CASE_INSENSITIVE);

        Matcher matcher = pattern.matcher(data);
        if (matcher.find()) {
            transactionKey = matcher.group(1);
        }

        return transactionKey;
    }

    /**
     * Maps the error status code to a checkout exception and notifies the listener.
     *
     * @param errorCode         the HTTP status code
     * @param errorResponseBody the error response body
     */
    private void extractFailureForFidelityFailure(int errorCode, String errorResponseBody) {
        // 406, 410, 415 and 404 all map to FidelityCannotBeBooked; 412, 400 and 409 each get their
        // own code. Any other status, including 0, keeps the raw status and Volley's error text.
        // Example: a 409 reply becomes SlotFull.
        switch (errorCode) {
            case 406:
                this.mException = new MFCheckoutException(MFCheckoutExceptionCode.FidelityCannotBeBooked);
                break;
            case 412:
                this.mException = new MFCheckoutException(MFCheckoutExceptionCode.FidelityRemainingAmountNotZero);
                break;
            case 410:
                this.mException = new MFCheckoutException(MFCheckoutExceptionCode.FidelityCannotBeBooked);
                break;
            case 415:
                this.mException = new MFCheckoutException(MFCheckoutExceptionCode.FidelityCannotBeBooked);
                break;
            case 404:
                this.mException = new MFCheckoutException(MFCheckoutExceptionCode.FidelityCannotBeBooked);
                break;
            case 400:
                this.mException = new MFCheckoutException(MFCheckoutExceptionCode.FidelityServerUnavailable);
                break;
            case 409:
                this.mException = new MFCheckoutException(MFCheckoutExceptionCode.SlotFull);
                break;
            default:
                this.mException = new MFCheckoutException(errorCode, errorResponseBody);
                break;
        }
        // mException is set before the callback, so the listener can also read it through
        // getException.
        getMfSignInOperationFinishListener().onInitiatePaymentError(this.mException);
    }

}
