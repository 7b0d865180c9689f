/*
 * Binds one store record to typed fields that Jackson reads from JSON and writes back, with a
 * getter and a setter for each key. Field, getter and setter share one explicit @JsonProperty key,
 * so Jackson merges them into a single property. Numbers and flags are boxed Double and Boolean,
 * so a key missing from the input stays null and, under the class-level NON_NULL rule, is left out
 * again on output. The four list fields start as empty lists instead of null. Opening dates are
 * the one place where reading and writing differ: the setter takes a list of OpeningDateStorePojo,
 * while the getter flattens that list into one map of strings.
 */
package carrefour.module_storelocator.model.pojo.search;

import carrefour.module_storelocator.model.pojo.OpeningDateStorePojo;
import carrefour.module_storelocator.model.pojo.suggest.SLLinkedStorePojo;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Only null values are dropped on output. The list fields start empty, so they are written as []
 * unless a setter replaced them with null. storeOpeningDates is always written as an object, {}
 * when it has no entries, because its getter never returns null. The order below affects output
 * only; paymentOnlineChoice and linkedStoreRefs are not listed, so Jackson writes them after all
 * the listed keys.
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
        "url",
        "serviceLabel"
})
public class SLGpsSourceStorePojo {

    // Kept as the raw JSON text with no date parsing here, so whatever format the source sends
    // passes through unchanged.
    @JsonProperty("closingDate")
    private String closingDate;

    // Prices, thresholds and minimum amounts are boxed Double so that a missing key stays null
    // instead of becoming 0.0; NON_NULL then omits it on output, which lets a reader tell a key
    // that was not sent from a real zero.
    @JsonProperty("deliveryPrice")
    private Double deliveryPrice;

    @JsonProperty("email")
    private String email;

    // Boxed Boolean for the same reason: null means the key was absent, which is distinct from
    // false.
    @JsonProperty("fidelityChecksActivated")
    private Boolean fidelityChecksActivated;

    @JsonProperty("format")
    private String format;

    // The freePrep*Threshold fields below follow the same pattern with one value per channel; each
    // is read and written on its own, with no fallback between a channel value and
    // freePreparationThreshold.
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

    @JsonProperty("googleMapStoreURL")
    private String googleMapStoreURL;

    @JsonProperty("isEWalletLoyaltyActivated")
    private Boolean isEWalletLoyaltyActivated;

    // Bound from a nested JSON object into SLGpsLocationStorePojo; it is null when the key is
    // absent, so callers must check it before reading from it.
    @JsonProperty("location")
    private SLGpsLocationStorePojo location;

    // Unlike the Double amounts, these weighting values are held as String, so no numeric range is
    // checked here; Jackson's default coercion stores a JSON number under this key as its text.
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

    // A generic minimum plus one value per channel, each stored exactly as sent; this class never
    // compares them or picks one for a given channel.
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

    // A single String that is separate from storeOpeningDates; nothing in this class links the
    // two.
    @JsonProperty("openingDate")
    private String openingDate;

    @JsonProperty("paymentOnSiteActivated")
    private Boolean paymentOnSiteActivated;

    @JsonProperty("phone")
    private String phone;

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

    @JsonProperty("serviceLabel")
    private String serviceLabel;

    // A single String, whereas the payment choices arrive as lists; any separator inside this
    // value is not split here.
    @JsonProperty("services")
    private String services;

    @JsonProperty("status")
    private String status;

    // Bound from a nested JSON object into SLGpsAddressStorePojo; it is null when the key is
    // absent.
    @JsonProperty("storeAddress")
    private SLGpsAddressStorePojo storeAddress;

    @JsonProperty("storeType")
    private String storeType;

    @JsonProperty("url")
    private String url;

    @JsonProperty("urlOmnia")
    private String urlOmnia;

    @JsonProperty("wording")
    private String wording;

    // Starts as an empty list, so callers iterating it get no elements instead of a
    // NullPointerException when the key is missing. An explicit JSON null still reaches the setter
    // and replaces the list with null.
    @JsonProperty("paymentChoice")
    private List<String> paymentChoice = new ArrayList<String>();

    // Holds the list as it was read. It is exposed only through getStoreOpeningDates, which
    // flattens it into a map, so the list itself is never returned.
    @JsonProperty("storeOpeningDates")
    private List<OpeningDateStorePojo> storeOpeningDates = new ArrayList<OpeningDateStorePojo>();

    // Initialised empty like paymentChoice; the two lists are kept separate and are never merged
    // here.
    @JsonProperty("paymentOnlineChoice")
    private List<String> paymentOnlineChoice = new ArrayList<String>();

    // Each element is an SLLinkedStorePojo; an absent key leaves this as an empty list.
    @JsonProperty("linkedStoreRefs")
    private List<SLLinkedStorePojo> linkedStoreRefs = new ArrayList<SLLinkedStorePojo>();

