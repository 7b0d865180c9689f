/*
 * Holds one store's record for binding with Jackson. Each JSON key maps to a private field through
 * @JsonProperty on the field and on its getter and setter. Wrapper types let absent values stay
 * null, and null values are left out when the object is written. Most accessors are plain get/set
 * pairs with no checks or copies. The one derived value is storeOpeningDates: it is stored as a
 * list of OpeningDateStorePojo items but its getter returns one map merged from every item, so the
 * shape written differs from the shape read.
 */
package carrefour.module_storelocator.model.pojo.suggest;

import carrefour.module_storelocator.model.pojo.OpeningDateStorePojo;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * NON_NULL makes serialization skip any property whose value is null, so a field never set, or set
 * to null, is missing from the output rather than written as null; the lists start empty rather
 * than null and so are still written. The property order annotation fixes the order keys are
 * written in, which is not the order the fields are declared in; a property left out of that list
 * is written after the listed ones.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "fidelityChecksActivated",
        "globalService",
        "migrationDateActivated",
        "name",
        "paymentChoice",
        "paymentOnSiteActivated",
        "ref",
        "services",
        "storeAddress",
        "storeType",
        "urlOmnia",
        "wording",
        "closingDate",
        "deliveryPrice",
        "isEWalletLoyaltyActivated",
        "email",
        "format",
        "freeDeliveryThreshold",
        "freePrepDrivePickingThreshold",
        "freePrepDriveSoloThreshold",
        "freePrepHomeDeliveryThreshold",
        "freePrepStoreWithdrawalThreshold",
        "freePreparationThreshold",
        "googleMapStoreURL",
        "location",
        "storeOpeningDates",
        "maxOrderWeighting",
        "maxOrderWeightingDrivePicking",
        "maxOrderWeightingDriveSolo",
        "maxOrderWeightingHomeDelivery",
        "maxOrderWeightingStoreWithdrawal",
        "minOrderAmount",
        "minOrderAmountDrivePicking",
        "minOrderAmountDriveSolo",
        "minOrderAmountHomeDelivery",
        "minOrderAmountStoreWithdrawal",
        "openingDate",
        "phone",
        "prepDrivePickingPrice",
        "prepDriveSoloPrice",
        "prepHomeDeliveryPrice",
        "prepStoreWithdrawalPrice",
        "preparationPrice",
        "status",
        "url"
})
public class SLSourceStorePojo {

