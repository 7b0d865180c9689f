package carrefour.com.pikit_android_module.domain.sdk;

import carrefour.com.pikit_android_module.model.pojo.PikitMasterProduct;

import java.util.List;

/**
 * Pikit Sdk listener interface
 * Implement this interface in your project to
 * navigate correctly (deep-linking)
 *
 */
public interface PikitSdkListener {

    /**
     * At end of Pikit workflow
     * let user navigate to PikitList screen in your app
     */
    void NavigateToPikitList();

    /**
     * returns list of selected products to add in basket
     *
     * @param pikitProductList list of pikit products to be added in basket
     */
    void addPikitProductToBasket(List<PikitMasterProduct> pikitProductList);

}
