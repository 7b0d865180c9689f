package carrefour.com.pikit_android_module.model.listeners;

import carrefour.com.pikit_android_module.model.pojo.PikitProduct;

/**
 * Interface used to send product list actions to the container
 */
public interface PikitMasterproductContainerListener {

    /**
     * Listener raised when the user wants to search the product
     */
    void goToSearchedProduct(PikitProduct pikitProductToSearch);


    /**
     * Listener raised when the user wants to delete a product and must confirm it
     */
    void showPikitDeleteConfirmation(
            String productName,
            String eanCode,
            String productType, String imageUrl, PikitProduct pikitProduct);


    /**
     * Listener raised when the user wants to record memo
     */
    void showPikitMemo(PikitProduct pikitProduct);

    /**
     * Listener raised when the user wants to capture audio
     */
    void showPikitAudio(PikitProduct pikitProduct);
}
