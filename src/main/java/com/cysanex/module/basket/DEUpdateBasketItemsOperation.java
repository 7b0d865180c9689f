/*
 * Builds a Volley POST that sends basket items and a transaction number to the minibasket products
 * endpoint, then reconciles the server's reply with the items that were sent. getRequest stores
 * the item list and hooks the request's headers and JSON body to the private builders. Volley
 * later calls onResponse or onErrorResponse on this same object. On success, item quantities are
 * corrected in place from the server's errors and product list, and the errors are deduplicated.
 * The listener then receives the response carrying the sent items, while a failure becomes an
 * ExceptionBasketSDK mapped from the HTTP status.
 */
package com.cysanex.module.basket;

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

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DEUpdateBasketItemsOperation extends OperationBasket implements Response.Listener<PojoUpdateBasketItems>, Response.ErrorListener {

    public final static String TAG = DEUpdateBasketItemsOperation.class.getSimpleName();

    /**
     * Receives every outcome; when it is null, both callbacks do nothing.
     */
    private ListenerBasket mListenerBasket;
    /**
     * Set by getRequest and read by onResponse, so getRequest must run before a response arrives.
     * Its items are changed in place and handed back as the response's products.
     */
    private List<PojoBasketProductItem> mBasketProductItems;
    private String mUserAgent;

    public DEUpdateBasketItemsOperation(ListenerBasket mListenerBasket, String mUserAgent) {
        this.mListenerBasket = mListenerBasket;
        this.mUserAgent = mUserAgent;
    }


    /**
     * No separator is inserted before the path, so basketEndPoint is expected to end with a slash.
     * With username "u1", storecode "42" and sliceAvailable "true", the URL becomes basketEndPoint
     * + "service/basket/minibasket/u1/products?storeRef=42&sliceAvailable=true". A null or empty
     * sliceAvailable drops that last parameter.
     */
    public Request getRequest(String basketEndPoint, final List<PojoBasketProductItem> basketProductItems, final String basketTransactionNumber, final String username, final String token, final String storecode, String sliceAvailable) {
        String url;
        if (TextUtils.isEmpty(sliceAvailable)) {
            url = basketEndPoint.concat("service/basket/minibasket/" + username + "/products?storeRef=" + storecode);
        } else {
            url = basketEndPoint.concat("service/basket/minibasket/" + username + "/products?storeRef=" + storecode + "&sliceAvailable=" + sliceAvailable);
        }
        this.mBasketProductItems = basketProductItems;
        Jackson2Request<PojoUpdateBasketItems> request = new Jackson2Request<PojoUpdateBasketItems>(Request.Method.POST,
                url, PojoUpdateBasketItems.class, this, this) {

            // Headers and body are produced only when Volley sends the request, from the values
            // captured by this anonymous subclass.
            @Override
            public Map<String, String> getHeaders() {
                return getRequestHeader(token);
            }

            @Override
            public byte[] getBody() throws AuthFailureError {
                return getRequestBody(basketProductItems, basketTransactionNumber);
            }

            @Override
            public String getBodyContentType() {
                return "application/json";
            }
        };
        // Uses a 25000 ms initial timeout with Volley's default retry count and backoff
        // multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(25000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        return request;
    }

    /**
     * Serializes the transaction number and items into one JSON object and encodes it as UTF-8. If
     * serialization fails, jsonInString stays null, and the check below turns the null body into a
     * zero-length array, so the request goes out with an empty body.
     */
    private byte[] getRequestBody(final List<PojoBasketProductItem> mBasketProductItems, final String basketTransactionNumber) {
        ObjectMapper mapper = new ObjectMapper();
        PojoUpdateBasketItemsRequest mPojoBasketProductRequests = new PojoUpdateBasketItemsRequest();
        mPojoBasketProductRequests.setmTransactionNumber(basketTransactionNumber);
        mPojoBasketProductRequests.setmProducts(mBasketProductItems);
        String jsonInString = null;
        byte[] body = null;
        try {
            jsonInString = mapper.writeValueAsString(mPojoBasketProductRequests);
            body = jsonInString.getBytes("utf-8");
        } catch (JsonProcessingException e) {
            LogUtils.log(LogUtils.Type.e, TAG, e.toString());
        } catch (UnsupportedEncodingException e) {
            LogUtils.log(LogUtils.Type.e, TAG, e.toString());
        }
        if (TextUtils.isEmpty(jsonInString)) {
            body = new byte[0];
        }
        return body;
    }

    /**
     * The Token header is always put, even for a null token; User-Agent is added only for a
     * non-empty value.
     */
    private Map<String, String> getRequestHeader(String token) {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Accept", "application/json");
        headers.put("Token", token);
        if (!TextUtils.isEmpty(mUserAgent)) {
            headers.put("User-Agent", mUserAgent);
        }
        return headers;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (mListenerBasket != null) {
            mListenerBasket.onUpdateBasketFailure(new ExceptionBasketSDK(getVolleyErrorStatusCode(error), 0));
        }
    }

    /**
     * The nested loops below compare every sent item with every server error.
     */
    @Override
    public void onResponse(PojoUpdateBasketItems response) {
        // Becomes true when any CATEGORY_LIMIT_EXCEEDED error is met for a sent item, and is
        // passed on to the listener.
        boolean hasCategoryError = false;
        // Keys errors so that repeats collapse to one entry: UNAVAILABLE and MAX_QTY_EXCEEDED
        // errors are keyed by product ref, category limit errors by message.
        Map<String, PojoBasketError> nonDuplicateErrorMap = new HashMap<String, PojoBasketError>();
        // With no listener, the response is dropped and no item is changed.
        if (mListenerBasket != null) {
            if (response.getBasketErrors() != null) {
                List<PojoBasketProductItem> mPojoBasketProductServerItems = response.getProducts();
                for (PojoBasketProductItem item : mBasketProductItems) {

                    for (PojoBasketError error : response.getBasketErrors()) {
                        // Items without a product ref are skipped, which also keeps the equals
                        // calls below from running on null.
                        if (item != null && item.getmProductRef() != null) {
                            if (item.getmProductRef().equals(error.getProductref()) && error.getStatus().equals("UNAVAILABLE")) {
                                // Example: a sent item with ref "A" and quantity "3", met by the
                                // error {ref "A", UNAVAILABLE}, ends at quantity "0", and the
                                // error is stored under "A".
                                item.setmQuantity("0");
                                nonDuplicateErrorMap.put(error.getProductref(), error);

                            } else if ((item.getmProductRef().equals(error.getProductref()) && error.getStatus().equals("MAX_QTY_EXCEEDED"))
                                    || (error.getStatus().equals("CATEGORY_LIMIT_EXCEEDED"))) {
                                // A category limit error applies to every sent item whatever its
                                // ref. The item then takes the quantity the server returned for
                                // the same ref, and keeps its own quantity when the server list
                                // has no match.
                                if (mPojoBasketProductServerItems != null && mPojoBasketProductServerItems.size() > 0) {

                                    for (PojoBasketProductItem itemServer : mPojoBasketProductServerItems) {
                                        if (item.getmProductRef().equals(itemServer.getmProductRef())) {
                                            item.setmQuantity(itemServer.getmQuantity());
                                        }
                                    }

                                }

                                // Category limit errors are deduplicated by message, others by product
                                if (error.getStatus().equals("CATEGORY_LIMIT_EXCEEDED")) {
                                    nonDuplicateErrorMap.put(error.getMessage(), error);
                                    hasCategoryError = true;
                                } else {
                                    nonDuplicateErrorMap.put(error.getProductref(), error);
                                }
                            }
                        }
                    }
                }
            }
            // When the server sent no errors the map is empty, so the listener gets an empty error
            // list rather than null.
            List<PojoBasketError> mPojoBasketProductServerErrors = getNotDuplacateErrors(response, nonDuplicateErrorMap);
            response.setBasketErrors(mPojoBasketProductServerErrors);
            // The response's products are replaced by the sent items, which now carry the
            // corrected quantities.
            response.setProducts(mBasketProductItems);
            mListenerBasket.onUpdateBasketSuccess(response, getOperation(), hasCategoryError);

        }
    }

    /**
     * Returns 0 when the error has no network response, as on a timeout; ExceptionBasketSDK maps 0
     * to ServerNotResponding.
     */
    public int getVolleyErrorStatusCode(VolleyError error) {
        return error.networkResponse != null ? error.networkResponse.statusCode : 0;
    }


    /**
     * Values come out in HashMap order, so the errors do not keep the server's order.
     */
    List<PojoBasketError> getNotDuplacateErrors(PojoUpdateBasketItems response, Map<String, PojoBasketError> nonDuplicateErrorMap) {
        return new ArrayList<PojoBasketError>(nonDuplicateErrorMap.values());
    }
}
