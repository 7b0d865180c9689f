/*
 * Base of the order service operations: it builds the common headers, wraps a Volley StringRequest
 * around the subclass callbacks, keeps the built request and turns Volley errors into
 * MFOrderSDKException. A subclass assigns its fields, calls initRequest from its constructor and
 * stores the result with setRequest. Volley then calls the subclass's onResponse, or
 * onErrorResponse here, which records the exception and forwards it to the subclass's onFailure.
 */
package carrefour.com.order_android_module.domain.operations;

import android.text.TextUtils;

import carrefour.com.order_android_module.domain.operations.interfaces.IMFOrdersOperation;
import carrefour.com.order_android_module.model.exceptions.MFOrderSDKException;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

/**
 * What the order service's operations share: the headers they send (Accept, Token, User-Agent),
 * their Volley request, and the exception a failure gives (the HTTP status, 0 without an answer).
 */
abstract class MFOrderOperation<T> implements IMFOrdersOperation, Response.Listener<T>, Response.ErrorListener {

    protected final String mUrl;
    protected final String mToken;
    protected final String mUserAgent;
    /**
     * Raw type so that requests of any response type fit; null until setRequest is called.
     */
    private Request mRequest;
    /**
     * Holds the last failure; null until onErrorResponse runs, and replaced on each later failure.
     */
    private MFOrderSDKException mException;

    MFOrderOperation(String url, String token, String userAgent) {
        mUrl = url;
        mToken = token;
        mUserAgent = userAgent;
    }

    /**
     * Built fresh on each call: Accept and Token are always set, and User-Agent is added only when
     * mUserAgent is neither null nor empty.
     */
    protected HashMap<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Token", mToken);
        if (!TextUtils.isEmpty(mUserAgent)) {
            headers.put("User-Agent", mUserAgent);
        }
        return headers;
    }

    /** A request whose answer has no payload to map; jsonBody (or null) is sent as application/json. */
    protected StringRequest stringRequest(int method, String url, final String jsonBody) {
        // The headers are captured once here, so a request keeps the token it was built with.
        final Map<String, String> headers = getHeaders();
        // The unchecked cast holds only for subclasses whose T is String; Volley then delivers the
        // body text to onResponse(String).
        return new StringRequest(method, url, (Response.Listener<String>) this, this) {
            @Override
            public Map<String, String> getHeaders() {
                return headers;
            }

            @Override
            public byte[] getBody() {
                // The body is encoded as UTF-8; a null body sends no content.
                return jsonBody != null ? jsonBody.getBytes(Charset.forName("UTF-8")) : null;
            }

            @Override
            public String getBodyContentType() {
                // Without a body, Volley's default content type is kept.
                return jsonBody != null ? "application/json" : super.getBodyContentType();
            }
        };
    }

    @Override
    public Request getRequest() {
        return mRequest;
    }

    @Override
    public void setRequest(Request pRequest) {
        mRequest = pRequest;
    }

    @Override
    public MFOrderSDKException getException() {
        return mException;
    }

    @Override
    public int getVolleyErrorStatusCode(VolleyError pVolleyError) {
        // Timeouts and lost connections carry no networkResponse, so they map to 0; a 404 answer,
        // for example, gives 404.
        return pVolleyError.networkResponse != null ? pVolleyError.networkResponse.statusCode : 0;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Stored before the callback, so getException already returns it while onFailure runs.
        mException = new MFOrderSDKException(getVolleyErrorStatusCode(error), error.toString());
        onFailure(mException);
    }

    /** Tells the operation's listener of the failure. */
    protected abstract void onFailure(MFOrderSDKException exception);
}
