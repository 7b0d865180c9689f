/*
 * Singleton entry point that turns store-locator requests into Volley requests: suggestions,
 * postal code, complex filter, GPS, store detail and store reference list. It reports each outcome
 * as a StorelocatorEvent on an EventBus. Each public search first runs checkConnectivity, which
 * posts a no-connection event and stops the call when the device is offline. Otherwise it builds
 * an operation with this provider as listener and adds the operation's request to the shared
 * RequestQueue. The operation later calls one of the listener methods here, which wraps the result
 * or exception in an event; all of these are posted sticky except the postal-code failure. init
 * must run before any search, because the queue, context and bus are only set there.
 */
package carrefour.module_storelocator.domain.providers;

import android.content.Context;
import android.location.Location;

import carrefour.module_storelocator.domain.operations.CodePostalSearchOperation;
import carrefour.module_storelocator.domain.operations.ComplexSearchOperation;
import carrefour.module_storelocator.domain.operations.DetailsStoreOperation;
import carrefour.module_storelocator.domain.operations.GpsSearchOperation;
import carrefour.module_storelocator.domain.operations.StoreListOperation;
import carrefour.module_storelocator.domain.operations.SuggestionStoreOperation;
import carrefour.module_storelocator.domain.operations.interfaces.IComplexSearchOperationListener;
import carrefour.module_storelocator.domain.operations.interfaces.IDetailStoreOperationListener;
import carrefour.module_storelocator.domain.operations.interfaces.IGpsSearchOperationListener;
import carrefour.module_storelocator.domain.operations.interfaces.IMatchCurrentSearchListener;
import carrefour.module_storelocator.domain.operations.interfaces.ISearchStoreByCodePostalOperationListener;
import carrefour.module_storelocator.domain.operations.interfaces.IStoreListOperationListener;
import carrefour.module_storelocator.domain.operations.interfaces.ISuggestionStoreOperationListener;
import carrefour.module_storelocator.domain.providers.interfaces.IStoreLocatorModuleProvider;
import carrefour.module_storelocator.model.dao.SLStore;
import carrefour.module_storelocator.model.event.StorelocatorEvent;
import carrefour.module_storelocator.model.exceptions.StoreLocatoreSDKException;
import com.cysanex.utils.ConnectivityUtils;
import carrefour.module_storelocator.utils.SLTools;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import de.greenrobot.event.EventBus;

import java.util.HashSet;
import java.util.List;

public class StoreLocatorModuleProvider implements IMatchCurrentSearchListener, IStoreLocatorModuleProvider, ISuggestionStoreOperationListener, ISearchStoreByCodePostalOperationListener, IComplexSearchOperationListener, IGpsSearchOperationListener, IDetailStoreOperationListener, IStoreListOperationListener {
    private static final String TAG = StoreLocatorModuleProvider.class.getName();
    /**
     * Lazily created shared instance returned by getInstance; with the constructor private, this
     * is the only way other classes obtain a provider.
     */
    private static StoreLocatorModuleProvider sInstance;
    /**
     * Context used for connectivity checks and to rebuild the request queue; set by init.
     */
    private Context mContext;
    /**
     * Single Volley queue that every operation request goes into; created on the first init with a
     * non-null context and replaced by a fresh queue on later ones.
     */
    private RequestQueue mRequestQueue;
    /**
     * Bus that receives every outcome event; it must be set by init before anything is posted,
     * since posting dereferences it directly.
     */
    private EventBus mEventBus;
    private String[] title;
    private String[] stringError;
    private Boolean initError;

    /**
     * Encoded form of the most recent suggestion search text, compared in
     * onCheckMatchCurrentSearch.
     */
    private String lastSearchText;

    /**
     * User agent handed to every operation except StoreListOperation; stays null unless the
     * three-argument init is used.
     */
    private String mUSerAgent;


/**************************************************************************************************
 **** INITIALISATION *****
 **************************************************************************************************/

    /**
     * Provider constructor
     */
    private StoreLocatorModuleProvider() {

    }

    /**
     * Stores the context and bus. With a non-null context, the first call creates the queue from
     * the application context, and later calls cancel all pending requests and swap in a new
     * queue, so responses to requests made before re-initialisation are not delivered. A null
     * context leaves the queue as it was. It also creates sInstance if it is still null.
     */
    public synchronized void init(Context context, EventBus bus) {
        this.mContext = context;
        this.mEventBus = bus;
        if (context != null) {
            if (mRequestQueue == null)
                mRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
            else
                clearRequestQueue();
        }

        if (sInstance == null) {
            sInstance = new StoreLocatorModuleProvider();
        }
    }

