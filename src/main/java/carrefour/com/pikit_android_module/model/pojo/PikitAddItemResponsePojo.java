/*
 * Top of the add-item response: the JSON "document" object, reached through
 * getPikitAddItemResponseDocPojo, leads on to httpInfo and its status.
 */
package carrefour.com.pikit_android_module.model.pojo;

import com.fasterxml.jackson.annotation.JsonProperty;

public class PikitAddItemResponsePojo {

    @JsonProperty("document")
    PikitAddItemResponseDocPojo mDocument;

    public PikitAddItemResponseDocPojo getPikitAddItemResponseDocPojo() {
        return mDocument;
    }
}
