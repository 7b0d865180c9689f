/*
 * Sends delivery-slot requests through a Volley queue and reports each outcome as a sticky
 * MFSlotEvent on an EventBus. init must run first, on the instance from getInstance, because it
 * sets the context, bus, user agent and request queue that every other method reads. Each request
 * method checks connectivity, builds an operation object with this provider as its listener, and
 * queues that operation's Request. The listener methods here wrap a result or an exception in an
 * MFSlotEvent and post it.
 */
package carrefour.slot_module_model.domain.providers;

import android.content.Context;

import carrefour.slot_module_model.domain.operations.MFBookSlotOpration;
import carrefour.slot_module_model.domain.operations.MFSlotOperation;
import carrefour.slot_module_model.domain.operations.MFUnBookSlotOperation;
import carrefour.slot_module_model.domain.operations.interfaces.MFBookSlotOprationListener;
import carrefour.slot_module_model.domain.operations.interfaces.MFSlotOperationListener;
import carrefour.slot_module_model.domain.operations.interfaces.MFUnBookSlotOprationListener;
import carrefour.slot_module_model.domain.providers.interfaces.IMFSlotProvider;
import carrefour.slot_module_model.model.event.MFSlotEvent;
import carrefour.slot_module_model.model.exceptions.MFSlotExceptionCode;
import carrefour.slot_module_model.model.exceptions.MFSlotSDKException;
import carrefour.slot_module_model.model.pojo.SlotItem;
import carrefour.slot_module_model.model.storage.preferences.MFSlotSharedPreferences;
import com.cysanex.utils.ConnectivityUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import de.greenrobot.event.EventBus;

import java.util.List;

public class MFSlotProvider implements IMFSlotProvider, MFSlotOperationListener, MFBookSlotOprationListener, MFUnBookSlotOprationListener {

    /**
     * The instance.
     */
    private static MFSlotProvider sInstance;
    /**
     * The log tag.
     */
    private static final String TAG = MFSlotProvider.class.getName();

    /**
     * The context of the application.
     */
    private Context mContext;

    /**
     * Passed to every operation constructor, so each operation gets the same user agent string.
     */
    private String mUserAgent;


    /**
     * The queue for all requests
     */
    private RequestQueue mRequestQueue;

    /**
     * Event bus for sending event to all subscriber
     */
    private EventBus mEventBus;

    /**
     * Private constructor
     */
    private MFSlotProvider() {

    }

    /**
     * method to check if connection is available
     * if not send an event to all subscriber
     *
     * @return true if connected
     */
    public Boolean checkConnectivity() {
        // When offline, this posts a sticky mfNoConnection event and then returns false. Its
        // exception is built from network code 0, which falls to the default branch of
        // MFSlotSDKException's status mapping, so it carries ServerNotResponding rather than
        // NoInternetConnexion.
        if (!(ConnectivityUtils.isConnected(mContext))) {
            MFSlotSDKException exception = new MFSlotSDKException(0, "no connection");
            MFSlotEvent _event = new MFSlotEvent(MFSlotEvent.Type.mfNoConnection, exception);
            initPost(_event);
            return false;
        } else {
            return ConnectivityUtils.isConnected(mContext);
        }
    }

    /**
     * Send an event to all subscribers
     *
     * @param event the event to post
     */
    public void initPost(MFSlotEvent event) {
        // greenrobot EventBus keeps one sticky event per event class, so each post replaces the
        // previous MFSlotEvent whatever its Type. A subscriber that registers later sees only the
        // most recent outcome.
        mEventBus.postSticky(event);
    }