    /**
     * Same as the two-argument init, but also records the user agent given to operations built
     * afterwards.
     */
    public synchronized void init(Context context, EventBus bus, String userAgent) {
        this.mContext = context;
        this.mEventBus = bus;
        this.mUSerAgent = userAgent;
        if (context != null) {
            if (mRequestQueue == null)
                mRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
            else
                clearRequestQueue();
        }

        if (sInstance == null) {
            sInstance = new StoreLocatorModuleProvider();
        }
    }

    /**
     * When the device is offline, it posts a sticky mfNoConnection event carrying a code-0
     * exception and returns false. Otherwise it returns the connectivity state read a second time.
     * Every search method returns early on false, so offline callers learn of it only through that
     * event.
     */
    public Boolean checkConnectivity() {
        Boolean stateConn;
        if (!ConnectivityUtils.isConnected(mContext)) {
            StoreLocatoreSDKException exception = new StoreLocatoreSDKException(0, "no connection");
            StorelocatorEvent initialisationProviderEvent = new StorelocatorEvent(StorelocatorEvent.Type.mfNoConnection, exception);
            initPost(initialisationProviderEvent);
            stateConn = false;
        } else
            stateConn = ConnectivityUtils.isConnected(mContext);
        return stateConn;
    }
/**************************************************************************************************
 **** Operation creator *****
 **************************************************************************************************/

    public static synchronized StoreLocatorModuleProvider getInstance() {
        // Creation happens under the class lock, so concurrent first calls share one instance.
        if (sInstance == null) {
            sInstance = new StoreLocatorModuleProvider();
        }
        return sInstance;
    }


    /**
     * Null requests are skipped. The queue must already exist, which means init was called with a
     * non-null context.
     */
    public <T> void askOperationExecution(Request<T> request, String requestTag) {
        if (request != null) {
            mRequestQueue.add(request);
        }
    }

    /**
     * Stores the encoded search text as lastSearchText before building the operation, so
     * onCheckMatchCurrentSearch can later tell whether a query still matches this one. The
     * operation receives the raw word, not the encoded one, and is given this provider twice.
     */
    public SuggestionStoreOperation getOperationSugesstion(String baseUrl, String storeLanguage, String searchWord) {
        String uri = SLTools.encodeSearchText(searchWord);
        lastSearchText = uri;
        return new SuggestionStoreOperation(baseUrl, storeLanguage, searchWord, this, this, mUSerAgent);
    }

    /**
     * These factories only build operations wired to this provider as listener; queuing is left to
     * askOperationExecution.
     */
    public CodePostalSearchOperation getOperationCodePostal(String baseurl, String storeLanguage, String searchText) {
        return new CodePostalSearchOperation(baseurl, storeLanguage, searchText, this, mUSerAgent);
    }

    public ComplexSearchOperation getOperationComplex(String baseUrl, String storeLanguage, String searchText) {
        return new ComplexSearchOperation(baseUrl, storeLanguage, searchText, this, mUSerAgent);
    }

    public GpsSearchOperation getOperationGps(String baseUrl, String locale, Location location, boolean nearestChecBox) {
        return new GpsSearchOperation(baseUrl, locale, location, nearestChecBox, this, mUSerAgent);
    }

    public DetailsStoreOperation getStoreDetails(String baseUrl, String refStore) {
        return new DetailsStoreOperation(baseUrl, refStore, this, mUSerAgent);
    }

    /**
     * Store-list operations are built without the user agent.
     */
    public StoreListOperation getOperationStoreList(String baseurl, HashSet<String> storeRefList) {
        return new StoreListOperation(baseurl, storeRefList, this);
    }

    /**
     * Sticky posting lets a subscriber that registers later still receive the last event of that
     * type.
     */
    public void initPost(StorelocatorEvent event) {
        mEventBus.postSticky(event);
    }

/**************************************************************************************************
 **** SUGGESTION *****
 **************************************************************************************************/
/*
lauch the store suggestion
 */


