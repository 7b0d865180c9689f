/*
 * Implements PikitServices as a thin layer over shared singletons. Nearly every method calls
 * PikitServicesManager.getInstance() and returns its answer unchanged. getPikitProductByEan reads
 * the product DAO instead, and launchPikitWorkFlow also writes a preference. Because the manager
 * is a singleton, anything set through one call, such as the SDK listener or the substitute list
 * listener, is what later calls from any caller meet. The only state kept here is the SDK listener
 * field, which setPikitSdkListenerForServices writes before passing the same value on to the
 * manager.
 */
package carrefour.com.pikit_android_module.domain.sdk;

import android.app.Activity;

import carrefour.com.pikit_android_module.domain.managers.PikitServicesManager;
import carrefour.com.pikit_android_module.model.dao.PikitDaoFactory;
import carrefour.com.pikit_android_module.model.listeners.PikitSubstituteProductListListener;
import carrefour.com.pikit_android_module.model.pojo.PikitMasterProduct;
import carrefour.com.pikit_android_module.model.pojo.PikitProduct;
import carrefour.com.pikit_android_module.model.pojo.PikitSearchedProductDetails;
import carrefour.com.pikit_android_module.model.pojo.PikitSubtituteProduct;
import carrefour.com.pikit_android_module.model.preferences.PikitPreferences;

import java.util.List;

public class  PikitServicesImpl implements PikitServices {

    /**
     * Holds the last listener given to either setter; the only read is in
     * setPikitSdkListenerForServices, which passes it to the manager.
     */
    private PikitSdkListener mPikitSdkListener;

    /**
     * Writes only the local field and leaves the manager alone; setPikitSdkListenerForServices is
     * the path that reaches both.
     */
    public void setPikitSdkListener(PikitSdkListener pikitSdkListener){

        mPikitSdkListener = pikitSdkListener;
    }

    @Override
    public void setPikitSdkListenerForServices(PikitSdkListener pikitSdkListener) {

        // The field must be written first, because the next line hands the manager the field, not
        // the argument.
        setPikitSdkListener(pikitSdkListener);
        PikitServicesManager.getInstance().setPikitSdkListener(mPikitSdkListener);
    }


    @Override
    public void launchPikitWorkFlow(Activity activity,String appName, String storeCode, String userLogin, String userId, String userName, String accessToken,String workflowType,String storeService,PikitSdkListener pikitSdkListener,Boolean isTablet) {

        // With a null activity nothing happens: neither the listener nor the user agent preference
        // is set.
        if(activity!=null){

            setPikitSdkListenerForServices(pikitSdkListener);
            // The tablet flag goes through the static PikitPreferences setter, not onto this
            // object.
            PikitPreferences.setPikitUserAgent(isTablet);

        }

    }



    /**
     * Returns nothing, so the caller gets no outcome from this layer; the three arguments go to
     * the manager in the same order.
     */
    @Override
    public void fetchPikitAssociationStatus(String userLogin, String userId, String accessToken) {

        PikitServicesManager.getInstance().fetchPikitAssociationStatus(userLogin,userId,accessToken);
    }

    @Override
    public void fetchPikitInfo(List<String> pikitIdList,String clientId,String accessToken) {
        // The id list is passed as given, with no null or empty check at this level.
        PikitServicesManager.getInstance().fetchPikitInfo(pikitIdList,clientId,accessToken);
    }

    @Override
    public void deletePikitPairing(String pikitId, String clientId, String accessToken) {
        PikitServicesManager.getInstance().deletePikitPairing(pikitId,clientId,accessToken);
    }

    @Override
    public void setPikitPairingStatus(String driveLogin, String pikitId, String clientId, String pikitSN,String pikitHardwareversion, String accessToken) {
        PikitServicesManager.getInstance().setPikitPairingStatus(driveLogin,pikitId,clientId,pikitSN,pikitHardwareversion,accessToken);

    }

    @Override
    public boolean fetchPikitShoppingList(String driveLogin, String driveId, String accessToken, Boolean isFromSwipRefresh) {
       // The boolean comes straight from the manager, and isFromSwipRefresh is passed on
       // unchanged, null included.
       return PikitServicesManager.getInstance().fetchPikitShoppingList(driveLogin,driveId,accessToken,isFromSwipRefresh);
    }

    @Override
    public List<PikitProduct> getPikitSLProductList() {
        // The list returned is the manager's own object; no copy is made here.
        return PikitServicesManager.getInstance().getPikitSLProductList() ;
    }

