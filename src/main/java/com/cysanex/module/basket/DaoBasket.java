/*
 * Keeps a single shopping basket in a local Realm database and updates it from server replies and
 * from local user changes. init builds the Realm configuration once and must run before any other
 * call, because every read and write opens Realm through that configuration; init and destroy
 * share a reference counter that decides when the cached read instance is closed. Most writes are
 * async Realm transactions: each loads the first stored PojoBasket, changes its items, recomputes
 * totals through setBasketTotals and getBasketTotalAmount, re-sorts with sortBasketItems, saves
 * the basket back and then reports through a listener. When the server lowers an item's quantity,
 * the item is tracked as a PojoModifiedBasketItem row, and when the quantity drops to zero it is
 * tracked as a PojoUnvailableBasketItem row; the sort puts zero-quantity items first, then
 * modified items, then the rest.
 */
package com.cysanex.module.basket;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.cysanex.module.basket.utils.LogUtils;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * Shared through getInstance. Write paths each open their own Realm from the stored configuration,
 * while reads go through the cached instance returned by getRealm.
 */
public class DaoBasket {

    /**
     * Log tag used for every error this class reports through LogUtils.
     */
    private static final String TAG = DaoBasket.class.getName();
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static DaoBasket sInstance;
    /**
     * Cached instance used by the read helpers such as getCurrentBasket, the getCopy methods and
     * countProductByProductRef; destroy closes it and sets it back to null.
     */
    private Realm mRealm;
    /**
     * Built once by init and never replaced. It stays null until init runs, so init must come
     * before any read or write.
     */
    private RealmConfiguration mRealmConfiguration;
    /**
     * Counts init calls not yet matched by destroy; the cached Realm is closed only when this
     * count returns to zero.
     */
    private int mReferenceCounter;

    /**
     * Returns the cached instance and opens it on first use. The finally block runs whether or not
     * isClosed throws, so every call after the first replaces mRealm with a new Realm.getInstance
     * result. The isClosed call only affects logging: it logs the IllegalStateException that Realm
     * raises when an instance is used from a thread other than the one that opened it.
     */
    private Realm getRealm() {
        if (mRealm == null) {
            mRealm = Realm.getInstance(getConfiguration());
        } else {
            try {
                mRealm.isClosed();

            } catch (IllegalStateException exception) {
                LogUtils.log(LogUtils.Type.e, TAG, exception.getMessage());
            } finally {
                mRealm = Realm.getInstance(getConfiguration());
            }
        }
        return mRealm;
    }

    /**
     * Exposes the configuration built by init, or null before init has run.
     */
    public RealmConfiguration getRealmConfiguration() {
        return mRealmConfiguration;
    }

    /**
     * Synchronized so that two threads making the first call at the same time cannot create two
     * instances.
     */
    public static synchronized DaoBasket getInstance() {
        if (null == sInstance) {
            sInstance = new DaoBasket();
        }
        return sInstance;
    }

    /**
     * Builds the configuration on the first call only. It takes the schema version and migration
     * from RealmMigrationBasket, limits the schema to RealmModuleBasket, and names the file
     * realmName plus ".realm". Later calls ignore context and realmName but still run initBasket
     * and increment the counter, so each call needs a matching destroy.
     */
    public synchronized void init(Context context, String realmName) {
        if (mRealmConfiguration == null) {
            RealmMigrationBasket catalogRealmMigration = new RealmMigrationBasket();
            int version = catalogRealmMigration.getVersion();
            // Realm.init must run before the builder is used, because the library needs the
            // Context first.
            Realm.init(context);
            mRealmConfiguration = new RealmConfiguration.Builder()
                    .name(realmName + ".realm")
                    .modules(new RealmModuleBasket())
                    .schemaVersion(version)
                    .migration(catalogRealmMigration)
                    .deleteRealmIfMigrationNeeded()
                    .build();
        }
        // Runs before the counter is incremented. It reads through getRealm and, when no basket
        // row exists, starts an async transaction that creates one.
        initBasket();
        mReferenceCounter += 1;
    }

    /**
     * A destroy without a matching init leaves the counter below zero, so the close branch is
     * skipped until enough init calls bring it back to exactly zero.
     */
    public void destroy() {
        mReferenceCounter -= 1;
        if (mReferenceCounter == 0 && mRealm != null) {
            // Listeners are removed before closing. Setting mRealm to null afterwards makes the
            // next getRealm call open a fresh instance.
            mRealm.removeAllChangeListeners();
            mRealm.close();
            mRealm = null;
        }
    }

    /**
     * The check runs on the calling thread through the cached instance, but the basket is created
     * asynchronously, so code that reads right after init may still find no basket.
     */
    private void initBasket() {
        if (getCurrentBasket() == null)
            InitBasket();
    }

    /**
     * Saves a detached copy made by getCartCopy, so the background transaction never works on an
     * object tied to the caller's Realm instance and thread.
     */
    public void saveBasket(final PojoBasket pojoBasket, final ListenerSavingBasket listener) {
        SaveBasket(getCartCopy(pojoBasket), listener);
    }

    /**
     * Sets one product's quantity and unit price in the stored basket; a quantity of 0 takes the
     * item out. listener must not be null, because both callbacks call it without a check.
     */
    public void updateLocalBasketItems(final String productRef, final int quantity, final String ean, final String price, final ListenerUpdateLocalBasket listener) {
        UpdateBasket(productRef, quantity, ean, price, listener);
    }

    /**
     * Adds each given product's quantity to the stored one (addList 1). It passes no listener,
     * operation or transaction number, and limit handling is off, so reductions are still recorded
     * as modified or unavailable rows.
     */
    public void updateLocalBasketItems(final List<PojoBasketProductItem> pojoBasketProductItem) {
        UpdateLocalBasket(pojoBasketProductItem, null, null,
                null, 1, false);
    }

    /**
     * After a successful basket update, replaces local quantities with the server's (addList 0). A
     * null reply passes a null list: items are left as they are, but totals are still recomputed
     * and the items re-sorted.
     */
    public void updateLocalBasketItemsOnUpdateBasketSuccess(final PojoUpdateBasketItems pojoUpdateBasketItems,
                                                            final ListenerSavingBasket listenerBasket,
                                                            final OperationBasket operationBasket, final String basketTransactionNumber, boolean isLimitExceeded) {
        UpdateLocalBasket(pojoUpdateBasketItems != null ? pojoUpdateBasketItems.getProducts() : null, listenerBasket, operationBasket,
                basketTransactionNumber, 0, isLimitExceeded);
    }

    /**
     * Puts the given items into the stored basket, replacing any item that has the same product
     * ref, without adding quantities together.
     */
    public void updateLocalBasketItems(final List<PojoBasketItem> pojoBasketItem, final ListenerUpdateLocalBasket listener) {
        UpdateBasketItemRunnable(null, pojoBasketItem, listener, false);
    }

    /**
     * Like the two-argument form, but adds each incoming quantity to the stored one, caps the sum
     * at the product's max selling quantity, and writes the result back into the matching entry of
     * pojoBasketProductItems.
     */
    public void updateLocalBasketItemsForList(final List<PojoBasketProductItem> pojoBasketProductItems, final List<PojoBasketItem> pojoBasketItem, final ListenerUpdateLocalBasket listener) {
        UpdateBasketItemRunnable(pojoBasketProductItems, pojoBasketItem, listener, true);
    }

