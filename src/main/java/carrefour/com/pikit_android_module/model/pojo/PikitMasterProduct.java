package carrefour.com.pikit_android_module.model.pojo;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Base POJO for a pikit product
 */
public class PikitMasterProduct implements Serializable {

    /**
     * Instances are Serializable, so renaming or retyping fields breaks previously serialized
     * objects unless this id is changed too.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Pikit product type
     */
    public final static String PIKIT_PRODUCT_SUBSTITUTE_TYPE = "1";
    /**
     * Type codes are compared as strings, so "5" and "55" are distinct values and must not be
     * parsed as numbers.
     */
    public final static String PIKIT_PRODUCT_DEFAULT_TYPE = "2";
    public final static String PIKIT_PRODUCT_AUDIO_TYPE = "3";
    public final static String PIKIT_PRODUCT_MEMO_TYPE = "5";
    public final static String PIKIT_PRODUCT_MEMO_AND_AUDIO_TYPE = "55";

    /**
     * Json keys
     */
    @JsonProperty("ean")
    protected String ean;
    /**
     * This field has no JSON mapping here and is only set in code.
     */
    protected String shoppingListUserId;

    protected String reference;

    /**
     * @return the productName
     */
    public String getProductName() {
        return productName;
    }

    /**
     * @param productName the productName to set
     */
    public void setProductName(String productName) {
        this.productName = productName;
    }

    /**
     * @return the brand
     */
    public String getBrand() {
        return brand;
    }

    /**
     * @param brand the brand to set
     */
    public void setBrand(String brand) {
        this.brand = brand;
    }

    /**
     * @return the categoryName
     */
    public String getCategoryName() {
        return categoryName;
    }

    /**
     * @param categoryName the categoryName to set
     */
    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    /**
     * @return the maxSellingQty
     */
    public int getMaxSellingQty() {
        return maxSellingQty;
    }

    /**
     * @param maxSellingQty the maxSellingQty to set
     */
    public void setMaxSellingQty(int maxSellingQty) {
        this.maxSellingQty = maxSellingQty;
    }

    /**
     * @return the packaging
     */
    public String getPackaging() {
        return packaging;
    }

    /**
     * @param packaging the packaging to set
     */
    public void setPackaging(String packaging) {
        this.packaging = packaging;
    }

    /**
     * @return the listPictureURL
     */
    public String getListPictureURL() {
        return listPictureURL;
    }

    /**
     * @param listPictureURL the listPictureURL to set
     */
    public void setListPictureURL(String listPictureURL) {
        this.listPictureURL = listPictureURL;
    }

    /**
     * @return the isCarrefourBrand
     */
    public Boolean getIsCarrefourBrand() {
        return isCarrefourBrand;
    }

    /**
     * @param isCarrefourBrand the isCarrefourBrand to set
     */
    public void setIsCarrefourBrand(Boolean isCarrefourBrand) {
        this.isCarrefourBrand = isCarrefourBrand;
    }

    /**
     * @return the isNew
     */
    public Boolean getIsNew() {
        return isNew;
    }

    /**
     * @param isNew the isNew to set
     */
    public void setIsNew(Boolean isNew) {
        this.isNew = isNew;
    }

    /**
     * @return the isPromo
     */
    public Boolean getIsPromo() {
        return isPromo;
    }

    /**
     * @param isPromo the isPromo to set
     */
    public void setIsPromo(Boolean isPromo) {
        this.isPromo = isPromo;
    }

    /**
     * @return the price
     */
    public String getPrice() {
        return price;
    }

    /**
     * @param price the price to set
     */
    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * @return the pricePerUnit
     */
    public String getPricePerUnit() {
        return pricePerUnit;
    }

    /**
     * @param price the pricePerUnit to set
     */
    public void setPricePerUnit(String price) {
        this.pricePerUnit = price;
    }

    /**
     * The JSON "wording" key maps to productName here. A subclass that maps "wording" to its own
     * field shadows this mapping.
     */
    @JsonProperty("wording")
    protected String productName;

    protected String brand;
    protected String categoryName;
    protected int maxSellingQty;
    protected String packaging;
    protected String listPictureURL;
    protected Boolean isCarrefourBrand;
    protected Boolean isNew;
    protected Boolean isPromo;
    protected String price;
    protected String pricePerUnit;


    @JsonProperty("type")
    protected String type; //1 substitute; 2 default; 3 audio; 5 memo; 55 memo + audio

    @JsonProperty("id")
    protected String id;

    /**
     * Quantity and sorting order default to 0 when not set.
     */
    protected int mQuantity = 0;

    protected int mSortingOrder = 0;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Product EAN (String)
     */
    public String getEan() {
        return ean;
    }

    /**
     * Product reference (String)
     */
    public String getReference() {
        return reference;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setEan(String ean) {
        this.ean = ean;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public int getQuantity() {
        return mQuantity;
    }

    public void setQuantity(int quantity) {
        this.mQuantity = quantity;
    }

    /**
     * This class has no getter for the sorting order, so the value is only readable from
     * subclasses.
     */
    public void setSortingOrder(int sortingOrder) {
        mSortingOrder = sortingOrder;
    }
}