    @Override
    public List<PikitProduct> getPikitSLProductListWithoutMemosAndAudio() {
        // Same pattern as getPikitSLProductList: the manager's list is returned without any work
        // in this class.
        return PikitServicesManager.getInstance().getPikitSLProductListWithoutMemosAndAudio() ;
    }

    @Override
    public List<PikitProduct> getPikitSLMemosAndAudio() {
        return PikitServicesManager.getInstance().getPikitSLMemosAndAudio() ;
    }

    @Override
    public PikitProduct getPikitProduct(String productId) {
        return PikitServicesManager.getInstance().getPikitProduct(productId) ;
    }

    @Override
    public PikitMasterProduct getSubstitutePikitProductByEAN(String productEan) {
        // Returns a PikitMasterProduct, the same type PikitSdkListener.addPikitProductToBasket
        // receives in its list.
        return PikitServicesManager.getInstance().getSubstitutePikitProductByEAN(productEan) ;
    }

    @Override
    public List<PikitSubtituteProduct> getPikitSubstituteProductList(String productId) {
        return PikitServicesManager.getInstance().getPikitSubstituteProductList(productId);
    }

    @Override
    public List<PikitSubtituteProduct> getPikitNotSelectedSubstituteProductList(String productId) {
        return PikitServicesManager.getInstance().getPikitNotSelectedSubstituteProductList(productId);
    }

    @Override
    public List<PikitSubtituteProduct> getPikitNotSelectedAndNotDetailedSubstituteProductList(String productId) {
        return PikitServicesManager.getInstance().getPikitNotSelectedAndNotDetailedSubstituteProductList(productId);
    }

    @Override
    public List<String> getPikitNotSelectedSubstituteProductEanList(String productId) {
        return PikitServicesManager.getInstance().getPikitNotSelectedSubstituteProductEanList(productId);
    }

    @Override
    public PikitSubtituteProduct getPikitSelectedSubstituteProduct(String productId) {
        return PikitServicesManager.getInstance().getPikitSelectedSubstituteProduct(productId);
    }

    @Override
    public PikitProduct getPikitProductByEan(String productEan) {
        // The only lookup in this class that bypasses PikitServicesManager; it goes to the DAO
        // held by PikitDaoFactory.
        return PikitDaoFactory.getInstance().getPikitDAO().getProductByEAN(productEan);
    }

    @Override
    public boolean hasSubstituteProducts(String productId) {
        // The boolean answer is decided entirely by the manager from productId.
        return PikitServicesManager.getInstance().hasSubstituteProducts(productId);
    }

    @Override
    public void deletePikitProducts(List<PikitProduct> pikitProductList, String storeCode, String reasonCode, String accessToken) {
        // All four arguments reach the manager in the order they arrive here.
        PikitServicesManager.getInstance().deletePikitProducts(pikitProductList,storeCode,reasonCode,accessToken);
    }

    @Override
    public void deletePikitProductsFromDb(List<PikitProduct> pikitProductList) {
        // The list and single-product overloads each call the manager overload with the same
        // parameter shape.
        PikitServicesManager.getInstance().deletePikitProductsFromDb(pikitProductList);
    }

    @Override
    public void deletePikitProductsFromDb(PikitProduct pikitProduct) {
        PikitServicesManager.getInstance().deletePikitProductsFromDb(pikitProduct);
    }

    @Override
    public Boolean updatePikitProductQuantity(PikitProduct curPikitProduct, int offset) {
        // The product and offset go to the manager unchanged, and its Boolean is returned as is.
        return PikitServicesManager.getInstance().updatePikitProductQuantity(curPikitProduct, offset);
    }

    @Override
    public Boolean updatePikitProductAudioTxtInDb(String mProductId, String modifiedTxt) {
        return PikitServicesManager.getInstance().updatePikitProductAudioTxtInDb(mProductId,modifiedTxt);
    }

    @Override
    public void updatePikitShoppingListDataLastModifiedDate() {
        PikitServicesManager.getInstance().updatePikitShoppingListDataLastModifiedDate();
    }

