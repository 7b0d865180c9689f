/*
 * Acts as a process-wide facade for product loading. One of the init methods wires a context,
 * event bus, cache DAO and network provider, and stores the host and store reference that every
 * request URL is built from. Each load method builds a URL through mUrl and may consult the DAO. A
 * cache hit is answered at once as a sticky event on the bus. Otherwise the request is delegated
 * to the provider, together with an OperationEventTypes pair naming the success and failure events
 * to report. Init must run before any load call, because mUrl and the bus stay null until then.
 */
package carrefour.module.mfproduct.domain.manager;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import carrefour.module.mfproduct.domain.manager.interfaces.MFProductManagerAPI;
import carrefour.module.mfproduct.domain.provider.MFProductsProvider;
import carrefour.module.mfproduct.model.dao.MFProductDAO;
import carrefour.module.mfproduct.model.event.MFDetailProductEvent;
import carrefour.module.mfproduct.model.event.MFProductEvent;
import carrefour.module.mfproduct.model.pojo.ProductConfig;
import carrefour.module.mfproduct.model.pojo.Products;
import carrefour.module.mfproduct.model.pojo.ProductsResult;
import carrefour.module.mfproduct.utils.OperationEventTypes;
import carrefour.module.mfproduct.utils.URL;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * This calss allows to interact with products.
 *
 * <p>
 * This class is a singleton and you should use getInstance() method to instantiate it.
 * </p>
 */

