/*
 * Top-level wrapper: the JSON "document" object becomes a PikitSMRData.
 */
package carrefour.com.pikit_android_module.model.pojo;

import com.fasterxml.jackson.annotation.JsonProperty;

public class PikitSMRRoot {
    @JsonProperty("document")
    public PikitSMRData pikitActiveData;

}
