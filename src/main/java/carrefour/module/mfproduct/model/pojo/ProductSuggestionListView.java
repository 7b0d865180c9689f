/*
 * Holds the list of Suggest entries that Jackson reads from or writes to the JSON key "suggest".
 */
package carrefour.module.mfproduct.model.pojo;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "suggest"
})
public class ProductSuggestionListView implements Serializable {

    // The list starts empty, so a missing "suggest" key leaves an empty list; an explicit null
    // replaces it with null, and because null fields are omitted, such an object writes no suggest
    // key.
    @JsonProperty("suggest")
    private List<Suggest> suggest = new ArrayList<Suggest>();

    /**
     *
     * @return
     * The suggest
     */
    @JsonProperty("suggest")
    public List<Suggest> getSuggest() {
        return suggest;
    }

    /**
     *
     * @param suggest
     * The suggest
     */
    @JsonProperty("suggest")
    public void setSuggest(List<Suggest> suggest) {
        this.suggest = suggest;
    }


}