    // Each field carries the same JSON name as its getter and setter annotations, and Jackson
    // joins the three into one property; renaming a key means changing all three, or the field and
    // accessors can end up as separate properties. Dates such as this one stay as raw strings with
    // no parsing or format check here.
    @JsonProperty("closingDate")
    private String closingDate;
    // Prices and amounts use Double rather than double, so a key missing from the input stays
    // null, which NON_NULL then drops on output, instead of becoming 0.0.
    @JsonProperty("deliveryPrice")
    private Double deliveryPrice;
    @JsonProperty("email")
    private String email;
    // Boolean flags are wrappers for the same reason: null means the key was absent, as distinct
    // from false, and unboxing a null one in a plain if throws NullPointerException.
    @JsonProperty("fidelityChecksActivated")
    private Boolean fidelityChecksActivated;
    @JsonProperty("format")
    private String format;
    // The free-threshold fields are independent values; nothing in this class derives one from
    // another or checks that they agree.
    @JsonProperty("freeDeliveryThreshold")
    private Double freeDeliveryThreshold;
    @JsonProperty("freePrepDrivePickingThreshold")
    private Double freePrepDrivePickingThreshold;
    @JsonProperty("freePrepDriveSoloThreshold")
    private Double freePrepDriveSoloThreshold;
    @JsonProperty("freePrepHomeDeliveryThreshold")
    private Double freePrepHomeDeliveryThreshold;
    @JsonProperty("freePrepStoreWithdrawalThreshold")
    private Double freePrepStoreWithdrawalThreshold;
    @JsonProperty("freePreparationThreshold")
    private Double freePreparationThreshold;
    @JsonProperty("globalService")
    private String globalService;
    // The explicit name keeps the key exactly as spelled, with the uppercase URL suffix, instead
    // of leaving it to Jackson's bean-name derivation from the getter.
    @JsonProperty("googleMapStoreURL")
    private String googleMapStoreURL;
    @JsonProperty("isEWalletLoyaltyActivated")
    private Boolean isEWalletLoyaltyActivated;
    // Nested JSON object bound to its own pojo type; null when the key is absent or null.
    @JsonProperty("location")
    private SLLocationStorePojo location;
    // The weighting limits are Strings, unlike the Double order amounts beside them, so any
    // numeric comparison needs the caller to parse them and handle a value that is not a number.
    @JsonProperty("maxOrderWeighting")
    private String maxOrderWeighting;
    @JsonProperty("maxOrderWeightingDrivePicking")
    private String maxOrderWeightingDrivePicking;
    @JsonProperty("maxOrderWeightingDriveSolo")
    private String maxOrderWeightingDriveSolo;
    @JsonProperty("maxOrderWeightingHomeDelivery")
    private String maxOrderWeightingHomeDelivery;
    @JsonProperty("maxOrderWeightingStoreWithdrawal")
    private String maxOrderWeightingStoreWithdrawal;
    @JsonProperty("migrationDateActivated")
    private Boolean migrationDateActivated;
    // The generic minimum amount and its per-mode variants are separate keys; this class does not
    // fall back from a null per-mode value to the generic one.
    @JsonProperty("minOrderAmount")
    private Double minOrderAmount;
    @JsonProperty("minOrderAmountDrivePicking")
    private Double minOrderAmountDrivePicking;
    @JsonProperty("minOrderAmountDriveSolo")
    private Double minOrderAmountDriveSolo;
    @JsonProperty("minOrderAmountHomeDelivery")
    private Double minOrderAmountHomeDelivery;
    @JsonProperty("minOrderAmountStoreWithdrawal")
    private Double minOrderAmountStoreWithdrawal;
    @JsonProperty("name")
    private String name;
    // openingDate is a single raw string, separate from storeOpeningDates, which holds the
    // structured list behind the merged-map getter.
    @JsonProperty("openingDate")
    private String openingDate;
    @JsonProperty("paymentOnSiteActivated")
    private Boolean paymentOnSiteActivated;
    @JsonProperty("phone")
    private String phone;
    // Per-mode preparation prices sit beside the generic preparationPrice with no link between
    // them in this class.
    @JsonProperty("prepDrivePickingPrice")
    private Double prepDrivePickingPrice;
    @JsonProperty("prepDriveSoloPrice")
    private Double prepDriveSoloPrice;
    @JsonProperty("prepHomeDeliveryPrice")
    private Double prepHomeDeliveryPrice;
    @JsonProperty("prepStoreWithdrawalPrice")
    private Double prepStoreWithdrawalPrice;
    @JsonProperty("preparationPrice")
    private Double preparationPrice;
    @JsonProperty("ref")
    private String ref;
    // services and globalService are bound as plain Strings and passed through as received.
    @JsonProperty("services")
    private String services;
    @JsonProperty("status")
    private String status;
    // Nested address object bound to its own pojo type; null when absent.
    @JsonProperty("storeAddress")
    private SLAdressStorePojo storeAddress;
    @JsonProperty("storeType")
    private String storeType;
    @JsonProperty("url")
    private String url;
    @JsonProperty("urlOmnia")
    private String urlOmnia;
    @JsonProperty("wording")
    private String wording;

    // Starts as an empty list, so when the JSON has no paymentChoice key it is written as an empty
    // array and callers can iterate it without a null check; a JSON null under the key goes
    // through the setter and replaces it with null.
    @JsonProperty("paymentChoice")
    private List<String> paymentChoice = new ArrayList<String>();
    // Same empty default, so getStoreOpeningDates returns an empty map when the key never arrived.
    @JsonProperty("storeOpeningDates")
    private List<OpeningDateStorePojo> storeOpeningDates = new ArrayList<OpeningDateStorePojo>();


