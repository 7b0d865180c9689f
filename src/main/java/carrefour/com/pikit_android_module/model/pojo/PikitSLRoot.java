/*
 * Top-level wrapper: Jackson reads the JSON "document" object into a PikitSLData.
 */
package carrefour.com.pikit_android_module.model.pojo;

import com.fasterxml.jackson.annotation.JsonProperty;

public class PikitSLRoot {
    @JsonProperty("document")
    public PikitSLData pikitShoppingListData;


}
