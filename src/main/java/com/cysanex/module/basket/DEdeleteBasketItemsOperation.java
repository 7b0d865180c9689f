/*
 * Builds a Volley DELETE that sends basket items and a transaction number as a JSON body to the
 * minibasket products endpoint, and reports the result to a ListenerBasket. getRequest records the
 * items and hooks the anonymous request's headers and body to the private builders. Volley then
 * calls onResponse or onErrorResponse on this object. When the server returns no error list, a
 * DELETED entry is made for each sent item, so the listener gets a status for every item.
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

public class DEdeleteBasketItemsOperation extends OperationBasket implements Response.Listener<PojoUpdateBasketItems>, Response.ErrorListener {

    public final static String TAG = DEdeleteBasketItemsOperation.class.getSimpleName();

    private ListenerBasket mListenerBasket;
    /**
     * Set by getRequest and read by onResponse to build the DELETED entries, so getRequest must
     * come first.
     */
    private List<PojoBasketProductItem> mBasketProductItems;
    private String mUserAgent;

    public DEdeleteBasketItemsOperation(ListenerBasket mListenerBasket, String mUserAgent) {
        this.mListenerBasket = mListenerBasket;
        this.mUserAgent = mUserAgent;
    }


    public Request getRequest(String basketEndPoint, final List<PojoBasketProductItem> basketProductItems, final String basketTransactionNumber, final String username, final String token, final String storecode) {
        // Unlike the update request, there is no sliceAvailable parameter. Nothing is inserted
        // before the path, so basketEndPoint is expected to end with a slash.
        String url = basketEndPoint.concat("service/basket/minibasket/" + username + "/products?storeRef=" + storecode);
        this.mBasketProductItems = basketProductItems;
        Jackson2Request<PojoUpdateBasketItems> request = new Jackson2Request<PojoUpdateBasketItems>(Request.Method.DELETE,
                url, PojoUpdateBasketItems.class, this, this) {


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
        // Uses a 2500 ms initial timeout, a tenth of the update request's, with Volley's default
        // retries and backoff.
        request.setRetryPolicy(new DefaultRetryPolicy(2500, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        return request;
    }

    /**
     * Encodes the body as UTF-8 JSON, the same way as the update body. If serialization leaves
     * jsonInString null, the body falls back to a zero-length array.
     */
    private byte[] getRequestBody(final List<PojoBasketProductItem> mBasketProductItems, final String basketTransactionNumber) {
        ObjectMapper mapper = new ObjectMapper();
        PojoUpdateBasketItemsRequest mPojoBasketProductRequests = new PojoUpdateBasketItemsRequest();
        mPojoBasketProductRequests.setmProducts(mBasketProductItems);
        mPojoBasketProductRequests.setmTransactionNumber(basketTransactionNumber);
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
     * Token is always put; User-Agent is put only when non-empty.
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
            // The second argument becomes the stored response code, so it is 0 here; the HTTP
            // status only chooses the exception code.
            mListenerBasket.onDeleteBasketItemsFailure(new ExceptionBasketSDK(getVolleyErrorStatusCode(error), 0));
        }
    }

    @Override
    public void onResponse(PojoUpdateBasketItems response) {
        if (mListenerBasket != null) {
            // A non-null error list from the server, even an empty one, is passed through
            // unchanged.
            if (response.getBasketErrors() == null) {
                List<PojoBasketError> mPojoBasketProductServerErrors = new ArrayList<PojoBasketError>();
                for (PojoBasketProductItem item : mBasketProductItems) {
                    // Example: sent refs "A" and "B" yield two entries, each with status DELETED
                    // and an empty message.
                    PojoBasketError error = new PojoBasketError();
                    error.setMessage("");
                    error.setProductref(item.getmProductRef());
                    error.setStatus("DELETED");

                    mPojoBasketProductServerErrors.add(error);
                }
                response.setBasketErrors(mPojoBasketProductServerErrors);
            }

            mListenerBasket.onDeleteBasketItemsSuccess(response, getOperation());
        }
    }
    /**
     * Returns 0 when no network response exists, which maps to ServerNotResponding.
     */
    public int getVolleyErrorStatusCode(VolleyError error) {
        return error.networkResponse != null ? error.networkResponse.statusCode : 0;
    }
}
