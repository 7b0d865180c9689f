/*
 * Keeps the price data for a product as six strings: an eco-tax amount, a sale price, a standard
 * price and its label, and the start and end of a promotion. Jackson fills it from JSON and, under
 * NON_NULL, leaves null fields out when writing it, and Realm can store it. Because every value is
 * text, no number or date is parsed or checked here, so callers must convert the values and handle
 * null or malformed ones themselves.
 */
package com.cysanex.module.basket;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import io.realm.RealmObject;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "ecoTaxPrice",
    "promotionDateEnd",
    "promotionDateStart",
    "salePrice",
    "stdLabelPrice",
    "stdPrice"
})
public class PojoPrice extends RealmObject {

    // Each key appears on the field and again on its getter and setter; keep all three the same
    // when renaming a key.
    @JsonProperty("ecoTaxPrice")
    private String ecoTaxPrice;
    @JsonProperty("promotionDateEnd")
    private String promotionDateEnd;
    @JsonProperty("promotionDateStart")
    private String promotionDateStart;
    @JsonProperty("salePrice")
    private String salePrice;
    @JsonProperty("stdLabelPrice")
    private String stdLabelPrice;
    @JsonProperty("stdPrice")
    private String stdPrice;

    /**
     * 
     * @return
     *     The ecoTaxPrice
     */
    @JsonProperty("ecoTaxPrice")
    public String getEcoTaxPrice() {
        return ecoTaxPrice;
    }

    /**
     * 
     * @param ecoTaxPrice
     *     The ecoTaxPrice
     */
    @JsonProperty("ecoTaxPrice")
    public void setEcoTaxPrice(String ecoTaxPrice) {
        this.ecoTaxPrice = ecoTaxPrice;
    }

    /**
     * 
     * @return
     *     The promotionDateEnd
     */
    @JsonProperty("promotionDateEnd")
    public String getPromotionDateEnd() {
        return promotionDateEnd;
    }

    /**
     * 
     * @param promotionDateEnd
     *     The promotionDateEnd
     */
    @JsonProperty("promotionDateEnd")
    public void setPromotionDateEnd(String promotionDateEnd) {
        // Stored as given with no check against the start date, so an end earlier than the start
        // is kept as is.
        this.promotionDateEnd = promotionDateEnd;
    }

    /**
     * 
     * @return
     *     The promotionDateStart
     */
    @JsonProperty("promotionDateStart")
    public String getPromotionDateStart() {
        return promotionDateStart;
    }

    /**
     * 
     * @param promotionDateStart
     *     The promotionDateStart
     */
    @JsonProperty("promotionDateStart")
    public void setPromotionDateStart(String promotionDateStart) {
        this.promotionDateStart = promotionDateStart;
    }

    /**
     * 
     * @return
     *     The salePrice
     */
    @JsonProperty("salePrice")
    public String getSalePrice() {
        return salePrice;
    }

    /**
     * 
     * @param salePrice
     *     The salePrice
     */
    @JsonProperty("salePrice")
    public void setSalePrice(String salePrice) {
        // On an object managed by Realm, the proxy Realm generates overrides these accessors to
        // read and write the database, and a setter there must run inside a write transaction.
        this.salePrice = salePrice;
    }

    /**
     * 
     * @return
     *     The stdLabelPrice
     */
    @JsonProperty("stdLabelPrice")
    public String getStdLabelPrice() {
        return stdLabelPrice;
    }

    /**
     * 
     * @param stdLabelPrice
     *     The stdLabelPrice
     */
    @JsonProperty("stdLabelPrice")
    public void setStdLabelPrice(String stdLabelPrice) {
        this.stdLabelPrice = stdLabelPrice;
    }

    /**
     * 
     * @return
     *     The stdPrice
     */
    @JsonProperty("stdPrice")
    public String getStdPrice() {
        return stdPrice;
    }

    /**
     * 
     * @param stdPrice
     *     The stdPrice
     */
    @JsonProperty("stdPrice")
    public void setStdPrice(String stdPrice) {
        this.stdPrice = stdPrice;
    }

}
