package carrefour.connection_module.model.pojo;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * <b>DESendCodePojo is the data entity that represents a send code transaction DTO.<br/>
 *  .</b>
 */
public class DESendCodePojo {

    //region attributs
    @JsonProperty("document")
    private Root documentPojo;
    //endregion

    //region getter

    public Root getDocumentPojo() {
        // Root holds either the result or an error; check both.
        return documentPojo;
    }
    //endregion

    //region setter
    public void setDocumentPojo(Root documentPojo) {
        this.documentPojo = documentPojo;
    }
    //endregion
}
