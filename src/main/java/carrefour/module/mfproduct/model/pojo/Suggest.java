/*
 * Jackson-mapped suggestion: null fields are left out on writing and unknown keys are ignored on
 * reading.
 */
package carrefour.module.mfproduct.model.pojo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * One search suggestion: the product name and, when the server marks the typed text, the name
 * with the match highlighted.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
public class Suggest implements Serializable {

    @JsonProperty("name")
    private String name;

    @JsonProperty("highlight")
    private String highlight;

    /**
     * Jackson needs this no-argument constructor to create the object before it fills the fields.
     */
    public Suggest() {
    }

    @JsonProperty("name")
    public String getName() {
        return name;
    }

    @JsonProperty("highlight")
    public String getHighlight() {
        return highlight;
    }
}
