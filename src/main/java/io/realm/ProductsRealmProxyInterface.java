/*
 * Declares one realmGet$/realmSet$ pair for each product field, and each setter takes the same
 * type its getter returns. Most fields are plain Strings and several flags are primitive booleans.
 * Prices, Special, Wine, DiscountInfos and RNutritionalInfo are single linked objects. Images,
 * pictos, freeBlocks and offerLimits are RealmList collections. The interface holds no state of
 * its own; it only fixes the accessor names and types that its implementers must provide.
 */
package io.realm;

import carrefour.module.mfproduct.model.pojo.DiscountInfos;
import carrefour.module.mfproduct.model.pojo.FreeBlock;
import carrefour.module.mfproduct.model.pojo.Image;
import carrefour.module.mfproduct.model.pojo.OfferLimits;
import carrefour.module.mfproduct.model.pojo.Pictos;
import carrefour.module.mfproduct.model.pojo.Prices;
import carrefour.module.mfproduct.model.pojo.RNutritionalInfo;
import carrefour.module.mfproduct.model.pojo.Special;
import carrefour.module.mfproduct.model.pojo.Wine;

public interface ProductsRealmProxyInterface {
    public String realmGet$PVFR();
    public void realmSet$PVFR(String value);
    /**
     * Holds one linked nutrition object, or none, rather than a list.
     */
    public RNutritionalInfo realmGet$RNutritionalInfo();
    public void realmSet$RNutritionalInfo(RNutritionalInfo value);
    public String realmGet$advices();
    public void realmSet$advices(String value);
    public String realmGet$brandName();
    public void realmSet$brandName(String value);
    public String realmGet$brandUrl();
    public void realmSet$brandUrl(String value);
    public String realmGet$caliber();
    public void realmSet$caliber(String value);
    public String realmGet$carrefourBrand();
    public void realmSet$carrefourBrand(String value);
    public String realmGet$categoryName();
    public void realmSet$categoryName(String value);
    public String realmGet$deltaPvfr();
    public void realmSet$deltaPvfr(String value);
    public String realmGet$detailInfosLabel();
    public void realmSet$detailInfosLabel(String value);
    public DiscountInfos realmGet$discountInfos();
    public void realmSet$discountInfos(DiscountInfos value);
    public String realmGet$ean();
    public void realmSet$ean(String value);
    /**
     * Publishing dates are kept as Strings, like startPublishingDate further down, so ordering or
     * comparing them depends on their text format rather than on a date type.
     */
    public String realmGet$endPublishingDate();
    public void realmSet$endPublishingDate(String value);
    public String realmGet$externalClassification();
    public void realmSet$externalClassification(String value);
    /**
     * A to-many link: the getter returns an ordered RealmList of FreeBlock objects and the setter
     * takes a whole list. Images, offerLimits and pictos follow the same pattern with their own
     * element types.
     */
    public RealmList<FreeBlock> realmGet$freeBlocks();
    public void realmSet$freeBlocks(RealmList<FreeBlock> value);
    public boolean realmGet$hasZoomImages();
    public void realmSet$hasZoomImages(boolean value);
    public String realmGet$imageUrl();
    public void realmSet$imageUrl(String value);
    public RealmList<Image> realmGet$images();
    public void realmSet$images(RealmList<Image> value);
    public String realmGet$incrementQty();
    public void realmSet$incrementQty(String value);
    /**
     * The allergen-free flags from here on are primitive booleans, so they can never be null,
     * unlike String flags such as isAvailable and isEssential.
     */
    public boolean realmGet$isAllergenMask();
    public void realmSet$isAllergenMask(boolean value);
    /**
     * Despite the is prefix, this value is a String, so callers compare text instead of testing a
     * boolean, and a missing value can come back as null.
     */
    public String realmGet$isAvailable();
    public void realmSet$isAvailable(String value);
    public boolean realmGet$isCeleryFree();
    public void realmSet$isCeleryFree(boolean value);
    public boolean realmGet$isEggFree();
    public void realmSet$isEggFree(boolean value);
    public String realmGet$isEssential();
    public void realmSet$isEssential(String value);
    public boolean realmGet$isGlutenFree();
    public void realmSet$isGlutenFree(boolean value);
    public boolean realmGet$isHydrogenatedOilsFree();
    public void realmSet$isHydrogenatedOilsFree(boolean value);
    public boolean realmGet$isOgmFree();
    public void realmSet$isOgmFree(boolean value);
    public boolean realmGet$isParabenFree();
    public void realmSet$isParabenFree(boolean value);
    public boolean realmGet$isPhenylalanineFree();
    public void realmSet$isPhenylalanineFree(boolean value);
    public boolean realmGet$isUpdatedWithDetails();
    public void realmSet$isUpdatedWithDetails(boolean value);
    public String realmGet$legalMentionsIds();
    public void realmSet$legalMentionsIds(String value);
    public String realmGet$longDesc();
    public void realmSet$longDesc(String value);
    public String realmGet$masterCategoryRef();
    public void realmSet$masterCategoryRef(String value);
    /**
     * Selling quantities are Strings, as are incrementQty, quantity, numberOfUnit, weight and
     * total, so any arithmetic on them needs parsing first.
     */
    public String realmGet$maxSellingQty();
    public void realmSet$maxSellingQty(String value);
    public String realmGet$minSellingQty();
    public void realmSet$minSellingQty(String value);
    public String realmGet$newProduct();
    public void realmSet$newProduct(String value);
    public String realmGet$numberOfUnit();
    public void realmSet$numberOfUnit(String value);
    /**
     * Mask values here and in wineMask are held as Strings, while isAllergenMask is a boolean, so
     * the two kinds of mask are not read the same way.
     */
    public String realmGet$nutritionalAnalysisMask();
    public void realmSet$nutritionalAnalysisMask(String value);
    public RealmList<OfferLimits> realmGet$offerLimits();
    public void realmSet$offerLimits(RealmList<OfferLimits> value);
    public String realmGet$origin();
    public void realmSet$origin(String value);
    public String realmGet$packaging();
    public void realmSet$packaging(String value);
    public String realmGet$parentId();
    public void realmSet$parentId(String value);
    public RealmList<Pictos> realmGet$pictos();
    public void realmSet$pictos(RealmList<Pictos> value);
    /**
     * A single linked Prices object whose own values are all Strings.
     */
    public Prices realmGet$prices();
    public void realmSet$prices(Prices value);
    public String realmGet$published();
    public void realmSet$published(String value);
    public String realmGet$qualityCategory();
    public void realmSet$qualityCategory(String value);
    public String realmGet$quantity();
    public void realmSet$quantity(String value);
    public String realmGet$ref();
    public void realmSet$ref(String value);
    public String realmGet$shortDesc();
    public void realmSet$shortDesc(String value);
    /**
     * Special and Wine below are also single linked objects, not lists, so each product points to
     * at most one of each.
     */
    public Special realmGet$special();
    public void realmSet$special(Special value);
    public String realmGet$startPublishingDate();
    public void realmSet$startPublishingDate(String value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$total();
    public void realmSet$total(String value);
    public String realmGet$unitOfMeasure();
    public void realmSet$unitOfMeasure(String value);
    public String realmGet$variableWeight();
    public void realmSet$variableWeight(String value);
    public String realmGet$weight();
    public void realmSet$weight(String value);
    public String realmGet$weighting();
    public void realmSet$weighting(String value);
    public Wine realmGet$wine();
    public void realmSet$wine(Wine value);
    public String realmGet$wineMask();
    public void realmSet$wineMask(String value);
}
