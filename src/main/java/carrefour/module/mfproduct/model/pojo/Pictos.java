/*
 * Describes one pictogram by a type and a uri, both strings mapped by Jackson to the keys "type"
 * and "uri" and persisted by Realm. Its shape matches Image, but as a separate RealmObject
 * subclass it is stored apart from it.
 */
package carrefour.module.mfproduct.model.pojo;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import io.realm.RealmObject;

import java.io.Serializable;

/**
 * Null fields are omitted when serialising, and the fields that are written follow the order type,
 * uri.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "type",
        "uri"
})
public class Pictos extends RealmObject implements Serializable {

    @JsonProperty("type")
    private String type;
    @JsonProperty("uri")
    private String uri;

    /**
     * @return The type
     */
    @JsonProperty("type")
    public String getType() {
        return type;
    }

    /**
     * @param type The type
     */
    @JsonProperty("type")
    public void setType(String type) {
        this.type = type;
    }

    /**
     * @return The uri
     */
    @JsonProperty("uri")
    public String getUri() {
        return uri;
    }

    /**
     * @param uri The uri
     */
    @JsonProperty("uri")
    public void setUri(String uri) {
        this.uri = uri;
    }
}
