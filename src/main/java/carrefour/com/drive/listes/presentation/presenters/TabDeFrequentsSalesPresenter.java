/*
 * Loads the user's frequent-sales list for the current store and shows it as products grouped by
 * top-level catalog category. onCreateView restores any saved comma-joined product refs from the
 * arguments bundle. onResume registers on EventBus, then either reloads products from those refs
 * or first fetches the frequent-sales list. The list-success event turns the list items into refs
 * and requests the products, and the product event wraps each product, groups the results in
 * catalog level-1 order and hands both forms to the view. onPause writes the refs back into the
 * bundle and unregisters.
 */
package carrefour.com.drive.listes.presentation.presenters;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import carrefour.com.drive.configurations.DriveAppConfig;
import carrefour.com.drive.listes.presentation.presenters.interfaces.ITabDEFreqFavCommonView;
import carrefour.com.drive.listes.presentation.views_interfaces.ITabDECommonListPresenter;
import carrefour.com.drive.service.wrappers.dto.ProductDTO;
import carrefour.com.drive.shopping_list.model.DEExpandableListObject;
import carrefour.com.drive.tagCommander.DriveTagCommanderConfig;
import carrefour.com.drive.tagCommander.TagManager;
import carrefour.connection_module.domain.managers.MFConnectManager;
import carrefour.module.mfproduct.domain.manager.MFProductManager;
import carrefour.module.mfproduct.model.event.MFProductEvent;
import carrefour.module.mfproduct.model.pojo.Products;
import carrefour.module_storelocator.domain.managers.StoreLocatorManager;
import carrefour.shopping_list_module.domain.managers.MFShoppingListManager;
import carrefour.shopping_list_module.model.event.MFShoppingListEvent;
import carrefour.shopping_list_module.model.pojo.Items;

