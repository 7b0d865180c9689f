/*
 * Holds the body of a product suggestion request: a search text, a result size and a store
 * reference. Jackson writes the fields under the keys "text", "size" and "storeRef", taking those
 * keys from the field annotations rather than from the field or accessor names.
 */
package carrefour.module.mfproduct.model.pojo;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * Description :
 * PojoProductSuggestionRequest POJO
 */
public class PojoProductSuggestionRequest {

    /**
     * The m-prefixed field name never reaches JSON; the annotation alone decides the key.
     */
    @JsonProperty("text")
    private String mSearchTXT;
    /**
     * The size is held as a string, so a value such as "10" is written as JSON text, not as a
     * number.
     */
    @JsonProperty("size")
    private String mSize;
    @JsonProperty("storeRef")
    @JsonPropertyOrder({
            "storeRef",
            "text",
            "size"
    })
    private String mStoreRef;

    public String getmStoreRef() {
        return mStoreRef;
    }

    public void setmStoreRef(String mStoreRef) {
        this.mStoreRef = mStoreRef;
    }

    /**
     * @return The mSearchTXT
     */
    public String getmSearchTXT() {
        return mSearchTXT;
    }

    /**
     * @param mSearchTXT The mSearchTXT
     */
    public void setmSearchTXT(String mSearchTXT) {
        this.mSearchTXT = mSearchTXT;
    }

    /**
     * @return The mSize
     */
    public String getmSize() {
        return mSize;
    }

    /**
     * @param mSize The mSize
     */
    public void setmSize(String mSize) {
        this.mSize = mSize;
    }

}
