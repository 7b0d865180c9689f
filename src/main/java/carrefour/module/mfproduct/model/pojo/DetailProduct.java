/*
 * Holds one product's detail response as bound by Jackson, with fields that match JSON keys except
 * where a key is renamed, such as universe into qualitiCategory. updateProductWithDetails is the
 * only logic. It copies these values onto an existing Products object and rebuilds the images,
 * pictos, wine and nutritional data as new objects created through the given Realm. It then marks
 * the product as updated. Realm's createObject throws outside a write transaction, so callers must
 * open one on that Realm before calling the method.
 */
package carrefour.module.mfproduct.model.pojo;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

/**
 * Serialization leaves out null-valued properties. Jackson writes the listed names first and in
 * this order, and any other properties follow after them.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "brandName",
        "carrefourBrand",
        "categoryName",
        "discountInfos",
        "ean",
        "isAvailable",
        "masterCategoryRef",
        "maxSellingQty",
        "minSellingQty",
        "numberOfUnit",
        "packaging",
        "ref",
        "shortDesc",
        "special",
        "title",
        "unitOfMeasure",
        "variableWeight",
        "advices",
        "allergen",
        "calibre",
        "endPublishingDate",
        "externalClassification",
        "legalMentionsIds",
        "longDesc",
        "newProduct",
        "nutritional",
        "published",
        "startPublishingDate",
        "universe",
        "weight",
        "weighting",
        "wine",
        "images",
        "pictos",
        "freeBlocks",
        "prices",
        "incrementQty",
        "nutritionalInfos"
})
public class DetailProduct {

    @JsonProperty("brandName")
    private String brandName;
    // This key is snake_case, unlike most keys here. Its getter and setter carry no annotation, so
    // the JSON binding comes from this field annotation alone.
    @JsonProperty("brand_url")
    private String brandUrl;
    @JsonProperty("carrefourBrand")
    private String carrefourBrand;
    @JsonProperty("categoryName")
    private String categoryName;
    @JsonProperty("discountInfos")
    private DiscountInfos discountInfos;
    @JsonProperty("ean")
    private String ean;
    @JsonProperty("image_url")
    private String imageUrl;
    // Availability, like the selling quantities and unit count below, is kept as raw text. Nothing
    // in this class parses it.
    @JsonProperty("isAvailable")
    private String isAvailable;
    @JsonProperty("masterCategoryRef")
    private String masterCategoryRef;
    @JsonProperty("maxSellingQty")
    private String maxSellingQty;
    @JsonProperty("minSellingQty")
    private String minSellingQty;
    @JsonProperty("numberOfUnit")
    private String numberOfUnit;
    @JsonProperty("nutritionalInfos")
    private NutritionalInfo nutritionalInfos;
    @JsonProperty("origin")
    private String origin;
    @JsonProperty("packaging")
    private String packaging;
    @JsonProperty("parentId")
    private String parentId;
    // Unlike images, this list has no default. It is null when the response has no pictos key, and
    // the pictos loop in updateProductWithDetails is then skipped.
    @JsonProperty("pictos")
    private RealmList<Pictos> pictos;
    @JsonProperty("prices")
    private Prices prices;
    @JsonProperty("quantity")
    private String quantity;
    // updateProductWithDetails never reads ref. Matching this detail to the right Products object
    // is up to the caller.
    @JsonProperty("ref")
    @PrimaryKey
    @Required
    private String ref;
    @JsonProperty("shortDesc")
    private String shortDesc;
    @JsonProperty("special")
    private Special special;
    @JsonProperty("title")
    private String title;
    @JsonProperty("total")
    private String total;
    @JsonProperty("unitOfMeasure")
    private String unitOfMeasure;
    @JsonProperty("variableWeight")
    private String variableWeight;
    @JsonProperty("wine")
    private Wine wine;

    // From here on, string fields default to the empty string. A response that lacks one of these
    // keys still passes an empty string, not null, to the Products setters. A key that is present
    // with an explicit JSON null replaces the default with null.
    @JsonProperty("calibre")
    private String calibre = "";
    @JsonProperty("endPublishingDate")
    private String endPublishingDate = "";
    @JsonProperty("externalClassification")
    private String externalClassification = "";
    @JsonProperty("legalMentionsIds")
    private String legalMentionsIds = "";
    @JsonProperty("longDesc")
    private String longDesc = "";
    @JsonProperty("newProduct")
    private String newProduct = "";
    @JsonProperty("published")
    private String published = "";
    @JsonProperty("startPublishingDate")
    private String startPublishingDate = "";
    // The JSON key universe lands in this field, and updateProductWithDetails copies it to
    // Products.setQualityCategory.
    @JsonProperty("universe")
    private String qualitiCategory = "";
    @JsonProperty("weight")
    private String weight = "";
    @JsonProperty("weighting")
    private String weighting = "";

    // The default is an empty list, so a response without an images key makes the copy loop run
    // zero times. The product then gets an empty image list with no zoom flag.
    @JsonProperty("images")
    private RealmList<Image> images = new RealmList<>();

    // Bound from its own key, separate from newProduct. updateProductWithDetails does not copy it.
    @JsonProperty("isNew")
    private String isNew = "";

    public String getIsNew() {
        return isNew;
    }

    public void setIsNew(String isNew) {
        this.isNew = isNew;
    }

    // Has a getter but no setter; Jackson fills it through the field annotation. It is not copied
    // onto the product.
    @JsonProperty("incrementQty")
    private String incrementQty = "";

    public String getIncrementQty() {
        return incrementQty;
    }

    public NutritionalInfo getNutritionalInfos() {
        return nutritionalInfos;
    }

    public void setNutritionalInfos(NutritionalInfo nutritionalInfos) {
        this.nutritionalInfos = nutritionalInfos;
    }

    // The brand URL, origin, image URL, parent id, total and quantity are readable here but are
    // never transferred to Products by updateProductWithDetails.
    public String getBrandUrl() {
        return brandUrl;
    }

    public String getOrigin() {
        return origin;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getParentId() {
        return parentId;
    }

    public String getTotal() {
        return total;
    }

    public String getQuantity() {
        return quantity;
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

    @JsonProperty("categoryName")
    public String getCategoryName() {
        return categoryName;
    }

    @JsonProperty("categoryName")
    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    @JsonProperty("discountInfos")
    public DiscountInfos getDiscountInfos() {
        return discountInfos;
    }

    @JsonProperty("discountInfos")
    public void setDiscountInfos(DiscountInfos discountInfos) {
        this.discountInfos = discountInfos;
    }

    @JsonProperty("ean")
    public String getEan() {
        return ean;
    }

    @JsonProperty("ean")
    public void setEan(String ean) {
        this.ean = ean;
    }

    @JsonProperty("isAvailable")
    public String getIsAvailable() {
        return isAvailable;
    }

    @JsonProperty("isAvailable")
    public void setIsAvailable(String isAvailable) {
        this.isAvailable = isAvailable;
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

    @JsonProperty("packaging")
    public String getPackaging() {
        return packaging;
    }

    @JsonProperty("packaging")
    public void setPackaging(String packaging) {
        this.packaging = packaging;
    }

    @JsonProperty("ref")
    public String getRef() {
        return ref;
    }

    @JsonProperty("ref")
    public void setRef(String ref) {
        this.ref = ref;
    }

    @JsonProperty("shortDesc")
    public String getShortDesc() {
        return shortDesc;
    }

    @JsonProperty("shortDesc")
    public void setShortDesc(String shortDesc) {
        this.shortDesc = shortDesc;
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


    @JsonProperty("endPublishingDate")
    public String getEndPublishingDate() {
        return endPublishingDate;
    }

    @JsonProperty("endPublishingDate")
    public void setEndPublishingDate(String endPublishingDate) {
        this.endPublishingDate = endPublishingDate;
    }

    @JsonProperty("externalClassification")
    public String getExternalClassification() {
        return externalClassification;
    }

    @JsonProperty("externalClassification")
    public void setExternalClassification(String externalClassification) {
        this.externalClassification = externalClassification;
    }

    @JsonProperty("legalMentionsIds")
    public String getLegalMentionsIds() {
        return legalMentionsIds;
    }

    @JsonProperty("legalMentionsIds")
    public void setLegalMentionsIds(String legalMentionsIds) {
        this.legalMentionsIds = legalMentionsIds;
    }

    @JsonProperty("longDesc")
    public String getLongDesc() {
        return longDesc;
    }

    @JsonProperty("longDesc")
    public void setLongDesc(String longDesc) {
        this.longDesc = longDesc;
    }

    @JsonProperty("newProduct")
    public String getNewProduct() {
        return newProduct;
    }

    @JsonProperty("newProduct")
    public void setNewProduct(String newProduct) {
        this.newProduct = newProduct;
    }


    @JsonProperty("published")
    public String getPublished() {
        return published;
    }

    @JsonProperty("published")
    public void setPublished(String published) {
        this.published = published;
    }

    @JsonProperty("startPublishingDate")
    public String getStartPublishingDate() {
        return startPublishingDate;
    }

    @JsonProperty("startPublishingDate")
    public void setStartPublishingDate(String startPublishingDate) {
        this.startPublishingDate = startPublishingDate;
    }

    @JsonProperty("weight")
    public String getWeight() {
        return weight;
    }

    @JsonProperty("weight")
    public void setWeight(String weight) {
        this.weight = weight;
    }

    @JsonProperty("weighting")
    public String getWeighting() {
        return weighting;
    }

    @JsonProperty("weighting")
    public void setWeighting(String weighting) {
        this.weighting = weighting;
    }

    @JsonProperty("wine")
    public Wine getWine() {
        return wine;
    }

    @JsonProperty("wine")
    public void setWine(Wine wine) {
        this.wine = wine;
    }

    @JsonProperty("images")
    public RealmList<Image> getImages() {
        return images;
    }

    @JsonProperty("images")
    public void setImages(RealmList<Image> images) {
        this.images = images;
    }

    @JsonProperty("pictos")
    public RealmList<Pictos> getPictos() {
        return pictos;
    }

    @JsonProperty("pictos")
    public void setPictos(RealmList<Pictos> pictos) {
        this.pictos = pictos;
    }

    @JsonProperty("prices")
    public Prices getPrices() {
        return prices;
    }

    @JsonProperty("prices")
    public void setPrices(Prices prices) {
        this.prices = prices;
    }

    public void setBrandUrl(String brandUrl) {
        this.brandUrl = brandUrl;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    // Overwrites the product's detail fields with this response in a fixed order: the discount
    // label, the text fields, images with the zoom flag, wine, pictos, nutritional info, and
    // finally the updated flag. Lists and nested objects are rebuilt as new Realm-managed copies
    // rather than reused from the deserialized objects. Fields such as ean, title, prices and
    // brandName are not touched.
    public void updateProductWithDetails(Products product, Realm realm) {

        if (getDiscountInfos() != null) {
            // Only the label is taken from the discount. When discountInfos is absent, the product
            // keeps whatever label it already had.
            product.setDetailInfosLabel(getDiscountInfos().getLabel());
        }

        // These calls run unconditionally. A response missing one of these keys therefore
        // overwrites the product's value with the empty-string default.
        product.setEndPublishingDate(getEndPublishingDate());
        product.setExternalClassification(getExternalClassification());
        product.setLegalMentionsIds(getLegalMentionsIds());
        product.setLongDesc(getLongDesc());
        product.setNewProduct(getNewProduct());
        product.setCaliber(getCalibre());
        product.setQualityCategory(getQualitiCategory());
        product.setPublished(getPublished());
        product.setStartPublishingDate(getStartPublishingDate());
        product.setWeight(getWeight());
        product.setWeighting(getWeighting());

        /* setting up display images */
        final RealmList<Image> images = new RealmList<>();
        // Becomes true if any image type contains the substring, not only an exact match. For
        // example, types SMALL and ZOOMHIGHDEF_2 yield true, and a null type is skipped by the
        // check.
        boolean hasZoomHighDef = false;
        for (Image tempImage : getImages()) {
            // Each image becomes a new object created in the Realm, carrying over only type and
            // uri. The deserialized Image is left as it is.
            Image image = realm.createObject(Image.class);
            image.setType(tempImage.getType());
            image.setUri(tempImage.getUri());
            images.add(image);
            if (null != tempImage.getType() && tempImage.getType().contains("ZOOMHIGHDEF"))
                hasZoomHighDef = true;
        }
        // Replaces the product's image list as a whole. Image objects that were linked before are
        // not deleted here.
        product.setImages(images);
        product.setHasZoomImages(hasZoomHighDef);

        /* setting up wine details */
        if (getWine() != null) {
            // A new Realm Wine object receives the six wine attributes. When the response has no
            // wine, the product's existing wine link is left unchanged.
            Wine wine = realm.createObject(Wine.class);
            wine.setAlcoholRate(getWine().getAlcoholRate());
            wine.setColor(getWine().getColor());
            wine.setKeepLevel(getWine().getKeepLevel());
            wine.setRegion(getWine().getRegion());
            wine.setVine(getWine().getVine());
            wine.setWineMask(getWine().getWineMask());
            product.setWine(wine);
        }

        // The list is built even when pictos is null. In that case the product's pictos are
        // replaced by an empty list rather than kept.
        RealmList<Pictos> pictosList = new RealmList<>();

        // Same copy pattern as images, guarded against null, since getPictos can return null.
        if (getPictos() != null)
        for (Pictos pictos : getPictos()) {
            Pictos picto = realm.createObject(Pictos.class);
            picto.setType(pictos.getType());
            picto.setUri(pictos.getUri());
            pictosList.add(picto);
        }

        product.setPictos(pictosList);

        if (getNutritionalInfos() != null) {
            // The nutritional data is copied into a separate Realm type, RNutritionalInfo, field
            // by field. With no nutritionalInfos, the product's existing value stays.
            RNutritionalInfo rNutritionalInfo = realm.createObject(RNutritionalInfo.class);
            rNutritionalInfo.setCompositions(getNutritionalInfos().getCompositions());
            rNutritionalInfo.setAdvices(getNutritionalInfos().getAdvices());
            rNutritionalInfo.setAllergens(getNutritionalInfos().getAllergens());
            rNutritionalInfo.setNutritionalsList(getNutritionalInfos().getNutritionalsList());
            rNutritionalInfo.setSubtitle(getNutritionalInfos().getSubtitle());
            rNutritionalInfo.setEnergyCalories(getNutritionalInfos().getEnergyCalories());
            rNutritionalInfo.setEnergyJoules(getNutritionalInfos().getEnergyJoules());
            product.setRNutritionalInfo(rNutritionalInfo);
            product.setRNutritionalInfo(rNutritionalInfo);
        }

        // The flag is set last. An exception in any earlier step, such as calling outside a write
        // transaction, leaves it unset.
        product.setIsUpdatedWithDetails(true);
    }

    // Read by updateProductWithDetails, which passes it to Products.setCaliber.
    public String getCalibre() {
        return calibre;
    }

    public void setCalibre(String calibre) {
        this.calibre = calibre;
    }

    // Holds the value of the JSON key universe and feeds Products.setQualityCategory.
    public String getQualitiCategory() {
        return qualitiCategory;
    }

    public void setQualitiCategory(String qualitiCategory) {
        this.qualitiCategory = qualitiCategory;
    }
}
