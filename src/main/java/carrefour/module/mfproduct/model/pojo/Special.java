/*
 * Product flags for new and promotional status, mapped from JSON and storable in Realm. Both stay
 * strings as received. Serialization writes isNew before isPromo and drops any null value.
 */
package carrefour.module.mfproduct.model.pojo;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import io.realm.RealmObject;

import java.io.Serializable;

@JsonPropertyOrder({
    "isNew",
    "isPromo"
})
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Special extends RealmObject implements Serializable {

    // Held as a String, so callers compare the text value rather than read a boolean.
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

    /**
     *
     * @return
     * The isPromo
     */
    @JsonProperty("isPromo")
    public String getIsPromo() {
        return isPromo;
    }

    /**
     *
     * @param isPromo
     * The isPromo
     */
    @JsonProperty("isPromo")
    public void setIsPromo(String isPromo) {
        this.isPromo = isPromo;
    }

}
