/*
 * Server calls get the host, service type and store from init added before they are delegated to
 * ProviderBasket, while local reads and changes go to DaoBasket. Both are fetched from their own
 * singletons on every call, so this class holds no reference to them. init sets up logging, then
 * the provider, then the DAO, and only then marks the API initialised; destroy tears both down and
 * clears the flag. No call checks the flag, so before init a server call receives a null host and
 * store.
 */
package com.cysanex.module.basket;

import android.content.Context;

import com.cysanex.module.basket.api.MFBasketAPI;
import com.cysanex.module.basket.utils.BasketConfig;
import com.cysanex.module.basket.utils.LogUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The basket module's API: keeps the host, service type and store given to init, and maps each call
 * onto ProviderBasket (server calls) or DaoBasket (local basket).
 * Callers pass the values in this order: init(context, hostUrl, serviceType, storeRef, dbName, bus,
 * userAgent, debug); getUserBasket(webServiceName, customerRef, displayUnavailable, token, slice);
 * the update calls (items, transactionNumber/referenceVersion, basketRef, token, ..., slice).
 */
public class ManagerBasket implements MFBasketAPI {

    /**
     * Created lazily under the class lock; one shared instance serves all callers.
     */
    private static ManagerBasket sInstance;

    private String mHostUrl;
    private String mServiceType;
    private String mStoreRef;
    /**
     * Set only after the provider and DAO are initialised, so an init that throws leaves it false.
     */
    private boolean mIsInitialised;

    public static synchronized ManagerBasket getInstance() {
        if (sInstance == null) {
            sInstance = new ManagerBasket();
        }
        return sInstance;
    }

    private ManagerBasket() {
    }

    private ProviderBasket getProvider() {
        return ProviderBasket.getInstance();
    }

    private DaoBasket getDao() {
        return DaoBasket.getInstance();
    }

    @Override
    public void init(Context context, String hostUrl, String serviceType, String storeRef, String dbName,
                     EventBus eventBus, String userAgent, boolean isInDebugMode) {
        mHostUrl = hostUrl;
        mServiceType = serviceType;
        mStoreRef = storeRef;
        LogUtils.init(isInDebugMode);
        getProvider().init(context, eventBus, userAgent, isInDebugMode);
        getDao().init(context, dbName);
        mIsInitialised = true;
    }

    @Override
    public void updateAllProducts(BasketSynchronizationMode syncMode, List<PojoProductItem> newValues, String basketRef,
                                  String token, String referenceVersion, String sliceAvailable) {
        // Host and store come from init; the caller's mode, values and reference version pass
        // through, together with a fixed false.
        getProvider().updateAllProducts(syncMode, mHostUrl, newValues, basketRef, token, referenceVersion, false,
                mStoreRef, sliceAvailable);
    }

    @Override
    public void destroy() {
        getProvider().destroy();
        // The provider is torn down before the DAO, and the flag drops only after both.
        getDao().destroy();
        mIsInitialised = false;
    }

    @Override
    public PojoBasket getCurrentBasketCartCopy() {
        return getDao().getCartCopy(getDao().getCurrentBasket());
    }

    @Override
    public void getUserBasket(String webServiceName, String customerRef, boolean displayUnavailableProds, String token,
                              String sliceAvailable) {
        // Adds the host, service type and store from init to the caller's values.
        getProvider().getUserBasket(mHostUrl, webServiceName, customerRef, mServiceType, mStoreRef,
                displayUnavailableProds, token, sliceAvailable);
    }

    @Override
    public void updateBasketItems(List<PojoBasketProductItem> newValues, String transactionNumber, String basketRef,
                                  String token, boolean forceRefresh, String sliceAvailable) {
        getProvider().updateBasketItems(mHostUrl, newValues, transactionNumber, basketRef, token, mStoreRef,
                sliceAvailable);
    }

    @Override
    public void associateSlotToBasket(String token, String basketRef, String slotId, String storeRef,
                                      String sliceAvailable) {
        // Unlike the other server calls, this one takes the store from the caller rather than from
        // init.
        getProvider().associateSlotToBasket(mHostUrl, token, basketRef, slotId, storeRef, sliceAvailable);
    }

    @Override
    public PojoBasket getCurrentBasket() {
        return getDao().getCurrentBasket();
    }

    @Override
    public void cleanBasket() {
        getDao().cleanBasket();
    }

    @Override
    public PojoBasket getCartCopy(PojoBasket basket) {
        return getDao().getCartCopy(basket);
    }

    @Override
    public int countNumberOfProductByProductId(String productId) {
        // productId is passed to the DAO as the product reference.
        return getDao().countProductByProductRef(productId);
    }

    @Override
    public boolean isProductTypeRdCrescendo(PojoProductSimpleView product) {
        // False when the product has no discount info; the constant is the receiver of equals, so
        // a null type also gives false.
        return product.getDiscountInfos() != null
                && BasketConfig.TYPE_RD_CRESCENDO.equals(product.getDiscountInfos().getType());
    }

    @Override
    public boolean isProductTypeRiCrescendo(PojoProductSimpleView product) {
        return product.getDiscountInfos() != null
                && BasketConfig.TYPE_RI_CRESCENDO.equals(product.getDiscountInfos().getType());
    }

