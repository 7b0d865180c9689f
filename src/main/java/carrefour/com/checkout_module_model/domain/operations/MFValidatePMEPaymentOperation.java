/*
 * Builds, at construction, a single POST request that validates the payment of an order with a
 * loyalty amount and store reference, and hands it out through getRequest without sending it
 * itself. Volley then calls back into this object: onResponse reads the transaction URL and key,
 * saves them in the MFCheckoutManager singleton and reports success to the listener.
 * onErrorResponse turns the HTTP status into an MFCheckoutException code, keeps it for
 * getException and reports it to the listener.
 */
package carrefour.com.checkout_module_model.domain.operations;

import android.text.TextUtils;

import carrefour.com.checkout_module_model.domain.managers.MFCheckoutManager;
import carrefour.com.checkout_module_model.domain.operations.interfaces.IMFCheckoutOperation;
import carrefour.com.checkout_module_model.domain.operations.interfaces.MFValidatePMEPaymentOperationListener;
import carrefour.com.checkout_module_model.model.exceptions.MFCheckoutException;
import carrefour.com.checkout_module_model.model.exceptions.MFCheckoutExceptionCode;
import carrefour.com.checkout_module_model.utils.LogUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class MFValidatePMEPaymentOperation implements IMFCheckoutOperation, Response.Listener, Response.ErrorListener {

    /**
     * mUrl is used as a prefix with the endpoint path appended directly, so it must end with a
     * slash to give a well-formed path.
     */
    private String mUrl, mAccessToken, mStoreRef, mUserAgent, mOrderRef;
    private static final String TAG = MFValidatePMEPaymentOperation.class.getName();
    private MFCheckoutException mException;
    private double mLoyaltyTotalAmount;
    private Request mRequest;
    private MFValidatePMEPaymentOperationListener mMFValidatePMEPaymentOperationListener;
    public static final String PAYMENT_INITIALIZE_URL = "paymentUrl";
    public static final String PAYMENT_INITIALIZE_TRANSACTIONKEY = "transactionKey";
    /**
     * Used with zero retries, so a request makes one attempt and waits at most 25 seconds before
     * failing.
     */
    public static final int TIMEOUT_MS = 25000;
    private static final String URL_PATTERN = "action=\"(.*?)\"";
    private static final String TRANSACTION_KEY_PATTERN = "name=.?data.*value=\"(.*?)\"";

    /**
     * MFValidatePMEPaymentOperation constructor which take the authentication data
     * as parameter's call in order to perform the request
     *
     * @param url                    String
     * @param accessToken            String
     * @param orderRef               String
     * @param loyaltyTotalAmount     double
     * @param storeRef               String
     * @param operationFinishListener MFValidatePMEPaymentOperationListener
     * @param userAgent               String
     */
    public MFValidatePMEPaymentOperation(String url, String accessToken, String orderRef, double loyaltyTotalAmount, String storeRef,
                                         MFValidatePMEPaymentOperationListener operationFinishListener, String userAgent) {
        mMFValidatePMEPaymentOperationListener = operationFinishListener;
        mOrderRef = orderRef;
        mUrl = url;
        mLoyaltyTotalAmount = loyaltyTotalAmount;
        mAccessToken = accessToken;
        mUserAgent = userAgent;
        mStoreRef = storeRef;

        // Runs after every field is assigned because initRequest reads them all, so getRequest is
        // non-null as soon as the constructor returns.
        initRequest();
    }

    /**
     * Token is added even when mAccessToken is null, while User-Agent is added only when non-null
     * and non-empty, as TextUtils.isEmpty treats both cases alike.
     */
    private HashMap<String, String> getJSONRequestHeaderMap() {
        HashMap<String, String> hashmap = new HashMap<>();
        hashmap.put("Accept", "application/json");
        hashmap.put("Token", mAccessToken);
        if (!TextUtils.isEmpty(mUserAgent)) {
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
        // With orderRef "42", amount 10 and storeRef "S1" this yields base +
        // "service/payment/validatePayment/42?loyaltyAmount=10.0&storeRef=S1";
        // String.valueOf(double) always adds a decimal part, and the query values are inserted
        // without URL encoding.
        String urlRequest = mUrl.concat(String.format("service/payment/validatePayment/%1$s?loyaltyAmount=%2$s&storeRef=%3$s",
                mOrderRef,
                String.valueOf(mLoyaltyTotalAmount),
                mStoreRef));

        // Built once here and captured by the anonymous request below, so a token or user agent
        // changed after construction is not seen unless initRequest runs again.
        final HashMap<String, String> hashmap = getJSONRequestHeaderMap();

        // The body from getParams is an empty JSON object, so the server receives "{}" and the
        // order data travels only in the URL; this object is both the success and the error
        // listener.
        JsonObjectRequest signInPostReq = new JsonObjectRequest(Request.Method.POST, urlRequest, getParams(), this,
               this) {
            @Override
            public Map<String, String> getHeaders() {
                return hashmap;
            }
        };

        // A retry count of 0 means a timeout or failure goes straight to onErrorResponse instead
        // of being resent.
        signInPostReq.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        setRequest(signInPostReq);
    }

    public MFValidatePMEPaymentOperationListener getMfSignInOperationFinishListener() {
        return mMFValidatePMEPaymentOperationListener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // A timeout or lost connection has no network response, so the code is 0 and the switch
        // below falls to its default branch with the error's text as the body.
        int errorCode = getVolleyErrorStatusCode(error);
        extractFailureForFidelityFailure(errorCode, error.toString());
    }

    @Override
    public void onResponse(Object response) {
        LogUtils.log(LogUtils.Type.d, TAG, response.toString());

        // A response missing transactionUrl or transactionKey throws JSONException, which is
        // logged and reported to the listener as an error.
        JSONObject responseJson = (JSONObject)response;
        if (responseJson != null) {
            try {
                String paymentUrl = responseJson.getString("transactionUrl");
                String paymentData = responseJson.getString("transactionKey");

                // The URL and key are stored before the listener is told of success, so the
                // listener can read them from the manager at once.
                MFCheckoutManager.getInstance().savePaymentParametrs(paymentUrl, paymentData);

                getMfSignInOperationFinishListener().onValidatePMEPaymentSuccess();
            } catch (JSONException e) {

                if (e != null) {
                    LogUtils.log(LogUtils.Type.e, TAG, e.toString());
                }
                mException = new MFCheckoutException(MFCheckoutExceptionCode.ParameterMissing);
                getMfSignInOperationFinishListener().onValidatePMEPaymentError(mException);
            }
        } else {
            getMfSignInOperationFinishListener().onValidatePMEPaymentError(new MFCheckoutException(MFCheckoutExceptionCode.ParameterMissing));
        }
    }

    @Override
    public int getVolleyErrorStatusCode(VolleyError error) {
        // 0 signals that no HTTP response was received, which no mapped status case matches.
        return (error.networkResponse != null) ? error.networkResponse.statusCode : 0;
    }

    private JSONObject getParams() {
        JSONObject parm = new JSONObject();


        return parm;
    }

    private String extractUrlFromData(String data) {
        String url = "";

        Pattern pattern = Pattern.compile(URL_PATTERN, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(data);
        if (matcher.find()) {
            url = matcher.group(1);
        }

        return url;
    }

    private String extractTransactionKeyFromData(String data) {
        String transactionKey = "";

        Pattern pattern = Pattern.compile(TRANSACTION_KEY_PATTERN, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(data);
        if (matcher.find()) {
            transactionKey = matcher.group(1);
        }

        return transactionKey;
    }

    private void extractFailureForFidelityFailure(int errorCode, String errorResponseBody) {
        // For example a 409 becomes SlotFull, while 404, 410, 415 and 406 all become
        // FidelityCannotBeBooked; any unlisted status, 0 included, keeps its raw code and text.
        switch (errorCode) {

            case HttpURLConnection.HTTP_BAD_REQUEST:
                mException = new MFCheckoutException(MFCheckoutExceptionCode.FidelityServerUnavailable);
                break;

            case HttpURLConnection.HTTP_NOT_FOUND:
            case HttpURLConnection.HTTP_GONE:
            case HttpURLConnection.HTTP_UNSUPPORTED_TYPE:
            case HttpURLConnection.HTTP_NOT_ACCEPTABLE:
                mException = new MFCheckoutException(MFCheckoutExceptionCode.FidelityCannotBeBooked);
                break;

            case HttpURLConnection.HTTP_PRECON_FAILED:
                mException = new MFCheckoutException(MFCheckoutExceptionCode.FidelityRemainingAmountNotZero);
                break;

            case HttpURLConnection.HTTP_CONFLICT:
                mException = new MFCheckoutException(MFCheckoutExceptionCode.SlotFull);
                break;

            default:
                mException = new MFCheckoutException(errorCode, errorResponseBody);
                break;
        }

        // Reached after every branch, so each error response is reported exactly once and
        // getException afterwards returns the same exception the listener received.
        getMfSignInOperationFinishListener().onValidatePMEPaymentError(mException);
    }
}
