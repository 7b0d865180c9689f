/*
 * Realm proxy accessors for an unavailable basket entry: the product reference string and the
 * linked PojoBasketItem object, each with a getter and a setter.
 */
package io.realm;

import com.cysanex.module.basket.PojoBasketItem;

/**
 * The link column is named pojoBasketItems, plural, though it holds a single item.
 */
public interface PojoUnvailableBasketItemRealmProxyInterface {
    public PojoBasketItem realmGet$pojoBasketItems();
    public String realmGet$productRef();
    public void realmSet$pojoBasketItems(PojoBasketItem value);
    public void realmSet$productRef(String value);
}
