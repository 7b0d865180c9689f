/*
 * Presenter for the basket screen. It builds the store, connection and shopping-list managers,
 * starts the shared cart manager, and reshapes each basket it receives into grouped sections for
 * the view. Control is event driven: onCreateView registers on the default EventBus, onResume asks
 * MFCartManager for the cart, and results come back as MFCarteEvent into onEventMainThread. That
 * handler stores the basket, fees and modified items, then calls the view's updateBasket with the
 * grouped list. Favourite toggles from cells arrive as DEFavBasketCellEvent, are sent to the
 * shopping-list manager, and its outcome returns as MFShoppingListEvent. onDestroyView nulls the
 * view and context, so most handlers check mView before use.
 */
package carrefour.com.drive.basket.presentation.presenters;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import carrefour.com.drive.R;
import carrefour.com.drive.basket.events.DEFavBasketCellEvent;
import carrefour.com.drive.basket.events.DEPVFREvent;
import carrefour.com.drive.basket.presentation.views_interfaces.IDEBasketPresenter;
import carrefour.com.drive.basket.presentation.views_interfaces.IDEBasketView;
import carrefour.com.drive.basket.ui.custom_views.MFCartProductView;
import carrefour.com.drive.configurations.DriveAppConfig;
import carrefour.com.drive.service.MFCartManager;
import carrefour.com.drive.service.events.MFCarteEvent;
import carrefour.com.drive.shopping_list.model.DEExpandableListObject;
import carrefour.com.drive.tagCommander.DriveTagCommanderConfig;
import carrefour.com.drive.tagCommander.TagManager;
import carrefour.com.drive.utils.SortListUtils;
import carrefour.connection_module.domain.managers.MFConnectManager;
import carrefour.module.mfproduct.domain.manager.MFProductManager;
import carrefour.module.mfproduct.model.pojo.Products;
import carrefour.module_storelocator.domain.managers.StoreLocatorManager;
import carrefour.shopping_list_module.domain.managers.MFShoppingListManager;
import carrefour.shopping_list_module.model.event.MFShoppingListEvent;
import carrefour.shopping_list_module.model.pojo.PojoSLProductItem;

import com.cysanex.module.basket.ExceptionCodeBasket;
import com.cysanex.module.basket.PojoBasket;
import com.cysanex.module.basket.PojoBasketError;
import com.cysanex.module.basket.PojoBasketItem;
import com.cysanex.module.basket.PojoBasketProductItem;
import com.cysanex.module.basket.PojoModifiedBasketItem;
import com.cysanex.module.basket.PojoProductSimpleView;
import com.cysanex.module.basket.PojoUnvailableBasketItem;
import com.cysanex.module.basket.PojoUpdateBasketItems;
import com.cysanex.utils.Utils;

import de.greenrobot.event.EventBus;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Keeps basket state between asynchronous cart events, because each event only carries part of
 * what the view needs (basket, fees, modified items, max quantities).
 */
public class DEBasketPresenter implements IDEBasketPresenter
{

    private static final String TAG = DEBasketPresenter.class.getSimpleName();
    /**
     * mPosition, mPojoSLProductItem and mProductDTO are set by the favourite-cell handler and read
     * again when the shopping-list result arrives, for example to tag the product title.
     */
    protected int mPosition;
    protected PojoSLProductItem mPojoSLProductItem;
    protected PojoBasketItem mProductDTO;
    protected MFShoppingListManager mShoppingListManager;
    private Context mContext;
    private StoreLocatorManager mSLManager;
    private MFConnectManager mConnectionManager;
    private IDEBasketView mView;
    /**
     * Set by fetchFraicheConnectedUserCart and consumed once by a successful cart process, which
     * then validates the cart automatically; a process failure also clears it.
     */
    private boolean mIsFraicheConnectedUser = false;
    /**
     * Guards against stacking merge dialogs: set true after the dialog is shown, set back to false
     * when either button is pressed.
     */
    private boolean mIsFusionShow;
    private PojoBasket mCurrentBasket;
    private boolean mIsLocalUpdated;
    /**
     * Filled from mfProcessCartSuccessed events and read by isModifiedProduct, so matching items
     * are listed in the modified section; onBasketDestroy resets it to null.
     */
    private List<PojoModifiedBasketItem> mModifiedBasketItems;
    /**
     * Preparation fees as a string, starting at "0" and replaced from the fees slot of cart
     * events; its index differs per event type (2, 3 or 5).
     */
    private String mFeesPreparation = "0";
    /**
     * The cell whose favourite star was last toggled, so a later shopping-list result can set or
     * revert that star.
     */
    private MFCartProductView mSelectedFavoriteView;
    /**
     * Static map from product ref to quantity string, shared by all presenter instances and kept
     * after this presenter is destroyed; it is passed to the view on most basket updates.
     */
    private static HashMap<String, String> mMaxItemsMap = new HashMap<>();

