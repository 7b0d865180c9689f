/*
 * Wraps a single catalog GET in a Volley request built at construction time and relays its outcome
 * to a MFCatalogLoadingListener. The constructors store store ref, format, optional image size and
 * user agent, derive the cache key through CacheUtils, then call initRequest; the provider only
 * reads getRequest and enqueues it. Volley then calls onResponse or onErrorResponse, which record
 * the result and pass it on with the same cache key the manager computed for that fetch.
 */
package com.cysanex.module.mfcatalog;

import android.text.TextUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.Map;

class MFCatalogOperation implements IMFOperation, Response.Listener<CatalogPojo>, Response.ErrorListener {

    private MFCatalogLoadingListener mfCatalogLoadingListener;
    private MFCatalogSDKException mException;
    private CatalogPojo mPojo;
    private Request mRequest;
    private String mUrl;
    private String mSize;
    private String mStoreFormat;
    private String mStoreRef;
    private String mRequestParams;
    private String mUserAgent;
    /**
     * Socket timeout per attempt, in milliseconds, handed to DefaultRetryPolicy.
     */
    public static final int TIMEOUT_MS = 15000;

    public MFCatalogOperation(String hostUrl, String serviceName, String appName, String clientId,String storeRef, String categoryType,String service,String storeFormat, MFCatalogLoadingListener mfCatalogLoadingListener,String userAgent) {

        this.mfCatalogLoadingListener = mfCatalogLoadingListener;
        this.mUserAgent = userAgent;
        this.mStoreRef = storeRef;
        this.mStoreFormat = storeFormat;
        this.mRequestParams = CacheUtils.getRequestParams(hostUrl,serviceName, appName, clientId,storeRef, categoryType,service,storeFormat);
        this.mUrl = hostUrl;
        initRequest();


    }

    public MFCatalogOperation(String hostUrl, String serviceName, String appName, String clientId,String storeRef, String categoryType,String service,String storeFormat, MFCatalogLoadingListener mfCatalogLoadingListener,String userAgent,String imgSize) {

        this.mfCatalogLoadingListener = mfCatalogLoadingListener;
        this.mUserAgent = userAgent;
        this.mStoreRef = storeRef;
        this.mStoreFormat = storeFormat;
        this.mSize  = imgSize;
        this.mUrl = hostUrl;
        // An empty image size counts as "2" in the cache key, while initRequest leaves img_size
        // out of the URL because mSize stays empty.
        this.mRequestParams = CacheUtils.getRequestParams(hostUrl,serviceName, appName, clientId,storeRef, categoryType,service,storeFormat,TextUtils.isEmpty(imgSize)?"2":imgSize);

        initRequest();


    }


    private HashMap<String, String> getJSONRequestHeaderMap() {

        HashMap<String, String> hashmap = new HashMap<String, String>();
        // Accept is always sent; User-Agent only when one was configured.
        hashmap.put( "Accept", "application/json");
        if(!TextUtils.isEmpty(mUserAgent)){
            hashmap.put("User-Agent",mUserAgent);
        }
        return hashmap;

    }

    @Override
    public void initRequest() {

        String urlFormat = null;
        if(!TextUtils.isEmpty(mSize)){
            // The host is concatenated as it is, so it must end with a slash: host H/ with
            // storeRef 12 and storeFormat hyper gives
            // H/service/catalog?storeRef=12&storeFormat=hyper. Only store ref, format and image
            // size reach the URL; the other constructor arguments only shape the cache key.
            urlFormat =  (mUrl.concat("service/catalog?storeRef="+mStoreRef+"&storeFormat="+mStoreFormat+"&img_size="+mSize));

        }else{
            urlFormat =  (mUrl.concat("service/catalog?storeRef="+mStoreRef+"&storeFormat="+mStoreFormat));
        }

        Jackson2Request<CatalogPojo> signInPostRequest = new Jackson2Request<CatalogPojo>(
                Request.Method.GET, urlFormat, CatalogPojo.class, MFCatalogOperation.this, MFCatalogOperation.this) {
            // Headers are rebuilt on each call from the current user agent.
            @Override
            public Map<String, String> getHeaders() {
                return getJSONRequestHeaderMap();
            }
        };
        // Each attempt waits 15 seconds, with Volley's default retry count and backoff multiplier.
        signInPostRequest.setRetryPolicy(
                new DefaultRetryPolicy(
                        TIMEOUT_MS,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        setRequest(signInPostRequest);
    }

    /**
     * Feeds an already parsed response into the success path, as MFCatalogOperationParseThread
     * does on its own thread.
     */
    public void parse(RootPojo response) {
        onResponse(response);
    }

    @Override
    public void onResponse(CatalogPojo response) {

        mPojo = response;
        getMfCatalogLoadingListener().onCatalogLoadingSuccess(
                getPojo(),getRequestParams());
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // A missing network response, such as after a timeout, yields status 0, which
        // MFCatalogSDKException maps to ServerNotResponding.
        mException = new MFCatalogSDKException(
                getVolleyErrorStatusCode(error), error.getMessage());
        getMfCatalogLoadingListener().onCatalogLoadingError(
                getException());
    }

    /**
     * @return the mRequest
     */
    @Override
    public Request getRequest() {
        return mRequest;
    }

    @Override
    public void setRequest(Request request) {
        mRequest = request;
    }

    @Override
    public int getVolleyErrorStatusCode(VolleyError error) {
        return error.networkResponse != null ? error.networkResponse.statusCode : 0;
    }

    /**
     * @return the mException
     */
    @Override
    public MFCatalogSDKException getException() {
        return mException;
    }

    public MFCatalogLoadingListener getMfCatalogLoadingListener() {
        return mfCatalogLoadingListener;
    }

    public CatalogPojo getPojo() {
        return mPojo;
    }

    public String getRequestParams() {
        return mRequestParams;
    }

    public String getUrl() {
        return mUrl;
    }

}
