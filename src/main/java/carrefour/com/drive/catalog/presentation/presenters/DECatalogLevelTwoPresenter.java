/*
 * Presents the second catalog level and the barcode search started from it. onCreateView reads the
 * parent ref and header values from the bundle. onResume registers sticky on the default EventBus
 * and shows that ref's children, or the level-1 items when the ref is "2"; a successful
 * MFCatalogEvent reloads them. A click opens a level-three screen, passing on the header values,
 * or the products view. A DEScanEvent stores the barcode and starts a paged MFCartManager search.
 * Each MFCarteEvent result opens the first product or the not-found view and requests the next
 * page while pages remain.
 */
package carrefour.com.drive.catalog.presentation.presenters;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import carrefour.com.drive.catalog.presentation.interfaces.IDECatalogLevelTwoPresenter;
import carrefour.com.drive.catalog.presentation.interfaces.IDECatalogLevelTwoView;
import carrefour.com.drive.catalog.ui.fragments.DECatalogLevelThreeFragment;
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

public class DECatalogLevelTwoPresenter implements IDECatalogLevelTwoPresenter {

    private IDECatalogLevelTwoView mView;
    /**
     * True from the moment a search page is requested until its success or failure event arrives;
     * it blocks overlapping requests and decides whether a success result is handled.
     */
    private boolean isLoadingInProgress;
    /**
     * Last page requested for mBarCode; 0 means none since the last scan.
     */
    private int mCurrentProductPage;
    /**
     * Page count from the last result, or 0 when that value was empty or not all digits.
     */
    private int mCurrentProductTotalePage;
    private Context mContext;
    private String mCategoryparentRef;
    private String mBarCode;
    private String mHeaderText;
    private String mHeaderURL;
    private String mHeaderUrlImgDef;
    private Boolean mIsScanHeaderAsked;
    private StoreLocatorManager mSLManager;


