/*
 * Drives the second catalog level screen, listing the children of the parent reference read from a
 * Bundle. A parent reference of "2" lists the level "1" items for "SVE" instead. onResume
 * registers with sticky delivery on the default EventBus and draws the list from the catalog
 * manager. loadNodes fetches the whole navigation for the current store, and the MFCatalogEvent
 * that follows redraws the list. A barcode scan starts a product search through MFCartManager.
 * mIsScanSearchInProgress links that scan to the next search result, so only a search started here
 * leads to product details or the not-found view.
 */
package carrefour.com.drive.catalog.presentation.presenters;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import carrefour.com.drive.catalog.presentation.interfaces.IDECatalogLevelTwoPresenter;
import carrefour.com.drive.catalog.presentation.interfaces.ITabDECatalogLevelTwoView;
import carrefour.com.drive.configurations.DriveAppConfig;
import carrefour.com.drive.scan.event.DEScanEvent;
import carrefour.com.drive.service.MFCartManager;
import carrefour.com.drive.service.events.MFCarteEvent;
import carrefour.com.drive.service.wrappers.dto.ProductDTO;
import carrefour.com.drive.tagCommander.DriveTagCommanderConfig;
import carrefour.com.drive.tagCommander.TagManager;
import carrefour.module_storelocator.domain.managers.StoreLocatorManager;
import carrefour.module_storelocator.model.dao.SLStore;

import com.cysanex.module.mfcatalog.CatalogItem;
import com.cysanex.module.mfcatalog.MFCatalogEvent;
import com.cysanex.module.mfcatalog.MFCatalogSDK;
import com.cysanex.module.mfcatalog.api.MFCatalogManagerAPI;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * Presenter des Niveaux 2 du catalogue
 */
public class TabDECatalogLevelTwoPresenter implements IDECatalogLevelTwoPresenter {

    private Context mContext;
    private ITabDECatalogLevelTwoView mView;
    /**
     * Boxed type: it stays null until a Bundle is read, and showCatalog then passes that null on.
     */
    private Boolean mIsScanHeaderAsked;
    private String mCategoryparentRef;
    private StoreLocatorManager mSLManager;
    private String mHeaderURL;
    private String mHeaderText;
    private String mHeaderUrlImgDef;
    /**
     * Set when a scan starts a search and cleared by the first search success or failure event, so
     * cart search events that arrive without a scan are ignored.
     */
    private boolean mIsScanSearchInProgress;


    public TabDECatalogLevelTwoPresenter(Context context, ITabDECatalogLevelTwoView testActivity) {
        this.mContext = context;
        this.mView = testActivity;
        mSLManager = new StoreLocatorManager(context, EventBus.getDefault(), DriveAppConfig.getStoreLocatorHostName(), "99",
                DriveAppConfig.getAppUserAgent());
        getManager().init(mContext, DriveAppConfig.getDriveConvertigoHostName(), "catalog", EventBus.getDefault(), DriveAppConfig.getAppUserAgent());

    }

    public MFCatalogManagerAPI getManager() {
        return MFCatalogSDK.getCatalogManager();
    }

