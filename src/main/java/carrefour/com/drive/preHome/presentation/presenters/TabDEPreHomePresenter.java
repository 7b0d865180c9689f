/*
 * Drives the tablet pre-home screen, where the user finds a store either by typing or from the
 * device location. Typed text is debounced on a Handler and sent to StoreLocatorManager; the
 * StorelocatorEvent results are grouped into a two-key map for the view, and a store detail result
 * opens the slot view. Location comes from a GoogleApiClient connected in onStart and dropped in
 * onStop; once an address is requested and a location exists, DEFetchCityTask runs and the city
 * comes back as a DEPreHomEvent. Choosing a store through MFStoreEvent saves it, first clearing
 * basket, catalog and slot when it replaces a different saved store, then opens home.
 */
package carrefour.com.drive.preHome.presentation.presenters;

import android.content.Context;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import carrefour.com.drive.R;
import carrefour.com.drive.basket.presentation.presenters.DEBasketPresenter;
import carrefour.com.drive.configurations.DriveAppConfig;
import carrefour.com.drive.preHome.model.events.DEPreHomEvent;
import carrefour.com.drive.preHome.presentation.views_interfaces.TabIDEPreHomePresenter;
import carrefour.com.drive.preHome.presentation.views_interfaces.TabIDEPreHomeView;
import carrefour.com.drive.preHome.utils.DEFetchCityTask;
import carrefour.com.drive.storelocator.ui.events.MFStoreEvent;
import carrefour.com.drive.storelocator.utils.DEStoreLocatorUtils;
import carrefour.com.drive.utils.PushNotifUtils;
import carrefour.module.mfproduct.domain.manager.MFProductManager;
import carrefour.module_storelocator.domain.managers.StoreLocatorManager;
import carrefour.module_storelocator.model.dao.SLStore;
import carrefour.module_storelocator.model.event.StorelocatorEvent;
import carrefour.module_storelocator.model.pojo.suggest.SLLinkedStorePojo;
import carrefour.slot_module_model.domain.managers.MFSlotManager;

import com.ad4screen.sdk.A4S;
import com.cysanex.module.basket.MFBasketSDK;
import com.cysanex.module.mfcatalog.MFCatalogSDK;
import com.cysanex.utils.LogUtils;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Describes the logic of the tablet pre home view.
 */
