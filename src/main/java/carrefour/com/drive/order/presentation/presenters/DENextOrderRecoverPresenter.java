/*
 * Fetches one store's details by reference and tells the view which layout to build for it.
 * onResume subscribes to the default EventBus, shows progress and starts the lookup. The result
 * comes back as a StorelocatorEvent on the main thread, which picks the home-delivery or drive
 * layout, or shows an error, then hides progress. onPause unsubscribes, so results posted while
 * paused wait as sticky events.
 */
package carrefour.com.drive.order.presentation.presenters;

import android.content.Context;
import android.text.TextUtils;

import carrefour.com.drive.configurations.DriveAppConfig;
import carrefour.com.drive.configurations.DriveStoreLocatorConfig;
import carrefour.com.drive.order.presentation.views_interfaces.IDENextOrderRecoverPresenter;
import carrefour.com.drive.order.ui.views.IDENextOrderRecoverView;
import carrefour.module_storelocator.domain.managers.StoreLocatorManager;
import carrefour.module_storelocator.model.dao.SLStore;
import carrefour.module_storelocator.model.event.StorelocatorEvent;

import com.cysanex.utils.LogUtils;

import de.greenrobot.event.EventBus;

public class DENextOrderRecoverPresenter implements IDENextOrderRecoverPresenter {
    private IDENextOrderRecoverView mView;
    /**
     * Reference of the store looked up on every resume; the constructor argument replaces the
     * empty default.
     */
    private String mCurrentOrderStoreRef = "";
    private StoreLocatorManager mStoreLocatoreManager;

    public DENextOrderRecoverPresenter(Context context, IDENextOrderRecoverView nextOrderListView, String currentOrderStoreRef) {
        this.mView = nextOrderListView;
        this.mCurrentOrderStoreRef = currentOrderStoreRef;
        // The manager posts its results on the default EventBus, the same bus this presenter
        // subscribes to; "99" is passed to it as is.
        mStoreLocatoreManager = new StoreLocatorManager(context, EventBus.getDefault(),
                DriveAppConfig.getStoreLocatorHostName(), "99", DriveAppConfig.getAppUserAgent());
    }
    @Override
    public void onResume() {
        // A sticky registration delivers the latest sticky StorelocatorEvent at once, so a result
        // posted while paused still reaches the view.
        EventBus.getDefault().registerSticky(this);
        mView.showProgress();
        getStoreByRef(mCurrentOrderStoreRef);
    }

    @Override
    public void onPause() {
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void getStoreByRef(String storeRef) {
        LogUtils.log(LogUtils.Type.d, "getStoreByRef", "searchStoreDetail");
        mStoreLocatoreManager.searchStoreDetail(storeRef);
    }

    public void onEventMainThread(StorelocatorEvent event) {
        LogUtils.log(LogUtils.Type.d, "onEventMainThread", "StorelocatorEvent getDocumentDetail");
        // Only the success and error types change the view; any other type just clears the sticky
        // event and hides progress.
        if (event.getType().equals(StorelocatorEvent.Type.mfDetailStoreSuccessed)) {
            SLStore mStoreResult = event.getDocumentDetail();
            // The home-delivery layout is chosen only when the whole global-services string equals
            // HOME_DELIVERY; a null, empty or other value gives the drive layout.
            if (!TextUtils.isEmpty(mStoreResult.getGlobalServices())
                    && mStoreResult.getGlobalServices().equals(DriveStoreLocatorConfig.ServiceStore.HOME_DELIVERY.toString()))
                mView.initUiForLAD(mStoreResult);
            else
                mView.initUiForDrive(mStoreResult);
        } else if (event.getType().equals(StorelocatorEvent.Type.mfDetailStoreError)) {
            LogUtils.log(LogUtils.Type.d, "mfDetailStoreError", "Pas de résultats ");
            mView.showError(event.getException());
        }
        // Removing the sticky event stops the same result from being delivered again on the next
        // registerSticky in onResume.
        EventBus.getDefault().removeStickyEvent(event);
        mView.hideProgress();

    }
}
