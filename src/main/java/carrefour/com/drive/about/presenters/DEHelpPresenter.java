/*
 * Gives the help screen the store the user has selected. The constructor builds a store-locator
 * manager that uses the default event bus, the configured host name and the app user agent.
 * getCurrentStore then asks that manager each time it is called, so the presenter keeps no copy of
 * the store.
 */
package carrefour.com.drive.about.presenters;

import android.content.Context;

import carrefour.com.drive.about.presenters.views_interfaces.IDEHelpPresenter;
import carrefour.com.drive.configurations.DriveAppConfig;
import carrefour.module_storelocator.domain.managers.StoreLocatorManager;
import carrefour.module_storelocator.model.dao.SLStore;

import de.greenrobot.event.EventBus;

/**
 *Presenter class that will be responsible to communicate with the view that use of HelpPresenter.
 */
public class DEHelpPresenter implements IDEHelpPresenter {
    //**************************************************************************************************************
    //                                                PRIVATE DATA MEMBERS :
    //**************************************************************************************************************
    private StoreLocatorManager mStoreLocatorManager;

    //**************************************************************************************************************
    //                                                  CONSTRUCTORS :
    //**************************************************************************************************************

    public DEHelpPresenter(Context context) {
        // The context is only handed to the manager and is not kept in a field, so the presenter
        // itself holds no reference to it afterwards.
        mStoreLocatorManager = new StoreLocatorManager(context, EventBus.getDefault(), DriveAppConfig.getDriveConvertigoHostName()
                , "99", DriveAppConfig.getAppUserAgent());
    }

     //**************************************************************************************************************
    //                                                   PUBLIC METHODS :
    //**************************************************************************************************************

    /**
     * Allow to retrieve current store
     * @return the selected store retrieve from user selection.
     */
    public SLStore getCurrentStore() {
         // The result is passed back unchanged. The CGV presenter treats a null store from this
         // same call as the national-terms case, so callers here should be ready for null too.
         return mStoreLocatorManager.getStore();
    }
}
