/*
 * Drives the home screen: it loads the catalog for the current store, shows its level-1 items with
 * the slot booking state, and turns item clicks into navigation calls on the view's workflow
 * listener. onCreateView reads a pending level-two redirection from the saved bundle, initializes
 * the catalog manager and starts the fetch; the result arrives as an MFCatalogEvent on the default
 * EventBus, while onResume also shows whatever items the manager already holds. Both paths store
 * the list in mCatalogItems and run processCatalogHomeRedirection, which replays a click on the
 * matching item. The presenter listens on the bus only between onResume and onPause.
 */
package carrefour.com.drive.home.presentation.presenters;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import carrefour.com.drive.configurations.DriveAppConfig;
import carrefour.com.drive.home.presentation.views_interfaces.IDEHomePresenter;
import carrefour.com.drive.home.presentation.views_interfaces.IDEHomeView;
import carrefour.com.drive.tagCommander.DriveTagCommanderConfig;
import carrefour.com.drive.tagCommander.TagManager;
import carrefour.connection_module.domain.managers.MFConnectManager;
import carrefour.connection_module.domain.managers.interfaces.MFConnectManagerAPI;
import carrefour.connection_module.model.event.MFConnectEvent;
import carrefour.connection_module.model.pojo.DECustomerPojo;
import carrefour.connection_module.model.pojo.DEUserAccountPojo;
import carrefour.module_storelocator.domain.managers.StoreLocatorManager;
import carrefour.module_storelocator.model.dao.SLStore;
import carrefour.slot_module_model.domain.managers.MFSlotManager;

import com.cysanex.module.mfcatalog.CatalogItem;
import com.cysanex.module.mfcatalog.MFCatalogEvent;
import com.cysanex.module.mfcatalog.MFCatalogSDK;

import de.greenrobot.event.EventBus;

import java.util.List;

public class DEHomePresenter implements IDEHomePresenter {

    public static final String TAG = DEHomePresenter.class.getSimpleName();

    /**
     * Set to null by onDestroyView; the event handlers and most methods check it first, so late
     * events do nothing.
     */
    protected IDEHomeView mDEHomeView;
    protected Context mContext;
    protected MFConnectManagerAPI mConnectManager;
    /**
     * Latest level-1 catalog items, replaced on each resume and on each successful load.
     */
    protected List<CatalogItem> mCatalogItems;
    protected StoreLocatorManager mStoreManager;
    /**
     * Category ref to open once the catalog is shown, read from the saved bundle and cleared after
     * a matching item is clicked.
     */
    protected String mCatalogRefLevelTwoRedirection;

