/*
 * Runs a store search screen. It turns typed text, a passed-in city or the device's location into
 * store-search requests on the store locator manager. The outcomes come back as EventBus events on
 * the main thread and are sent to a list view, a map view or a suggestion panel. Shared flags such
 * as mSearchLaunch, mIsChangestore, mIsGeolocalise and mLastShowMap record which search is running
 * and which panel was last shown, and they decide how each incoming event is handled. onCreate
 * must run first because it builds the location client and the handler, and events arrive only
 * between onResume and onPause.
 */
package carrefour.com.drive.storelocator.presentation.presenters;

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
import carrefour.com.drive.preHome.utils.DEFetchCityTask;
import carrefour.com.drive.service.MFCartManager;
import carrefour.com.drive.storelocator.presentation.views_interfaces.IDEStoreLocatorListeView;
import carrefour.com.drive.storelocator.presentation.views_interfaces.IDEStoreLocatorMapView;
import carrefour.com.drive.storelocator.presentation.views_interfaces.IDEStoreLocatorView;
import carrefour.com.drive.storelocator.presentation.views_interfaces.IDEStoreLocatorePresenter;
import carrefour.com.drive.storelocator.ui.events.DEStoreLocatorSuggestionEvent;
import carrefour.com.drive.storelocator.ui.events.MFStoreEvent;
import carrefour.com.drive.storelocator.utils.DEStoreLocatorUtils;
import carrefour.com.drive.tagCommander.DriveTagCommanderConfig;
import carrefour.com.drive.tagCommander.TagManager;
import carrefour.com.drive.utils.GetCoordinatesFromAddressTask;
import carrefour.com.drive.utils.PushNotifUtils;
import carrefour.connection_module.domain.managers.MFConnectManager;
import carrefour.connection_module.domain.managers.interfaces.MFConnectManagerAPI;
import carrefour.module.mfproduct.domain.manager.MFProductManager;
import carrefour.module_storelocator.domain.managers.StoreLocatorManager;
import carrefour.module_storelocator.model.dao.SLStore;
import carrefour.module_storelocator.model.event.StorelocatorEvent;
import carrefour.module_storelocator.model.pojo.suggest.SLLinkedStorePojo;
import carrefour.slot_module_model.domain.managers.MFSlotManager;
import carrefour.slot_module_model.model.pojo.SlotItem;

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
 * Acts as the presenter and also as its own Google API connection and failure listener, so the
 * client built in buildGoogleApiClient reports back to this object.
 */
