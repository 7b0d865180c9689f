/*
 * Jackson maps one linked-store entry of the suggest answer onto three string fields, omitting
 * null ones when writing JSON and keeping the label, id, storeRef order.
 */
package carrefour.module_storelocator.model.pojo.suggest;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.io.Serializable;

/**
 * SLLinkedStorePojo is a POJO that represents a linked store JSON object.
 * It is part of the full json answer File
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "label", "id", "storeRef" })
public class SLLinkedStorePojo implements Serializable {
    @JsonProperty("label")
    private String label;
    // The JSON key "id" is held under the Java name linkedId, so Java code reads it through
    // getLinkedId rather than getId.
    @JsonProperty("id")
    private String linkedId;
    // Likewise the JSON key "storeRef" is held in linkedStoreRef.
    @JsonProperty("storeRef")
    private String linkedStoreRef;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLinkedId() {
        return linkedId;
    }

    public void setLinkedId(String linkedId) {
        this.linkedId = linkedId;
    }

    public String getLinkedStoreRef() {
        return linkedStoreRef;
    }

    public void setLinkedStoreRef(String linkedStoreRef) {
        this.linkedStoreRef = linkedStoreRef;
    }
}
