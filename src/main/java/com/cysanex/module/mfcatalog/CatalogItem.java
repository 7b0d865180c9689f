/*
 * Catalog node stored in Realm and read from JSON by Jackson. The @JsonProperty names cover ref,
 * childs, images, type, order and the descriptions, while masterTitle, masterOrder, hasProducts,
 * parentRef, level, requestParams and background_url carry no JSON name. Children nest as a
 * RealmList of this same class, so one item holds a whole subtree. CatalogRealmMigration adds
 * redirect, masterTitle and masterOrder to this class's schema.
 */
package com.cysanex.module.mfcatalog;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.realm.RealmList;
import io.realm.RealmObject;

public class CatalogItem extends RealmObject {

    /**
     * Like the other string fields, this starts as an empty string rather than null.
     */
    @JsonProperty("ref")
    private String ref = "";

    private String masterTitle = "";

    /**
     * Defaults to 0 and is not set by either constructor; only setMasterOrder changes it.
     */
    private int masterOrder;

    /**
     * Static, so it is not a persisted column and is shared by every item.
     */
    public static String ROOT_PARENT_REF = "-123456789";

    private boolean hasProducts;

    private String requestParams = "";

    /**
     * The JSON array childs fills this list, and each entry is another CatalogItem. It starts
     * empty rather than null.
     */
    @JsonProperty("childs")
    private RealmList<CatalogItem> catalogItems = new RealmList<>();

    private String parentRef = "";

    private String level = "";

    @JsonProperty("images")
    private Images images;

    @JsonProperty("longDescription")
    private String longDescription = "";

    @JsonProperty("keyWords")
    private String keyWords = "";

    @JsonProperty("type")
    private String type = "";

    @JsonProperty("order")
    private int order;

    @JsonProperty("shortDescription")
    private String shortDescription = "";

    private String background_url = "";

    /**
     * Null until setRedirect is called, because neither constructor assigns it.
     */
    @JsonProperty("redirect")
    private CatalogRedirect redirect;



    public CatalogItem() {
    }

    /**
     * Sets every listed value and forces masterTitle to "Master Root". hasProducts, masterOrder,
     * background_url and redirect keep their defaults of false, 0, empty and null.
     */
    public CatalogItem(String longDescription,
                       String ref,
                       String keyWords,
                       RealmList<CatalogItem> catalogItems,
                       String type,
                       int order,
                       String shortDescription,
                       Images images,
                       String level,
                       String parentRef,
                       String requestParams) {

        this.masterTitle = "Master Root";
        this.longDescription = longDescription;
        this.ref = ref;
        this.keyWords = keyWords;
        // Stores the given list as is, so passing null leaves the item without a child list.
        this.catalogItems = catalogItems;
        this.type = type;
        this.order = order;
        this.shortDescription = shortDescription;
        this.images = images;
        this.level = level;
        this.parentRef = parentRef;
        this.requestParams = requestParams;
    }

    public CatalogRedirect getRedirect() {
        return redirect;
    }

    public String getRequestParams() {
        return requestParams;
    }

    public void setRequestParams(String requestParams) {
        this.requestParams = requestParams;
    }

    public String getParentRef() {
        return parentRef;
    }

    public void setRedirect(CatalogRedirect redirect) {
        this.redirect = redirect;
    }

    public void setParentRef(String parentRef) {
        this.parentRef = parentRef;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    /**
     * Named getHasProducts rather than isHasProducts; returns false unless setHasProducts(true)
     * has run.
     */
    public boolean getHasProducts() {
        return hasProducts;
    }

    public void setHasProducts(boolean hasProducts) {
        this.hasProducts = hasProducts;
    }

    @JsonProperty("images")
    public Images getImages() {
        return images;
    }

    @JsonProperty("images")
    public void setImages(Images images) {
        this.images = images;
    }

    @JsonProperty("longDescription")
    public String getLongDescription() {
        return longDescription;
    }

    @JsonProperty("longDescription")
    public void setLongDescription(String longDescription) {
        this.longDescription = longDescription;
    }

    @JsonProperty("ref")
    public String getRef() {
        return ref;
    }

    @JsonProperty("ref")
    public void setRef(String ref) {
        this.ref = ref;
    }

    @JsonProperty("keyWords")
    public String getKeyWords() {
        return keyWords;
    }

    @JsonProperty("keyWords")
    public void setKeyWords(String keyWords) {
        this.keyWords = keyWords;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this item's children.
     */
    @JsonProperty("childs")
    public RealmList<CatalogItem> getCatalogItems() {
        return catalogItems;
    }

    @JsonProperty("childs")
    public void setCatalogItems(RealmList<CatalogItem> catalogItem) {
        this.catalogItems = catalogItem;
    }

    @JsonProperty("type")
    public String getType() {
        return type;
    }

    @JsonProperty("type")
    public void setType(String type) {
        this.type = type;
    }

    @JsonProperty("order")
    public int getOrder() {
        return order;
    }

    @JsonProperty("order")
    public void setOrder(int order) {
        this.order = order;
    }

    @JsonProperty("shortDescription")
    public String getShortDescription() {
        return shortDescription;
    }

    @JsonProperty("shortDescription")
    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public String getBackground_url() {
        return background_url;
    }

    public void setBackground_url(String background_url) {
        this.background_url = background_url;
    }

    /**
     * Starts as "Master Root" for items built by the long constructor and as empty otherwise.
     */
    public String getMasterTitle() {
        return masterTitle;
    }

    public void setMasterTitle(String masterTitle) {
        this.masterTitle = masterTitle;
    }

    public int getMasterOrder() {
        return masterOrder;
    }

    public void setMasterOrder(int masterOrder) {
        this.masterOrder = masterOrder;
    }

}