    @Override
    public void setPikitSubstituteProduct(String pikitSubtituteProductEan, String pikitParentproductId, String accessToken, String driveId, String substitutionOrigin,PikitSubstituteProductListListener pikitSubstituteProductListListener) {
        // The listener must be set before the next line so that the manager already holds it when
        // setPikitSubstituteProduct runs.
        PikitServicesManager.getInstance().setPikitSubstituteProductListListener(pikitSubstituteProductListListener);
        PikitServicesManager.getInstance().setPikitSubstituteProduct(pikitSubtituteProductEan,pikitParentproductId,accessToken,driveId,substitutionOrigin);
    }
    @Override
    public void setPikitSubstituteProductInDB(String pikitSubtituteProductEan, String pikitParentproductId) {
        // Passes only the two identifiers, with no token, drive id or listener, unlike
        // setPikitSubstituteProduct.
        PikitServicesManager.getInstance().setPikitSubstituteProductInDB(pikitSubtituteProductEan,pikitParentproductId);
    }

    @Override
    public Boolean fetchPikitProductListDetails(String storeCode, String storeService, String accessToken) {
        // The Boolean answers of this method and the next two come unchanged from the manager.
        return PikitServicesManager.getInstance().fetchPikitProductListDetails(storeCode,storeService,accessToken);
    }

    @Override
    public Boolean fetchPikitSubstituteProductListDetails(String storeCode, String storeService, String accessToken, String ProductId) {
      return   PikitServicesManager.getInstance().fetchPikitSubstituteProductListDetails(storeCode,storeService,accessToken,ProductId);
    }

    @Override
    public Boolean searchPikitProductListDetails(String storeCode, String storeService, String accessToken, String ProductId,String key) {
        return   PikitServicesManager.getInstance().searchPikitProductListDetails(storeCode,storeService,accessToken,ProductId,key);
    }

    @Override
    public int addPikitProductToBasket(List<PikitProduct> pikitProductList, String clientId, String reasonCode, String accessToken) {
       // The int result comes straight from the manager, with the list and identifiers passed as
       // given.
       return   PikitServicesManager.getInstance().addPikitProductToBasket(pikitProductList,  clientId,reasonCode,  accessToken);
    }

    @Override
    public List<PikitProduct>  removePikitAudioProducts(List<PikitProduct> pikitProductList) {
        // Returns whatever list the manager produces; any change to the input list is up to the
        // manager.
        return PikitServicesManager.getInstance().removePikitAudioProducts( pikitProductList);
    }

    @Override
    public int addPikitShoppingListToBasket(String clientId, String reasonCode, String accessToken) {
        // Takes no product list, unlike addPikitProductToBasket; the int result again comes from
        // the manager.
        return PikitServicesManager.getInstance().addPikitShoppingListToBasket( clientId,reasonCode,  accessToken);
    }

    /**
     * This method and the media and memo methods below return nothing, and each passes its
     * arguments in the same order to the manager method of the same name.
     */
    @Override
    public void getPikitMediaFile(String driveLogin, String clientId, String productId, String accessToken) {
        PikitServicesManager.getInstance().getPikitMediaFile(driveLogin, clientId, productId, accessToken);
    }

    @Override
    public void setPikitMediaFileWording(String clientId, String productId, String newWording, String accessToken) {
        PikitServicesManager.getInstance().setPikitMediaFileWording(clientId, productId, newWording, accessToken);
    }

    @Override
    public void setPikitProductForMediaItem(String driveLogin, String clientId, String productId, PikitSearchedProductDetails pikitProductDetail, String accessToken) {
        PikitServicesManager.getInstance().setPikitProductForMediaItem(driveLogin, clientId, productId, pikitProductDetail, accessToken);
    }

    /**
     * Shares its parameter list with setPikitProductForMediaItem but calls the manager's
     * replacePikitProductForMemoItem.
     */
    @Override
    public void replacePikitProductForMemoItem(String driveLogin, String clientId, String productId, PikitSearchedProductDetails pikitProductDetail, String accessToken) {
        PikitServicesManager.getInstance().replacePikitProductForMemoItem(driveLogin, clientId, productId, pikitProductDetail, accessToken);
    }

    @Override
    public void updatePikitMemoWording(String clientId, String productId, String newWording, String accessToken) {
        PikitServicesManager.getInstance().updatePikitMemoWording(clientId, productId, newWording, accessToken);
    }

    /**
     * Takes no productId, unlike the other memo calls; driveLogin, clientId, the wording and the
     * token go through as given.
     */
    @Override
    public void addPikitMemo(String driveLogin, String clientId, String newWording, String accessToken) {
        PikitServicesManager.getInstance().addPikitMemo(driveLogin, clientId, newWording, accessToken);
    }
}
