package com.cysanex.module.basket;

import com.android.volley.Request;
import com.android.volley.VolleyError;

/**
 * The contract for a basket operation that wraps one Volley request and reports failure as an
 * ExceptionBasketSDK.
 */
interface IMFOperation {

    /**
     * Used to set the request which will be executed
     */
    void setRequest(Request request);

    /**
     * Used to return  the  request which will be executed
     */
    Request getRequest();

    /**
     *  return the SDK exception in case of the request failed
     */
    ExceptionBasketSDK getException();

    /**
     *  Allows you to initialize the settings query
     */
    void initRequest();

    /**
     *  Returns the HTTP status code of a failed request
     */
    int getVolleyErrorStatusCode(VolleyError networkResponse);
}
