/*
 * Jackson-mapped hit of a store search. Unknown keys are ignored and null fields are left out on
 * writing. Index, type and score are read but have no getters.
 */
package carrefour.module_storelocator.model.pojo.search;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * One hit of a store search: its id, its store ("_source") and its sort values (the first one is
 * the distance in km for a GPS search).
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
public class SLHitStorePojo {

    @JsonProperty("_index")
    private String index;
    @JsonProperty("_type")
    private String type;
    @JsonProperty("_id")
    private String id;
    @JsonProperty("_score")
    private Double score;
    @JsonProperty("_source")
    private SLGpsSourceStorePojo source;
    /**
     * Holds Objects because Jackson fills it with whatever numbers or strings the server sends; it
     * starts empty, so a hit without sort values gives an empty list, and reading the distance
     * means casting the first element to Number.
     */
    @JsonProperty("sort")
    private List<Object> sort = new ArrayList<Object>();

    public String getId() {
        return id;
    }

    public SLGpsSourceStorePojo getSource() {
        return source;
    }

    public List<Object> getSort() {
        return sort;
    }
}
