/*
 * Jackson-bound product detail record that implements Serializable for Java serialization. Most
 * values stay raw Strings, including selling quantities and flags such as isNew and isPromo. Price
 * and images are nested objects, and getPictureURL derives a single URL from the first image.
 * baseUrl carries no JSON annotation and is reached only as a public field.
 */
package carrefour.com.pikit_android_module.model.pojo;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * POJO for product details
 */
public class PikitProductDetails implements Serializable {

    @JsonProperty("unitOfMeasure")
    public String unitOfMeasure;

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

    /**
     * Kept as a String, so callers parse it themselves; unlike the base product's int
     * maxSellingQty, no conversion happens here.
     */
    @JsonProperty("maxSellingQty")
    public String maxSellingQty;

    @JsonProperty("packaging")
    public String packaging;

    @JsonProperty("deltaPvfr")
    public String deltaPvfr;

    @JsonProperty("masterCategoryRef")
    public String masterCategoryRef;

    @JsonProperty("minSellingQty")
    public String minSellingQty;


    /**
     * Nested price object bound from "price", not a plain number or string.
     */
    @JsonProperty("price")
    public PikitProductDetailsPrices price;

    /**
     * Bound to "images" and holding image objects rather than URL strings; getPictureURL takes the
     * URI of the first entry.
     */
    @JsonProperty("images")
    public List<PikitProductDetailsImages> listPictureURL;

    /**
     * These flags, like isNew, isAvailable and isPromo below, are stored as raw strings and are
     * never parsed to Boolean here.
     */
    @JsonProperty("isCarrefourBrand")
    public String isCarrefourBrand;

    @JsonProperty("isNew")
    public String isNew;

    @JsonProperty("isAvailable")
    public String isAvailable;

    @JsonProperty("PVFR")
    public String PVFR;

    @JsonProperty("isPromo")
    public String isPromo;

    /**
     * Has no annotation, getter or setter; Jackson's default detection of public fields still
     * applies to it under the name baseUrl.
     */
    public String baseUrl;

    public String getIsAvailable() {
        return isAvailable;
    }

    public String getUnitOfMeasure() {
        return unitOfMeasure;
    }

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

    public List<PikitProductDetailsImages> getListPictureURL() {
        return listPictureURL;
    }

    /**
     * Returns the first image's URI, or null when the list is null or empty; e.g. images [a, b]
     * give a's URI.
     */
    public String getPictureURL() {
        if (listPictureURL != null && listPictureURL.size() > 0) {
            return (listPictureURL.get(0).getUri());
        } else {
            return null;
        }
    }

    public PikitProductDetailsPrices getPrice() {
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

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setShortDesc(String shortDesc) {
        this.shortDesc = shortDesc;
    }

    public void setEan(String ean) {
        this.ean = ean;
    }

    public void setMaxSellingQty(String maxSellingQty) {
        this.maxSellingQty = maxSellingQty;
    }

    public void setPackaging(String packaging) {
        this.packaging = packaging;
    }

    public void setIsAvailable(String isAvailable) {
        this.isAvailable = isAvailable;
    }

    public void setListPictureURL(List<PikitProductDetailsImages> listPictureURL) {
        this.listPictureURL = listPictureURL;
    }

    public void setUnitOfMeasure(String unitOfMeasure) {
        this.unitOfMeasure = unitOfMeasure;
    }

    public void setPrice(PikitProductDetailsPrices price) {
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

    public String getMasterCategoryRef() {
        return masterCategoryRef;
    }

    public void setMasterCategoryRef(String masterCategoryRef) {
        this.masterCategoryRef = masterCategoryRef;

    }

    public String getMinSellingQty() {
        return minSellingQty;
    }

    public void setMinSellingQty(String minSellingQty) {
        this.minSellingQty = minSellingQty;
    }

    public String getPVFR() {
        return PVFR;
    }

    public void setPVFR(String PVFR) {
        this.PVFR = PVFR;
    }

    public String getDeltaPvfr() {
        return deltaPvfr;
    }

    public void setDeltaPvfr(String pvfr) {
        this.deltaPvfr = pvfr;

    }


}
