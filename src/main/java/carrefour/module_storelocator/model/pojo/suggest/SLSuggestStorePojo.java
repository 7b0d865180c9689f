/*
 * Jackson-mapped entry of store-suggest: the text searched, its position fields and the stores
 * suggested for it.
 */
package carrefour.module_storelocator.model.pojo.suggest;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * One entry of "store-suggest": the text searched and the stores suggested for it.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
public class SLSuggestStorePojo {

    @JsonProperty("text")
    private String text;
    /**
     * Integer rather than int, so offset and length are null when absent.
     */
    @JsonProperty("offset")
    private Integer offset;
    @JsonProperty("length")
    private Integer length;
    /**
     * Starts empty, so an entry with no suggestions gives an empty list.
     */
    @JsonProperty("options")
    private List<SLOptionStorePojo> options = new ArrayList<SLOptionStorePojo>();

    public String getText() {
        return text;
    }

    public Integer getOffset() {
        return offset;
    }

    public Integer getLength() {
        return length;
    }

    public List<SLOptionStorePojo> getOptions() {
        return options;
    }
}
