/*
 * Holds one store's data as a mutable, serializable bean: coordinates, address parts, contact
 * details, service strings, payment choices, opening hours, linked stores, and a set of per-mode
 * prices, thresholds, minimum amounts and weight limits. Values come in through the no-argument
 * constructor and the setters and go out through the getters, which hand back the stored
 * references themselves. The constructor seeds the three list fields with empty lists, while the
 * opening-hours map, every String, the Date and every boxed Double start as null.
 * getDistanceString is the one member that derives a value, turning the stored distance into
 * display text with one decimal.
 */
package carrefour.module_storelocator.model.dao;

import carrefour.module_storelocator.model.pojo.suggest.SLLinkedStorePojo;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * No serialVersionUID is declared, so Java computes the stream identifier from the class shape,
 * and it changes when members are added or removed. Writing an instance also requires the list and
 * map instances it holds, and the elements of linkedStoreRefs, to be serializable.
 */
public class SLStore implements Serializable {

    /**
     * Latitude and longitude are primitives, so a store whose position was never set reads as 0.0,
     * 0.0 rather than null, and nothing here tells that apart from a real position at those
     * coordinates.
     */
    private double locationLat;
    private double locationLong;
    private String globalServices;
    private String serviceLabel;
    /**
     * This primitive defaults to 0.0, and getDistanceString treats exactly 0.0 as "no distance"
     * and returns an empty string for it.
     */
    private double distance;
    private String phone;
    private String ref;
    private String googleMapStoreURL;
    private String email;
    private String name;
    private String services;
    private String department;
    private String format;
    /**
     * Like the other boolean flags, this is primitive and reads false until its setter runs, so a
     * missing value cannot be told apart from an explicit false.
     */
    private boolean isEWalletLoyaltyActivated;
    private String storeAddressAddress1;
    private String storeAddressAddress2;
    private String storeAddressAddress3;
    private String storeAddressCity;
    private String storeAddressCountry;
    private String storeAddressPostalCode;
    private String storeType;
    private String urlOmnia;
    private String wording;
    private boolean paymentOnSiteActivated;
    private String status;
    private String url;
    private String id;
    /**
     * closingDate is kept as a String while openingDate is a java.util.Date, so code comparing the
     * two must parse the closing value first; this class neither parses nor validates either one.
     */
    private String closingDate;
    private Date openingDate;
    /**
     * Every price, threshold and minimum amount is a boxed Double that stays null until set;
     * unboxing a null one into a double throws NullPointerException, so callers need a null check
     * before doing arithmetic.
     */
    private Double deliveryPrice;
    private Double freeDeliveryThreshold;
    private Double freePrepDrivePickingThreshold;
    private Double freePrepDriveSoloThreshold;
    private Double freePrepHomeDeliveryThreshold;
    private Double freePrepStoreWithdrawalThreshold;
    private Double freePreparationThreshold;
    /**
     * Order weight limits are Strings, unlike the Double amounts around them, so any numeric use
     * needs parsing by the caller.
     */
    private String maxOrderWeighting;
    private String maxOrderWeightingDrivePicking;
    private String maxOrderWeightingDriveSolo;
    private String maxOrderWeightingHomeDelivery;
    private String maxOrderWeightingStoreWithdrawal;
    private Double minOrderAmount;
    private Double minOrderAmountDrivePicking;
    private Double minOrderAmountDriveSolo;
    private Double minOrderAmountHomeDelivery;
    private Double minOrderAmountStoreWithdrawal;
    private Double prepDrivePickingPrice;
    private Double prepDriveSoloPrice;
    private Double prepHomeDeliveryPrice;
    private Double prepStoreWithdrawalPrice;
    private Double preparationPrice;
    private boolean fidelityChecksActivated;
    private boolean migrationDateActivated;

    /**
     * The constructor creates these three lists empty but does not create the opening-hours map,
     * so getOpeningHours returns null until setOpeningHours is called.
     */
    private List<String> paymentOnlineChoice;
    private List<String> paymentChoice;
    private Map<String, String> openingHours;
    private List<SLLinkedStorePojo> linkedStoreRefs;

    /**
     * Seeds the lists so that a freshly built store returns empty lists rather than null; a later
     * setter call with null undoes that.
     */
    public SLStore() {
        paymentOnlineChoice = new ArrayList<>();
        paymentChoice = new ArrayList<>();
        linkedStoreRefs = new ArrayList<>();
    }