public class StoreLocatorPresenter implements IDEStoreLocatorePresenter, GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    public static final String TAG = StoreLocatorPresenter.class.getSimpleName();

    private IDEStoreLocatorView mView;

    private IDEStoreLocatorListeView mListView;

    private IDEStoreLocatorMapView mMapView;

    private StoreLocatorManager mStoreLocatoreManager;

    private Context mContext;

    private String mSearchText;

    private Location mLastLocation;
    protected String mAddressOutput;

    private GoogleApiClient mGoogleApiClient;

    private Handler mHandler;

    protected MFConnectManagerAPI mConnectionManager;

    /**
     * Set after a GPS search returns nothing and a nearest-store search is sent, so a second empty
     * result does not send another nearest-store search; showMap and showListe reset it.
     */
    private boolean noResult = false;

    /**
     * True from searchStoreByLocationMap until a search result or failure is handled; while it is
     * true, suggestion results and suggestion failures are ignored.
     */
    private boolean mSearchLaunch = false;

    /**
     * Cleared when a debounced suggestion request fires; while it is false, text changes schedule
     * no new request until setCanSendRequestSuggestion sets it again.
     */
    private boolean mCanSendRequestSuggestion = true;

    /**
     * When true, text changes schedule no suggestions and the next successful search opens on the
     * map; it is cleared after that map display.
     */
    private boolean mIsGeolocalise = false;

    /**
     * Tells the map view that mResults came from the nearest-store fallback; showMap passes it
     * once and then resets it.
     */
    private boolean mIsResultNearestStore = false;

    /**
     * Remembers whether the user last picked the map or the list; it picks the panel for new
     * results and for onResumeFragment.
     */
    private boolean mLastShowMap = false;

    /**
     * While true, suggestion results from the manager are ignored; showSuggestions, cleanData and
     * onCrossClick clear it.
     */
    private boolean mIsChangestore = false;

    /**
     * Suggestions keyed by section: key 0 holds the first one or two raw results, and key 1 holds
     * the list with duplicate cities and non-matching entries removed.
     */
    HashMap<Integer, List<SLStore>> mResultsSuggestions;

    private List<SLStore> mResults;

    /**
     * Coordinates taken from the last GPS search event; they are passed to the map and used for
     * the nearest-store fallback, and cleared when nothing is found.
     */
    private Location mLastSearchLocation;

    /**
     * Both managers are given the default EventBus, the same bus this presenter registers on in
     * onResume, so their events can reach the onEventMainThread handlers below.
     */
    public StoreLocatorPresenter(Context context, IDEStoreLocatorView view, IDEStoreLocatorListeView listView, IDEStoreLocatorMapView mapView) {
        this.mContext = context;
        this.mView = view;
        this.mListView = listView;
        this.mMapView = mapView;

        mStoreLocatoreManager = new StoreLocatorManager(mContext, EventBus.getDefault(), DriveAppConfig.getStoreLocatorHostName(), "99", DriveAppConfig.getAppUserAgent());
        mConnectionManager = new MFConnectManager("drive", DriveAppConfig.getFoodEcoAccountHostName(), mContext, EventBus.getDefault(), "connection_sharedprefs", DriveAppConfig.getAppUserAgent());
    }

    @Override
    public void onResume() {
        // The guard avoids a second registration, which EventBus rejects with an exception when
        // onResume runs again without a matching onPause.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Restores what was on screen. Results take precedence over suggestions, and the list or map
     * panel is reopened according to mLastShowMap, which also resends the tracking call.
     */
    @Override
    public void onResumeFragment() {

        if (mResults != null && mView != null) {
            mView.showViewPager();
            if (mLastShowMap) {
                onMapClicked();
            } else {
                onListClicked();
            }
        } else if (mResultsSuggestions != null && mView != null) {
            mView.showResultSuggestion(mResultsSuggestions);
        }
    }

    @Override
    public void onPause() {
        EventBus.getDefault().unregister(this);
        if (mHandler != null) {
            // Dropping pending callbacks cancels a debounced suggestion request, so it cannot fire
            // while the presenter is off the bus and cannot receive the reply.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onCreate(Bundle params) {

        // params must not be null; missing keys give null strings and false flags.
        String storeCity = params.getString("storeCity");
        mIsGeolocalise = params.getBoolean("isGeolocalise", false);
        mLastLocation = null;
        mIsChangestore = params.getBoolean("ChangeStore", false);

        String storePostalCode = params.getString("storePostalCode");
        // The client and handler are created only here, so connect in onStart and the debounce in
        // afterTextChangedLaunchRunnableSuggestion depend on onCreate having run.
        buildGoogleApiClient();
        mHandler = new Handler();

        if (mGoogleApiClient != null) {
            mGoogleApiClient.connect();
        }

        // Change-store case: the passed city is shown lower-cased in the search field and searched
        // at once.
        if (!TextUtils.isEmpty(storeCity) && mIsChangestore) {
            mView.showViewPager();
            mView.setValueEditTextSearch(storeCity.toLowerCase());
            searchStoreByLocationMap(storeCity, storePostalCode);
        }

        // Geolocated case: the field shows the localized position label rather than the city,
        // while the city is still used for the search.
        if (mIsGeolocalise && !TextUtils.isEmpty(storeCity)) {
            setValueEditTextSearchPosition();
            searchStoreByLocationMap(storeCity, storePostalCode);
        }

        // Unlocks push notifications on entry to the screen.
        preventInAppAccengage(false);
        mView.update(mIsChangestore);

    }

    private void preventInAppAccengage(boolean value) {
        A4S.get(mContext).setPushNotificationLocked(value);
    }

    @Override
    public void onStop() {
        // If the suggestion panel is visible on stop, results are dropped so that onResumeFragment
        // brings back suggestions rather than the result pager.
        if (mView.getIfSuggestionVisible())
            mResults = null;

        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            mGoogleApiClient.disconnect();
        }
    }

    @Override
    public void onStart() {
        if (mGoogleApiClient != null) {
            mGoogleApiClient.connect();
        }
    }

    @Override
    public void onDestroy() {
        // Only the view and context are released; the event handlers check mView for null before
        // using it.
        mView = null;
        mContext = null;
    }

    @Override
    public void onMapClicked() {
        mLastShowMap = true;
        mView.showMapFragment(true);

        // Sends a search tracking call with the current text and the result count, or "0" when
        // there are no results.
        TagManager.getInstance().sendVariableRecherche(
                DriveTagCommanderConfig.SCREEN_TEMPLATE_TYPE.page4.toString(),
                DriveTagCommanderConfig.SCREEN_NAME_TYPE.page3.toString(),
                mSearchText,
                DriveTagCommanderConfig.SEARCH_TYPE_ENUM.search1.toString(),
                mResults != null ? String.valueOf(mResults.size()) : "0");
    }

    @Override
    public void showMap() {
        // mIsResultNearestStore is consumed here, so it applies to one map display only.
        mMapView.showResult(mResults, mLastSearchLocation, mIsResultNearestStore);
        mIsResultNearestStore = false;
        noResult = false;
    }

    @Override
    public void showListe() {
        mListView.showResult(mResults);
        noResult = false;
    }

    @Override
    public void showSuggestion() {
        if (mResultsSuggestions != null && mView != null) {
            mView.showSuggestion();
        }
    }

    @Override
    public void showSuggestions() {
        // Showing suggestions ends change-store mode, so later suggestion results are no longer
        // ignored.
        if (mIsChangestore) {
            mIsChangestore = false;
        }

        if (mResultsSuggestions != null && mView != null) {
            mView.showResultSuggestion(mResultsSuggestions);
        }
    }

    @Override
    public void cleanData() {
        // Unlike onCrossClick, this also empties and hides the view's fields and the keyboard, but
        // leaves mSearchText unchanged.
        mIsChangestore = false;
        mView.cleanAllValueAndHide();
        mResultsSuggestions = null;
        mResults = null;
        mListView.cleanData();
        mMapView.cleanData();
        mView.hideKeyBoard();
    }

    @Override
    public void setIsChangeStore(boolean b) {
        mIsChangestore = b;
    }

    @Override
    public void onListClicked() {
        mLastShowMap = false;
        mView.showListeFragment();
        TagManager.getInstance().sendVariableRecherche(
                DriveTagCommanderConfig.SCREEN_TEMPLATE_TYPE.page3.toString(),
                DriveTagCommanderConfig.SCREEN_NAME_TYPE.page2.toString(),
                mSearchText,
                DriveTagCommanderConfig.SEARCH_TYPE_ENUM.search1.toString(),
                mResults != null ? String.valueOf(mResults.size()) : "0");
    }

    @Override
    public void setCanSendRequestSuggestion(boolean canSendRequest) {
        mCanSendRequestSuggestion = canSendRequest;
    }

    @Override
    public void afterTextChangedLaunchRunnableSuggestion(String editable) {

        if (!mIsGeolocalise) {
            // Debounce: every change cancels the pending request and, when allowed, posts a new
            // one 400 ms later. For example, typing "ab" posts a request, and typing "abc" 100 ms
            // later cancels it and posts a new one.
            mHandler.removeCallbacksAndMessages(null);

            if (mCanSendRequestSuggestion) {
                // The text is read from the view, not from the argument; the argument only decides
                // the length check, and text shorter than two characters schedules nothing.
                mSearchText = mView.getValueEditTextSearch();
                if (editable.length() >= 2) {
                    mHandler.postDelayed(new RunnableSuggestion(), 400L);
                } else {
                    if (editable.length() >= 2 && DEStoreLocatorUtils.isNumeric(editable)) {
                        mHandler.postDelayed(new RunnableSuggestion(), 400L);
                    }
                }
            }
        }
    }

    @Override
    public void setValueEditTextSearchPosition() {
        // Fills the search field with the localized position label rather than an address.
        mView.setValueEditTextSearch(mContext.getResources().getString(R.string.sl_text_position));
    }

    @Override
    public void onCrossClick() {
        mIsChangestore = false;
        mResults = null;
        mResultsSuggestions = null;
        mListView.cleanData();
        mMapView.cleanData();
        setmSearchText("");
    }

    public void setmSearchText(String mSearchText) {
        this.mSearchText = mSearchText;
    }

    @Override
    public void clearViewPager() {
        mListView.cleanData();
        mMapView.cleanData();
    }

    public void setmResults(List<SLStore> mResults) {
        this.mResults = mResults;
    }

    public List<SLStore> getResults() {
        return mResults;
    }

    public void setView(IDEStoreLocatorView iDEStoreLocatorView) {
        this.mView = iDEStoreLocatorView;
    }

    public void setIsGeolocalise(boolean b) {
        mIsGeolocalise = b;
    }

    @Override
    public void searchStoreByLocationMap(String searchText, String postal_code) {

        // Geocoding runs only when the city or the postal code is non-empty; the city text gets "
        // France" appended and the task is handed the manager.
        if (!TextUtils.isEmpty(searchText) || !TextUtils.isEmpty(postal_code)) {
            mView.showProgress();
            new GetCoordinatesFromAddressTask(mStoreLocatoreManager)
                    .execute(searchText + " France", postal_code);
        }
        // These steps run even when both inputs are empty. The pager is cleared and mSearchLaunch
        // is set, which blocks suggestions until a search event resets it. For ("", "75001"),
        // mSearchText becomes "75001".
        mIsResultNearestStore = false;
        clearViewPager();
        mSearchLaunch = true;
        setmSearchText(TextUtils.isEmpty(searchText) ? postal_code : searchText);
    }

    @Override
    public void searchStoreByCodePostal(String postalCode) {
        mView.showProgress();
        mStoreLocatoreManager.searchStoreByCodePostal(postalCode);
    }

    @Override
    public void searchStoreByGps(Location location) {
        mView.showProgress();
        mStoreLocatoreManager.searchStoreByGPS(location);
    }

    @Override
    public void searchStoreComplex(String storeId) {
        mView.showProgress();
        mStoreLocatoreManager.searchStoreComplex(storeId);
    }

    @Override
    public void searchStoreSuggestion(String searchText) {
        mView.showProgress();
        mStoreLocatoreManager.searchStoreSuggestions(searchText, "20");
    }

    @Override
    public void getStoreDetail(String storeRef) {
        mView.showProgress();
        mStoreLocatoreManager.searchStoreDetail(storeRef);
    }

    @Override
    public void fetchLocalisation() {
        mView.showProgress();
        // With a connected client and a known location, the city is resolved in the background and
        // comes back as a DEPreHomEvent, where mAddressOutput is set again.
        if (mGoogleApiClient.isConnected() && mLastLocation != null) {
            startFetchCityTask();
            mAddressOutput = "";
        } else {
            // If the user has deactivated location in his/her settings screen, show an alert.
            final LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
            Boolean isGPSEnabled = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            Boolean isNetworkEnabled = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            // When both providers are off, the user gets the location-services alert. Otherwise
            // the client reconnects so that onConnected can fetch a location, and the user is
            // asked to wait if none is known yet.
            if (!isGPSEnabled && !isNetworkEnabled) {
                mView.buildAlertMessageNoLocationService();
            } else {
                mGoogleApiClient.reconnect();
                if (mLastLocation == null) {
                    mView.showError(mContext.getString(R.string.prehome_localisation_service_wait_for_init));
                    mView.hideProgress();
                }
            }
        }
    }

    /**
     * Starts the task that resolves the city of the last known location.
     */
    public void startFetchCityTask() {
        new DEFetchCityTask(mLastLocation, mContext).execute();
    }

    /**
     * Removing the sticky copy stops a later registration from replaying this event. On success
     * the first argument is the city, and a non-empty city starts a location search with no postal
     * code.
     */
    public void onEventMainThread(final DEPreHomEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        if (mView != null) {
            if (event.getType().equals(DEPreHomEvent.Type.deFetchCitySuccessed)) {
                if (event.getArguments() != null && event.getArguments().length > 0) {
                    mAddressOutput = event.getArguments()[0];
                    if (!TextUtils.isEmpty(mAddressOutput)) {
                        setValueEditTextSearchPosition();
                        searchStoreByLocationMap(mAddressOutput, null);
                    }
                }
            } else if (event.getType().equals(DEPreHomEvent.Type.deFetchCityFailed)) {
                mView.showError(event.getException().getLocalizedTitle(mContext));
            }

            mView.hideProgress();
        }
    }

    /**
     * Argument positions depend on the type: mfGoToSlot carries [store ref], mfSearchStoreDetail
     * carries [city, postal code], and mfGoToLinkedStore carries [linked stores, format, name].
     * The city is cleaned by DEStoreLocatorUtils before the search.
     */
    public void onEventMainThread(final DEStoreLocatorSuggestionEvent event) {
        mView.showProgress();
        EventBus.getDefault().removeStickyEvent(event);
        if (mView != null) {
            if (event.getType().equals(DEStoreLocatorSuggestionEvent.Type.mfGoToSlot)) {
                String storeRef = (String) event.getArguments()[0];
                getStoreDetail(storeRef);
            } else if (event.getType().equals(DEStoreLocatorSuggestionEvent.Type.mfSearchStoreDetail)) {
                String storeCity = (String) event.getArguments()[0];
                String postal_code = (String) event.getArguments()[1];
                searchStoreByLocationMap(DEStoreLocatorUtils.cleantCityBeforeGPSSearch(storeCity), postal_code);
            } else if (event.getType().equals(DEStoreLocatorSuggestionEvent.Type.mfGoToLinkedStore)) {
                ArrayList<SLLinkedStorePojo> linkedStore = (ArrayList<SLLinkedStorePojo>) event.getArguments()[0];
                String firstStoreFormat = (String) event.getArguments()[1];
                String firstStoreName = (String) event.getArguments()[2];
                mView.goToLinkedStoreView(linkedStore, firstStoreFormat, firstStoreName);
            }
            mView.hideProgress();
        }
    }

    /**
     * Central handler for the manager's results. Every event, handled or not, ends with the
     * progress hidden and a tracking call carrying the size of the event's list.
     */
    public void onEventMainThread(final StorelocatorEvent event) {

        EventBus.getDefault().removeStickyEvent(event);

        if (mView != null) {

            // Suggestion results count only while no full search is running and change-store mode
            // is off, and suggestion failures only while no search is running.
            if (event.getType().equals(StorelocatorEvent.Type.mfStoreSuggestionSuccessed) && !mSearchLaunch && !mIsChangestore) {
                processingEventSuggestionSuccess(event);

            } else if (event.getType().equals(StorelocatorEvent.Type.mfStoreSuggestionFailed) && !mSearchLaunch) {
                processingEventFailed(event);

            } else if (event.getType().equals(StorelocatorEvent.Type.mfGpsSearchSuccessed)) {
                mMapView.setAlreadyInitialize();
                processingGpsSearchSuccess(event);

            } else if (event.getType().equals(StorelocatorEvent.Type.mfGpsSearchFailed)) {
                processingEventFailed(event);
                // Resetting mSearchLaunch after a GPS failure lets suggestions work again.
                mSearchLaunch = false;

            } else if (event.getType().equals(StorelocatorEvent.Type.mfSearchSuccessed)) {
                mMapView.setAlreadyInitialize();
                processingSearchSucess(event);

            } else if (event.getType().equals(StorelocatorEvent.Type.mfSearchFailed)) {
                // A plain search failure hides the result views and shows the exception's alert,
                // then re-enables suggestions.
                mView.hideViewAfterNoResult();
                mView.builAlertMessageException(event.getException());
                mSearchLaunch = false;
                mView.hideProgress();

            } else if (event.getType().equals(StorelocatorEvent.Type.mfDetailStoreSuccessed)) {
                processingDetailStoreSuccess(event);
            } else if (event.getType().equals(StorelocatorEvent.Type.mfDetailStoreError)) {
                // A failed store detail lookup is only logged; the user sees nothing beyond the
                // hidden progress.
                LogUtils.log(LogUtils.Type.d, TAG, "Pas de résultats store details ");

            } else if (event.getType().equals(StorelocatorEvent.Type.mfNoConnection)) {
                LogUtils.log(LogUtils.Type.e, TAG, "Pas de connexion internet");
                mView.showError(mContext.getResources().getString(R.string.sl_text_error_connection));
                mView.hideProgress();
            }
            mView.hideProgress();

            TagManager.getInstance().sendVariableRecherche(
                    DriveTagCommanderConfig.SCREEN_TEMPLATE_TYPE.page3.toString(),
                    DriveTagCommanderConfig.SCREEN_NAME_TYPE.page2.toString(),
                    mSearchText,
                    DriveTagCommanderConfig.SEARCH_TYPE_ENUM.search1.toString(),
                    event.getListObject() != null ? String.valueOf(event.getListObject().size()) : "0");
        }
    }

    public String getmSearchText() {
        return mSearchText;
    }

    /**
     * Builds a GoogleApiClient. Uses the {@code #addApi} method to request the
     * LocationServices API.
     */
    protected synchronized void buildGoogleApiClient() {
        // Registers this presenter for both connection callbacks; the client does not connect
        // until connect() is called in onCreate or onStart.
        mGoogleApiClient = new GoogleApiClient.Builder(mContext)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        // Gets the best and most recent location currently available, which may be null
        // in rare cases when a location is not available.
        mLastLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
        // When a location exists but no geocoder backend is present on the device, the user is
        // warned.
        if (mLastLocation != null && !Geocoder.isPresent()) {
            mView.showError(mContext.getString(R.string.prehome_no_geocoder_available_error_title));
        }
    }

    @Override
    public void onConnectionSuspended(int cause) {
        // The connection to Google Play services was lost for some reason. We call connect() to
        // attempt to re-establish the connection.
        LogUtils.log(LogUtils.Type.i, TAG, "Connection suspended");
        // Asks for a new connection at once; onConnected will refresh mLastLocation when it
        // succeeds.
        mGoogleApiClient.connect();
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        // Refer to the javadoc for ConnectionResult to see what error codes might
        // be returned in onConnectionFailed.
        LogUtils.log(LogUtils.Type.e, TAG, "Connection failed: ConnectionResult.getErrorCode() = " + result.getErrorCode());
    }

    /**
     * Runs on the main thread through mHandler. It clears mCanSendRequestSuggestion so that
     * further typing schedules nothing until the view re-enables it, and it sends mSearchText as
     * it stands when the runnable runs.
     */
    class RunnableSuggestion implements Runnable {
        @Override
        public void run() {
            mCanSendRequestSuggestion = false;
            if (mSearchText != null) {
                setmSearchText(mSearchText);
                searchStoreSuggestion(mSearchText);
            } else {
                mView.hideProgress();
            }
        }
    }

    ////////////////////
    // Processing event from StoreLocator module
    ////////////////////

    private void processingDetailStoreSuccess(StorelocatorEvent event) {
        SLStore mStoreResult = event.getDocumentDetail();
        mView.onStoreClickedGoToHomeView(mStoreResult);
    }

    /**
     * Panel choice: a geolocated search goes to the map and ends geolocation mode, and otherwise
     * the panel last chosen wins. For example, in list mode an empty list shows the no-result
     * alert, while three stores open the list tab and fill it.
     */
    private void processingSearchSucess(StorelocatorEvent event) {
        mResults = event.getListObject();

        mView.showProgress();
        mView.showViewPager();

        if (mIsGeolocalise) {
            mSearchLaunch = false;
            if (mMapView != null) {
                mView.showMapFragment(false);
                showMap();
                mIsGeolocalise = false;
            }
        } else if (mLastShowMap) {
            mSearchLaunch = false;
            if (mMapView != null) {
                mView.showMapFragment(false);
                showMap();
            }
        } else {
            if (mResults != null && mResults.size() <= 0) {
                processingErrorMessage();
            } else {
                mSearchLaunch = false;
                onListClicked();
                showListe();
            }
        }

        mView.hideProgress();
    }

    /**
     * Clears the search location so that no stale location is passed to the map, and resets
     * mSearchLaunch so suggestions resume.
     */
    private void processingErrorMessage() {
        mLastSearchLocation = null;
        mView.hideViewAfterNoResult();
        mView.builAlertMessage(mContext.getResources().getString(R.string.sl_text_aucun_resultat));
        mSearchLaunch = false;
        mView.hideProgress();
    }

    /**
     * GPS results are shown on the same panel rules as processingSearchSucess, but the suggestion
     * panel is hidden first and the search location is kept for the map.
     */
    private void processingGpsSearchSuccess(StorelocatorEvent event) {
        mView.showViewPager();
        mView.showProgress();
        mView.hideSuggestion();
        mResults = event.getListObject();
        mLastSearchLocation = event.getSearchLocation();
        if (mResults != null && mResults.size() > 0) {
            mSearchLaunch = false;
            if (mIsGeolocalise) {
                if (mMapView != null) {
                    mView.showMapFragment(false);
                    showMap();
                    mIsGeolocalise = false;
                }
            } else if (mLastShowMap) {
                if (mMapView != null) {
                    mView.showMapFragment(false);
                    showMap();

                }
            } else {
                onListClicked();
                showListe();
            }
            mView.hideProgress();
        } else {
            // Fallback chain when nothing is found. The first step is a single nearest-store GPS
            // search, guarded by noResult. Next comes a postal code search if mSearchText is
            // numeric, and otherwise a complex search with the text. For example, a second empty
            // result for "75001" searches by postal code, while for "Lyon" it runs a complex
            // search.
            mView.showProgress();
            if (mLastSearchLocation != null && !noResult) {
                noResult = true;
                mStoreLocatoreManager.searchNearestStoreByGPS(mLastSearchLocation);
                mIsResultNearestStore = true;
            } else if (!TextUtils.isEmpty(mSearchText) && DEStoreLocatorUtils.isNumeric(mSearchText)) {
                searchStoreByCodePostal(mSearchText);
            } else {
                searchStoreComplex(mSearchText);
            }
        }
    }

    private void processingEventFailed(StorelocatorEvent event) {
        mView.hideViewAfterNoResult();
        mView.builAlertMessageException(event.getException());
        mView.hideProgress();
    }

    private void processingEventSuggestionSuccess(StorelocatorEvent event) {
        mView.showSuggestion();
        mResultsSuggestions = setUpSuggesstionAdapter(event.getListObject());
    }

    /**
     * Example: with five results, key 0 holds a subList view of the first two and key 1 holds the
     * filtered list. One result puts that store under key 0. A null or empty list shows and
     * returns an empty map. The view is refreshed after each step, so showResultSuggestion can be
     * called three times.
     */
    private HashMap<Integer, List<SLStore>> setUpSuggesstionAdapter(List<SLStore> listOjb) {
        HashMap<Integer, List<SLStore>> suggestionMap = new HashMap<>();
        if (listOjb != null && listOjb.size() > 0) {
            int i = (listOjb.size() == 1) ? 1 : 2;
            suggestionMap.put(0, listOjb.subList(0, i));
            mView.showResultSuggestion(suggestionMap);
            suggestionMap.put(1, DEStoreLocatorUtils.removeStoreNoContainsSearchText(DEStoreLocatorUtils.removeDuplicatesStoreCity(listOjb), mSearchText));
            mView.showResultSuggestion(suggestionMap);
        }
        mView.showResultSuggestion(suggestionMap);
        return suggestionMap;
    }


    @SuppressWarnings("unused")
    public void onEventMainThread(final MFStoreEvent event) {
        // Handles events from the result views: either a store was chosen or a linked-store list
        // should open.
        EventBus.getDefault().removeStickyEvent(event);
        if (event.getType().equals(MFStoreEvent.Type.mfStoreSelected)) {
            SLStore mStore = event.getmStore();
            // initStore runs before goToHome, so the store is saved and the old state cleared by
            // the time navigation starts.
            initStore(mStore);
            mView.goToHome();
        } else if (event.getType().equals(MFStoreEvent.Type.mfGoToLinkedStore)) {
            ArrayList<SLLinkedStorePojo> linkedStore = (ArrayList<SLLinkedStorePojo>) event.getArguments()[0];
            String firstStoreFormat = (String) event.getArguments()[1];
            String firstStoreName = (String) event.getArguments()[2];
            mView.goToLinkedStoreView(linkedStore, firstStoreFormat, firstStoreName);
        }
    }

    private void initStore(SLStore mStore) {
        if (mStore != null) {

            // Cleanup runs only when a store was already saved and its ref differs from the chosen
            // one. For example, saved "A" and chosen "B" triggers cleanup, while an empty saved
            // ref or the same ref skips it. Any non-null store is then pushed to the device
            // profile and saved; a null store changes nothing.
            if (!TextUtils.isEmpty(mStoreLocatoreManager.getStore().getRef()) &&
                    !mStoreLocatoreManager.getStore().getRef().equals(mStore.getRef())) {
                // store changed: clear caches and release the booked slot
                cleanUserCatalogCache();

                SlotItem slot = MFSlotManager.getInstance().getSlot();
                if (slot != null && slot.isBooked()) {
                    // A booked slot is released with the current basket ref and the access token
                    // before the local slot state is cleaned.
                    MFSlotManager.getInstance().unBookSlot(MFCartManager.getInstance().getCurrentBasket().getRef(), slot,
                            mConnectionManager.getAccessToken());
                }
                MFSlotManager.getInstance().cleanSlot();
            }

            // update profile bundle
            A4S.get(mContext).updateDeviceInfo(PushNotifUtils.getUserProfileStoreBundle(mStore.getRef(), mStore.getServices(), mStore.getFormat()));
            mStoreLocatoreManager.saveStore(mStore);
        }
    }

    private void cleanUserCatalogCache() {

        // Clears the basket, the product cache and the catalog, and also resets the basket
        // presenter's static state through cleanMaxItems.
        MFBasketSDK.getBasketAPI().cleanBasket(mContext, "basket");
        MFProductManager.getInstance().clearCache();
        // The catalog manager is reached only once its SDK has started; otherwise there is no
        // catalog to clean.
        if (MFCatalogSDK.hasStarted()) {
            MFCatalogSDK.getCatalogManager().cleanCatalog();
        }

        // Clean the basket presenter caches
        DEBasketPresenter.cleanMaxItems();

    }
}