    // The plain accessors follow one pattern: the getter returns the field as stored and the
    // setter assigns it with no validation, so nulls and any value the JSON carries pass straight
    // through.
    @JsonProperty("fidelityChecksActivated")
    public Boolean getFidelityChecksActivated() {
        return fidelityChecksActivated;
    }

    @JsonProperty("fidelityChecksActivated")
    public void setFidelityChecksActivated(Boolean fidelityChecksActivated) {
        this.fidelityChecksActivated = fidelityChecksActivated;
    }

    @JsonProperty("globalService")
    public String getGlobalService() {
        return globalService;
    }

    @JsonProperty("globalService")
    public void setGlobalService(String globalService) {
        this.globalService = globalService;
    }

    @JsonProperty("migrationDateActivated")
    public Boolean getMigrationDateActivated() {
        return migrationDateActivated;
    }

    @JsonProperty("migrationDateActivated")
    public void setMigrationDateActivated(Boolean migrationDateActivated) {
        this.migrationDateActivated = migrationDateActivated;
    }

    @JsonProperty("name")
    public String getName() {
        return name;
    }

    // Returns the live list, not a copy: adding to or clearing the returned list changes this pojo
    // and what it serializes.
    @JsonProperty("paymentChoice")
    public List<String> getPaymentChoice() {
        return paymentChoice;
    }

    // Keeps the caller's list reference, so later changes by the caller show up here; passing null
    // drops the key from serialized output.
    @JsonProperty("paymentChoice")
    public void setPaymentChoice(List<String> paymentChoice) {
        this.paymentChoice = paymentChoice;
    }

    @JsonProperty("paymentOnSiteActivated")
    public Boolean getPaymentOnSiteActivated() {
        return paymentOnSiteActivated;
    }

    @JsonProperty("paymentOnSiteActivated")
    public void setPaymentOnSiteActivated(Boolean paymentOnSiteActivated) {
        this.paymentOnSiteActivated = paymentOnSiteActivated;
    }

    // Placing this setter away from its getter has no effect on Jackson, which pairs them by the
    // shared JSON name.
    @JsonProperty("name")
    public void setName(String name) {
        this.name = name;
    }

    @JsonProperty("ref")
    public String getRef() {
        return ref;
    }

    @JsonProperty("ref")
    public void setRef(String ref) {
        this.ref = ref;
    }

    @JsonProperty("services")
    public String getServices() {
        return services;
    }

    @JsonProperty("services")
    public void setServices(String services) {
        this.services = services;
    }

    @JsonProperty("storeAddress")
    public SLAdressStorePojo getStoreAddress() {
        return storeAddress;
    }

    @JsonProperty("storeAddress")
    public void setStoreAddress(SLAdressStorePojo storeAddress) {
        this.storeAddress = storeAddress;
    }

    @JsonProperty("storeType")
    public String getStoreType() {
        return storeType;
    }

    @JsonProperty("storeType")
    public void setStoreType(String storeType) {
        this.storeType = storeType;
    }

    @JsonProperty("urlOmnia")
    public String getUrlOmnia() {
        return urlOmnia;
    }

    @JsonProperty("urlOmnia")
    public void setUrlOmnia(String urlOmnia) {
        this.urlOmnia = urlOmnia;
    }

    @JsonProperty("wording")
    public String getWording() {
        return wording;
    }

    @JsonProperty("wording")
    public void setWording(String wording) {
        this.wording = wording;
    }

    @JsonProperty("closingDate")
    public String getClosingDate() {
        return closingDate;
    }

    @JsonProperty("closingDate")
    public void setClosingDate(String closingDate) {
        this.closingDate = closingDate;
    }

    @JsonProperty("deliveryPrice")
    public Double getDeliveryPrice() {
        return deliveryPrice;
    }

    @JsonProperty("deliveryPrice")
    public void setDeliveryPrice(Double deliveryPrice) {
        this.deliveryPrice = deliveryPrice;
    }

    // The accessor names keep the is prefix after get, and the annotation pins the JSON key to
    // isEWalletLoyaltyActivated whatever name Jackson would derive from them.
    @JsonProperty("isEWalletLoyaltyActivated")
    public Boolean getIsEWalletLoyaltyActivated() {
        return isEWalletLoyaltyActivated;
    }

