/*
 * Wraps a single SLGpsDocumentStorePojo under the JSON key "document" so that Jackson can read and
 * write the nested object. Under NON_NULL, a missing document stays null and is left out on
 * output.
 */
package carrefour.module_storelocator.model.pojo.search;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "document"
})
public class SLGpsStorePojo {

    @JsonProperty("document")
    private SLGpsDocumentStorePojo document;

    @JsonProperty("document")
    public SLGpsDocumentStorePojo getDocument() {
        return document;
    }

    @JsonProperty("document")
    public void setDocument(SLGpsDocumentStorePojo document) {
        this.document = document;
    }

}
