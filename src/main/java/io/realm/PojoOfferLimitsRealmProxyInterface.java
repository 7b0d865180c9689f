/*
 * Declares string get/set accessor pairs for an offer limit's customer, limit, period and pos
 * fields, one pair each.
 */
package io.realm;

public interface PojoOfferLimitsRealmProxyInterface {
    public String realmGet$customer();
    public String realmGet$limit();
    public String realmGet$period();
    public String realmGet$pos();
    public void realmSet$customer(String value);
    public void realmSet$limit(String value);
    public void realmSet$period(String value);
    public void realmSet$pos(String value);
}
