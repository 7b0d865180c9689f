/*
 * Declares the paired realmGet$ and realmSet$ accessors through which Realm's proxy for
 * PojoBasketItem reads and writes each stored field of one basket line. A PojoBasket reaches these
 * items through its items list, declared in PojoBasketRealmProxyInterface.
 */
package io.realm;

import com.cysanex.module.basket.PojoProductSimpleView;

public interface PojoBasketItemRealmProxyInterface {
    /**
     * Quantity is stored as text, so callers must parse it before doing arithmetic; an unparsable
     * or null value is not rejected here.
     */
    public String realmGet$qty();
    public void realmSet$qty(String value);
    public String realmGet$itemTotalAmount();
    public void realmSet$itemTotalAmount(String value);
    public String realmGet$isDisplayable();
    public void realmSet$isDisplayable(String value);
    public String realmGet$isPurchasable();
    public void realmSet$isPurchasable(String value);
    public String realmGet$weighting();
    public void realmSet$weighting(String value);
    public String realmGet$numberOfUnit();
    public void realmSet$numberOfUnit(String value);
    public String realmGet$unitAmount();
    public void realmSet$unitAmount(String value);
    public String realmGet$unitOfMeasure();
    public void realmSet$unitOfMeasure(String value);
    public String realmGet$variableWeight();
    public void realmSet$variableWeight(String value);
    /**
     * productSimpleView is the only field here that is not a String; it holds a link to a separate
     * PojoProductSimpleView object rather than a copied value.
     */
    public PojoProductSimpleView realmGet$productSimpleView();
    public void realmSet$productSimpleView(PojoProductSimpleView value);
    /**
     * The three substitute fields are plain String flags or values; the interface puts no rule on
     * how they relate to each other.
     */
    public String realmGet$substituteNational();
    public void realmSet$substituteNational(String value);
    public String realmGet$substituteCrf();
    public void realmSet$substituteCrf(String value);
    public String realmGet$substituteFirstPrice();
    public void realmSet$substituteFirstPrice(String value);
    public String realmGet$hostName();
    public void realmSet$hostName(String value);
    public String realmGet$itemType();
    public void realmSet$itemType(String value);
}
