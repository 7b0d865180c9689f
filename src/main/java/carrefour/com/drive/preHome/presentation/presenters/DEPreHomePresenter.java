package carrefour.com.drive.preHome.presentation.presenters;

import android.annotation.TargetApi;
import android.content.Context;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import carrefour.com.drive.R;
import carrefour.com.drive.basket.presentation.presenters.DEBasketPresenter;
import carrefour.com.drive.configurations.DriveAppConfig;
import carrefour.com.drive.preHome.model.events.DEPreHomEvent;
import carrefour.com.drive.preHome.presentation.views_interfaces.IDEPreHomePresenter;
import carrefour.com.drive.preHome.presentation.views_interfaces.IDEPreHomeView;
import carrefour.com.drive.preHome.utils.DEFetchCityTask;
import carrefour.com.drive.service.MFCartManager;
import carrefour.com.drive.storelocator.ui.events.MFStoreEvent;
import carrefour.com.drive.tagCommander.DriveTagCommanderConfig;
import carrefour.com.drive.tagCommander.TagManager;
import carrefour.com.drive.utils.PushNotifUtils;
import carrefour.connection_module.domain.managers.MFConnectManager;
import carrefour.connection_module.domain.managers.interfaces.MFConnectManagerAPI;
import carrefour.module.mfproduct.domain.manager.MFProductManager;
import carrefour.module_storelocator.domain.managers.StoreLocatorManager;
import carrefour.module_storelocator.model.dao.SLStore;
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

/**
 * This class represent The Presentation View to handle on PreHome Screen
 */
public class DEPreHomePresenter implements IDEPreHomePresenter,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {

    public static final String TAG = DEPreHomePresenter.class.getSimpleName();

    // Keys for storing activity state in the Bundle.
    protected final static String ADDRESS_REQUESTED_KEY = "address-mRequest-pending";
    protected final static String LOCATION_ADDRESS_KEY = "location-address";

    // The minimum distance to change Updates in meters
    private static final long MIN_DISTANCE_CHANGE_FOR_UPDATES = 1; // 1 meters

    // The minimum time between updates in milliseconds
    private static final long MIN_TIME_BW_UPDATES = 1;

    protected StoreLocatorManager mStoreLocatoreManager;

    protected MFConnectManagerAPI mConnectionManager;

    /**
     * Provides the entry point to Google Play services.
     */
    protected GoogleApiClient mGoogleApiClient;

    /**
     * Represents a geographical location.
     */
    protected Location mLastLocation;

    /**
     * Tracks whether the user has requested an mRequest. Becomes true when the user
     * requests an address and false when the address (or an error message) is delivered.
     * This may happen before GoogleApiClient connects. This boolean keeps track of
     * the user's intent. If the value is true, the presenter tries to fetch the address as
     * soon as GoogleApiClient connects.
     */
    protected boolean mAddressRequested;

    /**
     * The formatted location address.
     */
    protected String mAddressOutput;

    private IDEPreHomeView mDEPreHomeView;

    private Context mContext;

    /**
     * Constructor
     *
     * @param _view IDEPreHomeView implementation which is initialized in the new class object created
     */
    public DEPreHomePresenter(Context context, IDEPreHomeView _view) {
        this.mDEPreHomeView = _view;
        this.mContext = context;

        mStoreLocatoreManager = new StoreLocatorManager(mContext,
                EventBus.getDefault(),
                DriveAppConfig.getStoreLocatorHostName(),
                "99",
                DriveAppConfig.getAppUserAgent());

        mConnectionManager = new MFConnectManager("drive",
                DriveAppConfig.getFoodEcoAccountHostName(),
                mContext,
                EventBus.getDefault(),
                "connection_sharedprefs",
                DriveAppConfig.getAppUserAgent());

    }

    /**
     * This method starts the task that fetches the city of the last known location
     */
    @Override
    public void startFetchCityTask() {
        // The task reports its result as a DEPreHomEvent on the EventBus, which is handled in
        // onEventMainThread.
        new DEFetchCityTask(mLastLocation, mContext).execute();
    }