public class MFProductManager
        implements MFProductManagerAPI {
    /** @name Members */
    //@{

    private Context mContext;

    /**
     * Cache hits are posted here as sticky events. It is null until init, and only
     * loadDetailFromProduct checks it before posting.
     */
    private EventBus mEventBus;

    /**
     * Created lazily by getInstance. destroy does not reset it.
     */
    private static MFProductManager sInstance;

    private String applicationName;

    private String host;

    /**
     * Store reference fed into every URL the load methods build and into the simple-product
     * requests.
     */
    private String store_ref;

    /**
     * When true, isLoadedFromRealm reports false, so the node page loaders go to the provider
     * instead of the cache.
     */
    private boolean forceLoad = false;

    /**
     * The success and failure pair of the latest paged load sent to the provider. It is
     * overwritten on each such call, while cache hits leave the previous value in place.
     */
    OperationEventTypes mOperation;

    //@}

    /* ================= */
    /** @name Constructor */
	/* ================= */
    //@{

    private MFProductManager() {

    }

    /**
     * Builds every request URL. It is null until an init method runs, so load calls made earlier
     * throw NullPointerException.
     */
    private URL mUrl;

    //@}

    /** @name getter and setter */
    //@{

    public String getApplicationName() {

        return applicationName;
    }
    public void setApplicationName(String applicationName) {

        this.applicationName = applicationName;
    }

    public URL getmUrl() {

        return mUrl;
    }

    public String getHost() {

        return host;
    }
    public void setHost(String host) {

        this.host = host;
    }

    public String getStore_ref() {

        return store_ref;
    }
    public void setStore_ref(String store_ref) {

        this.store_ref = store_ref;
    }

    public boolean isForceLoad() {

        return forceLoad;
    }
    public void setForceLoad(boolean forceLoad) {

        this.forceLoad = forceLoad;
    }

    /**
     * Fetches the provider singleton on every call rather than keeping a reference.
     */
    public MFProductsProvider getProvider() {
        return MFProductsProvider.getInstance();
    }

    public MFProductDAO getDao() {
        return MFProductDAO.getInstance();
    }

    //@}

    /** @name Init */
    //@{

    public void initDao(Context aContext, String realmName, long cacheValidityInMinutes) {

        getDao().init(aContext, realmName, cacheValidityInMinutes);
    }

    /**
     * Sets up the DAO first, then the URL builder, host and store reference, and finally hands the
     * provider the same context and bus the manager posts cache hits to.
     */
    public synchronized void init(Context aContext, EventBus anEventBus, String realmName, String host, String applicationName, String store_ref, long cacheValidityInMinutes) {

        mContext = aContext;
        mEventBus = anEventBus;

        initDao(mContext, realmName, cacheValidityInMinutes);

        mUrl = new URL();

        setStore_ref(store_ref);

        setHost(host);
        setApplicationName(applicationName);

        getProvider().init(mContext, mEventBus);
    }

    /**
     * Follows the same sequence as the other init, except that the user agent is passed on to the
     * provider's init.
     */
    public synchronized void init(Context aContext, EventBus anEventBus, String realmName, String host, String applicationName, String store_ref, long cacheValidityInMinutes, String userAgent) {

        mContext = aContext;
        mEventBus = anEventBus;

        initDao(mContext, realmName, cacheValidityInMinutes);

        mUrl = new URL();

        setStore_ref(store_ref);

        setHost(host);
        setApplicationName(applicationName);

        getProvider().init(mContext, mEventBus, userAgent);
    }

    /**
     * Test setup that hands the given DAO and provider to the singletons' test hooks and adopts
     * the given URL builder. It does not call the DAO or provider init.
     */
    public synchronized void initManagerForTest(Context aContext, EventBus anEventBus, String realmName, String host, String applicationName, String store_ref, long cacheValidityInMinutes, String userAgent, MFProductDAO mfProductDAO, URL url, MFProductsProvider mfProductsProvider) {

        mContext = aContext;
        mEventBus = anEventBus;

        MFProductDAO.getInstance().setDaoForTest(mfProductDAO);
        MFProductsProvider.getInstance().setProviderForTest(mfProductsProvider);

        mUrl = url;

        setStore_ref(store_ref);

        setHost(host);
        setApplicationName(applicationName);
    }
    //@}

    /* ========== */
    /** @name Singleton */
    /* ========== */
    //@{
    public static synchronized MFProductManager getInstance() {

        // Synchronized so two threads cannot both see null and create separate instances.
        if (sInstance == null) {

            sInstance = new MFProductManager();
        }
        return sInstance;
    }
    //@}

    public void destroy() {

        // Tears down the shared provider and DAO singletons. The manager keeps its host, store
        // reference, URL builder and bus.
        if (getProvider() != null) {

            getProvider().destroy();
        }
        if (getDao() != null) {

            getDao().destroy();
        }
    }


    @Override
    public String getProductConfigHostName() {

        ProductConfig aProduct = getDao().getProductConfig();
        // Null when no product config is cached.
        return aProduct != null ? aProduct.getHostName() : null;
    }

    @Override
    public Products getProductByRef(@NonNull String aProductRef) {
        return getDao().getProductDetailsWithId(aProductRef);
    }

    /**
     * Works cache-first, with the built URL string serving as the cache key. A stored page not
     * bypassed by forceLoad is answered synchronously with a sticky success event. Otherwise the
     * provider fetches the page and reports through mOperation.
     */
    @Override
    public void loadProductsForNodesByPage(@NonNull String numRayon, int aPage, String aSlot_slice, String aFilterParams) {

        String aURL = mUrl.getUrlProductFromNodeByPage(getHost(), getStore_ref(), numRayon, aPage, aSlot_slice, aFilterParams);

        if (isLoadedFromRealm(aURL)) {
            sendEvent(aURL, MFProductEvent.Type.mfPRoductLoadSucceed);
        }
        else {
            mOperation = new OperationEventTypes(MFProductEvent.Type.mfPRoductLoadSucceed, MFProductEvent.Type.mfProductLoadFailed);
            getProvider().loadProductsByPage(aURL, mOperation, aSlot_slice);
        }
    }

    /**
     * Has no cache check, so promo pages always go to the provider, with the same URL builder and
     * event types as node pages.
     */
    @Override
    public void loadProductsForPromoByPage(@NonNull String url, int aPage, String aSlot_slice, String aFilterParams){
        String aURL = mUrl.getUrlProductFromNodeByPage(getHost(), getStore_ref(), url, aPage, aSlot_slice, aFilterParams);
        mOperation = new OperationEventTypes(MFProductEvent.Type.mfPRoductLoadSucceed, MFProductEvent.Type.mfProductLoadFailed);
        getProvider().loadProductsByPage(aURL, mOperation, aSlot_slice);
    }

    /**
     * Passes the filter and sort maps on to the provider. There is no cache lookup.
     */
    @Override
    public void loadProductsForPromoByPage(@NonNull String url, int aPage, String aSlot_slice, String size, String aFilterParams, HashMap<String, ArrayList<String>> aFilteredTerms, HashMap<String, String> someSortedTerms,  boolean isFilterOrSortApplyed){
        String aURL = mUrl.getUrlProductFromNodeByPage(getHost(), getStore_ref(), url, aPage, aSlot_slice, aFilterParams);
        mOperation = new OperationEventTypes(MFProductEvent.Type.mfPRoductLoadSucceed, MFProductEvent.Type.mfProductLoadFailed);
        getProvider().loadProductsByPage(aURL, mOperation, aSlot_slice, aFilteredTerms, someSortedTerms, isFilterOrSortApplyed);
    }


    /**
     * A null or empty aSize becomes "20", so aSize "" yields a page size of "20". searchText goes
     * to the provider separately rather than through the URL builder, and results use the
     * search-specific event types.
     */
    @Override
    public void loadProductsFromSearch(@NonNull String searchText, @NonNull boolean isEANSearch, String aSlot_slice, int aPage, String aSize) {


        String aURL = mUrl.getUrlProductFromSearch(getHost(), getStore_ref(), isEANSearch, aPage, TextUtils.isEmpty(aSize) ? "20" : aSize);
        getProvider().searchProduct(aURL, searchText, aSlot_slice, new OperationEventTypes(MFProductEvent.Type.mfPRoductSearchLoadSucceed, MFProductEvent.Type.mfProductSearchLoadFailed));
    }

    /**
     * Matches the plain search, but the filter parameters, filter terms and sort terms are also
     * forwarded to the provider.
     */
    @Override
    public void loadProductsFromSearch(@NonNull String searchText, @NonNull boolean isEANSearch, String aSlot_slice, int aPage, String aSize, String aFilterParams, HashMap<String, ArrayList<String>> aFilteredTerms, HashMap<String, String> someSortedTerms,  boolean isFilterOrSortApplyed) {


        String aURL = mUrl.getUrlProductFromSearch(getHost(), getStore_ref(), isEANSearch, aPage, TextUtils.isEmpty(aSize) ? "20" : aSize);
        getProvider().searchProduct(aURL, searchText, aSlot_slice, new OperationEventTypes(MFProductEvent.Type.mfPRoductSearchLoadSucceed, MFProductEvent.Type.mfProductSearchLoadFailed),aFilterParams, aFilteredTerms, someSortedTerms, isFilterOrSortApplyed);
    }

    public void loadProductsForNodesByPage(@NonNull String numRayon, int aPage, String aSlot_slice, String aFilterParams, HashMap<String, ArrayList<String>> aFilteredTerms, HashMap<String, String> someSortedTerms,  boolean isFilterOrSortApplyed) {

        String aURL = mUrl.getUrlProductFromNodeByPage(getHost(), getStore_ref(), numRayon, aPage, aSlot_slice, aFilterParams);

        // The cache is used only without filter or sort, because the filter and sort maps are not
        // part of the URL that keys the cache.
        if (isLoadedFromRealm(aURL) && !isFilterOrSortApplyed) {
            sendEvent(aURL, MFProductEvent.Type.mfPRoductLoadSucceed);
        }
        else {
            mOperation = new OperationEventTypes(MFProductEvent.Type.mfPRoductLoadSucceed, MFProductEvent.Type.mfProductLoadFailed);
            getProvider().loadProductsByPage(aURL, mOperation, aSlot_slice, aFilteredTerms, someSortedTerms, isFilterOrSortApplyed);
        }
    }
    ////---------------------PRODUCT DETAILS

    @Override
    public void loadDetailFromProduct(@NonNull String productId, String aSlot_slice) {

        String aURL = mUrl.getUrlGetProductDetails(getHost(), getStore_ref(),productId, aSlot_slice);
        Products aProduct= getDao().getProductDetailsWithId(productId);
        // A cached product counts only once it has been updated with details. Otherwise the
        // provider loads the details.
        if(aProduct != null && aProduct.isUpdatedWithDetails()){
            MFDetailProductEvent anEvent = new MFDetailProductEvent(MFDetailProductEvent.Type.getProductDetailsWithIdResult);
            anEvent.setArguments(getDetailFromProduct(productId));
            // Skips posting when no bus has been set.
            if(mEventBus != null)
                mEventBus.postSticky(anEvent);
        }
        else{
            getProvider().loadDetailsProduct(aURL);
        }
    }

    @Override
    public Products getDetailFromProduct(@NonNull String productId) {
        return getDao().getProductDetailsWithId(productId);
    }
    ////----------------------------SIMPLE PRODUCT
    @Override
    public void loadSimpleProductsWithEans(String someEans, String aSlot_slice){

        String aURL = mUrl.getUrlGetSimpleProductsWithEans(getHost());
        // Only a null list counts as not cached; an empty list is posted as a hit. The boolean
        // passed to the provider is true here and false in the refs variant.
        List<Products> aList = getDao().getSimpleProductsWithEans(someEans);

        if (aList == null) {
            getProvider().loadProducts(aURL, someEans, aSlot_slice, getStore_ref(), true, new OperationEventTypes(MFProductEvent.Type.mfProductGetSimpleProductsWithEansSucceed,
                    MFProductEvent.Type.mfProductGetSimpleProductsWithEansFailure));
        }
        else {
            MFProductEvent anEvent = new MFProductEvent(MFProductEvent.Type.mfProductGetSimpleProductsWithEansSucceed);
            anEvent.setArguments((aList));
            // Uses the host name from the cached product config, or null when none is stored.
            anEvent.setHostName(getProductConfigHostName());
            mEventBus.postSticky(anEvent);
        }
    }

    @Override
    public void loadSimpleProductsWithRefs(String someRefs, String aSlot_slice){

        String aURL = mUrl.getUrlGetSimpleProductsWithRefs(getHost());
        List<Products> aList = getDao().getSimpleProductsWithRefs(someRefs);

        if (aList == null) {
            // Reports through the same EAN success and failure event types as
            // loadSimpleProductsWithEans.
            getProvider().loadProducts(aURL, someRefs, aSlot_slice, getStore_ref(), false, new OperationEventTypes(MFProductEvent.Type.mfProductGetSimpleProductsWithEansSucceed,
                    MFProductEvent.Type.mfProductGetSimpleProductsWithEansFailure));
        }
        else {
            MFProductEvent anEvent = new MFProductEvent(MFProductEvent.Type.mfProductGetSimpleProductsWithEansSucceed);
            anEvent.setArguments((aList));
            anEvent.setHostName(getProductConfigHostName());
            mEventBus.postSticky(anEvent);
        }
    }
    ////------------------SUGGESTIONS
    @Override
    public void searchProductSuggestion(String searchTXT, String limit) {
        // Has no cache lookup and no event types. Host and store reference are passed raw rather
        // than through mUrl.
        getProvider().searchProductSuggestion(getHost(),getStore_ref(), searchTXT,limit);
    }

    ////------------------CACHE
    @Override
    public void clearCache() {
        getDao().clearCache();
    }

    /* ========================== */
    /** @name Private methods */
    /* ========================== */
    //@{
    private void sendEvent(String aUrl, MFProductEvent.Type aType) {

        // Reached only after isLoadedFromRealm returned true for the same URL, so the stored
        // result is expected to exist. The event carries the products plus total pages, facets,
        // sorts and the product total.
        ProductsResult productsResult = getDao().getRootObjectFromUrl(aUrl);
        MFProductEvent anEvent = new MFProductEvent(aType);
        anEvent.setArguments(productsResult.getProducts());
        anEvent.setObjects(productsResult.getProductsTotalPages(), productsResult.getFacets(), productsResult.getSorts(), productsResult.getProductsTotal());
        anEvent.setHostName(getDao().getProductConfig() != null ? getDao().getProductConfig().getHostName() : null);
        mEventBus.postSticky(anEvent);
    }
    //@}

    public boolean isLoadedFromRealm(String aURL){
        // forceLoad short-circuits before the DAO is consulted.
        if(isForceLoad())
            return false;
        return getDao().isLoadedFromRealm(aURL);
    }

    /**
     * Null until a paged load has been sent to the provider.
     */
    public OperationEventTypes getOperation(){
        return mOperation;
    }
}
