package carrefour.connection_module.model.pojo;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * <b>DEValidationMediaPojo is the data entity that represents a validation media DTO.<br/>
 * it holds the validation media type.</b>
 */
public class DEValidationMediaPojo {

    //region attributs
    @JsonProperty("validationMediaTypeOutput")
    private DEValidationMediaTypePojo validationMediaType;
    //endregion

    //region getter
    public DEValidationMediaTypePojo getValidationMediaType() {
        // Maps to the JSON key "validationMediaTypeOutput". It is null when that key is absent.
        return validationMediaType;
    }
    //endregion

    //region setter
    public void setValidationMediaType(DEValidationMediaTypePojo validationMediaType) {
        this.validationMediaType = validationMediaType;
    }
    //endregion
}
