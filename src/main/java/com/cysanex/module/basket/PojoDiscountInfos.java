/*
 * Maps one discount description from JSON and stores it in Realm, with its crescendo entries kept
 * as a list of PojoCrescendo objects. Begin and end dates, amounts and the forced price are all
 * plain strings, so no date or number parsing happens here. Jackson fills the scalar fields
 * through the annotated setters and the list through setCrescendo.
 */
package com.cysanex.module.basket;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import io.realm.RealmList;
import io.realm.RealmObject;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "bundle",
    "dateBegin",
    "dateEnd",
    "discountAmount",
    "forcedPrice",
    "label",
    "type",
    "crescendo"
})
public class PojoDiscountInfos extends RealmObject {

    @JsonProperty("bundle")
    private String bundle;
    @JsonProperty("dateBegin")
    private String dateBegin;
    @JsonProperty("dateEnd")
    private String dateEnd;
    @JsonProperty("discountAmount")
    private String discountAmount;
    @JsonProperty("forcedPrice")
    private String forcedPrice;
    @JsonProperty("label")
    private String label;
    @JsonProperty("type")
    private String type;
    // Starts as an empty unmanaged list, so a newly built object returns an empty list rather than
    // null; with NON_NULL inclusion an empty list is still written as an empty array, and passing
    // null to the setter undoes this default.
    @JsonProperty("crescendo")
    private RealmList<PojoCrescendo> crescendo = new RealmList<>();



    @JsonProperty("bundle")
    public String getBundle() {
        return bundle;
    }

    @JsonProperty("bundle")
    public void setBundle(String bundle) {

        this.bundle = bundle;
    }

    @JsonProperty("dateBegin")
    public String getDateBegin() {
        return dateBegin;
    }

    @JsonProperty("dateBegin")
    public void setDateBegin(String dateBegin) {
        this.dateBegin = dateBegin;
    }

    @JsonProperty("dateEnd")
    public String getDateEnd() {
        return dateEnd;
    }

    @JsonProperty("dateEnd")
    public void setDateEnd(String dateEnd) {
        this.dateEnd = dateEnd;
    }

    @JsonProperty("discountAmount")
    public String getDiscountAmount() {
        return discountAmount;
    }

    @JsonProperty("discountAmount")
    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }

    @JsonProperty("forcedPrice")
    public String getForcedPrice() {
        return forcedPrice;
    }

    @JsonProperty("forcedPrice")
    public void setForcedPrice(String forcedPrice) {
        this.forcedPrice = forcedPrice;
    }

    @JsonProperty("label")
    public String getLabel() {
        return label;
    }

    @JsonProperty("label")
    public void setLabel(String label) {
        this.label = label;
    }

    @JsonProperty("type")
    public String getType() {
        return type;
    }

    @JsonProperty("type")
    public void setType(String type) {
        this.type = type;
    }

    // Returns the held list itself, so changes made through it change this object's entries.
    public RealmList<PojoCrescendo> getCrescendo() {
        return crescendo;
    }

    public void setCrescendo(RealmList<PojoCrescendo> crescendo) {
        this.crescendo = crescendo;
    }

}
