/*
 * Jackson-mapped flags for new and promotional products, kept as strings rather than booleans.
 */
package carrefour.shopping_list_module.model.pojo;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "isNew",
        "isPromo"
})
public class Special {

    // Stored as text, so callers compare string values, and a missing key leaves null, which is
    // left out on serialization.
    @JsonProperty("isNew")
    private String isNew;
    @JsonProperty("isPromo")
    private String isPromo;

    @JsonProperty("isNew")
    public String getIsNew() {
        return isNew;
    }

    @JsonProperty("isNew")
    public void setIsNew(String isNew) {
        this.isNew = isNew;
    }

    @JsonProperty("isPromo")
    public String getIsPromo() {
        return isPromo;
    }

    @JsonProperty("isPromo")
    public void setIsPromo(String isPromo) {
        this.isPromo = isPromo;
    }


}
