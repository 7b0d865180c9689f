/*
 * Jackson target of the catalog answer; unknown JSON properties are ignored. getRootNavigationItem
 * is how the tree is handed out, and it stamps the root node before returning it.
 */
package com.cysanex.module.mfcatalog;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Answer of the catalog service: the host relative image uris are read against, and the
 * navigation tree under its root node.
 * JSON: {"hostName": "...", "navigation": {"ref": "2", "childs": [CatalogItem...]}}
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class CatalogPojo {

    @JsonProperty("hostName")
    private String hostName;

    @JsonProperty("navigation")
    private CatalogItem navigation;

    public CatalogPojo() {
    }

    public String getHostName() {
        return hostName;
    }

    /**
     * The root node, marked as the tree's root (level "0", parent ROOT_PARENT_REF) and stored under
     * the request's cache key.
     */
    public CatalogItem getRootNavigationItem(String requestHash) {
        // A missing navigation object yields an empty root node rather than null. Each call
        // rewrites the same three values, so repeated calls give the same result.
        if (navigation == null) {
            navigation = new CatalogItem();
        }
        navigation.setLevel("0");
        navigation.setParentRef(CatalogItem.ROOT_PARENT_REF);
        navigation.setRequestParams(requestHash);
        return navigation;
    }
}