public class TabDEPreHomePresenter implements TabIDEPreHomePresenter
        , GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    public static final String TAG = TabDEPreHomePresenter.class.getSimpleName();
    /**
     * Bundle keys shared by onSaveInstanceState and updateValuesFromBundle to keep the address
     * state across recreation.
     */
    protected static final String LOCATION_ADDRESS_KEY = "location-address";
    protected static final String ADDRESS_REQUESTED_KEY = "address-mRequest-pending";


    /**
     * Provides the entry point to Google Play services.
     */
    protected GoogleApiClient mGoogleApiClient;
    private StoreLocatorManager mStoreLocatoreManager;
    /**
     * The formatted location address.
     */
    protected String mAddressOutput;

    /**
     * Tracks whether the user has requested an address. If the value is true, the address is
     * fetched as soon as GoogleApiClient connects.
     */
    protected boolean mAddressRequested;

    /**
     * Represents a geographical location.
     */
    protected Location mLastLocation;
    /**
     * Delay in milliseconds between the last text change and the suggestion request.
     */
    private final int TIME_BESIDE_TYPING = 400;
    private String mSearchText;
    /**
     * Cleared by RunnableSuggestion after each request; until setCanSendRequestSuggestion(true) is
     * called again, text changes only cancel pending requests and schedule none.
     */
    private boolean mCanSendRequestSuggestion = true;
    private TabIDEPreHomeView mView;
    private Context mContext;
    /**
     * Key 0 holds the top stores and key 1 the city suggestions, as built by
     * setUpSuggesstionAdapter; null when nothing is cached, in which case onResume shows nothing.
     */
    private HashMap<Integer, List<SLStore>> mResultsSuggestion;
    /**
     * Replaced in onCreate; its pending callbacks are dropped in onPause.
     */
    private Handler mHandler = new Handler();


    public TabDEPreHomePresenter(Context context, TabIDEPreHomeView view) {
        mView = view;
        mContext = context;
        mStoreLocatoreManager = new StoreLocatorManager(mContext, EventBus.getDefault(), DriveAppConfig.getStoreLocatorHostName(), "99", DriveAppConfig.getAppUserAgent());

    }

    @Override
    public void startFetchCityTask() {
        // Uses whatever mLastLocation holds at call time; the callers in this class start it only
        // once a location exists.
        new DEFetchCityTask(mLastLocation, mContext).execute();
    }


    /**
     * Set All TextView value to empty string and make the edittext visibility to false and the predictive
     * listView visibility too to gone
     */
    @Override
    public void onCrossClick() {
        mView.cleanAllValueAndHide();
        // Dropping the cache keeps onResume from showing the old suggestions again.
        mResultsSuggestion = null;
    }

    /**
     * get the current cite and search predictive for stores
     */
    @Override
    public void fetchCurrentCity() {
        // Set first so that, if no location is ready yet, onConnected starts the city task once
        // the client connects with one.
        mAddressRequested = true;
        if (mGoogleApiClient.isConnected() && mLastLocation != null) {
            startFetchCityTask();
            mAddressOutput = "";
            mView.updateUI(mAddressRequested);
        } else {
            LocationManager lm = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
            Boolean GPSEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
            Boolean NetworkEnabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            // With both GPS and network providers off no location can arrive, so the user is asked
            // to enable one. Otherwise the client reconnects, and a still-missing location is
            // reported as initialising.
            if (!GPSEnabled && !NetworkEnabled) {
                mView.buildAlertMessageNoLocationService();
            } else {
                mGoogleApiClient.reconnect();
                if (mLastLocation == null) {
                    mView.showError(mContext.getString(R.string.prehome_localisation_service_wait_for_init));
                }
            }
        }
    }

    /**
     * Updates fields based on data stored in the bundle.
     *
     * @param savedInstanceState The activity state saved in the Bundle.
     */
    @Override
    public void updateValuesFromBundle(Bundle savedInstanceState) {

        // A missing bundle or key keeps the defaults set in onCreate.
        if (savedInstanceState != null) {
            // Check savedInstanceState to see if the address was previously requested.
            if (savedInstanceState.keySet().contains(ADDRESS_REQUESTED_KEY)) {
                mAddressRequested = savedInstanceState.getBoolean(ADDRESS_REQUESTED_KEY);
            }
            // Check savedInstanceState to see if the location address string was previously found
            // and stored in the Bundle.
            if (savedInstanceState.keySet().contains(LOCATION_ADDRESS_KEY)) {
                mAddressOutput = savedInstanceState.getString(LOCATION_ADDRESS_KEY);
            }
        }
    }

    /**
     * Stores activity data in the Bundle.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        savedInstanceState.putBoolean(ADDRESS_REQUESTED_KEY, mAddressRequested);
        savedInstanceState.putString(LOCATION_ADDRESS_KEY, mAddressOutput);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Initially no address is requested.
        mAddressRequested = false;
        // A fresh screen starts with no requested address and no location; the bundle can then
        // restore mAddressRequested and mAddressOutput.
        mLastLocation = null;
        mHandler = new Handler();
        updateValuesFromBundle(savedInstanceState);

        //set visibility of edittext
        mView.updateUI(mAddressRequested);

        // Build the Google API Client
        buildGoogleApiClient();

    }

    @Override
    public void onStart() {
        if (mGoogleApiClient != null) {
            mGoogleApiClient.connect();
        }
    }

    @Override
    public void setCanSendRequestSuggestion(boolean canSendRequestSuggestion) {
        mCanSendRequestSuggestion = canSendRequestSuggestion;
    }

    @Override
    public void onResume() {

        // EventBus throws when the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }


        // if there are already Stores, we put it on the list
        if (mResultsSuggestion != null && mView != null) {
            // Re-displays suggestions cached before the pause.
            mView.showResult(mResultsSuggestion);
        }

    }

    @Override
    public void onPause() {
        EventBus.getDefault().unregister(this);

        if (mHandler != null) {
            // Drops a pending RunnableSuggestion so no search starts while the screen is paused.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onStop() {
        // Disconnects only a connected client; onStart connects it again.
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            mGoogleApiClient.disconnect();
        }
    }

    @Override
    public void searchStoreSuggestion(String pattern) {
        mView.showProgress();
        // The result arrives as a StorelocatorEvent handled below.
        mStoreLocatoreManager.searchStoreSuggestions(pattern, "20");
    }

    @Override
    public void getStoreDetail(String ref) {
        mView.showProgress();
        // The detail arrives as mfDetailStoreSuccessed and then opens the slot view through
        // onItemClicked.
        mStoreLocatoreManager.searchStoreDetail(ref);
    }


    /**
     * the user have clicked on a store
     */
    @Override
    public void onItemClicked(SLStore store, boolean isCity, String searchText) {
        // A null store is ignored. isCity picks the store list for a city suggestion and the slot
        // view for a single store.
        if (store != null) {
            if (!isCity) {
                mView.onStoreClickedGoToSlotView(store);
            } else {
                mView.onStoreClickedGoToStoreListeView(store, searchText);
            }
        }
    }

    /**
     * Schedules a delayed suggestion request once the typed text is long enough.
     */
    @Override
    public void afterTextChangedLaunchRunnableSuggestion(String text) {
        if (mHandler != null) {
            // Every change first cancels the pending request, so only the last change within 400
            // ms triggers a search. Example: typing "pa" and then "par" 100 ms later runs one
            // search for "par", 400 ms after the last key.
            mHandler.removeCallbacksAndMessages(null);
            if (mCanSendRequestSuggestion) {
                // The search text comes from the view's edit text, while the length check uses the
                // text argument; text shorter than 2 characters schedules nothing.
                mSearchText = mView.getValueEditTextSearch();
                if (text.length() >= 2) {
                    mHandler.postDelayed(new RunnableSuggestion(), TIME_BESIDE_TYPING);
                } else if (text.length() >= 2 && DEStoreLocatorUtils.isNumeric(text)) {
                    mHandler.postDelayed(new RunnableSuggestion(), TIME_BESIDE_TYPING);
                }

            }
        }
    }

    /**
     * Builds a GoogleApiClient. Uses the {@code #addApi} method to request the
     * LocationServices API.
     */
    protected synchronized void buildGoogleApiClient() {
        mGoogleApiClient = new GoogleApiClient.Builder(mContext)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
    }

    /**
     * Runs when a GoogleApiClient object successfully connects.
     */
    @Override
    public void onConnected(Bundle connectionHint) {
        // Can be null when no fix is known; then nothing else happens until a later connection,
        // such as the reconnect in fetchCurrentCity.
        mLastLocation = LocationServices.FusedLocationApi.getLastLocation(
                mGoogleApiClient);
        if (mLastLocation != null) {
            // Determine whether a Geocoder is available.
            if (!Geocoder.isPresent()) {
                mView.showError(mContext.getString(R.string.prehome_no_geocoder_available_error_title));
            } else {
                if (mAddressRequested) {
                    startFetchCityTask();
                }
                mView.updateUI(mAddressRequested);
            }


        }
    }

    /**
     * Runs when the GoogleApiClient is suspended.
     */
    @Override
    public void onConnectionSuspended(int i) {
        LogUtils.log(LogUtils.Type.i, TAG,
                "Connection suspended");

        // Attempt to reconnect to the service.
        mGoogleApiClient.connect();
    }

    /**
     * Runs when the client fails to connect.
     */
    @Override
    public void onConnectionFailed(ConnectionResult result) {
        LogUtils.log(LogUtils.Type.e, TAG,
                "Connection failed: ConnectionResult.getErrorCode() = " +
                        result.getErrorCode());
    }

    public void onEventMainThread(DEPreHomEvent event) {

        // Any city event ends the pending request, so the flag is cleared and the view updated
        // before the type is checked.
        mAddressRequested = false;

        mView.updateUI(mAddressRequested);

        // A success needs at least one argument, the formatted address, which is also kept for
        // onSaveInstanceState.
        if (event.getType().equals(DEPreHomEvent.Type.deFetchCitySuccessed) && event.getArguments() != null && event.getArguments().length > 0) {
            mAddressOutput = event.getArguments()[0];
            mView.showResultGeolocalisation(mAddressOutput);
        }
        if (event.getType().equals(DEPreHomEvent.Type.deFetchCityFailed)) {
            mView.showError(
                    event.getException().getLocalizedTitle(mContext));
        }
    }

    /**
     * Handles the results of the store locator queries.
     */
    public void onEventMainThread(StorelocatorEvent event) {
        EventBus.getDefault().removeStickyEvent(event);

        // Every result type, handled or not, ends with hideProgress, which balances the
        // showProgress from the search or detail request.
        if (mView != null) {
            if (event.getType().equals(StorelocatorEvent.Type.mfStoreSuggestionSuccessed)) {
                // Suggestions are cached so onResume can show them again.
                mResultsSuggestion = setUpSuggesstionAdapter(event.getListObject());
            } else if (event.getType().equals(StorelocatorEvent.Type.mfStoreSuggestionFailed)) {
                LogUtils.log(LogUtils.Type.e, TAG, "Pas de résultats ");
            } else if (event.getType().equals(StorelocatorEvent.Type.mfDetailStoreSuccessed)) {
                SLStore mStoreResult = event.getDocumentDetail();
                // A store detail is treated as a click on a single store, which opens the slot
                // view, along with the last search text.
                onItemClicked(mStoreResult, false, mSearchText);
            } else if (event.getType().equals(StorelocatorEvent.Type.mfDetailStoreError)) {
                LogUtils.log(LogUtils.Type.d, TAG, "Pas de résultats ");
            } else if (event.getType().equals(StorelocatorEvent.Type.mfNoConnection)) {
                LogUtils.log(LogUtils.Type.e, TAG, "Pas de connexion internet");
                mView.showError(mContext.getResources().getString(R.string.sl_text_error_connection));
                mView.hideKeybord();
            }
            mView.hideProgress();
        }
    }

    public void onEventMainThread(MFStoreEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        // mfStoreSelected saves the chosen store before going home. mfGoToLinkedStore expects
        // arguments 0 to 2 to be the linked store list, the first store's format and its name.
        if (event.getType().equals(MFStoreEvent.Type.mfStoreSelected)) {
            SLStore mStore = event.getmStore();
            initStore(mStore);
            mView.goToHome();
        } else if (event.getType().equals(MFStoreEvent.Type.mfGoToLinkedStore)) {
            ArrayList<SLLinkedStorePojo> linkedStores = (ArrayList<SLLinkedStorePojo>) event.getArguments()[0];
            String firstStoreFormat = (String) event.getArguments()[1];
            String firstStoreName = (String) event.getArguments()[2];
            // we redirect the user to a linked store listView
            mView.goToLinkedStoreView(linkedStores, firstStoreFormat, firstStoreName);
        }
    }

    /**
     * Called when suggestion is to setup
     * Fill the Recycler view with stores and result
     */
    private HashMap<Integer, List<SLStore>> setUpSuggesstionAdapter(List<SLStore> result) {

        HashMap<Integer, List<SLStore>> resultsSuggestion = new HashMap<>();
        // With results, showResult runs three times: first with only the top stores, then with the
        // city list added, then once more with the same map. A null or empty result shows an empty
        // map, clearing the list.
        if (result != null && result.size() > 0) {
            // At most two stores go under key 0: five results give the first two, and one result
            // gives that one. subList is a view on the given list.
            int limitDisplayStore = (result.size() == 1) ? 1 : 2;
            resultsSuggestion.put(0, result.subList(0, limitDisplayStore));
            mView.showResult(resultsSuggestion);

            // Key 1 holds the results with duplicate cities removed and then filtered by
            // mSearchText through DEStoreLocatorUtils.
            List<SLStore> listOfSuggestionCity = DEStoreLocatorUtils.removeDuplicatesStoreCity(result);
            List<SLStore> finalListOfSuggestion = DEStoreLocatorUtils.removeStoreNoContainsSearchText(listOfSuggestionCity, mSearchText);


            // update the hashmap
            resultsSuggestion.put(1, finalListOfSuggestion);

            // Updating the view
            mView.showResult(resultsSuggestion);
        }

        // show results
        mView.showResult(resultsSuggestion);

        return resultsSuggestion;
    }

    @Override
    public void setmSearchText(String mSearchText) {
        this.mSearchText = mSearchText;
    }

    private void initStore(SLStore mStore) {
        if (mStore != null) {


            // Caches are cleared only when a saved store with a non-empty ref differs from the new
            // one; a first choice, or choosing the same store again, keeps basket, catalog and
            // slot.
            if (mStoreLocatoreManager.getStore() != null && !TextUtils.isEmpty(mStoreLocatoreManager.getStore().getRef()) && !mStoreLocatoreManager.getStore().getRef().equals(mStore.getRef())) {
                cleanUserCatalogCache();
                MFSlotManager.getInstance().cleanSlot();
            }
            A4S a4s = A4S.get(mContext);
            // Sends the store's ref, services and format to A4S as device info before saving the
            // store.
            a4s.updateDeviceInfo(PushNotifUtils.getUserProfileStoreBundle(mStore.getRef(), mStore.getServices(), mStore.getFormat()));
            mStoreLocatoreManager.saveStore(mStore);

        }
    }

    /**
     * when the store changes we clear the current basket and catalog cache.
     */
    private void cleanUserCatalogCache() {
        MFBasketSDK.getBasketAPI().cleanBasket(mContext, "basket");
        MFProductManager.getInstance().clearCache();
        // The catalog manager is only touched when the catalog SDK has started.
        if (MFCatalogSDK.hasStarted()) {
            MFCatalogSDK.getCatalogManager().cleanCatalog();
        }

        // reset the number of articles in basket.
        DEBasketPresenter.cleanMaxItems();
    }

    /**
     * Inner class, so it reads and writes the presenter's search state; it runs on the Handler
     * after the typing delay.
     */
    class RunnableSuggestion implements Runnable {

        @Override
        public void run() {
            // Blocks further scheduling until setCanSendRequestSuggestion(true) is called. A null
            // search text only hides the progress indicator.
            mCanSendRequestSuggestion = false;
            if (mSearchText != null) {
                mView.setmSearchText(mSearchText);
                searchStoreSuggestion(mSearchText);
            } else {
                mView.hideProgress();
            }
        }
    }

}
