/*
 * Jackson-mapped shard counts of a suggestion answer. They are Integer rather than int, so a
 * missing count reads as null and must be checked before unboxing.
 */
package carrefour.module_storelocator.model.pojo.suggest;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * "_shards" block of a suggestion response.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
public class SLShardsStorePojo {

    @JsonProperty("total")
    private Integer total;
    @JsonProperty("successful")
    private Integer successful;
    @JsonProperty("failed")
    private Integer failed;

    public Integer getTotal() {
        return total;
    }

    public Integer getSuccessful() {
        return successful;
    }

    public Integer getFailed() {
        return failed;
    }
}
