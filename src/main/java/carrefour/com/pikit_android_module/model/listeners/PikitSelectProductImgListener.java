/*
 * Callback contract through which a product picker reports the user's choice: either a product's
 * details from a search or a substitute product.
 */
package carrefour.com.pikit_android_module.model.listeners;

import carrefour.com.pikit_android_module.model.pojo.PikitProductDetails;
import carrefour.com.pikit_android_module.model.pojo.PikitSubtituteProduct;

public interface PikitSelectProductImgListener {
    void onPikitSearchProductSelected(PikitProductDetails selectedPikitDetail);

    void onPikitSubstituteProductSelected(PikitSubtituteProduct selectedPikitSubstituteProduct);
}
