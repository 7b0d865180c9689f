/*
 * Drives the frequent-sales and favourites list screens. It builds the product, store,
 * shopping-list, connection and catalog managers, turns a saved Bundle or a list fetch into a
 * comma-joined string of product refs, loads those products, groups them and hands them to the
 * view. Every answer arrives on the default EventBus, so handlers run only between the register in
 * onResume and the unregister in onPause. The isFav flag picks between the favourites list, read
 * from the shopping-list manager, and the frequent-sales list requested from the server. Fields
 * such as mProductRefs, the positions and the pending removal item carry state from a request to
 * the event that answers it.
 */
package carrefour.com.drive.shopping_list.presentation.presenters;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import carrefour.com.drive.R;
import carrefour.com.drive.configurations.DriveAppConfig;
import carrefour.com.drive.product.events.DEProductCellListEvent;
import carrefour.com.drive.product.utils.ProductTagUtils;
import carrefour.com.drive.service.MFCartManager;
import carrefour.com.drive.service.events.MFCarteEvent;
import carrefour.com.drive.service.wrappers.dto.ProductDTO;
import carrefour.com.drive.shopping_list.events.DEShoppingListEvent;
import carrefour.com.drive.shopping_list.events.MFListesHeaderNavigationEvent;
import carrefour.com.drive.shopping_list.model.DEExpandableListObject;
import carrefour.com.drive.shopping_list.presentation.views_interfaces.IDECommonShoppingListPresenter;
import carrefour.com.drive.shopping_list.presentation.views_interfaces.IDECommonShoppingListView;
import carrefour.com.drive.tagCommander.DriveTagCommanderConfig;
import carrefour.com.drive.tagCommander.TagManager;
import carrefour.com.drive.utils.MinibasketUtils;
import carrefour.com.drive.utils.PushNotifUtils;
import carrefour.com.drive.utils.SortListUtils;
import carrefour.connection_module.domain.managers.MFConnectManager;
import carrefour.module.mfproduct.domain.manager.MFProductManager;
import carrefour.module.mfproduct.model.event.MFProductEvent;
import carrefour.module.mfproduct.model.pojo.Products;
import carrefour.module_storelocator.domain.managers.StoreLocatorManager;
import carrefour.shopping_list_module.domain.managers.MFShoppingListManager;
import carrefour.shopping_list_module.model.event.MFShoppingListEvent;
import carrefour.shopping_list_module.model.pojo.Items;
import carrefour.shopping_list_module.model.pojo.PojoSLProductItem;
import carrefour.slot_module_model.domain.managers.MFSlotManager;
import carrefour.slot_module_model.model.pojo.SlotItem;