    /**
     * Init method, initialize various params
     *
     * @param context the context
     * @param eventBus the event bus
     */
    public synchronized void init(Context context, EventBus eventBus, String sharedPrefsName, String userAgent) {
        mContext = context;
        mEventBus = eventBus;
        mUserAgent = userAgent;
        MFSlotSharedPreferences.init(context, sharedPrefsName);
        //initialize the queue for Network request
        if (context != null && mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        if (sInstance == null) {
            sInstance = new MFSlotProvider();
        }
    }

    /**
     * Init class.
     *
     * @return instance of the singleton.
     */
    public static synchronized MFSlotProvider getInstance() {
        // Creates the shared instance lazily; synchronized so that concurrent first calls cannot
        // create two.
        if (sInstance == null) {
            sInstance = new MFSlotProvider();
        }
        return sInstance;
    }

    public <T> void askOperationExecution(Request<T> request, String requestTag) {
        // A null request is skipped silently, so no success or failure event is posted for it.
        if (request != null) {
            mRequestQueue.add(request);
        }
    }

    /**
     * This overload carries the member id and OAuth token for per-customer lookups; the store-only
     * overload below builds the same operation type without them.
     */
    public MFSlotOperation getMFSlotOperation(String url, String memberMFID, String memberOAuthAccessTokenID, String storeID, String serviceName, boolean isAlternative) {
        return new MFSlotOperation(url, memberMFID, memberOAuthAccessTokenID, storeID, serviceName, this, isAlternative, mUserAgent);
    }

    public MFSlotOperation getMFSlotOperation(String url, String storeID, String serviceName, boolean isAlternative) {
        return new MFSlotOperation(url, storeID, serviceName, this, isAlternative, mUserAgent);
    }

    /**
     * @param storeID the store reference
     * @param serviceName the service type
     */
    @Override
    public void getListSlotsByStoreRef(String url, String storeID, String serviceName) {
        // When offline, the fetch methods send no request and post only the mfNoConnection event
        // from checkConnectivity.
        if (checkConnectivity()) {
            MFSlotOperation slotGetReq = getMFSlotOperation(url, storeID, serviceName, false);
            askOperationExecution(slotGetReq.getRequest(), "fetchListSlotsByStoreRef");
        }
    }

    @Override
    public void getListSlotsByCustomer(String url, String memberMFID, String memberOAuthAccessTokenID, String storeID, String serviceName) {
        if (checkConnectivity()) {
            MFSlotOperation slotGetReq = getMFSlotOperation(url, memberMFID, memberOAuthAccessTokenID, storeID, serviceName, false);
            askOperationExecution(slotGetReq.getRequest(), "fetchSlotByStoreRef");
        }
    }

    /**
     * @param storeID the store reference
     * @param serviceName the service type
     */
    @Override
    public void getLastSlotByStoreRef(String url, String storeID, String serviceName) {
        if (checkConnectivity()) {
            // The last-slot lookup differs from the store list fetch only by passing isAlternative
            // as true.
            MFSlotOperation slotGetReq = getMFSlotOperation(url, storeID, serviceName, true);
            askOperationExecution(slotGetReq.getRequest(), "fetchSlotByStoreRef");
        }
    }

    /**
     * @param basketRef the basket reference
     * @param token the access token
     */
    @Override
    public void bookNewSlot(String url, String basketRef, SlotItem mBookedSlot, String token) {
        if (checkConnectivity()) {
            MFBookSlotOpration bookSlotOpration = new MFBookSlotOpration(url, basketRef, token, mBookedSlot, this, mUserAgent);
            askOperationExecution(bookSlotOpration.getRequest(), "bookSlot");
        } else {
            // Offline booking posts two sticky events in order: mfNoConnection, then
            // mfBookSlotFailed with NoInternetConnexion. The second replaces the first on the bus,
            // so late subscribers see the booking failure.
            onBookSlotError(new MFSlotSDKException(MFSlotExceptionCode.NoInternetConnexion));
        }
    }

    /**
     * @param basketRef the basket reference
     * @param token the access token
     */
    @Override
    public void unBookSlot(String url, String basketRef, SlotItem mUnBookedSlot, String token) {
        if (checkConnectivity()) {
            MFUnBookSlotOperation unBookSlotOpration = new MFUnBookSlotOperation(url, basketRef, token, mUnBookedSlot, this, mUserAgent);
            askOperationExecution(unBookSlotOpration.getRequest(), "unBookSlot");
        } else {
            // Offline unbooking follows the same two-event sequence as booking, ending with
            // mfUnBookSlotFailed.
            onUnBookSlotError(new MFSlotSDKException(MFSlotExceptionCode.NoInternetConnexion));
        }
    }


    @Override
    public void onFetchSlotByStoreError(MFSlotSDKException exception) {
        MFSlotEvent event = new MFSlotEvent(MFSlotEvent.Type.mfFetchSlotByStoreRefFailed, exception);
        initPost(event);
    }

    @Override
    public void onFetchSlotByStoreSuccess(List<SlotItem> listObj) {
        // Both fetch successes use the same event Type. This one fills listSlot and leaves
        // lastSlot null, while the single-slot overload below fills lastSlot and leaves listSlot
        // as MFSlotEvent's default empty list. Subscribers tell them apart by which field is set.
        MFSlotEvent event = new MFSlotEvent(MFSlotEvent.Type.mfFetchSlotByStoreRefSuccessed);
        event.setListSlot(listObj);
        initPost(event);
    }

    @Override
    public void onFetchSlotByStoreSuccess(SlotItem lastObj) {
        MFSlotEvent event = new MFSlotEvent(MFSlotEvent.Type.mfFetchSlotByStoreRefSuccessed);
        event.setLastSlot(lastObj);
        initPost(event);
    }

    @Override
    public void onBookSlotError(MFSlotSDKException exception) {
        MFSlotEvent event = new MFSlotEvent(MFSlotEvent.Type.mfBookSlotFailed, exception);
        initPost(event);
    }

    @Override
    public void onBookSlotSuccess(SlotItem bookedSlot) {
        MFSlotEvent event = new MFSlotEvent(MFSlotEvent.Type.mfBookSlotSuccess);
        // Booking and unbooking successes both return their slot through lastSlot.
        event.setLastSlot(bookedSlot);
        initPost(event);
    }

    @Override
    public void onUnBookSlotError(MFSlotSDKException exception) {
        MFSlotEvent event = new MFSlotEvent(MFSlotEvent.Type.mfUnBookSlotFailed, exception);
        initPost(event);
    }

    @Override
    public void onUnBookSlotSuccess(SlotItem unBookedSlot) {
        MFSlotEvent event = new MFSlotEvent(MFSlotEvent.Type.mfUnBookSlotSuccess);
        event.setLastSlot(unBookedSlot);
        initPost(event);
    }
}