    @JsonProperty("isEWalletLoyaltyActivated")
    public void setIsEWalletLoyaltyActivated(Boolean isEWalletLoyaltyActivated) {
        this.isEWalletLoyaltyActivated = isEWalletLoyaltyActivated;
    }

    @JsonProperty("email")
    public String getEmail() {
        return email;
    }

    @JsonProperty("email")
    public void setEmail(String email) {
        this.email = email;
    }

    @JsonProperty("format")
    public String getFormat() {
        return format;
    }

    @JsonProperty("format")
    public void setFormat(String format) {
        this.format = format;
    }

    @JsonProperty("freeDeliveryThreshold")
    public Double getFreeDeliveryThreshold() {
        return freeDeliveryThreshold;
    }

    @JsonProperty("freeDeliveryThreshold")
    public void setFreeDeliveryThreshold(Double freeDeliveryThreshold) {
        this.freeDeliveryThreshold = freeDeliveryThreshold;
    }

    @JsonProperty("freePrepDrivePickingThreshold")
    public Double getFreePrepDrivePickingThreshold() {
        return freePrepDrivePickingThreshold;
    }

    @JsonProperty("freePrepDrivePickingThreshold")
    public void setFreePrepDrivePickingThreshold(Double freePrepDrivePickingThreshold) {
        this.freePrepDrivePickingThreshold = freePrepDrivePickingThreshold;
    }

    @JsonProperty("freePrepDriveSoloThreshold")
    public Double getFreePrepDriveSoloThreshold() {
        return freePrepDriveSoloThreshold;
    }

    @JsonProperty("freePrepDriveSoloThreshold")
    public void setFreePrepDriveSoloThreshold(Double freePrepDriveSoloThreshold) {
        this.freePrepDriveSoloThreshold = freePrepDriveSoloThreshold;
    }

    @JsonProperty("freePrepHomeDeliveryThreshold")
    public Double getFreePrepHomeDeliveryThreshold() {
        return freePrepHomeDeliveryThreshold;
    }

    @JsonProperty("freePrepHomeDeliveryThreshold")
    public void setFreePrepHomeDeliveryThreshold(Double freePrepHomeDeliveryThreshold) {
        this.freePrepHomeDeliveryThreshold = freePrepHomeDeliveryThreshold;
    }

    @JsonProperty("freePrepStoreWithdrawalThreshold")
    public Double getFreePrepStoreWithdrawalThreshold() {
        return freePrepStoreWithdrawalThreshold;
    }

    @JsonProperty("freePrepStoreWithdrawalThreshold")
    public void setFreePrepStoreWithdrawalThreshold(Double freePrepStoreWithdrawalThreshold) {
        this.freePrepStoreWithdrawalThreshold = freePrepStoreWithdrawalThreshold;
    }

    @JsonProperty("freePreparationThreshold")
    public Double getFreePreparationThreshold() {
        return freePreparationThreshold;
    }

    @JsonProperty("freePreparationThreshold")
    public void setFreePreparationThreshold(Double freePreparationThreshold) {
        this.freePreparationThreshold = freePreparationThreshold;
    }

    @JsonProperty("googleMapStoreURL")
    public String getGoogleMapStoreURL() {
        return googleMapStoreURL;
    }

    @JsonProperty("googleMapStoreURL")
    public void setGoogleMapStoreURL(String googleMapStoreURL) {
        this.googleMapStoreURL = googleMapStoreURL;
    }

    @JsonProperty("location")
    public SLLocationStorePojo getLocation() {
        return location;
    }

    @JsonProperty("location")
    public void setLocation(SLLocationStorePojo location) {
        this.location = location;
    }

