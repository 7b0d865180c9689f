/*
 * Drives the product detail screen, linking header clicks, the quantity dialog and favourite
 * toggling to the cart and shopping-list services. onCreateView restores the product ref, saved
 * maximum and list position from the bundle. onResume then asks MFCartManager to fetch that
 * product's details, and the answer comes back as an MFCarteEvent that fills mProductDTO. Most
 * actions read and change mProductDTO, so they expect that event to have arrived. Quantity changes
 * go to the cart through modifyProductQuantity, and the cart's reply later syncs the shown
 * quantity and maximum back.
 */
package carrefour.com.drive.product.presentation.presenters;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import carrefour.com.drive.R;
import carrefour.com.drive.configurations.DriveAppConfig;
import carrefour.com.drive.home.events.DEMainEvent;
import carrefour.com.drive.product.events.DEProductDetailsHeaderEvent;
import carrefour.com.drive.product.presentation.views_interfaces.IDEProductDetailsPresenter;
import carrefour.com.drive.product.presentation.views_interfaces.IDEProductDetailsView;
import carrefour.com.drive.product.ui.custom_views.DEProductQuantityDialog;
import carrefour.com.drive.product.ui.events.DEProductQuantityDialogEvent;
import carrefour.com.drive.product.utils.ProductTagUtils;
import carrefour.com.drive.service.MFCartManager;
import carrefour.com.drive.service.events.MFCarteEvent;
import carrefour.com.drive.service.wrappers.dto.ProductDTO;
import carrefour.com.drive.tagCommander.DriveTagCommanderConfig;
import carrefour.com.drive.tagCommander.TagManager;
import carrefour.connection_module.domain.managers.MFConnectManager;
import carrefour.connection_module.domain.managers.interfaces.MFConnectManagerAPI;
import carrefour.module.mfproduct.domain.manager.MFProductManager;
import carrefour.module_storelocator.domain.managers.StoreLocatorManager;
import carrefour.shopping_list_module.domain.managers.MFShoppingListManager;
import carrefour.shopping_list_module.model.event.MFShoppingListEvent;
import carrefour.shopping_list_module.model.pojo.PojoSLProductItem;

import com.cysanex.module.basket.PojoBasketError;
import com.cysanex.module.basket.PojoBasketProductItem;
import com.cysanex.module.basket.PojoUpdateBasketItems;

import de.greenrobot.event.EventBus;

import java.util.List;

public class DEProductDetailsPresenter implements IDEProductDetailsPresenter {

    private Context mContext;
    private IDEProductDetailsView mView;
    private MFConnectManagerAPI mSigninManager;
    protected StoreLocatorManager mStoreLocatorManager;

    /**
     * Ref of the product to fetch, restored from the bundle key "product_ID"; while it is empty
     * onResume fetches nothing.
     */
    private String mCurrentProductDTORef;
    private String mCurrentPosition;
    /**
     * Saved maximum from the bundle; each successful detail load copies it into the product's
     * current maximum.
     */
    private String mCurrentMaxQuantity;
    /**
     * Stays null until the detail success event arrives; the quantity and favourite paths
     * dereference it without a check.
     */
    private ProductDTO mProductDTO;

    private final MFConnectManager mConnectionManager;
    private MFShoppingListManager mShoppingListManager;
    private PojoSLProductItem mPojoSLProductItem;

    public DEProductDetailsPresenter(Activity context, IDEProductDetailsView view) {
        this.mContext = context;
        this.mView = view;
        // Two connect managers are built with the same arguments: this one gives connection state
        // to the view and the access token for favourite requests, while mSigninManager decides
        // whether a favourite change is allowed at all.
        this.mConnectionManager = new MFConnectManager("drive", DriveAppConfig.getFoodEcoAccountHostName(), mContext, EventBus.getDefault(), "connection_sharedprefs", DriveAppConfig.getAppUserAgent());
        mSigninManager = new MFConnectManager("drive", DriveAppConfig.getFoodEcoAccountHostName(), mContext, EventBus.getDefault(), "connection_sharedprefs", DriveAppConfig.getAppUserAgent());
        mShoppingListManager = new MFShoppingListManager(DriveAppConfig.getFoodEcoSLHostName(), mContext, "shoppinglist_prefs", DriveAppConfig.getAppUserAgent());
        mStoreLocatorManager = new StoreLocatorManager(mContext, EventBus.getDefault(), DriveAppConfig.getDriveConvertigoHostName(), "99", DriveAppConfig.getAppUserAgent());
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        updateValuesFromBundle(savedInstanceState);
    }

