/*
 * Jackson-mapped suggested store, read from the options of a store-suggest entry.
 */
package carrefour.module_storelocator.model.pojo.suggest;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One suggested store: its name ("text") and its main fields ("payload").
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
public class SLOptionStorePojo {

    @JsonProperty("text")
    private String text;
    /**
     * Read from the answer, but no getter exposes it.
     */
    @JsonProperty("score")
    private Double score;
    @JsonProperty("payload")
    private SLPayloadStorePojo payload;

    public String getText() {
        return text;
    }

    public SLPayloadStorePojo getPayload() {
        return payload;
    }
}
