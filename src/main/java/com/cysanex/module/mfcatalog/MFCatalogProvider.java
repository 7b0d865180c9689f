/*
 * Performs the network side of catalog loading as a singleton: fetchCatalog checks connectivity,
 * builds a MFCatalogOperation and adds its request to a Volley queue. As that operation's listener
 * it saves successful responses through MFCatalogDao. As the saving listener it turns save success
 * or failure into sticky MFCatalogEvents, while network errors become sticky failure events
 * directly. The queue and bus come from init and are released by destroy, which also clears the
 * singleton.
 */
package com.cysanex.module.mfcatalog;

import android.content.Context;

import com.android.volley.Request;
import com.cysanex.utils.ConnectivityUtils;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import de.greenrobot.event.EventBus;

class MFCatalogProvider implements IMFCatalogProvider, MFCatalogLoadingListener, MFCatalogSavingListener {

    private static MFCatalogProvider sInstance;
    private Context mContext;
    private RequestQueue mRequestQueue;
    private EventBus mEventBus;
    private String mUserAgent;



    private MFCatalogProvider(){

    }

    public synchronized void init(Context context, EventBus eventBus,String userAgent){
        mContext = context;
        mEventBus = eventBus;
        mUserAgent    =  userAgent;
        // The queue is created once, on the application context, which outlives any Activity
        // passed in; a later init keeps the existing queue. If creation throws, the queue stays
        // null.
        if (context != null && mRequestQueue == null) {
            try {
                mRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
            } catch (Exception e) {
            }
        }
    }

    /**
     * Leaves mUserAgent as set by an earlier three-argument init, or null if none ran.
     */
    public synchronized void init(Context context, EventBus eventBus){
        mContext = context;
        mEventBus = eventBus;

        if (context != null && mRequestQueue == null) {
            try {
                mRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
            } catch (Exception e) {
            }
        }
    }


    public void destroy() {
        mContext = null;
        if (mEventBus != null) {
            mEventBus.removeStickyEvent(MFCatalogEvent.class);
        }
        mEventBus = null;

        if(null != mRequestQueue){
            // The filter accepts every request, so everything queued is cancelled before the queue
            // stops and is dropped; a later init creates a new one.
            mRequestQueue.cancelAll(new RequestQueue.RequestFilter() {
                @Override
                public boolean apply(Request<?> request) {
                    return true;
                }
            });

            mRequestQueue.stop();
            mRequestQueue = null;
        }

        // A later getInstance returns a fresh provider with no queue until init runs again.
        sInstance = null;
    }

    public synchronized static MFCatalogProvider getInstance(){
        if(sInstance == null){
            sInstance = new MFCatalogProvider();
        }
        return sInstance;
    }

    public <T> void askOperationExecution(Request<T> request, String requestTag) {
        if(null != request) {
            mRequestQueue.add(request);
        }
    }

    /**
     * Reads connectivity from the context given at init.
     */
    public Boolean checkConnectivity(){
        return ConnectivityUtils.isConnected(mContext);
    }

    @Override
    public void fetchCatalog(String hostUrl, String serviceName, String appName, String clientId,String storeRef, String categoryType,String service,String storeFormat){
        // Without connectivity nothing is queued and a plain, non-sticky noConnectivity event is
        // posted, so only subscribers registered at that moment see it.
        if(checkConnectivity()){
            MFCatalogOperation operation = getMFCatalogOperation(hostUrl,serviceName, appName, clientId,storeRef,categoryType,service,storeFormat);
            if (operation != null) {
                askOperationExecution(operation.getRequest(), "Catalog");
            }
        }else{
            if (mEventBus != null) {
                MFCatalogEvent event = new MFCatalogEvent(MFCatalogEvent.Type.noConnectivity);
                mEventBus.post(event);
            }
        }
    }

    @Override
    public void fetchCatalog(String hostUrl, String serviceName, String appName,String clientId,String storeRef,String categoryType,String service,String storeFormat,String imgSize) {
        if(checkConnectivity()){
            MFCatalogOperation operation = getMFCatalogOperation(hostUrl,serviceName, appName, clientId,storeRef,categoryType,service,storeFormat,imgSize);
            if (operation != null) {
                askOperationExecution(operation.getRequest(), "Catalog");
            }
        }else{
            if (mEventBus != null) {
                MFCatalogEvent event = new MFCatalogEvent(MFCatalogEvent.Type.noConnectivity);
                mEventBus.post(event);
            }
        }
    }

    /**
     * @return {@link MFCatalogOperation}
     * @param hostUrl
     * @param serviceName
     * @param appName
     * @param clientId
     * @param storeRef
     * @param categoryType
     */
    public MFCatalogOperation getMFCatalogOperation(String hostUrl, String serviceName, String appName, String clientId,String storeRef,String categoryType,String service,String storeFormat) {

        return new MFCatalogOperation(hostUrl,serviceName, appName, clientId,storeRef,categoryType,service,storeFormat, this,mUserAgent);
    }
    /**
     * @return {@link MFCatalogOperation}
     * @param serviceName
     * @param appName
     * @param clientId
     * @param storeRef
     * @param categoryType
     */
    public  MFCatalogOperation getMFCatalogOperation(String hostUrl, String serviceName, String appName, String clientId,String storeRef,String categoryType,String service,String storeFormat,String imgSize) {
        return new MFCatalogOperation(hostUrl,serviceName, appName, clientId,storeRef,categoryType,service,storeFormat, this,mUserAgent,imgSize);
    }

    /**
     * Success is not posted here: the event follows only once the DAO reports the save result.
     */
    @Override
    public void onCatalogLoadingSuccess(CatalogPojo data, String requestParams) {

        saveCatalogToDB(data,requestParams);
    }

    @Override
    public void onCatalogLoadingError(MFCatalogSDKException exception) {
        MFCatalogEvent event = new MFCatalogEvent(MFCatalogEvent.Type.mfCatalogLoadFailed, exception);
        postStickyEvent(event);
    }

    private void saveCatalogToDB(CatalogPojo root, String requestParams) {
        MFCatalogDao.getInstance().saveCatalog(root,requestParams,this);
    }

    @Override
    public void onCatalogSavingSuccess() {
        // This success event carries no items; subscribers read them through the manager's queries
        // using its cache key.
        MFCatalogEvent event = new MFCatalogEvent(MFCatalogEvent.Type.mfCatalogLoadSucceed);
        postStickyEvent(event);
    }

    @Override
    public void onCatalogSavingError(Exception exception) {
        // Save failures are reported as DaoSavingFailure, with the original exception kept as the
        // cause.
        MFCatalogEvent event = new MFCatalogEvent(MFCatalogEvent.Type.mfCatalogLoadFailed, new MFCatalogSDKException(MFCatalogExceptionCode.DaoSavingFailure, exception));
        postStickyEvent(event);
    }

    /**
     * Events are dropped after destroy has cleared the bus.
     */
    private void postStickyEvent(MFCatalogEvent event) {
        if (mEventBus != null) {
            mEventBus.postSticky(event);
        }
    }
}