import com.cysanex.module.mfcatalog.CatalogItem;
import com.cysanex.module.mfcatalog.MFCatalogSDK;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TabDeFrequentsSalesPresenter implements ITabDECommonListPresenter {

    private static final String TAG = TabDeFrequentsSalesPresenter.class.getSimpleName();

    protected Context mContext;
    protected ITabDEFreqFavCommonView mView;
    protected StoreLocatorManager mStoreLocatorManager=null;
    protected MFShoppingListManager mShoppingListManager=null;
    protected MFConnectManager mConnectionManager=null;
    /**
     * Comma-joined product refs of the last frequent-sales list; while non-empty, a resume skips
     * the list fetch and reloads products directly.
     */
    protected String mProductRefs="";
    protected Bundle mBundle;
    /**
     * Grouped results from the last successful product load.
     */
    protected List<DEExpandableListObject> mResultDto;

    /**
     * Creates the store, shopping-list and connection managers and initialises the shared product
     * manager and catalog SDK; the product manager is given the current store's ref from the store
     * locator.
     */
    public TabDeFrequentsSalesPresenter(Context context) {
        mContext = context;

        mStoreLocatorManager = new StoreLocatorManager(mContext, EventBus.getDefault(), DriveAppConfig.getDriveConvertigoHostName(), "99", DriveAppConfig.getAppUserAgent());
        MFProductManager.getInstance().init(mContext, EventBus.getDefault(), "product", DriveAppConfig.getFoodEcoProductHostName(), "drive", mStoreLocatorManager.getStore().getRef(),
                45L, DriveAppConfig.getAppUserAgent());
        mShoppingListManager = new MFShoppingListManager(DriveAppConfig.getFoodEcoSLHostName(), mContext, "shoppinglist_prefs", DriveAppConfig.getAppUserAgent());
        mConnectionManager = new MFConnectManager("drive", DriveAppConfig.getFoodEcoAccountHostName(), mContext, EventBus.getDefault(), "connection_sharedprefs",
                DriveAppConfig.getAppUserAgent());
        MFCatalogSDK.getCatalogManager().init(mContext, DriveAppConfig.getFoodEcoCatalogueHostName(),"catalog", EventBus.getDefault(), DriveAppConfig.getAppUserAgent());

    }

    //************************************************//
    //  ITabDECommonListPresenter                     //
    //************************************************//

    @Override
    public void onCreateView(ITabDEFreqFavCommonView view, Context context, Bundle arguments) {
        // The context and view given here replace those from the constructor; fetchrefs only reads
        // the bundle, so nothing is loaded until onResume.
        mContext = context;
        mView = view;
        mBundle = arguments;
        fetchrefs(arguments);
    }

    @Override
    public void fetchFrequentSales() {
        // The progress bar is hidden again on the empty, error and product-result paths of the
        // event handlers.
        mView.showProgressBar();
        // Uses the connected user's id and access token with the current store ref; the answer
        // arrives as an MFShoppingListEvent.
        mShoppingListManager.getFrequentSalesList(mConnectionManager.getUserId(), mStoreLocatorManager.getStore().getRef(), mConnectionManager.getAccessToken());

    }

    protected void fetchProductsFromRefs() {
        // Refs are passed as one comma-joined string; the answer arrives as an MFProductEvent.
        MFProductManager.getInstance().loadSimpleProductsWithRefs(mProductRefs,null);
    }

    @Override
    public void onResume() {
        // Registering before fetching means the events answering the fetch below find this
        // presenter subscribed.
        EventBus.getDefault().register(this);
        fetchListIfNecessary();
        TagManager.getInstance().sendPageVariables(DriveTagCommanderConfig.SCREEN_TEMPLATE_TYPE.page16.toString(), DriveTagCommanderConfig.SCREEN_NAME_TYPE.page43.toString());

    }


    @Override
    public void onPause(Bundle arguments) {

        // Stores the current refs under CommonListRefs, the key fetchrefs reads, then stops
        // receiving events until the next resume.
        mBundle=arguments;
        onSaveInstanceState(arguments,mProductRefs);
        EventBus.getDefault().unregister(this);
    }
    /**
     * A null bundle is ignored and nothing is saved.
     */
    public void onSaveInstanceState(Bundle savedInstanceState, String refs){
        if (savedInstanceState!=null) {
            savedInstanceState.putString("CommonListRefs", refs);
        }
    }


    @Override
    public void onDestroyView() {

    }

    //************************************************//
    //  APIs ShoppingList & Products                  //
    //************************************************//

    @SuppressWarnings("unused")
    public void onEventMainThread(MFShoppingListEvent event) {
        // A frequent-sales sticky event is cleared first so that a later registration does not
        // handle the same result again.
        if (event.getType() == MFShoppingListEvent.Type.mfFetchFrequentSalesListSuccess
                || event.getType() == MFShoppingListEvent.Type.mfFetchFrequentSalesListError) {
            EventBus.getDefault().removeStickyEvent(event);
        }

        // An item list with no items yields empty refs, which shows the empty state instead of
        // requesting products.
        if (event.getType() == MFShoppingListEvent.Type.mfFetchFrequentSalesListSuccess) {
            mProductRefs=getListRefFromItems(event.getFrequentSalesList().getItems());
            if (TextUtils.isEmpty(mProductRefs)) {
                mView.hideProgressBar();
                mView.showEmpty();
            }else {
                fetchProductsFromRefs();
            }
        } else if (event.getType() == MFShoppingListEvent.Type.mfFetchFrequentSalesListError) {
            // The progress bar shown by fetchFrequentSales is hidden on this path.
            mView.hideProgressBar();
            mView.showError();
        }
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(MFProductEvent event) {

        // The event is removed if it was posted sticky so that it is not replayed; results are
        // dropped while no view is attached.
        EventBus.getDefault().removeStickyEvent(event);
        if (mView != null) {
            // On success every returned product, available or not, is wrapped, grouped and passed
            // to the view with the event's host name; on failure the message of the exception code
            // is shown.
            if (event.getType().equals(MFProductEvent.Type.mfProductGetSimpleProductsWithEansSucceed)) {
                List<ProductDTO> productDTOList = getProductListFromEvent(event);
                mResultDto = getSortedResults(productDTOList);
                mView.initFragments(mResultDto, productDTOList,event.getHostName());
                mView.hideProgressBar();
            } else if (event.getType().equals(MFProductEvent.Type.mfProductGetSimpleProductsWithEansFailure)) {
                mView.showMsg(event.getException().getExceptionCode().getMessage(mContext));
                mView.hideProgressBar();
            }

        }
    }

    //************************************************//
    //  TreatMent                                     //
    //************************************************//


    protected String  getListRefFromItems(List<Items> refs) {
        // Joins each item's product ref with commas and no separator before the first: refs A, B
        // and C give "A,B,C". Null or empty input gives "", which the caller treats as an empty
        // list.
        String productsRefs = "";
        String prefix ="";
        if (refs != null && refs.size() != 0) {
            for (Items item : refs) {
                prefix = productsRefs.equals("") ? "": ",";
                productsRefs = productsRefs+ prefix+ item.getProductSimpleView().getProductRef();
            }
        }
        return productsRefs;
    }


    /**
     * Same wrapping as getProductListFromEvent, but keeps only products whose availability string
     * equals "true".
     */
    protected List<ProductDTO> getAvailableProductList (MFProductEvent event) {
        List<ProductDTO> availableProducts = new ArrayList<>();
        if (event.getArguments()!=null) {
            List<Products> productList = event.getArguments();
            int size = productList.size();
            for(int i=0; i< size; i++) {
                if (productList.get(i).getIsAvailable().equals("true")) {
                    ProductDTO productDTO = new ProductDTO(productList.get(i).getMinSellingQty(), productList.get(i).getRef());
                    productDTO.setProduct(productList.get(i));
                    availableProducts.add(productDTO);
                }
            }
        }
        return availableProducts;
    }

    /**
     * Wraps every product of the event in a ProductDTO built from its minimum selling quantity and
     * ref; an event without arguments gives an empty list.
     */
    protected  List<ProductDTO> getProductListFromEvent(MFProductEvent event) {
        List<ProductDTO> availableProducts = new ArrayList<>();
        if (event.getArguments()!=null) {
            List<Products> productList = event.getArguments();
            int size = productList.size();
            for(int i=0; i< size; i++) {
                ProductDTO productDTO = new ProductDTO(productList.get(i).getMinSellingQty(), productList.get(i).getRef());
                productDTO.setProduct(productList.get(i));
                availableProducts.add(productDTO);
            }
        }
        return availableProducts;
    }

    /**
     * Groups products by the first three characters of their master category ref, then emits one
     * group for each level-1 catalog item whose ref matches, in catalog order and titled with its
     * short description. Example: refs ABC1, ABC2 and XYZ9 with catalog order XYZ, ABC give XYZ (1
     * product) then ABC (2). Prefixes matching no level-1 item are left out.
     */
    protected List<DEExpandableListObject> getSortedResults(List<ProductDTO> results) {
        HashMap<String, List<ProductDTO>> productMap = new HashMap<>();

        List<DEExpandableListObject> sortedResults = new ArrayList<>();
        final List<CatalogItem> catalogItems = MFCatalogSDK.getCatalogManager().getCatalogItemsByLevel("1","SVE");
        for (ProductDTO productDTO: results) {
            String level1Ref = productDTO.getMasterCategoryRef().substring(0,3);
            if (!productMap.containsKey(level1Ref)) {
                List<ProductDTO> productList = new ArrayList<>();
                productList.add(productDTO);
                productMap.put(level1Ref, productList);
            } else {
                productMap.get(level1Ref).add(productDTO);
            }
        }

        for (CatalogItem catalogItem: catalogItems) {
            if (productMap.containsKey(catalogItem.getRef())) {
                sortedResults.add(new DEExpandableListObject(catalogItem.getShortDescription(), (ArrayList) productMap.get(catalogItem.getRef())));
            }
        }

        return sortedResults;
    }


    /**
     * Non-empty refs, whether from a saved bundle or an earlier list fetch, skip the
     * frequent-sales request.
     */
    protected void fetchListIfNecessary() {
        if (!TextUtils.isEmpty(mProductRefs)) {
            fetchProductsFromRefs();
        } else  {
            fetchFrequentSales();
        }
    }

    void fetchrefs(Bundle bundle) {
        if (bundle!=null) {
            // A missing key leaves null, which fetchListIfNecessary treats like an empty string.
            mProductRefs=bundle.getString("CommonListRefs");
        }
    }

}