    /**
     * Each manager is created with fixed app identifiers and preference names; the cart singleton
     * is initialised with whatever store the store locator returns at construction time.
     */
    public DEBasketPresenter(Context context, IDEBasketView view) {
        mContext = context;
        mView = view;
        mSLManager = new StoreLocatorManager(mContext, EventBus.getDefault(), DriveAppConfig.getStoreLocatorHostName(), "99",
                DriveAppConfig.getAppUserAgent());
        mConnectionManager = new MFConnectManager("drive", DriveAppConfig.getFoodEcoAccountHostName(),
                mContext, EventBus.getDefault(), "connection_sharedprefs",
                DriveAppConfig.getAppUserAgent());

        mShoppingListManager = new MFShoppingListManager(DriveAppConfig.getFoodEcoSLHostName(), mContext,
                "shoppinglist_prefs", DriveAppConfig.getAppUserAgent());
        MFCartManager.getInstance().init(mContext, DriveAppConfig.getFoodEcoBasketHostName(), mSLManager.getStore(), "basket");
    }

    /**
     * Records the quantity for a product ref; a second call with the same ref overwrites the
     * earlier value.
     */
    public static void putMaxItems(String ref, String qty) {
        mMaxItemsMap.put(ref, qty);
    }

    /**
     * Empties the shared map and then replaces it with a new instance.
     */
    public static void cleanMaxItems() {
        mMaxItemsMap.clear();
        mMaxItemsMap = new HashMap<>();
    }

    /**
     * Shows the progress bar; it is hidden when the next MFCarteEvent reaches onEventMainThread
     * while a view is attached.
     */
    @Override public void getUserBasket(boolean forceFetchFromServer) {
        // Fetch User Basket
        mView.showProgressBar();
        MFCartManager.getInstance().fetchUserCart(forceFetchFromServer, false);
    }

    @Override public void onCreateView() {
        // Register presenter in event bus
        EventBus.getDefault().register(this);
    }

    /**
     * Resumes the cart manager before fetching, and does not force a server fetch.
     */
    @Override public void onResume() {
        MFCartManager.getInstance().onResume();
        getUserBasket(false);
    }

    @Override public void onPause() {
        MFCartManager.getInstance().onPause();
    }

    /**
     * Unregisters before dropping the view and context so no further bus events reach this
     * presenter; the mView null checks in the handlers cover callbacks already under way.
     */
    @Override public void onDestroyView() {
        // Unregister presenter from event bus
        MFCartManager.getInstance().onDestroy();
        EventBus.getDefault().unregister(this);
        mContext = null;
        mView = null;
    }

    /**
     * A logged-out user is sent to login with code 5. A logged-in user with a basket whose total
     * is not positive gets no feedback; otherwise the outcome returns as mfValidateCartSuccessed
     * or mfValidateCartFailed.
     */
    @Override public void onValidateClicked() {
        if (!mConnectionManager.isConnected()) {
            mView.goToLogInView(5);
        } else {
            if (checkBasket(mCurrentBasket)) {
                mView.showProgressBar();
                MFCartManager.getInstance().validateCurrentUsercart();
            }
        }
    }

    /**
     * Reads the cart manager's cached basket directly rather than waiting for an event, and uses
     * the updateBasket overload without modified items or max quantities, passing "0" as fees.
     */
    @Override public void fetchCurrentBasket() {
        mCurrentBasket = MFCartManager.getInstance().getCurrentBasket();
        if (mView != null) {
            mView.updateBasket(transformeBasketProductSortByDepartments(mCurrentBasket,
                            MFCartManager.getInstance().getUnvailableBasketItems()), mCurrentBasket,
                    checkBasket(mCurrentBasket), mSLManager.getStore(),
                    mConnectionManager.isConnected(), mConnectionManager.isLoyaltyCardRegistred(), "0", MFCartManager.getInstance().hasPVFR());
        }
    }

