package carrefour.module_storelocator.model.pojo.suggest;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.ArrayList;
import java.util.List;

/**
 * SLObjectStorePojo is a POJO that represents the object JSON object.
 * It is part of the full json answer File
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "_shards", "store-suggest" })
public class SLObjectStorePojo {

    // The key "_shards" begins with an underscore; the field name Shards is bound to it only
    // through this annotation.
    @JsonProperty("_shards")
    private SLShardsStorePojo Shards;


    // Starts as an empty list, so a response without "store-suggest" still gives a list to
    // iterate.
    @JsonProperty("store-suggest")
    private List<SLSuggestStorePojo> storeSuggest = new ArrayList<SLSuggestStorePojo>();


    /**
     * Getter of variable Shards
     * Gets the shard object
     */
    @JsonProperty("_shards")
    public SLShardsStorePojo getShards() {
        return Shards;
    }

    /**
     * Setter of variable Shards
     * sets the shard object
     */
    @JsonProperty("_shards")
    public void setShards(SLShardsStorePojo Shards) {
        this.Shards = Shards;
    }

    /**
     * Getter of variable StoreSuggest
     * Gets the list of store suggestions
     */
    @JsonProperty("store-suggest")
    public List<SLSuggestStorePojo> getStoreSuggest() {
        // Returns the live list, so changes made by callers change this object.
        return storeSuggest;
    }

    /**
     * Setter of variable StoreSuggest
     * Sets the list of store suggestions
     */
    @JsonProperty("store-suggest")
    public void setStoreSuggest(List<SLSuggestStorePojo> storeSuggest) {
        // Takes the given list as is, so an explicit null in the JSON or from a caller replaces
        // the empty default.
        this.storeSuggest = storeSuggest;
    }

}
