package carrefour.connection_module.model.pojo;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * <b>DocumentPojo is the data entity that represents a response document DTO.<br/>
 * it holds the validation media response.</b>
 */
public class DocumentPojo
{

    //region attributs
    @JsonProperty("validationMediaTypeResponse")
    private DEValidationMediaPojo validationMediaPojo;

    //endregion

    //region getter
    public DEValidationMediaPojo getValidationMediaPojo()
    {
        // Maps to "validationMediaTypeResponse". Null means that key was absent.
        return validationMediaPojo;
    }
    //endregion

    //region setter
    public void setValidationMediaPojo(DEValidationMediaPojo validationMediaPojo)
    {
        this.validationMediaPojo = validationMediaPojo;
    }
    //endregion
}
