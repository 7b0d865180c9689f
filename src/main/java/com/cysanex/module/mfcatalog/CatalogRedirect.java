/*
 * Realm-stored redirect target, holding a URI and its parameters as one string, both filled by
 * Jackson from the JSON keys "uri" and "params".
 */
package com.cysanex.module.mfcatalog;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.realm.RealmObject;

public class CatalogRedirect extends RealmObject {

    @JsonProperty("uri")
    private String uri;

    @JsonProperty("params")
    private String params;

    public String getUri() {
        return uri;
    }

    public String getParams() {
        return params;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public void setParams(String params) {
        this.params = params;
    }
}
