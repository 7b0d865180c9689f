/*
 * Extends the base product with audio data, wording and a raw substitutes value, and turns that
 * raw value into typed PikitSubtituteProduct objects on demand. Jackson binds the "substitutes"
 * node as an untyped Object, which arrives as a list or a single map.
 * extractSubstituteProductListFromJsonObject reserializes it with a lenient ObjectMapper to
 * produce a List in either case. The full constructor writes straight into the inherited protected
 * fields, including quantity and sort order.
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
 * Pikit product with its audio, wording and substitutes
 */
public class PikitProduct extends PikitMasterProduct {

    private static final String TAG = PikitProduct.class.getSimpleName();


    @JsonProperty("audioId")
    private String audioId;

    private String audio64BitFile;

    @JsonProperty("audioText")
    private String audioText;

    @JsonProperty("wording")
    private String wording;

    /**
     * Typed as Object because the JSON may hold an array or a single object; Jackson then stores
     * an ArrayList or a LinkedHashMap, which are the two types the extraction method checks for.
     */
    @JsonProperty("substitutes")
    private Object pikitSubtituteProductList;

    public PikitProduct() {

    }

    /**
     * Assigns the protected fields inherited from PikitMasterProduct directly; wording and
     * audio64BitFile are left null and must be set through their setters.
     */
    public PikitProduct(final String ean, final String id, final String productName,
                        final String audioId, final String audioText,
                        final String type, final Object productSubstitutes,
                        final String shoppingListUserId, final int quantity,
                        final int sortingOrder) {
        this.ean = ean;
        this.id = id;
        this.productName = productName;
        this.audioId = audioId;
        this.audioText = audioText;
        this.type = type;
        this.pikitSubtituteProductList = productSubstitutes;
        this.shoppingListUserId = shoppingListUserId;
        this.mQuantity = quantity;
        this.mSortingOrder = sortingOrder;
    }

    public String getAudio64BitFile() {
        return audio64BitFile;
    }

    public void setAudio64BitFile(final String audioFile) {
        this.audio64BitFile = audioFile;
    }

    public void setAudioId(final String audioId) {
        this.audioId = audioId;
    }

    public void setAudioText(final String audioText) {
        this.audioText = audioText;
    }

    public void setPikitSubtituteProductList(final Object pikitSubtituteProductList) {
        this.pikitSubtituteProductList = pikitSubtituteProductList;
    }

    public void setWording(final String wording) {
        this.wording = wording;
    }

    public String getAudioId() {
        return this.audioId;
    }

    public String getAudioText() {
        return this.audioText;
    }

    public String getWording() {
        return this.wording;
    }

    public Object getPikitSubtituteProductList() {
        return this.pikitSubtituteProductList;
    }

    public void setShoppingListUserId(final String bandId) {
        shoppingListUserId = bandId;
    }

    public String getShoppingListUserId() {
        return shoppingListUserId;
    }

    @Override
    public void setQuantity(int quantity) {
        this.mQuantity = quantity;
    }

    @Override
    public int getQuantity() {
        return this.mQuantity;
    }

    public int getSortingOrder() {
        return this.mSortingOrder;
    }

    /**
     * The base class has only a setter for the sort order; this class adds getSortingOrder, which
     * reads the same mSortingOrder field.
     */
    @Override
    public void setSortingOrder(int mSortingOrder) {
        this.mSortingOrder = mSortingOrder;
    }

    /**
     * Converts only its argument, not this instance's field, so the caller passes the value
     * explicitly, e.g. getPikitSubtituteProductList(). It never returns null, and it throws
     * IOException when Jackson cannot map the data.
     */
    public List<PikitSubtituteProduct> extractSubstituteProductListFromJsonObject(
            final Object pikitSubtituteProductListObject)
            throws JSONException, IOException {

        // We use this ObjectMapper to get JsonProperties mapped from String typed Json
        // value to data object
        ObjectMapper mapper = new ObjectMapper();
        // we use this ObjectMapper to read Json object and transform them into a java list
        // Avoid failure when map to Object , affect this configuration
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);


        if (pikitSubtituteProductListObject != null) {

            // A list of maps is written back to JSON text and read as List<PikitSubtituteProduct>;
            // e.g. two substitute objects give a two-element list.
            if (pikitSubtituteProductListObject instanceof ArrayList<?>) {
                // The substitutes are a list: serialize it and read it back as a typed list
                String productSubsListString = mapper.writeValueAsString(
                        pikitSubtituteProductListObject);
                return mapper
                        .readValue(productSubsListString, mapper.getTypeFactory()
                                .constructCollectionType(List.class, PikitSubtituteProduct.class));
            } else {
                // A single substitute arrives as a LinkedHashMap; it is mapped to one
                // PikitSubtituteProduct and wrapped, so the caller still gets a list, here of size
                // one.
                if (pikitSubtituteProductListObject instanceof LinkedHashMap<?, ?>) {
                    List<PikitSubtituteProduct> pikitSubtituteProductList = new ArrayList<>();
                    String productSubsListString = mapper.writeValueAsString(
                            pikitSubtituteProductListObject);
                    PikitSubtituteProduct pikitSubtituteProduct = mapper.
                            readValue(productSubsListString, PikitSubtituteProduct.class);
                    pikitSubtituteProductList.add(pikitSubtituteProduct);
                    return pikitSubtituteProductList;

                }

            }

        }
        // A null argument or any other type, such as a String, ends here and yields an empty,
        // modifiable list rather than null.
        return new ArrayList<>();
    }
}
