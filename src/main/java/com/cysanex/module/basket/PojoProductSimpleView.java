/*
 * Holds one product's catalogue data as read from JSON and as a Realm-persisted object. Jackson
 * binds it through the @JsonProperty names on the fields and accessors, and leaves out null
 * properties when writing JSON. Nested objects (price, discount infos, special) and lists (images,
 * offer limits) are carried as further Realm objects. Every public getter and setter goes through
 * the matching realmGet$/realmSet$ pair instead of the field, so a managed Realm proxy that
 * overrides that pair reads and writes the database, while an unmanaged instance just uses its own
 * fields. Only the max and increment quantity getters supply defaults.
 */
package com.cysanex.module.basket;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import io.realm.PojoProductSimpleViewRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

/**
 * Basket product simple view.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "discountInfos",
        "ean",
        "isAvailable",
        "maxSellingQty",
        "minSellingQty",
        "numberOfUnit",
        "price",
        "ref",
        "incrementQty"
})
public class PojoProductSimpleView extends RealmObject implements PojoProductSimpleViewRealmProxyInterface {

    // Nested object read from the JSON 'discountInfos' member; it stays null when the member is
    // absent.
    @JsonProperty("discountInfos")
    private PojoDiscountInfos discountInfos;
    @JsonProperty("ean")
    private String ean;
    @JsonProperty("isAvailable")
    private String isAvailable;
    // Quantities are kept as raw strings exactly as received; getMaxSellingQty, not this field,
    // applies the fallback when the value is null or empty.
    @JsonProperty("maxSellingQty")
    private String maxSellingQty;
    // Unlike the max and increment quantities, no fallback is applied to this value anywhere in
    // the class, so readers may get null.
    @JsonProperty("minSellingQty")
    private String minSellingQty;

    @JsonProperty("deltaPvfr")
    private String deltaPvfr;

    @JsonProperty("variableWeight")
    private String variableWeight;

    @JsonProperty("numberOfUnit")
    private String numberOfUnit;

    @JsonProperty("masterCategoryRef")
    private String masterCategoryRef;

    // Nested price object read from the 'price' member; null when absent.
    @JsonProperty("price")
    private PojoPrice price;
    @JsonProperty("ref")
    private String ref;
    // Bound to the JSON key 'images'. The constructor starts it as an empty list, so a fresh
    // instance returns an empty list here rather than null unless a setter later passes null.
    @JsonProperty("images")
    private RealmList<PojoProductImage> pojoProductImages;
    @JsonProperty("PVFR")
    private String PVFR;
    @JsonProperty("parentId")
    private String parentId;
    @JsonProperty("brandName")
    private String brandName;
    // Raw step quantity; getIncrementQty substitutes "1.0" when this is null or empty.
    @JsonProperty("incrementQty")
    private String incrementQty;

    // The only field without a @JsonProperty annotation; it is read and written through
    // getImage_url and setImage_url.
    private String image_url;

    @JsonProperty("carrefourBrand")
    private String carrefourBrand;
    @JsonProperty("categoryName")
    private String categoryName;
    @JsonProperty("title")
    private String title;

    @JsonProperty("unitOfMeasure")
    private String unitOfMeasure;
    // Nested object with the 'isNew' and 'isPromo' strings read from the 'special' member; null
    // when absent.
    @JsonProperty("special")
    private PojoProductSpecial special;
    @JsonProperty("origin")
    private String origin;
    @JsonProperty("shortDesc")
    private String shortDesc;

    public static final String IMAGE_DETAILPICTURE = "DETAILPICTURE";
    @JsonProperty("packaging")
    private String packaging;

    // Not initialised by the constructor, so it stays null until set, unlike the images list.
    @JsonProperty("offerLimits")
    private RealmList<PojoOfferLimits> offerLimits;

    // Builds a product whose image list is an empty list and whose other fields are all null.
    public PojoProductSimpleView() {
        // Realm proxies need their object context before any field access
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Runs after the context injection because, on a proxy, this realmSet$ call is itself a
        // field access. It gives getPojoProductImages an empty list instead of null.
        realmSet$pojoProductImages(new RealmList<>());
    }

    // The images getter and setter repeat the field's JSON key, so field and accessor binding use
    // the same 'images' name.
    @JsonProperty("images")
    public RealmList<PojoProductImage> getPojoProductImages() {
        return realmGet$pojoProductImages();
    }

    @JsonProperty("images")
    public void setPojoProductImages(RealmList<PojoProductImage> pojoProductImages) {
        realmSet$pojoProductImages(pojoProductImages);
    }

    @JsonProperty("discountInfos")
    public PojoDiscountInfos getDiscountInfos() {
        return realmGet$discountInfos();
    }

    @JsonProperty("discountInfos")
    public void setDiscountInfos(PojoDiscountInfos discountInfos) {
        realmSet$discountInfos(discountInfos);
    }

    @JsonProperty("ean")
    public String getEan() {
        return realmGet$ean();
    }

    @JsonProperty("ean")
    public void setEan(String ean) {
        realmSet$ean(ean);
    }

    @JsonProperty("isAvailable")
    public String getIsAvailable() {
        return realmGet$isAvailable();
    }

    @JsonProperty("isAvailable")
    public void setIsAvailable(String isAvailable) {
        realmSet$isAvailable(isAvailable);
    }

    @JsonProperty("maxSellingQty")
    public String getMaxSellingQty() {
        // TextUtils.isEmpty is true for both null and "", so either one reads as "20.0"; a stored
        // "5" is returned as "5". The stored field itself is not changed by this call.
        return TextUtils.isEmpty(realmGet$maxSellingQty()) ? "20.0" : realmGet$maxSellingQty();
    }

    @JsonProperty("maxSellingQty")
    public void setMaxSellingQty(String maxSellingQty) {
        realmSet$maxSellingQty(maxSellingQty);
    }

    @JsonProperty("incrementQty")
    public String getIncrementQty() {
        // Same pattern as getMaxSellingQty with a fallback of "1.0": null or "" reads as "1.0",
        // while "0.5" passes through unchanged.
        return TextUtils.isEmpty(realmGet$incrementQty())? "1.0":realmGet$incrementQty();
    }

    @JsonProperty("incrementQty")
    public void setIncrementQty(String incrementQty) {
        realmSet$incrementQty(incrementQty);
    }

    // Unlike its setter this getter carries no @JsonProperty, and it returns the stored value with
    // no default.
    public String getMinSellingQty() {
        return realmGet$minSellingQty();
    }

    @JsonProperty("minSellingQty")
    public void setMinSellingQty(String minSellingQty) {
        realmSet$minSellingQty(minSellingQty);
    }

    @JsonProperty("numberOfUnit")
    public String getNumberOfUnit() {
        return realmGet$numberOfUnit();
    }

    @JsonProperty("numberOfUnit")
    public void setNumberOfUnit(String numberOfUnit) {
        realmSet$numberOfUnit(numberOfUnit);
    }

    @JsonProperty("price")
    public PojoPrice getPrice() {
        return realmGet$price();
    }

    @JsonProperty("price")
    public void setPrice(PojoPrice price) {
        realmSet$price(price);
    }

    @JsonProperty("ref")
    public String getRef() {
        return realmGet$ref();
    }

    @JsonProperty("ref")
    public void setRef(String ref) {
        realmSet$ref(ref);
    }

    @JsonProperty("deltaPvfr")
    public String getDeltaPvfr() {
        return realmGet$deltaPvfr();
    }

    @JsonProperty("deltaPvfr")
    public void setDeltaPvfr(String deltaPvfr) {
        realmSet$deltaPvfr(deltaPvfr);
    }

    @JsonProperty("PVFR")
    public String getPVFR() {
        return realmGet$PVFR();
    }

    @JsonProperty("PVFR")
    public void setPVFR(String PVFR) {
        realmSet$PVFR(PVFR);
    }

    // The plain accessors from here to getOfferLimits carry no @JsonProperty; the JSON key for
    // each value is set on its field.
    public String getParentId() {
        return this.realmGet$parentId();
    }

    public String getBrandName() {
        return this.realmGet$brandName();
    }

    public String getCarrefourBrand() {
        return this.realmGet$carrefourBrand();
    }

    public String getCategoryName() {
        return this.realmGet$categoryName();
    }

    public String getTitle() {
        return this.realmGet$title();
    }

    public String getImage_url() {
        return this.realmGet$image_url();
    }

    public String getMasterCategoryRef() {
        return this.realmGet$masterCategoryRef();
    }

    public String getPackaging() {
        return this.realmGet$packaging();
    }

    public String getUnitOfMeasure() {
        return this.realmGet$unitOfMeasure();
    }

    public String getVariableWeight() {
        return this.realmGet$variableWeight();
    }

    public PojoProductSpecial getSpecial() {
        return this.realmGet$special();
    }

    public String getOrigin() {
        return this.realmGet$origin();
    }

    public String getShortDesc() {
        return this.realmGet$shortDesc();
    }

    public void setParentId(String parentId) {
        this.realmSet$parentId(parentId);
    }

    public void setBrandName(String brandName) {
        this.realmSet$brandName(brandName);
    }

    public void setCarrefourBrand(String carrefourBrand) {
        this.realmSet$carrefourBrand(carrefourBrand);
    }

    public void setCategoryName(String categoryName) {
        this.realmSet$categoryName(categoryName);
    }

    public void setImage_url(String image_url) {
        this.realmSet$image_url(image_url);
    }

    public void setTitle(String title) {
        this.realmSet$title(title);
    }

    public void setMasterCategoryRef(String masterCategoryRef) {
        this.realmSet$masterCategoryRef(masterCategoryRef);
    }

    public void setPackaging(String packaging) {
        this.realmSet$packaging(packaging);
    }

    public void setUnitOfMeasure(String unitOfMeasure) {
        this.realmSet$unitOfMeasure(unitOfMeasure);
    }

    public void setVariableWeight(String variableWeight) {
        this.realmSet$variableWeight(variableWeight);
    }

    public void setSpecial(PojoProductSpecial special) {
        this.realmSet$special(special);
    }

    public void setOrigin(String origin) {
        this.realmSet$origin(origin);
    }

    public void setShortDesc(String shortDesc) {
        this.realmSet$shortDesc(shortDesc);
    }

    public RealmList<PojoOfferLimits> getOfferLimits() {
        return this.realmGet$offerLimits();
    }

    public void setOfferLimits(RealmList<PojoOfferLimits> offerLimits) {
        this.realmSet$offerLimits(offerLimits);
    }

    // Storage-level getters required by the Realm proxy interface. On an unmanaged instance each
    // one just returns its own field, and all the public getters above call these rather than the
    // fields.
    @Override
    public String realmGet$PVFR() {
        return PVFR;
    }

    @Override
    public String realmGet$brandName() {
        return brandName;
    }

    @Override
    public String realmGet$carrefourBrand() {
        return carrefourBrand;
    }

    @Override
    public String realmGet$categoryName() {
        return categoryName;
    }

    @Override
    public String realmGet$deltaPvfr() {
        return deltaPvfr;
    }

    @Override
    public PojoDiscountInfos realmGet$discountInfos() {
        return discountInfos;
    }

    @Override
    public String realmGet$ean() {
        return ean;
    }

    @Override
    public String realmGet$image_url() {
        return image_url;
    }

    @Override
    public String realmGet$incrementQty() {
        return incrementQty;
    }

    @Override
    public String realmGet$isAvailable() {
        return isAvailable;
    }

    @Override
    public String realmGet$masterCategoryRef() {
        return masterCategoryRef;
    }

    @Override
    public String realmGet$maxSellingQty() {
        return maxSellingQty;
    }

    @Override
    public String realmGet$minSellingQty() {
        return minSellingQty;
    }

    @Override
    public String realmGet$numberOfUnit() {
        return numberOfUnit;
    }

    // Raw RealmList type here; the typed public getter narrows it to RealmList<PojoOfferLimits>.
    @Override
    public RealmList realmGet$offerLimits() {
        return offerLimits;
    }

    @Override
    public String realmGet$origin() {
        return origin;
    }

    @Override
    public String realmGet$packaging() {
        return packaging;
    }

    @Override
    public String realmGet$parentId() {
        return parentId;
    }

    @Override
    public RealmList realmGet$pojoProductImages() {
        return pojoProductImages;
    }

    @Override
    public PojoPrice realmGet$price() {
        return price;
    }

    @Override
    public String realmGet$ref() {
        return ref;
    }

    @Override
    public String realmGet$shortDesc() {
        return shortDesc;
    }

    @Override
    public PojoProductSpecial realmGet$special() {
        return special;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public String realmGet$unitOfMeasure() {
        return unitOfMeasure;
    }

    @Override
    public String realmGet$variableWeight() {
        return variableWeight;
    }

    // Storage-level setters. Each assigns its field directly with no validation or defaulting, so
    // an empty max or increment quantity is stored as given and is replaced only when read through
    // the public getters.
    @Override
    public void realmSet$PVFR(String PVFR) {
        this.PVFR = PVFR;
    }

    @Override
    public void realmSet$brandName(String brandName) {
        this.brandName = brandName;
    }

    @Override
    public void realmSet$carrefourBrand(String carrefourBrand) {
        this.carrefourBrand = carrefourBrand;
    }

    @Override
    public void realmSet$categoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    @Override
    public void realmSet$deltaPvfr(String deltaPvfr) {
        this.deltaPvfr = deltaPvfr;
    }

    @Override
    public void realmSet$discountInfos(PojoDiscountInfos discountInfos) {
        this.discountInfos = discountInfos;
    }

    @Override
    public void realmSet$ean(String ean) {
        this.ean = ean;
    }

    @Override
    public void realmSet$image_url(String image_url) {
        this.image_url = image_url;
    }

    @Override
    public void realmSet$incrementQty(String incrementQty) {
        this.incrementQty = incrementQty;
    }

    @Override
    public void realmSet$isAvailable(String isAvailable) {
        this.isAvailable = isAvailable;
    }

    @Override
    public void realmSet$masterCategoryRef(String masterCategoryRef) {
        this.masterCategoryRef = masterCategoryRef;
    }

    @Override
    public void realmSet$maxSellingQty(String maxSellingQty) {
        this.maxSellingQty = maxSellingQty;
    }

    @Override
    public void realmSet$minSellingQty(String minSellingQty) {
        this.minSellingQty = minSellingQty;
    }

    @Override
    public void realmSet$numberOfUnit(String numberOfUnit) {
        this.numberOfUnit = numberOfUnit;
    }

    @Override
    public void realmSet$offerLimits(RealmList offerLimits) {
        this.offerLimits = offerLimits;
    }

    @Override
    public void realmSet$origin(String origin) {
        this.origin = origin;
    }

    @Override
    public void realmSet$packaging(String packaging) {
        this.packaging = packaging;
    }

    @Override
    public void realmSet$parentId(String parentId) {
        this.parentId = parentId;
    }

    // Accepts null, which replaces the empty list the constructor created; getPojoProductImages
    // then returns null.
    @Override
    public void realmSet$pojoProductImages(RealmList pojoProductImages) {
        this.pojoProductImages = pojoProductImages;
    }

    @Override
    public void realmSet$price(PojoPrice price) {
        this.price = price;
    }

    @Override
    public void realmSet$ref(String ref) {
        this.ref = ref;
    }

    @Override
    public void realmSet$shortDesc(String shortDesc) {
        this.shortDesc = shortDesc;
    }

    @Override
    public void realmSet$special(PojoProductSpecial special) {
        this.special = special;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

    @Override
    public void realmSet$unitOfMeasure(String unitOfMeasure) {
        this.unitOfMeasure = unitOfMeasure;
    }

    @Override
    public void realmSet$variableWeight(String variableWeight) {
        this.variableWeight = variableWeight;
    }
}
