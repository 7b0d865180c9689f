package carrefour.com.drive.service.interfaces;

/**
 * Basket service operations; loading indicators are passed as strings, except in
 * loadProductFromSearch, which takes a boolean.
 */
public interface BasketServiceAPI {

    /**
     * Method for retrieving a Pojo Product from his ref.
     *
     * @param productRef product Ref to be loaded
     * @param isLoading of the product Details
     */
    void loadDetailFromProduct(String productRef, String isLoading);

    void loadProductFromSearch(String searchedText, boolean isLoading, String catRef, String sortedField);

    void loadProductsForNodes(String catRef, String loadingText, String sortedField);

    void modifyProductQuantity(String productRef, int quantity);

    void initBasketWrapper(String nocExpressReference, String storeReference, String serviceType, String slotRef);

    /**
     * pageNumber selects which page of promo products to load.
     */
    void loadPromoProductsForNodesByPage(String catRef, String sortedField, String isLoading, int pageNumber);
}