    @Override
    public void loadNodes() {
        if (mView != null) {
            mView.showProgressBar();
            // The current store's reference, services and format scope the fetched navigation to
            // that store.
            SLStore store = mSLManager.getStore();
            getManager().fetchCatalog("convertigo/projects/CommonModule/.json?__sequence=GetAllNavigation",
                    "drive", "", store.getRef(), "SVE", store.getServices(), store.getFormat(), false);
        }

    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {

        updateValuesFromBundle(savedInstanceState);
        // The header background is only requested when a URL was supplied; the title text alone
        // does not trigger it.
        if (!TextUtils.isEmpty(mHeaderURL)) {
            mView.loadHeaderBackground(mHeaderURL, mHeaderText, mHeaderUrlImgDef);
        }

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {
        if (mView != null) {
            // Sticky registration delivers a catalog or scan event posted while paused as soon as
            // the screen resumes; each handler removes its event so it is handled once.
            EventBus.getDefault().registerSticky(this);
            if (mCategoryparentRef.equals("2")) {
                showCatalog(getManager().getCatalogItemsByLevel("1", "SVE"));
            } else
                showCatalog(getManager().getCatalogItemsByParentRef(mCategoryparentRef));
        }
    }

    @Override
    public void onPause() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().removeStickyEvent(MFCatalogEvent.class);
        EventBus.getDefault().removeStickyEvent(DEScanEvent.class);
        getManager().destroy();
        mContext = null;
        mView = null;
    }

    @Override
    public void onItemClicked(CatalogItem catalogItem){
        if (mView != null) {
            // Example: an item at level "2" without products opens level three with its titles and
            // this screen's header images. An item at level "3", or any item that has products,
            // goes straight to the products view.
            if (!catalogItem.getHasProducts() && (Integer.parseInt(catalogItem.getLevel()) < 3)) {
                mView.getDECatalogConfigWorkFlowContainerListener().onCatalogClickedLoadLevelThree(catalogItem.getRef(), catalogItem.getShortDescription(), catalogItem.getMasterTitle(), mHeaderURL, mHeaderUrlImgDef,false);
            }else{
                mView.getDECatalogConfigWorkFlowContainerListener().onCatalogClickedGoToProductsView(catalogItem.getRef(), catalogItem.getShortDescription(),false);
            }
            if (catalogItem != null) {
                TagManager.getInstance().newSendTagCatalog(catalogItem, DriveTagCommanderConfig.SCREEN_TEMPLATE_TYPE.page18.toString(), catalogItem.getLongDescription());
            }

        }
    }

    @Override
    public void updateValuesFromBundle(Bundle bundle) {
        if (bundle != null) {
            mCategoryparentRef = bundle.getString("parentRef");
            mIsScanHeaderAsked = bundle.getBoolean("search_scan", false);
            mHeaderURL = bundle.getString("header_url");
            mHeaderText = bundle.getString("headerText");
            mHeaderUrlImgDef = bundle.getString("headerurlImageParentDefaut");
        }
    }

    @Override
    public void hideKeyBoard() {
        if (mView != null) {
            mView.getDECatalogConfigWorkFlowContainerListener().disableMenuSearch();
        }
    }

    public void onEventMainThread(MFCatalogEvent mfCatalogEvent) {
        // Removed before any other work so that a later resume with sticky registration does not
        // replay this load result.
        EventBus.getDefault().removeStickyEvent(mfCatalogEvent);
        if (mView != null) {
            mView.hideProgressBar();
            if (mfCatalogEvent.getType().equals(MFCatalogEvent.Type.mfCatalogLoadSucceed)) {
                // After a successful load the current level is shown as in onResume; an empty
                // reference shows nothing.
                if (!mCategoryparentRef.isEmpty()) {
                    if (mCategoryparentRef.equals("2")) {
                        showCatalog(getManager().getCatalogItemsByLevel("1", "SVE"));
                    } else
                        showCatalog(getManager().getCatalogItemsByParentRef(mCategoryparentRef));
                }
            } else if (mfCatalogEvent.getType().equals(MFCatalogEvent.Type.mfCatalogLoadFailed)) {
            }
        }
    }

    private void showCatalog(List<CatalogItem> items) {

        // The third argument is true only when the first item is at level "1", meaning the top
        // list is shown; a null or empty list gives false.
        mView.showCatalog(items, mIsScanHeaderAsked, (items!= null ?(items.size() >0 ? items.get(0).getLevel().equals("1"):false ):false));
    }

    public void onEventMainThread(DEScanEvent deScanEvent) {
        EventBus.getDefault().removeStickyEvent(deScanEvent);
        // A scan is handled only if it is a barcode with at least one argument and the shared
        // consumed flag is not yet set. Setting the flag stops any other subscriber from acting on
        // the same scan.
        if (deScanEvent.getType().equals(DEScanEvent.Type.barCodeScanned) && deScanEvent.getArguments() != null && deScanEvent.getArguments().length > 0 && !DEScanEvent.isConsumed()) {
            DEScanEvent.consumed();
            String[] arguments = deScanEvent.getArguments();

            // The first argument is the scanned code; it is shown in the search field and used as
            // the query.
            String barCodeValue = arguments[0];

            mView.getDECatalogConfigWorkFlowContainerListener().setEditTextWithBarcode(barCodeValue);
            mView.showProgressBar();

            // Starts a product search for the scanned code from its first page; the results
            // arrive through the cart manager.
            mIsScanSearchInProgress = true;
            MFCartManager.getInstance().loadProductsFromSearch(true, barCodeValue, 1);
        }

    }

    /**
     * Result of the barcode search: the first product found opens its details, none the not-found view.
     */
    public void onEventMainThread(MFCarteEvent event) {
        if (mView != null && mIsScanSearchInProgress && (event.getType().equals(MFCarteEvent.Type.searchProductsSuccess)
                || event.getType().equals(MFCarteEvent.Type.searchProductsFailure))) {
            mIsScanSearchInProgress = false;
            mView.hideProgressBar();
            // The first event argument is taken as the product list. An event without arguments,
            // or a failure with an empty list, leads to the not-found view.
            List<ProductDTO> products = event.getArguments() != null ? (List<ProductDTO>) event.getArguments()[0] : null;
            if (products != null && products.size() > 0) {
                mView.getDECatalogConfigWorkFlowContainerListener().onCatalogClickedGoToProductDetailsView(products.get(0).getRef());
            } else {
                mView.getDECatalogConfigWorkFlowContainerListener().onCatalogClickedGoToProductsNotFoundView();
            }
        }
    }
}
