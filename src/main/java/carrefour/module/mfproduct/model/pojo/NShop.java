/*
 * Carries the state of one basket: its reference, a migrated flag, a store reference, a service,
 * and several totals held as strings. It has no JSON or Realm annotations, so it is built through
 * its constructors and then read or changed through its getters and setters. No amount is parsed
 * or checked, and no field is derived from another; for example, the order total is stored as
 * given rather than computed from the basket, shipping and discount totals.
 */
package carrefour.module.mfproduct.model.pojo;

public class NShop {

    /**
     * basketRef, migrated, storeRef and service have package access, so other classes in this
     * package can read or write them without going through the accessors.
     */
    String basketRef;
    boolean migrated;
    String storeRef;
    String service;
    /**
     * The totals are stored as text, so callers that need arithmetic must parse them and also
     * handle the empty strings that the short constructor puts in.
     */
    private String orderTotalAmount;
    private String basketTotalAmount;
    private String shippingTotalAmount;
    private String discountTotalAmount;
    private String advantageTotalAmount;
    private String total_articles_with_reduction;

    /**
     * Builds an instance from only the basket reference and the migrated flag.
     */
    public NShop(String basketRef, boolean migrated) {

        // Delegates to the full constructor with an empty string for each of the eight other
        // fields, so they start as "" rather than null; for example, new NShop("B1", false) gives
        // getStoreRef() and getOrderTotalAmount() both equal to "".
        this(basketRef, migrated, "", "", "", "", "", "", "", "");
    }

    /**
     * Assigns each argument to its field as given: null arguments are stored as null, and no value
     * is trimmed or validated.
     */
    public NShop(String basketRef, boolean migrated, String storeRef, String service, String orderTotalAmount, String basketTotalAmount, String shippingTotalAmount, String discountTotalAmount, String advantageTotalAmount, String total_articles_with_reduction) {

        this.basketRef = basketRef;
        this.migrated = migrated;
        this.storeRef = storeRef;
        this.service = service;
        this.orderTotalAmount = orderTotalAmount;
        this.basketTotalAmount = basketTotalAmount;
        this.shippingTotalAmount = shippingTotalAmount;
        this.discountTotalAmount = discountTotalAmount;
        this.advantageTotalAmount = advantageTotalAmount;
        this.total_articles_with_reduction = total_articles_with_reduction;

    }

    public String getBasketRef() {
        return basketRef;
    }

    public void setBasketRef(String basketRef) {
        this.basketRef = basketRef;
    }

    public boolean isMigrated() {
        return migrated;
    }

    public void setMigrated(boolean migrated) {
        this.migrated = migrated;
    }

    public String getStoreRef() {
        return storeRef;
    }

    public void setStoreRef(String storeRef) {
        this.storeRef = storeRef;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public String getOrderTotalAmount() {
        return orderTotalAmount;
    }

    public void setOrderTotalAmount(String orderTotalAmount) {
        this.orderTotalAmount = orderTotalAmount;
    }

    public String getBasketTotalAmount() {
        return basketTotalAmount;
    }

    public void setBasketTotalAmount(String basketTotalAmount) {
        this.basketTotalAmount = basketTotalAmount;
    }

    public String getShippingTotalAmount() {
        return shippingTotalAmount;
    }

    public void setShippingTotalAmount(String shippingTotalAmount) {
        this.shippingTotalAmount = shippingTotalAmount;
    }

    public String getDiscountTotalAmount() {
        return discountTotalAmount;
    }

    public void setDiscountTotalAmount(String discountTotalAmount) {
        this.discountTotalAmount = discountTotalAmount;
    }

    public String getAdvantageTotalAmount() {
        return advantageTotalAmount;
    }

    public void setAdvantageTotalAmount(String advantageTotalAmount) {
        this.advantageTotalAmount = advantageTotalAmount;
    }

    public String getTotal_articles_with_reduction() {
        return total_articles_with_reduction;
    }

    public void setTotal_articles_with_reduction(String total_articles_with_reduction) {
        this.total_articles_with_reduction = total_articles_with_reduction;
    }
}