    public DECatalogLevelTwoPresenter(Context context, IDECatalogLevelTwoView testActivity) {
        mContext = context;
        mView = testActivity;
        mSLManager = new StoreLocatorManager(context, 
                EventBus.getDefault(), DriveAppConfig.getStoreLocatorHostName(), "99", DriveAppConfig.getAppUserAgent());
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
    public void loadNodes() {
        if ( mView != null ) {
        mView.showProgressBar();
        SLStore defaultStore = mSLManager.getStore();
        // The view shows a progress bar; onEventMainThread(MFCatalogEvent) is the handler that
        // hides it. The store-locator's store supplies the ref, services and format sent with the
        // navigation request.
        getManager().fetchCatalog("convertigo/projects/CommonModule/.json?__sequence=GetAllNavigation","drive","",defaultStore.getRef(),"SVE",defaultStore.getServices(),defaultStore.getFormat(),false);
        }
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        updateValuesFromBundle(savedInstanceState);
        // Without a header URL, loadHeaderBackground is not called at all.
        if ( !TextUtils.isEmpty(mHeaderURL) ) {
            mView.loadHeaderBackground(mHeaderURL, mHeaderText, mHeaderUrlImgDef);
        }

    }

    
    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
        MFCartManager.getInstance().onResume();
        if ( mView != null ) {
        // registerSticky also delivers the latest sticky events of the handled types still posted,
        // so a load or scan that finished while paused is handled now; each handler removes its
        // event so it is not replayed.
        EventBus.getDefault().registerSticky(this);
        

        // mCategoryparentRef must already be set from the bundle here; the ref "2" selects level-1
        // items under "SVE" instead of children of the ref.
        if (mCategoryparentRef.equals("2")) {
            showCatalog(getManager().getCatalogItemsByLevel("1","SVE"));
        } else {
            showCatalog(getManager().getCatalogItemsByParentRef(mCategoryparentRef));
        }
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
    public void onItemClicked(final CatalogItem catalogItem) {
        if ( mView != null ) {
        // getLevel must parse as an integer. An item without products at level "2" opens level
        // three and is tagged with its long description. An item with products, or at level "3" or
        // deeper, goes straight to the products view.
        if (!catalogItem.getHasProducts() && Integer.parseInt(catalogItem.getLevel()) < 3) {
            mView.getDECatalogConfigWorkFlowContainerListener().onCatalogClickedLoadLevelThree(catalogItem.getRef(), catalogItem.getShortDescription(),catalogItem.getMasterTitle(), mHeaderURL, mHeaderUrlImgDef, false);
            // tag commander
            TagManager.getInstance().newSendTagCatalog(catalogItem,
                    DriveTagCommanderConfig.SCREEN_TEMPLATE_TYPE.page18.toString(),
                    catalogItem.getLongDescription());
        } else  {
            mView.getDECatalogConfigWorkFlowContainerListener().onCatalogClickedGoToProductsView(catalogItem.getRef(),catalogItem.getShortDescription(),false);
        } 
        }
    }

    @Override
    public void updateValuesFromBundle(Bundle bundle) {
        // A null bundle leaves every field unchanged; missing keys give null, and false for
        // search_scan.
        if (bundle != null) {
            mCategoryparentRef = bundle.getString("parentRef");
            mIsScanHeaderAsked =  bundle.getBoolean("search_scan", false);
            mHeaderURL = bundle.getString("header_url");
            mHeaderText = bundle.getString("headerText");
            mHeaderUrlImgDef = bundle.getString("headerurlImageParentDefaut");
        }
    }

    @Override
    public void hideKeyBoard() {
        if ( mView != null )
            mView.getDECatalogConfigWorkFlowContainerListener().disableMenuSearch();
    }

    /**
     * Packs parentRef, headerText and header_url, keys that updateValuesFromBundle reads in the
     * level-three presenter.
     */
    private DECatalogLevelThreeFragment buildChildsCatalogFragment(String parentRef, String parentText) {
        DECatalogLevelThreeFragment fragment = new DECatalogLevelThreeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("parentRef", parentRef);
        bundle.putString("headerText", parentText);
        bundle.putString("header_url", mHeaderURL);
        fragment.setArguments(bundle);
        return fragment;
    }

    
    public void onEventMainThread(MFCatalogEvent event) {
        // The sticky copy is removed first so a later registerSticky does not deliver it again. On
        // success the children of a non-empty parent ref are reloaded; a failed load only hides
        // the progress bar.
        EventBus.getDefault().removeStickyEvent(event);
        if ( mView != null ) {
            mView.hideProgressBar();
        if (event.getType().equals(MFCatalogEvent.Type.mfCatalogLoadSucceed)) {
            if ( !mCategoryparentRef.isEmpty() ) {
                showCatalog(getManager().getCatalogItemsByParentRef(mCategoryparentRef));
            }
        } else if (event.getType().equals(MFCatalogEvent.Type.mfCatalogLoadFailed)) {
            
        }

        }
    }

    private void showCatalog(List<CatalogItem> catalogItems){
        // The last argument is true only for a non-empty list whose first item has level "1"; a
        // null or empty list gives false.
        mView.showCatalog(catalogItems,mIsScanHeaderAsked,catalogItems!=null&&catalogItems.size()>0?catalogItems.get(0).getLevel().equals("1"):false);
    }

    public void onEventMainThread(MFCarteEvent event) {
        // Search results are handled only while this presenter has a search request pending.
        EventBus.getDefault().removeStickyEvent(event);
        mView.hideProgressBar();

        if (event.getType().equals(MFCarteEvent.Type.searchProductsSuccess) && isLoadingInProgress) {
            if (event.getArguments() != null) {
                // Argument 0 is cast to the product list. The first product's ref opens the
                // details view, and a null or empty list opens the not-found view.
                List<ProductDTO> products = (List<ProductDTO>) event.getArguments()[0];
                if (products != null && products.size() > 0) {
                    mView.getDECatalogConfigWorkFlowContainerListener().onCatalogClickedGoToProductDetailsView(products.get(0).getRef());
                } else {
                    mView.getDECatalogConfigWorkFlowContainerListener().onCatalogClickedGoToProductsNotFoundView();
                }

                // Object 0 holds the page count as text: "3" sets the total to 3, while null,
                // empty or "3a" set 0, which stops the paging below.
                String nbr = (String) event.getObjects()[0];
                if(!TextUtils.isEmpty(nbr) && TextUtils.isDigitsOnly(nbr)){
                	mCurrentProductTotalePage  =  Integer.parseInt(nbr);
                	   
                }else{
                	mCurrentProductTotalePage  = 0;
                }

                // Cleared before the next-page call, because searchProducts returns early while a
                // load is in progress.
                isLoadingInProgress = false;

                // Example: after page 1 of 3, 1 < 3 requests page 2; after page 3 the check fails
                // and paging stops.
                if (mCurrentProductPage < mCurrentProductTotalePage) {
                    searchProducts(mBarCode);
                }
            }
        } else if (event.getType().equals(MFCarteEvent.Type.searchProductsFailure)) {
            isLoadingInProgress = false;
        }
    }

    public void onEventMainThread(DEScanEvent event) {
        EventBus.getDefault().removeStickyEvent(event);

        // Only barCodeScanned events with at least one argument start a search. If an earlier
        // search is still loading, searchProducts returns without a request even though the
        // counter was reset.
        if (event.getType().equals(DEScanEvent.Type.barCodeScanned) && event.getArguments() != null && event.getArguments().length > 0) {
            mBarCode = event.getArguments()[0];
            mView.getDECatalogConfigWorkFlowContainerListener().setEditTextWithBarcode(mBarCode);
            mView.showProgressBar();
            // a new barcode is searched from its first page
            mCurrentProductPage = 0;
            searchProducts(mBarCode);
        }
    }
    
    public void searchProducts(String keyword) {
        if ( mView != null ) {
            // Passes only when nothing is loading and either no page has been requested yet or
            // pages remain, with a total of 0 read as unknown. Example: page 2 of 2 returns, while
            // page 2 with total 0 goes on.
            if (isLoadingInProgress || mCurrentProductPage != 0 && !(mCurrentProductPage < mCurrentProductTotalePage || mCurrentProductTotalePage == 0)) {
                return;
            }

            isLoadingInProgress = true;
            // The page counter is reset only by a new scan, so the following pages of the same
            // barcode continue from it.
            mCurrentProductPage++;
            // A keyword made only of digits is sent as an EAN search; an empty or mixed keyword is
            // sent as text.
            Boolean isEan = !TextUtils.isEmpty(keyword) && TextUtils.isDigitsOnly(keyword);
            MFCartManager.getInstance().loadProductsFromSearch(isEan, keyword, mCurrentProductPage);
        }
    }
}