    // Merges the entries of every opening date item into a single map
    @JsonProperty("storeOpeningDates")
    public Map<String, String> getStoreOpeningDates() {
        // A fresh HashMap on every call: changes to the returned map do not reach the stored list,
        // and key order in the result, and so in serialized output, follows hashing rather than
        // list order.
        Map<String, String> mapDates = new HashMap<>();
        // The null check sits in the loop condition, so a null list, as left by
        // setStoreOpeningDates(null), ends the loop at once; a null element in the list would
        // still throw when get() is called on it.
        for (int i=0;storeOpeningDates != null && i<storeOpeningDates.size();i++){
            // putAll lets later items overwrite earlier ones on a shared key: if item 0 yields
            // {A=x} and item 1 yields {A=y, B=z}, the result is {A=y, B=z}.
            mapDates.putAll(storeOpeningDates.get(i).get());
        }
        // Never null, so NON_NULL never drops this key; with no items it is written as an empty
        // JSON object, while input under the same key is read through the list-typed setter.
        return mapDates;
    }

    // Accepts null, and a later call to getStoreOpeningDates then gives an empty map.
    @JsonProperty("storeOpeningDates")
    public void setStoreOpeningDates(List<OpeningDateStorePojo> storeOpeningDates) {
        // Stores the list reference as given; edits the caller later makes to that list change
        // what getStoreOpeningDates merges.
        this.storeOpeningDates = storeOpeningDates;
    }


    // Returned as received; a missing key gives null, not an empty string.
    @JsonProperty("maxOrderWeighting")
    public String getMaxOrderWeighting() {
        return maxOrderWeighting;
    }

    @JsonProperty("maxOrderWeighting")
    public void setMaxOrderWeighting(String maxOrderWeighting) {
        this.maxOrderWeighting = maxOrderWeighting;
    }

    @JsonProperty("maxOrderWeightingDrivePicking")
    public String getMaxOrderWeightingDrivePicking() {
        return maxOrderWeightingDrivePicking;
    }

    @JsonProperty("maxOrderWeightingDrivePicking")
    public void setMaxOrderWeightingDrivePicking(String maxOrderWeightingDrivePicking) {
        this.maxOrderWeightingDrivePicking = maxOrderWeightingDrivePicking;
    }

    @JsonProperty("maxOrderWeightingDriveSolo")
    public String getMaxOrderWeightingDriveSolo() {
        return maxOrderWeightingDriveSolo;
    }

    @JsonProperty("maxOrderWeightingDriveSolo")
    public void setMaxOrderWeightingDriveSolo(String maxOrderWeightingDriveSolo) {
        this.maxOrderWeightingDriveSolo = maxOrderWeightingDriveSolo;
    }

    @JsonProperty("maxOrderWeightingHomeDelivery")
    public String getMaxOrderWeightingHomeDelivery() {
        return maxOrderWeightingHomeDelivery;
    }

    @JsonProperty("maxOrderWeightingHomeDelivery")
    public void setMaxOrderWeightingHomeDelivery(String maxOrderWeightingHomeDelivery) {
        this.maxOrderWeightingHomeDelivery = maxOrderWeightingHomeDelivery;
    }

    @JsonProperty("maxOrderWeightingStoreWithdrawal")
    public String getMaxOrderWeightingStoreWithdrawal() {
        return maxOrderWeightingStoreWithdrawal;
    }

    @JsonProperty("maxOrderWeightingStoreWithdrawal")
    public void setMaxOrderWeightingStoreWithdrawal(String maxOrderWeightingStoreWithdrawal) {
        this.maxOrderWeightingStoreWithdrawal = maxOrderWeightingStoreWithdrawal;
    }

    // A null result means no value came in for this store; treat it separately from 0.0 before
    // doing arithmetic with it.
    @JsonProperty("minOrderAmount")
    public Double getMinOrderAmount() {
        return minOrderAmount;
    }

    @JsonProperty("minOrderAmount")
    public void setMinOrderAmount(Double minOrderAmount) {
        this.minOrderAmount = minOrderAmount;
    }

    @JsonProperty("minOrderAmountDrivePicking")
    public Double getMinOrderAmountDrivePicking() {
        return minOrderAmountDrivePicking;
    }

    @JsonProperty("minOrderAmountDrivePicking")
    public void setMinOrderAmountDrivePicking(Double minOrderAmountDrivePicking) {
        this.minOrderAmountDrivePicking = minOrderAmountDrivePicking;
    }

