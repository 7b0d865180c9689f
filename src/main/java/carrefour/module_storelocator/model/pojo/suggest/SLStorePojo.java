/*
 * Wraps one nested object under the JSON key "document", read and written through Jackson with the
 * field and accessors sharing that name; when the document is null the key is left out of
 * serialized output.
 */
package carrefour.module_storelocator.model.pojo.suggest;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "document"
})
public class SLStorePojo {
    @JsonProperty("document")
    private SLDocumentStorePojo document;

    @JsonProperty("document")
    public SLDocumentStorePojo getDocument() {
        return document;
    }

    @JsonProperty("document")
    public void setDocument(SLDocumentStorePojo document) {
        this.document = document;
    }
}
