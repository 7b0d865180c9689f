/*
 * Holds the response to a substitute update: "status_code" as a string and "description" as an
 * untyped Object.
 */
package carrefour.com.pikit_android_module.model.pojo;

import com.fasterxml.jackson.annotation.JsonProperty;

public class PikitSetSubstituteProductData {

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
     * Typed as Object because Jackson can place any JSON shape here, such as a string, a
     * LinkedHashMap or an ArrayList.
     */
    @JsonProperty("description")
    private Object mDescription;



}
