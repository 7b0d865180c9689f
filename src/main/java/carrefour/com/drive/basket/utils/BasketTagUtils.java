/*
 * Turns basket data into flat string maps keyed by tag names, one map for the whole basket and one
 * for a single item. getMapBasketProductListForTag walks the basket items and appends each
 * attribute to a pipe-separated list with one slot per item, so the nth entry of every list
 * describes the same product. getMapBasketProductForTag builds the single-item map and hands the
 * discount keys to sendDiscountInfo. Both paths format promotion start dates through
 * getFtormatFullDate. For "PROMO" discounts, both take the price from the first element returned
 * by the cart manager singleton's getTotalWithoutDiscount.
 */
package carrefour.com.drive.basket.utils;

import android.text.TextUtils;

import carrefour.com.drive.service.MFCartManager;

import com.cysanex.module.basket.PojoBasket;
import com.cysanex.module.basket.PojoBasketItem;
import com.cysanex.module.basket.PojoDiscountInfos;
import com.cysanex.module.basket.PojoProductSimpleView;
import com.cysanex.utils.DateUtil;
import com.cysanex.utils.LogUtils;

import java.text.ParseException;
import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;

public class BasketTagUtils {

    /**
     * Returns null for a null basket and otherwise a new map. Items whose product view is null are
     * skipped entirely, so they take no slot in any list. Two items with EANs "A" and "B" give
     * "A|B|", which is chopped to "A|B".
     */
    public static HashMap<String, String> getMapBasketProductListForTag(PojoBasket basketDTO) {

        HashMap<String, String> objectData = null;

        // Each accumulator collects per-item values, each followed by "|", and loses its final
        // pipe only when it is put in the map.
        String listProductEan              = "";
        String listProductBasePrice        = "";
        String listProductProductPrice     = "";
        String listProductQty              = "";
        String listProductIsAvailable      = "";
        String listProductPromotionName    = "";
        String listProductPromotionDate    = "";
        String listProductLoyaltyPriceFID  = "";


        if (basketDTO != null) {
            objectData = new HashMap<>();

            for (PojoBasketItem pojoBasketItem : basketDTO.getItems()) {
                PojoProductSimpleView pojoProductSimpleView = pojoBasketItem.getProductSimpleView();
                if (pojoProductSimpleView != null) {
                    PojoDiscountInfos pojoDiscountInfos = pojoProductSimpleView.getDiscountInfos();

                    // Every per-item value starts as "" so that a missing attribute still takes
                    // its slot and the lists stay aligned across items.
                    String pProductEan              = "";
                    String pProductBasePrice        = "";
                    String pProductProductPrice     = "";
                    String pProductQty              = "";
                    String pProductIsAvailable      = "";
                    String pProductPromotionName    = "";
                    String pProductPromotionDate    = "";
                    String pProductLoyaltyPriceFID  = "";

                    if (TextUtils.isEmpty(pojoProductSimpleView.getEan())) {
                        pProductEan = "";
                    }else{
                        pProductEan = pojoProductSimpleView.getEan();
                    }

                    if (TextUtils.isEmpty(pojoBasketItem.getQty())) {
                        pProductQty = "";
                    } else {
                        pProductQty = pojoBasketItem.getQty();
                    }

                    if (pojoProductSimpleView.getPrice() != null && !TextUtils.isEmpty(pojoProductSimpleView.getPrice().getStdPrice())) {
                        pProductBasePrice = pojoProductSimpleView.getPrice().getStdPrice();
                    }else{
                        pProductBasePrice = "";
                    }

                    if (TextUtils.isEmpty(pojoProductSimpleView.getIsAvailable())) {
                        pProductIsAvailable = "";
                    } else {
                        // Only the exact string "false" maps to "N". Any other non-empty value,
                        // such as "true" or "1", maps to "Y".
                        pProductIsAvailable = pojoProductSimpleView.getIsAvailable().equals("false") ? "N" : "Y";
                    }

                    if (pojoDiscountInfos != null && !TextUtils.isEmpty(pojoDiscountInfos.getLabel())) {
                        pProductPromotionName = pojoDiscountInfos.getLabel();
                    }

                    // getFtormatFullDate returns "" when the date cannot be parsed, so an
                    // unparsable start date leaves an empty slot. The date is formatted twice,
                    // once for the check and once for the value.
                    if (pojoDiscountInfos != null && !TextUtils.isEmpty(getFtormatFullDate(pojoDiscountInfos.getDateBegin()))) {
                        pProductPromotionDate = getFtormatFullDate(pojoDiscountInfos.getDateBegin());
                    }

                    // The loyalty amount is kept only for type "RD" with a non-empty amount.
                    // Otherwise the slot stays empty.
                    if (pojoDiscountInfos != null && !TextUtils.isEmpty(pojoDiscountInfos.getType()) && pojoDiscountInfos.getType().equals("RD") && !TextUtils.isEmpty(pojoDiscountInfos.getDiscountAmount())) {
                        pProductLoyaltyPriceFID = pojoDiscountInfos.getDiscountAmount();
                    } else {
                        pProductLoyaltyPriceFID = "";
                    }

                    // A null getType() is treated as not "PROMO", as in the "RD" check above.
                    if( pojoDiscountInfos != null && "PROMO".equals(pojoDiscountInfos.getType())){
                        // The bundle string is parsed as a double, so a non-numeric bundle throws
                        // NumberFormatException out of the whole method. Only index 0 of the
                        // returned array is used as the product price.
                        double productPromoWithoutDiscount[] = MFCartManager.getInstance().getTotalWithoutDiscount(
                                Double.parseDouble(pojoDiscountInfos.getBundle()), pojoDiscountInfos.getDiscountAmount(),
                                pojoDiscountInfos.getForcedPrice());
                        pProductProductPrice = String.valueOf(productPromoWithoutDiscount[0]);
                    }

                    listProductEan               = listProductEan.concat(pProductEan              + "|");
                    listProductQty               = listProductQty.concat(pProductQty              + "|");
                    listProductBasePrice         = listProductBasePrice.concat(pProductBasePrice        + "|");
                    listProductIsAvailable       = listProductIsAvailable.concat(pProductIsAvailable      + "|");
                    listProductPromotionName     = listProductPromotionName.concat(pProductPromotionName    + "|");
                    listProductPromotionDate     = listProductPromotionDate.concat(pProductPromotionDate    + "|");
                    listProductLoyaltyPriceFID   = listProductLoyaltyPriceFID.concat(pProductLoyaltyPriceFID  + "|");
                    // When no promo price was computed, the price list repeats the base price for
                    // that item. An item with base price "2.5" and no promotion therefore
                    // contributes "2.5|".
                    listProductProductPrice      = listProductProductPrice.concat((TextUtils.isEmpty(pProductProductPrice) ? pProductBasePrice : pProductProductPrice) + "|");
                }

            }

            // This constant entry is written for every non-null basket, even one with no items.
            objectData.put("list_productType", "productList");
            // StringUtils.chop drops the last character, which is the trailing pipe. For an empty
            // accumulator it yields "".
            objectData.put("list_product_EAN", StringUtils.chop(listProductEan));
            objectData.put("list_product_basePrice", StringUtils.chop(listProductBasePrice));
            objectData.put("list_product_price", StringUtils.chop(listProductProductPrice));
            objectData.put("list_product_quantity", StringUtils.chop(listProductQty));
            objectData.put("list_product_availability", StringUtils.chop(listProductIsAvailable));

            // Every processed item appends at least "|", so this holds as soon as one item had a
            // product view, even if no item has a promotion. Two items without promotions give
            // "|", stored as "|" after chopping.
            if(!TextUtils.isEmpty(listProductPromotionName)){
                objectData.put("list_product_promotionsName", StringUtils.chop(listProductPromotionName));
                objectData.put("list_product_promotionsDate", StringUtils.chop(listProductPromotionDate));
            }

            // The same reasoning applies here: with two processed items and no "RD" discount, the
            // stored value is "|".
            if(!TextUtils.isEmpty(listProductLoyaltyPriceFID))
                objectData.put("list_product_loyaltyPriceFID", StringUtils.chop(listProductLoyaltyPriceFID));
        }

        return objectData;
    }

