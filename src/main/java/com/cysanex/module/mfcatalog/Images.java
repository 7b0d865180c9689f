/*
 * Realm-stored image description (description, MIME type, type, URI), filled by Jackson from JSON
 * keys of the same names.
 */
package com.cysanex.module.mfcatalog;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.realm.RealmObject;

public class Images extends RealmObject {

    @JsonProperty("desc")
    private String desc;
    @JsonProperty("mimeType")
    private String mimeType;
    @JsonProperty("type")
    private String type;
    @JsonProperty("uri")
    private String uri;


    /**
     * Realm and Jackson both create instances through this public no-argument constructor before
     * filling the fields.
     */
    public Images() {
    }

    @JsonProperty("desc")
    public String getDesc() {
        return desc;
    }

    @JsonProperty("desc")
    public void setDesc(String desc) {
        this.desc = desc;
    }

    @JsonProperty("mimeType")
    public String getMimeType() {
        return mimeType;
    }

    @JsonProperty("mimeType")
    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    @JsonProperty("type")
    public String getType() {
        return type;
    }

    @JsonProperty("type")
    public void setType(String type) {
        this.type = type;
    }

    @JsonProperty("uri")
    public String getUri() {
        return uri;
    }

    /**
     * MFCatalogDao calls this before saving to prepend the catalog host to a URI that lacks
     * "http".
     */
    @JsonProperty("uri")
    public void setUri(String uri) {
        this.uri = uri;
    }

}
