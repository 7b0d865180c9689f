/*
 * Holds a titled text block as two strings that Jackson reads from and writes to the JSON keys
 * "title" and "content". Because the class extends RealmObject, Realm can also store it, and it
 * implements Serializable.
 */
package carrefour.module.mfproduct.model.pojo;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import io.realm.RealmObject;

import java.io.Serializable;

/**
 * Null fields are left out when writing JSON, so an unset title or content produces no key rather
 * than a null value.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "title",
        "content"
})
public class FreeBlock extends RealmObject implements Serializable {

    @JsonProperty("title")
    private String title;
    @JsonProperty("content")
    private String content;

    /**
     *
     * @return
     * The title
     */
    @JsonProperty("title")
    public String getTitle() {
        return title;
    }

    /**
     *
     * @param title
     * The title
     */
    @JsonProperty("title")
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     *
     * @return
     * The content
     */
    @JsonProperty("content")
    public String getContent() {
        return content;
    }

    /**
     *
     * @param content
     * The content
     */
    @JsonProperty("content")
    public void setContent(String content) {
        this.content = content;
    }

}
