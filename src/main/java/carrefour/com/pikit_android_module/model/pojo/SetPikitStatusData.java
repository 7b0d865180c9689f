/*
 * Holds a status result used as the "httpInfo" block of PikitSMRData: "status_code" as a string
 * and "description" as an untyped Object.
 */
package carrefour.com.pikit_android_module.model.pojo;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * This class is used for set pikit status response.
 */
public class SetPikitStatusData {
    public String getStatusCode() {
        return mStatusCode;
    }

    public Object getDescription() {
        return mDescription;
    }

    public void setStatusCode(String mStatusCode) {
        this.mStatusCode = mStatusCode;
    }

    public void setDescription(Object mDescription) {
        this.mDescription = mDescription;
    }

    @JsonProperty("status_code")
    private String mStatusCode;

    /**
     * Typed as Object so that Jackson can accept any JSON shape for the description.
     */
    @JsonProperty("description")
    private Object mDescription;
}
