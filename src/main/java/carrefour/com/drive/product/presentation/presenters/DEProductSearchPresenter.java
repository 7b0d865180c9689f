/*
 * Drives the product search screen's top-level catalog list. The constructor creates a
 * store-locator manager and initialises the catalog SDK with hosts and the user agent from
 * DriveAppConfig and the default EventBus. While resumed, the presenter is registered for sticky
 * events and shows the level "1" catalog items straight away. When an MFCatalogEvent reports a
 * successful load, it reads and shows that list again. Clicking an item posts a DEMainEvent for
 * the child catalog. onDestroyView clears sticky catalog and scan events and drops the context and
 * view.
 */
package carrefour.com.drive.product.presentation.presenters;

import android.content.Context;
import android.os.Bundle;

import carrefour.com.drive.configurations.DriveAppConfig;
import carrefour.com.drive.home.events.DEMainEvent;
import carrefour.com.drive.product.presentation.views_interfaces.IDEProductSearchPresenter;
import carrefour.com.drive.product.presentation.views_interfaces.IDEProductSearchView;
import carrefour.com.drive.scan.event.DEScanEvent;
import carrefour.com.drive.service.MFCartManager;
import carrefour.com.drive.tagCommander.DriveTagCommanderConfig;
import carrefour.com.drive.tagCommander.TagManager;
import carrefour.module_storelocator.domain.managers.StoreLocatorManager;

import com.cysanex.module.mfcatalog.CatalogItem;
import com.cysanex.module.mfcatalog.MFCatalogEvent;
import com.cysanex.module.mfcatalog.MFCatalogSDK;
import com.cysanex.utils.LogUtils;

import de.greenrobot.event.EventBus;

@SuppressWarnings("WeakerAccess")
public class DEProductSearchPresenter implements IDEProductSearchPresenter {

    public static final String TAG = DEProductSearchPresenter.class.getSimpleName();
    private Context mContext;
    private IDEProductSearchView mView;
    private StoreLocatorManager mSLManager;

    public DEProductSearchPresenter(Context context, IDEProductSearchView v) {
        mContext = context;
        mView = v;

        mSLManager = new StoreLocatorManager(mContext, EventBus.getDefault(),
                DriveAppConfig.getStoreLocatorHostName(),
                "99", DriveAppConfig.getAppUserAgent());

        /**
         * MFCatalog init :
         * host, region, the event bus and UserAgent
         */
        MFCatalogSDK.getCatalogManager().init(mContext,
                DriveAppConfig.getFoodEcoCatalogueHostName(),
                "catalog",
                EventBus.getDefault(),
                DriveAppConfig.getAppUserAgent());

    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        updateValuesFromBundle(savedInstanceState);

    }

    @Override
    public void onStart() {
        LogUtils.log(LogUtils.Type.d, "DECatalogLevelTwoPresenter", "");
    }

    @Override
    public void onResume() {
        // onDestroyView sets mView to null, so a resume after it neither registers nor touches the
        // view.
        if (mView != null) {
            EventBus.getDefault().registerSticky(this);

            /** MFCatalog : Get and display categories catalog   */
            mView.showCatalog(MFCatalogSDK.getCatalogManager().getCatalogItemsByLevel("1", null));
            // The cart manager is resumed only when a view is attached, after registration.
            MFCartManager.getInstance().onResume();
        }
    }

    @Override
    public void onPause() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        // Clearing by class drops any sticky catalog or scan event still held, so a later sticky
        // registration does not receive a stale one.
        EventBus.getDefault().removeStickyEvent(MFCatalogEvent.class);
        EventBus.getDefault().removeStickyEvent(DEScanEvent.class);


        // Once these are null, onResume and the catalog event handler skip all view work because
        // of their null checks.
        mContext = null;
        mView = null;
    }

    @Override
    public void onItemClicked(CatalogItem catalogItem) {
        // The clicked item travels as the event argument. The event is posted non-sticky, so only
        // subscribers registered at this moment receive it.
        DEMainEvent event = new DEMainEvent(DEMainEvent.Type.goToCatalogChild);
        event.setArguments(catalogItem);
        EventBus.getDefault().post(event);
    }

    @Override
    public void updateValuesFromBundle(Bundle savedInstanceState) {


    }

    @Override
    public void sendTagScanSearch() {
        // Records a search interaction of action scan for screen page42; the remaining values are
        // left null.
        TagManager.getInstance().sendInteractionVariables(
                DriveTagCommanderConfig.Event_Category.search.toString(),
                DriveTagCommanderConfig.Event_Action.scan.toString(),
                null,
                null,
                null,
                DriveTagCommanderConfig.SCREEN_NAME_TYPE.page42.toString(),
                null);
    }


    public void onEventMainThread(MFCatalogEvent event) {
        // The event is removed from sticky storage before the view check, so it is consumed even
        // when no view is attached.
        EventBus.getDefault().removeStickyEvent(event);

        if (mView != null) {
            // The progress bar is hidden for every result type, but only a successful load
            // refreshes the displayed list.
            mView.hideProgressBar();

            if (event.getType().equals(MFCatalogEvent.Type.mfCatalogLoadSucceed)) {
                mView.showCatalog(MFCatalogSDK.getCatalogManager().getCatalogItemsByLevel("1",
                        null));
            } else if (event.getType().equals(MFCatalogEvent.Type.mfCatalogLoadFailed)) {

            }
        }
    }


}
