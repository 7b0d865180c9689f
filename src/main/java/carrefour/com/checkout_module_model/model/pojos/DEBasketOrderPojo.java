/*
 * Serializable data holder for one placed order: identifiers, dates, status, payment and loyalty
 * details, money totals and the ordered lines. It has only plain getters and setters, so no field
 * is checked or derived from another, and callers must keep the totals consistent themselves.
 */
package carrefour.com.checkout_module_model.model.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DEBasketOrderPojo implements Serializable {
    /**
     * Dates are kept as strings and never parsed here, so their format is whatever the caller
     * stores.
     */
    private String creationDate;

    private String customerRef;

    /**
     * Holds the same kind of value passed as fraudStatus to createOrder on the provider interface.
     */
    private String fraudOrderStatus;

    /**
     * Card number and type line up with the parameters of getLoyaltyAvailableAmount on the
     * provider interface.
     */
    private String loyaltyCardNumber;

    private String loyaltyCardType;

    private String mobilePhone;

    private String pickingOrDeliveryStartDate;

    /**
     * No setter exists for this field, so it stays null unless filled by other means such as Java
     * deserialization.
     */
    private String pickingOrDeliveryEndDate;

    private String orderNumber;

    private String paymentChoice;

    private String status;

    /**
     * Kept as a string while the other amounts are doubles, so callers must parse it before
     * arithmetic.
     */
    private String totalAmount;

    /**
     * A string here, whereas initiatePayment takes savePhone as a boolean; callers convert between
     * the two.
     */
    private String savePhone;

    /**
     * Primitive doubles default to 0.0, so an amount never set reads the same as a true zero.
     */
    private double amountPaidWithLoyaltyCard;

    private double bundleDiscountTotalAmount;

    private double discountTotalAmount;

    private double loyaltyTotalAmount;

    private double loyaltyTotalAmountPrepared;

    private double productTotalAmount;

    private double totalPreparedAmount;


    /**
     * Boxed Boolean, so it can be null for "not known"; unboxing a null into a boolean throws
     * NullPointerException.
     */
    private Boolean paidOnSite;

    /**
     * Elements are Serializable ItemsOrderPojo lines, so serializing this object carries the whole
     * list with it.
     */
    private List<ItemsOrderPojo> items;

    /**
     * Typed as Object, so any shape may be stored and callers must cast; serialization succeeds
     * only if the stored object is itself Serializable.
     */
    private Object addresses;

    private Object passCardAdvantages;

    /**
     * Starts with an empty list, so getItemsOrderPojo is non-null until setItems replaces it.
     */
    public DEBasketOrderPojo() {
        items = new ArrayList<>();
    }

    public String getSavePhone() {
        return savePhone;
    }

    public void setSavePhone(String savePhone) {
        this.savePhone = savePhone;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setPickingOrDeliveryStartDate(String _pickingOrDeliveryStartDate) {
        this.pickingOrDeliveryStartDate = _pickingOrDeliveryStartDate;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setPaymentChoice(String paymentChoice) {
        this.paymentChoice = paymentChoice;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    public void setCustomerRef(String customerRef) {
        this.customerRef = customerRef;
    }

    public void setFraudOrderStatus(String fraudOrderStatus) {
        this.fraudOrderStatus = fraudOrderStatus;
    }

    public void setLoyaltyCardNumber(String loyaltyCardNumber) {
        this.loyaltyCardNumber = loyaltyCardNumber;
    }

    public void setLoyaltyCardType(String loyaltyCardType) {
        this.loyaltyCardType = loyaltyCardType;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setAmountPaidWithLoyaltyCard(double amountPaidWithLoyaltyCard) {
        this.amountPaidWithLoyaltyCard = amountPaidWithLoyaltyCard;
    }

    public void setBundleDiscountTotalAmount(double bundleDiscountTotalAmount) {
        this.bundleDiscountTotalAmount = bundleDiscountTotalAmount;
    }

    public void setDiscountTotalAmount(double discountTotalAmount) {
        this.discountTotalAmount = discountTotalAmount;
    }

    public void setLoyaltyTotalAmount(double loyaltyTotalAmount) {
        this.loyaltyTotalAmount = loyaltyTotalAmount;
    }

    public void setLoyaltyTotalAmountPrepared(double loyaltyTotalAmountPrepared) {
        this.loyaltyTotalAmountPrepared = loyaltyTotalAmountPrepared;
    }

    public void setProductTotalAmount(double productTotalAmount) {
        this.productTotalAmount = productTotalAmount;
    }

    public void setTotalPreparedAmount(double totalPreparedAmount) {
        this.totalPreparedAmount = totalPreparedAmount;
    }

    public void setPaidOnSite(Boolean paidOnSite) {
        this.paidOnSite = paidOnSite;
    }

    public void setAddresses(Object addresses) {
        this.addresses = addresses;
    }

    public void setPassCardAdvantages(Object passCardAdvantages) {
        this.passCardAdvantages = passCardAdvantages;
    }

    public String getPickingOrDeliveryStartDate() {
        return pickingOrDeliveryStartDate;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getPaymentChoice() {
        return paymentChoice;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public String getCustomerRef() {
        return customerRef;
    }

    public String getFraudOrderStatus() {
        return fraudOrderStatus;
    }

    public String getLoyaltyCardNumber() {
        return loyaltyCardNumber;
    }

    public String getLoyaltyCardType() {
        return loyaltyCardType;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getStatus() {
        return status;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public double getAmountPaidWithLoyaltyCard() {
        return amountPaidWithLoyaltyCard;
    }

    public double getBundleDiscountTotalAmount() {
        return bundleDiscountTotalAmount;
    }

    public double getDiscountTotalAmount() {
        return discountTotalAmount;
    }

    public double getLoyaltyTotalAmount() {
        return loyaltyTotalAmount;
    }

    public double getLoyaltyTotalAmountPrepared() {
        return loyaltyTotalAmountPrepared;
    }

    public double getProductTotalAmount() {
        return productTotalAmount;
    }

    public double getTotalPreparedAmount() {
        return totalPreparedAmount;
    }

    public Boolean getPaidOnSite() {
        return paidOnSite;
    }

    public Object getAddresses() {
        return addresses;
    }

    public Object getPassCardAdvantages() {
        return passCardAdvantages;
    }

    public String getPickingOrDeliveryEndDate() {
        return pickingOrDeliveryEndDate;
    }

    /**
     * Returns the live list, not a copy; adding or removing lines changes this order.
     */
    public List<ItemsOrderPojo> getItemsOrderPojo() {
        return items;
    }

    /**
     * Stores the given reference without copying, and null is accepted, after which the getter
     * returns null.
     */
    public void setItems(List<ItemsOrderPojo> items) {
        this.items = items;
    }
}
