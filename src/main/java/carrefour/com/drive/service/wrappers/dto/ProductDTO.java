/*
 * Wraps a product as a ref, an integer quantity and an optional full Products record, or just a
 * ref and quantity when built from a basket item. Most getters forward straight to the wrapped
 * Products, so they need product to be set first. The ref, quantity, shopping-list selection,
 * current max quantity and displayable and purchasable flags live here instead. Quantities arrive
 * as decimal strings and are truncated to int, and the maximum and increment quantities fall back
 * to defaults when the product gives none.
 */
package carrefour.com.drive.service.wrappers.dto;

import android.text.TextUtils;

import carrefour.module.mfproduct.model.pojo.DiscountInfos;
import carrefour.module.mfproduct.model.pojo.FreeBlock;
import carrefour.module.mfproduct.model.pojo.Image;
import carrefour.module.mfproduct.model.pojo.OfferLimits;
import carrefour.module.mfproduct.model.pojo.Pictos;
import carrefour.module.mfproduct.model.pojo.Prices;
import carrefour.module.mfproduct.model.pojo.Products;
import carrefour.module.mfproduct.model.pojo.Special;

import com.cysanex.utils.LogUtils;

import io.realm.RealmList;

import java.io.Serializable;
import java.util.Iterator;

/**
 * This class represent the Product
 */
public class ProductDTO implements Serializable {

    /**
     * Held apart from product.getRef(): only the single-argument Products constructor copies it
     * across, and the string constructors set it with no product at all.
     */
    private String ref;
    /**
     * Null when built from a ref and quantity; the forwarding getters below then throw
     * NullPointerException.
     */
    private Products product;
    /**
     * Whole units only; stays 0 until setQuantity receives a non-null string.
     */
    private int quantity;
    // whether the product is selected in a shopping list
    private boolean shoppingListSelected = false;
    /**
     * Never derived from the product, so it is null until a caller stores a selected quantity.
     */
    private String currentMaxSellingQty;
    private boolean isDisplayable;
    private boolean isPurchasable;


    /**
     * Leaves every field at its default: null ref and product, quantity 0 and all flags false.
     */
    public ProductDTO() {

        LogUtils.log(LogUtils.Type.d, "tag", "contructeur");
    }

    /**
     * product must not be null, since its ref is read right away.
     */
    public ProductDTO(Products product) {
        setProduct(product);
        setRef(product.getRef());
    }

    /**
     * Builds a ProductDTO from a product and a quantity
     *
     * @param product  the product
     * @param quantity the quantity of the product
     */
    public ProductDTO(Products product, String quantity) {
        // Sets no ref, so getRef returns null until setRef is called.
        this.product = product;
        setQuantity(quantity);
    }

    public ProductDTO(String quantity, String productRef) {
        setQuantity(quantity);
        setRef(productRef);
    }


    /**
     * BasketDTO builds one of these per basket item; product stays null, so only ref, quantity and
     * the two flags can be used.
     */
    public ProductDTO(String quantity, String productRef, boolean isDisplayable, boolean isPurchasable) {
        setQuantity(quantity);
        setRef(productRef);
        setIsDisplayable(isDisplayable);
        setIsPurchasable(isPurchasable);
    }

    public void setProduct(Products product) {
        this.product = product;
    }


    public Products getProduct() {
        return product;
    }

    @Override
    public String toString() {
        // Falls back to Object.toString when ref, product or the short description is missing, as
        // for DTOs built from basket items.
        if (ref != null && product != null && product.getShortDesc() != null)
            return "ref " + ref + " quantity " + quantity + " name " + product.getShortDesc();
        else return super.toString();
    }

    public int getQuantity() {
        return quantity;
    }

    /**
     * Text form of the truncated quantity, so a quantity set from "2.0" gives "2".
     */
    public String getStringQuantity(){
        return "" + quantity;
    }

    /**
     * Parses as a double, then truncates toward zero: "2.0" gives 2 and "1.5" gives 1. A null
     * string keeps the previous quantity; a non-numeric one throws NumberFormatException.
     */
    public void setQuantity(String quantity) {
        if (quantity != null){
            Double qtyBasket = Double.parseDouble(quantity);
            this.quantity = qtyBasket.intValue();
        }
    }

    public RealmList<FreeBlock> getFreeBlocks() {
        return product.getFreeBlocks();
    }

    public boolean isHydrogenatedOilsFree() {
        return product.isHydrogenatedOilsFree();
    }

    public boolean isOgmFree() {
        return product.isOgmFree();
    }

    public boolean isParabenFree() {
        return product.isParabenFree();
    }

    public boolean isPhenylalanineFree() {
        return product.isPhenylalanineFree();
    }

    public String getEndPublishingDate() {
        return product.getEndPublishingDate();
    }

    public String getExternalClassification() {
        return product.getExternalClassification();
    }

    public String getLegalMentionsIds() {
        return product.getLegalMentionsIds();
    }

    public String getLongDesc() {
        return product.getLongDesc();
    }

    public String getNewProduct() {
        return product.getNewProduct();
    }

    public String getNutritionalAnalysisMask() {
        return product.getNutritionalAnalysisMask();
    }

