/*
 * Describes one product image by its MIME type, a type label and a URI, all as strings that
 * Jackson maps from the keys mimeType, type and uri. Realm can persist it, and NON_NULL keeps null
 * fields out of written JSON. Nothing here checks that the URI is well formed or that the MIME
 * type matches it.
 */
package com.cysanex.module.basket;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.realm.RealmObject;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class PojoProductImage extends RealmObject {

    @JsonProperty("mimeType")
    private String mimeType;
    @JsonProperty("type")
    private String type;
    @JsonProperty("uri")
    private String uri;

    /**
     *
     * @return
     *     The mimeType
     */
    public String getMimeType() {
        return mimeType;
    }

    /**
     *
     * @return
     *     The type
     */
    public String getType() {
        return type;
    }

    /**
     *
     * @return
     *     The uri
     */
    public String getUri() {
        return uri;
    }

    /**
     *
     * @param mimeType
     *     The mimeType
     */
    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    /**
     *
     * @param type
     *     The type
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     *
     * @param uri
     *     The uri
     */
    public void setUri(String uri) {
        this.uri = uri;
    }

}
