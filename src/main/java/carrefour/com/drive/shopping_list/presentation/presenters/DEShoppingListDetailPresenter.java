/*
 * Presenter for a shopping-list detail screen. It reads the list, its name and a string of product
 * refs from the launch Bundle, asks the product manager to load those products, groups them into
 * catalog departments and hands them to the view. It also sends selected products to the cart and
 * removes items from the list or from favourites. Every result comes back as an EventBus event
 * handled by one of the onEventMainThread overloads. Handlers run only between onResume (sticky
 * registration) and onPause (unregistration), and onCreateView must run before onResume so that
 * mProductRefs is set before the first load.
 */
package carrefour.com.drive.shopping_list.presentation.presenters;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import carrefour.com.drive.R;
import carrefour.com.drive.configurations.DriveAppConfig;
import carrefour.com.drive.product.events.DEProductCellListEvent;
import carrefour.com.drive.product.ui.events.DEShoppingListDetailItemEvent;
import carrefour.com.drive.product.utils.ProductTagUtils;
import carrefour.com.drive.service.MFCartManager;
import carrefour.com.drive.service.events.MFCarteEvent;
import carrefour.com.drive.service.wrappers.dto.ProductDTO;
import carrefour.com.drive.shopping_list.events.DEShoppingListEvent;
import carrefour.com.drive.shopping_list.model.DEExpandableListObject;
import carrefour.com.drive.shopping_list.presentation.views_interfaces.IDEShoppingListDetailPresenter;
import carrefour.com.drive.shopping_list.presentation.views_interfaces.IDEShoppingListDetailView;
import carrefour.com.drive.tagCommander.DriveTagCommanderConfig;
import carrefour.com.drive.tagCommander.TagManager;
import carrefour.com.drive.utils.MinibasketUtils;
import carrefour.com.drive.utils.PushNotifUtils;
import carrefour.connection_module.domain.managers.MFConnectManager;
import carrefour.module.mfproduct.domain.manager.MFProductManager;
import carrefour.module.mfproduct.model.event.MFProductEvent;
import carrefour.module.mfproduct.model.pojo.Products;
import carrefour.module_storelocator.domain.managers.StoreLocatorManager;
import carrefour.shopping_list_module.domain.managers.MFShoppingListManager;
import carrefour.shopping_list_module.model.event.MFShoppingListEvent;
import carrefour.shopping_list_module.model.pojo.Items;
import carrefour.shopping_list_module.model.pojo.PojoSLProductItem;
import carrefour.shopping_list_module.model.pojo.ShoppingListView;

import com.cysanex.module.basket.PojoBasketError;
import com.cysanex.module.basket.PojoBasketProductItem;
import com.cysanex.module.basket.PojoUpdateBasketItems;
import com.cysanex.module.mfcatalog.CatalogItem;
import com.cysanex.module.mfcatalog.MFCatalogSDK;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Caches the loaded products and the last clicked group and child between pause and resume, so
 * returning from product details redisplays the list without a new request.
 */
public class DEShoppingListDetailPresenter implements IDEShoppingListDetailPresenter {

    private Context mContext;
    private StoreLocatorManager mStoreLocatorManager;
    private MFConnectManager mConnectionManager;
    /**
     * Raised when a cart add starts; lowered on each resume and in updateView once the basket
     * answer arrives.
     */
    private boolean isProductsSentToBasket;
    /**
     * The row whose favourite toggle started the last add or remove call; failure handlers pass it
     * back to the view so the toggle can be reverted.
     */
    private RecyclerView.ViewHolder mSelectedFavoriteView;
    private static final String TAG = DEShoppingListDetailPresenter.class.getSimpleName();
    protected IDEShoppingListDetailView mView;
    /**
     * Department groups built by getSortedResults; updateProductDTOListByRemoveItem edits their
     * child lists in place.
     */
    protected List<DEExpandableListObject> mResultDto;
    /**
     * Flat list of loaded products; null means nothing is loaded yet, which makes onResume fetch
     * again.
     */
    protected List<ProductDTO> mProductDTOList;
    private MFShoppingListManager mShoppingListManager;
    private String mListName;
    /**
     * Item awaiting removal, set by a removal-request event or by a favourite removal inside a
     * favourites list, and cleared once the success event has been handled.
     */
    private PojoSLProductItem mProductItemToRemove;
    /**
     * Last product whose favourite state was toggled; its title is used for tracking in the add
     * and removal success paths.
     */
    private ProductDTO mProductDTOToRemove;
    private ShoppingListView mShoppingListView;
    private boolean mIsFavoriteListe = false;