    @Override
    public void onResume() {
        if(mView != null) {
            // Registering an already registered subscriber makes EventBus throw, so onResume only
            // registers when needed.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().registerSticky(this);
            }
            // The basket controls stay hidden and the progress bar visible until a success event
            // whose product carries details.
            mView.setDetailBakset(false);
            mView.showProgressBar();
            MFCartManager.getInstance().onResume();
            // With no restored ref no request is made, so the progress bar stays visible.
            if (!TextUtils.isEmpty(mCurrentProductDTORef)) {
                MFCartManager.getInstance().fetchDetailFromProduct(
                        "convertigo/api/service/products/",
                        mCurrentProductDTORef,
                        false, "1A", true);
            }
        }
    }

    @Override
    public void onPause() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        mView = null;
        mContext = null;
    }

    @Override
    public void onLessClicked() {
        removeOneProduct();
    }

    @Override
    public void onMoreClicked() {
        addOneProduct();
    }

    /**
     * The basket icon behaves like the plus button and adds one increment.
     */
    @Override
    public void onBasketClicked() {
        addOneProduct();
    }

    @Override
    public void onQuantityClicked() {
        // The limit is the current maximum when set, otherwise the product maximum; both are
        // decimal strings truncated to int, e.g. "12.0" gives 12. The chosen value returns as a
        // DEProductQuantityDialogEvent.
        Double doubleMaxQuantity = Double.parseDouble(mProductDTO.getCurrentMaxSellingQty()!=null? mProductDTO.getCurrentMaxSellingQty():mProductDTO.getMaxSellingQty());
        int maxQuantity = doubleMaxQuantity.intValue();

        // The increment quantity serves as the dialog's minimum.
        Double doubleMinQuantity = Double.parseDouble(mProductDTO.getIncrementQty());
        int minQuantity = doubleMinQuantity.intValue();


        DEProductQuantityDialog dialog = new DEProductQuantityDialog(mContext);
        dialog.setIsFromDetails(true);
        dialog.initMinMax(minQuantity, maxQuantity);
        dialog.initQuantity(mProductDTO.getQuantity());
        dialog.show();
    }

    @Override
    public void onProductImageLongPressed() {
        // Shopping-list selection is offered only to a connected user.
        if (mConnectionManager.isConnected() && mView != null) {
            mView.showSLSelection(mProductDTO);
        }
    }

    @Override
    public void onProductImageClicked() {
        // Product info opens only when the loaded product has zoom images.
        if(mView != null && mProductDTO != null && mProductDTO.getHasZoomImages()) {
            mView.showProductInfos(mProductDTO);
        }
    }

    @Override
    public void sendGoToMyListEvent() {
        DEMainEvent event = new DEMainEvent(DEMainEvent.Type.goToMyListsView);
        EventBus.getDefault().post(event);
    }

    private void addOneProduct() {
        // The current max wins when it is non-null; without a maximum from the product, the
        // limit falls back to 20.
        String mMaxSellQuantity = mProductDTO.getCurrentMaxSellingQty() != null ? mProductDTO.getCurrentMaxSellingQty()
                : !TextUtils.isEmpty(mProductDTO.getMaxSellingQty())? mProductDTO.getMaxSellingQty(): "20.0";

        // Decimal strings are truncated after parsing, so the fallback "20.0" becomes 20.
        Double doubleMaxQuantity = Double.parseDouble(mMaxSellQuantity);
        int maxQuantity = doubleMaxQuantity.intValue();

        Double doubleMinQuantity = Double.parseDouble(mProductDTO.getIncrementQty());
        int minQuantity = doubleMinQuantity.intValue();

        // Adds one increment, capped at the maximum, e.g. quantity 4, increment 2, max 20 gives 6,
        // and 19 plus 2 gives 20.
        int quantityNew = Math.min(mProductDTO.getQuantity() + minQuantity, maxQuantity);
        // Already at the cap, nothing is sent to the cart and no tag is fired.
        if (quantityNew != mProductDTO.getQuantity()) {
            mProductDTO.setQuantity("" + quantityNew);
            mView.setQuantity(mProductDTO);
            postEvent();
            // The add-to-basket tag goes out only when the quantity really changed.
            TagManager.getInstance().sendInteractionVariables(DriveTagCommanderConfig.Event_Category.ecommerce.toString(), DriveTagCommanderConfig.Event_Action.ajoutPanier.toString(), null, null, DriveTagCommanderConfig.Ecommerce_Action.add.toString(), DriveTagCommanderConfig.SCREEN_TEMPLATE_TYPE.page24.toString(), ProductTagUtils.getMapProductForTag(mProductDTO, mCurrentPosition));
        }
    }

    private void removeOneProduct() {
        Double doubleMinQuantity = Double.parseDouble(mProductDTO.getIncrementQty());
        int minQuantity = doubleMinQuantity.intValue();

        // At zero nothing is removed; otherwise one increment is taken off, floored at zero, e.g.
        // 3 minus 2 gives 1, and 1 minus 2 gives 0.
        int quantityNeww = (mProductDTO.getQuantity() == 0) ? 0 : Math.max(mProductDTO.getQuantity() - minQuantity, 0);
        if (quantityNeww != mProductDTO.getQuantity()) {
            mProductDTO.setQuantity("" + quantityNeww);
            mView.setQuantity(mProductDTO);
            postEvent();
        }
        // Unlike adding, the removal tag is sent even when the quantity stayed the same, for
        // example at zero.
        TagManager.getInstance().sendInteractionVariables(DriveTagCommanderConfig.Event_Category.panier.toString(), DriveTagCommanderConfig.Event_Action.retraitPanier.toString(), null, null, DriveTagCommanderConfig.Ecommerce_Action.remove.toString(), DriveTagCommanderConfig.SCREEN_TEMPLATE_TYPE.page24.toString(), ProductTagUtils.getMapProductForTag(mProductDTO, mCurrentPosition));
    }

    /**
     * A null bundle leaves all three fields unchanged; missing keys set them to null.
     */
    public void updateValuesFromBundle(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            mCurrentProductDTORef = savedInstanceState.getString("product_ID");
            mCurrentMaxQuantity = savedInstanceState.getString("productCurrentMaxQuantity");
            mCurrentPosition = savedInstanceState.getString("product_position");
        }
    }

    public void onEventMainThread(MFCarteEvent event) {
        // Removing the sticky copy stops the same event from being delivered again on the next
        // sticky registration in onResume.
        EventBus.getDefault().removeStickyEvent(event);
        if (event.getType().equals(MFCarteEvent.Type.mfProductDetailsCardSuccessed)) {
            // The first argument is the fetched ProductDTO and replaces any earlier one.
            mProductDTO = (ProductDTO) event.getArguments()[0];
            if (mProductDTO.getIsUpdatedWithDetails()) {
                mView.setDetailBakset(true);
                mView.hideProgressBar();
            }
            // The restored maximum overrides whatever maximum the fetched product carries.
            if (mCurrentMaxQuantity != null) mProductDTO.setCurrentMaxSellingQty(mCurrentMaxQuantity);

            setFavoriteImageView();
            String hostName = !TextUtils.isEmpty(MFProductManager.getInstance().getProductConfigHostName())
                    ? MFProductManager.getInstance().getProductConfigHostName()
                    : MFProductManager.getInstance().getProductConfigHostName();
            // Boolean.valueOf yields true only for the string "true", ignoring case; any other
            // value or null gives false.
            mView.updateUI(mProductDTO, mConnectionManager.isConnected(), Boolean.valueOf(mProductDTO.getIsPVFR()), hostName);
            TagManager.getInstance().sendProductDetails(ProductTagUtils.getMapProductForTag(mProductDTO, mCurrentPosition), DriveTagCommanderConfig.SCREEN_TEMPLATE_TYPE.page24.toString(), mProductDTO.getTitle(), false, DriveTagCommanderConfig.Ecommerce_Action.details.toString());
        } else if (event.getType().equals(MFCarteEvent.Type.mfCartProductUpdateDisplay)) {
            // Syncs with the cart's reply: the cart line with this product's ref supplies the
            // quantity. If the cart reports MAX_QTY_EXCEEDED for this ref, that quantity also
            // becomes the new maximum. For example, asking for 10 and getting 6 sets both the
            // quantity and the maximum to 6, so later additions stop at 6.
            if (event.getArguments() != null && mProductDTO != null) {
                PojoUpdateBasketItems pojoUpdateBasketItems = (PojoUpdateBasketItems) event.getArguments()[0];
                PojoBasketProductItem pojoBasketProductItem;
                List<PojoBasketError> pojoBasketErrors = pojoUpdateBasketItems.getBasketErrors();

                for (PojoBasketProductItem product : pojoUpdateBasketItems.getProducts()) {
                    if (product.getmProductRef() != null && mProductDTO.getRef() != null && product.getmProductRef().equals(mProductDTO.getRef())) {
                        pojoBasketProductItem = product; /*store object in local*/
                        /*sync maxquantity with api responce for limit error*/
                        if (pojoBasketErrors != null)
                            for (PojoBasketError basketError : pojoBasketErrors) {
                                // Error statuses other than MAX_QTY_EXCEEDED leave the maximum
                                // untouched.
                                if (basketError.getProductref().equals(mProductDTO.getRef()))
                                    switch (basketError.getStatus()) {
                                        case "MAX_QTY_EXCEEDED":
                                            mProductDTO.setCurrentMaxSellingQty("" + pojoBasketProductItem.getmQuantity());
                                    }
                            }

                        /*Use updated object to refresh view item*/
                        mProductDTO.setQuantity("" + pojoBasketProductItem.getmQuantity());
                        mView.setQuantity(mProductDTO);
                        TagManager.getInstance().sendProductDetails(ProductTagUtils.getMapProductForTag(mProductDTO, mCurrentPosition), DriveTagCommanderConfig.SCREEN_TEMPLATE_TYPE.page24.toString(), mProductDTO.getTitle(), false, DriveTagCommanderConfig.Ecommerce_Action.details.toString());
                        // Only the first cart line matching this ref is used.
                        break;
                    }
                }
            }
        } else if(event.getType().equals(MFCarteEvent.Type.mfProductDetailsCardFailed)) {
            // If the detail fetch fails, the screen leaves this fragment.
            mView.popBackCurrentFragment();
        }
    }


    private void setFavoriteImageView() {

        // Favourite state comes from the shared shopping-list manager instance, not from the
        // mShoppingListManager field.
        mView.setFavoriteImage(MFShoppingListManager.getMfShoppingListManagerInstance().isProductFavorite(mProductDTO.getRef()));


    }

    /**
     * The dialog's quantity is applied and sent to the cart as given, with no clamping here.
     */
    public void onEventMainThread(DEProductQuantityDialogEvent event) {
        mProductDTO.setQuantity("" + event.getQuantity());
        mView.setQuantity(mProductDTO);
        postEvent();
    }

    /**
     * Header clicks are handled only while the view is attached; for the favourite button,
     * argument 0 is the current favourite state before the click.
     */
    public void onEventMainThread(DEProductDetailsHeaderEvent event) {
        if (mView != null) {
            if (event.getType().equals(DEProductDetailsHeaderEvent.Type.favProductBtnClk)) {

                boolean isFavClicked = (boolean) event.getArguments()[0];
                updateFavShoppingList(isFavClicked);
            } else if (event.getType().equals(DEProductDetailsHeaderEvent.Type.imageBasketClk)) {
                onBasketClicked();
            } else if (event.getType().equals(DEProductDetailsHeaderEvent.Type.imageLessClk)) {
                onLessClicked();
            } else if (event.getType().equals(DEProductDetailsHeaderEvent.Type.imageMoreClk)) {
                onMoreClicked();
            } else if (event.getType().equals(DEProductDetailsHeaderEvent.Type.textQuantityProductClk)) {
                onQuantityClicked();
            } else if (event.getType().equals(DEProductDetailsHeaderEvent.Type.imageProductClk)) {
                onProductImageClicked();
            }
        }
    }

    /**
     * After a favourite request, success shows a message and sends a tag. Failure undoes the
     * optimistic toggle made in updateFavShoppingList: a failed add sets the status back to not
     * favourite, and a failed removal sets it back to favourite.
     */
    public void onEventMainThread(MFShoppingListEvent event) {
        if (mView != null) {
            if (event.getType().equals(MFShoppingListEvent.Type.mfModifyShoppingListSuccessed)) {
                if (event.getAtionType().equals(MFShoppingListEvent.Type.addProductAction)) {
                    if (event.isFromConnectionActivity()) {
                        mView.updateFavoriteProductStatus(true);
                    }
                    mView.showSnackBar(mContext.getString(R.string.shoplist_text_dialog_add_to_favorite));
                    TagManager.getInstance().sendInteractionVariables(DriveTagCommanderConfig.Event_Category.favoris.toString(), DriveTagCommanderConfig.Event_Action.add.toString(), mProductDTO.getTitle(), null, null, mProductDTO.getTitle(),null);
                } else {
                    mView.showSnackBar(mContext.getString(R.string.shoplist_text_dialog_remove_from_list));
                    TagManager.getInstance().sendInteractionVariables(DriveTagCommanderConfig.Event_Category.favoris.toString(), DriveTagCommanderConfig.Event_Action.retrait.toString(), mProductDTO.getTitle(), null, null, mProductDTO.getTitle(),null);
                }
            } else if (event.getType().equals(MFShoppingListEvent.Type.mfModifyShoppingListFailed)) {
                if (event.getAtionType().equals(MFShoppingListEvent.Type.addProductAction)) {
                    mView.showSnackBar(mContext.getString(R.string.shoplist_text_dialog_add_to_list_fail));
                    mView.updateFavoriteProductStatus(false);
                } else {
                    mView.showSnackBar(mContext.getString(R.string.shoplist_text_dialog_remove_from_list_fail));
                    mView.updateFavoriteProductStatus(true);
                }
            }
        }
    }

    /**
     * send the new quantity via MFCartManager
     */
    private void postEvent() {
        MFCartManager.getInstance().modifyProductQuantity(mProductDTO);
    }

    @Override
    public void updateFavShoppingList(boolean isCurrentFav) {

        // A new item holding the product's ref is built for each toggle.
        mPojoSLProductItem = new PojoSLProductItem("false", "false", "1");
        mPojoSLProductItem.setmProductRef(mProductDTO.getRef());
        if (mSigninManager.isConnected()) {
            // The view flips to the new state before the request runs; the shopping-list event
            // handler puts it back if the request fails.
            mView.updateFavoriteProductStatus(!isCurrentFav);
            if (!isCurrentFav) {
                mShoppingListManager.addProductToFavShoppingList(mPojoSLProductItem, mConnectionManager.getAccessToken(), 0, MFShoppingListEvent.Type.addProductAction, mProductDTO.getRef(), false, mStoreLocatorManager.getStore().getRef());
            } else {
                mShoppingListManager.removeProductFromFavShoppingList(mPojoSLProductItem, mConnectionManager.getAccessToken(), 0, MFShoppingListEvent.Type.removeProductAction, false, mStoreLocatorManager.getStore().getRef());
            }
        } else {
            // A user who is not connected is sent to login with the product ref instead of
            // changing favourites.
            mView.goToLogInView(13, mProductDTO.getRef(), mProductDTO.getRef());
        }
    }


    //get TotalDiscount  from cart model when we have not access to cart pojo object (product details))
    public double getTotalCrescendoDiscount(String qtyALL, String qtyn) {
        return MFCartManager.getInstance().getTotalCrescendoDiscount(qtyALL, qtyn);
    }

    /**
     * The cart manager receives the arguments in the order qtyall, totalDiscount, basePrice, which
     * differs from this method's parameter order.
     */
    public double[] getTotalCrescendoWithoutDiscount(String totalDiscount, String qtyall, String basePrice){
        return MFCartManager.getInstance().getTotalCrescendoWithoutDiscount(qtyall, totalDiscount, basePrice);
    }
}
