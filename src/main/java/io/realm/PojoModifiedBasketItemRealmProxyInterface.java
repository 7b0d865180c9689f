/*
 * Declares get/set accessor pairs for one modified basket entry: two primitive boolean flags and
 * three string fields, including the product reference and quantities.
 */
package io.realm;

public interface PojoModifiedBasketItemRealmProxyInterface {
    public boolean realmGet$isAvailable();
    public boolean realmGet$isMaxQuantity();
    public String realmGet$lastLocalQuantity();
    public String realmGet$productRef();
    public String realmGet$quantity();
    public void realmSet$isAvailable(boolean value);
    public void realmSet$isMaxQuantity(boolean value);
    public void realmSet$lastLocalQuantity(String value);
    public void realmSet$productRef(String value);
    public void realmSet$quantity(String value);
}
