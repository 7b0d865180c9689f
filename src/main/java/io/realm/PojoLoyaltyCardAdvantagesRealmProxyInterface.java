/*
 * Declares paired get and set accessors for a loyalty card's advantage title and message, both
 * strings.
 */
package io.realm;

public interface PojoLoyaltyCardAdvantagesRealmProxyInterface {
    public String realmGet$loyaltyAdvantagesMsg();
    public String realmGet$loyaltyAdvantagesTitle();
    public void realmSet$loyaltyAdvantagesMsg(String value);
    public void realmSet$loyaltyAdvantagesTitle(String value);
}