    /**
     * Calls mView without a null check, so it must run while the view is still attached; it clears
     * modified and unavailable items in the view, the presenter and the cart manager.
     */
    @Override public void onBasketDestroy() {
        mView.cleanModifiedBasketItems();
        mModifiedBasketItems = null;
        MFCartManager.getInstance().cleanModifiedBasketItems();
        MFCartManager.getInstance().cleanUnvailableBasketItems();
        MFCartManager.getInstance().RemoveEmptyProductFromLocalBasket();
    }

    /**
     * Forces a server fetch and arms the one-shot auto-validation handled in the
     * mfProcessCartSuccessed branch.
     */
    @Override public void fetchFraicheConnectedUserCart() {
        mIsFraicheConnectedUser = true;
        getUserBasket(true);
    }

    @Override public void goToSlot() {
        mView.goToSlotInView(mSLManager.getStore());
    }

    /**
     * True only when the total amount parses to a value above zero: "12.50" gives true, while "0",
     * null or an empty string give false. A non-numeric total throws NumberFormatException from
     * parseDouble.
     */
    private boolean checkBasket(PojoBasket currentBasket) {
        if (currentBasket != null && !TextUtils.isEmpty(currentBasket.getTotalAmount())
                && Double.parseDouble(currentBasket.getTotalAmount()) > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Handles every cart event on the main thread. The progress bar is hidden first whatever the
     * type, and the layout of getArguments() depends on the event type, as noted per branch.
     */
    public void onEventMainThread(MFCarteEvent event) {
        final Object[] arguments = event.getArguments();
        if (mView != null) {
            mView.hideProgressBar();
            // Arguments: [0] basket, [1] flag allowing validation, [2] preparation fees.
            if (event.getType().equals(MFCarteEvent.Type.mfFetchLocalcart)) {
                mCurrentBasket = (PojoBasket) arguments[0];
                mFeesPreparation = (String) arguments[2];
                boolean shoulEnableValidateBasket = (boolean) arguments[1];
                if (!mIsLocalUpdated) {
                    mIsLocalUpdated = true;
                }
                // Validation is enabled only when the manager's flag is set and the total is
                // positive; the modified items come from the cart manager, not from
                // mModifiedBasketItems.
                mView.updateBasket(transformeBasketProductSortByDepartments(mCurrentBasket,
                                MFCartManager.getInstance().getUnvailableBasketItems()), mCurrentBasket,
                        shoulEnableValidateBasket && checkBasket(mCurrentBasket), mSLManager.getStore(),
                        mConnectionManager.isConnected(), mConnectionManager.isLoyaltyCardRegistred(),
                        MFCartManager.getInstance().getModifiedBasketItems(), mMaxItemsMap, mFeesPreparation, MFCartManager.getInstance().hasPVFR());
            } else if (event.getType().equals(MFCarteEvent.Type.mfProcessCartSuccessed)) {
                // Arguments: [0] basket, [1] whether the sync came from a quantity change, [2]
                // modified items, [3] preparation fees.
                PojoBasket pojoBasket = (PojoBasket) arguments[0];
                boolean synchroniseFromModifyQty = (boolean) arguments[1];
                mFeesPreparation = (String) arguments[3];
                mModifiedBasketItems = (List<PojoModifiedBasketItem>) arguments[2];
                // Must be computed before mCurrentBasket is overwritten. Example: the old basket
                // has 3 items totalling "10.00" and the new one has 4 items, so it counts as
                // modified; an unchanged count with the total string "10.00" against "10.0" also
                // counts, because totals are compared as strings.
                boolean isBasketModified = pojoBasket != null && mCurrentBasket != null &&
                        (pojoBasket.getItems().size() != mCurrentBasket.getItems().size() || !pojoBasket.getTotalAmount().equals(mCurrentBasket.getTotalAmount()));
                mCurrentBasket = pojoBasket;

                mView.updateBasket(transformeBasketProductSortByDepartments(mCurrentBasket,
                                MFCartManager.getInstance().getUnvailableBasketItems()), mCurrentBasket,
                        checkBasket(mCurrentBasket), mSLManager.getStore(), mConnectionManager.isConnected(),
                        mConnectionManager.isLoyaltyCardRegistred(), mModifiedBasketItems,
                        mMaxItemsMap, mFeesPreparation, MFCartManager.getInstance().hasPVFR());
                // The sync message is shown only for changes not caused by a quantity edit.
                // Otherwise, a freshly connected user with no modified items gets the cart
                // validated automatically, and the flag is cleared first so this happens only
                // once.
                if (!synchroniseFromModifyQty && isBasketModified) {
                    mView.displayMsg(mContext.getResources().getString(R.string.basket_synchronise_with_server));
                } else if (mIsFraicheConnectedUser && (mModifiedBasketItems == null || (mModifiedBasketItems != null && mModifiedBasketItems.size() == 0))) {
                    mIsFraicheConnectedUser = false;
                    mView.showProgressBar();
                    MFCartManager.getInstance().validateUserCart(mCurrentBasket);
                }
            } else if (event.getType().equals(MFCarteEvent.Type.mfValidateCartSuccessed)) {
                // On success the validated basket goes to the workflow container, which moves the
                // flow on, and the validate button is enabled again.
                mCurrentBasket = (PojoBasket) arguments[0];
                mView.getBasketWorkFlowContainerListener().onValidateBtnClicked(mCurrentBasket);
                mView.enabledValidateBtn(true);
            } else if (event.getType().equals(MFCarteEvent.Type.mfProcessCartFailed)) {
                // Clearing the flag stops a later successful sync from auto-validating. The branch
                // then either shows a no-internet alert, redraws the basket from [0] with a
                // category-limit dialog, or offers a retry snackbar.
                mIsFraicheConnectedUser = false;
                if (event.getException() != null && event.getException().getExceptionCode() == ExceptionCodeBasket.NoInternetConnexion) {
                    mView.showInfosAlertNoInternetView(mContext.getResources().getString(R.string.sl_text_title_error_connection), mContext.getResources().getString(R.string.sl_text_error_connection));
                } else if (event.getException() != null && event.getException().getExceptionCode() == ExceptionCodeBasket.BasketCategoryLimitExceccedError) {
                    mCurrentBasket = (PojoBasket) arguments[0];
                    // Validation is passed as enabled here regardless of the total, and modified
                    // items are passed as null.
                    mView.updateBasket(transformeBasketProductSortByDepartments(mCurrentBasket,
                                    MFCartManager.getInstance().getUnvailableBasketItems()), mCurrentBasket,
                            true, mSLManager.getStore(), mConnectionManager.isConnected(),
                            mConnectionManager.isLoyaltyCardRegistred(), null, mMaxItemsMap,
                            mFeesPreparation, MFCartManager.getInstance().hasPVFR());

                    mView.goToLimitRayonDialogError((ArrayList<String>) event.getException().getBasketFailuresDetails());
                } else {
                    mView.showSnackBarRetrySynchonise();
                }
            } else if (event.getType().equals(MFCarteEvent.Type.mfValidateCartFailed)) {
                // Arguments: [0] basket, [1] modified items. The view is only redrawn when an
                // exception is attached, and validation is always shown disabled.
                PojoBasket pojoBasket = (PojoBasket) arguments[0];
                mCurrentBasket = (PojoBasket) arguments[0];
                if (event.getException() != null) {
                    mView.updateBasket(transformeBasketProductSortByDepartments(mCurrentBasket,
                                    MFCartManager.getInstance().getUnvailableBasketItems()), mCurrentBasket,
                            false, mSLManager.getStore(), mConnectionManager.isConnected(),
                            mConnectionManager.isLoyaltyCardRegistred(), (List<PojoModifiedBasketItem>) arguments[1]
                            , mMaxItemsMap, mFeesPreparation, MFCartManager.getInstance().hasPVFR());
                    if (event.getException().getExceptionCode() == ExceptionCodeBasket.BasketTotalAmountNotEnough) {
                        // Minimum order amount formatted as a price, or an empty string when the
                        // store is unknown.
                        String s = mSLManager != null && mSLManager.getStore() != null
                                ? Utils.getFormattedSimplePriceText(mSLManager.getStore().getMinOrderAmount()).toString()
                                : "";
                        // The minimum-amount alert is skipped for an empty basket.
                        if (pojoBasket.getItems().size() > 0) {
                            mView.showInfosAlertView(mContext.getString(R.string.basket_min_amount_basket_validation_title),
                                    mContext.getString(R.string.basket_min_amount_basket_validation_msg, s));
                        }
                    } else if (event.getException().getExceptionCode() == ExceptionCodeBasket.BasketCategoryLimitExceccedError) {
                        mView.goToLimitRayonDialogError((ArrayList<String>) event.getException().getBasketFailuresDetails());
                    } else if (event.getException().getExceptionCode() == ExceptionCodeBasket.BasketSlotError) {
                        mView.showInfosAlertSlotView(event.getException().getLocalizedTitle(mContext),
                                event.getException().getLocalizedMessage(mContext));
                        // After a slot error the validate button is enabled again, so the user can
                        // retry after choosing a slot.
                        mView.enabledValidateBtn(true);
                    }
                    else {
                        mView.displayMsg(event.getException().getLocalizedTitle(mContext));
                        if (event.getException().getExceptionCode() == ExceptionCodeBasket.BasketNotFound) {
                            // A missing basket triggers a forced refetch from the server after the
                            // message is shown.
                            MFCartManager.getInstance().fetchUserCart(true, false);
                        }
                    }
                }

            } else if (event.getType().equals(MFCarteEvent.Type.mfCartProductUpdateDisplay)) {
                // Walks the errors in order and handles only the first one that is a max-quantity,
                // unavailable or category-limit error, then breaks, so at most one message per
                // event. count is the total number of errors and drives the plural message, e.g. 3
                // errors gives the plural form for 3.
                PojoUpdateBasketItems pojoUpdateBasketItems = (PojoUpdateBasketItems) arguments[0];
                if (pojoUpdateBasketItems.getBasketErrors() != null && pojoUpdateBasketItems.getBasketErrors().size() > 0) {
                    int count = pojoUpdateBasketItems.getBasketErrors().size();
                    for (int i = 0; i < count; i++) {
                        PojoBasketError error = pojoUpdateBasketItems.getBasketErrors().get(i);
                        if (error.getStatus().equals(error.MAX_QTY_EXCEEDED) || error.getStatus().equals(error.UNAVAILABLE)) {
                            if (error.getStatus().equals(error.MAX_QTY_EXCEEDED)) {
                                // The stored quantity is the one the update response lists for
                                // that ref, or null when the ref is not among its products.
                                mMaxItemsMap.put(error.getProductref(), getQuantityPojoUpdateBasketItemsWithRef(pojoUpdateBasketItems.getProducts(), error.getProductref()));
                            }
                            mView.displayMsg(mContext.getResources().getQuantityString(R.plurals.basket_service_quantity_errors, count, count));
                            // The tag is sent for the product that caused the error.
                            Products product = MFProductManager.getInstance().getProductByRef(error.getProductref());
                            if (product != null) {
                                TagManager.getInstance().sendTagLimitQuantity(product.getShortDesc(),
                                        DriveTagCommanderConfig.SCREEN_NAME_TYPE.page25.toString());
                            }
                            break;
                        } else if (error.getStatus().equals(error.CATEGORY_LIMIT_EXCEEDED)) {
                            ArrayList<String> errorMessageList = new ArrayList<>();
                            errorMessageList.add(error.getMessage());
                            mView.goToLimitRayonDialogError(errorMessageList);
                            break;
                        }
                    }
                }
            } else if (event.getType().equals(MFCarteEvent.Type.mfCartShowPopInLocalOrMergeWithServer)) {
                if (!mIsFusionShow) {
                    final int numberOfProducts = (int) arguments[0];
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setMessage(mContext.getResources().getQuantityString(R.plurals.basket_module_basket_merge_popin, numberOfProducts, numberOfProducts));
                    // Both buttons redraw the local basket with validation disabled and show
                    // progress. This one calls synchroniseBasket with the access token, while the
                    // negative button calls updateBasket with the same basket, ref and version.
                    builder.setPositiveButton(mContext.getString(R.string.fec_basket_module_basket_merge_popin_ok), new DialogInterface.OnClickListener() {
                        @Override public void onClick(DialogInterface dialog, int which) {
                            mIsFusionShow = false;
                            PojoBasket localPojoBasket = (PojoBasket) arguments[1];
                            mFeesPreparation = (String) arguments[5];
                            String basketRef = (String) arguments[2];
                            String lastUpdateVersion = (String) arguments[3];

                            mCurrentBasket = localPojoBasket;
                            mView.showProgressBar();
                            mView.updateBasket(transformeBasketProductSortByDepartments(mCurrentBasket,
                                            MFCartManager.getInstance().getUnvailableBasketItems()), mCurrentBasket,
                                    false, mSLManager.getStore(), mConnectionManager.isConnected(),
                                    mConnectionManager.isLoyaltyCardRegistred(), null, mMaxItemsMap, mFeesPreparation, MFCartManager.getInstance().hasPVFR());

                            MFCartManager.getInstance().synchroniseBasket(localPojoBasket, mConnectionManager.getAccessToken(), basketRef,
                                    lastUpdateVersion);
                        }
                    });
                    builder.setNegativeButton(mContext.getString(R.string.fec_basket_module_basket_merge_popin_cancel), new DialogInterface.OnClickListener()
                    {
                        @Override public void onClick(DialogInterface dialog, int which) {
                            mIsFusionShow = false;
                            PojoBasket localPojoBasket = (PojoBasket) arguments[1];
                            mFeesPreparation = (String) arguments[5];
                            String basketRef = (String) arguments[2];
                            String lastUpdateVersion = (String) arguments[3];
                            mCurrentBasket = localPojoBasket;
                            mView.showProgressBar();
                            mView.updateBasket(transformeBasketProductSortByDepartments(mCurrentBasket,
                                            MFCartManager.getInstance().getUnvailableBasketItems()), mCurrentBasket,
                                    false, mSLManager.getStore(), mConnectionManager.isConnected(),
                                    mConnectionManager.isLoyaltyCardRegistred(), null, mMaxItemsMap, mFeesPreparation, MFCartManager.getInstance().hasPVFR());
                            MFCartManager.getInstance().updateBasket(localPojoBasket, basketRef, mConnectionManager.getAccessToken(), lastUpdateVersion);
                        }
                    });
                    // The dialog cannot be dismissed without a choice, so mIsFusionShow is always
                    // reset by one of the two buttons.
                    builder.setCancelable(false);
                    builder.show();
                    mIsFusionShow = true;
                }
            } else if (event.getType().equals(MFCarteEvent.Type.mfShowSnackSessionExiper)) {
                mView.showSnackBarSessionExpirer();
            } else if (event.getType().equals(MFCarteEvent.Type.mfLockBasketUntilServerProcess))
            {
                // Disables validation while the server is still processing the basket.
                mView.enabledValidateBtn(false);
            }
        }
    }

    /**
     * Linear search returning the quantity of the first product whose ref matches, or null when
     * none matches.
     */
    private String getQuantityPojoUpdateBasketItemsWithRef(List<PojoBasketProductItem> pojoBasketProductItems, String ref) {
        String quantity = null;
        for (PojoBasketProductItem pojoBasketProductItem : pojoBasketProductItems) {
            if (pojoBasketProductItem.getmProductRef().equals(ref)) {
                quantity = pojoBasketProductItem.getmQuantity();
                break;
            }
        }
        return quantity;
    }

    /**
     * Builds the sections shown in the expandable list: unavailable first, then modified, then the
     * standard products grouped by SortListUtils. A null basket or item list gives an empty list.
     */
    protected List<DEExpandableListObject> transformeBasketProductSortByDepartments(PojoBasket pojoBasket,
            List<PojoUnvailableBasketItem> unvailableBasketItems) {

        HashMap<String, ArrayList<Object>> products = new HashMap<>();
        List<DEExpandableListObject> sortedResults = new ArrayList<>();

        ArrayList<Object> productDTODiversList = new ArrayList<>();
        ArrayList<Object> productDTOModifiedList = new ArrayList<>();
        ArrayList<Object> productDTOUnvailableList = new ArrayList<>();

        if (pojoBasket != null && pojoBasket.getItems() != null) {
            RealmList<PojoBasketItem> results = pojoBasket.getItems();
            sortedResults
                    = processBasketProductFilterByType(results, productDTOModifiedList, productDTOUnvailableList);
            processBasketSpecialProductSort(unvailableBasketItems, productDTOUnvailableList, productDTOModifiedList,
                    productDTODiversList,
                    sortedResults);
        }
        return sortedResults;
    }

    /**
     * Adds the cart manager's unavailable items to the items already classed as unavailable, then
     * inserts sections by index. Example: with both lists non-empty, unavailable goes to index 0
     * and modified to index 1, ahead of the standard sections; with no unavailable items, modified
     * goes to index 0.
     */
    private void processBasketSpecialProductSort(List<PojoUnvailableBasketItem> unvailableBasketItems,
            ArrayList<Object> productDTOUnvailableList,
            ArrayList<Object> productDTOModifiedList,
            ArrayList<Object> productDTODiversList,
            List<DEExpandableListObject> sortedResults) {

        int count = 0;
        //Add unvailable list
        if (unvailableBasketItems != null && unvailableBasketItems.size() > 0) {
            for (PojoUnvailableBasketItem unvailableBasketItem : unvailableBasketItems) {
                productDTOUnvailableList.add(unvailableBasketItem.getPojoBasketItem());
            }
        }
        if (productDTOUnvailableList.size() > 0) {
            sortedResults.add(count, new DEExpandableListObject(
                    mContext.getString(R.string.basket_product_status_unavailable), productDTOUnvailableList));
            count++;
        }

        //Add modified list
        if (productDTOModifiedList.size() > 0) {
            sortedResults.add(count, new DEExpandableListObject(
                    mContext.getString(R.string.basket_product_status_modified), productDTOModifiedList));
        }

        //Add Divers list
        if (productDTODiversList.size() > 0) {
            sortedResults.add(new DEExpandableListObject(
                    mContext.getString(R.string.pikit_header_divers_department), productDTODiversList));
        }
    }

    private void processBasketDefaultProductSort(HashMap<String, ArrayList<Object>> products,
            List<DEExpandableListObject> sortedResults) {
        Iterator entries = products.entrySet().iterator();
        while (entries.hasNext()) {
            Map.Entry thisEntry = (Map.Entry) entries.next();
            String masterTitle = (String) thisEntry.getKey();
            ArrayList<Object> productArrayList = (ArrayList<Object>) thisEntry.getValue();
            sortedResults.add(new DEExpandableListObject(masterTitle, productArrayList));
        }
        Collections.sort(sortedResults, new Comparator<DEExpandableListObject>() {
            @Override public int compare(DEExpandableListObject obj1, DEExpandableListObject obj2) {
                return ((String) obj1.getParent()).compareToIgnoreCase((String) obj2.getParent());
            }
        });
    }

    /**
     * Splits items into three groups, and the modified check runs first. An item listed in
     * mModifiedBasketItems with quantity 0 therefore goes to modified, not unavailable. When no
     * standard items remain, an empty list is returned.
     */
    private List<DEExpandableListObject> processBasketProductFilterByType(RealmList<PojoBasketItem> results,
            ArrayList<Object> productDTOModifiedList,
            ArrayList<Object> productDTOUnvailableList) {
        List<PojoBasketItem> standardProducts = new ArrayList<>();
        List<DEExpandableListObject> sortedResults = new ArrayList<>();
        for (PojoBasketItem pojoBasketItem : results) {
            if (isModifiedProduct(pojoBasketItem)) {
                productDTOModifiedList.add(pojoBasketItem);
            } else if (isProductUnavailable(pojoBasketItem)) {
                productDTOUnvailableList.add(pojoBasketItem);
            } else {
                standardProducts.add(pojoBasketItem);
            }
        }

        if (standardProducts.size() > 0) {
            sortedResults = SortListUtils.getSortedResults(mContext, standardProducts,
                    SortListUtils.TypeProduct.mPojoBasketItem);
        }
        return sortedResults;
    }

    /**
     * Saves the cell, position and product so the shopping-list result can refer back to them.
     * Adding needs a login (code 7 with ref and EAN otherwise), while removal is sent without a
     * connection check. This handler does not check mView.
     */
    public void onEventMainThread(DEFavBasketCellEvent event) {
        mSelectedFavoriteView = event.getMFCartProductView();
        mPosition = event.getPosition();
        mProductDTO = event.getProductDTO();
        // A new favourite item is built for each event, carrying only the product ref from the
        // cell.
        mPojoSLProductItem = new PojoSLProductItem("false", "false", "1");
        mPojoSLProductItem.setmProductRef(event.getProductDTO().getProductSimpleView().getRef());
        if (event.getType().equals(DEFavBasketCellEvent.Type.addFavoriteProductTobasket)) {
            if (mConnectionManager.isConnected()) {
                mShoppingListManager.addProductToFavShoppingList(mPojoSLProductItem, mConnectionManager.getAccessToken(), mPosition,
                        MFShoppingListEvent.Type.addProductAction, mProductDTO.getProductSimpleView().getEan(), false,
                        mSLManager.getStore().getRef());
            } else {
                mView.goToLogInView(7, mProductDTO.getProductSimpleView().getRef(), mProductDTO.getProductSimpleView().getEan());
            }
        } else if (event.getType().equals(DEFavBasketCellEvent.Type.removeFavoriteProductTobasket)) {
            mShoppingListManager.removeProductFromFavShoppingList(mPojoSLProductItem, mConnectionManager.getAccessToken(),
                    mPosition, MFShoppingListEvent.Type.removeProductAction, false, mSLManager.getStore().getRef());
        }
    }

    /**
     * The sticky event is removed first so it is not delivered again to later subscribers. After a
     * successful add, the star is set only when the event is flagged as coming from the connection
     * activity.
     */
    public void onEventMainThread(MFShoppingListEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        if (mView != null) {
            if (event.getType().equals(MFShoppingListEvent.Type.mfModifyShoppingListSuccessed)) {
                if (event.getAtionType().equals(MFShoppingListEvent.Type.addProductAction)) {
                    if (event.isFromConnectionActivity()) {
                        mView.updateFavoriteProductStatus(mSelectedFavoriteView, true);
                    }
                    mView.showSnackBar(mContext.getString(R.string.shoplist_text_dialog_add_to_favorite));
                    // The tag uses the title from mProductDTO, which is the product from the last
                    // favourite-cell event.
                    TagManager.getInstance().sendInteractionVariables(
                            DriveTagCommanderConfig.Event_Category.favoris.toString(),
                            DriveTagCommanderConfig.Event_Action.add.toString(),
                            mProductDTO.getProductSimpleView().getTitle(), null, null,
                            DriveTagCommanderConfig.SCREEN_NAME_TYPE.page10.toString(), null);
                } else if (event.getAtionType().equals(MFShoppingListEvent.Type.removeProductAction)) {
                    mView.showSnackBar(mContext.getString(R.string.shoplist_text_dialog_remove_from_list));
                    TagManager.getInstance().sendInteractionVariables(
                            DriveTagCommanderConfig.Event_Category.favoris.toString(),
                            DriveTagCommanderConfig.Event_Action.retrait.toString(),
                            mProductDTO.getProductSimpleView().getTitle(), null, null,
                            DriveTagCommanderConfig.SCREEN_NAME_TYPE.page10.toString(), null);
                }
            } else {
                if (event.getType().equals(MFShoppingListEvent.Type.mfModifyShoppingListFailed)) {
                    if (event.getAtionType().equals(MFShoppingListEvent.Type.addProductAction)) {
                        mView.showSnackBar(mContext.getString(R.string.shoplist_text_dialog_add_to_list_fail));
                        // On failure the star is reverted: false after a failed add, true after a
                        // failed remove.
                        mView.updateFavoriteProductStatus(mSelectedFavoriteView, false);
                    } else if (event.getAtionType().equals(MFShoppingListEvent.Type.removeProductAction)) {
                        mView.showSnackBar(mContext.getString(R.string.shoplist_text_dialog_remove_from_list_fail));
                        mView.updateFavoriteProductStatus(mSelectedFavoriteView, true);
                    }
                }
            }
        }
    }

    /**
     * Shows the PVFR popup only while a view is attached.
     */
    public void onEventMainThread(DEPVFREvent event) {
        if (mView != null) {
            if (event.getType().equals(DEPVFREvent.Type.displayPopPVFR)) {
                mView.displayPopPVFR();
            }
        }
    }

    /**
     * True when the product is not available, not displayable or not purchasable, or when its
     * quantity parses to 0 (for example "0.0"). Boolean.parseBoolean gives false for null or any
     * text other than "true" (case ignored), so a missing flag counts as unavailable. An item
     * without a product view is never unavailable.
     */
    private boolean isProductUnavailable(PojoBasketItem pojoBasketItem) {
        if (pojoBasketItem != null) {
            PojoProductSimpleView productSimpleView = null;
            if (pojoBasketItem != null) {
                productSimpleView = pojoBasketItem.getProductSimpleView();
            }

            if (productSimpleView != null) {
                if (!Boolean.parseBoolean(productSimpleView.getIsAvailable())
                        || !Boolean.parseBoolean(pojoBasketItem.getIsDisplayable())
                        || !Boolean.parseBoolean(pojoBasketItem.getIsPurchasable())
                        || Double.parseDouble(pojoBasketItem.getQty()) == 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True when the item's product ref matches any modified entry; false when no modified list is
     * held or it is empty.
     */
    private boolean isModifiedProduct(PojoBasketItem pojoBasketItem) {
        if (mModifiedBasketItems != null && mModifiedBasketItems.size() > 0) {
            if (pojoBasketItem != null) {
                for (PojoModifiedBasketItem modifiedBasketItem : mModifiedBasketItems) {
                    if (pojoBasketItem != null && pojoBasketItem.getProductSimpleView().getRef()
                            .equals(modifiedBasketItem.getProductRef())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