    /**
     * Returns the held list itself, not a copy, so adding or removing entries through the result
     * changes this store.
     */
    public List<String> getPaymentOnlineChoice() {
        return paymentOnlineChoice;
    }

    /**
     * Stores the caller's list reference as it is, so later changes the caller makes to that list
     * show up here; passing null replaces the empty default with null.
     */
    public void setPaymentOnlineChoice(List<String> paymentOnlineChoice) {
        this.paymentOnlineChoice = paymentOnlineChoice;
    }

    public List<String> getPaymentChoice() {
        return paymentChoice;
    }

    public void setPaymentChoice(List<String> paymentChoice) {
        this.paymentChoice = paymentChoice;
    }

    public boolean isPaymentOnSiteActivated() {
        return paymentOnSiteActivated;
    }

    public void setPaymentOnSiteActivated(boolean paymentOnSiteActivated) {
        this.paymentOnSiteActivated = paymentOnSiteActivated;
    }

    /**
     * Formats distance with the pattern 0.0, which always keeps one decimal digit: 2.0 gives "2.0"
     * and 12.57 gives "12.6". DecimalFormat rounds half-even, so the exactly representable 1.25
     * gives "1.2", and a small non-zero value such as 0.04 still gives "0.0". The format takes the
     * default locale's symbols, so the separator may be a comma, as in "2,0".
     */
    public String getDistanceString() {
        String distanceStr = "";
        // Only an exact 0.0 is skipped; negative and very small values are still formatted.
        if ( this.distance != 0.0 ) {
            DecimalFormat df = new DecimalFormat("0.0");
            double distance1 = Double.valueOf(this.distance);
            distanceStr = df.format(distance1).toString();
        }
        return distanceStr;
    }

    /**
     * Returns the raw value, where 0.0 may mean unset, which is what getDistanceString assumes.
     */
    public double getDistance() {
        return distance;
    }

    /**
     * May return null, since the constructor does not create the map; the result is the stored
     * instance, so edits to it change this store.
     */
    public Map<String, String> getOpeningHours() {
        return openingHours;
    }

    public void setOpeningHours(Map<String, String> openingHours) {
        this.openingHours = openingHours;
    }

    /**
     * There is no range check: a negative value is kept, and getDistanceString formats it with a
     * minus sign, for example -1.5 gives "-1.5".
     */
    public void setDistance(double distance) {
        this.distance = distance;
    }

    public boolean isFidelityChecksActivated() {
        return fidelityChecksActivated;
    }

    public void setFidelityChecksActivated(boolean fidelityChecksActivated) {
        this.fidelityChecksActivated = fidelityChecksActivated;
    }

    public boolean isMigrationDateActivated() {
        return migrationDateActivated;
    }

