/*
 * Jackson maps one image entry of a product's details onto this Serializable bean, with its type
 * and URI kept as public fields and also reached through getters and setters.
 */
package carrefour.com.pikit_android_module.model.pojo;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * One picture of a product of the Pikit list ("images" of the item details).
 */
public class PikitProductDetailsImages implements Serializable {

    @JsonProperty("type")
    public String type;

    @JsonProperty("uri")
    public String uri;

    public String getType() {
        return type;
    }

    public String getUri() {
        return uri;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
