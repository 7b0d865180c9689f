/*
 * Wraps the status block of a search document's HttpInfo, mapping the JSON key status to a status
 * object through Jackson.
 */
package carrefour.module_storelocator.model.pojo.search;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * Under NON_NULL, an unset status is left out, so writing it gives an empty JSON object.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "status"
})

public class SLGpsHttpInfoStorePojo {

    @JsonProperty("status")
    private SLGpsStatusStorePojo status;

    @JsonProperty("status")
    public SLGpsStatusStorePojo getStatus() {
        return status;
    }

    @JsonProperty("status")
    public void setStatus(SLGpsStatusStorePojo status) {
        this.status = status;
    }
}
