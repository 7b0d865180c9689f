/*
 * Base Volley request that keeps the target class and the success listener. Subclasses parse the
 * response into the class returned by getTargetClass. Volley then calls deliverResponse, which
 * forwards the result.
 */
package com.cysanex.utils;

import com.android.volley.Request;
import com.android.volley.Response;

/**
 * Volley request that hands a response converted to the target class to its listener; the
 * subclasses (the Jackson2Request of each module) do the conversion in parseNetworkResponse.
 */
public abstract class AbstractConverterRequest<T> extends Request<T> {

    private final Class<T> mTargetClass;

    /**
     * May be null, in which case deliverResponse drops the result.
     */
    private final Response.Listener<T> mListener;

    public AbstractConverterRequest(int method, String url, Class<T> clazz, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        mTargetClass = clazz;
        mListener = listener;
    }

    public AbstractConverterRequest(String url, Class<T> clazz, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        // Both shorter constructors default the method to GET; the last one also passes null as
        // the error listener.
        this(Method.GET, url, clazz, listener, errorListener);
    }

    public AbstractConverterRequest(String url, Class<T> clazz, Response.Listener<T> listener) {
        this(Method.GET, url, clazz, listener, null);
    }

    protected Class<T> getTargetClass() {
        return mTargetClass;
    }

    @Override
    protected void deliverResponse(T response) {
        if (mListener != null) {
            mListener.onResponse(response);
        }
    }
}
