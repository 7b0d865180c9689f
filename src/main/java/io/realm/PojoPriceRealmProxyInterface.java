/*
 * Declares get/set accessor pairs for a product price: sale, standard, standard label and eco tax
 * prices plus promotion start and end dates, all typed as String, so no numeric or date conversion
 * happens here.
 */
package io.realm;

public interface PojoPriceRealmProxyInterface {
    public String realmGet$ecoTaxPrice();
    public String realmGet$promotionDateEnd();
    public String realmGet$promotionDateStart();
    public String realmGet$salePrice();
    public String realmGet$stdLabelPrice();
    public String realmGet$stdPrice();
    public void realmSet$ecoTaxPrice(String value);
    public void realmSet$promotionDateEnd(String value);
    public void realmSet$promotionDateStart(String value);
    public void realmSet$salePrice(String value);
    public void realmSet$stdLabelPrice(String value);
    public void realmSet$stdPrice(String value);
}