    /**
     * Removes the basket items named in the reply's basket errors, with no callback.
     */
    public void deleteSomeLocalBasketItems(final PojoUpdateBasketItems pojoBasketProductItems) {
        DeleteSomeLocalBasket(pojoBasketProductItems, null, null, null);
    }

    /**
     * Same removal, then passes the operation and transaction number to listenerBasket on success.
     */
    public void deleteSomeLocalBasketItemsOnDeleteBasketSuccess(final PojoUpdateBasketItems pojoBasketProductItems,
                                                                final ListenerSavingBasket listenerBasket,
                                                                final OperationBasket operationBasket, final String basketTransactionNumver) {
        DeleteSomeLocalBasket(pojoBasketProductItems, listenerBasket, operationBasket, basketTransactionNumver);
    }

    /**
     * Sorts using the modified-item rows of the given Realm, so it must run on that Realm's
     * thread, typically inside a transaction.
     */
    public void sortBasketItems(final PojoBasket pojoBasket, Realm realm) {
        sortBasketItems(pojoBasket, getModifiedBasketItems(realm));
    }

    /**
     * Sorts pojoBasket.getItems() in place; lists with fewer than two items are left untouched.
     * For longer lists, any item whose type is set to something other than PRODUCT is first
     * removed from the basket's own list, not just from the sorted view. Order: zero-quantity
     * items first, then items with a modified row, then the rest by master category ref. Nulls
     * come first at each step, and ties among zero-quantity or modified items are broken by
     * product ref.
     */
    public void sortBasketItems(final PojoBasket pojoBasket, final List<PojoModifiedBasketItem> modifiedBasketItems) {
        if (pojoBasket != null && pojoBasket.getItems() != null && pojoBasket.getItems().size() > 1) {
            excludeNotItemsProductsFromBasketItems(pojoBasket);
            List<PojoBasketItem> items = pojoBasket.getItems();

            // Collects the basket items whose product ref matches a modified row, so the
            // comparator can test membership with contains.
            List<PojoBasketItem> tempItemsModified = new ArrayList<>();
            if (modifiedBasketItems != null && modifiedBasketItems.size() > 0) {
                for (PojoBasketItem basketItem : items) {
                    for (PojoModifiedBasketItem pojoModifiedBasketItem : modifiedBasketItems) {
                        if (pojoModifiedBasketItem.getProductRef().equals(basketItem.getProductSimpleView().getRef())) {
                            tempItemsModified.add(basketItem);
                        }
                    }
                }
            }
            // Copied into a final variable so that the anonymous comparator can capture it.
            final List<PojoBasketItem> itemsModified = new ArrayList<>(tempItemsModified);
            Collections.sort(items, new Comparator<PojoBasketItem>() {
                @Override
                public int compare(PojoBasketItem p1, PojoBasketItem p2) {
                    boolean isP1Unaivalable;
                    int result;
                    // doubleToRawLongBits is 0 only for positive zero. So "0", "0.0" and "0.00"
                    // count as unavailable, while "-0.0" and any non-zero value do not. A null or
                    // non-numeric qty throws and aborts the sort.
                    if (Double.doubleToRawLongBits(Double.parseDouble(p1.getQty())) == 0) {
                        isP1Unaivalable = true;
                    } else {
                        isP1Unaivalable = false;
                    }
                    boolean isP2Unaivalable;
                    if (Double.doubleToRawLongBits(Double.parseDouble(p2.getQty())) == 0) {
                        isP2Unaivalable = true;
                    } else {
                        isP2Unaivalable = false;
                    }
                    // Zero-quantity items sort ahead of all others; two such items are ordered by
                    // product ref.
                    if (isP1Unaivalable && isP2Unaivalable) {
                        result = compareRef(p1, p2);
                    } else if (isP1Unaivalable) {
                        result = -1;
                    } else if (isP2Unaivalable) {
                        result = 1;
                    } else {
                        // Modified items come next, ahead of the category order. This step is
                        // skipped entirely when there are no modified rows.
                        if (modifiedBasketItems != null && modifiedBasketItems.size() > 0) {
                            boolean isP1Modified = itemsModified.contains(p1);
                            boolean isP2Modified = itemsModified.contains(p2);
                            if (isP1Modified && isP2Modified) {
                                return compareRef(p1, p2);
                            }
                            if (isP1Modified) {
                                return -1;
                            }
                            if (isP2Modified) {
                                return 1;
                            }
                        }
                        String categoryRef1 = p1.getProductSimpleView().getMasterCategoryRef();
                        String categoryRef2 = p2.getProductSimpleView().getMasterCategoryRef();
                        // A missing master category sorts before any category, and two missing
                        // ones fall back to product ref. Example: categories null, "B" and "A"
                        // sort as null, "A", "B".
                        if (categoryRef1 == null && categoryRef2 == null) {
                            result = compareRef(p1, p2);
                        } else if (categoryRef1 == null) {
                            result = -1;
                        } else if (categoryRef2 == null) {
                            result = 1;
                        } else {
                            // Equal categories return 0, and because Collections.sort is stable,
                            // those items keep their current relative order.
                            result = categoryRef1.compareTo(categoryRef2);
                        }
                    }
                    return result;
                }

                // Null refs sort first; otherwise plain String order applies, so "10" comes before
                // "9".
                private int compareRef(PojoBasketItem p1, PojoBasketItem p2) {
                    int result;
                    String ref1 = p1.getProductSimpleView().getRef();
                    String ref2 = p2.getProductSimpleView().getRef();
                    if (ref1 == null && ref2 == null) {
                        result = 0;
                    } else if (ref1 == null) {
                        result = -1;
                    } else if (ref2 == null) {
                        result = 1;
                    } else {
                        result = ref1.compareTo(ref2);
                    }
                    return result;
                }
            });
        }
    }

    /**
     * Compares each local item with the server item that has the same ref. When the local quantity
     * is larger, it creates or refreshes a modified row keyed by product ref. Nothing here checks
     * that the local basket exists, that its item list is non-null or that each ref is non-null,
     * so all three must hold. Example: local "5" and server "3" give quantity "3", available true,
     * the max-quantity flag true, and lastLocalQuantity "5" when the row is first created.
     */
    private List<PojoModifiedBasketItem> updateModifiedBasketItems(final PojoBasket serverBasket, Realm realm) {

        List<PojoModifiedBasketItem> modifiedBasketItems = new ArrayList<>();

        PojoBasket localBasketItem = getCurrentBasket(realm);

        for (PojoBasketItem localItem : localBasketItem.getItems()) {
            for (PojoBasketItem serverItem : serverBasket.getItems()) {
                if (localItem.getProductSimpleView().getRef().equals(serverItem.getProductSimpleView().getRef())) {
                    if (Double.parseDouble(localItem.getQty()) > Double.parseDouble(serverItem.getQty())) {
                        // lastLocalQuantity is written only when the row is new, so after several
                        // reductions it still holds the quantity from before the first one.
                        PojoModifiedBasketItem modifiedBasketItem = realm.where(PojoModifiedBasketItem.class).equalTo("productRef", localItem.getProductSimpleView().getRef()).findFirst();
                        if (modifiedBasketItem == null) {
                            modifiedBasketItem = realm.createObject(PojoModifiedBasketItem.class, serverItem.getProductSimpleView().getRef());
                            modifiedBasketItem.setLastLocalQuantity(localItem.getQty());
                        }
                        modifiedBasketItem.setQuantity(serverItem.getQty());
                        // A server quantity of zero marks the product unavailable while still
                        // recording it as modified.
                        modifiedBasketItem.setIsAvailable(Double.parseDouble(serverItem.getQty()) > 0);
                        modifiedBasketItem.setIsMaxQuantity(true);
                        realm.copyToRealmOrUpdate(modifiedBasketItem);
                        modifiedBasketItems.add(modifiedBasketItem);
                    }
                    // Stops at the first server item with the same ref; later duplicates are never
                    // examined.
                    break;
                }
            }
        }
        return modifiedBasketItems;
    }