    public void setMigrationDateActivated(boolean migrationDateActivated) {
        this.migrationDateActivated = migrationDateActivated;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRef() {
        return ref;
    }

    public void setRef(String ref) {
        this.ref = ref;
    }

    public String getServices() {
        return services;
    }

    public void setServices(String services) {
        this.services = services;
    }

    public String getStoreAddressAddress1() {
        return storeAddressAddress1;
    }

    public void setStoreAddressAddress1(String storeAddressAddress1) {
        this.storeAddressAddress1 = storeAddressAddress1;
    }

    public String getStoreAddressAddress2() {
        return storeAddressAddress2;
    }

    public void setStoreAddressAddress2(String storeAddressAddress2) {
        this.storeAddressAddress2 = storeAddressAddress2;
    }

    public String getStoreAddressAddress3() {
        return storeAddressAddress3;
    }

    public void setStoreAddressAddress3(String storeAddressAddress3) {
        this.storeAddressAddress3 = storeAddressAddress3;
    }

    public String getStoreAddressCity() {
        return storeAddressCity;
    }

    public void setStoreAddressCity(String storeAddressCity) {
        this.storeAddressCity = storeAddressCity;
    }

    public String getStoreAddressCountry() {
        return storeAddressCountry;
    }

    public void setStoreAddressCountry(String storeAddressCountry) {
        this.storeAddressCountry = storeAddressCountry;
    }

    public String getStoreAddressPostalCode() {
        return storeAddressPostalCode;
    }

    public void setStoreAddressPostalCode(String storeAddressPostalCode) {
        this.storeAddressPostalCode = storeAddressPostalCode;
    }

    public String getStoreType() {
        return storeType;
    }

    public void setStoreType(String storeType) {
        this.storeType = storeType;
    }

    public String getUrlOmnia() {
        return urlOmnia;
    }

    public void setUrlOmnia(String urlOmnia) {
        this.urlOmnia = urlOmnia;
    }

    public String getWording() {
        return wording;
    }

    public void setWording(String wording) {
        this.wording = wording;
    }

    /**
     * Returns the raw String that was set; no date format is enforced here.
     */
    public String getClosingDate() {
        return closingDate;
    }

    public void setClosingDate(String closingDate) {
        this.closingDate = closingDate;
    }

    /**
     * Returns null if no price was set, so unboxing it directly throws NullPointerException.
     */
    public Double getDeliveryPrice() {
        return deliveryPrice;
    }

    public void setDeliveryPrice(Double deliveryPrice) {
        this.deliveryPrice = deliveryPrice;
    }

    public boolean isEWalletLoyaltyActivated() {
        return isEWalletLoyaltyActivated;
    }

    public void setIsEWalletLoyaltyActivated(boolean isEWalletLoyaltyActivated) {
        this.isEWalletLoyaltyActivated = isEWalletLoyaltyActivated;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public Double getFreeDeliveryThreshold() {
        return freeDeliveryThreshold;
    }

    public void setFreeDeliveryThreshold(Double freeDeliveryThreshold) {
        this.freeDeliveryThreshold = freeDeliveryThreshold;
    }

    public Double getFreePrepDrivePickingThreshold() {
        return freePrepDrivePickingThreshold;
    }

    public void setFreePrepDrivePickingThreshold(Double freePrepDrivePickingThreshold) {
        this.freePrepDrivePickingThreshold = freePrepDrivePickingThreshold;
    }

    public Double getFreePrepDriveSoloThreshold() {
        return freePrepDriveSoloThreshold;
    }

    public void setFreePrepDriveSoloThreshold(Double freePrepDriveSoloThreshold) {
        this.freePrepDriveSoloThreshold = freePrepDriveSoloThreshold;
    }

    public Double getFreePrepHomeDeliveryThreshold() {
        return freePrepHomeDeliveryThreshold;
    }

    public void setFreePrepHomeDeliveryThreshold(Double freePrepHomeDeliveryThreshold) {
        this.freePrepHomeDeliveryThreshold = freePrepHomeDeliveryThreshold;
    }

    public Double getFreePrepStoreWithdrawalThreshold() {
        return freePrepStoreWithdrawalThreshold;
    }

    public void setFreePrepStoreWithdrawalThreshold(Double freePrepStoreWithdrawalThreshold) {
        this.freePrepStoreWithdrawalThreshold = freePrepStoreWithdrawalThreshold;
    }

    public Double getFreePreparationThreshold() {
        return freePreparationThreshold;
    }

    public void setFreePreparationThreshold(Double freePreparationThreshold) {
        this.freePreparationThreshold = freePreparationThreshold;
    }

    public String getGoogleMapStoreURL() {
        return googleMapStoreURL;
    }

    public void setGoogleMapStoreURL(String googleMapStoreURL) {
        this.googleMapStoreURL = googleMapStoreURL;
    }

    /**
     * Returns 0.0 when never set, which cannot be told apart from a real latitude of 0.0.
     */
    public double getLocationLat() {
        return locationLat;
    }

    public void setLocationLat(double locationLat) {
        this.locationLat = locationLat;
    }

    public double getLocationLong() {
        return locationLong;
    }

    public void setLocationLong(double locationLong) {
        this.locationLong = locationLong;
    }

    /**
     * Returns the String as stored; neither a unit nor a numeric form is checked.
     */
    public String getMaxOrderWeighting() {
        return maxOrderWeighting;
    }

    public void setMaxOrderWeighting(String maxOrderWeighting) {
        this.maxOrderWeighting = maxOrderWeighting;
    }

    public String getMaxOrderWeightingDrivePicking() {
        return maxOrderWeightingDrivePicking;
    }

    public void setMaxOrderWeightingDrivePicking(String maxOrderWeightingDrivePicking) {
        this.maxOrderWeightingDrivePicking = maxOrderWeightingDrivePicking;
    }

    public String getMaxOrderWeightingDriveSolo() {
        return maxOrderWeightingDriveSolo;
    }

    public void setMaxOrderWeightingDriveSolo(String maxOrderWeightingDriveSolo) {
        this.maxOrderWeightingDriveSolo = maxOrderWeightingDriveSolo;
    }

    public String getMaxOrderWeightingHomeDelivery() {
        return maxOrderWeightingHomeDelivery;
    }

    public void setMaxOrderWeightingHomeDelivery(String maxOrderWeightingHomeDelivery) {
        this.maxOrderWeightingHomeDelivery = maxOrderWeightingHomeDelivery;
    }

    public String getMaxOrderWeightingStoreWithdrawal() {
        return maxOrderWeightingStoreWithdrawal;
    }

    public void setMaxOrderWeightingStoreWithdrawal(String maxOrderWeightingStoreWithdrawal) {
        this.maxOrderWeightingStoreWithdrawal = maxOrderWeightingStoreWithdrawal;
    }

    /**
     * Null until set, so unboxing the result directly throws NullPointerException.
     */
    public Double getMinOrderAmount() {
        return minOrderAmount;
    }

    public void setMinOrderAmount(Double minOrderAmount) {
        this.minOrderAmount = minOrderAmount;
    }

    public Double getMinOrderAmountDrivePicking() {
        return minOrderAmountDrivePicking;
    }

    public void setMinOrderAmountDrivePicking(Double minOrderAmountDrivePicking) {
        this.minOrderAmountDrivePicking = minOrderAmountDrivePicking;
    }

    public Double getMinOrderAmountDriveSolo() {
        return minOrderAmountDriveSolo;
    }

    public void setMinOrderAmountDriveSolo(Double minOrderAmountDriveSolo) {
        this.minOrderAmountDriveSolo = minOrderAmountDriveSolo;
    }

    public Double getMinOrderAmountHomeDelivery() {
        return minOrderAmountHomeDelivery;
    }

    public void setMinOrderAmountHomeDelivery(Double minOrderAmountHomeDelivery) {
        this.minOrderAmountHomeDelivery = minOrderAmountHomeDelivery;
    }

    public Double getMinOrderAmountStoreWithdrawal() {
        return minOrderAmountStoreWithdrawal;
    }

    public void setMinOrderAmountStoreWithdrawal(Double minOrderAmountStoreWithdrawal) {
        this.minOrderAmountStoreWithdrawal = minOrderAmountStoreWithdrawal;
    }

    /**
     * Returns the stored Date object itself; java.util.Date is mutable, so calling setTime on the
     * result changes this store's opening date.
     */
    public Date getOpeningDate() {
        return openingDate;
    }

    /**
     * Keeps the caller's Date reference, so later changes the caller makes to that Date also show
     * up here.
     */
    public void setOpeningDate(Date openingDate) {
        this.openingDate = openingDate;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public Double getPrepDrivePickingPrice() {
        return prepDrivePickingPrice;
    }

    public void setPrepDrivePickingPrice(Double prepDrivePickingPrice) {
        this.prepDrivePickingPrice = prepDrivePickingPrice;
    }

    public Double getPrepDriveSoloPrice() {
        return prepDriveSoloPrice;
    }

    public void setPrepDriveSoloPrice(Double prepDriveSoloPrice) {
        this.prepDriveSoloPrice = prepDriveSoloPrice;
    }

    public Double getPrepHomeDeliveryPrice() {
        return prepHomeDeliveryPrice;
    }

    public void setPrepHomeDeliveryPrice(Double prepHomeDeliveryPrice) {
        this.prepHomeDeliveryPrice = prepHomeDeliveryPrice;
    }

    public Double getPrepStoreWithdrawalPrice() {
        return prepStoreWithdrawalPrice;
    }

    public void setPrepStoreWithdrawalPrice(Double prepStoreWithdrawalPrice) {
        this.prepStoreWithdrawalPrice = prepStoreWithdrawalPrice;
    }

    public Double getPreparationPrice() {
        return preparationPrice;
    }

    public void setPreparationPrice(Double preparationPrice) {
        this.preparationPrice = preparationPrice;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getServiceLabel() {
        return serviceLabel;
    }

    public void setServiceLabel(String serviceLabel) {
        this.serviceLabel = serviceLabel;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGlobalServices() {
        return globalServices;
    }

    public void setGlobalServices(String globalServices) {
        this.globalServices = globalServices;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    /**
     * Returns the live list, either the one built in the constructor or the one given to
     * setLinkedStoreRefs, and never a copy; its elements are written out when this store is
     * serialized.
     */
    public List<SLLinkedStorePojo> getLinkedStoreRefs() {
        return linkedStoreRefs;
    }

    /**
     * Replaces the list wholesale; passing null makes getLinkedStoreRefs return null instead of
     * the empty default.
     */
    public void setLinkedStoreRefs(List<SLLinkedStorePojo> linkedStoreRefs) {
        this.linkedStoreRefs = linkedStoreRefs;
    }
}
