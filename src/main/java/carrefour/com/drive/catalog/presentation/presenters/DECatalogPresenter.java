/*
 * Presents the top catalog screen and the barcode search started from it. onCreateView reads the
 * parent ref and scan-header flag from the bundle. onResume resumes MFCartManager, registers
 * sticky on the default EventBus, and shows the level-1 items (ref "2") or the ref's children,
 * then sends page variables to TagManager. Clicks route special items, sub-levels and product
 * lists to the workflow listener and tag each click. A scan not yet consumed starts a paged
 * MFCartManager search. Its MFCarteEvent results open product details or the not-found view and
 * request more pages while the reported total allows.
 */
package carrefour.com.drive.catalog.presentation.presenters;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import carrefour.com.drive.catalog.presentation.interfaces.IDECatalogPresenter;
import carrefour.com.drive.catalog.presentation.interfaces.IDECatalogView;
import carrefour.com.drive.catalog.ui.fragments.DECatalogFragment;
import carrefour.com.drive.catalog.ui.fragments.DECatalogLevelTwoFragment;
import carrefour.com.drive.configurations.DriveAppConfig;
import carrefour.com.drive.scan.event.DEScanEvent;
import carrefour.com.drive.service.MFCartManager;
import carrefour.com.drive.service.events.MFCarteEvent;
import carrefour.com.drive.service.wrappers.dto.ProductDTO;
import carrefour.com.drive.tagCommander.DriveTagCommanderConfig;
import carrefour.com.drive.tagCommander.TagManager;
import carrefour.module_storelocator.domain.managers.StoreLocatorManager;

import com.cysanex.module.mfcatalog.CatalogItem;
import com.cysanex.module.mfcatalog.MFCatalogEvent;
import com.cysanex.module.mfcatalog.MFCatalogSDK;
import com.cysanex.module.mfcatalog.api.MFCatalogManagerAPI;

import de.greenrobot.event.EventBus;

import java.util.List;

public class DECatalogPresenter implements IDECatalogPresenter {
    /**
     * Protected, like showCatalog, so subclasses can reach the view.
     */
    protected IDECatalogView mView;
    /**
     * Set when a search page is requested and cleared by its success or failure result; while set,
     * new requests are refused and success results are handled.
     */
    private boolean isLoadingInProgress;
    /**
     * Page last requested for mBarCode; the scan handler resets it to 0.
     */
    private int mCurrentProductPage;
    /**
     * Total pages from the last result; 0 when that value was missing or not numeric, which paging
     * reads as unknown.
     */
    private int mCurrentProductTotalePage;
    private Context mContext;
    private String mBarCode;
    private String mCategoryparentRef;
    private boolean mIsScanHeaderAsked;
    private StoreLocatorManager mSLManager;
    private boolean mIsScan;


    public DECatalogPresenter(Context context, IDECatalogView testActivity) {
        mContext = context;
        mView = testActivity;
        mSLManager = new StoreLocatorManager(context,
                EventBus.getDefault(),
                DriveAppConfig.getStoreLocatorHostName(),
                "99",
                DriveAppConfig.getAppUserAgent()
        );
        getManager().init(mContext,
                DriveAppConfig.getDriveConvertigoHostName(),
                "catalog",
                EventBus.getDefault(),
                DriveAppConfig.getAppUserAgent()
        );
    }

