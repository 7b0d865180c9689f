/*
 * Jackson target for a delete-products response. The status code is a String, while the
 * description is kept as Object so Jackson can bind any JSON type, such as a string, map or list.
 * The empty constructor and setters let Jackson or callers fill it.
 */
package carrefour.com.pikit_android_module.model.pojo;

import com.fasterxml.jackson.annotation.JsonProperty;

public class PikitDeleteProductsData {

    @JsonProperty("status_code")
    private String mStatusCode;
    @JsonProperty("description")
    private Object mDescription;

    public PikitDeleteProductsData() {
    }

    public String getStatusCode() {
        return mStatusCode;
    }

    public Object getDescription() {
        return mDescription;
    }

    public void setStatusCode(String statusCode) {
        this.mStatusCode = statusCode;
    }

    public void setDescription(Object description) {
        this.mDescription = description;
    }
}
