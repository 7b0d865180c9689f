package com.cysanex.module.basket.api;

import android.content.Context;

import com.cysanex.module.basket.BasketSynchronizationMode;
import com.cysanex.module.basket.PojoBasket;
import com.cysanex.module.basket.PojoBasketItem;
import com.cysanex.module.basket.PojoBasketProductItem;
import com.cysanex.module.basket.PojoCrescendo;
import com.cysanex.module.basket.PojoModifiedBasketItem;
import com.cysanex.module.basket.PojoProductItem;
import com.cysanex.module.basket.PojoProductSimpleView;
import com.cysanex.module.basket.PojoUnvailableBasketItem;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * Contract of the basket module: callers pass store, user and session ids on each call rather than
 * relying only on the values given to init, so one instance can serve whichever ids are current.
 */
public interface MFBasketAPI {

    /**
     * @param context
     * @param storeId
     * @param sessionId
     * @param isInDebugMode
     * @param paymentSolutionBasketId
     * @param eventBus
     * @param userId
     * @param appVersion
     */
    void init(final Context context, final String storeId, final String sessionId, final String userId, String appVersion, final EventBus eventBus, final String paymentSolutionBasketId, boolean isInDebugMode);

    /**
     * Updates all products the user has on his basket.
     *
     * @param newValues
     * @param storeId
     * @param userId
     * @param sessionId
     * @param paymentSolutionBasketId
     * @param syncMode                to:
     *                                <ul>
     *                                <li>Only create the local mini basket.</li>
     *                                <li>Only synchronize the mini basket.</li>
     *                                <li>Create and synchronize the mini basket.</li>
     *                                </ul>
     */
    void updateAllProducts(final BasketSynchronizationMode syncMode, final List<PojoProductItem> newValues, final String storeId, final String userId, final String sessionId, final String paymentSolutionBasketId);

    /**
     * Destroys the API.
     */
    void destroy();

    /**
     * Returns a copy of the current actual basket (not crescendo aware)
     *
     * @return the basket
     */
    PojoBasket getCurrentBasketCartCopy();

    /**
     * Gets the user basket.
     *
     * @param storeId
     * @param userId
     * @param isRefresh
     * @param sessionId
     * @param base
     */
    void getUserBasket(String storeId, String userId, boolean isRefresh, String sessionId, String base);

    /**
     * Updates all the basket items the user has on his basket.
     *
     * @param newValues
     * @param storeId
     * @param userId
     * @param sessionId
     * @param forceRefresh
     * @param paymentSolutionBasketId
     */
    void updateBasketItems(final List<PojoBasketProductItem> newValues, final String storeId, final String userId, final String sessionId, boolean forceRefresh, final String paymentSolutionBasketId);

    /**
     * Registers the slot to the basket.
     *
     * @param sessionId
     * @param slotId
     * @param storeId
     * @param userId
     * @param paymentSolutionBasketId
     */
    void associateSlotToBasket(String sessionId, final String slotId, final String storeId, String userId, String paymentSolutionBasketId);

    /**
     * Returns a copy of the current actual basket (crescendo aware)
     *
     * @return the basket
     */
    PojoBasket getCurrentBasket();

    /**
     * Clears the local basket
     */
    void cleanBasket();

    /**
     * Returns a copy of the given basket(argument)
     *
     * @param basket
     *
     * @return
     */
    PojoBasket getCartCopy(PojoBasket basket);

    /**
     * Counts the items of a specific product by it's id
     *
     * @param productId
     *
     * @return items of a specific product
     */
    int countNumberOfProductByProductId(String productId);

    /**
     * @param product
     *
     * @return true if product is RD crescendo type else false
     */
    boolean isProductTypeRdCrescendo(PojoProductSimpleView product);

    /**
     * @param product
     *
     * @return true if product is RI crescendo type else false
     */
    boolean isProductTypeRiCrescendo(PojoProductSimpleView product);

    /**
     * Get discount from crescendo
     *
     * @param mcCrescendo
     * @param itemPrice
     * @param productQuantity
     *
     * @return
     */
    Double getDiccountFromCrescendo(List<PojoCrescendo> mcCrescendo, Double itemPrice, int productQuantity);

    /**
     * Saves the basket in the local database
     *
     * @param basketToSave
     */
    void saveLocalBasket(PojoBasket basketToSave);

    /**
     * Checks if the dao has started.
     *
     * @return Return the realm dao has started
     */
    boolean hasDaoStarted();

    /**
     * Gets the unavailable basket items.
     *
     * @return
     */
    List<PojoUnvailableBasketItem> getUnvailableBasketItems();

    /**
     * Returns the items whose content changed during the last synchronisation; they stay listed
     * until cleanModifiedBasketItems is called.
     */
    List<PojoModifiedBasketItem> getModifiedBasketItems();

    /**
     * Empties the list returned by getModifiedBasketItems, so a later read shows only changes from
     * newer synchronisations.
     */
    void cleanModifiedBasketItems();

    /**
     * Empties the list returned by getUnvailableBasketItems, so a later read shows only items
     * flagged by newer synchronisations.
     */
    void cleanUnvailableBasketItems();

    /**
     * Updates the local basket items and calls the API to sync the value
     *
     * @param newValues
     * @param previousValues
     * @param storeId
     * @param userId
     * @param sessionId
     * @param paymentSolutionBasketId
     */
    void modifyBasketThenSynchronise(final List<PojoBasketProductItem> newValues, final List<PojoBasketProductItem> previousValues, final String storeId, final String userId, final String sessionId, final String paymentSolutionBasketId);

    /**
     * Removes local products with quantity <= 0.
     */
    void RemoveEmptyProductFromLocalBasket();

    /**
     * Updates the quantity of the given product in the local basket.
     *
     * @param productId
     * @param newQuantity
     * @param storeId
     * @param userId
     */
    void updateLocalBasketItems(String productId, int newQuantity, final String storeId, final String userId);

    /**
     * Replaces the product in the basket of the same ID, with the product passed in arguments.
     *
     * @param productItem
     */
    void updateLocalBasketItem(PojoBasketItem productItem);

    /**
     * Updates the local basket and calls the API to sync the value
     *
     * @param basketProductItems
     * @param basketItems
     * @param storeId
     * @param userId
     * @param sessionId
     * @param paymentSolutionBasketId
     * @param isRefreshQuantity
     */
    void updateLocalBasketProductListAndThenCallUpdateMiniBasket(final List<PojoBasketProductItem> basketProductItems, List<PojoBasketItem> basketItems, final String storeId, final String userId, final String sessionId, final String paymentSolutionBasketId, boolean isRefreshQuantity);

    /**
     * Updates the local basket and calls the API to sync the value
     *
     * @param storeId
     * @param userId
     * @param sessionId
     */
    void updateLocalBasket(final String storeId, final String userId, final String sessionId);


    /**
     * Updates the local basket and calls the API to sync the value
     *
     * @param userId
     * @param storeId
     */
    void updateLocalBasket(final String userId, final String storeId);

    /**
     * Lets callers check that init has been called before using the other methods.
     */
    boolean isBasketAPIInitialised();

    /**
     * Removes the given product items from the basket for this store, user and session.
     */
    void deleteBasketItems(List<PojoBasketProductItem> basketProductItems, final String storeId, final String userId, final String sessionId);

    /**
     * clean the payment basket
     *
     * @param context
     * @param paymentSolutionBaskted
     */
    void cleanBasket(Context context,String paymentSolutionBaskted);

}
