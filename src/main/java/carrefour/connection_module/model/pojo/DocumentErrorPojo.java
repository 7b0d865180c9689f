package carrefour.connection_module.model.pojo;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * <b>DocumentErrorPojo is the data entity that represents an error document DTO.<br/>
 * it holds the error.</b>
 */
public class DocumentErrorPojo {

    //region attributs
    @JsonProperty("error")
    private ErrorPojo errorPojo;
    //endregion

    //region getter

    public ErrorPojo getErrorPojo() {
        // Null when the document carries no "error" key.
        return errorPojo;
    }
    //endregion

    //region setter
    public void setErrorPojo(ErrorPojo errorPojo) {
        this.errorPojo = errorPojo;
    }
    //endregion
}
