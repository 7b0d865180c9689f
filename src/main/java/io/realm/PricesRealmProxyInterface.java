/*
 * Declares the Realm accessor pairs for a price record. Every field is read and written as a
 * String, including the promotion start and end dates, so comparing prices or dates needs parsing
 * first.
 */
package io.realm;

public interface PricesRealmProxyInterface {
    public String realmGet$ecoTaxPrice();
    public void realmSet$ecoTaxPrice(String value);
    public String realmGet$promotionDateStart();
    public void realmSet$promotionDateStart(String value);
    public String realmGet$promotionDateEnd();
    public void realmSet$promotionDateEnd(String value);
    public String realmGet$salePrice();
    public void realmSet$salePrice(String value);
    public String realmGet$stdLabelPrice();
    public void realmSet$stdLabelPrice(String value);
    public String realmGet$stdPrice();
    public void realmSet$stdPrice(String value);
}