    @Override
    public void fetchCurrentCity() {
        // Set first so that onConnected, on a later connect, knows a fetch is still pending.
        mAddressRequested = true;

        // If Google mGoogleApiClient is connected process the request now.
        if (mGoogleApiClient.isConnected() && mLastLocation != null) {
            startFetchCityTask();
            mAddressOutput = "";
            mDEPreHomeView.updateUI(mAddressRequested);
        } else {//we test if the location is enabled before we connect if not we connect after displaying NO location service alert

            LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
            Boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            Boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            if(!isGPSEnabled && !isNetworkEnabled){
                mDEPreHomeView.buildAlertMessageNoLocationService();
            }
            else {
                // Reconnecting makes onConnected run again and re-read the last location; the
                // network updates below also fill mLastLocation through onLocationChanged.
                mGoogleApiClient.reconnect();
                // The 1 ms interval and 1 m distance ask for updates as often as the provider
                // gives them. Listener registration is undone in onStop or once a location arrives.
                locationManager.requestLocationUpdates(
                        LocationManager.NETWORK_PROVIDER,
                        MIN_TIME_BW_UPDATES,
                        MIN_DISTANCE_CHANGE_FOR_UPDATES, this);
                if(mLastLocation == null){
                    // Until a location arrives the user sees a wait message; the pending flag
                    // makes onConnected start the fetch once a location is available.
                    mDEPreHomeView.displayGeoCoderError(mContext.getString(R.string.prehome_localisation_service_wait_for_init));
                }else{
                    startFetchCityTask();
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
        // Restores the state written by onSaveInstanceState; keys that are absent keep the values
        // that onCreate reset.
        if (savedInstanceState != null) {
            // Check savedInstanceState to see if the mRequest address keys are
            // previously saved. Even if True the mRequest may not have
            // completed before the activity was destroyed.

            if (savedInstanceState.keySet().contains(ADDRESS_REQUESTED_KEY)) {
                mAddressRequested = savedInstanceState.getBoolean(ADDRESS_REQUESTED_KEY);
            }
            // Check savedInstanceState to see if the location address string
            // was previously found and stored in the Bundle. If it was found,
            // display the address string in the UI.
            if (savedInstanceState.keySet().contains(LOCATION_ADDRESS_KEY)) {
                mAddressOutput = savedInstanceState.getString(LOCATION_ADDRESS_KEY);
                mDEPreHomeView.displayAddressOutput(mAddressOutput);
            }
        }
    }

    /**
     * This methods call back function to put a value in the bundle,
     * It is mainly called before onDestroy().
     *
     * @param savedInstanceState Bundle in which we put the parameters.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // The address can be null before any fetch, and it is then restored as null.
        savedInstanceState.putBoolean(ADDRESS_REQUESTED_KEY,
                mAddressRequested);
        savedInstanceState.putString(LOCATION_ADDRESS_KEY, mAddressOutput);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Reset before the bundle restore so a new screen does not inherit a stale request flag.
        mAddressRequested = false;
        mLastLocation = null;

        // Update values using data stored in the Bundle.
        updateValuesFromBundle(savedInstanceState);

        // Update the value of mRequest address from the Bundle and update the UI.
        mDEPreHomeView.updateUI(mAddressRequested);
        // Build mGoogleApiClient
        buildGoogleApiClient();
    }

    @Override
    public void onStart() {
        // The client exists only after onCreate has run.
        if (mGoogleApiClient != null) {
            mGoogleApiClient.connect();
        }
        if (mAddressRequested) {
            ((LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE)).requestLocationUpdates(
                    LocationManager.NETWORK_PROVIDER,
                    MIN_TIME_BW_UPDATES,
                    MIN_DISTANCE_CHANGE_FOR_UPDATES, this);
        }


    }

    @Override
    public void onResume() {
        // Paired with unregister in onPause; city results are delivered only while the screen is
        // resumed.
        EventBus.getDefault().register(this);
        checkOption();

        TagManager.getInstance().sendPageVariables(DriveTagCommanderConfig.SCREEN_TEMPLATE_TYPE.page41.toString(), DriveTagCommanderConfig.SCREEN_NAME_TYPE.page47.toString());
    }

    @Override
    public void onPause() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStop() {
        ((LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(this);
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            mGoogleApiClient.disconnect();
        }
    }

    /**
     * This method creates The connection to Google API Client.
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
     *
     * @param bundle
     */
    @SuppressWarnings({"MissingPermission"})
    @Override
    public void onConnected(Bundle bundle) {
        // Can be null when no fix is cached; then nothing is updated and the request stays
        // pending.
        mLastLocation = LocationServices.FusedLocationApi.getLastLocation(
                mGoogleApiClient);

        // Determine whether a Geocoder is available.
        if (mLastLocation != null) {
            if (!Geocoder.isPresent()) {
                mDEPreHomeView.displayGeoCoderError(mContext.getString(R.string.prehome_no_geocoder_available_error_title));
            } else {
                if (mAddressRequested) {
                    startFetchCityTask();
                }
                mDEPreHomeView.updateUI(mAddressRequested);
            }
        }
    }

    /**
     * Called when the mGoogleApiClient connection is suspended.
     *
     * @param cause Result code of type int.
     */
    @Override
    public void onConnectionSuspended(int cause) {
        // The connection to Google Play services was lost for some reason.
        LogUtils.log(LogUtils.Type.i, TAG, "Connection suspended");
        // Attempt to re-establish the connection.
        mGoogleApiClient.connect();
    }

    /**
     * Called when the mGoogleApiClient connection failed.
     *
     * @param result Result code of type ConnectionResult.
     */
    @Override
    public void onConnectionFailed(ConnectionResult result) {
        // Refer to the javadoc for ConnectionResult to see what error codes might
        // be returned in onConnectionFailed.
        LogUtils.log(LogUtils.Type.e, TAG, "Connection failed: ConnectionResult.getErrorCode() = " + result.getErrorCode());
    }

    /**
     * This method handle the various type events exchanged in the the Event Bus
     * and update the Pre Home View Properly
     *
     * @param event the Pre Home event received
     */
    public void onEventMainThread(DEPreHomEvent event) {

        // Any city event ends the request, successful or failed, so the flag is cleared before
        // either branch runs.
        mAddressRequested = false;
        mDEPreHomeView.updateUI(mAddressRequested);

        if (event.getType().equals(DEPreHomEvent.Type.deFetchCitySuccessed)) {
            // A success event without arguments clears the loading state but shows no city.
            if (event.getArguments() != null && event.getArguments().length > 0) {
                mAddressOutput = event.getArguments()[0];
                mDEPreHomeView.showResultGeolocalisation(mAddressOutput);
            }
        }
        if (event.getType().equals(DEPreHomEvent.Type.deFetchCityFailed)) {
            // Failed events are expected to carry an exception; without one this throws
            // NullPointerException.
            mDEPreHomeView.displayGeoCoderError(event.getException().getLocalizedTitle(mContext));
        }
    }

    public void onEventMainThread(MFStoreEvent event) {
        // The store event is sticky, so it is removed to stop it being delivered again on the next
        // register.
        EventBus.getDefault().removeStickyEvent(event);
        if (event.getType().equals(MFStoreEvent.Type.mfStoreSelected)) {
            SLStore mStore = event.getmStore();
            initStore(mStore);
        }
    }

    private void initStore(SLStore mStore) {
        if (mStore != null) {
            // Only switching from one known store to a different one clears the basket, catalog
            // and slot; the first choice of a store keeps them.
            if (!TextUtils.isEmpty(mStoreLocatoreManager.getStore().getRef()) && !mStoreLocatoreManager.getStore().getRef().equals(mStore.getRef())) {
                cleanUserCatalogCache();
                SlotItem slot = MFSlotManager.getInstance().getSlot();
                if (slot != null && slot.isBooked()) {
                    // The slot is unbooked against the current basket before cleanSlot drops it
                    // locally.
                    MFSlotManager.getInstance().unBookSlot(MFCartManager.getInstance().getCurrentBasket().getRef(), slot, mConnectionManager.getAccessToken());
                }
                MFSlotManager.getInstance().cleanSlot();
            }
            A4S.get(mContext).updateDeviceInfo(PushNotifUtils.getUserProfileStoreBundle(mStore.getRef(), mStore.getServices(), mStore.getFormat()));
            // Saved last, so the ref comparison above still sees the previous store.
            mStoreLocatoreManager.saveStore(mStore);
        }
    }

    private void cleanUserCatalogCache() {
        MFBasketSDK.getBasketAPI().cleanBasket(mContext, "basket");
        MFProductManager.getInstance().clearCache();

        // The catalog SDK may not have started yet, and then there is no catalog to clean.
        if (MFCatalogSDK.hasStarted())
            MFCatalogSDK.getCatalogManager().cleanCatalog();

        DEBasketPresenter.cleanMaxItems();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void checkOption() {
        int alwaysFinishActivitiesInt;
        boolean alwaysFinishActivities = false;
        // Before API 17 the setting was read from Settings.System; later versions keep it in
        // Settings.Global.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1)
            alwaysFinishActivitiesInt = Settings.System.getInt(
                    mContext.getContentResolver(),
                    Settings.Global.ALWAYS_FINISH_ACTIVITIES, 0);
        else
            alwaysFinishActivitiesInt = Settings.Global.getInt(
                    mContext.getContentResolver(),
                    Settings.Global.ALWAYS_FINISH_ACTIVITIES, 0);

        // A value of 1 means the "don't keep activities" developer option is on, and the view then
        // warns the user.
        if (alwaysFinishActivitiesInt == 1) {
            alwaysFinishActivities = true;
        }

        if (alwaysFinishActivities) {
            mDEPreHomeView.buildAlertMessageNoSettingsConfigured();

        }
    }

    @Override
    public void onLocationChanged(Location location) {
        mLastLocation = location;
        if (mAddressRequested) {
            ((LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(this);
            startFetchCityTask();
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

}