    /**
     * Records reductions asynchronously, without any callback.
     */
    public void updateModifiedBasketItems(final PojoBasket serverBasket) {
        updateModifiedBasketItems(serverBasket, null, null);
    }

    public void updateModifiedBasketItems(final PojoBasket serverBasket, final ListenerModifiedBasketItems listener, MFBasketEvent.Type type) {
        UpdateModifiedBasketItems(serverBasket, listener, type, null);
    }

    /**
     * exceptionBasketSDK is not thrown here; it is passed back unchanged to
     * onModifiedBasketItemsSuccess.
     */
    public void updateModifiedBasketItems(final PojoBasket serverBasket, final ListenerModifiedBasketItems listener, MFBasketEvent.Type type, ExceptionBasketSDK exceptionBasketSDK) {
        UpdateModifiedBasketItems(serverBasket, listener, type, exceptionBasketSDK);
    }

    /**
     * Deletes the modified row for productRef when one exists and does nothing otherwise. Must run
     * inside a write transaction on realm.
     */
    private void removeModifiedBasketItemIfNecessary(String productRef, Realm realm) throws Exception {
        PojoModifiedBasketItem item = realm.where(PojoModifiedBasketItem.class).equalTo("productRef", productRef).findFirst();
        if (item != null) {
            item.deleteFromRealm();
        }
    }

    /**
     * Returns a detached copy that stays readable after the cached instance is replaced or closed,
     * and that can be passed to other threads.
     */
    public List<PojoModifiedBasketItem> getCopyModifiedBasketItems() {
        List<PojoModifiedBasketItem> fromRealm = getRealm().where(PojoModifiedBasketItem.class).findAll();
        return fromRealm != null ? getRealm().copyFromRealm(fromRealm) : null;
    }

    /**
     * Detached copy of every unavailable row; each row holds the basket item recorded when its
     * quantity dropped to zero.
     */
    public List<PojoUnvailableBasketItem> getCopyUnvailableBasketItems() {
        List<PojoUnvailableBasketItem> fromRealm = getRealm().where(PojoUnvailableBasketItem.class).findAll();
        return fromRealm != null ? getRealm().copyFromRealm(fromRealm) : null;
    }

    /**
     * Returns a live result bound to the cached instance, usable only on the thread that opened
     * it.
     */
    public List<PojoModifiedBasketItem> getModifiedBasketItems() {
        return getRealm().where(PojoModifiedBasketItem.class).findAll();
    }

    public List<PojoModifiedBasketItem> getModifiedBasketItems(Realm realm) {
        return realm.where(PojoModifiedBasketItem.class).findAll();
    }

    /**
     * Returns a detached copy when the basket is valid and can be copied. If copyFromRealm rejects
     * it with IllegalArgumentException, the exception is swallowed and the same object is
     * returned. A null basket returns null.
     */
    public PojoBasket getCartCopy(PojoBasket currentLocalCart) {
        if (currentLocalCart != null && currentLocalCart.isValid()) {
            if (getRealm() != null) {
                try {
                    currentLocalCart = getRealm().copyFromRealm(currentLocalCart);
                } catch (IllegalArgumentException e) {
                }
            }
        }
        return currentLocalCart;
    }

    /**
     * Removes items in place and returns the same basket. Items with a null or empty type are
     * kept; only a set type other than "PRODUCT", such as "SERVICE", is dropped.
     */
    public PojoBasket excludeNotItemsProductsFromBasketItems(PojoBasket basket) {
        if (basket != null && basket.getItems() != null) {
            Iterator<PojoBasketItem> iterator = basket.getItems().iterator();
            while (iterator.hasNext()) {
                PojoBasketItem pojoBasketItem = iterator.next();
                String itemType = pojoBasketItem.getItemType();
                if (!TextUtils.isEmpty(itemType) && !itemType.equals("PRODUCT")) {
                    iterator.remove();
                }
            }
        }
        return basket;
    }


    // Get Fees preparation from basket items
    public String getFeesPreparation(PojoBasket basket) {
        // Returns "0" when the basket is null or no item matches. Otherwise it scans SERVICE items
        // in list order and returns the item total of the first one whose title or short
        // description contains either marker string. A null title throws, and a null short
        // description also throws unless the title already contains the first marker.
        String feesPreparation = "0";
        if (basket != null && basket.getItems() != null) {
            Iterator<PojoBasketItem> iterator = basket.getItems().iterator();
            while (iterator.hasNext()) {
                PojoBasketItem pojoBasketItem = iterator.next();
                String itemType = pojoBasketItem.getItemType();
                if (!TextUtils.isEmpty(itemType) && itemType.equals("SERVICE")) {
                    if (pojoBasketItem.getProductSimpleView().getTitle().contains("FRAIS PREP") ||
                            pojoBasketItem.getProductSimpleView().getShortDesc().contains("FRAIS PREP") ||
                            pojoBasketItem.getProductSimpleView().getTitle().contains("FRAIS LIV") ||
                            pojoBasketItem.getProductSimpleView().getShortDesc().contains("FRAIS LIV")) {
                        feesPreparation = pojoBasketItem.getItemTotalAmount();
                        break;
                    }
                }

            }
        }
        return feesPreparation;
    }

    // Adding Basket qauntity to lit product quauntity

    public List<PojoBasketProductItem> getBasketProductItemsAddingBasketQuantity(List<PojoBasketProductItem> basketProductItems) {
        // Reads the stored basket through the cached instance, so a basket must exist. Each list
        // item whose ref matches a basket item gets the basket quantity, truncated to an int,
        // added to its own; for example, list quantity 2 and basket "3.0" give "5". The list is
        // changed in place and returned.
        List<PojoBasketItem> pojoBasketItems = getCurrentBasket().getItems();
        for (PojoBasketItem basketItem : pojoBasketItems) {
            for (PojoBasketProductItem listItem : basketProductItems) {
                if (listItem.getmProductRef().equals(basketItem.getProductSimpleView().getRef())) {
                    listItem.setmQuantity("" + (listItem.getQuantity() + (int) Double.parseDouble(basketItem.getQty())));
                }
            }
        }
        return basketProductItems;
    }

