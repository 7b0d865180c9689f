package carrefour.connection_module.model.pojo;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * <b>Root is the data entity that represents a send code response document DTO.<br/>
 * it holds a ResponsePojo or an ErrorPojo.</b>
 */
public class Root {

    //region attributs
    @JsonProperty("XmlSetResult")
    private ResponsePojo responsePojo;

    /**
     * Set instead of XmlSetResult when the call failed. Either may be null.
     */
    @JsonProperty("error")
    private ErrorPojo errorPojo;

    //endregion

    //region getter
    public ErrorPojo getErrorPojo() {
        return errorPojo;
    }

    /**
     * Maps to "XmlSetResult".
     */
    public ResponsePojo getResponsePojo() {
        return responsePojo;
    }

    //endregion

    //region setter
    public void setErrorPojo(ErrorPojo errorPojo) {
        this.errorPojo = errorPojo;
    }
    public void setResponsePojo(ResponsePojo responsePojo) {
        this.responsePojo = responsePojo;
    }

    //endregion
}