    @Override
    public void storeSuggestions(String baseUrl, String getLanguage, String textSearch) {
        // Same pattern as every search below: an offline call ends after checkConnectivity's
        // event, and an online call queues the request the operation exposes.
        if (checkConnectivity()) {
            SuggestionStoreOperation slStoreSuggestionOperation = getOperationSugesstion(baseUrl, getLanguage, textSearch);
            askOperationExecution(slStoreSuggestionOperation.getRequest(), "searchStoreSuggestion");
        }
    }


    @Override
    public void onSearchStoreSuggestionError(StoreLocatoreSDKException exception) {
        // Failures are posted as mfStoreSuggestionFailed with the exception attached.
        StorelocatorEvent storeLocatorEvebt = new StorelocatorEvent(StorelocatorEvent.Type.mfStoreSuggestionFailed, exception);
        initPost(storeLocatorEvebt);
    }

    @Override
    public void onSearchStoreSuggestionSuccess(List<SLStore> pojo, String encodeString) {

        // The encoded string from the operation is attached as lastSearchText, so subscribers can
        // compare results with their current query.
        StorelocatorEvent storeLocatorEvebt = new StorelocatorEvent(StorelocatorEvent.Type.mfStoreSuggestionSuccessed);
        storeLocatorEvebt.setListObject(pojo);
        storeLocatorEvebt.setLastSearchText(encodeString);
        initPost(storeLocatorEvebt);
    }

/**************************************************************************************************
 **** CODEPOSTAL *****
 **************************************************************************************************/
/*
lauch the store search postal code
 */

    @Override
    public void searchStoreByCodePostal(String baseUrl, String languageStore, String place) {
        if (checkConnectivity()) {
            CodePostalSearchOperation slCodePostalSearchOperation = getOperationCodePostal(baseUrl, languageStore, place);
            askOperationExecution(slCodePostalSearchOperation.getRequest(), "searchStoreByCodePostal");
        }
    }


    @Override
    public void onSearchStoreByCodePostalError(StoreLocatoreSDKException exception) {
        // Unlike the other outcomes, this one uses a plain post, so the failure is not kept for
        // subscribers that register later.
        StorelocatorEvent initialisationProviderEvent = new StorelocatorEvent(StorelocatorEvent.Type.mfSearchFailed, exception);
        mEventBus.post(initialisationProviderEvent);
    }

    @Override
    public void onSearchStoreByCodePostalSuccess(List<SLStore> pojo) {
        // Postal-code, complex and store-list searches all report success as mfSearchSuccessed
        // with the store list, so subscribers cannot tell them apart by event type.
        StorelocatorEvent initialisationProviderEvent = new StorelocatorEvent(StorelocatorEvent.Type.mfSearchSuccessed);
        initialisationProviderEvent.setListObject(pojo);
        initPost(initialisationProviderEvent);

    }

/**************************************************************************************************
 **** COMPLEX *****
 **************************************************************************************************/
    /*
    lauch the store search complex
     */

    @Override
    public void searchStoreComplex(String baseUrl, String storeLanguage, String filter) {
        if (checkConnectivity()) {
            ComplexSearchOperation slSearchComplexStoreOperation = getOperationComplex(baseUrl, storeLanguage, filter);
            askOperationExecution(slSearchComplexStoreOperation.getRequest(), "searchStoreComplex");
        }
    }



    @Override
    public void onSearchStoreComplexError(StoreLocatoreSDKException exception) {
        // Shares mfSearchFailed with the postal-code and store-list failures.
        StorelocatorEvent initialisationProviderEvent = new StorelocatorEvent(StorelocatorEvent.Type.mfSearchFailed, exception);
        initPost(initialisationProviderEvent);
    }

    @Override
    public void onSearchStoreComplexSuccess(List<SLStore> pojo) {
        StorelocatorEvent initialisationProviderEvent = new StorelocatorEvent(StorelocatorEvent.Type.mfSearchSuccessed);
        initialisationProviderEvent.setListObject(pojo);
        initPost(initialisationProviderEvent);
    }

    /**************************************************************************************************
     **** GPS *****
     **************************************************************************************************/

    /*
    lauch the store search gps
     */
    @Override
    public void searchStoreByGPS(String baseUrl, String storeLanguage, Location location, boolean nearestStore) {
        if (checkConnectivity()) {
            // The nearestStore flag is passed straight to the operation.
            GpsSearchOperation slGpsSearchOperation = getOperationGps(baseUrl, storeLanguage, location, nearestStore);
            askOperationExecution(slGpsSearchOperation.getRequest(), "searchStoreGps");
        }
    }