    /**
     * Constructor
     *
     * @param context: the context
     * @param view:    the view
     */
    public DEShoppingListDetailPresenter(final Context context, final IDEShoppingListDetailView view) {
        mContext = context;
        mView = view;
        mStoreLocatorManager = new StoreLocatorManager(mContext,
                EventBus.getDefault(),
                DriveAppConfig.getDriveConvertigoHostName(),
                "99", DriveAppConfig.getAppUserAgent());

        // Must follow the StoreLocatorManager creation because the product manager is initialised
        // with the current store ref taken from it.
        getProductAPI().init(mContext, EventBus.getDefault(),
                "product",
                DriveAppConfig.getFoodEcoProductHostName(),
                "drive",
                mStoreLocatorManager.getStore().getRef(),
                45L,
                DriveAppConfig.getAppUserAgent());

        // MF shopping list Init
        mShoppingListManager = new MFShoppingListManager(DriveAppConfig.getFoodEcoSLHostName(),
                mContext,
                "shoppinglist_prefs",
                DriveAppConfig.getAppUserAgent());

        // MF Connect Init
        mConnectionManager = new MFConnectManager(
                "drive",
                DriveAppConfig.getFoodEcoAccountHostName(),
                mContext,
                EventBus.getDefault(),
                "connection_sharedprefs",
                DriveAppConfig.getAppUserAgent());

        // MF Catalog Init
        MFCatalogSDK.getCatalogManager().init(mContext,
                DriveAppConfig.getFoodEcoCatalogueHostName(),
                "catalog",
                EventBus.getDefault(),
                DriveAppConfig.getAppUserAgent());
    }


    @Override
    public void onCreateView(final IDEShoppingListDetailView view,
                             final Bundle bundle) {
        // Replaces the view given to the constructor, then initListRefs must run before
        // setListName because it is what fills mListName from the Bundle.
        mView = view;
        initListRefs(bundle);
        mView.setListName(mListName);

        //Tracking
        TagManager.getInstance().sendPageVariables(DriveTagCommanderConfig.SCREEN_TEMPLATE_TYPE.page16.toString(), mListName);
    }//end of onCreateView

    @Override
    public void onResume() {
        setProductsSentToBasket(false);
        // Guards against registering twice; registerSticky also delivers the latest sticky event
        // of each handled type, for example a product result posted while the screen was paused.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().registerSticky(this);
        }

