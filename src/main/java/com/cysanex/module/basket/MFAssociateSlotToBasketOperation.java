/*
 * Builds a Volley PUT request that attaches a delivery slot to a basket, then turns the server's
 * reply into a single callback on the MFAssociateSlotToBasketOperationListener given at
 * construction. The constructor stores every argument and immediately calls initRequest, which
 * assembles the URL, the header map and a fixed JSON body; the finished request is kept in
 * mRequest and handed out by getRequest, and nothing in this class queues it. Volley then calls
 * onResponse or onErrorResponse, and both report through the listener along with whether the
 * returned basket already carries the requested slot.
 */
package com.cysanex.module.basket;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cysanex.module.basket.utils.Jackson2Request;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class MFAssociateSlotToBasketOperation implements Response.Listener<PojoBasketStatusView>, Response.ErrorListener {

    private static final String TAG = MFAssociateSlotToBasketOperation.class.getName();
    /**
     * Failure codes compared only against the first entry of the response's basketFailures list.
     */
    private static final String FAILURE_CASE_UNDEFINED = "FAILURE_CASE_UNDEFINED";
    private static final String FAILURE_CASE_CHECK_TOTAL_WEIGHTING = "FAILURE_CASE_CHECK_TOTAL_WEIGHTING";
    private static final String FAILURE_CASE_CHECK_TOTAL_AMOUNT = "FAILURE_CASE_CHECK_TOTAL_AMOUNT";
    /**
     * Set only in onErrorResponse, so it stays null until a transport error occurs.
     */
    private ExceptionBasketSDK mException;
    private Request mRequest;

    private MFAssociateSlotToBasketOperationListener mMFAssociateSlotToBasketOperationListener;
    private String mAccessToken;
    private String mBasketRef;
    private String mUrl;
    private String mSlotId;
    private String mUserAgent;
    private String mStoreRef;
    private String mSliceAvailable;


    public MFAssociateSlotToBasketOperation(String url, String token, String basketRef, String slotId,
                                    MFAssociateSlotToBasketOperationListener operationFinishListener,
                                    String userAgent, String storeRef, String sliceAvailable) {
        mMFAssociateSlotToBasketOperationListener = operationFinishListener;
        mBasketRef = basketRef;
        mUrl = url;
        mSlotId = slotId;
        mAccessToken = token;
        mUserAgent = userAgent;
        mStoreRef = storeRef;
        mSliceAvailable = sliceAvailable;
        initRequest();

    }

    @SuppressWarnings("OverlyLongMethod")
    public void initRequest() {
        // mUrl is concatenated directly and nothing is URL-encoded, so mUrl must end with a slash;
        // with mUrl "base/", basketRef "B1", slot "S2" and storeRef "R3" this gives
        // "base/service/basket/B1?slotRef=S2&stockCheck=true&storeRef=R3", and a null storeRef
        // becomes the text "null".
        String urlRequest = mUrl + "service/basket/" + mBasketRef + "?slotRef=" + mSlotId + "&stockCheck=true"+"&storeRef="+mStoreRef;
        // sliceAvailable is appended only when non-null and non-empty, for example
        // "&sliceAvailable=X".
        if(!TextUtils.isEmpty(mSliceAvailable)){
            urlRequest += "&sliceAvailable="+mSliceAvailable;
        }

        Class<PojoBasketStatusView> c = PojoBasketStatusView.class;
        // The headers are built once, here, and the anonymous request returns this same map, so
        // the token and user agent are fixed at construction time.
        final HashMap<String, String> hashmap = getJSONRequestHeaderMap();

        Response.Listener listener = this;

        Jackson2Request<PojoBasketStatusView> signInPostRequest = new Jackson2Request<PojoBasketStatusView>(Request.Method.PUT, urlRequest, c, listener, this) {

            /**
             * Passing some request headers.
             */
            @Override
            public Map<String, String> getHeaders() {
                return hashmap;
            }


            @Override
            public byte[] getBody() throws AuthFailureError {
                // The body is always an empty JSON object because the slot, store and stock flags
                // travel in the query string; getBytes uses the platform default charset.
                String body ="{}";

                return body.getBytes();
            }

            @Override
            public String getBodyContentType() {

                return "application/json";
            }
        };
        // Each attempt times out after 25000 ms, with Volley's default retry count and backoff
        // multiplier.
        signInPostRequest.setRetryPolicy(new DefaultRetryPolicy(
                25000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        setRequest(signInPostRequest);
    }

    public MFAssociateSlotToBasketOperationListener getMfSignInOperationFinishListener() {
            return mMFAssociateSlotToBasketOperationListener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Every transport failure is reported with the HTTP_CONFLICT code plus the error's text,
        // whatever status the server actually returned.
        mException = new ExceptionBasketSDK(HttpURLConnection.HTTP_CONFLICT,error.toString());
        // isAssociated(null) is always false, so the error callback always reports the slot as not
        // associated.
        boolean isAssociated = isAssociated(null);
        getMfSignInOperationFinishListener().onAssociateSlotToBasketError(this.getException(), isAssociated);
    }


    @Override
    public void onResponse(PojoBasketStatusView pojoBasketStatusView) {

        // Computed before the null check because isAssociated itself tolerates a null response.
        boolean isAssociated=isAssociated(pojoBasketStatusView);

        // Basket is null
        if(pojoBasketStatusView==null) {
            getMfSignInOperationFinishListener().onAssociateSlotToBasketError(new ExceptionBasketSDK(ExceptionCodeBasket.BasketUndefinedError),isAssociated);
            return;
        }

        // Only the first basketFailures entry is examined; a null list, an empty list or an empty
        // first string moves on to the slot-failure check.
        if(pojoBasketStatusView.getBasketFailures()!=null && pojoBasketStatusView.getBasketFailures().size()>0 && !TextUtils.isEmpty(pojoBasketStatusView.getBasketFailures().get(0))) {
            if (pojoBasketStatusView.getBasketFailures().get(0).equals(FAILURE_CASE_CHECK_TOTAL_AMOUNT)) {

                getMfSignInOperationFinishListener().onAssociateSlotToBasketError(new ExceptionBasketSDK(ExceptionCodeBasket.BasketTotalAmountNotEnough),isAssociated);
                return;

            } // TotalWeightingError
            else if (pojoBasketStatusView.getBasketFailures().get(0).equals(FAILURE_CASE_CHECK_TOTAL_WEIGHTING)) {
                getMfSignInOperationFinishListener().onAssociateSlotToBasketError(new ExceptionBasketSDK(ExceptionCodeBasket.BasketTotalWeightingError),isAssociated);
                return;

            } // UndefinedError
            else if (pojoBasketStatusView.getBasketFailures().get(0).equals(FAILURE_CASE_UNDEFINED)) {
                getMfSignInOperationFinishListener().onAssociateSlotToBasketError(new ExceptionBasketSDK(ExceptionCodeBasket.BasketUndefinedError),isAssociated);
                return;

            }
        }else if (pojoBasketStatusView.getSlotFailure() != null && pojoBasketStatusView.getSlotFailure().size() > 0 && !TextUtils.isEmpty(pojoBasketStatusView.getSlotFailure().get(0))){
            // Slot failures are consulted only when there is no non-empty first basket failure,
            // and any non-empty first entry counts as a slot error.
            getMfSignInOperationFinishListener().onAssociateSlotToBasketError(new ExceptionBasketSDK(ExceptionCodeBasket.BasketSlotError),isAssociated);
            return;
        }

        // Copies the response's host name onto the basket before success is reported; a null
        // basket is passed to the success callback as null.
        if (pojoBasketStatusView.getBasket() != null)
            pojoBasketStatusView.getBasket().setHostName(pojoBasketStatusView.getHostName());
        getMfSignInOperationFinishListener().onAssociateSlotToBasketSuccess(pojoBasketStatusView.getBasket());

    }



    /**
     * Returns the HTTP status of the error, or 0 when Volley received no network response, as on a
     * timeout.
     */
    public int getVolleyErrorStatusCode(VolleyError volleyError) {
        int resultError=0;
        if(volleyError.networkResponse!=null)
            resultError=volleyError.networkResponse.statusCode;
        return resultError;
    }

    /**
      * @return  The mJSONRequestHeaderMap with Accept, user agent (mUserAgent) and  Token (mAccessToken）.
     */
    private HashMap<String, String> getJSONRequestHeaderMap() {
        // Token carries the raw access token; User-Agent is added only when a non-empty agent was
        // supplied.
        HashMap<String, String> hashmap = new HashMap<>();
        hashmap.put("Accept", "application/json");
        hashmap.put("Token", mAccessToken);
        if(!TextUtils.isEmpty(mUserAgent)){
            hashmap.put("User-Agent",mUserAgent);
        }
        return hashmap;
    }

    public Request getRequest() {
        return mRequest;
    }

    public void setRequest(Request request) {
        this.mRequest = request;
    }

    public ExceptionBasketSDK getException() {
        return mException;
    }


    private JSONObject getParams() {
        JSONObject parm = new JSONObject();

        return parm;
    }
    /**
     * True only when the returned basket's slotRef equals mSlotId exactly, using case-sensitive
     * String.equals; any null along the way yields false.
     */
    private boolean isAssociated(PojoBasketStatusView pojoBasketStatusView){
        if(pojoBasketStatusView!=null && pojoBasketStatusView.getBasket()!=null && pojoBasketStatusView.getBasket().getSlotRef()!=null && pojoBasketStatusView.getBasket().getSlotRef().equals(mSlotId))
        return true;
        else return false;
    }

}
