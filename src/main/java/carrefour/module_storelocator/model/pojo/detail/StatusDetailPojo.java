/*
 * Jackson target for the status block of a store detail answer; only its code is read.
 */
package carrefour.module_storelocator.model.pojo.detail;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * "status" of the HttpInfo block: the code is a string ("200").
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
public class StatusDetailPojo {

    /**
     * Kept as a String, so comparing it to a number needs a parse or a string compare.
     */
    @JsonProperty("code")
    private String code;

    public String getCode() {
        return code;
    }
}
