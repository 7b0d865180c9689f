/*
 * Holds one order as Jackson reads it from JSON and as Realm stores it, with each JSON key bound
 * by @JsonProperty on both the field and its accessors. Every value, amounts, dates and counts
 * included, is kept as the raw String received, so callers must parse it themselves. The order's
 * items are held for Jackson but are not stored by Realm. orderNumber is the Realm primary key, so
 * it must be set before the object is saved. Two extra string fields with no JSON annotation are
 * also persisted for callers to fill.
 */
package carrefour.com.order_android_module.model.pojos;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

/**
 * Extends RealmObject, so Realm builds a proxy subclass for stored objects; the private fields
 * must be read and written through the accessors, which the proxy overrides on managed instances.
 */
public class OrderViewPojo extends RealmObject {

    /**
     * Money values arrive and are stored as text; no rounding, parsing or currency handling
     * happens in this class.
     */
    @JsonProperty("amountPaidWithLoyaltyCard")
    private String amountPaidWithLoyaltyCard;

    @JsonProperty("amountPaidWithTransaction")
    private String amountPaidWithTransaction;

    @JsonProperty("bundleDiscountTotalAmount")
    private String bundleDiscountTotalAmount;

    @JsonProperty("creationDate")
    private String creationDate;

    @JsonProperty("discountTotalAmount")
    private String discountTotalAmount;

    @JsonProperty("items")
    @Ignore
    private RealmList<ItemsPojo> items = new RealmList<>();

    @JsonProperty("lastUpdateDate")
    private String lastUpdateDate;

    /**
     * Realm looks up stored orders by this value, so two orders with the same number cannot
     * coexist in one Realm, and the key may not be changed once the object is managed.
     */
    @PrimaryKey
    @JsonProperty("orderNumber")
    private String orderNumber;

    @JsonProperty("paidOnSite")
    private String paidOnSite;

    @JsonProperty("paymentChoice")
    private String paymentChoice;

    @JsonProperty("pickingOrDeliveryEndDate")
    private String pickingOrDeliveryEndDate;

    @JsonProperty("pickingOrDeliveryStartDate")
    private String pickingOrDeliveryStartDate;

    /**
     * A count held as text, not an int, so it is never checked as a number here.
     */
    @JsonProperty("productCount")
    private String productCount;

    @JsonProperty("status")
    private String status;

    @JsonProperty("storeRef")
    private String storeRef;

    @JsonProperty("totalAmount")
    private String totalAmount;

    @JsonProperty("transactionId")
    private String transactionId;

    @JsonProperty("invoiceUrl")
    private String invoiceUrl;

    /**
     * Kept as a String rather than a boolean, so its meaning depends on the exact text in the
     * JSON.
     */
    @JsonProperty("hasPVFRItems")
    private String hasPVFRItems;

    private String orderListOfEans;

    private String orderListOfRefs;

    /**
     * Realm and Jackson both create instances through this public no-argument constructor, so it
     * must stay.
     */
    public OrderViewPojo() {
    }

    @JsonProperty("amountPaidWithLoyaltyCard")
    public String getAmountPaidWithLoyaltyCard() {
        return amountPaidWithLoyaltyCard;
    }

    @JsonProperty("amountPaidWithLoyaltyCard")
    public void setAmountPaidWithLoyaltyCard(String amountPaidWithLoyaltyCard) {
        this.amountPaidWithLoyaltyCard = amountPaidWithLoyaltyCard;
    }

    @JsonProperty("amountPaidWithTransaction")
    public String getAmountPaidWithTransaction() {
        return amountPaidWithTransaction;
    }

    @JsonProperty("amountPaidWithTransaction")
    public void setAmountPaidWithTransaction(String amountPaidWithTransaction) {
        this.amountPaidWithTransaction = amountPaidWithTransaction;
    }

    @JsonProperty("bundleDiscountTotalAmount")
    public String getBundleDiscountTotalAmount() {
        return bundleDiscountTotalAmount;
    }

    @JsonProperty("bundleDiscountTotalAmount")
    public void setBundleDiscountTotalAmount(String bundleDiscountTotalAmount) {
        this.bundleDiscountTotalAmount = bundleDiscountTotalAmount;
    }

    @JsonProperty("creationDate")
    public String getCreationDate() {
        return creationDate;
    }

