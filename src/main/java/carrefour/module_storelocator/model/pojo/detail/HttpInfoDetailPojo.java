/*
 * Maps a JSON object holding one nested "status" object. Jackson reads and writes it through the
 * annotated accessors. When status is null, NON_NULL leaves the property out of serialized output.
 */
package carrefour.module_storelocator.model.pojo.detail;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "status"
})
public class HttpInfoDetailPojo {

    @JsonProperty("status")
    private StatusDetailPojo status;

    /**
     * @return The status
     */
    @JsonProperty("status")
    public StatusDetailPojo getStatus() {
        return status;
    }

    /**
     * @param status The status
     */
    @JsonProperty("status")
    public void setStatus(StatusDetailPojo status) {
        this.status = status;
    }

}
