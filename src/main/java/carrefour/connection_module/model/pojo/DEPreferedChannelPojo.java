package carrefour.connection_module.model.pojo;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * <b>DEPreferedChannelPojo is the data entity that represents a prefered channel response DTO.<br/>
 * it holds the response document.</b>
 */
public class DEPreferedChannelPojo {

    //region attributs
    @JsonProperty("document")
    private DocumentPojo documentPojo;
    //endregion

    //region getter
    public DocumentPojo getDocumentPojo() {
        // Null when the response had no "document" key.
        return documentPojo;
    }
    //endregion

    //region setter
    public void setDocumentPojo(DocumentPojo documentPojo) {
        this.documentPojo = documentPojo;
    }
    //endregion
}
