/*
 * Looks up a product's display details and flattens a list of selected products into
 * pipe-delimited strings for a tagging map. The two static helpers only read PikitSLProduct
 * getters and share no state.
 */
package carrefour.com.drive.pikit.utils;

import android.text.TextUtils;

import carrefour.com.pikit_android_module.model.pojo.PikitSLProduct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PikitTagUtils {

    /**
     * get the product name and Category associated to this product ID.
     */
    public static ArrayList<String> getPikitProductNameAndType(List<PikitSLProduct> pikitProductListObject, String pikitProductId) {
        // Stays empty when the list is null or empty, the id is empty, or no product matches. The
        // loop never breaks, so two products with the same id give [name, type, name, type].
        ArrayList<String> pikitProductDetails = new ArrayList<>();
        if (pikitProductListObject != null && pikitProductListObject.size() > 0) {
            if (!TextUtils.isEmpty(pikitProductId)) {
                for (PikitSLProduct pikitProductObject : pikitProductListObject) {
                    if (pikitProductObject.getId().equals(pikitProductId)) {
                        // Only products with a non-empty wording count, and the name is read from
                        // the first entry of the substitute list rather than from the product
                        // itself.
                        if (!TextUtils.isEmpty(pikitProductObject.getWording())) {
                            pikitProductDetails.add(pikitProductObject.getPikitSubtituteProductList().get(0).getProductName());
                            pikitProductDetails.add(pikitProductObject.getType());
                        }
                    }
                }
            }
        }
        return pikitProductDetails;
    }

    /**
     * Hash map to tag all the products in flash order.
     */
    public static HashMap<String, String > getMapProductListForTag(List<PikitSLProduct> listSelectedProducts) {
        // Stays null when the input list is null, so callers get null rather than an empty map in
        // that case.
        HashMap<String, String > productObject = null;
        // Each accumulator gets a trailing "|" per product: EANs "A" and "B" give "A|B|".
        String mListProductEan = "";
        String mListProductBasePrice = "";
        String mListProductProductPrice = "";
        String mListProductQty = "";
        String mListProductIsAvailable = "";


        if(listSelectedProducts!=null){
            productObject = new HashMap<String, String>();
            for (PikitSLProduct pikitSLProduct : listSelectedProducts){
                if(!TextUtils.isEmpty(pikitSLProduct.getEan()))
                    mListProductEan = mListProductEan.concat(pikitSLProduct.getEan() + "|");

                // String.valueOf never yields an empty string, so every product adds a quantity
                // entry.
                if(!TextUtils.isEmpty(String.valueOf(pikitSLProduct.getQuantity())))
                    mListProductQty = mListProductQty.concat(pikitSLProduct.getQuantity() + "|");

                // A product without a price object adds nothing here, so the base-price list can
                // hold fewer entries than the quantity list.
                if(pikitSLProduct.getPikitProductDetails().getPrice() != null && !TextUtils.isEmpty(String.valueOf(pikitSLProduct.getPikitProductDetails().getPrice().getPrice())))
                    mListProductBasePrice = mListProductBasePrice.concat(pikitSLProduct.getPikitProductDetails().getPrice().getPrice() + "|");

                if(!TextUtils.isEmpty(String.valueOf(pikitSLProduct.getPikitProductDetails().getIsAvailable())))
                    mListProductIsAvailable = mListProductIsAvailable.concat(pikitSLProduct.getPikitProductDetails().getIsAvailable() + "|");
            }
            productObject.put("productType", "productList");
            productObject.put("product_EAN", mListProductEan);
            productObject.put("product_basePrice", mListProductBasePrice);
            productObject.put("product_price", mListProductProductPrice);
            productObject.put("product_quantity", mListProductQty);
            productObject.put("product_availability", mListProductIsAvailable);
        }
        return productObject;
    }
}
