/*
 * Realm-persisted record of one order, keyed by its order number, holding the payment choice,
 * store reference, date strings, money totals and a status code. Values go in and out only through
 * plain getters and setters, and nothing is computed from them here. The static helpers take a
 * status string rather than an instance and test it against the status constants, so callers pass
 * getStatus() to them.
 */
package carrefour.com.order_android_module.model.pojos;

import android.text.TextUtils;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import org.json.JSONObject;

/**
 * Pojo class
 */

public class OrderItemPojo extends RealmObject {

    private String transactionId;
    private String paymentChoice;
    /**
     * Boxed Boolean, so unlike the primitive fields it stays null until set.
     */
    private Boolean paidOnSite;
    /**
     * Realm primary key: it must be set before the object is stored, and Realm keeps only one
     * stored order for each number.
     */
    @PrimaryKey
    private String orderNumber;

    //region order statuses
    //"VALIDEE","EN_COURS_DE_PREPARATION","PREPAREE","RECEPTIONNEE","EXPEDIEE"
    //"ANNULEE_BO","ANNULEE_FO","ANNULEE_MO"
    public static final String ORDER_VALIDATED = "VALIDEE";
    public static final String ORDER_IN_PERARATION = "EN_COURS_DE_PREPARATION";
    /**
     * Not among the values listed in the comment above, yet isWaitingPreparation checks for it.
     */
    public static final String ORDER_WAITTING_PERARATION = "EN_ATTENTE_DE_PREPARATION";
    public static final String ORDER_PREPARED = "PREPAREE";
    public static final String ORDER_RECIEVED = "RECEPTIONNEE";
    public static final String ORDER_EXPEDIETED = "EXPEDIEE";
    public static final String ORDER_CANCELED_BO = "ANNULEE_BO";
    public static final String ORDER_CANCELED_MO = "ANNULEE_MO";
    public static final String ORDER_CANCELED_FO = "ANNULEE_FO";
    //endregion

    private String invoiceUrl;
    private String storeRef;
    private String creationDate;
    private String lastUpdateDate;
    private String pickingOrDeliveryStartDate;
    private String pickingOrDeliveryEndDate;
    /**
     * These amounts are primitives that default to 0.0 when the source gives no value, so a
     * missing amount cannot be told apart from a real zero.
     */
    private double totalAmount;
    private double discountTotalAmount;
    private double bundleDiscountTotalAmount;
    private double amountPaidWithLoyaltyCard;
    private double amountPaidWithTransaction;
    /**
     * Held as a double, so a caller that wants a whole count has to convert it.
     */
    private double productCount;
    /**
     * Raw status code as received, read by the static is... helpers; when it is null or empty,
     * every helper returns false.
     */
    private String status;

    /**
     * Realm needs a public no-argument constructor to create instances when it reads objects back
     * from storage.
     */
    public OrderItemPojo() {

    }

    public String getPaymentChoice() {
        return paymentChoice;
    }

    public Boolean getPaidOnSite() {
        return paidOnSite;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getInvoiceUrl() {
        return invoiceUrl;
    }

    public String getStoreRef() {
        return storeRef;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public String getPickingOrDeliveryEndDate() {
        return pickingOrDeliveryEndDate;
    }

    public String getPickingOrDeliveryStartDate() {
        return pickingOrDeliveryStartDate;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getStatus() {
        return status;
    }

    public double getAmountPaidWithLoyaltyCard() {
        return amountPaidWithLoyaltyCard;
    }

    public double getAmountPaidWithTransaction() {
        return amountPaidWithTransaction;
    }

    public double getBundleDiscountTotalAmount() {
        return bundleDiscountTotalAmount;
    }

    public double getDiscountTotalAmount() {
        return discountTotalAmount;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public double getProductCount() {
        return productCount;
    }

    public void setPaymentChoice(String paymentChoice) {
        this.paymentChoice = paymentChoice;
    }

    public void setPaidOnSite(Boolean paidOnSite) {
        this.paidOnSite = paidOnSite;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setInvoiceUrl(String invoiceUrl) {
        this.invoiceUrl = invoiceUrl;
    }

    public void setStoreRef(String storeRef) {
        this.storeRef = storeRef;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    public void setPickingOrDeliveryEndDate(String pickingOrDeliveryEndDate) {
        this.pickingOrDeliveryEndDate = pickingOrDeliveryEndDate;
    }

    public void setPickingOrDeliveryStartDate(String pickingOrDeliveryStartDate) {
        this.pickingOrDeliveryStartDate = pickingOrDeliveryStartDate;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setAmountPaidWithLoyaltyCard(double amountPaidWithLoyaltyCard) {
        this.amountPaidWithLoyaltyCard = amountPaidWithLoyaltyCard;
    }

    public void setAmountPaidWithTransaction(double amountPaidWithTransaction) {
        this.amountPaidWithTransaction = amountPaidWithTransaction;
    }

    public void setBundleDiscountTotalAmount(double bundleDiscountTotalAmount) {
        this.bundleDiscountTotalAmount = bundleDiscountTotalAmount;
    }

    public void setDiscountTotalAmount(double discountTotalAmount) {
        this.discountTotalAmount = discountTotalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setProductCount(double productCount) {
        this.productCount = productCount;
    }

    public static void setOrderData(JSONObject infosOrder) {
    }

    public String getLastUpdateDate() {
        return lastUpdateDate;
    }

    public void setLastUpdateDate(String lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }

    /**
     * The isEmpty guard returns false for null or "" before equals runs, so no
     * NullPointerException can occur. The match against the three cancel codes is exact and
     * case-sensitive: "ANNULEE_MO" gives true, but "annulee_mo" or "ANNULEE" gives false.
     */
    public static boolean isCanceled(String status) {
        return !TextUtils.isEmpty(status) && (status.equals(ORDER_CANCELED_FO) || status.equals(ORDER_CANCELED_BO) || status
                .equals(ORDER_CANCELED_MO));
    }

    /**
     * Each single-status check from here on follows the same pattern: an empty guard, then an
     * exact equals against one constant. Any other string, including null, gives false.
     */
    public static boolean isRecieved(String statuts) {
        return !TextUtils.isEmpty(statuts) && statuts.equals(ORDER_RECIEVED);
    }

    public static boolean isInPreparation(String statuts) {
        return !TextUtils.isEmpty(statuts) && statuts.equals(ORDER_IN_PERARATION);
    }

    public static boolean isPrepared(String statuts) {
        return !TextUtils.isEmpty(statuts) && statuts.equals(ORDER_PREPARED);
    }

    /**
     * Matches only "EN_ATTENTE_DE_PREPARATION", which is a separate status from
     * ORDER_IN_PERARATION, so the two checks never both return true.
     */
    public static boolean isWaitingPreparation(String statuts) {
        return !TextUtils.isEmpty(statuts) && statuts.equals(ORDER_WAITTING_PERARATION);
    }

    public static boolean isValidate(String statuts) {
        return !TextUtils.isEmpty(statuts) && statuts.equals(ORDER_VALIDATED);
    }

    /**
     * Shipped check: "EXPEDIEE" gives true, and a status such as "PREPAREE" gives false.
     */
    public static boolean isExpedieted(String statuts) {
        return !TextUtils.isEmpty(statuts) && statuts.equals(ORDER_EXPEDIETED);
    }
}
