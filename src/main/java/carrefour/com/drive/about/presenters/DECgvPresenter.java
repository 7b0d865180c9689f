package carrefour.com.drive.about.presenters;

import android.content.Context;

import carrefour.com.drive.about.presenters.views_interfaces.IDECgvPresenter;
import carrefour.com.drive.about.presenters.views_interfaces.IDEInfoView;
import carrefour.com.drive.configurations.DriveAppConfig;
import carrefour.module_storelocator.domain.managers.StoreLocatorManager;
import carrefour.module_storelocator.model.dao.SLStore;

import de.greenrobot.event.EventBus;

/**
 * Presenter class that will be responsible to communicate with the view that use of CghPresenter.
 */
public class DECgvPresenter implements IDECgvPresenter {


    //**************************************************************************************************************
    //                                                PRIVATE DATA MEMBERS :
    //**************************************************************************************************************
    private Context mContext;
    private IDEInfoView mView;
    private StoreLocatorManager mStoreLocatorManager;
    private SLStore mStore=null;

    //**************************************************************************************************************
    //                                                  CONSTRUCTORS :
    //**************************************************************************************************************

    public DECgvPresenter(Context context, IDEInfoView view) {
        // The context and view are kept only until onStop or onDestroyView clears them; after that
        // onCreateView loads nothing.
        mContext = context;
        mView = view;
        // Each presenter builds its own StoreLocatorManager on the default EventBus, with the
        // Convertigo host and user agent from DriveAppConfig.
        mStoreLocatorManager = new StoreLocatorManager(mContext, EventBus.getDefault(), DriveAppConfig.getDriveConvertigoHostName()
                , "99", DriveAppConfig.getAppUserAgent());
    }

    //**************************************************************************************************************
    //                                                   PUBLIC METHODS :
    //**************************************************************************************************************

    /**
     * Manage to load specific Cgv according to the mode of the selected store.
     */
    public void onCreateView() {
        // The store is read again on every call, so a store changed since the last call picks the
        // matching terms page.
        mStore = mStoreLocatorManager.getStore();
        // The view is null once onStop or onDestroyView has run, and then no page is requested.
        if (mView != null) {
            // A null store, or one without on-site payment, falls back to the national terms page.
            if (mStore != null && mStore.isPaymentOnSiteActivated()) {
                // Only the relative path is passed; the view adds the host in front of it.
                mView.loadUrl("webview/cgv_paiement_sur_place.html");
            } else {
                mView.loadUrl("webview/cgv_nationales.html");
            }
        }
    }

    /**
     * Not Used at the moment
     */
    public void onPause() {
    }

    /**
     * Manage to make build-in Garbage collector easily clean detach view.
     */
    public void onStop() {
        // Clearing both references lets the garbage collector reclaim the view and its context;
        // onCreateView is a no-op until a new presenter is built.
        mContext = null;
        mView = null;
    }

    /**
     * Manage to make build-in Garbage collector easily clean detach view.
     */
    public void onDestroyView() {
        // Same clearing as onStop, so calling both, in either order, is harmless.
        mContext = null;
        mView = null;
    }
}
