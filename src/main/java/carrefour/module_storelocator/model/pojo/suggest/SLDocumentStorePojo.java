package carrefour.module_storelocator.model.pojo.suggest;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * SLDocumentStorePojo is a POJO that represents the store suggest JSON document.
 * It is part of the full json answer File
 */

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "HttpInfo", "object", "attr" })

public class SLDocumentStorePojo {

    // The JSON key keeps its capital letter, so the annotation must stay in step with the field,
    // getter and setter or this part will not bind.
    @JsonProperty("HttpInfo")
    private SLHttpInfoStorePojo HttpInfo;


    // With NON_NULL on the class, an unset object or attr is left out of the output instead of
    // being written as null.
    @JsonProperty("object")
    private SLObjectStorePojo object;
    @JsonProperty("attr")
    private SLAttrStorePojo attr;


    @JsonProperty("HttpInfo")
    public SLHttpInfoStorePojo getHttpInfo() {
        return HttpInfo;
    }

    @JsonProperty("HttpInfo")
    public void setHttpInfo(SLHttpInfoStorePojo HttpInfo) {
        this.HttpInfo = HttpInfo;
    }


    /**
     * Getter of variable object
     * Gets the object part of the document
     */
    @JsonProperty("object")
    public SLObjectStorePojo getObject() {
        return object;
    }

    /**
     * Setter of variable object
     * Sets the object part of the document
     */
    @JsonProperty("object")
    public void setObject(SLObjectStorePojo object) {
        this.object = object;
    }




    @JsonProperty("attr")
    public SLAttrStorePojo getAttr() {
        return attr;
    }

    @JsonProperty("attr")
    public void setAttr(SLAttrStorePojo attr) {
        this.attr = attr;
    }



}
