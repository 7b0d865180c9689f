/*
 * Get and set pairs for the isNew and isPromo columns of a Realm-managed product.
 */
package io.realm;

/**
 * Both flags are held as Strings, not booleans.
 */
public interface PojoProductSpecialRealmProxyInterface {
    public String realmGet$isNew();
    public String realmGet$isPromo();
    public void realmSet$isNew(String value);
    public void realmSet$isPromo(String value);
}
