package carrefour.module_storelocator.model.pojo.suggest;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * SLHttpInfoStorePojo is a POJO that represents the HttpInfo JSON object.
 * It is part of the full json answer File
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "status" })
public class SLHttpInfoStorePojo {

    // Left null when the response carries no status; callers must check for null before reading
    // it.
    @JsonProperty("status")
    private SLStatusStorePojo status;



    // The annotation on getter and setter repeats the field's key, so renaming one without the
    // others splits the property.
    @JsonProperty("status")
    public SLStatusStorePojo getStatus() {
        return status;
    }

    @JsonProperty("status")
    public void setStatus(SLStatusStorePojo status) {
        this.status = status;
    }

}
