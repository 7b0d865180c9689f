/*
 * Holds one shopping basket as a Realm-persisted object that Jackson also reads from and writes to
 * JSON, keeping each total, count and date as a string. Every public getter and setter goes
 * through a matching realmGet$ or realmSet$ accessor instead of touching the field directly. In
 * this class those accessors read and write the plain fields, while a Realm proxy subclass
 * overrides them to reach the stored row. The constructor seeds the money totals, the item count,
 * feesPrep and an empty item list, so a basket built by code or by Jackson starts from zero
 * values. Line items and the two advantage objects hang off the basket as linked Realm objects.
 */
package com.cysanex.module.basket;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import io.realm.PojoBasketRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.internal.RealmObjectProxy;

/**
 * Null properties are left out of serialized JSON, so fields the constructor does not seed, such
 * as storeRef or slotRef, are absent until set, while the zero defaults and the empty item list
 * are written unless replaced by null. The order list is alphabetical except hostName, which comes
 * last; promoCode and feesPrep carry no JSON annotation and are not in the list.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({"bundleDiscountTotalAmount", "creationDate", "customerRef", "discountTotalAmount", "items", "lastUpdateVersion", "loyaltyCardAdvantages",
        "loyaltyTotalAmount", "loyaltyTotalAmountPrepared", "passCardAdvantages", "pickingOrDeliveryEndDate", "pickingOrDeliveryStartDate", "productCount",
        "productTotalAmount", "ref", "serviceType", "slotBooked", "slotRef", "storeRef", "totalAmount", "totalWeighting", "unweightedTotalAmount","hostName"})
@RealmClass
public class PojoBasket extends RealmObject implements PojoBasketRealmProxyInterface
{
    // Reached only through getPromoCode/setPromoCode; unlike most fields it has no @JsonProperty
    // and no default, so it is null on a new basket.
    private String promoCode;

    // Realm primary key: the ref identifies the stored basket, so two stored baskets cannot share
    // one value. It is not seeded and stays null until set from JSON or through setRef.
    @PrimaryKey
    @JsonProperty("ref")
    private String ref;

    // Line items as a Realm list; the constructor puts an empty list here so callers can add to
    // getItems() on a new basket without a null check.
    @JsonProperty("items")
    private RealmList<PojoBasketItem> items;

    @JsonProperty("storeRef")
    private String storeRef;


    @JsonProperty("lastUpdateVersion")
    private String lastUpdateVersion;

    @JsonProperty("customerRef")
    private String customerRef;

    @JsonProperty("creationDate")
    private String creationDate;

    @JsonProperty("serviceType")
    private String serviceType;


    @JsonProperty("totalAmount")
    private String totalAmount;

    @JsonProperty("productTotalAmount")
    private String productTotalAmount;

    @JsonProperty("loyaltyTotalAmount")
    private String loyaltyTotalAmount;

    @JsonProperty("loyaltyTotalAmountPrepared")
    private String loyaltyTotalAmountPrepared;

    @JsonProperty("bundleDiscountTotalAmount")
    private String bundleDiscountTotalAmount;

    @JsonProperty("discountTotalAmount")
    private String discountTotalAmount;

    // Stored as a decimal string like the totals and seeded to "0.0", but, like promoCode, it has
    // no @JsonProperty on the field.
    private String feesPrep;

    @JsonProperty("totalWeighting")
    private String totalWeighting;

    @JsonProperty("unweightedTotalAmount")
    private String unweightedTotalAmount;


    @JsonProperty("productCount")
    private String productCount;

    @JsonProperty("loyaltyCardAdvantages")
    private PojoLoyaltyCardAdvantages loyaltyCardAdvantages;

    @JsonProperty("passCardAdvantages")
    private PojoPassCardAdvantages passCardAdvantages;

    @JsonProperty("pickingOrDeliveryEndDate")
    private String pickingOrDeliveryEndDate;

    @JsonProperty("pickingOrDeliveryStartDate")
    private String pickingOrDeliveryStartDate;

    @JsonProperty("slotBooked")
    private String slotBooked;

    @JsonProperty("slotRef")
    private String slotRef;

    // Mapped to JSON as hostName through the annotated getter and setter and placed last in the
    // property order; it has no default, so it is omitted until set.
    private String hostName;



    // No-arg constructor used both by code and by Jackson: on deserialization these defaults are
    // written first and then replaced by any property present in the JSON, so a payload without
    // discountTotalAmount keeps "0.0", while one with "discountTotalAmount":"2.5" ends with "2.5".
    public PojoBasket()
    {
        // A Realm proxy subclass needs its object context before any accessor runs, because its
        // overridden realmSet$ methods write through that context; for a plain PojoBasket the
        // check is false and nothing happens.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Defaults go through realmSet$ rather than direct field assignment so that, on a proxy,
        // the overriding accessor receives them.
        realmSet$bundleDiscountTotalAmount("0.0");
        realmSet$discountTotalAmount("0.0");
        // A new list on each construction, so two baskets never share one item list.
        realmSet$items(new RealmList<PojoBasketItem>());
        realmSet$loyaltyTotalAmount("0.0");
        // productCount is a whole-number string, seeded "0" rather than "0.0" like the amounts;
        // loyaltyTotalAmountPrepared, totalWeighting and unweightedTotalAmount get no default and
        // remain null.
        realmSet$productCount("0");
        realmSet$productTotalAmount("0.0");
        realmSet$totalAmount("0.0");
        realmSet$feesPrep("0.0");
    }



    // Not annotated for JSON; reads through the accessor so that a managed proxy returns the
    // stored value rather than this object's field.
    public String getPromoCode() {
        return realmGet$promoCode();
    }

    public void setPromoCode(String promoCode) {
        realmSet$promoCode( promoCode);
    }

    @JsonProperty("bundleDiscountTotalAmount")
    public String getBundleDiscountTotalAmount() {
        return realmGet$bundleDiscountTotalAmount();
    }

    @JsonProperty("bundleDiscountTotalAmount")
    public void setBundleDiscountTotalAmount(String bundleDiscountTotalAmount) {
        realmSet$bundleDiscountTotalAmount(bundleDiscountTotalAmount);
    }

    @JsonProperty("creationDate")
    public String getCreationDate() {
        return realmGet$creationDate();
    }

    @JsonProperty("creationDate")
    public void setCreationDate(String creationDate) {
        realmSet$creationDate(creationDate);
    }

    @JsonProperty("customerRef")
    public String getCustomerRef() {
        return realmGet$customerRef();
    }

    @JsonProperty("customerRef")
    public void setCustomerRef(String customerRef) {
        realmSet$customerRef( customerRef);
    }

    @JsonProperty("discountTotalAmount")
    public String getDiscountTotalAmount() {
        return realmGet$discountTotalAmount();
    }

    @JsonProperty("discountTotalAmount")
    public void setDiscountTotalAmount(String discountTotalAmount) {
        realmSet$discountTotalAmount( discountTotalAmount);
    }

    // Returns the list held by the basket, not a copy, so adding or removing items through it
    // changes this basket's items directly.
    @JsonProperty("items")
    public RealmList<PojoBasketItem> getItems() {
        return realmGet$items();
    }

    // Replaces the whole list; passing null stores null, after which getItems() returns null and
    // the list is left out of JSON by the NON_NULL rule.
    @JsonProperty("items")
    public void setItems(RealmList<PojoBasketItem> items) {
        realmSet$items(items);
    }

    @JsonProperty("lastUpdateVersion")
    public String getLastUpdateVersion() {
        return realmGet$lastUpdateVersion();
    }

    @JsonProperty("lastUpdateVersion")
    public void setLastUpdateVersion(String lastUpdateVersion) {
        realmSet$lastUpdateVersion(lastUpdateVersion);
    }

    @JsonProperty("loyaltyCardAdvantages")
    public PojoLoyaltyCardAdvantages getLoyaltyCardAdvantages() {
        return realmGet$loyaltyCardAdvantages();
    }

    @JsonProperty("loyaltyCardAdvantages")
    public void setLoyaltyCardAdvantages(PojoLoyaltyCardAdvantages loyaltyCardAdvantages) {
        realmSet$loyaltyCardAdvantages(loyaltyCardAdvantages);
    }

    @JsonProperty("loyaltyTotalAmount")
    public String getLoyaltyTotalAmount() {
        return realmGet$loyaltyTotalAmount();
    }

    @JsonProperty("loyaltyTotalAmount")
    public void setLoyaltyTotalAmount(String loyaltyTotalAmount) {
        realmSet$loyaltyTotalAmount( loyaltyTotalAmount);
    }

    @JsonProperty("loyaltyTotalAmountPrepared")
    public String getLoyaltyTotalAmountPrepared() {
        return realmGet$loyaltyTotalAmountPrepared();
    }

    @JsonProperty("loyaltyTotalAmountPrepared")
    public void setLoyaltyTotalAmountPrepared(String loyaltyTotalAmountPrepared) {
        realmSet$loyaltyTotalAmountPrepared(loyaltyTotalAmountPrepared);
    }

    @JsonProperty("passCardAdvantages")
    public PojoPassCardAdvantages getPassCardAdvantages() {
        return realmGet$passCardAdvantages();
    }

    @JsonProperty("passCardAdvantages")
    public void setPassCardAdvantages(PojoPassCardAdvantages passCardAdvantages) {
        realmSet$passCardAdvantages(passCardAdvantages);
    }

    @JsonProperty("pickingOrDeliveryEndDate")
    public String getPickingOrDeliveryEndDate() {
        return realmGet$pickingOrDeliveryEndDate();
    }

    @JsonProperty("pickingOrDeliveryEndDate")
    public void setPickingOrDeliveryEndDate(String pickingOrDeliveryEndDate) {
        realmSet$pickingOrDeliveryEndDate(pickingOrDeliveryEndDate);
    }

    @JsonProperty("pickingOrDeliveryStartDate")
    public String getPickingOrDeliveryStartDate() {
        return realmGet$pickingOrDeliveryStartDate();
    }

    @JsonProperty("pickingOrDeliveryStartDate")
    public void setPickingOrDeliveryStartDate(String pickingOrDeliveryStartDate) {
        realmSet$pickingOrDeliveryStartDate( pickingOrDeliveryStartDate);
    }

    // Returns the count as text, "0" on a new basket; callers needing a number must parse it.
    @JsonProperty("productCount")
    public String getProductCount() {
        return realmGet$productCount();
    }

    @JsonProperty("productCount")
    public void setProductCount(String productCount) {
        realmSet$productCount( productCount);
    }

    @JsonProperty("productTotalAmount")
    public String getProductTotalAmount() {
        return realmGet$productTotalAmount();
    }

    @JsonProperty("productTotalAmount")
    public void setProductTotalAmount(String productTotalAmount) {
        realmSet$productTotalAmount( productTotalAmount);
    }

    @JsonProperty("ref")
    public String getRef() {
        return realmGet$ref();
    }

    @JsonProperty("ref")
    public void setRef(String ref) {
        realmSet$ref(ref);
    }

    @JsonProperty("serviceType")
    public String getServiceType() {
        return realmGet$serviceType();
    }

    @JsonProperty("serviceType")
    public void setServiceType(String serviceType) {
        realmSet$serviceType( serviceType);
    }

    @JsonProperty("slotBooked")
    public String getSlotBooked() {
        return realmGet$slotBooked();
    }

    @JsonProperty("slotBooked")
    public void setSlotBooked(String slotBooked) {
        realmSet$slotBooked( slotBooked);
    }

    @JsonProperty("slotRef")
    public String getSlotRef() {
        return realmGet$slotRef();
    }

    @JsonProperty("slotRef")
    public void setSlotRef(String slotRef) {
        realmSet$slotRef(slotRef);
    }

    @JsonProperty("storeRef")
    public String getStoreRef() {
        return realmGet$storeRef();
    }

    @JsonProperty("storeRef")
    public void setStoreRef(String storeRef) {
        realmSet$storeRef( storeRef);
    }

    // Returns whatever string was last set, or "0.0" on a fresh basket; nothing here recomputes it
    // from the items, so it changes only through setTotalAmount or deserialization.
    @JsonProperty("totalAmount")
    public String getTotalAmount() {
        return realmGet$totalAmount();
    }

    @JsonProperty("totalAmount")
    public void setTotalAmount(String totalAmount) {
        realmSet$totalAmount(totalAmount);
    }

    @JsonProperty("totalWeighting")
    public String getTotalWeighting() {
        return realmGet$totalWeighting();
    }

    @JsonProperty("totalWeighting")
    public void setTotalWeighting(String totalWeighting) {
        realmSet$totalWeighting(totalWeighting);
    }

    @JsonProperty("unweightedTotalAmount")
    public String getUnweightedTotalAmount() {
        return realmGet$unweightedTotalAmount();
    }

    @JsonProperty("unweightedTotalAmount")
    public void setUnweightedTotalAmount(String unweightedTotalAmount) {
        realmSet$unweightedTotalAmount( unweightedTotalAmount);
    }

    @JsonProperty("hostName")
    public String getHostName() {
        return realmGet$hostName();
    }

    @JsonProperty("hostName")
    public void setHostName(String hostName) {
        realmSet$hostName( hostName);
    }

    // Neither getFeesPrep nor setFeesPrep carries @JsonProperty, unlike the totals around them,
    // yet they still go through the accessor pair like every other property.
    public String getFeesPrep() {
        return realmGet$feesPrep();
    }

    public void setFeesPrep(String feesPrep) {
        realmSet$feesPrep( feesPrep);
    }

    // The realmSet$ and realmGet$ methods below implement PojoBasketRealmProxyInterface; here each
    // one only assigns or returns its field with no copying or validation, so a null argument is
    // stored as null.
    @Override
    public void realmSet$storeRef(String storeRef) {
        this.storeRef = storeRef;
    }

    @Override
    public void realmSet$lastUpdateVersion(String lastUpdateVersion) {
        this.lastUpdateVersion = lastUpdateVersion;
    }

    @Override
    public void realmSet$items(RealmList<PojoBasketItem> items) {
        this.items = items;
    }

    @Override
    public void realmSet$creationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    @Override
    public void realmSet$customerRef(String customerRef) {
        this.customerRef = customerRef;
    }

    @Override
    public void realmSet$serviceType(String serviceType) {
        this.serviceType = serviceType;
    }

    @Override
    public void realmSet$totalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    @Override
    public void realmSet$productTotalAmount(String productTotalAmount) {
        this.productTotalAmount = productTotalAmount;
    }

    @Override
    public void realmSet$loyaltyTotalAmount(String loyaltyTotalAmount) {
        this.loyaltyTotalAmount = loyaltyTotalAmount;
    }

    @Override
    public void realmSet$loyaltyTotalAmountPrepared(String loyaltyTotalAmountPrepared) {
        this.loyaltyTotalAmountPrepared = loyaltyTotalAmountPrepared;
    }

    @Override
    public void realmSet$bundleDiscountTotalAmount(String bundleDiscountTotalAmount) {
        this.bundleDiscountTotalAmount = bundleDiscountTotalAmount;
    }

    @Override
    public void realmSet$discountTotalAmount(String discountTotalAmount) {
        this.discountTotalAmount = discountTotalAmount;
    }

    @Override
    public void realmSet$totalWeighting(String totalWeighting){
        this.totalWeighting = totalWeighting;
    }

    @Override
    public void realmSet$unweightedTotalAmount(String unweightedTotalAmount) {
        this.unweightedTotalAmount = unweightedTotalAmount;
    }

    @Override
    public void realmSet$productCount(String productCount) {
        this.productCount = productCount;
    }

    @Override
    public void realmSet$loyaltyCardAdvantages(PojoLoyaltyCardAdvantages loyaltyCardAdvantages) {
        this.loyaltyCardAdvantages = loyaltyCardAdvantages;
    }

    @Override
    public void realmSet$passCardAdvantages(PojoPassCardAdvantages passCardAdvantages) {
        this.passCardAdvantages = passCardAdvantages;
    }

    @Override
    public void realmSet$pickingOrDeliveryEndDate(String pickingOrDeliveryEndDate) {
        this.pickingOrDeliveryEndDate = pickingOrDeliveryEndDate;
    }

    @Override
    public void realmSet$pickingOrDeliveryStartDate(String pickingOrDeliveryStartDate) {
        this.pickingOrDeliveryStartDate = pickingOrDeliveryStartDate;
    }


    @Override
    public void realmSet$ref(String ref) {
        this.ref = ref;
    }

    @Override
    public void realmSet$slotBooked(String slotBooked) {
        this.slotBooked = slotBooked;
    }

    @Override
    public void realmSet$slotRef(String slotRef) {
        this.slotRef = slotRef;
    }

    // Getters mirror the setters above: each returns its field as is, so a property never set and
    // not seeded by the constructor reads back as null.
    @Override
    public String realmGet$storeRef() {
        return storeRef;
    }

    @Override
    public String realmGet$lastUpdateVersion() {
        return lastUpdateVersion;
    }

    @Override
    public RealmList<PojoBasketItem> realmGet$items() {
        return items;
    }

    @Override
    public String realmGet$creationDate() {
        return creationDate;
    }

    @Override
    public String realmGet$customerRef() {
        return customerRef;
    }

    @Override
    public String realmGet$serviceType() {
        return serviceType;
    }

    @Override
    public String realmGet$totalAmount() {
        return totalAmount;
    }

    @Override
    public String realmGet$productTotalAmount() {
        return productTotalAmount;
    }

    @Override
    public String realmGet$loyaltyTotalAmount() {
        return loyaltyTotalAmount;
    }

    @Override
    public String realmGet$loyaltyTotalAmountPrepared() {
        return loyaltyTotalAmountPrepared;
    }

    @Override
    public String realmGet$bundleDiscountTotalAmount() {
        return bundleDiscountTotalAmount;
    }

    @Override
    public String realmGet$discountTotalAmount() {
        return discountTotalAmount;
    }

    @Override
    public String realmGet$totalWeighting(){
        return totalWeighting;
    }

    @Override
    public String realmGet$unweightedTotalAmount() {
        return unweightedTotalAmount;
    }

    @Override
    public String realmGet$productCount() {
        return productCount;
    }

    @Override
    public PojoLoyaltyCardAdvantages realmGet$loyaltyCardAdvantages() {
        return loyaltyCardAdvantages;
    }

    @Override
    public PojoPassCardAdvantages realmGet$passCardAdvantages() {
        return passCardAdvantages;
    }

    @Override
    public String realmGet$pickingOrDeliveryEndDate() {
        return pickingOrDeliveryEndDate;
    }

    @Override
    public String realmGet$pickingOrDeliveryStartDate() {
        return pickingOrDeliveryStartDate;
    }


    @Override
    public String realmGet$ref() {
        return ref;
    }

    @Override
    public String realmGet$slotBooked() {
        return slotBooked;
    }

    @Override
    public String realmGet$slotRef() {
        return slotRef;
    }

    @Override
    public void realmSet$hostName(String hostName) {
        this.hostName = hostName;
    }

    @Override
    public String realmGet$hostName() {
        return hostName;
    }

    @Override
    public void realmSet$feesPrep(String feesPrep) {
        this.feesPrep = feesPrep;
    }

    @Override
    public String realmGet$feesPrep() {
        return feesPrep;
    }

    // promoCode's accessor pair completes the interface; like the rest, it reads the field
    // directly on a plain basket, while a proxy overrides it to read the stored row.
    @Override
    public String realmGet$promoCode() {
        return promoCode;
    }

    @Override
    public void realmSet$promoCode(String promoCode) {
        this.promoCode = promoCode;
    }
}
