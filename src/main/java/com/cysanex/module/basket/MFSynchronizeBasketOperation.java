/*
 * Builds Volley POST requests that send a list of product items to a basket, and interprets the
 * basket status the server sends back. The constructor only stores the listener, user agent and
 * force flag; getRequest records the synchronization mode, builds the URL and returns a request
 * whose headers and JSON body are produced on demand, leaving the caller to queue it. When Volley
 * delivers the reply, onResponse checks failure codes according to the recorded mode, and
 * handleError and handleSuccess map that mode onto the listener's validate or update-all-products
 * callbacks. A 404 error is reported separately as a missing basket.
 */
package com.cysanex.module.basket;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cysanex.module.basket.utils.Jackson2Request;
import com.cysanex.module.basket.utils.LogUtils;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MFSynchronizeBasketOperation extends OperationBasket implements  Response.Listener<PojoBasketStatusView>,Response.ErrorListener{

    private static final String TAG = MFSynchronizeBasketOperation.class.getName();
    /**
     * Basket failure codes, matched with contains anywhere in the list rather than only at its
     * first position.
     */
    private static final String FAILURE_CASE_UNDEFINED = "FAILURE_CASE_UNDEFINED";
    private static final String FAILURE_CASE_CHECK_TOTAL_WEIGHTING = "FAILURE_CASE_CHECK_TOTAL_WEIGHTING";
    private static final String FAILURE_CASE_CHECK_TOTAL_AMOUNT = "FAILURE_CASE_CHECK_TOTAL_AMOUNT";
    private static final String FAILURE_CATEGORY_LIMIT_EXCEEDED = "FAILURE_CATEGORY_LIMIT_EXCEEDED";
    private static final String FAILURE_CASE_CHECK_MINIMUM_PREPARATOR = "FAILURE_CASE_CHECK_MINIMUM_PREPARATOR";

    /**
     * Slot failure codes, checked by name only in non-UPDATE mode; UPDATE mode treats any slot
     * failure as an error.
     */
    private static final String FAILURE_CASE_SLOT_INVALID_DATE = "FAILURE_CASE_SLOT_INVALID_DATE";
    private static final String FAILURE_CASE_SLOT_FULL = "FAILURE_CASE_SLOT_FULL";
    private static final String FAILURE_CASE_SLOT_CLOSE = "FAILURE_CASE_SLOT_CLOSE";

    /**
     * Set by getRequest and read when the reply arrives, so reusing one instance for several
     * getRequest calls routes every reply by the last mode; while it is null, replies follow the
     * non-UPDATE path.
     */
    private BasketSynchronizationMode mSynchronizeOperation;
    private ListenerBasket mListenerBasket;
    private String mHostUrl;
    private String mToken;
    /**
     * When true, an UPDATE reply is reported as update-all-products success without looking at any
     * failure codes.
     */
    private boolean mIsForceLocalBasketToServer;
    private String mBasketRef;
    private String mUserAgent;

    /**
     * No operation will be executed while you called the constructor,
     * you need to get the a request object by {@link #getRequest(BasketSynchronizationMode, String, List, String, String,String, String, String)} and
     * do it by yourself.
     *
     * @param listenerBasket    due to there are two different operations in this class, it is necessary to distinguish of different calling.
     * @param isForceLocalBasketToServer
     */
    public MFSynchronizeBasketOperation(ListenerBasket listenerBasket, boolean isForceLocalBasketToServer, String userAgent) {
        this.mListenerBasket = listenerBasket;
        this.mUserAgent = userAgent;
        this.mIsForceLocalBasketToServer = isForceLocalBasketToServer;
    }

    /**
     * This method is used to synchronize basket.
     *  @param operation    There are two different operations,{@link BasketSynchronizationMode#UPDATE} is general one, {@link BasketSynchronizationMode#SYNCHRONISE} is manging
     *                      stock sync.
     * @param hostUrl      the url of web service
     * @param basketProductItems the Object of PojoBasketProductItem
     * @param basketRef        The basketRef(or basketID)
     * @param token        Which is returned by login operation.
     * @param referenceVersion It is returned by an operation of GetBasket.
     * @param storeRef
     * @param sliceAvailable
     */
    public Request getRequest(BasketSynchronizationMode operation, @NonNull String hostUrl, final List<PojoProductItem> basketProductItems, @NonNull String basketRef, @NonNull String token, String referenceVersion, String storeRef,String sliceAvailable) {
        this.mSynchronizeOperation = operation;
        // In SYNCHRONISE mode the query begins with the mode's string form and the reference
        // version, as "?operation=SYNCHRONISE&referenceVersion=7&"; in every other mode it is just
        // "?".
        String operationParam="";
        if(operation ==BasketSynchronizationMode.SYNCHRONISE)
            operationParam="?operation="+ operation + "&referenceVersion="+referenceVersion+"&";
        else operationParam="?";

        String url;
        // hostUrl is concatenated directly and values are not encoded; for UPDATE with hostUrl
        // "base/", basketRef "B1" and storeRef "R3" the result is
        // "base/service/basket/B1/products?switchRefresh=false&stockCheck=true&storeRef=R3", and
        // sliceAvailable is appended only when non-empty.
        if(TextUtils.isEmpty(sliceAvailable))
            url = hostUrl.concat("service/basket/"+basketRef+"/products" + operationParam + "switchRefresh=false&stockCheck=true"+"&storeRef="+storeRef);
        else
             url = hostUrl.concat("service/basket/"+basketRef+"/products" + operationParam + "switchRefresh=false&stockCheck=true"+"&storeRef="+storeRef+"&sliceAvailable="+sliceAvailable);

        Jackson2Request<PojoBasketStatusView> request = new Jackson2Request<PojoBasketStatusView>(Request.Method.POST,
                url, PojoBasketStatusView.class,this,this) {

            @Override
            public Map<String, String> getHeaders() {
                // The header map is rebuilt on every call from the token captured here and the
                // current mUserAgent.
                return  getRequestHeader(token);
            }

            @Override
            public byte[] getBody() throws AuthFailureError {
                // The item list is serialized when Volley asks for the body rather than when
                // getRequest runs, so changes to the list before sending are included.
                return getRequestBody(basketProductItems);
            }

            @Override
            public String getBodyContentType() {
                return "application/json";
            }
        };

        // Each attempt times out after 25000 ms, with Volley's default retry count and backoff
        // multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(25000 ,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        return request;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // A 404 means the basket no longer exists and bypasses the mode-based routing; every other
        // error, including one with no network response, becomes an exception carrying the status
        // code (0 when absent) and no basket.
        if(error.networkResponse!=null && error.networkResponse.statusCode==HttpURLConnection.HTTP_NOT_FOUND){
            mListenerBasket.onBasketNotFound();
        }else {
            handleError(new ExceptionBasketSDK(getVolleyErrorStatusCode(error), 0),null);
        }
    }

    @Override
    public void onResponse(PojoBasketStatusView response) {
        // A missing listener or a null body is dropped without any callback.
        if(mListenerBasket==null || response==null)
            return;

        // UPDATE short-circuits to update-all-products success when the basket is absent, its item
        // list is empty (a null item list does not qualify), or local data is forced; for example,
        // a reply whose basket has zero items skips all failure checks.
        if(mSynchronizeOperation ==BasketSynchronizationMode.UPDATE && ( response.getBasket()==null || (response.getBasket()!=null &&response.getBasket().getItems()!=null && response.getBasket().getItems().size()==0) || mIsForceLocalBasketToServer)){
            //Basket is empty or response doesn't have basket or forceLocalBasketToServer
            mListenerBasket.onUpdateAllProductsSuccess(response);
        }else if (mSynchronizeOperation ==BasketSynchronizationMode.UPDATE){
            //if mSynchronizeOperation=update , we are requesting validate basket Item checks the responses...
            if(response.getBasketFailures() != null && response.getBasketFailures().size() > 0){
                // Check if contains FAILURE_CATEGORY_LIMIT_EXCEEDED
                if(response.getBasketFailures().contains(FAILURE_CATEGORY_LIMIT_EXCEEDED)){
                    // Codes are tested in a fixed priority: with failures
                    // ["FAILURE_CASE_CHECK_TOTAL_AMOUNT", "FAILURE_CATEGORY_LIMIT_EXCEEDED"] the
                    // category limit wins and its details are passed on, and an unrecognized code
                    // maps to the undefined error.
                    handleError(new ExceptionBasketSDK(ExceptionCodeBasket.BasketCategoryLimitExceccedError,response.getBasketFailuresDetails()), response.getBasket());
                }else if(response.getBasketFailures().contains(FAILURE_CASE_CHECK_TOTAL_AMOUNT)){
                    // Check if contains FAILURE_CASE_CHECK_TOTAL_AMOUNT
                    handleError(new ExceptionBasketSDK(ExceptionCodeBasket.BasketTotalAmountNotEnough), response.getBasket());
                }else if(response.getBasketFailures().contains(FAILURE_CASE_CHECK_TOTAL_WEIGHTING)){
                    // Check if contains FAILURE_CASE_CHECK_TOTAL_WEIGHTING
                    handleError(new ExceptionBasketSDK(ExceptionCodeBasket.BasketTotalWeightingError), response.getBasket());
                }else if(response.getBasketFailures().contains(FAILURE_CASE_UNDEFINED)){
                    // Check if contains FAILURE_CASE_UNDEFINED
                    handleError(new ExceptionBasketSDK(ExceptionCodeBasket.BasketUndefinedError), response.getBasket());
                }else if(response.getBasketFailures().contains(FAILURE_CASE_CHECK_MINIMUM_PREPARATOR)){
                    // Check if contains FAILURE_CASE_CHECK_MINIMUM_PREPARATOR
                    handleError(new ExceptionBasketSDK(ExceptionCodeBasket.BasketMinimumPreparator), response.getBasket());
                }else{
                    // Any other failure code
                    handleError(new ExceptionBasketSDK(ExceptionCodeBasket.BasketUndefinedError), response.getBasket());
                }
            }else if(response.getSlotFailure() != null && response.getSlotFailure().size() > 0){
               // Check if contains slotFailure errors
                handleError(new ExceptionBasketSDK(ExceptionCodeBasket.BasketSlotError), response.getBasket());
            }else {
                // No basket or slot failures means validation passed, which reaches
                // onValidateBasketSuccess through handleSuccess.
                handleSuccess(response);
            }
        }else{
            //if mSynchronizeOperation=synchronize , we are requesting synchronize basket Item checks the responses...
            // Check if contains slotFailure errors
            if(response.getSlotFailure()!=null && response.getSlotFailure().size()>0){
                // Check if contains FAILURE_CASE_SLOT_INVALID_DATE
                // Check if contains FAILURE_CASE_SLOT_FULL
                // Check if contains FAILURE_CASE_SLOT_CLOSE
                if(response.getSlotFailure().contains(FAILURE_CASE_SLOT_INVALID_DATE) ||
                response.getSlotFailure().contains(FAILURE_CASE_SLOT_FULL) ||
                response.getSlotFailure().contains(FAILURE_CASE_SLOT_CLOSE)){
                    // Any of the three named slot codes gives a slot error; other slot codes count
                    // as success, and basket failures are then not examined.
                    handleError(new ExceptionBasketSDK(ExceptionCodeBasket.BasketSlotError), response.getBasket());
                }else{
                    handleSuccess(response);
                }
            }else{
                if(response.getBasketFailures() != null && response.getBasketFailures().size() > 0){
                    if(response.getBasketFailures().contains(FAILURE_CATEGORY_LIMIT_EXCEEDED)){
                        // Only the category limit fails a synchronization; any other basket
                        // failure code is reported as success.
                        handleError(new ExceptionBasketSDK(ExceptionCodeBasket.BasketCategoryLimitExceccedError,response.getBasketFailuresDetails()), response.getBasket());
                    } else {
                        handleSuccess(response);
                    }
                 }else {
                    handleSuccess(response);
                }
            }
        }

    }



    private Map<String, String> getRequestHeader(String token) {
        HashMap<String, String> hashmap = new HashMap<String, String>();
        hashmap.put("Accept", "application/json");
        // Content-Type is sent as an explicit header as well as through getBodyContentType.
        hashmap.put("Content-Type", "application/json");
        hashmap.put("Token", token);
        if(!TextUtils.isEmpty(mUserAgent)){
            hashmap.put("User-Agent",mUserAgent);
        }

        return hashmap;
    }



    private byte[] getRequestBody(List<PojoProductItem> basketProductItem) {
        ObjectMapper mapper = new ObjectMapper();

         // Wraps the list in a PojoSynchronizeBasketItem, so the body is that wrapper object
         // serialized by Jackson rather than a bare array.
         PojoSynchronizeBasketItem synchronizeBasketItemsRequest= new PojoSynchronizeBasketItem();


        synchronizeBasketItemsRequest.setmProducts(basketProductItem);
        String jsonInString = null;
        try {
            jsonInString = mapper.writeValueAsString(synchronizeBasketItemsRequest);
        } catch (JsonProcessingException e) {
            if(e!=null)
            LogUtils.log(LogUtils.Type.e,TAG,e.toString());
        }

        // If serialization fails, the error is logged and an empty body is sent; otherwise the
        // JSON is encoded with the platform default charset.
        return TextUtils.isEmpty(jsonInString) ? new byte[0] : jsonInString.getBytes();
    }

    /**
     * Returns the HTTP status of the error, or 0 when Volley received no network response.
     */
    public int getVolleyErrorStatusCode(VolleyError volleyError) {
        int resultError=0;
        if(volleyError.networkResponse!=null)
            resultError=volleyError.networkResponse.statusCode;
        return resultError;
    }

    /**
     * UPDATE failures go to onValidateBasketFailure and every other mode to
     * onUpdateAllProductsFailure; with no listener the call does nothing.
     */
    private void handleError(ExceptionBasketSDK e, PojoBasket response){
        if (mListenerBasket != null) {
            if (mSynchronizeOperation == BasketSynchronizationMode.UPDATE )
                mListenerBasket.onValidateBasketFailure(e, response);
            else
                mListenerBasket.onUpdateAllProductsFailure(e, response);
        }
    }

    /**
     * Mirrors handleError: UPDATE reaches onValidateBasketSuccess, and any other mode reaches
     * onUpdateAllProductsSuccess.
     */
    private void handleSuccess(PojoBasketStatusView response){
        if (mListenerBasket != null) {
            if(mSynchronizeOperation == BasketSynchronizationMode.UPDATE){
                mListenerBasket.onValidateBasketSuccess(response);
            }else{
                mListenerBasket.onUpdateAllProductsSuccess(response);
            }
        }
    }
}