    public DEHomePresenter(Context context, IDEHomeView view, EventBus eventBus) {
        this.mDEHomeView = view;
        this.mContext = context;

        // The connection manager is given the bus passed in, while the store locator and catalog
        // manager are given the default bus that this presenter subscribes to.
        mConnectManager = new MFConnectManager("drive", DriveAppConfig.getFoodEcoAccountHostName(), mContext,
                eventBus, "connection_sharedprefs", DriveAppConfig.getAppUserAgent());


        this.mStoreManager = new StoreLocatorManager(this.mContext, EventBus.getDefault(), DriveAppConfig.getStoreLocatorHostName(), "99", DriveAppConfig.getAppUserAgent());
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {


        // Reads the pending redirection before the fetch starts, so the load handler can apply it.
        updateValuesFromBundle(savedInstanceState);
        // A store must be available here; its ref, services and format are dereferenced below
        // without a check.
        SLStore currentStore = mStoreManager.getStore();
        // init has to run before fetchCatalog so the fetch uses this host, user agent and bus.
        MFCatalogSDK.getCatalogManager().init(mContext, DriveAppConfig.getFoodEcoCatalogueHostName(), "catalog", EventBus.getDefault(), DriveAppConfig.getAppUserAgent());

        // Fetch default catalog
        MFCatalogSDK.getCatalogManager().fetchCatalog("convertigo/projects/CommonModule/.json?__sequence=GetAllNavigation", "drive", "", currentStore.getRef(), "SVE", currentStore.getServices(), currentStore
                .getFormat(), false);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {
        // The guard avoids registering twice, which EventBus rejects with an exception;
        // registerSticky also delivers the latest sticky catalog or connection event posted while
        // the presenter was paused.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().registerSticky(this);
        }
        if (null != this.mDEHomeView) {

            // Shows the items the catalog manager already holds, so returning to the screen needs
            // no new fetch; the booked flag is false when no slot exists.
            mCatalogItems = MFCatalogSDK.getCatalogManager().getCatalogItemsByLevel("1", null);
            this.mDEHomeView.showCatalog(mCatalogItems, ((MFSlotManager.getInstance().getSlot() != null) ? MFSlotManager.getInstance().getSlot().isBooked() : false));
            processCatalogHomeRedirection(mCatalogItems);
        }

        TagManager.getInstance().sendPageVariables(DriveTagCommanderConfig.SCREEN_TEMPLATE_TYPE.page11.toString(), DriveTagCommanderConfig.SCREEN_NAME_TYPE.page13.toString());
    }

    @Override
    public void onPause() {
        // Pairs with the registration in onResume so no events reach a paused screen.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void updateValuesFromBundle(Bundle savedInstanceState) {
        if (null != savedInstanceState) {
            mCatalogRefLevelTwoRedirection = savedInstanceState.getString("ARGUMENT_REDIRECTION_CATEGORY_REF");
        }
    }

    @Override
    public boolean isUserConnected() {
        return mConnectManager.isConnected();
    }

    @Override
    public void onDestroy() {
        mContext = null;
    }

    @Override
    public void onDestroyView() {
        mDEHomeView = null;
        MFCatalogSDK.getCatalogManager().destroy();
    }

    @Override
    public SLStore getCurrentStore() {
        return mStoreManager.getStore();
    }

    @Override
    public List<CatalogItem> getmResults() {
        return this.mCatalogItems;
    }

    @Override
    public void onItemClicked(CatalogItem catalogItem) {
        // Does nothing, not even tagging, unless the view, its workflow listener and the item are
        // all present.
        if (this.mDEHomeView != null && this.mDEHomeView.getDECatalogConfigWorkFlowContainerListener() != null && catalogItem != null) {
            if (catalogItem.getType().equals("SPE1"))//Special product clicked
                this.mDEHomeView.getDECatalogConfigWorkFlowContainerListener().onCatalogClickedGoToSpecialProducts(catalogItem, false);
            else {

                // Level is parsed as a number, so a non-numeric level throws
                // NumberFormatException. Example: level "2" without products opens level two,
                // while level "3", or any item that has products, opens the product list.
                if (!(catalogItem.getHasProducts()) && (Integer.parseInt(catalogItem.getLevel()) < 3))
                //Goto to level 2
                {
                    // Falls back to an empty URI when the item has no images.
                    String strImaeUri = "";
                    if (catalogItem.getImages() != null) {
                        strImaeUri = catalogItem.getImages().getUri();
                    }
                    this.mDEHomeView.getDECatalogConfigWorkFlowContainerListener().onCatalogClickedLoadLevelTwo(catalogItem.getRef(), catalogItem.getShortDescription(), catalogItem
                            .getBackground_url(), strImaeUri, false);
                } else//Goto Product for level 3
                {

                    this.mDEHomeView.getDECatalogConfigWorkFlowContainerListener().onCatalogClickedGoToProductsView(catalogItem.getRef(), catalogItem.getShortDescription(), false);
                }
            }

            // Tagged for every handled click, including those replayed by
            // processCatalogHomeRedirection.
            TagManager.getInstance().newSendTagCatalog(catalogItem, DriveTagCommanderConfig.SCREEN_TEMPLATE_TYPE.page17.toString(), catalogItem.getShortDescription());
        }

    }

    @Override
    public void hideKeyBoard() {
        if (mDEHomeView != null && mDEHomeView.getDECatalogConfigWorkFlowContainerListener() != null)
            this.mDEHomeView.getDECatalogConfigWorkFlowContainerListener().disableMenuSearch();
    }

    @Override
    public void refreshData() {
        if (mConnectManager != null && this.mDEHomeView != null)
            mDEHomeView.initUI(mConnectManager.getCurrentUserAccountInfo());
    }

    @Override
    public DECustomerPojo getCurrentUser() {
        return mConnectManager.getCurrentUserAccountInfo();
    }

    @Override
    public void onBookSlotClicked() {
        // Calls the view without a null check, so it must only run while the view is attached.
        this.mDEHomeView.goToSlot();
    }

    /*************/
    /* Listeners */
    /*************/

    public void onEventMainThread(MFConnectEvent event) {
        // Removing the sticky copy keeps registerSticky in the next onResume from delivering the
        // same event again.
        EventBus.getDefault().removeStickyEvent(event);
        if (this.mDEHomeView != null) {
            // The first argument is cast to DECustomerPojo for a fetched account and to
            // DEUserAccountPojo for a sign-up, whose customer fills the UI; a failed fetch leaves
            // the UI unchanged.
            if (event.getmType().equals(MFConnectEvent.Type.mfFetchAccountSuccessed)) {
                if (event.getArguments() != null && event.getArguments().length > 0) {
                    Object[] objects = event.getArguments();
                    DECustomerPojo account = (DECustomerPojo) objects[0];
                    this.mDEHomeView.initUI(account);
                }
            }
            if (event.getmType().equals(MFConnectEvent.Type.mfSignUpSuccessed)) {
                if (event.getArguments() != null && event.getArguments().length > 0) {
                    Object[] objects = event.getArguments();
                    DEUserAccountPojo account = (DEUserAccountPojo) objects[0];
                    this.mDEHomeView.initUI(account.getCustomer());
                }
            }
            if (event.getmType().equals(MFConnectEvent.Type.mfFetchAccountFailed)) {
            }
        }
    }

    public void onEventMainThread(MFCatalogEvent event) {
        // Stores the loaded items in mCatalogItems and processes the pending redirection.
        EventBus.getDefault().removeStickyEvent(event);
        if (this.mDEHomeView != null) {
            if (event.getType().equals(MFCatalogEvent.Type.mfCatalogLoadSucceed)) {
                // Re-reads level 1 from the catalog manager rather than taking items from the
                // event.
                mCatalogItems = MFCatalogSDK.getCatalogManager().getCatalogItemsByLevel("1", null);
                this.mDEHomeView.showCatalog(mCatalogItems, ((MFSlotManager.getInstance().getSlot() != null) ? MFSlotManager
                        .getInstance().getSlot().isBooked() : false));
                processCatalogHomeRedirection(mCatalogItems);
            } else if (event.getType().equals(MFCatalogEvent.Type.mfCatalogLoadFailed)) {
            }
        }
    }

    /**
     * Runs only while a redirection ref is pending. It compares refs ignoring case and replays a
     * click on the first match, then clears the ref; for example a pending "abc" matches an item
     * with ref "ABC". With no match or an empty list the ref stays set for the next load or
     * resume, yet the view's arguments are cleaned either way.
     */
    protected void processCatalogHomeRedirection(List<CatalogItem> mResults) {
        if (!TextUtils.isEmpty(mCatalogRefLevelTwoRedirection)) {
            if (mResults != null && mResults.size() > 0) {
                for (CatalogItem item : mResults) {
                    //Check if redirect to catalog level 2
                    if (item.getRef().equalsIgnoreCase(mCatalogRefLevelTwoRedirection)) {
                        this.onItemClicked(item);
                        mCatalogRefLevelTwoRedirection = null;
                        break;
                    }
                }
            }
            mDEHomeView.cleanArguments();
        }
    }
}
