/*
 * Describes one image by a type string and a uri string, mapped to JSON by Jackson and storable in
 * Realm as a RealmObject. Both values are kept exactly as received, with no check on the uri's
 * form.
 */
package carrefour.module.mfproduct.model.pojo;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import io.realm.RealmObject;

import java.io.Serializable;

/**
 * Null fields are skipped on output, and the fields that are written come out in the order type,
 * then uri.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "type",
    "uri"
})
public class Image extends RealmObject implements Serializable {

    @JsonProperty("type")
    private String type;
    @JsonProperty("uri")
    private String uri;

    /**
     *
     * @return
     * The type
     */
    @JsonProperty("type")
    public String getType() {
        return type;
    }

    /**
     *
     * @param type
     * The type
     */
    @JsonProperty("type")
    public void setType(String type) {
        this.type = type;
    }

    /**
     *
     * @return
     * The uri
     */
    @JsonProperty("uri")
    public String getUri() {
        return uri;
    }

    /**
     *
     * @param uri
     * The uri
     */
    @JsonProperty("uri")
    public void setUri(String uri) {
        this.uri = uri;
    }

}