    /**
     * Runs synchronously on the calling thread. The query matches only the exact string "0", so
     * quantities stored as "0.0", the form updateUnvailableBasketProduct writes, are kept.
     */
    public void RemoveEmptyProductFromLocalBasket() {
        Realm realm = getRealmForWritingPurpose();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.where(PojoBasketItem.class).equalTo("qty", "0")
                        .findAll().deleteAllFromRealm();

            }
        });

    }

    /*--------------
     *| Peristance |
     *--------------*/

    void UpdateModifiedBasketItems(final PojoBasket serverBasket, final ListenerModifiedBasketItems listener, final MFBasketEvent.Type type, final ExceptionBasketSDK exceptionBasketSDK) {
        // Posted to the main looper so the async transaction starts on a Looper thread, which
        // Realm's async API requires; its callbacks are delivered there too.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Realm realm = getRealmForWritingPurpose();
                realm.executeTransactionAsync(new Realm.Transaction() {
                    @Override
                    public void execute(Realm bgRealm) {
                        // Calls the private overload on the background Realm, which creates or
                        // refreshes the modified rows.
                        updateModifiedBasketItems(serverBasket, bgRealm);
                    }
                }, new Realm.Transaction.OnSuccess() {
                    @Override
                    public void onSuccess() {
                        // getModifiedBasketItems() here reads through the cached instance on the
                        // main thread and returns a live result, not a copy.
                        if (listener != null)
                            listener.onModifiedBasketItemsSuccess(serverBasket, getModifiedBasketItems(), type, exceptionBasketSDK);
                    }
                }, new Realm.Transaction.OnError() {
                    @Override
                    public void onError(Throwable error) {
                        // The error is logged, and the listener receives null instead of the
                        // Throwable.
                        LogUtils.log(LogUtils.Type.e, TAG, "SaveBasket Exception " + error);
                        if (listener != null)
                            listener.onModifiedBasketItemsError(null);
                    }
                });
                realm.close();
            }
        });
    }

    /**
     * Replaces everything basket-related with pojoBasket in one transaction. Modified rows survive
     * because deleteBasket does not touch them. A null basket leaves a single new basket row with
     * no items set.
     */
    void SaveBasket(final PojoBasket pojoBasket, final ListenerSavingBasket listener) {
        Realm realm = getRealmForWritingPurpose();
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm bgRealm) {
                // The old data is deleted first, so the copy below cannot merge with the previous
                // basket, items or product views.
                deleteBasket(bgRealm);
                if (pojoBasket == null) {
                    bgRealm.copyToRealm(bgRealm.createObject(PojoBasket.class));
                } else {
                    // Sorting here uses the modified rows already in the background Realm, and it
                    // may strip non-PRODUCT items from pojoBasket before the basket is stored.
                    sortBasketItems(pojoBasket, bgRealm);
                    bgRealm.copyToRealm(pojoBasket);
                }
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                if (listener != null)
                    listener.onBasketSavingSuccess();
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                // Failures reach the listener wrapped as DaoSavingFailure, with the original
                // Throwable attached.
                LogUtils.log(LogUtils.Type.e, TAG, "SaveBasket Exception " + error);
                if (listener != null)
                    listener.onBasketSavingError(new ExceptionBasketSDK(ExceptionCodeBasket.DaoSavingFailure, error));
            }
        });
    }

    /**
     * Blocking version: wipes the stored basket data and writes pojoBasket, without sorting or
     * recomputing totals.
     */
    public void SaveBasket(final PojoBasket pojoBasket) {
        final Realm realm = getRealmForWritingPurpose();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                deleteBasket(realm);
                realm.copyToRealmOrUpdate(pojoBasket);
            }
        });
    }


    /**
     * Edits one product in the first stored basket, creating the basket and its item list when
     * missing, then recomputes totals and re-sorts. Example: quantity 3 and price "2.5" store qty
     * "3", unit amount "2.5" and item total "7.5". price must parse as a number whenever quantity
     * is not 0.
     */
    void UpdateBasket(final String productRef, final int quantity, final String ean, final String price, final ListenerUpdateLocalBasket listener) {
        Realm realm = getRealmForWritingPurpose();
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm bgRealm) {
                PojoBasket pojoBasket = bgRealm.where(PojoBasket.class).findFirst();
                if (pojoBasket == null) {
                    pojoBasket = bgRealm.createObject(PojoBasket.class);
                }
                if (pojoBasket.getItems() == null) {
                    RealmList<PojoBasketItem> items = new RealmList<>();
                    pojoBasket.setItems(items);
                }
                boolean isFound = false;
                PojoBasketItem item = null;
                PojoProductSimpleView productSimpleView = null;
                for (PojoBasketItem findItem : pojoBasket.getItems()) {
                    // Expects every stored item to have a product view with a non-null ref; the
                    // first match wins.
                    if (findItem.getProductSimpleView().getRef().equals(productRef)) {
                        item = findItem;
                        productSimpleView = findItem.getProductSimpleView();
                        isFound = true;
                        break;
                    }
                }
                // A new item and product view are created in the background Realm right away, but
                // they join the basket only in the non-zero branch below.
                if (!isFound) {
                    item = bgRealm.createObject(PojoBasketItem.class);
                    item.setIsDisplayable("true");
                    item.setIsPurchasable("true");
                    productSimpleView = bgRealm.createObject(PojoProductSimpleView.class);
                }
                // Removal takes the item out of the basket's list. When the product was not in the
                // basket, item is the fresh object and the list stays unchanged.
                if (quantity == 0) {
                    pojoBasket.getItems().remove(item);
                } else {
                    item.setQty("" + quantity);
                    item.setUnitAmount(price);
                    // The total is price times quantity written as a double string, for example
                    // "7.5".
                    item.setItemTotalAmount("" + (Double.parseDouble(price) * quantity));
                    productSimpleView.setEan(ean);
                    productSimpleView.setRef(productRef);
                    item.setProductSimpleView(productSimpleView);
                    if (!isFound) {
                        pojoBasket.getItems().add(item);
                    }
                }
                // Totals are recomputed before sorting, so they include every item, including
                // non-PRODUCT items that the sort may then remove from the list.
                setBasketTotals(pojoBasket);
                sortBasketItems(pojoBasket, bgRealm);
                bgRealm.copyToRealmOrUpdate(pojoBasket);
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                // listener is called without a null check, so callers must pass one.
                listener.onBasketUpdateLocalSuccess();
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                listener.onBasketUpdateLocalError(new ExceptionBasketSDK(ExceptionCodeBasket.DaoSavingFailure, error));
            }
        });
    }

    /**
     * Posted to the main looper for the same Looper reason as UpdateModifiedBasketItems. The Realm
     * opened in run comes from a fresh getRealmForWritingPurpose call.
     */
    void UpdateBasketItemRunnable(final List<PojoBasketProductItem> pojoBasketProductItems, final List<PojoBasketItem> pojoBasketItems, final ListenerUpdateLocalBasket listener, final boolean isFromList) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Realm realm = getRealmForWritingPurpose();
                realm.executeTransactionAsync(new Realm.Transaction() {
                    @Override
                    public void execute(Realm bgRealm) {

                        PojoBasket pojoBasket = bgRealm.where(PojoBasket.class).findFirst();
                        if (pojoBasket == null) {
                            pojoBasket = bgRealm.createObject(PojoBasket.class);
                        }
                        if (pojoBasket.getItems() == null) {
                            RealmList<PojoBasketItem> items = new RealmList<>();
                            pojoBasket.setItems(items);
                        }

                        // Each incoming item replaces any stored item with the same product ref:
                        // the old one is deleted and the incoming one appended. The updated
                        // product therefore sits at the end until sortBasketItems reorders the
                        // list.
                        for (PojoBasketItem mPojoBasketItem : pojoBasketItems) {
                            PojoBasketItem PojoBasketItemFounded = pojoBasket.getItems().where().equalTo("productSimpleView.ref", mPojoBasketItem.getProductSimpleView().getRef()).findFirst();
                            if (PojoBasketItemFounded != null) {
                                // When isFromList is set, pojoBasketProductItems must be non-null.
                                // The incoming quantity is added to the stored one and capped at
                                // maxSellingQty: stored "2" plus "3" with max "4" gives "4.0", and
                                // stored "1" plus "2" gives "3.0".
                                if (isFromList) {
                                    Double oldQty = Double.parseDouble(PojoBasketItemFounded.getQty());
                                    Double qtyToAdd = Double.parseDouble(mPojoBasketItem.getQty());
                                    Double mPojoBasketItemMaxSellingQty = Double.valueOf(mPojoBasketItem.getProductSimpleView().getMaxSellingQty());
                                    Double newQty = oldQty + qtyToAdd;
                                    for (PojoBasketProductItem mPojoBasketProductItem : pojoBasketProductItems) {
                                        if (mPojoBasketItem.getProductSimpleView().getRef().equals(mPojoBasketProductItem.getmProductRef())) {
                                            // The cap also applies when the sum equals
                                            // maxSellingQty. Quantities are rewritten only when
                                            // the ref also appears in pojoBasketProductItems;
                                            // otherwise the incoming quantity is stored as given.
                                            if (newQty >= mPojoBasketItemMaxSellingQty) {
                                                mPojoBasketItem.setQty(String.valueOf(mPojoBasketItemMaxSellingQty));
                                            } else {
                                                mPojoBasketItem.setQty(String.valueOf(newQty));
                                            }
                                            mPojoBasketProductItem.setmQuantity(mPojoBasketItem.getQty());
                                        }
                                    }
                                }
                                // Deleting the stored object also removes it from the basket's
                                // RealmList, so the add below does not leave a duplicate.
                                PojoBasketItemFounded.deleteFromRealm();
                            }
                            // Adding an unmanaged item to a managed RealmList copies it into the
                            // Realm.
                            pojoBasket.getItems().add(mPojoBasketItem);
                        }
                        setBasketTotals(pojoBasket);
                        sortBasketItems(pojoBasket, bgRealm);
                        bgRealm.copyToRealmOrUpdate(pojoBasket);
                    }
                }, new Realm.Transaction.OnSuccess() {
                    @Override
                    public void onSuccess() {
                        listener.onBasketUpdateLocalSuccess();
                    }
                }, new Realm.Transaction.OnError() {
                    @Override
                    public void onError(Throwable error) {
                        listener.onBasketUpdateLocalError(new ExceptionBasketSDK(ExceptionCodeBasket.DaoSavingFailure, error));
                    }
                });
            }
        });
    }


    /**
     * Writes the four figures from getBasketTotalAmount into the basket as strings.
     * productTotalAmount adds the RI discount back onto the net total, which gives the sum of item
     * totals before RI discounts; totalAmount is the net figure; loyaltyTotalAmount holds RD
     * discounts, which no total subtracts. Example: an item totalling 14.0 with 4.5 RI off and one
     * totalling 3.0 with 1.0 RD off give totalAmount "12.5", productTotalAmount "17.0", bundle
     * discount "4.5" and loyalty "1.0".
     */
    private void setBasketTotals(PojoBasket pojoBasket) {
        double[] basketTotalAndDiscountTotal = getBasketTotalAmount(pojoBasket);
        double productBasketTotalAmount = basketTotalAndDiscountTotal[0];
        double discountRIBasketTotalAmount = basketTotalAndDiscountTotal[1];
        double discountRDBasketTotalAmount = basketTotalAndDiscountTotal[2];
        // productCount is the sum of truncated item quantities, stored in a form like "5.0"
        // because it is a double.
        double productCount = basketTotalAndDiscountTotal[3];
        pojoBasket.setBundleDiscountTotalAmount("" + discountRIBasketTotalAmount);
        pojoBasket.setLoyaltyTotalAmount("" + discountRDBasketTotalAmount);
        // Reads back the string written on the previous line, so the two totals stay consistent
        // with each other.
        pojoBasket.setProductTotalAmount("" + (Double.parseDouble(pojoBasket.getBundleDiscountTotalAmount()) + productBasketTotalAmount));
        pojoBasket.setTotalAmount("" + productBasketTotalAmount);
        pojoBasket.setProductCount("" + productCount);
    }

    /**
     * Applies server quantities to the matching local items. A server quantity of 0 removes the
     * item and, unless isLimitExceeded, records it as unavailable. Otherwise a reduction is
     * recorded as modified (again unless isLimitExceeded), and the local quantity becomes the
     * server quantity (addList 0) or server plus local (addList 1). Example: local "2", server "3"
     * and unit "1.5" give "3" with total 4.5 for addList 0, or "5.0" with total 7.5 for addList 1.
     */
    void UpdateLocalBasket(final List<PojoBasketProductItem> serverBasketProductItems, final ListenerSavingBasket listenerBasket,
                           final OperationBasket operationBasket, final String basketTransactionNumver, final int addList, final boolean isLimitExceeded) {

        final Realm realm = getRealmForWritingPurpose();
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm bgRealm) {
                PojoBasket pojoLocalBasket = bgRealm.where(PojoBasket.class).findFirst();
                // A missing basket, item list or server list skips the matching loop, but the
                // totals and sort below still run.
                if (pojoLocalBasket != null && pojoLocalBasket.getItems() != null && serverBasketProductItems!=null) {
                    for (PojoBasketProductItem pojoServerBasketProductItem : serverBasketProductItems) {
                        // A fresh iterator is used for each server item because removal goes
                        // through it; every local item with the same ref is visited, not only the
                        // first.
                        Iterator<PojoBasketItem> localBasketIterator = pojoLocalBasket.getItems().iterator();
                        while (localBasketIterator.hasNext()) {
                            PojoBasketItem pojoLocalBasketItem = localBasketIterator.next();
                            if (pojoLocalBasketItem.getProductSimpleView().getRef().equals(pojoServerBasketProductItem.getmProductRef())) {
                                // The zero test reads getQuantity(), while the quantities stored
                                // below come from getmQuantity().
                                if (Double.valueOf(pojoServerBasketProductItem.getQuantity()) == 0) {
                                    // Removed through the iterator so the loop over the basket's
                                    // list stays valid. The item object itself is not deleted; it
                                    // is linked from the unavailable row created next.
                                    localBasketIterator.remove();
                                    if (!isLimitExceeded) {
                                        updateUnvailableBasketProduct(pojoLocalBasketItem, bgRealm);
                                    }
                                } else {
                                    if (!isLimitExceeded) {
                                        updateModifiedBasketProduct(pojoLocalBasketItem, pojoServerBasketProductItem, bgRealm);
                                    }
                                    // addList 1 comes from the list-add path and 0 from the
                                    // server-update path.
                                    if (addList == 1) {
                                        double tmp = Double.valueOf((pojoServerBasketProductItem.getmQuantity()));
                                        double tmp2 = Double.valueOf(pojoLocalBasketItem.getQty());
                                        double itemTotalAmount = (tmp + tmp2) * Double.parseDouble(pojoLocalBasketItem.getUnitAmount());
                                        updateBasketProductItem(pojoLocalBasketItem, String.valueOf(tmp + tmp2), itemTotalAmount);
                                    } else {
                                        double itemTotalAmount = Double.parseDouble(pojoServerBasketProductItem.getmQuantity()) * Double.parseDouble(pojoLocalBasketItem.getUnitAmount());
                                        updateBasketProductItem(pojoLocalBasketItem, pojoServerBasketProductItem.getmQuantity(), itemTotalAmount);
                                    }
                                }
                            }
                        }
                    }
                }
                setBasketTotals(pojoLocalBasket);
                sortBasketItems(pojoLocalBasket, bgRealm);
                bgRealm.copyToRealmOrUpdate(pojoLocalBasket);
            }
        }, new Realm.Transaction.OnSuccess() {

            @Override
            public void onSuccess() {
                // The realm passed to the listener is the instance opened at the start of this
                // method.
                if (listenerBasket != null)
                    listenerBasket.onBasketUpdateDeleteSavingSuccess(operationBasket, basketTransactionNumver, realm);
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                LogUtils.log(LogUtils.Type.e, TAG, "UpdateLocalBasket Exception " + error);
            }
        });
    }

    private void updateBasketProductItem(PojoBasketItem pojoLocalBasketItem, String productQty, double itemTotalAmount) {
        pojoLocalBasketItem.setQty(productQty);
        pojoLocalBasketItem.setItemTotalAmount(String.valueOf(itemTotalAmount));
    }

    /**
     * Creates the unavailable row, keyed by product ref, only when none exists: it sets the basket
     * item's qty to "0.0" and links the item into the row. An existing row keeps the item recorded
     * the first time.
     */
    private void updateUnvailableBasketProduct(PojoBasketItem basketItem, Realm realm) {
        PojoUnvailableBasketItem unvailableBasketItem = realm.where(PojoUnvailableBasketItem.class).equalTo("productRef", basketItem.getProductSimpleView().getRef()).findFirst();
        if (unvailableBasketItem == null) {
            unvailableBasketItem = realm.createObject(PojoUnvailableBasketItem.class, basketItem.getProductSimpleView().getRef());
            basketItem.setQty("0.0");
            unvailableBasketItem.setPojoBasketItem(basketItem);
        }
        realm.copyToRealmOrUpdate(unvailableBasketItem);
    }

    /**
     * Only acts when the local quantity is larger than the server's, so an equal or larger server
     * quantity leaves no row. UpdateLocalBasket handles a server quantity of zero as unavailable,
     * so this method never receives one from there.
     */
    private void updateModifiedBasketProduct(PojoBasketItem pojoLocalBasketItem, PojoBasketProductItem pojoServerBasketProductItem, Realm realm) {
        if (Double.parseDouble(pojoLocalBasketItem.getQty()) > pojoServerBasketProductItem.getQuantity()) {
            PojoModifiedBasketItem modifiedBasketItem = realm.where(PojoModifiedBasketItem.class).equalTo("productRef", pojoLocalBasketItem.getProductSimpleView().getRef()).findFirst();
            if (modifiedBasketItem == null) {
                modifiedBasketItem = realm.createObject(PojoModifiedBasketItem.class, pojoServerBasketProductItem.getmProductRef());
                // lastLocalQuantity is set only on creation, so it keeps the quantity from before
                // the first reduction.
                modifiedBasketItem.setLastLocalQuantity(pojoLocalBasketItem.getQty());
            }
            modifiedBasketItem.setQuantity(String.valueOf(pojoServerBasketProductItem.getQuantity()));
            modifiedBasketItem.setIsAvailable(pojoServerBasketProductItem.getQuantity() > 0);
            modifiedBasketItem.setIsMaxQuantity(true);
            realm.copyToRealmOrUpdate(modifiedBasketItem);
        }
    }

    /**
     * For each basket error, every item with that product ref is taken out of the list and
     * deleted. pojoBasketProductItems must be non-null, and a basket must exist whenever there are
     * errors.
     */
    void DeleteSomeLocalBasket(final PojoUpdateBasketItems pojoBasketProductItems, final ListenerSavingBasket listenerBasket,
                               final OperationBasket operationBasket, final String basketTransactionNumver) {

        final Realm realm = getRealmForWritingPurpose();
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm bgRealm) {
                PojoBasket pojoBasket = bgRealm.where(PojoBasket.class).findFirst();
                if (pojoBasketProductItems.getBasketErrors() != null && pojoBasketProductItems.getBasketErrors().size() > 0) {
                    for (final PojoBasketError pojoBasketBasketError : pojoBasketProductItems.getBasketErrors()) {
                        // The loop walks a separate copy, so removing items from the basket's list
                        // during iteration does not break it.
                        RealmList<PojoBasketItem> finalList = new RealmList<>();
                        finalList.addAll(pojoBasket.getItems().subList(0, pojoBasket.getItems().size()));
                        for (PojoBasketItem item : finalList) {
                            if (item.getProductSimpleView().getRef().equals(pojoBasketBasketError.getProductref())) {
                                pojoBasket.getItems().remove(item);
                                item.deleteFromRealm();
                            }
                        }
                    }
                }
                // Totals are computed once the error items are removed.
                setBasketTotals(pojoBasket);
                sortBasketItems(pojoBasket, bgRealm);
                bgRealm.copyToRealmOrUpdate(pojoBasket);
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                if (listenerBasket != null)
                    listenerBasket.onBasketUpdateDeleteSavingSuccess(operationBasket, basketTransactionNumver, realm);
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                LogUtils.log(LogUtils.Type.e, TAG, "DeleteSomeLocalBasket Exception " + error);
            }
        });
    }

    /**
     * Async wrapper around initBasket(Realm): success does nothing, and failures are only logged.
     */
    void InitBasket() {

        Realm realm = getRealmForWritingPurpose();
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm bgRealm) {
                initBasket(bgRealm);
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                LogUtils.log(LogUtils.Type.e, TAG, "InitBasket Exception " + error);
            }
        });
    }

    /**
     * A new basket has no ref until the server gives it one. A new basket starts with totals "0.0".
     */
    public void initBasket(Realm realm) {
        // Does nothing when a basket with an item list already exists, so repeated calls keep a
        // single basket.
        PojoBasket pojoBasket = realm.where(PojoBasket.class).findFirst();
        if (pojoBasket == null) {
            pojoBasket = realm.createObject(PojoBasket.class, null);
            pojoBasket.setProductTotalAmount("" + 0.0);
            pojoBasket.setTotalAmount("" + 0.0);
        }
        // Makes sure the item list is set, because the update paths iterate it directly.
        if (pojoBasket.getItems() == null) {
            RealmList<PojoBasketItem> items = new RealmList<>();
            pojoBasket.setItems(items);
        }
    }

    /**
     * Compares the server basket with the local one and, when reductions are found, stores the
     * server basket in place of the local one.
     */
    public void associateBasket(final PojoBasket pojoBasket, final ListenerAssociateBasketDB listener) {
        AssociateBasket(pojoBasket, listener);
    }

    /**
     * feesPreparation is computed before the transaction because sortBasketItems inside it can
     * remove SERVICE items from this same basket object. The local basket is replaced only when at
     * least one item was reduced; otherwise it stays as it was. listener must be non-null.
     */
    void AssociateBasket(final PojoBasket pojoBasket, final ListenerAssociateBasketDB listener) {
        Realm realm = getRealmForWritingPurpose();
        final String feesPreparation = getFeesPreparation(pojoBasket);
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm bgRealm) {
                List<PojoModifiedBasketItem> modifiedBasketItems = updateModifiedBasketItems(pojoBasket, bgRealm);
                if (modifiedBasketItems.size() > 0) {
                    sortBasketItems(pojoBasket, bgRealm);
                    deleteBasket(bgRealm);
                    bgRealm.copyToRealmOrUpdate(pojoBasket);
                }
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                // The flag is true when any modified row exists in realm, including rows left by
                // earlier calls, not only rows created just now.
                listener.onBasketAssociateSuccess(getModifiedBasketItems(realm) != null && getModifiedBasketItems(realm).size() > 0,feesPreparation);
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                LogUtils.log(LogUtils.Type.e, TAG, "AssociateBasket Exception " + error);
                listener.onBasketAssociateFailure(new ExceptionBasketSDK(ExceptionCodeBasket.DaoSavingFailure, error));
            }
        });
    }

    /**
     * Clears the basket data, the modified rows and the unavailable rows, then creates a fresh
     * empty basket. Because all of this happens in one transaction, the commit goes straight from
     * the old basket to the empty one.
     */
    void CleanBasket() {
        Realm realm = getRealmForWritingPurpose();
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm bgRealm) {
                deleteBasket(bgRealm);
                deleteModifiedBasketItems(bgRealm);
                deleteUnvailableBasketItems(bgRealm);
                initBasket(bgRealm);
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                LogUtils.log(LogUtils.Type.e, TAG, "CleanBasket Exception " + error);
            }
        });

    }

    /**
     * Sorts the stored basket and then overwrites its total and discount with the given strings; a
     * missing basket is skipped, since sortBasketItems also accepts null. The next setBasketTotals
     * call replaces the totals set here.
     */
    void UpdateCartLocalBasket(final String newTotalAmount, final String discountTotal) {
        Realm realm = getRealmForWritingPurpose();
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm bgRealm) {
                PojoBasket currentasket = bgRealm.where(PojoBasket.class).findFirst();
                sortBasketItems(currentasket, bgRealm);
                if (currentasket != null && currentasket.isValid()) {
                    currentasket.setTotalAmount(newTotalAmount);
                    currentasket.setDiscountTotalAmount(discountTotal);
                }
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                LogUtils.log(LogUtils.Type.e, TAG, "CleanBasket Exception " + error);
            }
        });
    }

    /**
     * Same as the two-argument form, but also sets the promo code; a null or empty code stores "".
     */
    void UpdateCartLocalBasket(final String newTotalAmount, final String discountTotal, final String promoCode) {
        Realm realm = getRealmForWritingPurpose();
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm bgRealm) {
                PojoBasket currentasket = bgRealm.where(PojoBasket.class).findFirst();
                sortBasketItems(currentasket, bgRealm);
                if (currentasket != null && currentasket.isValid()) {
                    currentasket.setTotalAmount(newTotalAmount);
                    currentasket.setDiscountTotalAmount(discountTotal);
                    if (!TextUtils.isEmpty(promoCode)) {
                        currentasket.setPromoCode(promoCode);
                    } else {
                        currentasket.setPromoCode("");
                    }
                }

            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                LogUtils.log(LogUtils.Type.e, TAG, "CleanBasket Exception " + error);
            }
        });
    }

    /**
     * Deletes every modified row, so later sorts no longer move those items forward.
     */
    void CleanModifiedBasketItems() {
        Realm realm = getRealmForWritingPurpose();
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm bgRealm) {
                deleteModifiedBasketItems(bgRealm);
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                LogUtils.log(LogUtils.Type.e, TAG, "CleanBasket Exception " + error);
            }
        });
    }

    /**
     * Deletes every unavailable row and leaves the basket items as they are.
     */
    void CleanUnvailableBasketItems() {
        Realm realm = getRealmForWritingPurpose();
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm bgRealm) {
                deleteUnvailableBasketItems(bgRealm);
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                LogUtils.log(LogUtils.Type.e, TAG, "CleanBasket Exception " + error);
            }
        });
    }

    /*-----------
     *| Deleter |
     *-----------*/

    public void deleteBasket(Realm realm) {
        // Deletes every basket and every object type attached to it, including unavailable rows,
        // but keeps modified rows. Must run inside a write transaction.
        realm.where(PojoBasket.class).findAll().deleteAllFromRealm();
        realm.where(PojoLoyaltyCardAdvantages.class).findAll().deleteAllFromRealm();
        realm.where(PojoPassCardAdvantages.class).findAll().deleteAllFromRealm();
        realm.where(PojoDiscountInfos.class).findAll().deleteAllFromRealm();
        realm.where(PojoPrice.class).findAll().deleteAllFromRealm();
        realm.where(PojoBasketItem.class).findAll().deleteAllFromRealm();
        realm.where(PojoProductSimpleView.class).findAll().deleteAllFromRealm();
        realm.where(PojoUnvailableBasketItem.class).findAll().deleteAllFromRealm();
    }

    private void deleteModifiedBasketItems(Realm realm) {
        realm.where(PojoModifiedBasketItem.class).findAll().deleteAllFromRealm();
    }

    private void deleteUnvailableBasketItems(Realm realm) {
        realm.where(PojoUnvailableBasketItem.class).findAll().deleteAllFromRealm();
    }

    /*------------------------
     *| Public Inside Method |
     *------------------------*/

    public void cleanModifiedBasketItems() {
        CleanModifiedBasketItems();
    }

    public void cleanUnvailableBasketItems() {
        CleanUnvailableBasketItems();
    }

    /**
     * Uses the existing configuration, so init must have run.
     */
    public void cleanBasket() {
        cleanBasket(null, null);
    }

    /**
     * Runs init first when the configuration is missing and a context is given, which also
     * increments the reference counter; the basket is then cleared asynchronously.
     */
    public void cleanBasket(Context context, String realmName) {
        if (mRealmConfiguration == null && context != null)
            init(context, realmName);
        CleanBasket();
    }

    public void updateLocalBasket(String newTotalAmount, String discountTotal) {
        UpdateCartLocalBasket(newTotalAmount, discountTotal);
    }

    public void updateLocalBasket(String newTotalAmount, String discountTotal, String promoCode) {
        UpdateCartLocalBasket(newTotalAmount, discountTotal, promoCode);
    }

    /**
     * Returns the first basket through the cached instance, as a live object bound to the calling
     * thread, or null when none is stored.
     */
    public PojoBasket getCurrentBasket() {
        return getRealm().where(PojoBasket.class).findFirst();
    }

    public PojoBasket getCurrentBasket(Realm realm) {
        return realm.where(PojoBasket.class).findFirst();
    }

    /**
     * Returns the stored quantity of the first item with this ref, truncated: "2.5" gives 2. A
     * null ref or no match gives 0.
     */
    public int countProductByProductRef(String ref) {
        float countProduct = 0;
        if (ref != null) {
            Realm realm = getRealm();
            PojoBasketItem basketBasketProduct = realm.where(PojoBasketItem.class).equalTo("productSimpleView.ref", ref).findFirst();
            if (basketBasketProduct != null) {
                countProduct = Float.parseFloat(basketBasketProduct.getQty());
            }
        }
        return (int) countProduct;
    }

    /*------------------------------
     *| LOGIQUE market DISCONT CAT |
     *------------------------------*/

    private double[] getBasketTotalAmount(PojoBasket pojoBasket) {
        // Returns {net total after RI discounts, RI discount total, RD discount total, item
        // count}. An item gets a discount only when it has discount infos with either an amount or
        // a crescendo tier.
        double productBasketTotalAmount = 0;
        double discountRITotal = 0;
        double discountRDTotal = 0;
        double productTotal = 0;
        List<PojoBasketItem> pojoBasketItems = pojoBasket.getItems();
        for (PojoBasketItem pojoBasketItem : pojoBasketItems) {
            PojoProductSimpleView pojoProductSimpleView = pojoBasketItem.getProductSimpleView();
            // Only RI discounts are deducted from the product total; RD discounts are only accumulated
            double currentDiscountTotal = 0;
            if (pojoProductSimpleView.getDiscountInfos() != null &&
                    (!TextUtils.isEmpty(pojoProductSimpleView.getDiscountInfos().getDiscountAmount()) || isCrescendo(pojoProductSimpleView))) {
                double discountAmount = 0;
                // If the amount or the bundle fails to parse, both reset to 0 and 1, so a bad
                // bundle also drops the discount amount.
                int bundle = 1;
                PojoDiscountInfos pojoDiscountInfos = pojoProductSimpleView.getDiscountInfos();
                try {
                    discountAmount = Double.parseDouble(pojoDiscountInfos.getDiscountAmount());
                    bundle = Integer.parseInt(pojoDiscountInfos.getBundle());
                } catch (Exception e) {
                    discountAmount = 0;
                    bundle = 1;
                }
                int limitQuantityPerBundle = 0;
                // Only the first offer limit counts, and 0 means no cap.
                if (pojoProductSimpleView.getOfferLimits() != null && pojoProductSimpleView.getOfferLimits().size() > 0 && !TextUtils.isEmpty(pojoProductSimpleView.getOfferLimits().get(0).getLimit())) {
                    limitQuantityPerBundle = Integer.valueOf(pojoProductSimpleView.getOfferLimits().get(0).getLimit());
                }
                // The cast applies to the parsed quantity before the division, so this is integer
                // division: qty "7.0" with bundle 2 gives 3 full bundles.
                int standardQuantityPerBundle = (int) Double.parseDouble(pojoBasketItem.getQty()) / bundle;
                if (isProductTypeRI(pojoProductSimpleView)) {
                    // Example: amount 1.5, qty 7, bundle 2 and limit 3. The 3 bundles are not
                    // below the limit, so the discount is 3 * 1.5 = 4.5, and an item total of 14.0
                    // adds 9.5 to the net total.
                    if (limitQuantityPerBundle > 0) {
                        if (standardQuantityPerBundle < limitQuantityPerBundle) {
                            currentDiscountTotal = standardQuantityPerBundle * discountAmount;
                        } else {
                            currentDiscountTotal = (limitQuantityPerBundle) * discountAmount;
                        }
                    } else {
                        currentDiscountTotal = standardQuantityPerBundle * discountAmount;
                    }
                    discountRITotal += currentDiscountTotal;
                } else if (isProductTypeRD(pojoProductSimpleView)) {
                    // RD uses the same capped formula but is only accumulated;
                    // currentDiscountTotal stays at 0, so the item's net total is not reduced.
                    discountRDTotal += limitQuantityPerBundle > 0 ? standardQuantityPerBundle < limitQuantityPerBundle ? (standardQuantityPerBundle * discountAmount) : (limitQuantityPerBundle * discountAmount) : (standardQuantityPerBundle * discountAmount);
                } else if (ManagerBasket.getInstance().isProductTypeRiCrescendo(pojoProductSimpleView)) {
                    currentDiscountTotal = ManagerBasket.getInstance().getDiccountFromCrescendo(pojoDiscountInfos.getCrescendo(), Double.parseDouble(pojoBasketItem.getQty()), limitQuantityPerBundle);
                    discountRITotal += currentDiscountTotal;
                } else if (ManagerBasket.getInstance().isProductTypeRdCrescendo(pojoProductSimpleView)) {
                    discountRDTotal += ManagerBasket.getInstance().getDiccountFromCrescendo(pojoDiscountInfos.getCrescendo(), Double.parseDouble(pojoBasketItem.getQty()), limitQuantityPerBundle);
                }
            }
            productBasketTotalAmount += Double.parseDouble(pojoBasketItem.getItemTotalAmount()) - currentDiscountTotal;
            // Each quantity is truncated before summing, so "1.5" counts as 1.
            productTotal += ((int) Double.parseDouble(pojoBasketItem.getQty()));
        }
        return new double[]{productBasketTotalAmount, discountRITotal, discountRDTotal, productTotal};
    }

    /**
     * Expects getCrescendo() to be non-null; returns true when the first tier has a discount
     * amount.
     */
    private boolean isCrescendo(PojoProductSimpleView pojoProductSimpleView) {
        return pojoProductSimpleView.getDiscountInfos().getCrescendo().size() > 0 && !TextUtils.isEmpty(pojoProductSimpleView.getDiscountInfos().getCrescendo().get(0).getDiscountAmount());
    }

    /**
     * getType() must be non-null whenever discount infos exist, because equals is called on it.
     */
    private boolean isProductTypeRI(PojoProductSimpleView pojoProductSimpleView) {
        return pojoProductSimpleView.getDiscountInfos() != null && pojoProductSimpleView.getDiscountInfos().getType().equals("RI");
    }

    private boolean isProductTypeRD(PojoProductSimpleView pojoProductSimpleView) {
        return pojoProductSimpleView.getDiscountInfos() != null && pojoProductSimpleView.getDiscountInfos().getType().equals("RD");
    }

    /*---------------
     *| Get Realm  |
     *---------------*/
    public Realm getRealmForWritingPurpose() {
        // Opens a new instance from the stored configuration on every call, separate from the
        // cached read instance; Realm counts each instance returned here until it is closed.
        return Realm.getInstance(getConfiguration());
    }



    /*------------------
     *|Private Methode |
     *------------------*/
    private RealmConfiguration getConfiguration() {
        // Null until init has run.
        return mRealmConfiguration;
    }

}
