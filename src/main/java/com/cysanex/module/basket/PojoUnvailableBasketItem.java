/*
 * Stores one PojoBasketItem together with the product reference that identifies it, as a Realm
 * object. Public accessors go through the realmGet$/realmSet$ pair, so a managed proxy can send
 * reads and writes to the database, while an unmanaged instance uses its fields.
 */
package com.cysanex.module.basket;

import io.realm.PojoUnvailableBasketItemRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

/**
 * Pojo Model for Unavailable Basket Items.
 */
public class PojoUnvailableBasketItem extends RealmObject implements PojoUnvailableBasketItemRealmProxyInterface {
    /**
     * Realm primary key, so a Realm holds at most one such record for each product reference.
     */
    @PrimaryKey
    private String productRef;
    /**
     * A single linked PojoBasketItem despite the plural field name; it is exposed as
     * getPojoBasketItem and setPojoBasketItem.
     */
    private PojoBasketItem pojoBasketItems;

    public PojoUnvailableBasketItem() {
        // Realm proxies need their object context before any field access
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getProductRef() {
        return realmGet$productRef();
    }

    public void setProductRef(String productRef) {
        this.realmSet$productRef(productRef);
    }

    public PojoBasketItem getPojoBasketItem() {
        return realmGet$pojoBasketItems();
    }

    public void setPojoBasketItem(PojoBasketItem pojoBasketItem) {
        this.realmSet$pojoBasketItems(pojoBasketItem);
    }

    @Override
    public PojoBasketItem realmGet$pojoBasketItems() {
        return pojoBasketItems;
    }

    @Override
    public String realmGet$productRef() {
        return productRef;
    }

    @Override
    public void realmSet$pojoBasketItems(PojoBasketItem pojoBasketItems) {
        this.pojoBasketItems = pojoBasketItems;
    }

    @Override
    public void realmSet$productRef(String productRef) {
        this.productRef = productRef;
    }
}
