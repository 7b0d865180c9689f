package carrefour.com.pikit_android_module.model.listeners;

import carrefour.com.pikit_android_module.model.pojo.PikitMasterProduct;
import carrefour.com.pikit_android_module.model.pojo.PikitProduct;

/**
 * Interface used to send actions from a pikit product list cell
 */
public interface PikitProductListCellListener {

    /**
     * Listener raised when add product to basket button is clicked.
     */
    void onAddPikitProductToBasketClicked(PikitMasterProduct pikitMasterProduct);

    /**
     * Listener raised when the pikit product is updated
     */
    void onPikitProductUpdated(PikitProduct pikitProduct);

    /**
     * Listener raised when Search product is clicked
     */
    void onPikitSearchProductClicked(PikitProduct pikitProduct);

    /**
     * Listener raised when Substitute product is clicked
     */
    void onPikitSubstituteProductClicked(PikitProduct pikitProduct);

    /**
     * Listener raised when Confirm delete product is clicked
     */
    void onPikitProductConfirmeDelete(PikitMasterProduct pikitMasterProduct);

    /**
     * Listener raised when record memo is clicked
     */
    void onPikitMemoProductClicked(PikitProduct pikitProduct);

    /**
     * Listener raised when an audio is associated to the product
     */
    void onPikitAudioProductClicked(PikitProduct pikitProduct);
}
