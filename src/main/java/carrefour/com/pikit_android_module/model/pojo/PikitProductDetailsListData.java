/*
 * Turns a product search payload into typed product objects. Jackson fills
 * productDetailsListObject from the "products" key and baseURL from "baseURL".
 * extractProductDetailsListFromJsonObject works only on the value passed to it, which shadows the
 * field of the same name, and touches no instance state. It writes an untyped Jackson value (an
 * ArrayList for a JSON array, a LinkedHashMap for a JSON object) back to JSON text and reads that
 * text as PikitProductDetails, so an array and a single object both come back as a List.
 */
package carrefour.com.pikit_android_module.model.pojo;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;

/**
 * This class contains the details for searched pikit product list.
 */
public class PikitProductDetailsListData {

    @JsonProperty("products")
    public List<PikitSearchedProductDetails> productDetailsListObject;

    public void setBaseURL(String baseURL) {
        this.baseURL = baseURL;
    }

    @JsonProperty("baseURL")
    public String  baseURL;


    public void setProductDetailsListObject(List<PikitSearchedProductDetails> productDetailsListObject) {
        this.productDetailsListObject = productDetailsListObject;
    }

    public List<PikitSearchedProductDetails> getProductDetailsListObject() {
        return productDetailsListObject;
    }

    public String getBaseURL() {
        return baseURL;
    }

    /**
     * These method is used to extract Pikit product detail from json object to list
     */
    public List<PikitProductDetails> extractProductDetailsListFromJsonObject(Object productDetailsListObject) throws JSONException, IOException {
        List<PikitProductDetails> pikitSubtituteProductList;
        // Each call builds its own ObjectMapper, and unknown keys are skipped, so extra fields in
        // the payload do not raise an exception.
        ObjectMapper mapper = new ObjectMapper();
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        // A JSON array of two objects arrives here as an ArrayList of two maps and yields two
        // PikitProductDetails in the same order.
        if(productDetailsListObject != null && productDetailsListObject instanceof ArrayList) {
            String productDetailsListString = mapper.writeValueAsString(productDetailsListObject);
            pikitSubtituteProductList = mapper.readValue(productDetailsListString, mapper
                    .getTypeFactory().constructCollectionType(List.class, PikitProductDetails.class));
        } else if(productDetailsListObject != null && productDetailsListObject instanceof LinkedHashMap ) {
            // A lone JSON object is wrapped in a one-element list, so the caller still receives a
            // List.
            pikitSubtituteProductList = new ArrayList<PikitProductDetails>();
            String productDetailsString = mapper.writeValueAsString(productDetailsListObject);
            PikitProductDetails pikitSubtituteProduct = mapper.readValue(productDetailsString, PikitProductDetails.class);
            pikitSubtituteProductList.add(pikitSubtituteProduct);
        } else {
            // Null or any other value type, such as a String, gives an empty list rather than
            // null.
            pikitSubtituteProductList = new ArrayList<PikitProductDetails>();
        }
        return pikitSubtituteProductList;
    }
}
