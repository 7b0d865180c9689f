/*
 * Declares string get/set accessor pairs for pass card advantages: the day discount title and
 * message plus the card owner.
 */
package io.realm;

public interface PojoPassCardAdvantagesRealmProxyInterface {
    public String realmGet$passCardDayDiscountMsg();
    public String realmGet$passCardDayDiscountTitle();
    public String realmGet$passCardOwner();
    public void realmSet$passCardDayDiscountMsg(String value);
    public void realmSet$passCardDayDiscountTitle(String value);
    public void realmSet$passCardOwner(String value);
}
