/*
 * Wraps a single string, the nutritional analysis mask, which Jackson maps to the JSON key
 * "nutritionalAnalysisMask" and Realm can store; unlike most of its neighbours, it does not
 * implement Serializable.
 */
package carrefour.module.mfproduct.model.pojo;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import io.realm.RealmObject;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "nutritionalAnalysisMask"
})
public class Nutritional extends RealmObject {

    // The mask is kept as an opaque string that nothing here splits or interprets, and a null
    // value is omitted when the object is written to JSON.
    @JsonProperty("nutritionalAnalysisMask")
    private String nutritionalAnalysisMask;

    /**
     *
     * @return
     * The nutritionalAnalysisMask
     */
    @JsonProperty("nutritionalAnalysisMask")
    public String getNutritionalAnalysisMask() {
        return nutritionalAnalysisMask;
    }

    /**
     *
     * @param nutritionalAnalysisMask
     * The nutritionalAnalysisMask
     */
    @JsonProperty("nutritionalAnalysisMask")
    public void setNutritionalAnalysisMask(String nutritionalAnalysisMask) {
        this.nutritionalAnalysisMask = nutritionalAnalysisMask;
    }

}
