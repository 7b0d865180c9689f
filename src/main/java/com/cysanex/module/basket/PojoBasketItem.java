/*
 * Models one basket line for both JSON mapping with Jackson and local storage in Realm, since the
 * class extends RealmObject. Jackson fills it through the annotated setters and writes it back
 * through the annotated getters, while Realm persists the same fields as columns. Every value
 * except the nested product view is kept as a String, including amounts, quantities and yes/no
 * style fields, so any arithmetic or test on them needs parsing by the caller.
 */
package com.cysanex.module.basket;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import io.realm.RealmObject;

/**
 * Null fields are dropped on serialization, and the listed names fix the output order of the
 * mapped properties; any property not in the list, such as hostName, is written after them.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "isDisplayable",
    "isPurchasable",
    "itemTotalAmount",
    "itemType",
    "numberOfUnit",
    "productSimpleView",
    "qty",
    "substituteCrf",
    "substituteFirstPrice",
    "substituteNational",
    "unitAmount",
    "unitOfMeasure",
    "variableWeight",
    "weighting"
})
public class PojoBasketItem extends RealmObject {

    // Static final, so Realm stores neither constant as a column; being Strings, any check of
    // itemType against them must use equals rather than ==.
    public static final String SERVICE_TYPE = "SERVICE";
    public static final String PRODUCT_TYPE = "PRODUCT";

    // Has no JsonProperty of its own; Jackson still maps it as hostName through the public getter
    // and setter under its default detection, and Realm persists it like the other fields.
    private String hostName;
    // Field and accessors carry the same JSON name, so renaming the JSON key means changing all
    // three annotations together to keep them pointing at one property.
    @JsonProperty("isDisplayable")
    private String isDisplayable;
    @JsonProperty("isPurchasable")
    private String isPurchasable;
    @JsonProperty("itemTotalAmount")
    private String itemTotalAmount;
    @JsonProperty("itemType")
    private String itemType;
    @JsonProperty("numberOfUnit")
    private String numberOfUnit;
    // The only non-String field; Realm stores it as a link to a separate object, and it is null
    // until the JSON holds a productSimpleView or a setter supplies one.
    @JsonProperty("productSimpleView")
    private PojoProductSimpleView productSimpleView;
    // Kept as text exactly as received; nothing here checks that it is numeric or positive, so
    // readers must parse and validate it.
    @JsonProperty("qty")
    private String qty;
    @JsonProperty("substituteCrf")
    private String substituteCrf;
    @JsonProperty("substituteFirstPrice")
    private String substituteFirstPrice;
    @JsonProperty("substituteNational")
    private String substituteNational;
    @JsonProperty("unitAmount")
    private String unitAmount;
    @JsonProperty("unitOfMeasure")
    private String unitOfMeasure;
    @JsonProperty("variableWeight")
    private String variableWeight;
    @JsonProperty("weighting")
    private String weighting;

    public String getHostName() {
        return hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    @JsonProperty("isDisplayable")
    public String getIsDisplayable() {
        return isDisplayable;
    }

    @JsonProperty("isDisplayable")
    public void setIsDisplayable(String isDisplayable) {
        this.isDisplayable = isDisplayable;
    }

    @JsonProperty("isPurchasable")
    public String getIsPurchasable() {
        return isPurchasable;
    }

    @JsonProperty("isPurchasable")
    public void setIsPurchasable(String isPurchasable) {
        this.isPurchasable = isPurchasable;
    }

    @JsonProperty("itemTotalAmount")
    public String getItemTotalAmount() {
        return itemTotalAmount;
    }

    @JsonProperty("itemTotalAmount")
    public void setItemTotalAmount(String itemTotalAmount) {
        this.itemTotalAmount = itemTotalAmount;
    }

    @JsonProperty("itemType")
    public String getItemType() {
        return itemType;
    }

    @JsonProperty("itemType")
    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    @JsonProperty("numberOfUnit")
    public String getNumberOfUnit() {
        return numberOfUnit;
    }

    @JsonProperty("numberOfUnit")
    public void setNumberOfUnit(String numberOfUnit) {
        this.numberOfUnit = numberOfUnit;
    }

    @JsonProperty("productSimpleView")
    public PojoProductSimpleView getProductSimpleView() {
        return productSimpleView;
    }

    @JsonProperty("productSimpleView")
    public void setProductSimpleView(PojoProductSimpleView productSimpleView) {
        this.productSimpleView = productSimpleView;
    }

    @JsonProperty("qty")
    public String getQty() {
        return qty;
    }

    @JsonProperty("qty")
    public void setQty(String qty) {
        this.qty = qty;
    }

    @JsonProperty("substituteCrf")
    public String getSubstituteCrf() {
        return substituteCrf;
    }

    @JsonProperty("substituteCrf")
    public void setSubstituteCrf(String substituteCrf) {
        this.substituteCrf = substituteCrf;
    }

    @JsonProperty("substituteFirstPrice")
    public String getSubstituteFirstPrice() {
        return substituteFirstPrice;
    }

    @JsonProperty("substituteFirstPrice")
    public void setSubstituteFirstPrice(String substituteFirstPrice) {
        this.substituteFirstPrice = substituteFirstPrice;
    }

    @JsonProperty("substituteNational")
    public String getSubstituteNational() {
        return substituteNational;
    }

    @JsonProperty("substituteNational")
    public void setSubstituteNational(String substituteNational) {
        this.substituteNational = substituteNational;
    }

    @JsonProperty("unitAmount")
    public String getUnitAmount() {
        return unitAmount;
    }

    @JsonProperty("unitAmount")
    public void setUnitAmount(String unitAmount) {
        this.unitAmount = unitAmount;
    }

    @JsonProperty("unitOfMeasure")
    public String getUnitOfMeasure() {
        return unitOfMeasure;
    }

    @JsonProperty("unitOfMeasure")
    public void setUnitOfMeasure(String unitOfMeasure) {
        this.unitOfMeasure = unitOfMeasure;
    }

    @JsonProperty("variableWeight")
    public String getVariableWeight() {
        return variableWeight;
    }

    @JsonProperty("variableWeight")
    public void setVariableWeight(String variableWeight) {
        this.variableWeight = variableWeight;
    }

    @JsonProperty("weighting")
    public String getWeighting() {
        return weighting;
    }

    @JsonProperty("weighting")
    public void setWeighting(String weighting) {
        this.weighting = weighting;
    }
}
