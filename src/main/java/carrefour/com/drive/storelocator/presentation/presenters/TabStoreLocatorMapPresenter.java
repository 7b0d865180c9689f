/*
 * Presenter for the store locator map tab: it turns the view's searches (typed text, postal code,
 * GPS position, suggestions) into StoreLocatorManager and MFSlotManager requests and handles their
 * answers, which come back asynchronously as EventBus events in the onEventMainThread handlers.
 * Text searches are debounced through a Handler, and a GoogleApiClient supplies the last known
 * device position for geolocated searches. Flags such as mSearchLaunch, isChangeStore,
 * isInitGpsSearch and noResult are shared between the request methods and the event handlers to
 * decide which answers are shown and which fallback search runs next. The host must call onCreate
 * before the search methods, and must pair onResume/onPause so events are received only while
 * visible.
 */
package carrefour.com.drive.storelocator.presentation.presenters;

import android.content.Context;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import carrefour.com.drive.R;
import carrefour.com.drive.basket.presentation.presenters.DEBasketPresenter;
import carrefour.com.drive.configurations.DriveAppConfig;
import carrefour.com.drive.preHome.model.events.DEPreHomEvent;
import carrefour.com.drive.preHome.utils.DEFetchCityTask;
import carrefour.com.drive.storelocator.presentation.interfaces.ITabDEStoreLocatorMapPresenter;
import carrefour.com.drive.storelocator.presentation.interfaces.ITabDEStoreLocatorMapView;
import carrefour.com.drive.storelocator.ui.events.DEStoreLocatorSuggestionEvent;
import carrefour.com.drive.storelocator.ui.events.MFStoreEvent;
import carrefour.com.drive.storelocator.ui.events.TabStoreLocatorListeEvent;
import carrefour.com.drive.storelocator.utils.DEStoreLocatorUtils;
import carrefour.com.drive.tagCommander.DriveTagCommanderConfig;
import carrefour.com.drive.tagCommander.TagManager;
import carrefour.com.drive.utils.GetCoordinatesFromAddressTask;
import carrefour.com.drive.utils.PushNotifUtils;
import carrefour.module.mfproduct.domain.manager.MFProductManager;
import carrefour.module_storelocator.domain.managers.StoreLocatorManager;
import carrefour.module_storelocator.model.dao.SLStore;
import carrefour.module_storelocator.model.event.StorelocatorEvent;
import carrefour.module_storelocator.model.pojo.suggest.SLLinkedStorePojo;
import carrefour.slot_module_model.domain.managers.MFSlotManager;
import carrefour.slot_module_model.model.event.MFSlotEvent;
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

