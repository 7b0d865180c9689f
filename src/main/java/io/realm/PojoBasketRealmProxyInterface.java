/*
 * Declares the realmGet$ and realmSet$ accessor pairs that Realm's proxy for PojoBasket uses to
 * read and write the stored basket header. Most fields are Strings, but items links to many
 * PojoBasketItem rows. loyaltyCardAdvantages and passCardAdvantages each link to a single object.
 * The basket thus owns its lines through the list, while item details come from
 * PojoBasketItemRealmProxyInterface.
 */
package io.realm;

import com.cysanex.module.basket.PojoBasketItem;
import com.cysanex.module.basket.PojoLoyaltyCardAdvantages;
import com.cysanex.module.basket.PojoPassCardAdvantages;

public interface PojoBasketRealmProxyInterface {
    public String realmGet$ref();
    public void realmSet$ref(String value);
    public String realmGet$lastUpdateVersion();
    public void realmSet$lastUpdateVersion(String value);
    public String realmGet$serviceType();
    public void realmSet$serviceType(String value);
    /**
     * Every amount and count field, such as totalAmount and productCount, is typed String, so the
     * interface neither checks their format nor keeps them consistent with the items list; callers
     * must parse them and do any recalculation.
     */
    public String realmGet$totalAmount();
    public void realmSet$totalAmount(String value);
    public String realmGet$slotBooked();
    public void realmSet$slotBooked(String value);
    public String realmGet$productCount();
    public void realmSet$productCount(String value);
    public String realmGet$customerRef();
    public void realmSet$customerRef(String value);
    public String realmGet$productTotalAmount();
    public void realmSet$productTotalAmount(String value);
    public String realmGet$unweightedTotalAmount();
    public void realmSet$unweightedTotalAmount(String value);
    public String realmGet$totalWeighting();
    public void realmSet$totalWeighting(String value);
    public String realmGet$slotRef();
    public void realmSet$slotRef(String value);
    public String realmGet$promoCode();
    public void realmSet$promoCode(String value);
    public String realmGet$discountTotalAmount();
    public void realmSet$discountTotalAmount(String value);
    public String realmGet$bundleDiscountTotalAmount();
    public void realmSet$bundleDiscountTotalAmount(String value);
    public String realmGet$loyaltyTotalAmount();
    public void realmSet$loyaltyTotalAmount(String value);
    public String realmGet$loyaltyTotalAmountPrepared();
    public void realmSet$loyaltyTotalAmountPrepared(String value);
    public String realmGet$feesPrep();
    public void realmSet$feesPrep(String value);
    /**
     * The picking or delivery window bounds and creationDate are also Strings, so their date
     * format and ordering, start before end, are not enforced by this interface.
     */
    public String realmGet$pickingOrDeliveryEndDate();
    public void realmSet$pickingOrDeliveryEndDate(String value);
    public String realmGet$pickingOrDeliveryStartDate();
    public void realmSet$pickingOrDeliveryStartDate(String value);
    public String realmGet$storeRef();
    public void realmSet$storeRef(String value);
    public String realmGet$creationDate();
    public void realmSet$creationDate(String value);
    public String realmGet$hostName();
    public void realmSet$hostName(String value);
    /**
     * Replacing the list through realmSet$items swaps the whole collection of linked
     * PojoBasketItem objects; the interface offers no per-item add or remove.
     */
    public RealmList<PojoBasketItem> realmGet$items();
    public void realmSet$items(RealmList<PojoBasketItem> value);
    /**
     * The two advantage fields each hold one linked object, or null when none is set, unlike the
     * many-item list above.
     */
    public PojoLoyaltyCardAdvantages realmGet$loyaltyCardAdvantages();
    public void realmSet$loyaltyCardAdvantages(PojoLoyaltyCardAdvantages value);
    public PojoPassCardAdvantages realmGet$passCardAdvantages();
    public void realmSet$passCardAdvantages(PojoPassCardAdvantages value);
}
