/*
 * Jackson-bound holder for the status code and description of an add-item response; the private
 * fields are filled through their annotations and are only read from outside.
 */
package carrefour.com.pikit_android_module.model.pojo;

import com.fasterxml.jackson.annotation.JsonProperty;

public class PikitAddItemContentPojo {

    @JsonProperty("status_code")
    private String mCode;
    @JsonProperty("description")
    private String mMessage;

    public String getCode() {
        return mCode;
    }

    public String getMessage() {
        return mMessage;
    }
}
