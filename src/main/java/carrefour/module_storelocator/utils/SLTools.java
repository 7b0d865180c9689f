/*
 * Converts store-locator API response objects into SLStore records and holds process-wide state
 * for the module. Search hits, detail sources and suggest options each have their own converter,
 * which copies fields one at a time and upper-cases the city. The search and detail converters
 * also parse the opening date. The static fields hold a context, a Volley request queue, a base
 * address, the kind of the last search and a map-default flag; the class's own methods never read
 * them. encodeSearchText prepares free text for use in a query string.
 */
package carrefour.module_storelocator.utils;

import android.content.Context;

import carrefour.module_storelocator.model.dao.SLStore;
import carrefour.module_storelocator.model.pojo.detail.SourceDetailPojo;
import carrefour.module_storelocator.model.pojo.search.SLHitStorePojo;
import carrefour.module_storelocator.model.pojo.suggest.SLOptionStorePojo;

import com.android.volley.RequestQueue;
import com.cysanex.utils.DateUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.util.List;

public class SLTools {
    /**
     * Static and public, so every caller in the process shares one value; it starts null and must
     * be assigned by other code before use.
     */
    public static Context sContext;
    /**
     * Shared the same way as the context: one queue for the whole process, null until some caller
     * assigns it.
     */
    public static RequestQueue sQueue;
    /**
     * Public and non-final, so other code can replace this default root at run time, and every
     * later reader sees the new value.
     */
    public static String sBaseURL = "http://api.example:18080/";
    /**
     * Holds one of the two LastSearchEnum values, or null until code assigns it.
     */
    public static LastSearchEnum sLastSearch;
    /**
     * Starts false for the whole process until some caller sets it.
     */
    public static boolean isMapDefaultFragment = false;