    /**
     * Callers pass the quantity and the offer limit: the discount is the one of the highest tier
     * whose bundle the quantity reaches, the quantity being capped by the limit when it is > 0.
     */
    @Override
    public Double getDiccountFromCrescendo(List<PojoCrescendo> mcCrescendo, Double quantity, int limit) {
        // Example with tiers (bundle 2, discount 1.0) and (bundle 5, discount 3.0) and quantity 6:
        // a limit of 4 caps qty at 4, so only bundle 2 is reached and the result is 1.0; a limit
        // of 0 keeps qty at 6, bundle 5 wins and the result is 3.0.
        double discount = 0;
        // A null tier list or a null quantity gives 0.0 without reading any tier.
        if (mcCrescendo == null || quantity == null) {
            return discount;
        }
        double qty = limit > 0 ? Math.min(quantity, limit) : quantity;
        double reachedBundle = 0;
        for (PojoCrescendo tier : mcCrescendo) {
            try {
                double bundle = Double.parseDouble(tier.getBundle());
                // The >= test lets a later tier with the same bundle replace an earlier one, and a
                // tier with bundle 0 applies to any non-negative quantity.
                if (bundle <= qty && bundle >= reachedBundle) {
                    reachedBundle = bundle;
                    discount = Double.parseDouble(tier.getDiscountAmount());
                }
            } catch (Exception e) {
                // A tier whose text is not a number is logged, and the loop goes on with the next
                // tier.
                LogUtils.log(LogUtils.Type.e, "ManagerBasket", e.toString());
            }
        }
        return discount;
    }

    @Override
    public void saveLocalBasket(PojoBasket basketToSave) {
        getDao().saveBasket(basketToSave, getProvider());
    }

    @Override
    public boolean hasDaoStarted() {
        // True once the DAO holds a Realm configuration.
        return getDao().getRealmConfiguration() != null;
    }

    @Override
    public List<PojoUnvailableBasketItem> getUnvailableBasketItems() {
        return getDao().getCopyUnvailableBasketItems();
    }

    @Override
    public List<PojoModifiedBasketItem> getModifiedBasketItems() {
        return getDao().getCopyModifiedBasketItems();
    }

    @Override
    public void cleanModifiedBasketItems() {
        getDao().cleanModifiedBasketItems();
    }

    @Override
    public void cleanUnvailableBasketItems() {
        getDao().cleanUnvailableBasketItems();
    }

    @Override
    public void modifyBasketThenSynchronise(List<PojoBasketProductItem> newValues, List<PojoBasketProductItem> previousValues,
                                            String transactionNumber, String basketRef, String token, String sliceAvailable) {
        getProvider().modifyBasketThenSynchronise(mHostUrl, newValues, previousValues, transactionNumber, basketRef,
                token, mStoreRef, sliceAvailable);
    }

    @Override
    public void RemoveEmptyProductFromLocalBasket() {
        getDao().RemoveEmptyProductFromLocalBasket();
    }

    @Override
    public void updateLocalBasketItems(String productRef, int newQuantity, String ean, String price) {
        getDao().updateLocalBasketItems(productRef, newQuantity, ean, price, getProvider());
    }

    @Override
    public void updateLocalBasketItem(PojoBasketItem productItem) {
        // Wraps the single item in a list so that the DAO's list update can be reused.
        List<PojoBasketItem> items = new ArrayList<>();
        items.add(productItem);
        getDao().updateLocalBasketItems(items, getProvider());
    }

    @Override
    public void updateLocalBasketProductListAndThenCallUpdateMiniBasket(List<PojoBasketProductItem> basketProductItems,
                                                                        List<PojoBasketItem> basketItems, String transactionNumber,
                                                                        String basketRef, String token, String sliceAvailable,
                                                                        boolean isRefreshQuantity) {
        // The local update always runs, and it runs before any server call.
        getDao().updateLocalBasketItemsForList(basketProductItems, basketItems, getProvider());
        // A guest (no token) only gets the local basket.
        if (token != null) {
            // isRefreshQuantity is passed on as the forceRefresh argument of updateBasketItems.
            updateBasketItems(basketProductItems, transactionNumber, basketRef, token, isRefreshQuantity, sliceAvailable);
        }
    }

    @Override
    public void updateLocalBasket(String newTotalAmount, String discountTotal, String promoCode) {
        getDao().updateLocalBasket(newTotalAmount, discountTotal, promoCode);
    }

    @Override
    public void updateLocalBasket(String newTotalAmount, String discountTotal) {
        getDao().updateLocalBasket(newTotalAmount, discountTotal);
    }

    @Override
    public boolean isBasketAPIInitialised() {
        // Reflects only init and destroy; no other method here reads the flag.
        return mIsInitialised;
    }

    @Override
    public void deleteBasketItems(List<PojoBasketProductItem> basketProductItems, String transactionNumber,
                                  String basketRef, String token) {
        // Takes no slice value; the host and store come from init.
        getProvider().deleteBasketItems(mHostUrl, basketProductItems, transactionNumber, basketRef, token, mStoreRef);
    }

    @Override
    public void cleanBasket(Context context, String realmName) {
        // Takes the context and Realm name from the caller instead of from init.
        getDao().cleanBasket(context, realmName);
    }
}
