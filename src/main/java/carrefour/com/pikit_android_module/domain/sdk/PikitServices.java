/*
 * Declares what a host app can ask of the Pikit module: listener registration and workflow launch,
 * pairing calls, shopping-list fetching and local queries, substitute handling, basket additions,
 * and memo and media edits. PikitServicesFactory hands out one shared PikitServicesImpl. That
 * object passes almost every call straight to the PikitServicesManager singleton, so every caller
 * works on the same manager state. Identifier and accessToken arguments travel through that
 * implementation unchanged.
 */
package carrefour.com.pikit_android_module.domain.sdk;

import android.app.Activity;

import carrefour.com.pikit_android_module.model.listeners.PikitSubstituteProductListListener;
import carrefour.com.pikit_android_module.model.pojo.PikitMasterProduct;
import carrefour.com.pikit_android_module.model.pojo.PikitProduct;
import carrefour.com.pikit_android_module.model.pojo.PikitSearchedProductDetails;
import carrefour.com.pikit_android_module.model.pojo.PikitSubtituteProduct;

import java.util.List;

public interface PikitServices {


    /**
     * PikitServicesImpl stores the listener in its own field and gives the same listener to the
     * manager, so the most recent call decides what the manager is handed.
     */
    void setPikitSdkListenerForServices(PikitSdkListener pikitSdkListener);

    /**
     * The shown implementation acts only when activity is non-null. It then registers
     * pikitSdkListener the way setPikitSdkListenerForServices does and sets the user agent
     * preference from isTablet.
     */
    void launchPikitWorkFlow(Activity activity,
                             String appName,
                             String storeCode,
                             String userLogin,
                             String userId,
                             String userName,
                             String accessToken,
                             String workflowType,
                             String storeService,
                             PikitSdkListener pikitSdkListener,
                             Boolean isTablet);


    /***
     * Fetch associated pikitIds list
     */

    void fetchPikitAssociationStatus(String userLogin, String userId, String accessToken);


    void fetchPikitInfo(List<String> pikitIdList,String clientId,String accessToken);


    /***
     * Delete association status
     */
    void deletePikitPairing(String pikitId,String clientId,String accessToken);

    void setPikitPairingStatus(String driveLogin,String pikitId,String clientId,String pikitSN,String pikitHardwareversion,String accessToken);

    /**
     * In PikitServicesImpl both the boolean result and isFromSwipRefresh pass through unchanged.
     */
    boolean fetchPikitShoppingList(String driveLogin,String driveId,String accessToken, Boolean isFromSwipRefresh);

    /**
     * This getter and the next two return the manager's result as is; the implementation adds no
     * filtering of its own.
     */
    List<PikitProduct> getPikitSLProductList();

    List<PikitProduct> getPikitSLProductListWithoutMemosAndAudio();

    List<PikitProduct> getPikitSLMemosAndAudio();

     PikitProduct getPikitProduct(String productId);

    PikitMasterProduct getSubstitutePikitProductByEAN(String productEan);

    List<PikitSubtituteProduct> getPikitSubstituteProductList(String productId);

    List<PikitSubtituteProduct> getPikitNotSelectedSubstituteProductList(String productId);

    List<PikitSubtituteProduct> getPikitNotSelectedAndNotDetailedSubstituteProductList(String productId);

    List<String> getPikitNotSelectedSubstituteProductEanList(String productId);

     PikitSubtituteProduct getPikitSelectedSubstituteProduct(String productId);

     /**
      * Unlike the other lookups, the implementation answers this from the DAO of PikitDaoFactory,
      * not from PikitServicesManager.
      */
     PikitProduct getPikitProductByEan(String productEan);

     boolean hasSubstituteProducts(String productId);

     void deletePikitProducts(List<PikitProduct> pikitProductList,String storeCode, String reasonCode, String accessToken);

     /**
      * The list overload and the single-product overload each reach the manager overload of the
      * same shape.
      */
     void deletePikitProductsFromDb(List<PikitProduct> pikitProductList);

     void deletePikitProductsFromDb( PikitProduct pikitProduct);

     Boolean updatePikitProductQuantity(PikitProduct curPikitProduct,int offset);

     Boolean updatePikitProductAudioTxtInDb(String mProductId, String modifiedTxt);

     void updatePikitShoppingListDataLastModifiedDate();

     /**
      * The implementation sets pikitSubstituteProductListListener on the shared manager first, so
      * the manager already holds it when asked to make the substitution.
      */
     void setPikitSubstituteProduct(String pikitSubtituteProductEan,String pikitParentproductId,String accessToken, String driveId,String substitutionOrigin,PikitSubstituteProductListListener pikitSubstituteProductListListener);

     /**
      * Takes no token, drive id or listener; only the two identifiers reach the manager.
      */
     void setPikitSubstituteProductInDB(String pikitSubtituteProductEan,String pikitParentproductId);

     Boolean fetchPikitProductListDetails(String storeCode,String storeService,String accessToken);

    Boolean fetchPikitSubstituteProductListDetails(String storeCode,String storeService,String accessToken,
                                                   String ProductId);

    Boolean searchPikitProductListDetails(String storeCode,String storeService,String accessToken,String ProductId,
                                                   String key);

    /**
     * The int result here, like the one from addPikitShoppingListToBasket, comes straight from the
     * manager.
     */
    int addPikitProductToBasket(List<PikitProduct> pikitProductList, String clientId, String reasonCode, String accessToken);

    List<PikitProduct> removePikitAudioProducts(List<PikitProduct> pikitProductList);

    int addPikitShoppingListToBasket(String clientId, String reasonCode, String accessToken);

    void getPikitMediaFile(String driveLogin, String clientId, String productId, String accessToken);

    void setPikitMediaFileWording(String clientId,String productId,String newWording,String accessToken);

    void setPikitProductForMediaItem(String driveLogin,String clientId,String productId, PikitSearchedProductDetails pikitProductDetail,String accessToken);

    void replacePikitProductForMemoItem(String driveLogin,String clientId,String productId, PikitSearchedProductDetails pikitProductDetail,String accessToken);

    void updatePikitMemoWording(String clientId,String productId,String newWording,String accessToken);

    void addPikitMemo(String driveLogin,String clientId, String newWording, String accessToken);
}
