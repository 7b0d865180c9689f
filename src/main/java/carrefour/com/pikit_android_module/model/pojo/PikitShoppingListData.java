/*
 * Holds a shopping list document whose "items" value is kept untyped, because the JSON can carry
 * either an array or a single object there. extractProductListFromJsonObject turns such a value
 * into a List of PikitProduct by writing it back to JSON text and reading it with a typed
 * ObjectMapper. The typed list is a separate field set through setPikitProductList, and
 * deserializing "items" does not fill it.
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
 * This class contains the details for pikit shopping list.
 */
public class PikitShoppingListData
{


    @JsonProperty("items")
    public Object pikitProductListObject;

    @JsonProperty("lastModified")
    public String lastModified;

    @JsonProperty("nbItems")
    public String nbItems;

    @JsonProperty("userId")
    public String userId;

    /**
     * Stays null until it is assigned; reading "items" never fills it.
     */
    public List<PikitProduct> pikitProductList;

    public void setPikitProductList(List<PikitProduct> pikitProductList) {
        this.pikitProductList = pikitProductList;
    }

    public List<PikitProduct> getPikitProductList() {
        return pikitProductList;
    }

    public String getUserId() {
        return userId;
    }

    public String getNbItems() {
        return nbItems;
    }

    public String getLastModified() {
        return lastModified;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setNbItems(String nbItems) {
        this.nbItems = nbItems;
    }

    public void setLastModified(String lastModified) {
        this.lastModified = lastModified;
    }


    public void setPikitProductListObject(Object pikitProductListObject) {
        this.pikitProductListObject = pikitProductListObject;
    }

    public Object getPikitProductListObject() {
        return pikitProductListObject;
    }

    /**
     * This method gets convert the json object to pikit list product.
     * @return pikit list product list.
     */
    public List<PikitProduct> extractProductListFromJsonObject(Object pikitProductListObject) throws JSONException, IOException {
        // The method works on its argument, not on the field of the same name. It builds its own
        // ObjectMapper that ignores unknown keys, so extra fields in an item are skipped.
        ObjectMapper mapper = new ObjectMapper();
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        List<PikitProduct> productList;
        // For a two-element JSON array, Jackson has already produced an ArrayList of two
        // LinkedHashMaps, and these come back as two PikitProduct objects in the same order.
        if(pikitProductListObject != null && pikitProductListObject instanceof ArrayList) {
            String pikitProductListString = mapper.writeValueAsString(pikitProductListObject);
            productList = mapper.readValue(pikitProductListString, mapper
                    .getTypeFactory().constructCollectionType(List.class, PikitProduct.class));
        } else if(pikitProductListObject != null && pikitProductListObject instanceof LinkedHashMap ) {
            // A single JSON object becomes a one-element list.
            productList = new ArrayList<PikitProduct>();
            String pikitProductListString = mapper.writeValueAsString(pikitProductListObject);
            PikitProduct pikitProduct = mapper.readValue(pikitProductListString, PikitProduct.class);
            productList.add(pikitProduct);
        } else {
            // Null or any other value type gives an empty list, never null.
            productList = new ArrayList<PikitProduct>();
        }
        return productList;
    }
}
