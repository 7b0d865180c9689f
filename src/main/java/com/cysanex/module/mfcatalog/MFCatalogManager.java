/*
 * Process-wide entry point of the catalog module. init wires a Context, EventBus and host into the
 * shared DAO and provider singletons. fetchCatalog either answers from the DAO cache or hands off
 * to the provider for a network load, and both paths end in a sticky MFCatalogEvent on the bus.
 * fetchCatalog also records a static cache key that every later item query passes to the DAO, so
 * those queries only make sense after a fetch.
 */
package com.cysanex.module.mfcatalog;

import android.content.Context;
import android.text.TextUtils;

import com.cysanex.module.mfcatalog.api.MFCatalogManagerAPI;

import de.greenrobot.event.EventBus;

import java.util.List;

class MFCatalogManager implements MFCatalogManagerAPI {
    private static MFCatalogManager sInstance;
    private Context mContext;
    private EventBus mEventBus;
    private boolean hasStarted;
    // init/destroy pairs of the screens sharing this manager: only the last destroy tears it down
    private int mUsers;
    private String mHostUrl;
    /**
     * Cache key of the most recent fetchCatalog call, static and so shared by all instances; null
     * before the first fetch.
     */
    private static String sRequestParams;


    public String getHostUrl() {
        return mHostUrl;
    }

    public void setHostUrl(String mHostUrl) {
        this.mHostUrl = mHostUrl;
    }

    private MFCatalogManager(){
    }

    @Override
    public synchronized void init(Context context, String hostUrl,String realmName, EventBus eventBus,String userAgent) {
        mContext = context;
        mEventBus = eventBus;
        // Stays true until the final destroy; MFCatalogSDK.hasStarted reads it.
        hasStarted = true;
        mUsers++;

        setHostUrl(hostUrl);

        initDao(context, realmName);
        initProvider(context, eventBus, userAgent);
    }

    /**
     * Same as the other init, except that the provider keeps whatever user agent it already had.
     */
    @Override
    public synchronized void init(Context context, String hostUrl,String realmName, EventBus eventBus) {
        mContext = context;
        mEventBus = eventBus;
        hasStarted = true;
        mUsers++;

        setHostUrl(hostUrl);

        initDao(context, realmName);
        initProvider(context, eventBus);
    }


    /**
     * Not synchronized, unlike init; it clears the catalog's sticky events before dropping the bus so
     * stale load results are not delivered after a later init.
     */
    @Override
    public void destroy() {
        // Example: after two inits mUsers is 2; the first destroy drops it to 1 and only destroys
        // the DAO, leaving bus, context and provider in place; the second reaches 0 and falls
        // through to the full teardown.
        if (--mUsers > 0) {
            getDao().destroy();
            return;
        }
        if (mEventBus != null) {
            mEventBus.removeStickyEvent(MFCatalogEvent.class);
        }
        mEventBus = null;
        mContext = null;
        // The next getInstance builds a fresh manager with mUsers back at 0.
        sInstance = null;
        hasStarted = false;

        // MFCatalogProvider.getInstance creates an instance when none exists, so this check never
        // fails; the provider's destroy cancels queued requests and clears its singleton.
        if (getProvider() != null) {
            getProvider().destroy();
        }
        if(getDao() != null){
            getDao().destroy();
        }
    }

    public synchronized static MFCatalogManager getInstance() {
        if (sInstance == null) {
            sInstance = new MFCatalogManager();
        }

        return sInstance;
    }

    public void initDao(Context context, String realmName) {
        getDao().init(context, realmName);
    }

    public void initProvider(Context context, EventBus eventBus,String userAgent) {
        getProvider().init(context, eventBus, userAgent);
    }

    public void initProvider(Context context, EventBus eventBus) {
        getProvider().init(context, eventBus);
    }