    /**
     * Parses an ISO-8601 date without time and reformats it as a full date. On ParseException it
     * logs and returns "", which callers treat as no date.
     */
    public static String getFtormatFullDate(String date) {
        String pProductPromotionDate = "";

        try {
            pProductPromotionDate = DateUtil.formatFullDate(DateUtil.parseISO8601DateWithoutHour(date));
        }
        catch (ParseException e) {
            LogUtils.log(LogUtils.Type.e, "TAG","Unable to parse promotion Date");
        }

        return pProductPromotionDate;
    }

    /**
     * Returns null for a null item. position is the zero-based index as a string and is reported
     * one-based, so "0" becomes "1". A non-numeric position throws NumberFormatException.
     */
    public static HashMap<String, String> getMapBasketProductForTag(PojoBasketItem pojoObject, String position) {

        HashMap<String, String> objectData = null;

        // Only the item is null-checked; a missing product view throws on the next lines.
        if (pojoObject != null) {
            objectData = new HashMap<>();

            PojoProductSimpleView pojoProductSimpleView = pojoObject.getProductSimpleView();


			/* product_EAN **/
            objectData.put("product_EAN", pojoProductSimpleView.getEan());

			/* product_basePrice **/
            objectData.put("product_basePrice", pojoProductSimpleView.getPrice() != null ? pojoProductSimpleView.getPrice().getStdPrice() : null);

			/* product_price **/
            String pProductPrice = "";

            // product_price starts out as the standard price. sendDiscountInfo may replace it for
            // "PROMO" discounts because it runs later on the same map.
            if (pojoProductSimpleView.getPrice() != null && !TextUtils.isEmpty(pojoProductSimpleView.getPrice().getStdPrice())) {
                pProductPrice = pojoProductSimpleView.getPrice().getStdPrice();
            }else{
                pProductPrice = "";
            }

            objectData.put("product_price", pProductPrice);

			/* product_quantity **/
            objectData.put("product_quantity", String.valueOf(pojoObject.getQty()));

			/* product_availability **/
            if (!TextUtils.isEmpty(pojoProductSimpleView.getIsAvailable())){
                // Here only the exact string "true" maps to "Y" and any other non-empty value maps
                // to "N". The list method instead keys on "false".
                objectData.put("product_availability", pojoProductSimpleView.getIsAvailable().equals("true") ? "Y" : "N");
            }

			/* product_position **/
            objectData.put("product_position", String.valueOf((Integer.parseInt(position) + 1)));

			/* Product discount **/
            if (pojoProductSimpleView.getDiscountInfos() != null) {
                // This call must come after product_price is put so that a "PROMO" price overrides
                // the standard one rather than being overwritten.
                sendDiscountInfo(pojoProductSimpleView, objectData);
            }
        }

        return objectData;
    }