    @JsonProperty("minOrderAmountDriveSolo")
    public Double getMinOrderAmountDriveSolo() {
        return minOrderAmountDriveSolo;
    }

    @JsonProperty("minOrderAmountDriveSolo")
    public void setMinOrderAmountDriveSolo(Double minOrderAmountDriveSolo) {
        this.minOrderAmountDriveSolo = minOrderAmountDriveSolo;
    }

    @JsonProperty("minOrderAmountHomeDelivery")
    public Double getMinOrderAmountHomeDelivery() {
        return minOrderAmountHomeDelivery;
    }

    @JsonProperty("minOrderAmountHomeDelivery")
    public void setMinOrderAmountHomeDelivery(Double minOrderAmountHomeDelivery) {
        this.minOrderAmountHomeDelivery = minOrderAmountHomeDelivery;
    }

    @JsonProperty("minOrderAmountStoreWithdrawal")
    public Double getMinOrderAmountStoreWithdrawal() {
        return minOrderAmountStoreWithdrawal;
    }

    @JsonProperty("minOrderAmountStoreWithdrawal")
    public void setMinOrderAmountStoreWithdrawal(Double minOrderAmountStoreWithdrawal) {
        this.minOrderAmountStoreWithdrawal = minOrderAmountStoreWithdrawal;
    }

    @JsonProperty("openingDate")
    public String getOpeningDate() {
        return openingDate;
    }

    @JsonProperty("openingDate")
    public void setOpeningDate(String openingDate) {
        this.openingDate = openingDate;
    }

    @JsonProperty("phone")
    public String getPhone() {
        return phone;
    }

    @JsonProperty("phone")
    public void setPhone(String phone) {
        this.phone = phone;
    }

    @JsonProperty("prepDrivePickingPrice")
    public Double getPrepDrivePickingPrice() {
        return prepDrivePickingPrice;
    }

    @JsonProperty("prepDrivePickingPrice")
    public void setPrepDrivePickingPrice(Double prepDrivePickingPrice) {
        this.prepDrivePickingPrice = prepDrivePickingPrice;
    }

    @JsonProperty("prepDriveSoloPrice")
    public Double getPrepDriveSoloPrice() {
        return prepDriveSoloPrice;
    }

    @JsonProperty("prepDriveSoloPrice")
    public void setPrepDriveSoloPrice(Double prepDriveSoloPrice) {
        this.prepDriveSoloPrice = prepDriveSoloPrice;
    }

    @JsonProperty("prepHomeDeliveryPrice")
    public Double getPrepHomeDeliveryPrice() {
        return prepHomeDeliveryPrice;
    }

    @JsonProperty("prepHomeDeliveryPrice")
    public void setPrepHomeDeliveryPrice(Double prepHomeDeliveryPrice) {
        this.prepHomeDeliveryPrice = prepHomeDeliveryPrice;
    }

    @JsonProperty("prepStoreWithdrawalPrice")
    public Double getPrepStoreWithdrawalPrice() {
        return prepStoreWithdrawalPrice;
    }

    @JsonProperty("prepStoreWithdrawalPrice")
    public void setPrepStoreWithdrawalPrice(Double prepStoreWithdrawalPrice) {
        this.prepStoreWithdrawalPrice = prepStoreWithdrawalPrice;
    }

    // preparationPrice is the generic value; the per-mode getters above return their own fields
    // and never fall back to this one.
    @JsonProperty("preparationPrice")
    public Double getPreparationPrice() {
        return preparationPrice;
    }

    @JsonProperty("preparationPrice")
    public void setPreparationPrice(Double preparationPrice) {
        this.preparationPrice = preparationPrice;
    }

    // status is passed through as a raw String; no set of allowed values is checked here.
    @JsonProperty("status")
    public String getStatus() {
        return status;
    }

    @JsonProperty("status")
    public void setStatus(String status) {
        this.status = status;
    }

    @JsonProperty("url")
    public String getUrl() {
        return url;
    }

    // Last accessor pair; a new property added to this class needs a field, both accessors and an
    // entry in the property order list, all with the same JSON name.
    @JsonProperty("url")
    public void setUrl(String url) {
        this.url = url;
    }

}
