/*
 * Drives the store detail screen. getStoreDetail shows the progress indicator and asks
 * StoreLocatorManager for a store's detail. The answer comes back as a StorelocatorEvent on the
 * default EventBus, and onEventMainThread keeps it in mStoreResult before telling the view to show
 * it. Lifecycle calls set the order: onStart restores the view and connects a location client,
 * onResume registers on the bus and redisplays any detail already fetched, onPause unregisters,
 * and onStop clears the view so that late events are dropped. When the location client connects
 * with a last known location but there is no Geocoder backend, the view gets an error title.
 */
package carrefour.com.drive.storelocator.presentation.presenters;

import android.content.Context;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;

import carrefour.com.drive.R;
import carrefour.com.drive.configurations.DriveAppConfig;
import carrefour.com.drive.storelocator.presentation.views_interfaces.IDEStoreLocatorDetailView;
import carrefour.com.drive.storelocator.presentation.views_interfaces.IDEStoreLocatorPresenterDetail;
import carrefour.module_storelocator.domain.managers.StoreLocatorManager;
import carrefour.module_storelocator.model.dao.SLStore;
import carrefour.module_storelocator.model.event.StorelocatorEvent;

import com.cysanex.utils.LogUtils;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;

import de.greenrobot.event.EventBus;

/**
 * Presenter {@link IDEStoreLocatorPresenterDetail }
 *
 */

public class StoreLocatorPresenterDetail implements IDEStoreLocatorPresenterDetail, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    public static final String TAG = StoreLocatorPresenter.class.getSimpleName();
    /**
     * Vue qui implemente {@link carrefour.com.drive.storelocator.presentation.views_interfaces.IDEStoreLocatorDetailView }
     * permettant la comunication entre le modèle et la vue
     */
    private IDEStoreLocatorDetailView mView;
    /**
     * Keeps the constructor's view for the presenter's whole life, so onStart can put it back into
     * mView after onStop has cleared it.
     */
    private final IDEStoreLocatorDetailView mDetailView;
    private Context mContext;
    /**
     * Manager qui traite toutes les informations concernant le magasin
     */
    private StoreLocatorManager mStoreLocatoreManager;
    @SuppressWarnings("unused")
    private Location mLastLocation;
    /**
     * Connexion à l'API de googlePlay
     */
    private GoogleApiClient mGoogleApiClient;
    /**
     * Last successful detail result; onResume redisplays the detail without a new request whenever
     * this is non-null.
     */
    private SLStore mStoreResult = null;

    /**
     * Constructeur
     *
     * @param context        context
     * @param iStoreLocatorView vue
     */
    public StoreLocatorPresenterDetail(final Context context, final IDEStoreLocatorDetailView iStoreLocatorView) {
        mContext = context;
        mView = iStoreLocatorView;
        mDetailView = iStoreLocatorView;

        // The manager is bound to the default bus, so the search result reaches onEventMainThread
        // as an event rather than as a return value.
        mStoreLocatoreManager = new StoreLocatorManager(mContext,
                EventBus.getDefault(),
                DriveAppConfig.getStoreLocatorHostName(),
                "99",DriveAppConfig.getAppUserAgent());


    }

    /**
     *  Lance la recherche du détail d'un magasin
     */

    @Override
    public void getStoreDetail(String mStoreRef) {

            // This progress indicator is hidden only when a detail event arrives while a view is
            // attached.
            mView.showProgress();
            mStoreLocatoreManager.searchStoreDetail(mStoreRef);
    }
    /**
     * Resume {@link IDEStoreLocatorPresenterDetail}
     */
    @Override
    public void onResume() {
        // Guarded because EventBus throws when a subscriber that is already registered registers
        // again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        if(mStoreResult != null && mView != null){
            mView.showDetailCurrentStore();
        }

    }

    /**
     * Pause {@link IDEStoreLocatorPresenterDetail}
     */
    @Override
    public void onPause() {
        // Events posted between this pause and the next resume do not reach this presenter.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Start {@link IDEStoreLocatorPresenterDetail}
     */
    @Override
    public void onStart() {

        // Restores the view that onStop cleared, so events and location callbacks after a restart
        // reach the screen again.
        mView = mDetailView;
        mView.showProgress();

        mLastLocation = null;

        // A new client is built on every start, replacing the one that onStop disconnected.
        buildGoogleApiClient();

        if (mGoogleApiClient != null) {
            mGoogleApiClient.connect();
        }
    }

    /**
     * Stop {@link IDEStoreLocatorPresenterDetail}
     */
    @Override
    public void onStop() {
        // Clearing the view makes onEventMainThread ignore results that arrive after the screen
        // has stopped.
        mView = null;

        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            mGoogleApiClient.disconnect();
        }
    }

    /**
     * Event provenant du module SL indiquant si la recherche du détail du magasin a reussi ou non
     *
     * @param storelocatorEvent result
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(final StorelocatorEvent storelocatorEvent) {
        // Takes the event out of the sticky store so that it is not delivered again to later
        // subscribers.
        EventBus.getDefault().removeStickyEvent(storelocatorEvent);

        if (mView != null) {
            // Only a success stores the detail; an error only logs, and both outcomes hide the
            // progress indicator.
            if (storelocatorEvent.getType().equals(StorelocatorEvent.Type.mfDetailStoreSuccessed)) {
                mStoreResult = storelocatorEvent.getDocumentDetail();
                mView.showDetailCurrentStore();
            } else if (storelocatorEvent.getType().equals(StorelocatorEvent.Type.mfDetailStoreError)) {
                LogUtils.log(LogUtils.Type.d, "mfStoreSuggestionFailed", "Pas de résultats ");
            }
            mView.hideProgress();
        }
    }

    /**
     * Init geloc
     */
    synchronized protected void buildGoogleApiClient() {
        // This presenter is both the connection listener and the failure listener, so the client's
        // callbacks arrive in onConnected, onConnectionSuspended and onConnectionFailed below.
        mGoogleApiClient = new GoogleApiClient.Builder(mContext)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();

    }

    @Override
    public void onConnected(Bundle bundle) {
        // May be null when no location is known yet, and then nothing else is checked.
        mLastLocation = LocationServices.FusedLocationApi.getLastLocation( mGoogleApiClient);

        if(mLastLocation !=null){
            // Without a platform geocoder backend, the view shows the error title taken from the
            // string resources.
            if (!Geocoder.isPresent()) {
                mView.displayGeoCoderError(mContext.getString(R.string.prehome_no_geocoder_available_error_title));
            }
        }

    }

    @Override
    public void onConnectionSuspended(int i) {
        LogUtils.log(LogUtils.Type.i, TAG,"Connection suspended");
        // Reconnects straight away on suspension, reusing the client built in onStart.
        mGoogleApiClient.connect();

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // Failures are only logged; no retry or view update follows.
        LogUtils.log(LogUtils.Type.e, TAG,"Connection failed: ConnectionResult.getErrorCode() = " + connectionResult.getErrorCode());
    }
}
