/*
 * Declares the accessor contract for a simplified product view, where each field has a realmGet$
 * reader and a matching realmSet$ writer. Most fields are plain strings, including quantities,
 * availability and weight. Five fields link to other model types: discount info, price and special
 * are single objects, while offer limits and product images are RealmList collections, so one
 * product can hold many of each.
 */
package io.realm;

import com.cysanex.module.basket.PojoDiscountInfos;
import com.cysanex.module.basket.PojoOfferLimits;
import com.cysanex.module.basket.PojoPrice;
import com.cysanex.module.basket.PojoProductImage;
import com.cysanex.module.basket.PojoProductSpecial;

public interface PojoProductSimpleViewRealmProxyInterface {
    public String realmGet$PVFR();
    public String realmGet$brandName();
    public String realmGet$carrefourBrand();
    public String realmGet$categoryName();
    public String realmGet$deltaPvfr();
    /**
     * Single-object link: a product refers to at most one PojoDiscountInfos through this accessor.
     */
    public PojoDiscountInfos realmGet$discountInfos();
    public String realmGet$ean();
    public String realmGet$image_url();
    public String realmGet$incrementQty();
    /**
     * Availability is typed as String here, unlike the boolean flag on basket items, so callers
     * compare text rather than test a boolean.
     */
    public String realmGet$isAvailable();
    public String realmGet$masterCategoryRef();
    public String realmGet$maxSellingQty();
    public String realmGet$minSellingQty();
    public String realmGet$numberOfUnit();
    /**
     * To-many link: the returned RealmList holds zero or more offer limits for this product.
     */
    public RealmList<PojoOfferLimits> realmGet$offerLimits();
    public String realmGet$origin();
    public String realmGet$packaging();
    public String realmGet$parentId();
    /**
     * Images are likewise a RealmList, so a product may carry several PojoProductImage entries.
     */
    public RealmList<PojoProductImage> realmGet$pojoProductImages();
    public PojoPrice realmGet$price();
    public String realmGet$ref();
    public String realmGet$shortDesc();
    public PojoProductSpecial realmGet$special();
    public String realmGet$title();
    public String realmGet$unitOfMeasure();
    public String realmGet$variableWeight();
    public void realmSet$PVFR(String value);
    public void realmSet$brandName(String value);
    public void realmSet$carrefourBrand(String value);
    public void realmSet$categoryName(String value);
    public void realmSet$deltaPvfr(String value);
    public void realmSet$discountInfos(PojoDiscountInfos value);
    public void realmSet$ean(String value);
    public void realmSet$image_url(String value);
    public void realmSet$incrementQty(String value);
    public void realmSet$isAvailable(String value);
    public void realmSet$masterCategoryRef(String value);
    public void realmSet$maxSellingQty(String value);
    public void realmSet$minSellingQty(String value);
    public void realmSet$numberOfUnit(String value);
    /**
     * The setter takes a whole RealmList of offer limits, the same type its getter returns.
     */
    public void realmSet$offerLimits(RealmList<PojoOfferLimits> value);
    public void realmSet$origin(String value);
    public void realmSet$packaging(String value);
    public void realmSet$parentId(String value);
    public void realmSet$pojoProductImages(RealmList<PojoProductImage> value);
    public void realmSet$price(PojoPrice value);
    public void realmSet$ref(String value);
    public void realmSet$shortDesc(String value);
    public void realmSet$special(PojoProductSpecial value);
    public void realmSet$title(String value);
    public void realmSet$unitOfMeasure(String value);
    public void realmSet$variableWeight(String value);
}
