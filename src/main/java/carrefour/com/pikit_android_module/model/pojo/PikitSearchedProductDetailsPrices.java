/*
 * Holds the price block of a searched product: "std" as price, "stdLabel" as pricePerUnit and
 * "sale" as salePrice, all as strings.
 */
package carrefour.com.pikit_android_module.model.pojo;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * This class contains the details for pikit product prices.
 */
public class PikitSearchedProductDetailsPrices implements Serializable {

    @JsonProperty("std")
    public String price;

    @JsonProperty("stdLabel")
    public String pricePerUnit;

    public String getPrice() {
        return price;
    }

    public String getPricePerUnit() {
        return pricePerUnit;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPricePerUnit(String pricePerUnit) {
        this.pricePerUnit = pricePerUnit;
    }

    /**
     * Stays null when the JSON has no "sale" key, so callers must check it before showing a sale
     * price.
     */
    @JsonProperty("sale")
    public String salePrice;

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }
}
