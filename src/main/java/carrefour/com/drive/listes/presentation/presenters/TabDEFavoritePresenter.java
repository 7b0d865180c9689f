package carrefour.com.drive.listes.presentation.presenters;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import carrefour.com.drive.configurations.DriveAppConfig;
import carrefour.com.drive.listes.presentation.presenters.interfaces.ITabDEFreqFavCommonView;
import carrefour.com.drive.listes.presentation.views_interfaces.ITabDECommonListPresenter;
import carrefour.com.drive.service.wrappers.dto.ProductDTO;
import carrefour.com.drive.shopping_list.model.DEExpandableListObject;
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
import java.util.Map;

public class TabDEFavoritePresenter implements ITabDECommonListPresenter {

    private static final String TAG = TabDEFavoritePresenter.class.getSimpleName();
    /**
     * the view instance
     */
    protected ITabDEFreqFavCommonView mView;

    /**
     * product service comma separated references
     */
    protected String mProductRefs = "";

    /**
     * The category hierarchy list
     */
    protected List<DEExpandableListObject> mResultDto;

    /**
     * the application context.
     */
    protected Context mContext;

    /**
     * the store locator manager instance.
     */
    protected StoreLocatorManager mStoreLocatorManager;

    /**
     * the shoppingList manager instance.
     */
    protected MFShoppingListManager mShoppingListManager;

    /**
     * the connection manager instance.
     */
    protected MFConnectManager mConnectionManager;

    // to save the priviousInstance value
    Bundle mBundle;

    /**
     * Constructs new instance with given parameters
     *
     * @param context the application context
     */
    public TabDEFavoritePresenter(Context context) {
        mContext = context;

        /** Create the store locator manager instance */
        mStoreLocatorManager = new StoreLocatorManager(mContext, EventBus.getDefault(), DriveAppConfig.getDriveConvertigoHostName(), "99", DriveAppConfig.getAppUserAgent());

        /** Init product manager */
        MFProductManager.getInstance().init(mContext, EventBus.getDefault(), "product", DriveAppConfig.getFoodEcoProductHostName(), "drive", mStoreLocatorManager.getStore().getRef(), 45L, DriveAppConfig.getAppUserAgent());

        /** Init shoppingList manager */
        mShoppingListManager = new MFShoppingListManager(DriveAppConfig.getFoodEcoSLHostName(), mContext, "shoppinglist_prefs", DriveAppConfig.getAppUserAgent());

        mConnectionManager = new MFConnectManager("drive",DriveAppConfig.getFoodEcoAccountHostName(),mContext, EventBus.getDefault(),"connection_sharedprefs",DriveAppConfig.getAppUserAgent());

         /*Init catalog manager*/
        MFCatalogSDK.getCatalogManager().init(mContext,DriveAppConfig.getFoodEcoCatalogueHostName(),"catalog", EventBus.getDefault(),DriveAppConfig.getAppUserAgent());
    }

    @Override
    public void onCreateView(ITabDEFreqFavCommonView view, Context context, Bundle savedInstanceState) {

        mContext = context;

        mView = view;

        // initialize the saved bundles
        mBundle = savedInstanceState;

        // fetch the references from the saved bundle
        fetchEans(savedInstanceState);
    }

    /**
     * Fetches the favorite list from the shopping list
     */
    public void fetchFavoriteList() {
        // Builds a comma separated product ref list; an empty list shows the empty view without a
        // request.
        mProductRefs = getListRefFromItems(mShoppingListManager.getFavShoppingList().getItems());
        if (TextUtils.isEmpty(mProductRefs)) {
            mView.showEmpty();
        } else {
            mView.showProgressBar();
            fetchProductsFromRefs();
        }
    }

    /**
     * Fetches the products from the references
     */
    protected void fetchProductsFromRefs() {
        MFProductManager.getInstance().loadSimpleProductsWithRefs(mProductRefs, null);
    }

    @Override
    public void onResume() {
        EventBus.getDefault().register(this);
        fetchListIfNecessary();
    }

    @Override
    public void onPause(Bundle instanceState) {
        mBundle = instanceState;
        // Restores refs from the bundle before saving, so a bundle value overrides refs fetched
        // since.
        fetchEans(instanceState);
        onSaveInstanceState(instanceState, mProductRefs);
        // Matches the register in onResume; events arriving while paused are not received.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {

    }

    /**
     * saves the product references in the given bundle
     *
     * @param saveInstanceState
     */
    public void onSaveInstanceState(Bundle saveInstanceState, String productRefs) {
        if (saveInstanceState != null) {
            saveInstanceState.putString("favouriteListRefs", productRefs);

        }
    }

    /**
     * Fetches the products of the favorite shopping list
     */
    @Override
    public void fetchFrequentSales() {
        mView.showProgressBar();
        mProductRefs = getListRefFromItems(mShoppingListManager.getFavShoppingList().getItems());
        if (TextUtils.isEmpty(mProductRefs)) {
            mView.showEmpty();
        } else {
            fetchProductsFromRefs();
        }
    }