    @Override
    public void onSearchStoreGpsError(StoreLocatoreSDKException exception) {
        StorelocatorEvent initialisationProviderEvent = new StorelocatorEvent(StorelocatorEvent.Type.mfGpsSearchFailed, exception);
        initPost(initialisationProviderEvent);
    }

    @Override
    public void onSearchStoreGpsSuccess(List<SLStore> pojo, Location location) {
        // The location is attached to the event beside the results, so subscribers know which
        // position the list belongs to.
        StorelocatorEvent initialisationProviderEvent = new StorelocatorEvent(StorelocatorEvent.Type.mfGpsSearchSuccessed);
        initialisationProviderEvent.setListObject(pojo);
        initialisationProviderEvent.setSearchLocation(location);
        initPost(initialisationProviderEvent);
    }

/**************************************************************************************************
 **** DETAIL *****
 **************************************************************************************************/
/*
    lauch the recup details store
     */

    @Override
    public void recupDetailStore(String baseUrl, String storeRef) {
        if (checkConnectivity()) {
            // The store reference goes to the operation unchanged.
            DetailsStoreOperation detailsStoreOperation = getStoreDetails(baseUrl, storeRef);
            askOperationExecution(detailsStoreOperation.getRequest(), "recupDetailStore");
        }
    }


    @Override
    public void onDetailStoreError(StoreLocatoreSDKException exception) {
        StorelocatorEvent initialisationProviderEvent = new StorelocatorEvent(StorelocatorEvent.Type.mfDetailStoreError, exception);
        initPost(initialisationProviderEvent);
    }

    @Override
    public void onDetailStoreSuccess(SLStore pojo) {
        // A single store goes into the event's document detail rather than its list.
        StorelocatorEvent initialisationProviderEvent = new StorelocatorEvent(StorelocatorEvent.Type.mfDetailStoreSuccessed);
        initialisationProviderEvent.setDocumentDetail(pojo);
        initPost(initialisationProviderEvent);
    }


    /**************************************************************************************************
     **** StoreListREF *****
     **************************************************************************************************/

    @Override
    public void fetchStoreByStoreRefList(String url, HashSet<String> mStoreRefList) {
        if (checkConnectivity()) {
            // The reference set is handed to the operation as is.
            StoreListOperation slStoreListOperation = getOperationStoreList(url, mStoreRefList);
            askOperationExecution(slStoreListOperation.getRequest(), "searchStoreList");
        }
    }


    @Override
    public void onSearchStoreByStoreListRefError(StoreLocatoreSDKException exception) {
        // Reported with the same mfSearchFailed type as the postal-code and complex failures.
        StorelocatorEvent initialisationProviderEvent = new StorelocatorEvent(StorelocatorEvent.Type.mfSearchFailed, exception);
        initPost(initialisationProviderEvent);
    }

    @Override
    public void onSearchStoreByStoreListRefSuccess(List<SLStore> pojo) {
        StorelocatorEvent initialisationProviderEvent = new StorelocatorEvent(StorelocatorEvent.Type.mfSearchSuccessed);
        initialisationProviderEvent.setListObject(pojo);
        initPost(initialisationProviderEvent);
    }


    /**************************************************************************************************
     **** MATCHING Current Search *****
     **************************************************************************************************/

    @Override
    public boolean onCheckMatchCurrentSearch(String searchText) {
        // Returns true only when searchText equals the encoded text stored by the latest
        // getOperationSugesstion call. searchText must be non-null. Before any suggestion search,
        // lastSearchText is null, so the result is false.
        if (searchText.equals(lastSearchText)) {
            return true;
        }
        return false;
    }


/*
    Clear the Queue
     */

    private void clearRequestQueue() {
        // Does nothing before a queue exists.
        if (mRequestQueue != null) {
            // The filter accepts every request, so all queued requests are cancelled.
            mRequestQueue.cancelAll(new RequestQueue.RequestFilter() {
                @Override
                public boolean apply(Request<?> request) {
                    return true;
                }
            });
            // The old queue is stopped and replaced rather than reused; rebuilding needs mContext,
            // which init sets before calling here.
            mRequestQueue.stop();
            mRequestQueue = Volley.newRequestQueue(mContext.getApplicationContext());
        }

    }

}
