/*
 * Builds request URLs for the product catalog service by filling one String.format template per
 * endpoint, inserting every value verbatim, so a null argument appears as the text "null" instead
 * of being left out. Methods taking service_name append it straight to host and then start their
 * query with '&', so the query only parses if host plus service_name already holds a '?'. The
 * other methods add "service/..." directly after host, so host has to end with '/'. Empty slot
 * slice values fall back to "1A" through getSlotSliceByDefaultIfNecessary.
 */
package carrefour.module.mfproduct.utils;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

public class URL {

    public String getUrlProductFromNode(@NonNull String host,
                                         @NonNull String service_name,
                                         @NonNull String app_name,
                                         @Nullable String strore_ref,
                                         @Nullable String client_id,
                                         @NonNull String numRayon,
                                         @Nullable String service) {
        // Placeholder order differs from parameter order: num_rayon is filled before client_id and
        // storeRef.
        return String.format("%s&appName=%s&num_rayon=%s&client_id=%s&storeRef=%s&service=%s",
                host + service_name, app_name, numRayon, client_id, strore_ref, service);

    }
    
    /**
     * get a page of products from a specific node
     *
     * @param strore_ref, optionnal
     * @param host, base url
     * @param numRayon, param by the navigation
     * @param slot_slice, param by the navigation, if empty we take 1A by default
     * @param filterParams, all parametrs needed by filter, appended after a '&' e.g :
     * freetextFilter=alimentaire&minPrice=500&maxPrice=1000&minRating=60&sortBy=-price
     *
     */
    public String getUrlProductFromNodeByPage(@NonNull String host,
                                         @Nullable String strore_ref,
                                         @NonNull String numRayon,int page, String slot_slice, String filterParams) {
        // With host "H/", numRayon "12", strore_ref "S1", page 2 and an empty slot_slice, this
        // gives "H/service/catalog/12/products?storeRef=S1&page=2&sliceAvailable=1A".
        String url =  String.format("%sservice/catalog/%s/products?storeRef=%s&page=%s&sliceAvailable=%s",
                host, numRayon,  strore_ref,page,getSlotSliceByDefaultIfNecessary(slot_slice));
        //Appending filter=<value>&filter2=<value2> as filterParams
        if(!TextUtils.isEmpty(filterParams)){
            // filterParams must not begin with '&' itself, or the URL gets "&&"; for example
            // "minPrice=500" turns the URL above into "...&sliceAvailable=1A&minPrice=500".
            url+="&"+filterParams;
        }
        return url;
    }

    public String getUrlProductFromSelection(@NonNull String host,
                                             @NonNull String service_name,
                                             @NonNull String app_name,
                                             @Nullable String strore_ref,
                                             @Nullable String client_id,
                                             @NonNull int index,
                                             @NonNull int size,
                                             @NonNull String typeSelection,
                                             @Nullable String categoryRef,
                                             @Nullable String service) {
        // index and size go in through %d, so index 0 and size 20 give "&index=0&size=20"; the
        // nullable categoryRef and service end up as "null" when absent.
        return String.format("%s&appName=%s&client_id=%s&storeRef=%s&service=%s&index=%d&size=%d&typeSelection=%s&categoryRef=%s",
                        host + service_name, app_name, client_id, strore_ref, service, index, size, typeSelection, categoryRef);

    }

    public String getUrlProductFromSearch(@NonNull String host,
                                          @Nullable String strore_ref,
                                          @NonNull boolean isEAN,
                                          int page, String size) {
        // isEAN is written as "true" or "false", and size is a String copied as given, so an empty
        // size leaves "&size=" with no value.
        return String.format("%sservice/products/search?storeRef=%s&isEAN=%s&page=%s&size=%s",
                host, strore_ref, isEAN, page, size);
    }

    public String getUrlProductsSelectionFromNode(@NonNull String host,
                                                          @NonNull String service_name,
                                                          @NonNull String app_name,
                                                          @Nullable String strore_ref,
                                                          @Nullable String client_id,
                                                          @NonNull String numRayon,
                                                          @NonNull String typeSelection,
                                                          @Nullable String service) {
        // typeSelection is placed before num_rayon here, unlike the parameter order.
        return String.format("%s&appName=%s&typeSelection=%s&num_rayon=%s&client_id=%s&storeRef=%s&service=%s",
                host + service_name, app_name, typeSelection, numRayon, client_id, strore_ref, service);

    }

    public String getUrlGetProductDetails(@NonNull String host,
                                                  @Nullable String strore_ref,
                                                  @NonNull String productId, String slot_slice) {
        // productId goes into the path instead of the query, and the slot slice is defaulted the
        // same way as in the paged node request.
        return String.format("%sservice/products/%s?storeRef=%s&sliceAvailable=%s", host, productId, strore_ref, getSlotSliceByDefaultIfNecessary(slot_slice));
    }

    public String getUrlGetSimpleProductsWithEans(String host) {
        // Neither endpoint carries a query, so the EANs or refs have to travel some other way than
        // this URL.
        return String.format("%sservice/products/eans", host);
    }

    public String getUrlGetSimpleProductsWithRefs(String host) {
        return String.format("%sservice/products/refs", host);
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so both give "1A", while "2B" is returned
     * unchanged.
     */
    String getSlotSliceByDefaultIfNecessary(String slot_slice) {
        return TextUtils.isEmpty(slot_slice) ? "1A" : slot_slice;
    }

}
