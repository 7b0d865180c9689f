/*
 * Holds the hits section of a store search response for Jackson binding. It maps a numeric total,
 * a max_score value and the list of individual hit entries to their JSON keys.
 */
package carrefour.module_storelocator.model.pojo.search;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.ArrayList;
import java.util.List;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "total",
        "max_score",
        "hits"
})
public class SLGpsHitsStorePojo {

    @JsonProperty("max_score")
    private SLGpsObjectStorePojo maxScore;
    @JsonProperty("total")
    private Double total;
    // Starts as an empty list, so a response without a hits key still gives a non-null list. A
    // JSON null or setHits(null) replaces it with null, and NON_NULL still writes an empty list as
    // [].
    @JsonProperty("hits")
    private List<SLHitStorePojo> hits = new ArrayList<SLHitStorePojo>();

    @JsonProperty("total")
    public Double getTotal() {
        return total;
    }

    @JsonProperty("total")
    public void setTotal(Double total) {
        this.total = total;
    }

    @JsonProperty("max_score")
    public SLGpsObjectStorePojo getMaxScore() {
        return maxScore;
    }

    @JsonProperty("max_score")
    public void setMaxScore(SLGpsObjectStorePojo maxScore) {
        this.maxScore = maxScore;
    }

    @JsonProperty("hits")
    public List<SLHitStorePojo> getHits() {
        return hits;
    }

    @JsonProperty("hits")
    public void setHits(List<SLHitStorePojo> hits) {
        this.hits = hits;
    }
}
