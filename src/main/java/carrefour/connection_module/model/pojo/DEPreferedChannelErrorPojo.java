/*
 * Binds an error response whose JSON key "document" holds a DocumentErrorPojo, which in turn wraps
 * an ErrorPojo under the key "error".
 */
package carrefour.connection_module.model.pojo;

import com.fasterxml.jackson.annotation.JsonProperty;

public class DEPreferedChannelErrorPojo {

    //region attributs
    @JsonProperty("document")
    private DocumentErrorPojo documentErrorPojo;
    //endregion

    //region getter

    public DocumentErrorPojo getDocumentPojo() {
        return documentErrorPojo;
    }
    //endregion

    //region setter
    public void setDocumentPojo(DocumentErrorPojo documentErrorPojo) {
        this.documentErrorPojo = documentErrorPojo;
    }
    //endregion
}
