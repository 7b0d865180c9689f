/*
 * Holds one catalogue product as a Realm-persisted record keyed by its reference, and as a
 * Jackson-mapped JSON object, so the same instance can be parsed from a response, stored locally
 * and written back out. Most JSON names come from @JsonProperty on both the field and its
 * accessors. caliber and qualityCategory get their JSON names only on their accessors. Two
 * constructors fill the same defaults: one builds an empty product, the other copies the basic
 * fields of a DetailProduct. All other members are plain accessors with no checks or conversions,
 * so any value, null included, is stored as given.
 */
package carrefour.module.mfproduct.model.pojo;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

import java.io.Serializable;

/**
 * NON_NULL drops null reference fields such as missing strings, lists and nested objects from the
 * JSON output. The primitive boolean flags can never be null, so they are always written. The
 * order list below only fixes the order of the properties it names in the serialized output.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
"discountInfos",
"brand_url",
"origin",
"categoryName",
"isAvailable",
"packaging",
"special",
"title",
"image_url",
"prices",
"ref",
"brandName",
"carrefourBrand",
"ean",
"masterCategoryRef",
"maxSellingQty",
"minSellingQty",
        "incrementQty",
"numberOfUnit",
"shortDesc",
"unitOfMeasure",
"variableWeight",
"pictos",
"total",
"quantity",
"parentId",
"PVFR",
"deltaPvfr"
})

public class Products extends RealmObject implements Serializable {

    // Realm uses ref as the primary key, so two products with the same ref map to one stored row.
    // @Required makes Realm reject a null ref, so ref must be set before the object is saved.
    @Required
    @PrimaryKey
    @JsonProperty("ref")
    private String ref;
    @JsonProperty("discountInfos")
    private DiscountInfos discountInfos;
    @JsonProperty("brand_url")
    private String brandUrl;
    @JsonProperty("origin")
    private String origin;
    @JsonProperty("categoryName")
    private String categoryName;
    // Availability is kept as the raw JSON string rather than a boolean, so callers must compare
    // or parse the text themselves.
    @JsonProperty("isAvailable")
    private String isAvailable;
    @JsonProperty("packaging")
    private String packaging;
    @JsonProperty("special")
    private Special special;
    @JsonProperty("title")
    private String title;
    @JsonProperty("image_url")
    private String imageUrl;
    // Prices, Special and DiscountInfos are nested objects. When they are Realm types, the setters
    // store links to those objects rather than copies of their values.
    @JsonProperty("prices")
    private Prices prices;
    @JsonProperty("brandName")
    private String brandName;
    @JsonProperty("carrefourBrand")
    private String carrefourBrand;
    @JsonProperty("ean")
    private String ean;
    @JsonProperty("masterCategoryRef")
    private String masterCategoryRef;
    // The selling-quantity bounds and incrementQty are stored as decimal strings such as "20.0".
    // Any arithmetic on them needs parsing first.
    @JsonProperty("maxSellingQty")
    private String maxSellingQty;
    @JsonProperty("minSellingQty")
    private String minSellingQty;
    @JsonProperty("numberOfUnit")
    private String numberOfUnit;
    @JsonProperty("shortDesc")
    private String shortDesc;
    @JsonProperty("unitOfMeasure")
    private String unitOfMeasure;
    @JsonProperty("variableWeight")
    private String variableWeight;
    // Unlike images and freeBlocks, pictos is not set by either constructor, so on a new unmanaged
    // instance it stays null until JSON or a setter fills it.
    @JsonProperty("pictos")
    private RealmList<Pictos> pictos;
    // PVFR and deltaPvfr are stored as the JSON strings exactly as received, with no parsing or
    // validation here.
    @JsonProperty("PVFR")
    private String PVFR;
    @JsonProperty("deltaPvfr")
    private String deltaPvfr;
    @JsonProperty("incrementQty")
    private String incrementQty;
    // hasZoomImages and the fields below it have no field-level @JsonProperty. They are filled
    // through their accessors or by the code that builds the product, not by a name mapping
    // declared on the field.
    private boolean hasZoomImages;
    @JsonProperty("total")
    private String total;
    @JsonProperty("quantity")
    private String quantity;
    @JsonProperty("parentId")
    private String parentId;

    private String longDesc;
    private boolean isAllergenMask;
    private boolean isCeleryFree;
    private boolean isGlutenFree;
    private boolean isEggFree;

    // images and freeBlocks are given empty lists by both constructors, so code reading them right
    // after construction gets an empty list rather than null.
    private RealmList<Image> images;


    private String advices;
    private String externalClassification;


    private String newProduct;
    private String nutritionalAnalysisMask;
    private String published;
    private String startPublishingDate;
    private String endPublishingDate;
    private String weight;
    private String weighting;
    private String wineMask;
    // This flag tells whether the record already carries the extra detail fields. It defaults to
    // false and is not changed by the DetailProduct copy constructor, so a caller must set it
    // explicitly.
    private boolean isUpdatedWithDetails;
    //Quality category, mapped to the "universe" JSON property
    private String qualityCategory;
    private String caliber;

    private String legalMentionsIds;

    // The wine, offer-limit and nutrition members are not part of the JSON order list. They start
    // as null and are filled by setters, except that the copy constructor may build
    // RNutritionalInfo.
    private Wine wine;

    private RealmList<OfferLimits> offerLimits;

    private RealmList<FreeBlock> freeBlocks;

    private RNutritionalInfo RNutritionalInfo;
    private String isEssential;
    private String detailInfosLabel;
    private boolean isParabenFree;
    private boolean isPhenylalanineFree;
    private boolean isHydrogenatedOilsFree;
    private boolean isOgmFree;



    // Realm needs a public no-argument constructor to create managed instances, and Jackson uses
    // it before applying setters. The defaults set here are therefore what a product has whenever
    // the JSON omits those keys.
    public Products() {
        // A JSON payload without maxSellingQty or minSellingQty keeps these defaults: at most 20.0
        // and at least 1.0.
        setMaxSellingQty("20.0");
        setMinSellingQty("1.0");
        setImages(new RealmList<Image>());
        setFreeBlocks(new RealmList<FreeBlock>());
    }

    //Copies the basic properties of a detailed product.
    public Products(DetailProduct detailProduct) {
        // The defaults are set before the null check so that passing null still yields a product
        // with the same bounds and empty lists as the no-argument constructor.
        setMaxSellingQty("20.0");
        setMinSellingQty("1.0");
        setImages(new RealmList<Image>());
        setFreeBlocks(new RealmList<FreeBlock>());
        // With a null detailProduct, only the defaults above are applied and ref stays null. Such
        // an object cannot be saved under the @Required primary key until setRef is called.
        if (detailProduct != null) {
            setDiscountInfos(detailProduct.getDiscountInfos());
            setBrandUrl(detailProduct.getBrandUrl());
            setOrigin(detailProduct.getOrigin());
            setCategoryName(detailProduct.getCategoryName());
            setIsAvailable(detailProduct.getIsAvailable());
            setPackaging(detailProduct.getPackaging());
            setSpecial(detailProduct.getSpecial());
            setTitle(detailProduct.getTitle());
            setImageUrl(detailProduct.getImageUrl());
            setPrices(detailProduct.getPrices());
            setRef(detailProduct.getRef());
            setBrandName(detailProduct.getBrandName());
            setCarrefourBrand(detailProduct.getCarrefourBrand());
            setEan(detailProduct.getEan());
            setMasterCategoryRef(detailProduct.getMasterCategoryRef());
            // These two calls overwrite the defaults with whatever the detail product holds, even
            // null. For example, if getMaxSellingQty() returns null, maxSellingQty ends up null
            // instead of "20.0".
            setMaxSellingQty(detailProduct.getMaxSellingQty());
            setMinSellingQty(detailProduct.getMinSellingQty());
            setNumberOfUnit(detailProduct.getNumberOfUnit());
            setShortDesc(detailProduct.getShortDesc());
            setUnitOfMeasure(detailProduct.getUnitOfMeasure());
            setVariableWeight(detailProduct.getVariableWeight());
            setParentId(detailProduct.getParentId());
            setTotal(detailProduct.getTotal());
            setQuantity(detailProduct.getQuantity());
            setIncrementQty(detailProduct.getIncrementQty());
            // Nutritional data is converted into an RNutritionalInfo only when present. Otherwise
            // the field stays null rather than holding an empty wrapper.
            if(detailProduct.getNutritionalInfos() != null){
                setRNutritionalInfo(new RNutritionalInfo(detailProduct.getNutritionalInfos()));
            }
        }
    }


    public RealmList<FreeBlock> getFreeBlocks() {
        return freeBlocks;
    }

    public void setFreeBlocks(RealmList<FreeBlock> freeBlocks) {
        this.freeBlocks = freeBlocks;
    }

    public boolean isHydrogenatedOilsFree() {
        return isHydrogenatedOilsFree;
    }

    public void setIsHydrogenatedOilsFree(boolean hydrogenatedOilsFree) {
        isHydrogenatedOilsFree = hydrogenatedOilsFree;
    }

    public boolean isOgmFree() {
        return isOgmFree;
    }

    public void setIsOgmFree(boolean ogmFree) {
        isOgmFree = ogmFree;
    }

    public boolean isParabenFree() {
        return isParabenFree;
    }

    public void setIsParabenFree(boolean parabenFree) {
        isParabenFree = parabenFree;
    }

    public boolean isPhenylalanineFree() {
        return isPhenylalanineFree;
    }

    public void setIsPhenylalanineFree(boolean phenylalanineFree) {
        isPhenylalanineFree = phenylalanineFree;
    }

    public String getEndPublishingDate() {
        return endPublishingDate;
    }

    public void setEndPublishingDate(String endPublishingDate) {
        this.endPublishingDate = endPublishingDate;
    }

    public String getExternalClassification() {
        return externalClassification;
    }

    public void setExternalClassification(String externalClassification) {
        this.externalClassification = externalClassification;
    }

    public String getLegalMentionsIds() {
        return legalMentionsIds;
    }

    public void setLegalMentionsIds(String legalMentionsIds) {
        this.legalMentionsIds = legalMentionsIds;
    }

    public String getLongDesc() {
        return longDesc;
    }

    public void setLongDesc(String longDesc) {
        this.longDesc = longDesc;
    }

    public String getNewProduct() {
        return newProduct;
    }

    public void setNewProduct(String newProduct) {
        this.newProduct = newProduct;
    }

    public String getNutritionalAnalysisMask() {
        return nutritionalAnalysisMask;
    }

    public void setNutritionalAnalysisMask(String nutritionalAnalysisMask) {
        this.nutritionalAnalysisMask = nutritionalAnalysisMask;
    }

    public String getPublished() {
        return published;
    }

    public void setPublished(String published) {
        this.published = published;
    }

    public String getStartPublishingDate() {
        return startPublishingDate;
    }

    public void setStartPublishingDate(String startPublishingDate) {
        this.startPublishingDate = startPublishingDate;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getWeighting() {
        return weighting;
    }

    public void setWeighting(String weighting) {
        this.weighting = weighting;
    }

    public String getWineMask() {
        return wineMask;
    }

    public void setWineMask(String wineMask) {
        this.wineMask = wineMask;
    }

    public RealmList<Image> getImages() {
        return images;
    }

    // The list is stored by reference, so later changes the caller makes to the passed RealmList
    // are seen through getImages().
    public void setImages(RealmList<Image> images) {
        this.images = images;
    }

    public String getAdvices() {
        return advices;
    }

    public void setAdvices(String advices) {
        this.advices = advices;
    }

    public boolean isAllergenMask() {
        return isAllergenMask;
    }

    public void setIsAllergenMask(boolean allergenMask) {
        isAllergenMask = allergenMask;
    }

    public boolean isCeleryFree() {
        return isCeleryFree;
    }

    public void setIsCeleryFree(boolean celeryFree) {
        isCeleryFree = celeryFree;
    }

    public boolean isEggFree() {
        return isEggFree;
    }

    public void setIsEggFree(boolean eggFree) {
        isEggFree = eggFree;
    }

    public boolean isGlutenFree() {
        return isGlutenFree;
    }

    public void setIsGlutenFree(boolean glutenFree) {
        isGlutenFree = glutenFree;
    }

    public String getDetailInfosLabel() {
        return detailInfosLabel;
    }

    public void setDetailInfosLabel(String detailInfosLabel) {
        this.detailInfosLabel = detailInfosLabel;
    }

    // The boolean getters follow the isX pattern while their setters are named setIsX. Code that
    // looks up these properties by name must account for that asymmetry.
    public boolean isUpdatedWithDetails() {
        return isUpdatedWithDetails;
    }

    public void setIsUpdatedWithDetails(boolean updatedWithDetails) {
        isUpdatedWithDetails = updatedWithDetails;
    }

    public Wine getWine() {
        return wine;
    }

    public void setWine(Wine wine) {
        this.wine = wine;
    }

    // The accessor annotations repeat the field names so the JSON name is the same whether Jackson
    // binds through the field or through the getter and setter pair.
    @JsonProperty("discountInfos")
    public DiscountInfos getDiscountInfos() {
        return discountInfos;
    }

    @JsonProperty("discountInfos")
    public void setDiscountInfos(DiscountInfos discountInfos) {
        this.discountInfos = discountInfos;
    }

    @JsonProperty("parentId")
    public String getParentId() {
        return parentId;
    }

    @JsonProperty("parentId")
    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    @JsonProperty("brand_url")
    public String getBrandUrl() {
        return brandUrl;
    }

    @JsonProperty("brand_url")
    public void setBrandUrl(String brandUrl) {
        this.brandUrl = brandUrl;
    }

    @JsonProperty("origin")
    public String getOrigin() {
        return origin;
    }

    @JsonProperty("origin")
    public void setOrigin(String origin) {
        this.origin = origin;
    }

    @JsonProperty("categoryName")
    public String getCategoryName() {
        return categoryName;
    }

    @JsonProperty("categoryName")
    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    @JsonProperty("isAvailable")
    public String getIsAvailable() {
        return isAvailable;
    }

    @JsonProperty("isAvailable")
    public void setIsAvailable(String isAvailable) {
        this.isAvailable = isAvailable;
    }

    @JsonProperty("packaging")
    public String getPackaging() {
        return packaging;
    }

    @JsonProperty("packaging")
    public void setPackaging(String packaging) {
        this.packaging = packaging;
    }

    @JsonProperty("special")
    public Special getSpecial() {
        return special;
    }

    @JsonProperty("special")
    public void setSpecial(Special special) {
        this.special = special;
    }

    @JsonProperty("title")
    public String getTitle() {
        return title;
    }

    @JsonProperty("title")
    public void setTitle(String title) {
        this.title = title;
    }

    @JsonProperty("image_url")
    public String getImageUrl() {
        return imageUrl;
    }

    @JsonProperty("image_url")
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @JsonProperty("prices")
    public Prices getPrices() {
        return prices;
    }

    @JsonProperty("prices")
    public void setPrices(Prices prices) {
        this.prices = prices;
    }

    // ref is the primary key. Changing it on an object Realm already manages is not the same as
    // editing an ordinary field, so new refs are normally set before the first save.
    @JsonProperty("ref")
    public String getRef() {
        return ref;
    }

    @JsonProperty("ref")
    public void setRef(String ref) {
        this.ref = ref;
    }

    @JsonProperty("brandName")
    public String getBrandName() {
        return brandName;
    }

    @JsonProperty("brandName")
    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    @JsonProperty("carrefourBrand")
    public String getCarrefourBrand() {
        return carrefourBrand;
    }

    @JsonProperty("carrefourBrand")
    public void setCarrefourBrand(String carrefourBrand) {
        this.carrefourBrand = carrefourBrand;
    }


    @JsonProperty("total")
    public String getTotal() {
        return total;
    }

    @JsonProperty("total")
    public void setTotal(String total) {
        this.total = total;
    }

    @JsonProperty("quantity")
    public String getQuantity() {
        return quantity;
    }

    @JsonProperty("quantity")
    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }


    @JsonProperty("ean")
    public String getEan() {
        return ean;
    }

    @JsonProperty("ean")
    public void setEan(String ean) {
        this.ean = ean;
    }

    @JsonProperty("masterCategoryRef")
    public String getMasterCategoryRef() {
        return masterCategoryRef;
    }

    @JsonProperty("masterCategoryRef")
    public void setMasterCategoryRef(String masterCategoryRef) {
        this.masterCategoryRef = masterCategoryRef;
    }


    @JsonProperty("maxSellingQty")
    public String getMaxSellingQty() {
        return maxSellingQty;
    }

    // No range check is done against minSellingQty or incrementQty. A payload may set a maximum
    // below the minimum, and it is kept as is.
    @JsonProperty("maxSellingQty")
    public void setMaxSellingQty(String maxSellingQty) {
        this.maxSellingQty = maxSellingQty;
    }

    @JsonProperty("minSellingQty")
    public String getMinSellingQty() {
        return minSellingQty;
    }

    @JsonProperty("minSellingQty")
    public void setMinSellingQty(String minSellingQty) {
        this.minSellingQty = minSellingQty;
    }


    @JsonProperty("numberOfUnit")
    public String getNumberOfUnit() {
        return numberOfUnit;
    }

    @JsonProperty("numberOfUnit")
    public void setNumberOfUnit(String numberOfUnit) {
        this.numberOfUnit = numberOfUnit;
    }

    @JsonProperty("shortDesc")
    public String getShortDesc() {
        return shortDesc;
    }

    @JsonProperty("shortDesc")
    public void setShortDesc(String shortDesc) {
        this.shortDesc = shortDesc;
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

    @JsonProperty("pictos")
    public RealmList<Pictos> getPictos() {
        return pictos;
    }

    @JsonProperty("pictos")
    public void setPictos(RealmList<Pictos> pictos) {
        this.pictos = pictos;
    }


    // The JSON key is the spelling "calibre", declared only on the accessors. Renaming these
    // methods without keeping the annotation would change which JSON key fills caliber.
    @JsonProperty("calibre")
    public String getCaliber() {
        return caliber;
    }

    @JsonProperty("calibre")
    public void setCaliber(String caliber) {
        this.caliber = caliber;
    }

    // The JSON key "universe" is bound here through the accessors, not on the qualityCategory
    // field itself.
    @JsonProperty("universe")
    public String getQualityCategory() {
        return qualityCategory;
    }

    @JsonProperty("universe")
    public void setQualityCategory(String qualityCategory) {
        this.qualityCategory = qualityCategory;
    }

    @JsonProperty("PVFR")
    public String getPVFR() {
        return PVFR;
    }

    @JsonProperty("PVFR")
    public void setPVFR(String PVFR) {
        this.PVFR = PVFR;
    }

    @JsonProperty("deltaPvfr")
    public String getDeltaPvfr() {
        return deltaPvfr;
    }

    @JsonProperty("deltaPvfr")
    public void setDeltaPvfr(String deltaPvfr) {
        this.deltaPvfr = deltaPvfr;
    }
    @JsonProperty("incrementQty")
    public String getIncrementQty() {
        return incrementQty;
    }

    @JsonProperty("incrementQty")
    public void setIncrementQty(String incrementQty) {
        this.incrementQty = incrementQty;
    }


    // The getter uses the get prefix on a boolean, unlike the other flags, so the bean property
    // name for it is hasZoomImages.
    public boolean getHasZoomImages() {
        return hasZoomImages;
    }

    public void setHasZoomImages(boolean hasZoomImages) {
        this.hasZoomImages = hasZoomImages;
    }


    // offerLimits has no constructor default, so this returns null until setOfferLimits is called.
    // Callers should check for null before iterating.
    public RealmList<OfferLimits> getOfferLimits() {
        return offerLimits;
    }

    public void setOfferLimits(final RealmList<OfferLimits> offerLimits) {
        this.offerLimits = offerLimits;
    }

    // The field shares its name with its own type RNutritionalInfo. Inside this class, a bare
    // RNutritionalInfo in an expression refers to the field, while new RNutritionalInfo(...) still
    // names the type.
    public RNutritionalInfo getRNutritionalInfo() {
        return RNutritionalInfo;
    }

    public void setRNutritionalInfo(final RNutritionalInfo RNutritionalInfo) {
        this.RNutritionalInfo = RNutritionalInfo;
    }


    // isEssential is a string, not a boolean like the other is-prefixed members. Its content is
    // passed through unchanged.
    public String getIsEssential() {
        return isEssential;
    }

    public void setIsEssential(final String isEssential) {
        this.isEssential = isEssential;
    }



}