        /**
         * Check if we need to show the coachmark.
         */
        if (DriveAppConfig.isFirstLaunchMesListes()) {
            // On the first visit the coachmark is shown instead of loading, so no product request
            // is sent in that case.
            mView.gotToCoachmarkActivity();
        } else {
            // A null list means no load has finished yet; otherwise the cached groups are
            // redisplayed at the department and position saved by onChildClick.
            if (mProductDTOList == null) {
                getProductForList();
            } else {
                mView.displayProductList(mResultDto, mProductDTOList, mDepartement, mLastPosition, mProductHostName);
            }
        }
    }

    @Override
    public void onPause() {
        EventBus.getDefault().unregister(this);
        // No handler runs while unregistered, so a spinner left visible here would otherwise stay
        // up until the next result arrives.
        mView.hideProgressBar();
    }//end of onPause

    @Override
    public void onDestroyView() {
        // Clears leftover sticky results so the next registration does not replay a stale product
        // list or item event into a new screen.
        EventBus.getDefault().removeStickyEvent(MFProductEvent.class);
        EventBus.getDefault().removeStickyEvent(DEShoppingListDetailItemEvent.class);
    }//end of onDestroyView

    /**
     * Comma-separated product refs, as built by getListRefFromItems; an empty value means there is
     * nothing to load.
     */
    private String mProductRefs = "";

    @Override
    /**
     * load products information for the specified list
     */
    public void getProductForList() {
        if (mView == null) {
            return;
        }
        // Null or empty refs skip the request and show the empty state, which the view varies for
        // favourites lists.
        if (!TextUtils.isEmpty(mProductRefs)) {
            mView.showProgressBar();
            // The answer arrives as an MFProductEvent handled by the onEventMainThread overload
            // below.
            getProductAPI().loadSimpleProductsWithRefs(mProductRefs, null);
        } else {
            mView.showEmpty(mIsFavoriteListe);
        }
    }//end of getProductForList

    /**
     * Host name reported by the last successful product load, passed to the view with each display
     * call.
     */
    private String mProductHostName;

    /**
     * receive the MFProductEvent
     * and update the view when products loaded
     *
     * @param event : MFProductEvent
     */
    public void onEventMainThread(MFProductEvent event) {
        // Removed so the same result is not replayed by registerSticky on the next resume.
        EventBus.getDefault().removeStickyEvent(event);
        if (mView != null) {
            mView.hideProgressBar();
            // On success the presenter stores the host, wraps the products, regroups them by
            // department and displays them at the saved positions.
            if (event.getType().equals(MFProductEvent.Type.mfProductGetSimpleProductsWithEansSucceed)) {
                mProductHostName = event.getHostName();
                mProductDTOList = getShoppingList(event);
                mResultDto = getSortedResults(mProductDTOList);
                mView.displayProductList(mResultDto, mProductDTOList, mDepartement, mLastPosition, mProductHostName);
            } else if (event.getType().equals(MFProductEvent.Type.mfProductGetSimpleProductsWithEansFailure)) {
                mView.showMsg(event.getException().getExceptionCode().getMessage(mContext));
            } else if (event.getType().equals(MFProductEvent.Type.mfProductNoConnectivity)) {
                mView.showMsg(mContext.getString(R.string.shoplist_exception_no_internet_connection));
            }
        }
    }//end of onEventMainThread

    /**
     * get Des ProductDTO from the MFProductEvent
     *
     * @param event : the MFProductEvent
     */
    private List<ProductDTO> getShoppingList(final MFProductEvent event) {
        // Wraps each returned product in a ProductDTO built from its minimum selling quantity and
        // ref, keeping response order; null arguments yield an empty list.
        List<ProductDTO> productDTOs = new ArrayList<>();
        ProductDTO productDTO;
        if (event.getArguments() != null) {

            List<Products> liste = event.getArguments();
            int size = liste.size();
            for (int i = 0; i < size; i++) {
                productDTO = new ProductDTO(liste.get(i).getMinSellingQty(), liste.get(i).getRef());
                productDTO.setProduct(liste.get(i));
                productDTOs.add(productDTO);
            }
        }
        return productDTOs;
    }//end of getShoppingList

    @Override
    public void onBtnAddToCheckoutClicked(final List<ProductDTO> listSelectedProducts, final String value) {
        // A null or empty selection does nothing, so no spinner is shown; the cart answer arrives
        // as an MFCarteEvent.
        if (listSelectedProducts != null && listSelectedProducts.size() > 0) {
            setProductsSentToBasket(true);
            mView.showProgressBar();
            MFCartManager.getInstance().addProductListToBasket(listSelectedProducts);

            //Tracking
            ProductDTO productDTO = listSelectedProducts.get(0);
            // Price stays 0 when the product has no prices; otherwise the standard price is
            // converted with Double.valueOf.
            double price = 0;
            if (productDTO.getPrices() != null) {
                price = Double.valueOf(productDTO.getPrices().getStdPrice());
            }
            PushNotifUtils.handleEventFirstCartAddIfNeccessary(mContext,
                    productDTO.getRef(),
                    productDTO.getTitle(),
                    productDTO.getCategoryName(),
                    price,
                    1);
            TagManager.getInstance().sendInteractionVariables(DriveTagCommanderConfig.Event_Category.ecommerce.toString(),
                    DriveTagCommanderConfig.Event_Action.ajoutPanier.toString(),
                    null,
                    null,
                    DriveTagCommanderConfig.Ecommerce_Action.add.toString(),
                    TagManager.getInstance().getScreenName(),
                    ProductTagUtils.getMapProductListForTag(listSelectedProducts));

        }
    }//end of onBtnAddToCheckoutClicked

    /**
     * lunch the traitement for the selected lists
     */
    @Override
    public void traitementListeSelected() {
//        update nb products selected
        mView.setNbProductSelected();
    }//end of traitementListeSelected

    /**
     * remove the selected sl item
     */
    @Override
    public void removeSlItem() {
        // Acts on the item stored by the removal-request handler or by the favourite-removal path;
        // with none pending it does nothing. Favourites lists use the favourite removal call at
        // position 0, other lists the per-list removal, and either result comes back as an
        // MFShoppingListEvent.
        if (mShoppingListManager == null || mConnectionManager == null
                || mShoppingListView == null || mView == null) {
            return;
        }

        if (mProductItemToRemove != null) {
            mView.showProgressBar();
            if (mShoppingListView.isFavList()) {
                mShoppingListManager.removeProductFromFavShoppingList(mProductItemToRemove, mConnectionManager.getAccessToken(), 0, MFShoppingListEvent.Type.removeProductAction, false, mStoreLocatorManager.getStore().getRef());

            } else {
                mShoppingListManager.removeProductFromShoppingList(mShoppingListView, mProductItemToRemove, mConnectionManager.getAccessToken(), mStoreLocatorManager.getStore().getRef());
            }
        }
    }//end of removeSlItem


    /**
     * on child click
     * open the product details
     *
     * @param groupPosition : the group position
     * @param childPosition : the child position
     * @param productDTO    : the productDTO
     */
    @Override
    public void onChildClick(int groupPosition, int childPosition, ProductDTO productDTO) {
        // Opens product details, then saves the group and child positions for the return trip; the
        // flag makes the next initListRefs check whether the favourites list changed meanwhile.
        mView.getDEProductConfigWorkFlowContainerListener().onProductClickedGoToProductDetails(productDTO.getRef(), productDTO.getCurrentMaxSellingQty(), childPosition);
        mDepartement = groupPosition;
        mLastPosition = childPosition;
        isCallBackFromProductDetails = true;
    }//end of onChildClick

    /**
     * Returns the quantity of the first basket item whose ref matches, skipping null items and
     * null refs, or "0" when none matches. For example, items [A:2, B:5] with ref B give "5", and
     * ref C gives "0".
     */
    private String getQuantityPojoUpdateBasketItemsWithRef(List<PojoBasketProductItem> pojoBasketProductItems, String ref) {
        for (PojoBasketProductItem pojoBasketProductItem : pojoBasketProductItems) {
            if (pojoBasketProductItem != null && pojoBasketProductItem.getmProductRef() != null && pojoBasketProductItem.getmProductRef().equals(ref)) {
                return pojoBasketProductItem.getmQuantity();
            }
        }
        return "0";
    }//end of getQuantityPojoUpdateBasketItemsWithRef

    public void onEventMainThread(MFCarteEvent event) {
        // Cart events are processed only while a view is attached and its fragment check passes.
        if (mView != null && mView.checkCurrentFragmentIsDetailsProductInstance()) {

            if (event.getType().equals(MFCarteEvent.Type.mfCartProductUpdateDisplay)
                    && event.getArguments() != null) {
                // The first event argument is cast to the basket update result.
                final PojoUpdateBasketItems pojoUpdateBasketItems = (PojoUpdateBasketItems) event.getArguments()[0];

                mView.hideProgressBar();

                final HashMap messageErrorMap = MinibasketUtils.updateError(pojoUpdateBasketItems);

                // Selection is reset when the error map is null or is non-empty without the
                // "quantyEcxeeded" key. An empty non-null map, or one holding that key, leaves the
                // selection as it is.
                if ((messageErrorMap != null && messageErrorMap.size() > 0  && !messageErrorMap.containsKey
                        ("quantyEcxeeded")) || messageErrorMap == null) {
                    updateView(pojoUpdateBasketItems);
                }
                if (pojoUpdateBasketItems.getBasketErrors() != null
                        && pojoUpdateBasketItems.getBasketErrors().size() > 0) {
                    // Each error with status MAX_QTY_EXCEEDED is reported to the view with its
                    // product ref and the quantity found for that ref in the basket products, or
                    // "0" when none matches.
                    final int count = pojoUpdateBasketItems.getBasketErrors().size();
                    PojoBasketError error;
                    for (int i = 0; i < count; i++) {
                        error = pojoUpdateBasketItems.getBasketErrors().get(i);

                        if ("MAX_QTY_EXCEEDED".equals(error.getStatus())) {
                            if (pojoUpdateBasketItems.getProducts() != null) {
                                mView.notifyProductWithMaxQuantity(error.getProductref(),
                                        getQuantityPojoUpdateBasketItemsWithRef(pojoUpdateBasketItems.getProducts(),
                                                error.getProductref()));
                            }
                        }
                    }
                }
            } else if (event.getType().equals(MFCarteEvent.Type.mfProcessCartFailed)) {
                // A failed cart process only ends the spinner, leaving the selection untouched.
                mView.hideProgressBar();
            }
        }
    }//end of onEventMainThread (MFCarteEvent event)

    /**
     * get the state of the selected product
     *
     * @param event : the DEShoppingListEvent
     */
    public void onEventMainThread(DEShoppingListEvent event) {
        // Removed so it is not replayed on the next sticky registration; a changeProductState
        // event carries the ref at index 0 and the selected flag at index 1.
        EventBus.getDefault().removeStickyEvent(event);
        if (mView == null) {
            return;
        }

        if (event.isTypeOf(DEShoppingListEvent.Type.changeProductState)) {
            String ref = (String) event.getObjects()[0];
            boolean isSelected = (boolean) event.getObjects()[1];
            mView.onChangeProductSate(ref, isSelected);
        }
    }//end of onEventMainThread

    /**
     * Group and child positions saved by onChildClick and reused by every display call; both go
     * back to 0 when the favourites list is reloaded.
     */
    protected int mDepartement = 0;
    protected int mLastPosition = 0;
    private boolean isCallBackFromProductDetails = false;

    /**
     * Initiate the  list of references des produits
     *
     * @param bundle : The bandle
     */
    private void initListRefs(final Bundle bundle) {

        // A null Bundle leaves the refs, list and name unchanged. For a favourites list reopened
        // after product details, the stored list is replaced by the manager's favourites when the
        // item counts differ; for example, 5 items in the Bundle against 4 in the manager rebuilds
        // the refs and clears both caches, so onResume reloads. If the counts match, the flag
        // stays set.
        if (bundle != null) {
            mProductRefs = bundle.getString("shopping_list_res");
            mShoppingListView = (ShoppingListView) bundle.getSerializable("shoppinglist_extra");
            mListName = bundle.getString("shoppinglist_name");
            if (mShoppingListView.isFavList()) {
                mIsFavoriteListe = true;
                if (isCallBackFromProductDetails && mShoppingListManager.getFavShoppingList().getItems().size() != mShoppingListView.getItems().size()) {
                    mShoppingListView = mShoppingListManager.getFavShoppingList();
                    mProductRefs = getListRefFromItems(mShoppingListView.getItems());
                    mProductDTOList = null;
                    mResultDto = null;
                    isCallBackFromProductDetails = false;
                    mDepartement = 0;
                    mLastPosition = 0;
                }

            }
        }
    }//end of initListRefs

    /**
     * get the MFProduct API singleton
     *
     * @return MFProductManager
     */
    private MFProductManager getProductAPI() {
        // The same singleton is initialised in the constructor and used for every load.
        return MFProductManager.getInstance();
    }//end of getProductAPI

    /**
     * Each product is keyed by the first three characters of its master category ref. Inside an
     * existing group an available product goes to the front and an unavailable one to the end; the
     * first product of a group is placed whatever its availability. Groups are emitted in the
     * order of the level-1 catalog items, titled with their short description, and only keys that
     * match a catalog ref appear. For example, refs "R01x" and "R01y" with catalog item "R01" form
     * one group.
     */
    protected List<DEExpandableListObject> getSortedResults(final List<ProductDTO> results) {
        final HashMap<String, List<ProductDTO>> lResultMap = new HashMap<>();
        final List<DEExpandableListObject> lResults = new ArrayList<>();
        final List<CatalogItem> lRayon = MFCatalogSDK.getCatalogManager().getCatalogItemsByLevel("1", "SVE");
        for (final ProductDTO productDTO : results) {
            final String key = productDTO.getMasterCategoryRef().substring(0, 3);
            if (lResultMap.containsKey(key)) {
                if (Boolean.valueOf(productDTO.getIsAvailable())) {
                    lResultMap.get(key).add(0, productDTO);
                } else {
                    lResultMap.get(key).add(productDTO);
                }
            } else {
                List<ProductDTO> l = new ArrayList<>();
                l.add(productDTO);
                lResultMap.put(key, l);
            }
        }
        for (CatalogItem catalogItem : lRayon) {
            if (lResultMap.containsKey(catalogItem.getRef())) {
                // The same list instance is cast through a wildcard to ArrayList<Object>, so later
                // removals from a group's children edit this map's list directly.
                lResults.add(new DEExpandableListObject(catalogItem.getShortDescription(), (ArrayList<Object>) ((ArrayList<?>) lResultMap.get(catalogItem.getRef()))));
            }
        }
        return lResults;
    }//end of getSortedResults

    /**
     * reset the selection once the basket is updated
     */
    protected void updateView(PojoUpdateBasketItems pojoUpdateBasketItems) {
        // Selection is cleared only for a non-null result, but the sent-to-basket flag is lowered
        // in every case.
        if (pojoUpdateBasketItems != null) {
            // reset now the  items data selected
            mView.unSelectAll();
        }
        setProductsSentToBasket(false);
    }//end of updateView

    /**
     * Set products sent to basket
     *
     * @param value : boolean
     */
    private void setProductsSentToBasket(boolean value) {
        this.isProductsSentToBasket = value;
    }//end of setProductsSentToBasket

    /**
     * receive the MFShoppingListEvent
     * for the add and remove shopping list operation
     *
     * @param event: MFShoppingListEvent
     */
    public void onEventMainThread(MFShoppingListEvent event) {
        // Removed so it is not replayed on the next registration; the spinner is hidden for every
        // type of event, including the removal request.
        EventBus.getDefault().removeStickyEvent(event);
        if (mView != null) {
            mView.hideProgressBar();
            // A modify success is routed by context: an add action shows the added message; a
            // pending removal updates the groups; anything else shows the plain removal message.
            if (event.getType().equals(MFShoppingListEvent.Type.mfModifyShoppingListSuccessed)) {
                if (event.getAtionType() != null && event.getAtionType().equals(MFShoppingListEvent.Type.addProductAction)) {
                    mView.showMsg(mContext.getString(R.string.shoplist_text_dialog_add_to_favorite));
                    TagManager.getInstance().sendInteractionVariables(DriveTagCommanderConfig.Event_Category.favoris.toString(), DriveTagCommanderConfig.Event_Action.add.toString(), mProductDTOToRemove.getTitle(), null, null, mListName, null);
                } else if (mProductItemToRemove != null) {
                    mShoppingListView = event.getShoppingList();
                    // Only the grouped mResultDto is edited here, while mProductDTOList still
                    // holds the removed product.
                    updateProductDTOListByRemoveItem(mProductItemToRemove);
                    if (mResultDto == null || mResultDto.size() <= 0) {
                        mView.showEmpty(mIsFavoriteListe);
                    } else {
                        mView.displayProductList(mResultDto, mProductDTOList, mDepartement, mLastPosition, mProductHostName);
                        // The removed ref is also marked unselected so the view does not keep it
                        // in the selection count.
                        mView.onChangeProductSate(mProductItemToRemove.getmProductRef(), false);
                    }
                    // Cleared so that a later success with no pending item takes the final branch.
                    mProductItemToRemove = null;
                    mView.showMsg(mContext.getString(R.string.shoplist_text_dialog_remove_to_basket));

                    if (mIsFavoriteListe && mProductDTOToRemove != null) {
                        TagManager.getInstance().sendInteractionVariables(DriveTagCommanderConfig.Event_Category.favoris.toString(), DriveTagCommanderConfig.Event_Action.retrait.toString(), mProductDTOToRemove.getTitle(), null, null, mListName, null);
                    }
                } else {
                    mView.showMsg(mContext.getString(R.string.shoplist_text_dialog_remove_from_list));
                    TagManager.getInstance().sendInteractionVariables(DriveTagCommanderConfig.Event_Category.favoris.toString(), DriveTagCommanderConfig.Event_Action.retrait.toString(), mProductDTOToRemove.getTitle(), null, null, mListName, null);

                }
            }

            // Failed calls revert the toggle on the saved row: a failed add shows it as not
            // favourite, and a failed removal shows it as favourite again.
            if (event.getType().equals(MFShoppingListEvent.Type.mfModifyShoppingListFailed) && event.getAtionType().equals(MFShoppingListEvent.Type.addProductAction)) {
                mView.showMsg(mContext.getString(R.string.shoplist_text_dialog_add_to_list_fail));
                mView.updateFavoriteProductStatus(mSelectedFavoriteView, false);
            }
            if (event.getType().equals(MFShoppingListEvent.Type.mfModifyShoppingListFailed) && event.getAtionType().equals(MFShoppingListEvent.Type.removeProductAction)) {
                mView.showMsg(mContext.getString(R.string.shoplist_text_dialog_remove_from_list_fail));
                mView.updateFavoriteProductStatus(mSelectedFavoriteView, true);
            }

            //Removal confirmation requested
            if (event.getType().equals(MFShoppingListEvent.Type.mfProductRemoveFromSLRequest)) {
                // The request only stores the item and asks the user to confirm; the actual call
                // is made by removeSlItem.
                mProductItemToRemove = event.getProductItem();
                mView.showRemoveAlert(mContext.getString(R.string.sl_remove_confirmation_product_msg));
            }
        }
    }//end of onEventMainThread

    /**
     * Remove the product from the grouped results
     *
     * @param productItem: product to remove
     */
    private void updateProductDTOListByRemoveItem(PojoSLProductItem productItem) {
        // Finds the first child with the matching ref across groups, removes it, drops its group
        // if that leaves it empty, and returns at once so index i is never reused. For example, a
        // group holding only that product disappears from the list.
        if (productItem != null && mResultDto != null) {
            for (int i = 0; i < mResultDto.size(); i++) {
                ArrayList<Object> mObjectParent = mResultDto.get(i).getChildren();
                if (mObjectParent != null) {

                    for (int j = 0; j < mObjectParent.size(); j++) {
                        if (((ProductDTO) mObjectParent.get(j)).getRef().equals(productItem.getmProductRef())) {
                            mObjectParent.remove(j);
                            if (mObjectParent.size() == 0) {
                                mResultDto.remove(i);
                            }
                            return;
                        }

                    }
                }
            }
        }
    }//end of updateProductDTOListByRemoveItem

    /**
     * Add or remove a product from the favourites
     *
     * @param event: DEProductCellListEvent
     */
    public void onEventMainThread(DEProductCellListEvent event) {
        //adding or removing a my favourite product
        if (event.getType().equals(DEProductCellListEvent.Type.addFavoriteProduct)) {
            // Sends a favourite add for the tapped product, passing its position and ref; the row
            // and the product are kept for the result handler's message, tracking and failure
            // revert.
            int mPosition = event.getPosition();
            ProductDTO mProductDTO = event.getProductDTO();
            PojoSLProductItem mPojoSLProductItem = new PojoSLProductItem("false", "false", "1");
            mPojoSLProductItem.setmProductRef(mProductDTO.getRef());
            mShoppingListManager.addProductToFavShoppingList(mPojoSLProductItem, mConnectionManager.getAccessToken(), mPosition, MFShoppingListEvent.Type.addProductAction, mProductDTO.getRef(), false, mStoreLocatorManager.getStore().getRef());
            mSelectedFavoriteView = event.getView();
            mProductDTOToRemove = mProductDTO;
        } else if (event.getType().equals(DEProductCellListEvent.Type.removeFavoriteProduct)) {
            int mPosition = event.getPosition();
            ProductDTO mProductDTO = event.getProductDTO();
            PojoSLProductItem mPojoSLProductItem = new PojoSLProductItem("false", "false", "1");
            mPojoSLProductItem.setmProductRef(mProductDTO.getRef());
            // In a favourites list the removal also counts as a pending list removal, so the
            // success handler takes the product out of the displayed groups; elsewhere only the
            // toggle message is shown.
            if (mShoppingListView.isFavList()) {
                mProductItemToRemove = mPojoSLProductItem;
            }
            mShoppingListManager.removeProductFromFavShoppingList(mPojoSLProductItem, mConnectionManager.getAccessToken(), mPosition, MFShoppingListEvent.Type.removeProductAction, false, mStoreLocatorManager.getStore().getRef());
            mSelectedFavoriteView = event.getView();
            mProductDTOToRemove = event.getProductDTO();
        }
    }//end of onEventMainThread

    /**
     * this method return the list of refs from the list of products
     *
     * @param shoppingListItems list of items
     * @return liste refs
     */
    private String getListRefFromItems(final List<Items> shoppingListItems) {
        // Null or empty input returns "", which getProductForList treats as nothing to load.
        if (shoppingListItems == null || shoppingListItems.size() == 0) {
            return "";
        }

        String refs = "";
        for (Items item : shoppingListItems) {
            // Joins refs with commas and no trailing separator, for example items A, B and C give
            // "A,B,C".
            refs += (refs.equals("") ? "" : ",") + item.getProductSimpleView().getProductRef();
        }

        return refs;

    }//end of getListRefFromItems
}//end of class