import com.cysanex.module.basket.PojoUpdateBasketItems;
import com.cysanex.module.mfcatalog.MFCatalogSDK;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public abstract class DECommonListPresenter implements IDECommonShoppingListPresenter {

    private static final String TAG = DECommonListPresenter.class.getSimpleName();
    /**
     * Flat product list from the last successful product load; mResultDto holds the same products
     * grouped for display.
     */
    protected List<ProductDTO> mProductDTOList;
    protected IDECommonShoppingListView mView;
    protected Context mContext;
    protected Bundle mBundle;
    /**
     * Grouped products shown by the view; removal edits these groups in place and drops a group
     * once it is empty.
     */
    protected List<DEExpandableListObject> mResultDto;
    protected StoreLocatorManager mStoreLocatorManager;
    protected MFShoppingListManager mShoppingListManager;
    protected MFConnectManager mConnectionManager;
    protected String mProductHostName;
    /**
     * Comma-joined product refs, e.g. "A,B"; empty or null makes fetchListIfNecessary fetch the
     * list again instead of only the products.
     */
    protected String mProductRefs = "";
    /**
     * Child and group positions of the last click, saved in the Bundle and used to scroll back
     * after a reload.
     */
    protected int mPosition;
    protected int mDepartmentProsition;
    protected boolean isFav = false;
    protected PojoSLProductItem mPojoSLProductItem;
    /**
     * Product whose favourite state was last changed from a cell; the frequent-sales handler
     * reports modify successes only while this is set.
     */
    protected ProductDTO mProductDTO;
    /**
     * Item sent for removal, kept until the success event so it can be taken out of mResultDto
     * then.
     */
    protected PojoSLProductItem mProductItemToRemove;
    protected boolean isProductsSentToBasket;



    public DECommonListPresenter(Context context, boolean isFavourite) {
        this.mContext = context;

        //Products
        this.mStoreLocatorManager = new StoreLocatorManager(mContext, EventBus.getDefault(), DriveAppConfig.getDriveConvertigoHostName(), "99", DriveAppConfig.getAppUserAgent());
        // Reads the current store ref from mStoreLocatorManager, so the store locator must be
        // built on the line before.
        MFProductManager.getInstance().init(mContext, EventBus.getDefault(), "product", DriveAppConfig.getFoodEcoProductHostName(), "drive", mStoreLocatorManager.getStore().getRef(), 45L, DriveAppConfig.getAppUserAgent());

        //Shopping
        mShoppingListManager = new MFShoppingListManager(DriveAppConfig.getFoodEcoSLHostName(), mContext, "shoppinglist_prefs", DriveAppConfig.getAppUserAgent());

        //Connect
        this.mConnectionManager = new MFConnectManager("drive", DriveAppConfig.getFoodEcoAccountHostName(), mContext, EventBus.getDefault(), "connection_sharedprefs", DriveAppConfig.getAppUserAgent());

        //catalog
        MFCatalogSDK.getCatalogManager().init(mContext, DriveAppConfig.getFoodEcoCatalogueHostName(), "catalog", EventBus.getDefault(), DriveAppConfig.getAppUserAgent());

        this.isFav = isFavourite;

    }

    /**
     * Only restores refs and positions from the bundle; the actual fetch waits for onResume, which
     * calls fetchListIfNecessary.
     */
    @Override
    public void onCreateView(IDECommonShoppingListView view, Context context,
                             Bundle bundle) {
        this.mContext = context;
        this.mView = view;
        this.mBundle = bundle;


        //Update with reference list and display position
        fetchEansWithPositions(bundle);
    }

    /**
     * Common fetch action, to fetch the Shopping or favorites List
     */
    protected void fetchList() {
        // Favourites come from the manager's list with no server call, so products load at once
        // when refs exist. The frequent-sales list is requested from the server, and the flow goes
        // on in the MFShoppingListEvent handler.
        if (isFav) {
            fetchFavList();
            if (!TextUtils.isEmpty(mProductRefs)) {
                fetchProductsFromRefs();
            }
        } else {
            mView.showProgressBar();
            this.mShoppingListManager.getFrequentSalesList(this.mConnectionManager.getUserId(), mStoreLocatorManager.getStore().getRef() , this.mConnectionManager.getAccessToken());
        }
    }

    /**
     * Fetch data of each products in the list, is generic for all the lists
     */
    protected void fetchProductsFromRefs() {
        SlotItem mSlotItem = MFSlotManager.getInstance().getSlot();
        // Uses the chosen slot's tranche, or a fixed default when no slot is set; the result comes
        // back as an MFProductEvent.
        String tranche = mSlotItem != null? mSlotItem.getTranche() : "1A";
        MFProductManager.getInstance().loadSimpleProductsWithRefs(mProductRefs, tranche);
    }

    @Override
    public void onResume() {
        // Registers before fetching, so this presenter is on the bus for the events the fetch
        // produces.
        EventBus.getDefault().register(this);
        fetchListIfNecessary();
    }

    @Override
    public void onPause(Bundle arguments) {
        this.mBundle = arguments;
        // Saves state before unregistering; after this, events are no longer delivered to this
        // presenter until the next onResume.
        onSaveInstanceState(arguments, mProductRefs);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Save instance data for Common and Favorites List
     *
     * @param savedInstanceState
     * @param refs
     */
    public void onSaveInstanceState(Bundle savedInstanceState, String refs) {
        // Favourites save only positions, because their refs are rebuilt from the manager's list
        // on restore. The frequent-sales list also saves its refs, so products can be reloaded
        // without fetching the list again.
        if (isFav) {
            savedInstanceState.putInt("itemFavouritePosition", mPosition);
            savedInstanceState.putInt("groupFavouritePosition", mDepartmentProsition);
        } else {
            savedInstanceState.putString("CommonListRefs", refs);
            savedInstanceState.putInt("itemPosition", mPosition);
            savedInstanceState.putInt("groupPosition", mDepartmentProsition);
        }
    }

    @Override
    public void onDestroyView() {

    }


    @Override
    public void onBtnAddToCheckoutClicked(final List<ProductDTO> listSelectedProducts, String totalAmount) {
        // Ignores null or empty selections. The progress bar shown here is hidden by the
        // MFCarteEvent handler when the basket answers.
        if (listSelectedProducts != null && listSelectedProducts.size() > 0) {
            setProductsSentToBasket(true);
            mView.showProgressBar();
            MFCartManager.getInstance().addProductListToBasket(listSelectedProducts);
            // Only the first selected product is reported to the first-cart-add notification, with
            // its standard price parsed as a double, or 0 when it has no prices.
            ProductDTO productDTO = listSelectedProducts.get(0);
            double price = productDTO.getPrices() != null ? Double.valueOf(productDTO.getPrices().getStdPrice()) : 0;
            PushNotifUtils.handleEventFirstCartAddIfNeccessary(mContext, productDTO.getRef(), productDTO.getTitle(), productDTO.getCategoryName(), price, 1);

            // Tag Commander Action
            TagManager.getInstance().sendInteractionVariables(DriveTagCommanderConfig.Event_Category.ecommerce.toString(),
                    DriveTagCommanderConfig.Event_Action.ajoutPanier.toString(),
                    null, null,
                    DriveTagCommanderConfig.Ecommerce_Action.add.toString(),
                    TagManager.getInstance().getScreenName(),
                    ProductTagUtils.getMapProductListForTag(listSelectedProducts)
            );

        }
    }

    /**
     * Reached from the view and from the MFListesHeaderNavigationEvent handler; changes all
     * selections, then redraws.
     */
    @Override
    public void onHeaderSelectedAllClicked(boolean isSelected) {
        if (isSelected) {
            mView.selectAll();
        } else {
            mView.unSelectAll();
        }
        mView.updateDisplay();
    }

    protected void setProductsSentToBasket(boolean productsSentToBasket) {
        isProductsSentToBasket = productsSentToBasket;
    }

    /**
     * Method to reset view after show change of the basket by product
     *
     */
    private void updateView(PojoUpdateBasketItems pojoUpdateBasketItems) {
        // Runs only when the basket update carries a result: it clears the selections and the sent
        // flag, then redraws.
        if (pojoUpdateBasketItems != null) {
            mView.unSelectAll();
            setProductsSentToBasket(false);
            mView.updateDisplay();
        }
    }

    @Override
    public void onAllSelectedProductsClicked(boolean isSelected) {
        if (isSelected) {
            mView.selectAll();
        } else {
            mView.unSelectAll();
        }
        mView.updateDisplay();
    }

    /**
     * Get string concatenation EANs/refs productes from List Items
     *
     * @param shoppingListItems
     * @return
     */
    protected String getListRefFromItems(List<Items> shoppingListItems) {
        // Joins each item's product ref with commas and no spaces, e.g. items A, B and C give
        // "A,B,C"; null or empty input gives "".
        String refs = "";
        if (shoppingListItems != null && shoppingListItems.size() != 0) {
            for (Items items : shoppingListItems) {
                refs += refs.equals("") ? "" : ",";
                refs += items.getProductSimpleView().getProductRef();
            }
        }
        return refs;
    }

    protected List<ProductDTO> getProductListFromEvent(MFProductEvent event) {
        List<ProductDTO> productDTOList = new ArrayList<>();
        // Expects the arguments to be a List of Products. Each product becomes a ProductDTO built
        // from its minimum selling quantity and ref and keeps the source product; with no
        // arguments the list is empty.
        if (event.getArguments() != null) {
            List<Products> productList = (List<Products>) event.getArguments();
            int length = productList.size();
            for (int i = 0; i < length; i++) {
                ProductDTO productDTO = new ProductDTO(productList.get(i).getMinSellingQty(), productList.get(i).getRef());
                productDTO.setProduct(productList.get(i));
                productDTOList.add(productDTO);
            }
        }
        return productDTOList;
    }

    @Override
    public void onChildClick(int groupPosition, int childPosition, ProductDTO productDTO) {
        // Remembers the click positions, so scrollTolastPosition can return here after the details
        // screen and a reload.
        mPosition = childPosition;
        mDepartmentProsition = groupPosition;

        mView.getDEProductConfigWorkFlowContainerListener().onProductClickedGoToProductDetails(productDTO.getRef(), productDTO.getCurrentMaxSellingQty(), childPosition);
    }


    //VIEW LIFECYCLE
    protected void fetchListIfNecessary() {
        // Refs already present, restored from a bundle or set by an earlier fetch, mean only the
        // products are reloaded; otherwise the list itself is fetched first.
        if (!TextUtils.isEmpty(mProductRefs))
            fetchProductsFromRefs();
        else
            fetchList();
    }

    protected void fetchEansWithPositions(Bundle bundle) {
        // A null bundle keeps the defaults. Favourites rebuild refs from the manager's list; the
        // frequent-sales list restores the saved string, and a missing key gives null, which
        // TextUtils.isEmpty treats as empty.
        if (bundle != null) {
            if (isFav) {
                mPosition = bundle.getInt("itemFavouritePosition");
                mDepartmentProsition = bundle.getInt("groupFavouritePosition");
                fetchFavList();
            } else {
                mProductRefs = bundle.getString("CommonListRefs");
                mPosition = bundle.getInt("itemPosition");
                mDepartmentProsition = bundle.getInt("groupPosition");
            }

        }
    }

    /**
     * Remove Products/item of List
     *
     * @param sendItems
     */
    @Override
    public void removeSlItem(PojoSLProductItem sendItems) {
        // Needs both managers, the view and the item. The item is kept in mProductItemToRemove
        // until the success event, which updates mResultDto.
        if (this.mShoppingListManager != null
                && this.mConnectionManager != null
                && mView != null && sendItems != null) {
            mView.showProgressBar();
            mProductItemToRemove = sendItems;
            mShoppingListManager.removeProductFromFavShoppingList(mProductItemToRemove, mConnectionManager.getAccessToken(), mPosition, MFShoppingListEvent.Type.removeProductAction, false, mStoreLocatorManager.getStore().getRef());
        }
    }

    /**
     * Returns the product whose ref matches the item's ref, ignoring case; null when nothing
     * matches or an input is missing.
     */
    private Products getProductDTO(PojoSLProductItem sendItems) {
        if (sendItems != null && mProductDTOList != null) {
            for (ProductDTO productDTO : mProductDTOList) {
                if (sendItems.getmProductRef().equalsIgnoreCase(productDTO.getRef())) {
                    return productDTO.getProduct();
                }
            }
        }

        return null;
    }

    private void fetchFavList() {
        // Reads the favourites from the manager with no network call; an empty result shows the
        // empty state.
        mProductRefs = getListRefFromItems(mShoppingListManager.getFavShoppingList().getItems());
        if (TextUtils.isEmpty(mProductRefs)) {
            mView.showEmpty();
        }
    }

    /**
     * This method is called to Update list when an item is removed.
     *
     * @param sendItems Items/Products to be removed
     */
    protected void updateProductDTOListByRemoveItem(PojoSLProductItem sendItems) {
        // Removes only the first child whose ref equals the item's ref (case-sensitive), and drops
        // its group if that leaves it empty. Every child is cast to ProductDTO.
        if (sendItems != null && mResultDto != null) {
            for (int j = 0; j < mResultDto.size(); j++) {
                ArrayList<Object> mObjectParent = mResultDto.get(j).getChildren();
                if (mObjectParent != null) {
                    for (int i = 0; i < mObjectParent.size(); i++) {
                        if (((ProductDTO) mObjectParent.get(i)).getRef().equals(sendItems.getmProductRef())) {
                            mObjectParent.remove(i);
                            if (mObjectParent.size() == 0) {
                                // Removing group j inside the loop skips no index, because the
                                // method returns right after.
                                mResultDto.remove(j);
                            }
                            return;
                        }
                    }
                }
            }

        }
    }

    /**
     * -------------------------------------------------------------
     * EVENTS HANDLER
     * -------------------------------------------------------------
     **/
    public void onEventMainThread(MFCarteEvent event) {
        if (mView != null) {
            // Argument 0 of a display update is expected to be a PojoUpdateBasketItems.
            if (event.getType().equals(MFCarteEvent.Type.mfCartProductUpdateDisplay) && event.getArguments() != null) {
                PojoUpdateBasketItems pojoUpdateBasketItems = (PojoUpdateBasketItems) event.getArguments()[0];
                mView.hideProgressBar();
                HashMap<String, ?> errorMessageMap = MinibasketUtils.updateError(pojoUpdateBasketItems);
                // The view is reset when the error map is null, or when it is non-empty without
                // the "quantyEcxeeded" key; an empty non-null map leaves the selections as they
                // are.
                if (errorMessageMap != null && errorMessageMap.size() > 0 && !errorMessageMap.containsKey("quantyEcxeeded") || errorMessageMap == null) {
                    updateView(pojoUpdateBasketItems);
                }
            }
            else if (event.getType().equals(MFCarteEvent.Type.mfProcessCartFailed)){
                mView.hideProgressBar();
            }
        }
    }

    /**
     * Shopping/Favorite  Event Handler
     */
    public void onEventMainThread(MFShoppingListEvent event) {
        // Removes the sticky copy so this event is not delivered again on the next register.
        EventBus.getDefault().removeStickyEvent(event);
        if (mView != null) {
            if (event.getType().equals(MFShoppingListEvent.Type.mfGoToDepartments)
                    ) {
                mView.gotoDepartment(event.getmPositionDepartement());
            } else {
                if (isFav) {
                    //---------Favorite List Managment--------///
                    mView.hideProgressBar();
                    if (event.getType().equals(MFShoppingListEvent.Type.mfModifyShoppingListSuccessed)) {
                        // Takes the removed product out of the shown groups, then rebuilds refs
                        // from the manager's list, which may now be empty.
                        updateProductDTOListByRemoveItem(mProductItemToRemove);
                        mProductItemToRemove = null;
                        fetchFavList();
                        mView.showSnackBar(mContext.getString(R.string.shoplist_text_dialog_remove_from_list));
                        mView.updateFavoriteImageView();
                    } else if (event.getType().equals(MFShoppingListEvent.Type.mfModifyShoppingListFailed) && event.getAtionType().equals(MFShoppingListEvent.Type.removeProductAction)) {
                        mView.showSnackBar(mContext.getString(R.string.shoplist_text_dialog_remove_from_list_fail));
                        mView.updateFavoriteImageView();
                    }
                } else {
                    //---------Shopping List Managment--------///
                    if (event.getType().equals(MFShoppingListEvent.Type.mfFetchFrequentSalesListSuccess)
                            && event.getFrequentSalesList() != null && event.getFrequentSalesList().getItems() != null) {
                        // Turns the items into refs and loads their products, or shows the empty
                        // state when there are none; the progress bar stays until the product
                        // event hides it.
                        mProductRefs = getListRefFromItems(event.getFrequentSalesList().getItems());

                        if (!TextUtils.isEmpty(mProductRefs)) {
                            fetchProductsFromRefs();
                        } else {
                            mView.hideProgressBar();
                            mView.showEmpty();
                        }
                    } else if (event.getType().equals(MFShoppingListEvent.Type.mfFetchFrequentSalesListError)) {
                        mView.hideProgressBar();
                        mView.showSnackBar(mContext.getString(R.string.shoplist_text_dialog_refresh_from_list_fail));
                    } else if (event.getType().equals(MFShoppingListEvent.Type.mfModifyShoppingListSuccessed) && mProductDTO != null) {
                        // mProductDTO is set once this screen changed a favourite; changes made
                        // elsewhere before that are not reported here.
                        mView.hideProgressBar();
                        if (MFShoppingListEvent.Type.addProductAction.equals(event.getAtionType())) {
                            mView.showSnackBar(mContext.getString(R.string.shoplist_text_dialog_add_to_favorite));
                            //Tag Commander add/remove products favorites
                            TagManager.getInstance().sendInteractionVariables(DriveTagCommanderConfig.Event_Category.favoris.toString(),
                                    DriveTagCommanderConfig.Event_Action.add.toString(), mProductDTO.getTitle(), null, null,
                                    isFav ? DriveTagCommanderConfig.SCREEN_NAME_TYPE.page12.toString() : DriveTagCommanderConfig.SCREEN_NAME_TYPE.page11.toString(), null);

                        } else if (MFShoppingListEvent.Type.removeProductAction.equals(event.getAtionType())) {
                            mView.showSnackBar(mContext.getString(R.string.shoplist_text_dialog_remove_from_list));

                            //Tag Commander add/remove products favorites
                            TagManager.getInstance().sendInteractionVariables(DriveTagCommanderConfig.Event_Category.favoris.toString(),
                                    DriveTagCommanderConfig.Event_Action.retrait.toString(), mProductDTO.getTitle(), null, null,
                                    isFav ? DriveTagCommanderConfig.SCREEN_NAME_TYPE.page12.toString() : DriveTagCommanderConfig.SCREEN_NAME_TYPE.page11.toString(), null);

                        }
                        mView.updateFavoriteImageView();
                    } else if (event.getType().equals(MFShoppingListEvent.Type.mfModifyShoppingListFailed) && event.getAtionType().equals(MFShoppingListEvent.Type.addProductAction)) {
                        mView.showSnackBar(mContext.getString(R.string.shoplist_text_dialog_add_to_list_fail));
                        mView.updateFavoriteImageView();
                    } else if (event.getType().equals(MFShoppingListEvent.Type.mfModifyShoppingListFailed) && event.getAtionType().equals(MFShoppingListEvent.Type.removeProductAction)) {
                        mView.hideProgressBar();
                        mView.showSnackBar(mContext.getString(R.string.shoplist_text_dialog_remove_from_list_fail));
                        mView.updateFavoriteImageView();
                    } else if (event.getType().equals(MFShoppingListEvent.Type.mfFetchShoppingListFailed)) {
                        mView.hideProgressBar();
                        mView.showSnackBar(mContext.getString(R.string.shoplist_fetch_list_fail));
                    }
                }
            }
        }

    }

    /**
     * Product loading events
     */
    public void onEventMainThread(MFProductEvent event) {
        // Removes the sticky copy so a reload is not replayed on the next register.
        EventBus.getDefault().removeStickyEvent(event);
        if (mView != null) {
            // Any product event ends the loading state, whether it succeeded or not.
            mView.hideProgressBar();

            //Products Gestion
            if (event.getType().equals(MFProductEvent.Type.mfProductGetSimpleProductsWithEansSucceed)) {
                mProductHostName = event.getHostName();
                mProductDTOList = getProductListFromEvent(event);
                // Groups the flat list with SortListUtils, then displays it and scrolls back to
                // the saved group and child.
                mResultDto = SortListUtils.getSortedResults(mContext, mProductDTOList, SortListUtils.TypeProduct.mProductDTO);
                mView.displayProductList(mResultDto, mProductHostName);
                mView.updateDisplay();
                mView.scrollTolastPosition(mDepartmentProsition, mPosition);
            } else if (event.getType().equals(MFProductEvent.Type.mfProductGetSimpleProductsWithEansFailure)) {
                mView.showSnackBar(event.getException().getExceptionCode().getMessage(mContext));
            } else if (event.getType().equals(MFProductEvent.Type.mfProductNoConnectivity)) {
                mView.showMsg(mContext.getString(R.string.shoplist_exception_no_internet_connection));
            }
        }

    }

    /**
     * Event generated when the selection state of a product changes.
     *
     * @param event -> carries the product ref and its new selection state.
     */
    public void onEventMainThread(DEShoppingListEvent event) {
        if (event.isTypeOf(DEShoppingListEvent.Type.changeProductState)) {
            // Objects are expected as [String ref, Boolean selected]; the boolean cast unboxes, so
            // a null second element throws.
            String productRef = (String) event.getObjects()[0];
            boolean isSelected = (boolean) event.getObjects()[1];
            mView.onChangeProductSate(productRef, isSelected);
        }
    }

    public void onEventMainThread(DEProductCellListEvent event) {
        if (event.getType().equals(DEProductCellListEvent.Type.addFavoriteProduct)) {
            // Adding goes straight to the manager, and the result comes back as an
            // MFShoppingListEvent tagged addProductAction. Storing mProductDTO lets the
            // frequent-sales handler report that result.
            mProductDTO = event.getProductDTO();
            mPojoSLProductItem = new PojoSLProductItem("false", "false", "1");
            mPojoSLProductItem.setmProductRef(mProductDTO.getRef());
            this.mShoppingListManager.addProductToFavShoppingList(mPojoSLProductItem, this.mConnectionManager.getAccessToken(), event.getPosition(), MFShoppingListEvent.Type.addProductAction, mProductDTO.getRef(), false, mStoreLocatorManager.getStore().getRef());

        } else if (event.getType().equals(DEProductCellListEvent.Type.removeFavoriteProduct)) {
            // Removal sends no request here; it only shows a confirmation alert with the item
            // built for this ref.
            mProductDTO = event.getProductDTO();
            mPojoSLProductItem = new PojoSLProductItem("false", "false", "1");
            mPojoSLProductItem.setmProductRef(mProductDTO.getRef());
            this.mView.showRemoveAlert(mContext.getString(R.string.shoplist_remove_confirmation_msg), mPojoSLProductItem);
        }
    }

    public void onEventMainThread(MFListesHeaderNavigationEvent event) {
        if (event.getType().equals(MFListesHeaderNavigationEvent.Type.mfSelectAllItems) && event.getArguments() != null) {
            // Argument 0 is the select-all flag; it is unboxed, so it must be a non-null Boolean.
            boolean isSelect = (boolean) event.getArguments()[0];
            onHeaderSelectedAllClicked(isSelect);
        }
    }
}