    @JsonProperty("creationDate")
    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    @JsonProperty("discountTotalAmount")
    public String getDiscountTotalAmount() {
        return discountTotalAmount;
    }

    @JsonProperty("discountTotalAmount")
    public void setDiscountTotalAmount(String discountTotalAmount) {
        this.discountTotalAmount = discountTotalAmount;
    }

    @JsonProperty("lastUpdateDate")
    public String getLastUpdateDate() {
        return lastUpdateDate;
    }

    @JsonProperty("lastUpdateDate")
    public void setLastUpdateDate(String lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }

    @JsonProperty("orderNumber")
    public String getOrderNumber() {
        return orderNumber;
    }

    @JsonProperty("orderNumber")
    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    @JsonProperty("paidOnSite")
    public String getPaidOnSite() {
        return paidOnSite;
    }

    @JsonProperty("paidOnSite")
    public void setPaidOnSite(String paidOnSite) {
        this.paidOnSite = paidOnSite;
    }

    @JsonProperty("paymentChoice")
    public String getPaymentChoice() {
        return paymentChoice;
    }

    @JsonProperty("paymentChoice")
    public void setPaymentChoice(String paymentChoice) {
        this.paymentChoice = paymentChoice;
    }

    @JsonProperty("pickingOrDeliveryEndDate")
    public String getPickingOrDeliveryEndDate() {
        return pickingOrDeliveryEndDate;
    }

    @JsonProperty("pickingOrDeliveryEndDate")
    public void setPickingOrDeliveryEndDate(String pickingOrDeliveryEndDate) {
        this.pickingOrDeliveryEndDate = pickingOrDeliveryEndDate;
    }

    @JsonProperty("pickingOrDeliveryStartDate")
    public String getPickingOrDeliveryStartDate() {
        return pickingOrDeliveryStartDate;
    }

    @JsonProperty("pickingOrDeliveryStartDate")
    public void setPickingOrDeliveryStartDate(String pickingOrDeliveryStartDate) {
        this.pickingOrDeliveryStartDate = pickingOrDeliveryStartDate;
    }

    @JsonProperty("productCount")
    public String getProductCount() {
        return productCount;
    }

    @JsonProperty("productCount")
    public void setProductCount(String productCount) {
        this.productCount = productCount;
    }

    @JsonProperty("status")
    public String getStatus() {
        return status;
    }

    @JsonProperty("status")
    public void setStatus(String status) {
        this.status = status;
    }

    @JsonProperty("storeRef")
    public String getStoreRef() {
        return storeRef;
    }

    @JsonProperty("storeRef")
    public void setStoreRef(String storeRef) {
        this.storeRef = storeRef;
    }

    @JsonProperty("totalAmount")
    public String getTotalAmount() {
        return totalAmount;
    }

    @JsonProperty("totalAmount")
    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    @JsonProperty("transactionId")
    public String getTransactionId() {
        return transactionId;
    }

    @JsonProperty("transactionId")
    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    @JsonProperty("invoiceUrl")
    public String getInvoiceUrl() {
        return invoiceUrl;
    }

    @JsonProperty("invoiceUrl")
    public void setInvoiceUrl(String invoiceUrl) {
        this.invoiceUrl = invoiceUrl;
    }

    @JsonProperty("hasPVFRItems")
    public String getHasPVFRItems() {
        return this.hasPVFRItems;
    }

    @JsonProperty("hasPVFRItems")
    public void setHasPVFRItems(String hasPVFRitems) {
        this.hasPVFRItems = hasPVFRitems;
    }

    public String getOrderListOfEans() {
        return orderListOfEans;
    }

    public String getOrderListOfRefs() {
        return orderListOfRefs;
    }

    public void setOrderListOfEans(String orderListOfEans) {
        this.orderListOfEans = orderListOfEans;
    }

    public void setOrderListOfRefs(String orderListOfRefs) {
        this.orderListOfRefs = orderListOfRefs;
    }

    /**
     * Returns the list reference itself, not a copy, so changes made through it alter this order's
     * items.
     */
    public RealmList<ItemsPojo> getItems() {
        return items;
    }

    /**
     * Stores the given list as passed, replacing the default empty list; passing null makes
     * getItems return null.
     */
    @JsonProperty("items")
    public void setItems(RealmList<ItemsPojo> items) {
        this.items = items;
    }
}
