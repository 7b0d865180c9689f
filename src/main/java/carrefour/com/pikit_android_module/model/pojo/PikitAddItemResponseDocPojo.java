/*
 * Middle layer of the add-item response: Jackson maps the JSON "httpInfo" object onto a
 * PikitAddItemContentPojo, which callers reach through getResponse.
 */
package carrefour.com.pikit_android_module.model.pojo;

import com.fasterxml.jackson.annotation.JsonProperty;

public class PikitAddItemResponseDocPojo {
    @JsonProperty("httpInfo")
    public PikitAddItemContentPojo mResponse;

    public PikitAddItemContentPojo getResponse() {
        return mResponse;
    }

    public void setResponse(PikitAddItemContentPojo response) {
        this.mResponse = response;

    }
}