    // Returns the boxed value as it is. Assigning it to a primitive boolean throws a
    // NullPointerException when the key was absent.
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

    @JsonProperty("serviceLabel")
    public String getServiceLabel() {
        return serviceLabel;
    }

    @JsonProperty("serviceLabel")
    public void setServiceLabel(String serviceLabel) {
        this.serviceLabel = serviceLabel;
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

    @JsonProperty("name")
    public void setName(String name) {
        this.name = name;
    }

    // Returns the stored list itself, not a copy, so changes made by the caller show up in this
    // object and in its next serialisation.
    @JsonProperty("paymentChoice")
    public List<String> getPaymentChoice() {
        return paymentChoice;
    }

    // Keeps the caller's reference. Passing null removes the default empty list, and the key is
    // then omitted on output.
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
    public SLGpsAddressStorePojo getStoreAddress() {
        return storeAddress;
    }

    @JsonProperty("storeAddress")
    public void setStoreAddress(SLGpsAddressStorePojo storeAddress) {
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

    // Null means the key was missing. Check for null before doing arithmetic, because
    // auto-unboxing a null Double throws.
    @JsonProperty("deliveryPrice")
    public Double getDeliveryPrice() {
        return deliveryPrice;
    }

    @JsonProperty("deliveryPrice")
    public void setDeliveryPrice(Double deliveryPrice) {
        this.deliveryPrice = deliveryPrice;
    }

    // The explicit key keeps the JSON name identical to the field name, including its leading
    // "is".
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

    // The explicit key pins the exact JSON name, including its upper-case URL suffix, so it
    // matches the field whatever name Jackson would otherwise derive from the getter.
    @JsonProperty("googleMapStoreURL")
    public String getGoogleMapStoreURL() {
        return googleMapStoreURL;
    }

    @JsonProperty("googleMapStoreURL")
    public void setGoogleMapStoreURL(String googleMapStoreURL) {
        this.googleMapStoreURL = googleMapStoreURL;
    }

    @JsonProperty("location")
    public SLGpsLocationStorePojo getLocation() {
        return location;
    }

    @JsonProperty("location")
    public void setLocation(SLGpsLocationStorePojo location) {
        this.location = location;
    }

    // Copies every entry of each element's get() result into one map, working through the list in
    // order. Because putAll overwrites existing keys, a later element wins when two elements share
    // a key; for example, elements yielding {a=1} and then {a=2, b=3} give {a=2, b=3}. This getter
    // returns a Map while the setter takes a List, so the shape Jackson writes here is an object,
    // not the array that the setter expects.
    @JsonProperty("storeOpeningDates")
    public Map<String,String > getStoreOpeningDates() {
        // A new map is built on every call, so edits to the result never reach storeOpeningDates.
        // Key order in the output follows HashMap, not the order of the list.
        Map<String,String> mapDates = new HashMap<>();
        // The null test sits in the loop condition, so a null list skips the loop and the method
        // returns an empty map.
        for (int i=0;storeOpeningDates != null && i < storeOpeningDates.size(); i++){
            mapDates.putAll(storeOpeningDates.get(i).get());
        }
        return mapDates;
    }

    // Takes the list that Jackson reads from a JSON array and stores the reference without copying
    // it. Null is accepted and makes the getter return an empty map.
    @JsonProperty("storeOpeningDates")
    public void setStoreOpeningDates(List<OpeningDateStorePojo> storeOpeningDates) {
        this.storeOpeningDates = storeOpeningDates;
    }

    // Returns the string exactly as it was read; convert it before any numeric comparison.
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

    @JsonProperty("preparationPrice")
    public Double getPreparationPrice() {
        return preparationPrice;
    }

    @JsonProperty("preparationPrice")
    public void setPreparationPrice(Double preparationPrice) {
        this.preparationPrice = preparationPrice;
    }

    // A free-form String; this class defines no allowed values for it.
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

    @JsonProperty("url")
    public void setUrl(String url) {
        this.url = url;
    }

    // Returns the live list, as getPaymentChoice does.
    @JsonProperty("paymentOnlineChoice")
    public List<String> getPaymentOnlineChoice() {
        return paymentOnlineChoice;
    }

    @JsonProperty("paymentOnlineChoice")
    public void setPaymentOnlineChoice(List<String> paymentOnlineChoice) {
        this.paymentOnlineChoice = paymentOnlineChoice;
    }

    // Returns the live list of linked stores. Like the other list getters, it returns a non-null
    // list unless setLinkedStoreRefs was given null.
    @JsonProperty("linkedStoreRefs")
    public List<SLLinkedStorePojo> getLinkedStoreRefs() {
        return linkedStoreRefs;
    }

    // Replaces the list reference. A null value causes the key to be omitted on output.
    @JsonProperty("linkedStoreRefs")
    public void setLinkedStoreRefs(List<SLLinkedStorePojo> linkedStoreRefs) {
        this.linkedStoreRefs = linkedStoreRefs;
    }

}