    /**
     * Writes discount keys into the given map; the product view must have non-null discount infos.
     */
    public static void sendDiscountInfo(PojoProductSimpleView pojoProductSimpleView, HashMap<String, String> objectData) {
        PojoDiscountInfos pojoDiscountInfos = pojoProductSimpleView.getDiscountInfos();

		/* product_promotionsName **/
        objectData.put("product_promotionsName", pojoDiscountInfos.getLabel());

		/* product_promotionsDate **/
        objectData.put("product_promotionsDate", getFtormatFullDate(pojoDiscountInfos.getDateBegin()));

        // "RD" and "PROMO" are compared with the constant first, so a null type falls through both
        // branches and adds nothing beyond name and date.
        if ("RD".equals(pojoDiscountInfos.getType())) {
			/* product_loyaltyPriceFID **/
            objectData.put("product_loyaltyPriceFID", String.valueOf(pojoDiscountInfos.getDiscountAmount()));
        } else if ("PROMO".equals(pojoDiscountInfos.getType())){
            // A non-numeric bundle throws NumberFormatException here, after the name and date keys
            // have already been written to the map.
            double productPromoWithoutDiscount[] = MFCartManager.getInstance().getTotalWithoutDiscount(Double.parseDouble(pojoDiscountInfos.getBundle()),
                            pojoDiscountInfos.getDiscountAmount(),
                            pojoDiscountInfos.getForcedPrice());

			/* product_price: promo products report the total without discount **/
            objectData.put("product_price", String.valueOf(productPromoWithoutDiscount[0]));

        }
    }
}