    /**
     * MFProductEvent event
     *
     * @param event
     */
    public void onEventMainThread(MFProductEvent event) {

        /** Remove the sticky event */
        EventBus.getDefault().removeStickyEvent(event);

        if (mView != null) {

            // Results arriving after onCreateView are ignored until a view is set.
            if (event.getType().equals(MFProductEvent.Type.mfProductGetSimpleProductsWithEansSucceed)) {

                List<ProductDTO> results = getAvailableProductList(event);

                mResultDto = getSortedResults(results);

                mView.initFragments(mResultDto, results, event.getHostName());
                mView.hideProgressBar();

            } else if (event
                .getType()
                .equals(MFProductEvent.Type.mfProductGetSimpleProductsWithEansFailure)) {
                mView.showMsg(event.getException().getExceptionCode().getMessage(mContext));
                mView.hideProgressBar();
            }
        }
    }

    /**
     * MFShoppingListEvent event
     *
     * @param event
     */
    public void onEventMainThread(MFShoppingListEvent event) {

        /** Remove the sticky event, but leave the departments position for the screen that reads it */
        if (event.getType() != MFShoppingListEvent.Type.mfGoToDepartments) {
            EventBus.getDefault().removeStickyEvent(event);
        }

        if (event.getType().equals(MFShoppingListEvent.Type.mfModifyShoppingListSuccessed)) {

        }
    }

    /**
     * Returns a sub string listed with comma for the search api
     *
     * @param items is a list of shopping list items
     * @return product refs string
     */
    protected String getListRefFromItems(List<Items> items) {
        String tmpProdRefs = "";
        if (items == null || items.size() == 0) {
            return tmpProdRefs;
        }

        for (Items item : items) {
            // Comma only between entries, e.g. refs 111 and 222 give "111,222"; repeated string
            // concatenation grows quadratically with list size.
            tmpProdRefs += (tmpProdRefs.equals("") ? "" : ",")
                + item.getProductSimpleView().getProductRef();
        }
        return tmpProdRefs;
    }

    /**
     * Get the available product list
     *
     * @param event data received from driveProductManager
     * @return available product list
     */
    protected List<ProductDTO> getAvailableProductList(MFProductEvent event) {

        List<ProductDTO> availableProducts = new ArrayList<ProductDTO>();

        if (event.getArguments() != null) {

            @SuppressWarnings("unchecked")
            List<Products> list = (List<Products>) event.getArguments();

            int size = list.size();
            for (int i = 0; i < size; i++) {

                ProductDTO productDTO = new ProductDTO(list.get(i).getMinSellingQty(),
                    list.get(i).getRef());
                productDTO.setProduct(list.get(i));
                availableProducts.add(productDTO);
            }
        }

        return availableProducts;
    }

    /**
     * Sort the Product list to be grouped by categories
     *
     * @param results received from drive product manager
     * @return category hierarchy list ready for display sorted by categories
     */
    protected List<DEExpandableListObject> getSortedResults(List<ProductDTO> results) {

        //Sorted Result
        Map<String, List<ProductDTO>> resultSortedMap = new HashMap<String, List<ProductDTO>>();
        List<DEExpandableListObject> expandableGroups = new ArrayList<DEExpandableListObject>();

        //Top catalogItems
        List<CatalogItem> lT1CatalogItems = MFCatalogSDK.getCatalogManager().getCatalogItemsByLevel("1","SVE");
        //Group the products by their top level category reference
        for(ProductDTO dto : results){

            // Groups by the first three characters of the master category ref; a ref shorter than
            // three characters throws.
            String topRef=dto.getMasterCategoryRef().substring(0,3);

            if(resultSortedMap.containsKey(topRef)){
                resultSortedMap.get(topRef).add(dto);
            }else{
                List<ProductDTO> productList=new ArrayList<ProductDTO>();
                productList.add(dto);
                resultSortedMap.put(topRef, productList);
            }

        }

        //Groups follow the order of the top catalog items
        for(CatalogItem item:lT1CatalogItems){

            if(resultSortedMap.containsKey(item.getRef())){
                expandableGroups.add(new DEExpandableListObject(item.getShortDescription(),(ArrayList) resultSortedMap.get(item.getRef())));
            }
        }

        return expandableGroups;
    }

    /**
     * Reads the product references from the saved instance state
     */
    void fetchEans(Bundle instanceState) {
        if (instanceState != null) {
            // Overwrites mProductRefs even when the key is absent, leaving null, which
            // TextUtils.isEmpty treats as empty.
            mProductRefs = instanceState.getString("favouriteListRefs");
        }
    }

    /**
     * Fetches the products from the saved references, or the favorite list if there are none
     */
    protected void fetchListIfNecessary() {
        // Saved refs skip reloading the favorite list, so changes to favorites are not picked up
        // until the refs are empty.
        if (!TextUtils.isEmpty(mProductRefs)) {
            fetchProductsFromRefs();
        } else {
            fetchFavoriteList();
        }
    }
}
