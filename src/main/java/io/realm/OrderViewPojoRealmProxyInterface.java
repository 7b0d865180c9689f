/*
 * Declares paired read and write accessors for twenty order fields, all typed as String, in the
 * realmGet$/realmSet$ form that Realm uses for the accessors of its managed object proxies.
 */
package io.realm;

/**
 * Each setter takes the same String type its getter returns, so dates, amounts, counts and flags
 * all travel as text, and callers must do any parsing.
 */
public interface OrderViewPojoRealmProxyInterface {
    public String realmGet$creationDate();
    public void realmSet$creationDate(String value);
    public String realmGet$lastUpdateDate();
    public void realmSet$lastUpdateDate(String value);
    public String realmGet$pickingOrDeliveryStartDate();
    public void realmSet$pickingOrDeliveryStartDate(String value);
    public String realmGet$pickingOrDeliveryEndDate();
    public void realmSet$pickingOrDeliveryEndDate(String value);
    /**
     * Amounts are held as text rather than numbers, so no arithmetic or rounding is declared here.
     */
    public String realmGet$amountPaidWithLoyaltyCard();
    public void realmSet$amountPaidWithLoyaltyCard(String value);
    public String realmGet$amountPaidWithTransaction();
    public void realmSet$amountPaidWithTransaction(String value);
    public String realmGet$paymentChoice();
    public void realmSet$paymentChoice(String value);
    public String realmGet$status();
    public void realmSet$status(String value);
    public String realmGet$transactionId();
    public void realmSet$transactionId(String value);
    public String realmGet$orderNumber();
    public void realmSet$orderNumber(String value);
    public String realmGet$invoiceUrl();
    public void realmSet$invoiceUrl(String value);
    public String realmGet$storeRef();
    public void realmSet$storeRef(String value);
    /**
     * Lists of EANs and references are each a single String rather than a collection, and this
     * interface sets no item separator.
     */
    public String realmGet$orderListOfEans();
    public void realmSet$orderListOfEans(String value);
    public String realmGet$orderListOfRefs();
    public void realmSet$orderListOfRefs(String value);
    public String realmGet$paidOnSite();
    public void realmSet$paidOnSite(String value);
    public String realmGet$totalAmount();
    public void realmSet$totalAmount(String value);
    public String realmGet$discountTotalAmount();
    public void realmSet$discountTotalAmount(String value);
    public String realmGet$bundleDiscountTotalAmount();
    public void realmSet$bundleDiscountTotalAmount(String value);
    /**
     * Flags and counts also use String, so callers cannot rely on a boolean or integer type.
     */
    public String realmGet$hasPVFRItems();
    public void realmSet$hasPVFRItems(String value);
    public String realmGet$productCount();
    public void realmSet$productCount(String value);
}
