/*
 * Describes one product from a search result, as read by Jackson from each element of the
 * "products" array in PikitProductDetailsListData. Every value, including the maximum quantity and
 * the is-prefixed flags, is kept as the string received. Prices sit in a nested
 * PikitSearchedProductDetailsPrices object. The class only stores and returns these values.
 */
package carrefour.com.pikit_android_module.model.pojo;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class PikitSearchedProductDetails implements Serializable {

    /**
     * The JSON key "ref" maps to the field named reference.
     */
    @JsonProperty("ref")
    public String reference;
    @JsonProperty("shortDesc")
    public String shortDesc;
    @JsonProperty("ean")
    public String ean;
    @JsonProperty("brand")
    public String brand;
    @JsonProperty("categoryName")
    public String categoryName;
    @JsonProperty("packaging")
    public String packaging;
    /**
     * Kept as text, so a caller comparing it with a quantity has to parse it and handle null or
     * non-numeric values.
     */
    @JsonProperty("maxSellingQty")
    public String maxSellingQty;
    /**
     * The JSON key is "listPictureURL", while the field and its getter and setter use the name
     * istPictureURL. Code must use those accessor names.
     */
    @JsonProperty("listPictureURL")
    public String istPictureURL;
    /**
     * Nested "prices" object, which is null when the search result has no prices.
     */
    @JsonProperty("prices")
    public PikitSearchedProductDetailsPrices price;
    /**
     * This flag, isNew and isPromo are strings, not booleans, so tests on them must compare their
     * text.
     */
    @JsonProperty("isCarrefourBrand")
    public String isCarrefourBrand;
    @JsonProperty("isNew")
    public String isNew;
    @JsonProperty("isPromo")
    public String isPromo;
    @JsonProperty("unitOfMeasure")
    public String unitOfMeasure;

    public String getReference() {
        return reference;
    }

    public String getShortDesc() {
        return shortDesc;
    }

    public String getEan() {
        return ean;
    }

    public String getBrand() {
        return brand;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getMaxSellingQty() {
        return maxSellingQty;
    }

    public String getPackaging() {
        return packaging;
    }

    public String getIstPictureURL() {
        return istPictureURL;
    }

    public PikitSearchedProductDetailsPrices getPrice() {
        return price;
    }

    public String getIsCarrefourBrand() {
        return isCarrefourBrand;
    }

    public String getIsNew() {
        return isNew;
    }

    public String getIsPromo() {
        return isPromo;
    }

    public String getUnitOfMeasure() {
        return unitOfMeasure;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setShortDesc(String shortDesc) {
        this.shortDesc = shortDesc;
    }

    public void setEan(String ean) {
        this.ean = ean;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setPackaging(String packaging) {
        this.packaging = packaging;
    }

    public void setMaxSellingQty(String maxSellingQty) {
        this.maxSellingQty = maxSellingQty;
    }

    public void setIstPictureURL(String istPictureURL) {
        this.istPictureURL = istPictureURL;
    }

    public void setPrice(PikitSearchedProductDetailsPrices price) {
        this.price = price;
    }

    public void setIsCarrefourBrand(String isCarrefourBrand) {
        this.isCarrefourBrand = isCarrefourBrand;
    }

    public void setIsNew(String isNew) {
        this.isNew = isNew;
    }

    public void setIsPromo(String isPromo) {
        this.isPromo = isPromo;
    }

    public void setUnitOfMeasure(String unitOfMeasure) {
        this.unitOfMeasure = unitOfMeasure;
    }


    public String getIsPVFR() {
        return isPVFR;
    }

    public void setIsPVFR(String isPVFR) {
        this.isPVFR = isPVFR;
    }

    /**
     * isPVFR and deltaPvfr follow the same rule: they are raw strings read from keys of the same
     * names.
     */
    @JsonProperty("isPVFR")
    public String isPVFR;

    public String getDeltaPvfr() {
        return deltaPvfr;
    }

    public void setDeltaPvfr(String deltaPvfr) {
        this.deltaPvfr = deltaPvfr;
    }
    @JsonProperty("deltaPvfr")
    public String deltaPvfr;


}
