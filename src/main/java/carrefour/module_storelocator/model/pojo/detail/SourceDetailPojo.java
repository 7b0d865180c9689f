/*
 * Holds the detail of one store as Jackson reads it from and writes it to JSON. Each private field
 * is bound to a JSON key by @JsonProperty. Apart from storeOpeningDates, each field is exposed
 * through a getter and setter pair that returns or stores the value unchanged, with no validation,
 * so negative amounts, empty strings or nulls are kept as given. Location, address and opening
 * dates are bound to their own detail classes, and linked stores to a class from the suggest
 * package. The opening-dates getter is the one accessor that transforms data: on every call it
 * merges the maps of the stored entries into a single map.
 */
package carrefour.module_storelocator.model.pojo.detail;

import carrefour.module_storelocator.model.pojo.suggest.SLLinkedStorePojo;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * With NON_NULL, serialization leaves out every property whose value is null, so a store with no
 * email produces no email key at all. Empty lists are not null, so they are still written as [].
 * This setting does not change how JSON is read.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class SourceDetailPojo {

   /**
    * Kept as the raw JSON text. No date parsing or format check happens in this class, and the
    * same holds for openingDate.
    */
   @JsonProperty("closingDate")
    private String closingDate;
    /**
     * Double rather than double, so a missing price stays null and is omitted on output instead of
     * becoming 0.0, which a caller could not tell apart from a real zero price.
     */
    @JsonProperty("deliveryPrice")
    private Double deliveryPrice;
    /**
     * Boolean rather than boolean, so null (key absent) stays distinct from false. The explicit
     * key fixes the JSON name to exactly this spelling, whatever the accessor names become.
     */
    @JsonProperty("isEWalletLoyaltyActivated")
    private Boolean isEWalletLoyaltyActivated;
    @JsonProperty("email")
    private String email;
    @JsonProperty("format")
    private String format;
    /**
     * This threshold and the freePrep thresholds below are nullable Doubles like the prices.
     * Nothing here ties a threshold to its matching price or minimum amount, so any combination
     * the JSON supplies is stored as is.
     */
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
    /**
     * The general preparation threshold is a separate field from the per-channel ones above. No
     * getter falls back from a null channel value to this one or the other way round.
     */
    @JsonProperty("freePreparationThreshold")
    private Double freePreparationThreshold;
    @JsonProperty("googleMapStoreURL")
    private String googleMapStoreURL;
    /**
     * Nested object mapped onto LocationDetailPojo. When the key is absent it stays null and,
     * through NON_NULL, is left out on output.
     */
    @JsonProperty("location")
    private LocationDetailPojo location;
    /**
     * Read as a JSON array of OpeningDateDetailPojo entries through the setter, but written out
     * through the getter as one merged JSON object. The serialized shape therefore differs from
     * the shape this property accepts on input.
     */
    @JsonProperty("storeOpeningDates")
    private List<OpeningDateDetailPojo> storeOpeningDates = new ArrayList<OpeningDateDetailPojo>();
    /**
     * The weighting limits are Strings, unlike the Double amounts, so no numeric conversion or
     * unit handling happens in this class; the text is stored and returned exactly as received.
     */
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
    /**
     * The general minimum and the per-channel minimums below are independent nullable values. A
     * null channel minimum is returned as null, not replaced by minOrderAmount.
     */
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
    @JsonProperty("openingDate")
    private String openingDate;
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
    /**
     * The general preparation price stands beside the per-channel prep prices above. As with the
     * thresholds, none of the getters substitutes one for another when a value is missing.
     */
    @JsonProperty("preparationPrice")
    private Double preparationPrice;
    @JsonProperty("status")
    private String status;
    @JsonProperty("url")
    private String url;
    /**
     * Starts as an empty list, so a response without this key leaves an empty list rather than
     * null. An explicit JSON null goes through the setter and replaces it with null, so code
     * iterating the list must still handle null.
     */
    @JsonProperty("paymentChoice")
    private List<String> paymentChoice = new ArrayList<String>();
    @JsonProperty("paymentOnlineChoice")
    private List<String> paymentOnlineChoice = new ArrayList<String>();
   /**
    * Uses the same empty-list default as the payment lists. Its elements are SLLinkedStorePojo
    * objects deserialized from the array under linkedStoreRefs.
    */
   @JsonProperty("linkedStoreRefs")
   private List<SLLinkedStorePojo> linkedStoreRefs = new ArrayList<SLLinkedStorePojo>();
   @JsonProperty("fidelityChecksActivated")
    private Boolean fidelityChecksActivated;
    @JsonProperty("globalService")
    private String globalService;
    @JsonProperty("migrationDateActivated")
    private Boolean migrationDateActivated;
    @JsonProperty("name")
    private String name;
    @JsonProperty("paymentOnSiteActivated")
    private Boolean paymentOnSiteActivated;
    @JsonProperty("ref")
    private String ref;
    @JsonProperty("services")
    private String services;
    @JsonProperty("serviceLabel")
    private String serviceLabel;
    /**
     * Typed as StoreAdressDetailPojo, spelled that way, while the JSON key is storeAddress. The
     * class name can change without touching the wire format, since the key is set here.
     */
    @JsonProperty("storeAddress")
    private StoreAdressDetailPojo storeAddress;
    @JsonProperty("storeType")
    private String storeType;
    @JsonProperty("urlOmnia")
    private String urlOmnia;
    @JsonProperty("wording")
    private String wording;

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

    @JsonProperty("name")
    public void setName(String name) {
        this.name = name;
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

    /**
     * The services getter comes before the serviceLabel pair and its setter after it. Declaration
     * order has no effect on binding, because each accessor carries its own key.
     */
    @JsonProperty("services")
    public String getServices() {
        return services;
    }

    @JsonProperty("serviceLabel")
    public String getServiceLabel() {
        return serviceLabel;
    }

    @JsonProperty("serviceLabel")
    public void setServiceLabel(String serviceLabel) {
        this.serviceLabel = serviceLabel;
    }

    @JsonProperty("services")
    public void setServices(String services) {
        this.services = services;
    }

    @JsonProperty("storeAddress")
    public StoreAdressDetailPojo getStoreAddress() {
        return storeAddress;
    }

    @JsonProperty("storeAddress")
    public void setStoreAddress(StoreAdressDetailPojo storeAddress) {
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

    /**
     * Returns the wrapper as stored. Assigning it to a primitive double unboxes it and throws
     * NullPointerException when the key was absent, and the same applies to every Double and
     * Boolean getter in this class.
     */
    @JsonProperty("deliveryPrice")
    public Double getDeliveryPrice() {
        return deliveryPrice;
    }

    @JsonProperty("deliveryPrice")
    public void setDeliveryPrice(Double deliveryPrice) {
        this.deliveryPrice = deliveryPrice;
    }

    /**
     * May return null when the key was absent. Using it directly in a condition unboxes it and
     * throws NullPointerException in that case.
     */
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
    public LocationDetailPojo getLocation() {
        return location;
    }

    @JsonProperty("location")
    public void setLocation(LocationDetailPojo location) {
        this.location = location;
    }

    /**
     * Builds a fresh HashMap on each call by copying in each entry's map in list order. Changes to
     * the returned map never reach storeOpeningDates, and every call rebuilds the map from
     * scratch. When two entries share a key, the later one wins: an entry giving k to A followed
     * by one giving k to B yields a single key k mapped to B. HashMap keeps no ordering, so the
     * order of the list is not carried into the result.
     */
    @JsonProperty("storeOpeningDates")
    public Map<String,String> getStoreOpeningDates() {
       final Map<String,String> mapDates = new HashMap<>();

       // The field starts as an empty list, which gives an empty map, as does a null stored by
       // the setter.
       for(int i=0;storeOpeningDates != null && i<storeOpeningDates.size();i++){
          // Each element must be non-null and its get() must return a non-null map. Otherwise the
          // call on the element, or putAll itself, throws NullPointerException and the whole
          // getter fails, including during serialization.
          mapDates.putAll(storeOpeningDates.get(i).get());
       }

        // The map is mutable and belongs to the caller, since no other reference to it is kept.
        return mapDates;
    }

    /**
     * Stores the given list reference itself, so later changes the caller makes to that list show
     * up in the next getStoreOpeningDates call.
     */
    @JsonProperty("storeOpeningDates")
    public void setStoreOpeningDates(List<OpeningDateDetailPojo> storeOpeningDates) {
        this.storeOpeningDates = storeOpeningDates;
    }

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

    /**
     * Returns the live list, not a copy, so adding or removing elements through it changes what
     * this object serializes.
     */
    @JsonProperty("paymentChoice")
    public List<String> getPaymentChoice() {
        return paymentChoice;
    }

    /**
     * Keeps the caller's list reference. Passing null replaces the empty default, and the property
     * is then left out of the output by NON_NULL.
     */
    @JsonProperty("paymentChoice")
    public void setPaymentChoice(List<String> paymentChoice) {
        this.paymentChoice = paymentChoice;
    }

    @JsonProperty("paymentOnlineChoice")
    public List<String> getPaymentOnlineChoice() {
        return paymentOnlineChoice;
    }

    @JsonProperty("paymentOnlineChoice")
    public void setPaymentOnlineChoice(List<String> paymentOnlineChoice) {
        this.paymentOnlineChoice = paymentOnlineChoice;
    }

   /**
    * Like the payment lists, returns the stored list itself. It can be null after
    * setLinkedStoreRefs(null) or an explicit JSON null.
    */
   @JsonProperty("linkedStoreRefs")
   public List<SLLinkedStorePojo> getLinkedStoreRefs() {
      return linkedStoreRefs;
   }

   /**
    * Stores the reference as given, with no copy and no null check.
    */
   @JsonProperty("linkedStoreRefs")
   public void setLinkedStoreRefs(List<SLLinkedStorePojo> linkedStoreRefs) {
      this.linkedStoreRefs = linkedStoreRefs;
   }

}
