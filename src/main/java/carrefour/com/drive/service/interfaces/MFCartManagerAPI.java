package carrefour.com.drive.service.interfaces;

import carrefour.com.drive.service.wrappers.dto.BasketDTO;
import carrefour.com.drive.service.wrappers.dto.ProductDTO;
import carrefour.com.pikit_android_module.model.pojo.PikitSLProduct;

import com.cysanex.module.basket.PojoBasket;
import com.cysanex.module.basket.PojoModifiedBasketItem;
import com.cysanex.module.basket.PojoProductSimpleView;
import com.cysanex.module.basket.PojoUnvailableBasketItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * This interface is an API to use CartManager class
 */
public interface MFCartManagerAPI {


    /**
     * add List of productDTOs to the basket
     *
     * @param productDTOs productDTOs to add
     */
    void addProductListToBasket(List<ProductDTO> productDTOs);

    /**
     * Get the user basket
     *
     * @param forceServerRefresh   force the service to get product from the server
     */
    void fetchUserCart(boolean forceServerRefresh, boolean showSnack);


    /**
     * modify the quantity of a given product
     *
     * @param productDTO contains all the information of the product that need to be modified
     */
    void modifyProductQuantity(ProductDTO productDTO);

    /**
     * Gets the list of products contained in the basket
     */
    BasketDTO getCurrentBasketDTO();

    /**
     * load product details from the backend for the given reference
     *
     * @param nodeRef       nodeRef
     * @param sortedField   sortedField or
     * @param forceServer   force the service to get product from the server
     * @param quickLoadLECs
     */

    void fetchDetailFromProduct(String nodeRef, String sortedField, boolean forceServer, String outOfStoreExpress, boolean quickLoadLECs);

    /**
     * Call this method to delete basket data, used in case of session expiration
     */
    void cleanBasket();

    /**
     * @return the total Amount
     */
    String getBaskTotalAmount();

    /**
     * get the image url of the current product
     *
     * @param productSimpleView to be consumed
     * @return the image url given the productSimpleView
     */
    String getProductImage(PojoProductSimpleView productSimpleView);

    /**
     * This Method update local cart, but it gets the UCart from server to merge it with local cart
     */
    void updateBasket(PojoBasket basketFromServer, String customerRef, String storeRef, String ptkRef);

    /**
     * Set a product with the given quantity and store representation locally
     *
     * @param productID the product reference
     * @param quantity  the last quantity
     */
    void updateLocalBasket(String productID, String quantity);

    /**
     * @return true if there is a current user basket
     */
    boolean hasUserBasket();

    /**
     * Call this method to Remove products witch has a quantity = 0 from the basket
     */
    void RemoveEmptyProductFromLocalBasket();

    /**
     * Sends the given basket for validation; results are reported through MFCarteEvent success or
     * failure types.
     */
    void validateUserCart(PojoBasket pojoBasket);

    /**
     * Lifecycle hooks forwarded from the host screen so the manager can pause and resume its work.
     */
    void onPause();

    void onResume();

    /**
     * this method is similar to the updateBasket(PojoBasket basket) it is called when a product is added to the server basket
     *
     * @param basketFromServer
     */
    void synchroniseBasket(PojoBasket basketFromServer, String customerId, String storeId, String serviceType);

    /**
     * @return the current PojoBasket
     */
    PojoBasket getCurrentBasket();

    /**
     * @return the current basketId
     */
    String getCurrentBasketId();

    /**
     * Releases manager resources; the manager should not be used afterwards.
     */
    void onDestroy();

    /**
     * Update a product with the given quantity and store representation locally
     *
     * @param productRef      the product reference
     * @param quantity        last quantity of product selected
     * @param productLocation the product location
     */
    void updateLocalBasket(String productRef, String quantity, String productLocation);

    /**
     * Validates the current user cart
     */
    void validateCurrentUsercart();

    /**
     * Synchronise currentProductList with server
     *
     * @param customerReference
     * @param storeReference
     * @param serviceType
     */
    void modifyCartProductQty(String customerReference, int quantity, String storeReference, String serviceType);

    /**
     * Loads one page of products for a node; pageIndex picks the page, the prebuilt filter map
     * sends each key to a list of values, and the facet map sends each key to a single value.
     */
    void loadProductsForNodesByPages(String nodeRef, String sortField, String loadingText, int pageIndex, String productFieldsType, HashMap<String, ArrayList<String>> prebuiltFiltersHasMap, HashMap<String, String> facetsHashMap, boolean loadJSONAttributes);

    /**
     * Clear the unavailable and modified item lists reported by the server after a basket update.
     */
    void cleanUnvailableBasketItems();

    void cleanModifiedBasketItems();

    /**
     * Items the server reported unavailable since the last clean.
     */
    List<PojoUnvailableBasketItem> getUnvailableBasketItems();

    List<PojoModifiedBasketItem> getModifiedBasketItems();

    /**
     * Load product for promo category
     *
     * @param nodeRef
     * @param sortField
     * @param loadingText
     * @param pageIndex
     * @param productFieldsType
     * @param prebuiltFiltersHasMap
     * @param facetsHashMap
     * @param loadJSONAttributes
     */
    void loadPromoProductsForNodesByPages(String nodeRef, String sortField, String loadingText, int pageIndex, String productFieldsType, HashMap<String, ArrayList<String>> prebuiltFiltersHasMap, HashMap<String, String> facetsHashMap, boolean loadJSONAttributes);


    /**
     * Load product for special category
     *
     * @param nodeRef
     * @param sortField
     * @param loadingText
     * @param index
     * @param productFieldsType
     * @param refMethodCaller
     */
    void loadSpecialProductsForNodesByPages(String nodeRef, String sortField, String loadingText, int index, String productFieldsType, String refMethodCaller);

    /**
     * Returns true when the current basket holds a product flagged PVFR.
     */
    boolean hasPVFR();

    /**
     * This Method add all pikit product passed to the basket
     */
    public void addPikitProductListToBasket(List<PikitSLProduct> pikitSLProducts);
}