    public String getPublished() {
        return product.getPublished();
    }

    public String getStartPublishingDate() {
        return product.getStartPublishingDate();
    }

    public String getWeight() {
        return product.getWeight();
    }

    public String getWeighting() {
        return product.getWeighting();
    }

    public String getWineMask() {
        return product.getWineMask();
    }

    public RealmList<Image> getImages() {
        return product.getImages();
    }

    public String getAdvices() {
        return product.getAdvices();
    }

    public boolean isAllergenMask() {
        return product.isAllergenMask();
    }

    public boolean isCeleryFree() {
        return product.isCeleryFree();
    }

    public boolean isEggFree() {
        return product.isEggFree();
    }

    public boolean isGlutenFree() {
        return product.isGlutenFree();
    }

    public boolean getIsUpdatedWithDetails() {
        return product.isUpdatedWithDetails();
    }

    public DiscountInfos getDiscountInfos() {
        return product.getDiscountInfos();
    }

    public RealmList<OfferLimits> getOfferLimits() {
        return product.getOfferLimits();
    }

    public String getParentId() {
        return product.getParentId();
    }

    public String getBrandUrl() {
        return product.getBrandUrl();
    }

    public String getOrigin() {
        return product.getOrigin();
    }

    public String getCategoryName() {
        return product.getCategoryName();
    }

    public String getIsAvailable() {
        return product.getIsAvailable();
    }

    public String getIsEssential() {
        return product.getIsEssential();
    }

    public String getPackaging() {
        return product.getPackaging();
    }

    public Special getSpecial() {
        return product.getSpecial();
    }

    public String getTitle() {
        return product.getTitle();
    }

    public String getImageUrl() {
        return product.getImageUrl();
    }

    public Prices getPrices() {
        return product.getPrices();
    }

    public String getBrandName() {
        return product.getBrandName();
    }

    public String getCarrefourBrand() {
        return product.getCarrefourBrand();
    }

    public String getRef() {
        return ref;
    }

    public String getEan() {
        return product.getEan();
    }

    public String getIsPVFR() {
        return product.getPVFR();
    }

    public String getDeltaPvfr() {
        return product.getDeltaPvfr();
    }


    public void setRef(String ref) {
        this.ref = ref;
    }

    public String getMasterCategoryRef() {
        return product.getMasterCategoryRef();
    }

    public String getMaxSellingQty() {

        // TextUtils.isEmpty treats null and "" alike, so either one gives the default "20.0".
        return TextUtils.isEmpty(product.getMaxSellingQty()) ? "20.0" : product.getMaxSellingQty();
    }

    /**
     * Stores the value as given; nothing here checks it against getMaxSellingQty.
     */
    public void setCurrentMaxSellingQty(String selectedQuantity) {
        this.currentMaxSellingQty = selectedQuantity;
    }

    public String getCurrentMaxSellingQty() {
          return currentMaxSellingQty;
    }

    public String getIncrementQty() {
        // Same fallback rule: a product with no increment gives "1.0".
        return TextUtils.isEmpty(product.getIncrementQty()) ? "1.0" : product.getIncrementQty();
    }

    public String getNumberOfUnit() {
        return product.getNumberOfUnit();
    }

    public String getShortDesc() {
        return product.getShortDesc();
    }

    public String getUnitOfMeasure() {
        return product.getUnitOfMeasure();
    }

    public String getVariableWeight() {
        return product.getVariableWeight();
    }

    public RealmList<Pictos> getPictos() {
        return product.getPictos();
    }

    public String getQualityCategory() {
        return product.getQualityCategory();
    }

    public String getCaliber() {
        return product.getCaliber();
    }
    public boolean getHasZoomImages() {
        return product.getHasZoomImages();
    }


    public boolean isShoppingListSelected() {
        return shoppingListSelected;
    }

    public void setShoppingListSelected(boolean shoppingListSelected) {
        this.shoppingListSelected = shoppingListSelected;
    }

    /**
     * Walks the images in order and returns the URI of the first whose type equals "detailpicture"
     * ignoring case, or null when there are no images or none match. An image with a null type
     * would throw, and product must be set.
     */
    public String getDetailImageUrl() {
        String detailImageUrl = null;
        RealmList<Image> imageRealmList = getImages();
        if (imageRealmList != null && imageRealmList.size() > 0) {
            Iterator<Image> iterator = imageRealmList.iterator();
            while (iterator.hasNext()) {
                Image image = iterator.next();
                if (image.getType().equalsIgnoreCase("detailpicture")) {
                    detailImageUrl = image.getUri();
                    break;
                }
            }
        }

        return detailImageUrl;
    }

    /**
     * Set from the basket item's flag when built through BasketDTO; false for any other DTO unless
     * setIsDisplayable is called.
     */
    public boolean isDisplayable() {
        return isDisplayable;
    }

    public void setIsDisplayable(boolean isDisplayable) {
        this.isDisplayable = isDisplayable;
    }

    public boolean isPurchasable() {
        return isPurchasable;
    }

    public void setIsPurchasable(boolean isPurchasable) {
        this.isPurchasable = isPurchasable;
    }

}