    /**
     * Form-encodes the text as UTF-8 for a URL query, so spaces become plus signs and reserved
     * characters become percent escapes: "saint denis&co" gives "saint+denis%26co". If the
     * encoding were refused, the method returns the empty string instead of throwing. Java
     * requires every platform to support UTF-8.
     */
    public static String encodeSearchText(String searchText) {
        String encodedSearch = "";
        try {
            encodedSearch = URLEncoder.encode(searchText, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            //Do nothing
        }
        return encodedSearch;
    }

    /**
     * Builds an SLStore from one search hit: the id and distance come from the hit itself, and
     * everything else from its source object. The source, its location, its store address and the
     * city must all be non-null, because each is dereferenced. A null at any of them throws
     * NullPointerException. A ParseException from the opening date aborts the conversion and
     * reaches the caller.
     */
    public static SLStore convertSLHitStorePojoInStore(SLHitStorePojo searchHitStorePojo) throws ParseException {
        SLStore store = new SLStore();
        // Only the first sort value is used, read as a number (a whole distance comes back as an
        // Integer once the response went through org.json). An empty list leaves the distance
        // unset.
        if (searchHitStorePojo.getSort().size() > 0) {
            store.setDistance(((Number) searchHitStorePojo.getSort().get(0)).doubleValue());
        }
        store.setId(searchHitStorePojo.getId());
        store.setMigrationDateActivated(searchHitStorePojo.getSource().getMigrationDateActivated());
        store.setServices(searchHitStorePojo.getSource().getServices());
        store.setWording(searchHitStorePojo.getSource().getWording());
        store.setClosingDate(searchHitStorePojo.getSource().getClosingDate());
        store.setDeliveryPrice(searchHitStorePojo.getSource().getDeliveryPrice());
        store.setFreeDeliveryThreshold(searchHitStorePojo.getSource().getFreeDeliveryThreshold());
        store.setFreePrepDrivePickingThreshold(searchHitStorePojo.getSource().getFreePrepDrivePickingThreshold());
        store.setFreePrepDriveSoloThreshold(searchHitStorePojo.getSource().getFreePrepDriveSoloThreshold());
        store.setFreePrepHomeDeliveryThreshold(searchHitStorePojo.getSource().getFreePrepHomeDeliveryThreshold());
        store.setFreePrepStoreWithdrawalThreshold(searchHitStorePojo.getSource().getFreePrepStoreWithdrawalThreshold());
        store.setMaxOrderWeighting(searchHitStorePojo.getSource().getMaxOrderWeighting());
        store.setMaxOrderWeightingDrivePicking(searchHitStorePojo.getSource().getMaxOrderWeightingDrivePicking());
        store.setMaxOrderWeightingDriveSolo(searchHitStorePojo.getSource().getMaxOrderWeightingDriveSolo());
        store.setMaxOrderWeightingHomeDelivery(searchHitStorePojo.getSource().getMaxOrderWeightingHomeDelivery());
        store.setMaxOrderWeightingStoreWithdrawal(searchHitStorePojo.getSource().getMaxOrderWeightingStoreWithdrawal());
        store.setMinOrderAmountDriveSolo(searchHitStorePojo.getSource().getMinOrderAmountDriveSolo());
        store.setMinOrderAmountHomeDelivery(searchHitStorePojo.getSource().getMinOrderAmountHomeDelivery());
        store.setMinOrderAmountStoreWithdrawal(searchHitStorePojo.getSource().getMinOrderAmountStoreWithdrawal());
        store.setPrepDrivePickingPrice(searchHitStorePojo.getSource().getPrepDrivePickingPrice());
        store.setPrepDriveSoloPrice(searchHitStorePojo.getSource().getPrepDriveSoloPrice());
        store.setPrepHomeDeliveryPrice(searchHitStorePojo.getSource().getPrepHomeDeliveryPrice());
        store.setPrepStoreWithdrawalPrice(searchHitStorePojo.getSource().getPrepStoreWithdrawalPrice());
        store.setEmail(searchHitStorePojo.getSource().getEmail());
        store.setLocationLat(searchHitStorePojo.getSource().getLocation().getLat());
        store.setLocationLong(searchHitStorePojo.getSource().getLocation().getLon());
        store.setFidelityChecksActivated(searchHitStorePojo.getSource().getFidelityChecksActivated());
        store.setFormat(searchHitStorePojo.getSource().getFormat());
        store.setFreePreparationThreshold(searchHitStorePojo.getSource().getFreePreparationThreshold());
        store.setIsEWalletLoyaltyActivated(searchHitStorePojo.getSource().getIsEWalletLoyaltyActivated());
        store.setMinOrderAmount(searchHitStorePojo.getSource().getMinOrderAmount());
        store.setMinOrderAmountDrivePicking(searchHitStorePojo.getSource().getMinOrderAmountDrivePicking());
        store.setName(searchHitStorePojo.getSource().getName());
        store.setOpeningHours(searchHitStorePojo.getSource().getStoreOpeningDates());
        store.setPaymentChoice(searchHitStorePojo.getSource().getPaymentChoice());
        store.setPaymentOnSiteActivated(searchHitStorePojo.getSource().getPaymentOnSiteActivated());
        store.setPhone(searchHitStorePojo.getSource().getPhone());
        store.setPreparationPrice(searchHitStorePojo.getSource().getPreparationPrice());
        store.setRef(searchHitStorePojo.getSource().getRef());
        store.setGlobalServices(searchHitStorePojo.getSource().getGlobalService());
        store.setStatus(searchHitStorePojo.getSource().getStatus());
        store.setStoreType(searchHitStorePojo.getSource().getStoreType());
        store.setUrl(searchHitStorePojo.getSource().getUrl());
        store.setGoogleMapStoreURL(searchHitStorePojo.getSource().getGoogleMapStoreURL());
        // This is the only step that can throw ParseException. The setters above have already run
        // on the local store, but that store is dropped when the exception escapes.
        store.setOpeningDate(DateUtil.parseISO8601Date(searchHitStorePojo.getSource().getOpeningDate()));
        store.setPaymentOnlineChoice(searchHitStorePojo.getSource().getPaymentOnlineChoice());
        store.setStoreAddressAddress1(searchHitStorePojo.getSource().getStoreAddress().getAddress1());
        store.setStoreAddressAddress2(searchHitStorePojo.getSource().getStoreAddress().getAddress2());
        store.setStoreAddressAddress3(searchHitStorePojo.getSource().getStoreAddress().getAddress3());
        store.setDepartment(searchHitStorePojo.getSource().getStoreAddress().getDept());
        store.setStoreAddressPostalCode(searchHitStorePojo.getSource().getStoreAddress().getPostalCode());
        // toUpperCase() with no argument uses the device's default locale, so the result can vary
        // by locale: under a Turkish locale "izmir" becomes "İZMIR" with a dotted capital I.
        store.setStoreAddressCity(searchHitStorePojo.getSource().getStoreAddress().getCity().toUpperCase());
        store.setStoreAddressCountry(searchHitStorePojo.getSource().getStoreAddress().getCountry());
        store.setServiceLabel(searchHitStorePojo.getSource().getServiceLabel());
        store.setLinkedStoreRefs(searchHitStorePojo.getSource().getLinkedStoreRefs());
        return store;
    }

    /**
     * Uses the same field mapping as the search-hit converter, but reads straight from a detail
     * source. No id and no distance are set, so both keep whatever SLStore starts with. The same
     * null rules apply to location, store address and city.
     */
    public static SLStore convertSourceDetailPojoInStore(SourceDetailPojo sourceDetailPojo) throws ParseException {
        SLStore store = new SLStore();
        store.setMigrationDateActivated(sourceDetailPojo.getMigrationDateActivated());
        store.setServices(sourceDetailPojo.getServices());
        store.setWording(sourceDetailPojo.getWording());
        store.setClosingDate(sourceDetailPojo.getClosingDate());
        store.setDeliveryPrice(sourceDetailPojo.getDeliveryPrice());
        store.setFreeDeliveryThreshold(sourceDetailPojo.getFreeDeliveryThreshold());
        store.setFreePrepDrivePickingThreshold(sourceDetailPojo.getFreePrepDrivePickingThreshold());
        store.setFreePrepDriveSoloThreshold(sourceDetailPojo.getFreePrepDriveSoloThreshold());
        store.setFreePrepHomeDeliveryThreshold(sourceDetailPojo.getFreePrepHomeDeliveryThreshold());
        store.setFreePrepStoreWithdrawalThreshold(sourceDetailPojo.getFreePrepStoreWithdrawalThreshold());
        store.setMaxOrderWeighting(sourceDetailPojo.getMaxOrderWeighting());
        store.setMaxOrderWeightingDrivePicking(sourceDetailPojo.getMaxOrderWeightingDrivePicking());
        store.setMaxOrderWeightingDriveSolo(sourceDetailPojo.getMaxOrderWeightingDriveSolo());
        store.setMaxOrderWeightingHomeDelivery(sourceDetailPojo.getMaxOrderWeightingHomeDelivery());
        store.setMaxOrderWeightingStoreWithdrawal(sourceDetailPojo.getMaxOrderWeightingStoreWithdrawal());
        store.setMinOrderAmountDriveSolo(sourceDetailPojo.getMinOrderAmountDriveSolo());
        store.setMinOrderAmountHomeDelivery(sourceDetailPojo.getMinOrderAmountHomeDelivery());
        store.setMinOrderAmountStoreWithdrawal(sourceDetailPojo.getMinOrderAmountStoreWithdrawal());
        store.setPrepDrivePickingPrice(sourceDetailPojo.getPrepDrivePickingPrice());
        store.setPrepDriveSoloPrice(sourceDetailPojo.getPrepDriveSoloPrice());
        store.setPrepHomeDeliveryPrice(sourceDetailPojo.getPrepHomeDeliveryPrice());
        store.setPrepStoreWithdrawalPrice(sourceDetailPojo.getPrepStoreWithdrawalPrice());
        store.setEmail(sourceDetailPojo.getEmail());
        store.setLocationLat(sourceDetailPojo.getLocation().getLat());
        store.setLocationLong(sourceDetailPojo.getLocation().getLon());
        store.setFidelityChecksActivated(sourceDetailPojo.getFidelityChecksActivated());
        store.setFormat(sourceDetailPojo.getFormat());
        store.setFreePreparationThreshold(sourceDetailPojo.getFreePreparationThreshold());
        store.setIsEWalletLoyaltyActivated(sourceDetailPojo.getIsEWalletLoyaltyActivated());
        store.setMinOrderAmount(sourceDetailPojo.getMinOrderAmount());
        store.setMinOrderAmountDrivePicking(sourceDetailPojo.getMinOrderAmountDrivePicking());
        store.setName(sourceDetailPojo.getName());
        store.setOpeningHours(sourceDetailPojo.getStoreOpeningDates());
        store.setPaymentChoice(sourceDetailPojo.getPaymentChoice());
        store.setPaymentOnSiteActivated(sourceDetailPojo.getPaymentOnSiteActivated());
        store.setPhone(sourceDetailPojo.getPhone());
        store.setPreparationPrice(sourceDetailPojo.getPreparationPrice());
        store.setRef(sourceDetailPojo.getRef());
        store.setGlobalServices(sourceDetailPojo.getGlobalService());
        store.setStatus(sourceDetailPojo.getStatus());
        store.setStoreType(sourceDetailPojo.getStoreType());
        store.setUrl(sourceDetailPojo.getUrl());
        store.setGoogleMapStoreURL(sourceDetailPojo.getGoogleMapStoreURL());
        // As in the search conversion, a malformed opening date throws here and no store is
        // returned.
        store.setOpeningDate(DateUtil.parseISO8601Date(sourceDetailPojo.getOpeningDate()));
        store.setPaymentOnlineChoice(sourceDetailPojo.getPaymentOnlineChoice());
        store.setStoreAddressAddress1(sourceDetailPojo.getStoreAddress().getAddress1());
        store.setStoreAddressAddress2(sourceDetailPojo.getStoreAddress().getAddress2());
        store.setStoreAddressAddress3(sourceDetailPojo.getStoreAddress().getAddress3());
        store.setDepartment(sourceDetailPojo.getStoreAddress().getDept());
        store.setStoreAddressPostalCode(sourceDetailPojo.getStoreAddress().getPostalCode());
        // Upper-cased the same way as in the other two converters, so a city reads the same
        // whichever path built the store.
        store.setStoreAddressCity(sourceDetailPojo.getStoreAddress().getCity().toUpperCase());
        store.setStoreAddressCountry(sourceDetailPojo.getStoreAddress().getCountry());
        store.setServiceLabel(sourceDetailPojo.getServiceLabel());
        store.setLinkedStoreRefs(sourceDetailPojo.getLinkedStoreRefs());
        return store;
    }

    /**
     * Builds a partial SLStore from an autocomplete option. Only ref, name, format, postal code,
     * city, services, department and linked refs are filled, so location, distance, id, opening
     * date and prices stay unset. The name is the option's display text, not a payload field. The
     * payload and its city must be non-null. Unlike the other converters, this one declares no
     * ParseException because it parses no date.
     */
    public static SLStore parseSLSuggestStorePojoInStore(SLOptionStorePojo searchHitStorePojo) {
        SLStore store = new SLStore();
        store.setRef(searchHitStorePojo.getPayload().getStoreRef());
        store.setName(searchHitStorePojo.getText());
        store.setFormat(searchHitStorePojo.getPayload().getFormat());
        store.setStoreAddressPostalCode(searchHitStorePojo.getPayload().getPostalCode());
        store.setStoreAddressCity(searchHitStorePojo.getPayload().getCity().toUpperCase());
        store.setServices(searchHitStorePojo.getPayload().getServices());
        store.setDepartment(searchHitStorePojo.getPayload().getDept());
        store.setLinkedStoreRefs(searchHitStorePojo.getPayload().getLinkedStoreRefs());


        return store;
    }

    /**
     * Joins the strings with no separator: ["CB", "CASH"] gives "CBCASH", and an empty list gives
     * "". A null list throws NullPointerException when the loop starts. Each += builds a new
     * string, so the cost grows with the combined length.
     */
    private static String convertListToString(List<String> paymentChoices) {
        String paymentChoice;
        paymentChoice = "";
        for (String s : paymentChoices) {
            paymentChoice += s;
        }
        return paymentChoice;

    }

    /**
     * The two kinds of search that sLastSearch can record.
     */
    public enum LastSearchEnum {GPS, CLASSIC_SEARCH}

}