public class TabStoreLocatorMapPresenter implements ITabDEStoreLocatorMapPresenter, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    //Variable Pour le module De prehome
    private static final String TAG = TabStoreLocatorMapPresenter.class.getSimpleName();
    /**
     * City or address text found for the device position by the fetch-city task; load() searches
     * it when geolocated, and fetchLocalisation() clears it before a new lookup.
     */
    protected String mAddressOutput;
    /**
     * Last known device position read in onConnected; null until the location client connects and
     * has a fix.
     */
    private Location mLastLocation;
    private GoogleApiClient mGoogleApiClient;

    private Context mContext;
    private ITabDEStoreLocatorMapView mView;
    private StoreLocatorManager mStoreLocatoreManager;

    private String mSearchText;

    //Variable utilisée lors la derniére reqeute de recherche des magasis
    private Location mLastSearchLocation;
    private List<SLStore> mResults;
    /**
     * Suggestions keyed 0 (first one or two stores) and 1 (stores with distinct, matching cities),
     * rebuilt on each suggestion answer and cleared by onCrossClick.
     */
    private HashMap<Integer, List<SLStore>> mResultsSuggestions;
    /**
     * When true, typed text does not start suggestion requests; reset by any StorelocatorEvent and
     * by onCrossClick.
     */
    private boolean isChangeStore;
    private boolean isGeolocalise;
    /**
     * Also blocks suggestion requests while set; restored from the bundle and reset by any
     * StorelocatorEvent.
     */
    private boolean isInitGpsSearch;
    /**
     * Set once the nearest-store fallback has been sent, so an empty GPS answer triggers that
     * fallback only once before switching to a text search.
     */
    private boolean noResult = false;
    private Handler mHandler;
    /**
     * True from searchStoreByLocationMap until a result or failure arrives; while true, suggestion
     * answers are ignored so they cannot replace the search result.
     */
    private boolean mSearchLaunch = false;
    /**
     * Tells the view that the list comes from the nearest-store fallback rather than the normal
     * search.
     */
    private boolean mIsResultNearestStore = false;
    /**
     * Cleared when a debounced suggestion request fires, so later keystrokes send nothing until
     * the view calls setCanSendRequestSuggestion(true).
     */
    private boolean mCanSendRequestSuggestion = true;

    private String storeRef = "";
    private String storeCity = "";
    private String mStorePostalCode = "";
    /**
     * Search radius used by getZoomLevel; zero or negative keeps the default zoom.
     */
    private double mRadius = 0.0;

    private static final float DEFAULT_RATIO = 500f;

    public TabStoreLocatorMapPresenter(Context mContext, ITabDEStoreLocatorMapView mStoreLocatoreView) {
        this.mContext = mContext;
        this.mView = mStoreLocatoreView;
        // The manager publishes its results on the default EventBus, which is why this presenter
        // must be registered there to get them.
        this.mStoreLocatoreManager = new StoreLocatorManager(this.mContext, EventBus.getDefault(), DriveAppConfig.getStoreLocatorHostName(), "99", DriveAppConfig.getAppUserAgent());

        // The slot singleton is initialised on the same bus, so slot results arrive in the
        // MFSlotEvent handler below.
        MFSlotManager.getInstance().init(this.mContext, DriveAppConfig.getFoodEcoSlotHostName(), "slot_sharedprefs", EventBus.getDefault(), DriveAppConfig.getAppUserAgent());
    }

    @Override
    public void onResume() {
        // Register the event bus
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onResumeFragment() {
        if (mView != null) {
            mView.load();
        }
    }

    @Override
    public void onPause() {

        // UnRegister the event bus
        EventBus.getDefault().unregister(this);


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Restored flags and texts must be in place before load() runs a search from them.
        updateValuesFromBundle(savedInstanceState);

        // Handler bound to the current thread's looper, used to debounce suggestion requests; it
        // must exist before afterTextChangedLaunchRunnableSuggestion is called.
        mHandler = new Handler();


        mLastLocation = null;
        // The client reports back through onConnected, onConnectionSuspended and
        // onConnectionFailed on this object.
        buildGoogleApiClient();
        if (mGoogleApiClient != null) {
            mGoogleApiClient.connect();
        }
    }

    @Override
    public void onStop() {
        // Disconnecting the client invalidates it.
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            mGoogleApiClient.disconnect();
        }
    }

    @Override
    public void getStoreNextSLot(String storeRef, String serviceType) {
        mView.showProgress();
        // The answer arrives as an MFSlotEvent and is shown by the slot handler.
        MFSlotManager.getInstance().getNextSlotByStore(storeRef, serviceType);
    }

    @Override
    public void searchStoreByLocationMap(String address, String postal_code) {
        mView.showProgress();
        mSearchLaunch = true;
        mIsResultNearestStore = false;
        if (!TextUtils.isEmpty(address)) {
            // The address is geocoded with " France" appended, together with the optional postal
            // code; the store list arrives later as a StorelocatorEvent.
            new GetCoordinatesFromAddressTask(mStoreLocatoreManager).execute(address + " France", postal_code);
        }
    }

    @Override
    public void searchStoreByCodePostal(String address) {
        mView.showProgress();
        mStoreLocatoreManager.searchStoreByCodePostal(address);
    }

    @Override
    public void searchStoreByGps(Location location) {
        mView.showProgress();
        mStoreLocatoreManager.searchStoreByGPS(location);
    }

    @Override
    public void searchStoreComplex(String requete) {
        mView.showProgress();
        mStoreLocatoreManager.searchStoreComplex(requete);
    }

    @Override
    public void searchStoreSuggestion(String text) {
        mView.showProgress();
        // Requests up to "20" suggestions for the text; the answer is handled only while no full
        // search is in progress.
        mStoreLocatoreManager.searchStoreSuggestions(text, "20");
    }

    @Override
    public void setCanSendRequestSuggestion(boolean canSendRequestSuggestion) {
        this.mCanSendRequestSuggestion = canSendRequestSuggestion;
    }

    @Override
    public void afterTextChangedLaunchRunnableSuggestion(String s) {

        // Cancels any pending suggestion runnable, so only the text typed last is sent: typing
        // "pa" then "par" within 400 ms sends one request for "par".
        mHandler.removeCallbacksAndMessages(null);
        if (mCanSendRequestSuggestion && !isChangeStore && !isInitGpsSearch) {
            // The text is read from the view now, and RunnableSuggestion sends whatever
            // mSearchText holds when it runs.
            mSearchText = mView.getValueEditTextSearch();
            // Texts shorter than two characters start no request.
            if (s.length() >= 2) {
                mHandler.postDelayed(new RunnableSuggestion(), 400);
            } else if (s.length() >= 2 && DEStoreLocatorUtils.isNumeric(s)) {
                mHandler.postDelayed(new RunnableSuggestion(), 400);
            }
        }


    }

    @Override
    public void getStoreDetail(String storeRef) {
        mView.showProgress();
        mStoreLocatoreManager.searchStoreDetail(storeRef);
    }

    @Override
    public void load() {
        // In geolocated mode the search box shows the position label and the address found for the
        // device, or the saved city when none was found yet, is searched.
        if (isGeolocalise) {
            mView.setValueEditTextSearch(mContext.getResources().getString(R.string.sl_text_position));
            if (TextUtils.isEmpty(mAddressOutput)) {
                searchStoreByLocationMap(storeCity, null);
            } else {
                searchStoreByLocationMap(mAddressOutput, null);
            }
        } else {
            // A restored city takes priority over the restored search text and is then set to
            // null, so it is used for only one load.
            if (!TextUtils.isEmpty(storeCity)) {
                mSearchText = storeCity;
                storeCity = null;
            }
            if (!TextUtils.isEmpty(mSearchText)) {
                mView.setValueEditTextSearch(mSearchText.toLowerCase());
                setmSearchText(mSearchText);
                // The restored postal code is sent with the first search and then set to null so
                // later loads search by text alone.
                searchStoreByLocationMap(mSearchText, mStorePostalCode);
                mStorePostalCode = null;
            }
        }
    }

    @Override
    public void onCrossClick() {
        // Clears the typed search and its cached results so the next text change can request
        // suggestions again.
        isChangeStore = false;
        mView.cleanAllValueAndHide();
        mResults = null;
        mResultsSuggestions = null;
        mView.showKeyBoard();
    }

    @Override
    public void setIsGeolocalise(boolean isGeolocalise) {
        this.isGeolocalise = isGeolocalise;
    }

    @Override
    public void fetchLocalisation() {

        mView.showProgress();

        // With a connected client and a known position the city is looked up in the background;
        // its result comes back as a DEPreHomEvent, which hides the progress.
        if (mGoogleApiClient.isConnected() && mLastLocation != null) {
            startFetchCityTask();
            mAddressOutput = "";
        } else {
            LocationManager lm = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
            boolean gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            // No enabled GPS or network provider: the user is asked to enable location services.
            if (!gps_enabled && !network_enabled) {
                // notify user
                mView.buildAlertMessageNoLocationService();
            } else {
                // Reconnecting lets onConnected read a fresh last location; until then the user is
                // told to wait.
                mGoogleApiClient.reconnect();
                if (mLastLocation == null) {
                    mView.showError(mContext.getString(R.string.prehome_localisation_service_wait_for_init));
                }
            }
            //Activate progress to false after getting the result
            mView.hideProgress();
        }
    }

    public Location getmLastLocation() {
        return mLastLocation;
    }

    /**
     * Starts the DEFetchCityTask to fetch the city name.
     */
    public void startFetchCityTask() {
        // Uses mLastLocation as it is now; callers check it is not null first.
        new DEFetchCityTask(mLastLocation, mContext).execute();
    }

    /**
     * Updates fields based on data stored in the bundle.
     *
     * @param savedInstanceState The activity state saved in the Bundle.
     */
    public void updateValuesFromBundle(Bundle savedInstanceState) {
        // A null bundle leaves every field at its current value.
        if (savedInstanceState != null) {

            isGeolocalise = savedInstanceState.getBoolean("isGeolocalise", false);
            isInitGpsSearch = savedInstanceState.getBoolean("isInitGpsSearch", false);
            isChangeStore = savedInstanceState.getBoolean("ChangeStore", false);

            if (savedInstanceState.containsKey("mStoreRef")) {
                storeRef = savedInstanceState.getString("mStoreRef");
            }
            if (savedInstanceState.containsKey("storeCity")) {
                storeCity = savedInstanceState.getString("storeCity");
            }

            if (savedInstanceState.containsKey("storePostalCode")) {
                mStorePostalCode = savedInstanceState.getString("storePostalCode");
            }

            if (savedInstanceState.containsKey("searchText")) {
                mSearchText = savedInstanceState.getString("searchText");
            } else {
                // Without a saved search text, the current text of the search field is used, so
                // mView must already be set.
                mSearchText = mView.getValueEditTextSearch();
            }

        }
    }

    /**
     * Builds a GoogleApiClient. Uses the {@code #addApi} method to request the LocationServices API.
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
        // The fused provider may return null when no fix is cached; mLastLocation then stays null
        // and fetchLocalisation shows the wait message.
        mLastLocation = LocationServices.FusedLocationApi.getLastLocation(
                mGoogleApiClient);

        if (mLastLocation != null) {
            // A position is known but the platform has no Geocoder backend to turn it into an
            // address, so the user is warned.
            if (!Geocoder.isPresent()) {
                mView.showError(mContext.getString(R.string.prehome_no_geocoder_available_error_title));
            }
        }
    }

    @Override
    public void onConnectionSuspended(int cause) {
        LogUtils.log(LogUtils.Type.i, TAG, "Connection suspended");
        // Reconnects immediately after a suspension so location lookups can resume.
        mGoogleApiClient.connect();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        LogUtils.log(LogUtils.Type.e, TAG, "Connection failed: ConnectionResult.getErrorCode() = " + connectionResult.getErrorCode());
    }

    public void setmSearchText(String mText) {
        this.mSearchText = mText;
    }

    /*
         * CallBack
         */

    @SuppressWarnings("unused")
    public void onEventMainThread(DEPreHomEvent mEvent) {
        // Each handler removes the sticky event it receives so it is not delivered again on the
        // next register.
        EventBus.getDefault().removeStickyEvent(mEvent);
        if (mView != null) {

            // The first argument is the address found for the device; it is shown with the current
            // store list.
            if (mEvent.getType().equals(DEPreHomEvent.Type.deFetchCitySuccessed)) {
                if (mEvent.getArguments() != null && mEvent.getArguments().length > 0) {
                    // when there is no error, we get the system result, which is the location
                    mAddressOutput = mEvent.getArguments()[0];
                    mView.setValueEditTextSearch(mContext.getResources().getString(R.string.sl_text_position));
                    mView.showResultGeolocalisation(mAddressOutput, mResults);
                }
            } else if (mEvent.getType().equals(DEPreHomEvent.Type.deFetchCityFailed)) {
                // A failed city lookup shows the error's localized title from the exception
                // carried by the event.
                mView.showError(mEvent.getException().getLocalizedTitle(mContext));
            }

            //Desactivate progress after getting the result
            mView.hideProgress();
        }
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(StorelocatorEvent mEvent) {
        EventBus.getDefault().removeStickyEvent(mEvent);
        if (mView != null) {
            // Any store locator answer ends a store change and the initial GPS search, which lets
            // typed text send suggestions again.
            isChangeStore = false;
            isInitGpsSearch = false;
            if (mEvent.getType().equals(StorelocatorEvent.Type.mfGpsSearchSuccessed)
                    ) {
                mView.setAlreadyInitialize();
                processingGpsSearchSuccess(mEvent);

            } else if (mEvent.getType().equals(StorelocatorEvent.Type.mfGpsSearchFailed)) {
                processingEventFailed(mEvent);
                // Failure ends the running search, so suggestion answers are shown again.
                mSearchLaunch = false;
                // recherche complexe + géolocalisation
            } else if (mEvent.getType().equals(StorelocatorEvent.Type.mfSearchSuccessed)) {
                mView.setAlreadyInitialize();
                processingSearchSucess(mEvent);

            } else if (mEvent.getType().equals(StorelocatorEvent.Type.mfSearchFailed)) {
                processingEventFailed(mEvent);
                mSearchLaunch = false;

            } else if (mEvent.getType().equals(StorelocatorEvent.Type.mfNoConnection)) {
                LogUtils.log(LogUtils.Type.e, TAG, "Pas de connexion internet");
                mView.showError(mContext.getResources().getString(R.string.sl_text_error_connection));
                mView.hideProgress();
            } else if (mEvent.getType().equals(StorelocatorEvent.Type.mfStoreSuggestionSuccessed) && !mSearchLaunch) {
                processingEventSuggestionSuccess(mEvent);
            } else if (mEvent.getType().equals(StorelocatorEvent.Type.mfStoreSuggestionFailed) && !mSearchLaunch) {
                processingEventFailed(mEvent);
            } else if (mEvent.getType().equals(StorelocatorEvent.Type.mfDetailStoreSuccessed)) {
                processingDetailStoreSuccess(mEvent);
            } else if (mEvent.getType().equals(StorelocatorEvent.Type.mfDetailStoreError)) {
                LogUtils.log(LogUtils.Type.d, TAG, "Pas de résultats store details ");
            }
            mView.hideProgress();

            // Code Tag commander
            TagManager.getInstance().sendVariableRecherche(DriveTagCommanderConfig.SCREEN_TEMPLATE_TYPE.page6.toString()
                    , DriveTagCommanderConfig.SCREEN_NAME_TYPE.page5.toString()
                    , mSearchText
                    , DriveTagCommanderConfig.SEARCH_TYPE_ENUM.search1.toString()
                    , mEvent.getListObject() != null ? String.valueOf(mEvent.getListObject().size()) : "0");
        }
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(DEStoreLocatorSuggestionEvent mEvent) {
        mView.showProgress();
        EventBus.getDefault().removeStickyEvent(mEvent);
        if (mView != null) {
            // Argument 0 is the store reference; its details are fetched and then shown through
            // the detail-success branch.
            if (mEvent.getType().equals(DEStoreLocatorSuggestionEvent.Type.mfGoToSlot)) {
                String name = (String) mEvent.getArguments()[0];
                getStoreDetail(name);
            } else if (mEvent.getType().equals(DEStoreLocatorSuggestionEvent.Type.mfSearchStoreDetail)) {
                // Arguments 0 and 1 are the city and postal code of the chosen suggestion,
                // searched like a typed address.
                String city = (String) mEvent.getArguments()[0];
                String postal_code = (String) mEvent.getArguments()[1];
                searchStoreByLocationMap(city, postal_code);
            } else if (mEvent.getType().equals(DEStoreLocatorSuggestionEvent.Type.mfGoToLinkedStore)) {
                // Arguments are the linked store list, then two strings passed on to the
                // linked-store view.
                ArrayList<SLLinkedStorePojo> linkedStore = (ArrayList<SLLinkedStorePojo>) mEvent.getArguments()[0];
                mView.goToLinkedStoreView(linkedStore, (String) mEvent.getArguments()[1], (String) mEvent.getArguments()[2]);
            }
            mView.hideProgress();
        }
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(TabStoreLocatorListeEvent mEvent) {
        EventBus.getDefault().removeStickyEvent(mEvent);
        if (mView != null) {
            // Argument 0 is the distance text; the store's next slot is requested while its detail
            // is shown, and the slot arrives as an MFSlotEvent.
            if (mEvent.getType().equals(TabStoreLocatorListeEvent.Type.goToMoreDetail)) {
                String distance = mEvent.getArguments()[0];
                getStoreNextSLot(mEvent.getmStore().getRef(), mEvent.getmStore().getServices());
                mView.showDetailStore(mEvent.getmStore(), distance);
            }
            mView.hideProgressDetail();
            mView.hideProgress();

            //TagManager
            TagManager.getInstance().sendVariablesMagasin(DriveTagCommanderConfig.SCREEN_TEMPLATE_TYPE.page5.toString(),
                    mEvent.getmStore().getName(), mEvent.getmStore());
        }
    }


    @SuppressWarnings("unused")
    public void onEventMainThread(MFSlotEvent mfSlotEvent) {
        EventBus.getDefault().removeStickyEvent(mfSlotEvent);

        if (mfSlotEvent.getType().equals(MFSlotEvent.Type.mfFetchSlotByStoreRefSuccessed)) {
            // Only the last slot of the result is shown in the store detail.
            SlotItem mSlot = mfSlotEvent.getLastSlot();
            mView.showSlotResult(mSlot);
            mView.hideProgressDetail();

        } else if (mfSlotEvent.getType().equals(MFSlotEvent.Type.mfFetchSlotByStoreRefFailed)) {
            LogUtils.log(LogUtils.Type.e, TAG, "erreur lors de la récupération des slots");
            processingEventFailed(mfSlotEvent);
            mView.hideProgressDetail();
        }
    }

    //fonction de traitement evenement de selection d'un store selectionné en amont
    public void onEventMainThread(MFStoreEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        //Gére le selection s'il s'agit d'un store de la liste, ou le navigation vers me magasin linked

        if (event.getType().equals(MFStoreEvent.Type.mfStoreSelected)) {
            // Saves the selected store, clearing cached data first when it differs from the saved
            // one, before going to home.
            SLStore mStore = event.getmStore();
            initStore(mStore);
            mView.gotToHome();

        } else if (event.getType().equals(MFStoreEvent.Type.mfGoToLinkedStore)) {
            // Arguments are the linked store list, the store name and the store city, in that
            // order.
            ArrayList<SLLinkedStorePojo> mListLinkedSotre = (ArrayList<SLLinkedStorePojo>) event.getArguments()[0];
            String mStoreName = (String) event.getArguments()[1];
            String mStoreCity = (String) event.getArguments()[2];
            mView.goToLinkedStoreView(mListLinkedSotre, mStoreName, mStoreCity);
        }


    }


    private void showResultStoreList() {
        // After the list is shown, both fallback flags are reset so the next search starts with
        // the normal request again.
        mView.showResultStoreListe(mResults, mLastSearchLocation, mIsResultNearestStore);
        noResult = false;
        mIsResultNearestStore = false;
    }

    private void processingDetailStoreSuccess(StorelocatorEvent mEvent) {
        SLStore mStoreResult = mEvent.getDocumentDetail();
        // Opens the slot view for the detailed store returned by the detail request.
        mView.onStoreClickedGoToSlotView(mStoreResult);
    }

    private void processingEventSuggestionSuccess(StorelocatorEvent mEvent) {
        mView.showSuggestion();
        mResultsSuggestions = setUpSuggesstionAdapter(mEvent.getListObject());
    }

    private void processingErrorMessage() {
        // The last search position is cleared so no stale position is used for the next result
        // list.
        mLastSearchLocation = null;
        mView.builAlertMessage(mContext.getResources().getString(R.string.sl_text_aucun_resultat));
        mSearchLaunch = false;
        mView.hideProgress();
    }

    private void processingEventFailed(StorelocatorEvent mEvent) {
        mView.builAlertMessageException(mEvent.getException());
        mView.hideProgress();
    }

    private void processingEventFailed(MFSlotEvent mfSlotEvent) {
        mView.builAlertMessageException(mfSlotEvent.getException());
        mView.hideProgress();
    }

    private void processingGpsSearchSuccess(StorelocatorEvent mEvent) {

        // Three cases: stores found are shown; an empty answer with a position and no fallback yet
        // asks for the nearest store; otherwise the search text is retried as a postal code or as
        // a complex search.
        mView.showProgress();
        mResults = mEvent.getListObject();
        mLastSearchLocation = mEvent.getSearchLocation();
        if (mResults != null && mResults.size() > 0) {
            mSearchLaunch = false;
            showResultStoreList();
            mView.hideProgress();


        } else if (mLastSearchLocation != null && !noResult) {
            mView.showProgress();
            noResult = true;
            mStoreLocatoreManager.searchNearestStoreByGPS(mLastSearchLocation);
            mIsResultNearestStore = true;
        } else {
            // Text that DEStoreLocatorUtils.isNumeric accepts is searched as a postal code, any
            // other text as a complex search.
            if (!TextUtils.isEmpty(mSearchText) && DEStoreLocatorUtils.isNumeric(mSearchText)) {
                searchStoreByCodePostal(mSearchText);
            } else {
                searchStoreComplex(mSearchText);
            }
        }

    }

    private void processingSearchSucess(StorelocatorEvent mEvent) {

        mResults = mEvent.getListObject();

        mView.showProgress();
        // An empty list shows the "no result" alert; a null or non-empty list goes to the result
        // list.
        if (mResults != null && mResults.size() <= 0) {
            processingErrorMessage();
        } else {
            mSearchLaunch = false;
            showResultStoreList();
        }

        mView.hideProgress();
    }


    /**
     * Builds the suggestion map: key 0 holds the first one or two stores,
     * key 1 the stores with distinct cities that contain the search text.
     *
     * @param mResults the suggested stores.
     */
    private HashMap<Integer, List<SLStore>> setUpSuggesstionAdapter(List<SLStore> mResults) {
        // On a null or empty list the view still gets an empty map, which clears any shown
        // suggestions.
        HashMap<Integer, List<SLStore>> mResultsSuggestions = new HashMap<>();
        int mListCityCount;
        if (mResults != null && mResults.size() > 0) {

            // One store gives a sublist of size one, two or more give the first two: for five
            // stores, key 0 holds stores 0 and 1.
            if (mResults.size() == 1) {
                mListCityCount = 1;
            } else {
                mListCityCount = 2;
            }

            // subList is a view backed by the event's list, not a separate list.
            mResultsSuggestions.put(0, mResults.subList(0, mListCityCount));
            mView.showResultSuggestion(mResultsSuggestions);
            // Key 1 keeps one store per city and then only stores whose city matches the current
            // search text.
            List<SLStore> mListStore = DEStoreLocatorUtils.removeDuplicatesStoreCity(mResults);
            mListStore = DEStoreLocatorUtils.removeStoreNoContainsSearchText(mListStore, mSearchText);
            mResultsSuggestions.put(1, mListStore);
            // The view is refreshed after each key is filled, so key 0 appears before the city
            // filtering is done.
            mView.showResultSuggestion(mResultsSuggestions);
        }

        mView.showResultSuggestion(mResultsSuggestions);

        return mResultsSuggestions;
    }

    private void initStore(SLStore mStore) {
        if (mStore != null) {

            // verifier si le store stocké au niveau de stlocatemanager est different avec le store sélectionné
            if (!TextUtils.isEmpty(mStoreLocatoreManager.getStore().getRef())
                    && !mStoreLocatoreManager.getStore().getRef().equals(mStore.getRef())) {

                // Basket, product and catalog caches belong to the previous store, so they are
                // dropped when the store changes.
                cleanUserCatalogCache();
                //remove cached slot if store has changed
                MFSlotManager.getInstance().cleanSlot();
            }
            // Store Infos for AdForce services
            A4S.get(mContext).updateDeviceInfo(PushNotifUtils.getUserProfileStoreBundle(mStore.getRef(), mStore.getServices(), mStore.getFormat()));

            mStoreLocatoreManager.saveStore(mStore);
        }
    }

    /**
     * Method to clean catalog local caches when change drive on other drive as a users
     * <p/>
     * Clean cached data for change store
     */
    private void cleanUserCatalogCache() {
        // clean basket model
        MFBasketSDK.getBasketAPI().cleanBasket(mContext, "basket");

        // clean catalog pojos
        MFProductManager.getInstance().clearCache();

        // clean catalog data ( catalog db )
        if (MFCatalogSDK.hasStarted()) {
            MFCatalogSDK.getCatalogManager().cleanCatalog();
        }
        DEBasketPresenter.cleanMaxItems();

    }

    /**
     * Debounced suggestion request posted 400 ms after a text change; running it blocks further
     * requests until the view allows them again.
     */
    class RunnableSuggestion implements Runnable {

        @Override
        public void run() {
            mCanSendRequestSuggestion = false;
            // With no search text there is nothing to send, so only the progress shown earlier is
            // hidden.
            if (mSearchText != null) {
                mView.setmSearchText(mSearchText);
                searchStoreSuggestion(mSearchText);
            } else {
                mView.hideProgress();
            }
        }
    }

    /**
     * @param zoom size in pixels of the map area.
     * @return Google map zoom level that fits the current radius into half of the given size,
     * scaled to the density of the current device.
     */
    public float getZoomLevel(float zoom) {
        // Zoom 2 is returned when no positive radius is set.
        float zoomValue = 2;
        if (mRadius > 0) {
            float metresPerPixel;
            DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
            // The size is divided by the screen density and halved, then the zoom is 16 minus the
            // base-2 log of radius over that value: size 1000, density 2 gives 250, radius 1000
            // gives log2(4) = 2 and a zoom of 14.
            metresPerPixel = zoom / metrics.density;
            metresPerPixel /= 2;

            zoomValue = (float) (16 - Math.log(mRadius / metresPerPixel) / Math.log(2));
        }
        return zoomValue;
    }

    public double getRadius() {
        return mRadius;
    }

    /**
     * Set before getZoomLevel so the map fits this radius.
     */
    public void setRadius(double radius) {
        this.mRadius = radius;
    }

}