    @Override
    public void fetchCatalog(String serviceName, String appName,String clientId,String storeRef,String categoryType,String service,String storeFormat,boolean forcedFromWebservice) {

        // Lowercasing happens before the cache key is built, so HYPER and hyper give the same key
        // and the same request URL.
        if(!TextUtils.isEmpty(storeFormat)){
            storeFormat = storeFormat.toLowerCase();
        }
        setRequestParams(CacheUtils.getRequestParams(getHostUrl(),serviceName, appName, clientId,storeRef, categoryType, service,storeFormat));
        // The cache is used only when the DAO reports the key as valid and no refresh is forced;
        // otherwise the provider loads, saves and posts its own sticky event.
        if (getDao().hasValidCache(getRequestParams()) && !forcedFromWebservice) {
            // Cache hits post the level "1" items with the event, marked as coming from cache.
            sendEvent(MFCatalogEvent.Type.mfCatalogLoadSucceed, getDao().getCatalogItemsByLevel("1",getRequestParams()));

        } else {
            getProvider().fetchCatalog(getHostUrl(),serviceName,appName,clientId,storeRef,categoryType,service,storeFormat);
        }
    }

    @Override
    public void fetchCatalog(String serviceName, String appName,String clientId,String storeRef,String categoryType,String service,String storeFormat,boolean forcedFromWebservice,String imgSize) {

        if(!TextUtils.isEmpty(storeFormat)){
            storeFormat = storeFormat.toLowerCase();
        }
        setRequestParams(CacheUtils.getRequestParams(getHostUrl(),serviceName, appName, clientId,storeRef, categoryType, service,storeFormat,imgSize));
        if (getDao().hasValidCache(getRequestParams()) && !forcedFromWebservice) {
            sendEvent(MFCatalogEvent.Type.mfCatalogLoadSucceed, getDao().getCatalogItemsByLevel("1",getRequestParams()));

        } else {
            getProvider().fetchCatalog(getHostUrl(),serviceName,appName,clientId,storeRef,categoryType,service,storeFormat,imgSize);
        }
    }


    /**
     * The three item queries scope the DAO lookup to the key of the last fetch, so after fetching
     * another store they read that store's catalog.
     */
    @Override
    public List<CatalogItem> getCatalogItemsByLevel(String level, String type) {
        return getDao().getCatalogItemsByLevel(level, type,getRequestParams());
    }

    @Override
    public List<CatalogItem> getCatalogItemsByParentRef(String parentRef) {
        return getDao().getCatalogItemsByParentRef(parentRef,getRequestParams());
    }

    @Override
    public List<CatalogItem> getCatalogItemsByRef(String ref) {

        return getDao().getCatalogItemsByRef(ref,getRequestParams());
    }

    /**
     * Unlike the item queries, these DAO calls take no cache key.
     */
    @Override
    public String getMasterTitle(String ref) {
        return getDao().getMasterTitle(ref);
    }

    @Override
    public MasterInfo getMasterInfos(String ref) {
        return getDao().getMasterInfos(ref);
    }

    @Override
    public String getRootRef() {
        return getDao().getRootRef();
    }

    @Override
    public void cleanCatalog() {
        getDao().cleanCatalog();
    }

    @Override
    public List<String> getListOfChildsCategoryRef(String ref) {
        return getDao().getListOfChildsCategoryRef(ref);
    }

    /**
     * Posts nothing once destroy has dropped the bus; the event is sticky, so a subscriber that
     * registers later still receives the last result.
     */
    protected void sendEvent(MFCatalogEvent.Type type, List<CatalogItem> results) {
        if (mEventBus != null) {
            MFCatalogEvent event = new MFCatalogEvent(type);
            event.setArguments(results, true);
            mEventBus.postSticky(event);
        }
    }

    public MFCatalogProvider getProvider() {
        return MFCatalogProvider.getInstance();
    }

    public MFCatalogDao getDao() {
        return MFCatalogDao.getInstance();
    }

    public static String getRequestParams() {
        return sRequestParams;
    }

    public static void setRequestParams(String sRequestParams) {
        MFCatalogManager.sRequestParams = sRequestParams;
    }

    public boolean hasStarted() {
        return hasStarted;
    }
}