    public MFCatalogManagerAPI getManager() {
        return MFCatalogSDK.getCatalogManager();
    }

    
    @Override
    public void onCreateView(Bundle savedInstanceState) {
        updateValuesFromBundle(savedInstanceState);
        // With a null bundle the flag keeps its current value, which is false on a new presenter.
        mView.setScanHeader(mIsScanHeaderAsked);

    }

    
    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {
        if (mView != null) {


            // Here MFCartManager is resumed only while the view is alive; onPause pauses it.
            MFCartManager.getInstance().onResume();
            EventBus.getDefault().registerSticky(this);
            
            // mCategoryparentRef must be set from the bundle before resume. Level-1 items are
            // fetched with a null second argument, unlike the "SVE" used by the level-two
            // presenter.
            if (mCategoryparentRef.equals("2")) {
                showCatalog(getManager().getCatalogItemsByLevel("1", null));
            } else {
                showCatalog(getManager().getCatalogItemsByParentRef(mCategoryparentRef));
            }
            mView.setHeaderIfNecessary();
        }

        // Page variables are sent on every resume, including after the view was dropped.
        TagManager.getInstance().sendPageVariables( DriveTagCommanderConfig.SCREEN_TEMPLATE_TYPE.page12.toString() ,
                DriveTagCommanderConfig.SCREEN_NAME_TYPE.page14.toString());
    }


    
    @Override
    public void onPause() {
        EventBus.getDefault().unregister(this);
        MFCartManager.getInstance().onPause();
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
    public void onItemClicked(CatalogItem catalogItem) {
        if (mView != null) {
            // Items of type "SPE1" open the special-products view. An item without products below
            // level 3 opens level two with getBackground_url and its image URI, which is empty
            // when it has no images. Any other item opens the products view. Example: level "1"
            // without products opens level two, and level "3" opens products. Every branch is then
            // tagged with the short description.
            if (catalogItem != null && catalogItem.getType().equals("SPE1")) {
                mView.getDECatalogConfigWorkFlowContainerListener().onCatalogClickedGoToSpecialProducts(catalogItem, false);
            } else if (!catalogItem.getHasProducts() && Integer.parseInt(catalogItem.getLevel()) < 3) {
                String backgroundURL = "";
                if (catalogItem.getImages() != null) {
                    backgroundURL = catalogItem.getImages().getUri();
                }
                mView.getDECatalogConfigWorkFlowContainerListener().onCatalogClickedLoadLevelTwo(catalogItem.getRef(), catalogItem.getShortDescription(), catalogItem.getBackground_url(), backgroundURL, false);
            } else {
                mView.getDECatalogConfigWorkFlowContainerListener().onCatalogClickedGoToProductsView(catalogItem.getRef(), catalogItem.getShortDescription(), false);
            }

            // Tag Commander
            TagManager.getInstance().newSendTagCatalog(catalogItem,
                    DriveTagCommanderConfig.SCREEN_TEMPLATE_TYPE.page17.toString(),
                    catalogItem.getShortDescription()
            );
        }
    }

    @Override
    public void updateValuesFromBundle(Bundle bundle) {
        if (bundle != null) {
            mCategoryparentRef = bundle.getString("parentRef");
            mIsScanHeaderAsked = bundle.getBoolean("search_scan", false);
        }
    }

    @Override
    public void hideKeyBoard() {
        // The workflow listener is checked too, so a view without one is left alone.
        if (mView != null && mView.getDECatalogConfigWorkFlowContainerListener()!=null)
            mView.getDECatalogConfigWorkFlowContainerListener().disableMenuSearch();
    }

    
    /**
     * Packs the parentRef and headerText keys that updateValuesFromBundle reads.
     */
    private DECatalogFragment buildChildsCatalogFragment(String parentRef, String parentText) {
        DECatalogFragment fragment = new DECatalogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("parentRef", parentRef);
        bundle.putString("headerText", parentText);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Adds header_url, the key the level-two presenter reads as its header URL, so it loads the
     * header background.
     */
    private DECatalogLevelTwoFragment buildCatalogLevelTwoFragment(String parentRef, String parentText, String backgroundURL) {
        DECatalogLevelTwoFragment fragment = new DECatalogLevelTwoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("parentRef", parentRef);
        bundle.putString("headerText", parentText);
        bundle.putString("header_url", backgroundURL);
        fragment.setArguments(bundle);
        return fragment;
    }


    
    public void onEventMainThread(MFCatalogEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        if (mView != null) {
            mView.hideProgressBar();
            if (event.getType().equals(MFCatalogEvent.Type.mfCatalogLoadSucceed)) {
                // Success always shows level-1 items whatever the parent ref; a failed load only
                // hides the progress bar.
                showCatalog(getManager().getCatalogItemsByLevel("1", null));
            } else if (event.getType().equals(MFCatalogEvent.Type.mfCatalogLoadFailed)) {
            }
        }
    }

    protected void showCatalog(List<CatalogItem> catalogItems) {
        // The last argument is true only when the first item of a non-empty list has level "1".
        mView.showCatalog(catalogItems, mIsScanHeaderAsked, catalogItems != null && catalogItems.size() > 0 ? catalogItems.get(0).getLevel().equals("1") : false);
    }


    public void onEventMainThread(MFCarteEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        // Runs for every MFCarteEvent, including results this presenter then ignores.
        mView.hideProgressBar();
        
        if (event.getType().equals(MFCarteEvent.Type.searchProductsSuccess)) {
            if (event.getArguments() != null) {
                // The result is handled only while this presenter's own barcode search is in
                // progress, so searches started by other screens are ignored.
                if (isLoadingInProgress && event.getArguments().length > 1) {
                    // Argument 0 is cast to the product list; the first product's ref opens
                    // details, and a null or empty list opens the not-found view.
                    List<ProductDTO> products = (List<ProductDTO>) event.getArguments()[0];
                    if (products != null && products.size() > 0) {
                        mView.getDECatalogConfigWorkFlowContainerListener().onCatalogClickedGoToProductDetailsView(products.get(0).getRef());
                    } else {
                        mView.getDECatalogConfigWorkFlowContainerListener().onCatalogClickedGoToProductsNotFoundView();
                    }

                    // A numeric page count such as "4" sets the total to 4; anything else sets 0,
                    // so the check below requests no further page.
                    String nbr = (String) event.getObjects()[0];
                    if (!TextUtils.isEmpty(nbr) && TextUtils.isDigitsOnly(nbr)) {
                        mCurrentProductTotalePage = Integer.parseInt(nbr);

                    } else {
                        mCurrentProductTotalePage = 0;
                    }

                    // Must be cleared before searchProducts, which refuses to run while a load is
                    // in progress.
                    isLoadingInProgress = false;

                    // Example: page 1 of 4 requests page 2; page 4 of 4 stops.
                    if (mCurrentProductPage < mCurrentProductTotalePage) {
                        searchProducts(mBarCode);
                    }
                }
            }
        } else if (event.getType().equals(MFCarteEvent.Type.searchProductsFailure)) {
            isLoadingInProgress = false;
        }
    }

    public void onEventMainThread(DEScanEvent event) {
        EventBus.getDefault().removeStickyEvent(event);

        if (event.getType().equals(DEScanEvent.Type.barCodeScanned)) {
            // DEScanEvent.isConsumed and consumed act as a flag kept by the DEScanEvent class. The
            // first presenter to handle a scan marks it, so another registered presenter that gets
            // the same scan skips it.
            if (event.getArguments() != null && event.getArguments().length > 0 && !DEScanEvent.isConsumed()) {
                DEScanEvent.consumed();
                mBarCode = event.getArguments()[0];
                mView.getDECatalogConfigWorkFlowContainerListener().setEditTextWithBarcode(mBarCode);
                mView.showProgressBar();
                // a new barcode is searched from its first page
                mCurrentProductPage = 0;
                searchProducts(mBarCode);
            }
        }
    }

    
    public void searchProducts(String keyword) {
        if (mView != null) {
            // Example: with nothing loading, page 0 always passes, page 1 of 3 passes, page 3 of 3
            // returns, and page 3 with total 0 passes.
            if (isLoadingInProgress || mCurrentProductPage !=0 && !(mCurrentProductPage < mCurrentProductTotalePage || mCurrentProductTotalePage==0)) {
                return;
            }

            isLoadingInProgress = true;
            // Only the scan handler resets the counter, so each further call asks for the next
            // page of the same barcode.
            mCurrentProductPage++;

            // Only a keyword made entirely of digits is sent as an EAN; an empty keyword counts as
            // text.
            Boolean isEan = !TextUtils.isEmpty(keyword) && TextUtils.isDigitsOnly(keyword);

            MFCartManager.getInstance().loadProductsFromSearch(isEan, keyword, mCurrentProductPage);
        }
    }

}
