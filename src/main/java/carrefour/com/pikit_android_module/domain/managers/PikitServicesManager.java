/*
 * Acts as a single shared entry point through which an app drives a shopping-list module, turning
 * calls into queued remote operations or reads and writes on the local DAO. Most remote methods
 * follow the same steps: build a fresh operation with the EventBus and user agent stored by init,
 * configure it with the call's arguments, then pass it to PikitProvider for execution. The SL,
 * add-item and smart-reminder calls differ: they queue the operation's request under a tag, and
 * none of them receive the EventBus. Local reads use PikitDaoFactory and return empty lists
 * instead of null. init must run first, because the operations, preferences and DAO all depend on
 * what it sets up. Two pieces of state gate shopping-list fetches: a static last-refresh date and
 * an in-progress flag. The basket flow combines substitute lookups, local and remote deletion, and
 * a callback to the SDK listener.
 */
package carrefour.com.pikit_android_module.domain.managers;

import android.content.Context;
import android.text.TextUtils;

import carrefour.com.pikit_android_module.domain.operations.PikitAddItemOperation;
import carrefour.com.pikit_android_module.domain.operations.PikitCGUOperation;
import carrefour.com.pikit_android_module.domain.operations.PikitMediaFileOperation;
import carrefour.com.pikit_android_module.domain.operations.PikitMemoOperation;
import carrefour.com.pikit_android_module.domain.operations.PikitProductListDetailsOperation;
import carrefour.com.pikit_android_module.domain.operations.PikitSLOperation;
import carrefour.com.pikit_android_module.domain.operations.PikitServicesOperation;
import carrefour.com.pikit_android_module.domain.operations.PikitSetSubstituteProductOperation;
import carrefour.com.pikit_android_module.domain.operations.PikitShoppingListOperation;
import carrefour.com.pikit_android_module.domain.operations.PikitSmartRemainderOperation;
import carrefour.com.pikit_android_module.domain.operations.PikitdeleteProductsOperation;
import carrefour.com.pikit_android_module.domain.providers.PikitProvider;
import carrefour.com.pikit_android_module.domain.sdk.PikitSdkListener;
import carrefour.com.pikit_android_module.model.dao.PikitDaoFactory;
import carrefour.com.pikit_android_module.model.listeners.PikitSubstituteProductListListener;
import carrefour.com.pikit_android_module.model.pojo.PikitMasterProduct;
import carrefour.com.pikit_android_module.model.pojo.PikitProduct;
import carrefour.com.pikit_android_module.model.pojo.PikitProductDetails;
import carrefour.com.pikit_android_module.model.pojo.PikitSLData;
import carrefour.com.pikit_android_module.model.pojo.PikitSLProduct;
import carrefour.com.pikit_android_module.model.pojo.PikitSLSubtituteProduct;
import carrefour.com.pikit_android_module.model.pojo.PikitSearchedProductDetails;
import carrefour.com.pikit_android_module.model.pojo.PikitShoppingListData;
import carrefour.com.pikit_android_module.model.pojo.PikitSubtituteProduct;
import carrefour.com.pikit_android_module.model.preferences.PikitPreferences;
import com.cysanex.utils.DateUtil;
import carrefour.com.pikit_android_module.utils.LogUtils;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;

/**
 * Every caller shares one instance through getInstance, so the listeners, the in-progress flag and
 * the values stored by init are seen by all callers.
 */
public class PikitServicesManager extends Manager {

    /**
     * Used as the log tag when the substitute lookups below catch IOException or JSONException.
     */
    public static final String TAG = PikitServicesManager.class.getSimpleName();

    /********************************************************************
     * SINGLETON PATTERN
     ********************************************************************/

    private static PikitServicesManager sInstance = null;

    /**
     * Creates the instance on first use and returns that same object afterwards. The instance
     * holds no usable EventBus or user agent until init has been called on it.
     */
    public static PikitServicesManager getInstance() {
        if (sInstance == null) {
            sInstance = new PikitServicesManager();
        }
        return sInstance;
    }

    /********************************************************************
     * STRUCTURE
     ********************************************************************/

    private Context mContext;
    /** Base module EventBus. */
    private EventBus mEventBus;
    private String mUrl;
    /**
     * Passed to each operation constructor that accepts a user agent. The SL, add-item and
     * smart-reminder operations below are built without it.
     */
    private String mUserAgent;
    private PikitSubstituteProductListListener mPikitSubstituteProductListListener;
    /**
     * Receives the basket and navigation callbacks. While it is null, addPikitProductToBasket and
     * notifyContainerAppToNavigateToPikitList skip the callback but still do their other work.
     */
    private PikitSdkListener mPikitSdkListener;

    /**
     * Set to true when a shopping-list fetch is queued. Until the cache expires,
     * fetchPikitShoppingList refuses new fetches while this is true, even swipe refreshes.
     */
    private boolean mIsFetchPikitSLOperationInProgress;

    /********************************************************************
     * INIT
     ********************************************************************/

    public synchronized void init(String url,Context ctx, EventBus eventBus, String userAgent) {
        // Stores the shared dependencies that every later operation constructor reads. Operations
        // built before this call would receive null for the bus and the user agent.
        mContext = ctx;
        mEventBus = eventBus;
        mUrl = url;
        mUserAgent = userAgent;

        // Preferences are set up first so that later static calls such as getPikitId and clear
        // have a context to work with.
        PikitPreferences.init(ctx);

        /** Needed for background http call. */
        PikitProvider.getInstance().init(ctx);

        /** Needed to store some informations in database. */
        PikitDaoFactory.getInstance();
        // The DAO factory is initialised with the context here. Every later getPikitDAO call in
        // this class depends on this step.
        PikitDaoFactory.initSingleton(ctx);

    }

    /**
     * Replaces any previous listener. Passing null turns off the basket and navigation callbacks.
     */
    public void setPikitSdkListener(PikitSdkListener listener)
    {
        this.mPikitSdkListener = listener;
    }

    /**
     * Stores the substitute-list listener on the singleton, replacing any earlier one.
     */
    public void setPikitSubstituteProductListListener(PikitSubstituteProductListListener listener)
    {
        this.mPikitSubstituteProductListListener = listener;
    }

    /********************************************************************
     * CGU
     ********************************************************************/

    public void fetchCGV(String origin, String storeCode, String accessToken, String language) {
        // A new operation is built for each call, so concurrent requests never share request
        // state.
        PikitCGUOperation pikitCGUOperation = new PikitCGUOperation(mEventBus , mUserAgent);
        // The request is configured before it is queued, because the provider receives an
        // operation that is already fully set up.
        pikitCGUOperation.fetchCGV(origin, storeCode, accessToken, language);
        PikitProvider.getInstance().askOperationExecution(pikitCGUOperation);
    }

    /********************************************************************
     * ASSOCIATION
     ********************************************************************/

    public void fetchPikitAssociationStatus(String country, String storeCode, String accessToken) {
        // Queries the pairing status for the given country and store. Like the other association
        // calls, it returns nothing, so callers do not get the outcome from this method.
        PikitServicesOperation pikitServicesOperation = new PikitServicesOperation(
                mEventBus , mUserAgent);
        pikitServicesOperation.fetchPikitPairingStatus(country, storeCode, accessToken);
        PikitProvider.getInstance().askOperationExecution(pikitServicesOperation);
    }
    
    
    /**
     * Asks for details on each id in the list in one operation.
     */
    public void fetchPikitInfo(List<String> pikitIdList, String storeCode, String accessToken) {
        PikitServicesOperation pikitServicesOperation = new PikitServicesOperation(
                mEventBus , mUserAgent);
        pikitServicesOperation.getPikitInfo(pikitIdList, storeCode, accessToken);
        PikitProvider.getInstance().askOperationExecution(pikitServicesOperation);
    }

    /**
     * Queues removal of the pairing for the store. Local preferences and database rows are left
     * unchanged here.
     */
    public void deletePikitPairing(String storeCode, String origin, String accessToken) {
        PikitServicesOperation pikitServicesOperation = new PikitServicesOperation(mEventBus , mUserAgent);
        pikitServicesOperation.deletePikitPairing(storeCode, origin, accessToken);
        PikitProvider.getInstance().askOperationExecution(pikitServicesOperation);
    }

    /**
     * All arguments are forwarded unchanged, including the contract end date string and the
     * barcode store code.
     */
    public void setPikitPairingStatus(String country, String storeCode, String pikitId, String codeMagasinBarcode,
                                      String dateFinContrat, String accessToken) {
        PikitServicesOperation pikitServicesOperation = new PikitServicesOperation(mEventBus , mUserAgent);
        pikitServicesOperation.setPikitPairingStatus(country, storeCode, pikitId, codeMagasinBarcode,
                dateFinContrat, accessToken);
        PikitProvider.getInstance().askOperationExecution(pikitServicesOperation);
    }

    /***********************************************************************************************
     * SHOPPING LIST
     **********************************************************************************************/

    /** Cached date indicating the last Pikit Shopping list fetch. */
    private static Date sRefreshPikitShoppingListLastUpdate;

    /**
     * Check the Pikit list cache status (validity duration is defined by PIKIT_SL_CACHE_VALIDITY).
     *
     * @return true : Pikit shopping list is out of cache. false : cache is OK.
     */
    private boolean isPikitShoppingListOutOfDate() {
        // Returns true when no fetch has been recorded or when more than PIKIT_SL_CACHE_VALIDITY
        // milliseconds have passed. For example, with a last update at t=0, now=30000 gives false
        // because the test is strictly greater, and now=30001 gives true. The date is static, so
        // it is shared by the whole process and not tied to the instance.
        return ((sRefreshPikitShoppingListLastUpdate == null) || ((DateUtil.getNow().getTime() - sRefreshPikitShoppingListLastUpdate.getTime()) > PIKIT_SL_CACHE_VALIDITY));
    }

    /**
     * Reset the Pikit Shopping list cache (sRefreshPikitShoppingListLastUpdate default is null).
     */
    public void resetPikitShoppingListOutOfDate() {
        // After this call, isPikitShoppingListOutOfDate returns true, so the next
        // fetchPikitShoppingList queues a request whatever the in-progress flag says.
        sRefreshPikitShoppingListLastUpdate = null;
    }

    /**
     * Check and trigger a Pikit Shopping list fetch.
     *
     * @return true : Pikit shopping list refresh triggered. false : Pikit shopping list refresh is already in progress or the cache is still valid.
     */
    public boolean fetchPikitShoppingList(String storeCode, String origin, String accessToken, Boolean isFromSwipRefresh) {
        // Examples traced through the condition below: flag true, cache 10s old, swipe gives
        // false; flag false, 10s, no swipe gives false; flag false, 10s, swipe gives true; cache
        // 40s old gives true for any flag or swipe value.
        boolean shouldTriggerRefresh = true;
        boolean isCacheOutOfDate = isPikitShoppingListOutOfDate();

        // A fetch in flight blocks every new request, even a swipe refresh, until the cache is out
        // of date. A swipe refresh skips only the cache check. Once the cache is out of date,
        // mIsFetchPikitSLOperationInProgress no longer blocks a new fetch.
        if ((mIsFetchPikitSLOperationInProgress == false || isCacheOutOfDate) && (isCacheOutOfDate || isFromSwipRefresh)) {
            // The timestamp is taken when the request is queued, not when data comes back, so the
            // 30-second window starts at request time.
            sRefreshPikitShoppingListLastUpdate = new Date();
            // Raised before queuing so that another call in the same window sees a fetch in
            // flight.
            mIsFetchPikitSLOperationInProgress = true;
            PikitShoppingListOperation pikitShoppingListOperation = new PikitShoppingListOperation(mEventBus , mUserAgent);
            pikitShoppingListOperation.fetchPikitProductList(storeCode, origin, accessToken);
            PikitProvider.getInstance().askOperationExecution(pikitShoppingListOperation);
        } else {
            shouldTriggerRefresh = false;
        }
        return shouldTriggerRefresh;
    }

    /**
     * Returns the DAO's list when there is one, otherwise a new empty list, so callers can iterate
     * without a null check.
     */
    public List<PikitProduct> getPikitSLProductList() {
        PikitShoppingListData pikitShoppingListData = PikitDaoFactory.getInstance().getPikitDAO().getPikitShoppingListData();
        if ((pikitShoppingListData != null) && (pikitShoppingListData.getPikitProductList() != null)) {
            return pikitShoppingListData.getPikitProductList();
        } else {
            return new ArrayList<PikitProduct>();
        }
    }

    /**
     * The DAO's type filter is false here and true in getPikitSLMemosAndAudio, which splits the
     * same stored list into two groups.
     */
    public List<PikitProduct> getPikitSLProductListWithoutMemosAndAudio() {
        PikitShoppingListData pikitShoppingListData = PikitDaoFactory.getInstance().getPikitDAO().getPikitShoppingListDataForTypes(false);
        if ((pikitShoppingListData != null) && (pikitShoppingListData.getPikitProductList() != null)) {
            return pikitShoppingListData.getPikitProductList();
        }
        else{
            return new ArrayList<PikitProduct>();
        }
    }

    /**
     * Same null handling as getPikitSLProductList, but it asks the DAO for the entries matching
     * the true type filter.
     */
    public List<PikitProduct> getPikitSLMemosAndAudio() {
        PikitShoppingListData pikitShoppingListData =  PikitDaoFactory.getInstance().getPikitDAO().getPikitShoppingListDataForTypes(true);
        if((pikitShoppingListData != null) && (pikitShoppingListData.getPikitProductList() != null)){
            return pikitShoppingListData.getPikitProductList();
        }
        else {
            return new ArrayList<PikitProduct>();
        }
    }

    /**
     * Delegates straight to the DAO, so the result may be null when no product has that id.
     */
    public PikitProduct getPikitProduct(String productId) {
        return PikitDaoFactory.getInstance().getPikitDAO().getProduct(productId);
    }

    /**
     * Looks up by EAN even though the parameter is called productId. It may return null when the
     * DAO finds nothing.
     */
    public PikitMasterProduct getSubstitutePikitProductByEAN(String productId) {
        return PikitDaoFactory.getInstance().getPikitDAO().getPikitSubstituteProductByEAN(productId);
    }

    /**
     * A failed DAO read is logged and treated the same as an empty result, so callers cannot tell
     * an error apart from no substitutes.
     */
    public List<PikitSubtituteProduct> getPikitSubstituteProductList(String productId) {

        List<PikitSubtituteProduct> pikitSubstituteProductList = null;
        try {
            pikitSubstituteProductList = PikitDaoFactory.getInstance().getPikitDAO().getPikitSubstituteProductList(productId);
        } catch (IOException e) {
            if (e != null) {
                LogUtils.log(LogUtils.Type.e, TAG, e.toString());
            }
        } catch (JSONException e) {
            if (e != null) {
                LogUtils.log(LogUtils.Type.e, TAG, e.toString());
            }
        }
        if (pikitSubstituteProductList == null) {
            return new ArrayList<PikitSubtituteProduct>();
        } else {
            return pikitSubstituteProductList;
        }
    }

    /**
     * Removes selected entries in place from the list the DAO returned, leaving only the
     * unselected substitutes. Errors are logged and give an empty list.
     */
    public List<PikitSubtituteProduct> getPikitNotSelectedSubstituteProductList(String productId) {

        List<PikitSubtituteProduct> pikitSubstituteProductList = null;
        try {
            pikitSubstituteProductList = PikitDaoFactory.getInstance().getPikitDAO().getPikitSubstituteProductList(productId);
            // An Iterator is used so that entries can be removed during the loop without a
            // ConcurrentModificationException.
            Iterator<PikitSubtituteProduct> iterator = pikitSubstituteProductList.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().isSelected()) {
                    iterator.remove();
                }
            }
        } catch (IOException e) {
            if (e != null) {
                LogUtils.log(LogUtils.Type.e, TAG, e.toString());
            }
        } catch (JSONException e) {
            if (e != null) {
                LogUtils.log(LogUtils.Type.e, TAG, e.toString());
            }
        }
        if (pikitSubstituteProductList == null) {
            return new ArrayList<PikitSubtituteProduct>();
        } else {
            return pikitSubstituteProductList;
        }
    }
    /**
     * Copies into a new list only the substitutes that are not selected and that pass
     * isPikitProductdetailed, meaning they have a reference and a price. The DAO list itself is
     * left unchanged.
     */
    public List<PikitSubtituteProduct> getPikitNotSelectedAndNotDetailedSubstituteProductList(String productId) {

        List<PikitSubtituteProduct> pikitSubstituteProductList = null;
        List<PikitSubtituteProduct> newPikitSubstituteProductList = null;
        try {
            pikitSubstituteProductList = PikitDaoFactory.getInstance().getPikitDAO().getPikitSubstituteProductList(productId);
            // The result list is created only after a successful DAO read. An exception leaves it
            // null, and the null is turned into an empty list below.
            newPikitSubstituteProductList = new ArrayList<>();
            for (int i=0;i< pikitSubstituteProductList.size();i++) {
                PikitSubtituteProduct pikitSubstituteProduct = pikitSubstituteProductList.get(i);
                if (!pikitSubstituteProduct.isSelected() && isPikitProductdetailed(pikitSubstituteProduct)) {
                    newPikitSubstituteProductList.add(pikitSubstituteProduct);
                }
            }

        } catch (IOException e) {
            if (e != null) {
                LogUtils.log(LogUtils.Type.e, TAG, e.toString());
            }
        } catch (JSONException e) {
            if (e != null) {
                LogUtils.log(LogUtils.Type.e, TAG, e.toString());
            }
        }
        if (newPikitSubstituteProductList == null) {
            return new ArrayList<PikitSubtituteProduct>();
        } else {
            return newPikitSubstituteProductList;
        }
    }
    /**
     * Collects the EAN of each unselected substitute. If the DAO call throws, the loop never runs,
     * so the list is empty but never null.
     */
    public List<String> getPikitNotSelectedSubstituteProductEanList(String productId) {

        List<String> pikitSubstituteProductList = new ArrayList<>();
        try {
            List<PikitSubtituteProduct> notSelectedSubstituteProductList = PikitDaoFactory.getInstance().getPikitDAO().getPikitSubstituteProductList(productId);
            for (PikitSubtituteProduct pikitSubstituteProduct : notSelectedSubstituteProductList) {
                if (!pikitSubstituteProduct.isSelected()) {
                    pikitSubstituteProductList.add(pikitSubstituteProduct.getEan());
                }
            }
        } catch (IOException e) {
            if (e != null) {
                LogUtils.log(LogUtils.Type.e, TAG, e.toString());
            }
        } catch (JSONException e) {
            if (e != null) {
                LogUtils.log(LogUtils.Type.e, TAG, e.toString());
            }
        }
        if (pikitSubstituteProductList == null) {
            return new ArrayList<String>();
        } else {
            return pikitSubstituteProductList;
        }
    }

    /**
     * Returns the first substitute flagged as selected. It returns null when none is selected or
     * when the read fails, and callers such as addPikitProductToBasket use null to mean that the
     * original product is used.
     */
    public PikitSubtituteProduct getPikitSelectedSubstituteProduct(String productId) {
        PikitSubtituteProduct selectedPikitSubstituteProduct = null;
        try {
            List<PikitSubtituteProduct> pikitSubstituteProductList = PikitDaoFactory.getInstance().getPikitDAO().getPikitSubstituteProductList(productId);
            for (PikitSubtituteProduct pikitSubstituteProduct : pikitSubstituteProductList) {
                if (pikitSubstituteProduct.isSelected()) {
                    selectedPikitSubstituteProduct = pikitSubstituteProduct;
                    break;
                }
            }
        } catch (IOException e) {
            if (e != null) {
                LogUtils.log(LogUtils.Type.e, TAG, e.toString());
            }
        } catch (JSONException e) {
            if (e != null) {
                LogUtils.log(LogUtils.Type.e, TAG, e.toString());
            }
        }
        return selectedPikitSubstituteProduct;
    }

    /**
     * Delegates straight to the DAO, so the result may be null when no product has that EAN.
     */
    public PikitProduct getPikitProductByEan(String productEan) {
        return PikitDaoFactory.getInstance().getPikitDAO().getProductByEAN(productEan);
    }

    /**
     * getPikitSubstituteProductList never returns null and turns read errors into an empty list,
     * so a failed read also gives false here.
     */
    public boolean hasSubstituteProducts(String id) {
        List<PikitSubtituteProduct> pikitSubstituteProductList = getPikitSubstituteProductList(id);
        if ((pikitSubstituteProductList != null) && (pikitSubstituteProductList.size() > 0)) {
            return true;
        }
        return false;
    }

    public void deletePikitProducts(List<PikitProduct> pikitProductList, String storeCode, String type,
                                    String accessToken) {
        // Deletes on the remote list only. Local rows are removed separately through
        // deletePikitProductsFromDb.
        PikitdeleteProductsOperation pikitdeleteProductsOperation = new PikitdeleteProductsOperation(mEventBus , mUserAgent);
        pikitdeleteProductsOperation.deleteProductList(pikitProductList, storeCode, type, accessToken);
        PikitProvider.getInstance().askOperationExecution(pikitdeleteProductsOperation);
    }

    public void deletePikitProductsByIds(List<String> pikitProductIdList, String storeCode,
                                         String type, String accessToken) {
        // Same remote delete as deletePikitProducts, but it takes raw ids instead of product
        // objects.
        PikitdeleteProductsOperation pikitdeleteProductsOperation = new PikitdeleteProductsOperation(mEventBus , mUserAgent);
        pikitdeleteProductsOperation.deleteProductIdList(pikitProductIdList, storeCode, type, accessToken);
        PikitProvider.getInstance().askOperationExecution(pikitdeleteProductsOperation);
    }

    /**
     * Deletes each product row by id, then updates the list's last-modified date once, even when
     * the list is empty.
     */
    public void deletePikitProductsFromDb(List<PikitProduct> pikitProductList) {
        for (PikitProduct pikitProduct : pikitProductList) {
            PikitDaoFactory.getInstance().getPikitDAO().deleteProductById(pikitProduct.getId());
        }
        PikitDaoFactory.getInstance().getPikitDAO().updatePikitShoppingListDataLastModifiedDate();
    }


    public void deletePikitProductsFromDb(PikitProduct pikitProduct) {
        // A null product or an empty id leaves the database and the last-modified date untouched.
        if (pikitProduct != null && !TextUtils.isEmpty(pikitProduct.getId())) {
            PikitDaoFactory.getInstance().getPikitDAO().deleteProductById(pikitProduct.getId());
            PikitDaoFactory.getInstance().getPikitDAO().updatePikitShoppingListDataLastModifiedDate();
        }
    }

    /**
     * @param curPikitProduct productItem which should be modified
     * @param quantityOffset   +1 : Add 1 to the current quantity, -1 : Remove 1 from the current quantity
     * @return True : product qty has been successfully modifier. False : product qty is already equals to the max product qty or 0 and can't be modified.
     */
    public Boolean updatePikitProductQuantity(PikitProduct curPikitProduct, int quantityOffset) {
        // Examples: quantity 0 with offset -1 gives -1, which is rejected; a quantity already at
        // PIKIT_PRODUCT_MAX_ADD with offset +1 is rejected too. The product object is changed only
        // when the new value is accepted.
        Boolean canView = false;
        int quantityNew = curPikitProduct.getQuantity() + quantityOffset;
        if ((quantityNew <= PikitPreferences.PIKIT_PRODUCT_MAX_ADD) && (quantityNew >= 0)) {
            curPikitProduct.setQuantity(quantityNew);
            // The mutated object is written back, then the list's last-modified date is updated,
            // but only after a successful bound check.
            PikitDaoFactory.getInstance().getPikitDAO().updateProduct(curPikitProduct);
            PikitDaoFactory.getInstance().getPikitDAO().updatePikitShoppingListDataLastModifiedDate();
            canView = true;
        }

        return canView;
    }

    /**
     * Update the ProductItem audio text and wording in the local database.
     */
    public Boolean updatePikitProductAudioTxtInDb(String mProductId, String modifiedTxt) {
        // Sets both the audio text and the wording to the same string. It returns false and writes
        // nothing when the id is not in the database.
        Boolean isSuccessfullyModified = false;
        PikitProduct curPikitProduct = PikitDaoFactory.getInstance().getPikitDAO().getProduct(mProductId);
        if (curPikitProduct != null) {

            curPikitProduct.setAudioText(modifiedTxt);
            curPikitProduct.setWording(modifiedTxt);
            PikitDaoFactory.getInstance().getPikitDAO().updateProduct(curPikitProduct);
            PikitDaoFactory.getInstance().getPikitDAO().updatePikitShoppingListDataLastModifiedDate();
            isSuccessfullyModified = true;
        }

        return isSuccessfullyModified;
    }

    /**
     * Public wrapper so that callers outside this class can mark the stored list as modified.
     */
    public void updatePikitShoppingListDataLastModifiedDate() {

        PikitDaoFactory.getInstance().getPikitDAO().updatePikitShoppingListDataLastModifiedDate();
    }

    public void setPikitSubstituteProduct(String EAN, String pikitSlProductId, String storeCode, String productId,
                                          String sourceOfRecommendation) {
        // Builds a remote request to choose a substitute. The local selection flags are updated
        // separately by setPikitSubstituteProductInDB.
        PikitSetSubstituteProductOperation pikitSetSubstituteProductOperation = new PikitSetSubstituteProductOperation(mEventBus, mUserAgent);

        // The operation takes the shopping-list product id first and the EAN second, which is the
        // reverse of this method's parameter order.
        pikitSetSubstituteProductOperation.setSubstituteProduct(pikitSlProductId, EAN, storeCode, productId,
                sourceOfRecommendation);

        PikitProvider.getInstance().askOperationExecution(pikitSetSubstituteProductOperation);
    }

    /**
     * Rewrites the selection flags as the strings "true" or "false". Every substitute whose EAN
     * equals newProductEAN becomes selected and every other one is unselected, so an EAN with no
     * match unselects them all.
     */
    public void setPikitSubstituteProductInDB(String newProductEAN, String productId) {
        List<PikitSubtituteProduct> pikitSubtituteProductsDBList  = getPikitSubstituteProductList(productId);
        List<PikitSubtituteProduct> newPikitSubtituteProductList = new ArrayList<PikitSubtituteProduct>();
        for (PikitSubtituteProduct pikitSubtituteProduct : pikitSubtituteProductsDBList) {
            if (!TextUtils.isEmpty(pikitSubtituteProduct.getEan()) && pikitSubtituteProduct.getEan().equals(newProductEAN)) {
                pikitSubtituteProduct.setSelected("true");
            } else {
                pikitSubtituteProduct.setSelected("false");
            }
            newPikitSubtituteProductList.add(pikitSubtituteProduct);
        }
        // With no stored substitutes nothing is written, which avoids an empty update call to the
        // DAO.
        if (newPikitSubtituteProductList.size() > 0) {
            PikitDaoFactory.getInstance().getPikitDAO().updateSubstituteProductList(newPikitSubtituteProductList);
        }
    }

    /**
     * Queues a details request only when at least one list entry, or its selected substitute,
     * lacks details. It returns true when a request was queued. The false flag here marks the
     * request as being for list products, while the substitute variants pass true.
     */
    public Boolean fetchPikitProductListDetails(String storeCode, String type, String accessToken) {
        Boolean isPikitFetchDetailsListTags = false;
        List<String> pikitEanList = getPikitSLProductNotDetailedEanList();
        if ((pikitEanList != null) && (pikitEanList.size() > 0)) {
            PikitProductListDetailsOperation pikitProductListDetailsOperation = new PikitProductListDetailsOperation(
                    mEventBus , mUserAgent);
            pikitProductListDetailsOperation.fetchPikitProductListDetails(pikitEanList, storeCode, type,
                    accessToken, false);
            PikitProvider.getInstance().askOperationExecution(pikitProductListDetailsOperation);
            isPikitFetchDetailsListTags = true;
        }
        return isPikitFetchDetailsListTags;
    }

    /**
     * Takes the EANs of unselected substitutes from the database and queues one details request
     * for them, with the substitute flag set to true.
     */
    public Boolean fetchPikitSubstituteProductListDetails(String storeCode, String type, String accessToken, String productId) {
        Boolean isPikitFetchDetailsListTags = false;
        List<String> substituteProductKeyList = getPikitNotSelectedSubstituteProductEanList(productId);  /* Recuperer les eans des offres substitut de la liste non selectionnée*/
        if ((substituteProductKeyList != null) && (substituteProductKeyList.size() > 0)) {
            PikitProductListDetailsOperation pikitProductListDetailsOperation = new PikitProductListDetailsOperation(
                    mEventBus , mUserAgent);
            pikitProductListDetailsOperation.fetchPikitProductListDetails(substituteProductKeyList, storeCode, type,
                    accessToken, true);
            PikitProvider.getInstance().askOperationExecution(pikitProductListDetailsOperation);
            isPikitFetchDetailsListTags = true;
        }
        return isPikitFetchDetailsListTags;
    }
    /**
     * Uses every substitute attached to the given object, selected ones included, and does not
     * filter on EAN. It returns false for a null product or an empty substitute list.
     */
    public Boolean fetchPikitSubstituteProductListDetails(String storeCode, String type, String accessToken, PikitSLProduct pikitSLProduct) {
        Boolean isPikitFetchDetailsListTags = false;
        List<String> substituteProductKeyList = new ArrayList<>();  /* Recuperer les eans de toutes les offres substitut du produit*/

        if ((pikitSLProduct != null) && (pikitSLProduct.getPikitSubtituteProductList() != null)) {
            for (PikitSLSubtituteProduct substituteProduct : pikitSLProduct.getPikitSubtituteProductList()) {
                substituteProductKeyList.add(substituteProduct.getEan());
            }
        }
        if ((substituteProductKeyList != null) && (substituteProductKeyList.size() > 0)) {
            PikitProductListDetailsOperation pikitProductListDetailsOperation = new PikitProductListDetailsOperation(
                    mEventBus , mUserAgent);
            pikitProductListDetailsOperation.fetchPikitProductListDetails(substituteProductKeyList, storeCode, type,
                    accessToken, true);
            PikitProvider.getInstance().askOperationExecution(pikitProductListDetailsOperation);

            isPikitFetchDetailsListTags = true;
        }
        return isPikitFetchDetailsListTags;
    }

    /**
     * Always returns false, even though a search request has been queued, so callers cannot use
     * the result to tell whether a request went out.
     */
    public Boolean searchPikitProductListDetails(String storeCode, String type, String accessToken, String productId, String searhKey) {
        PikitProductListDetailsOperation pikitProductListDetailsOperation = new PikitProductListDetailsOperation(
                mEventBus , mUserAgent);
        pikitProductListDetailsOperation.searchPikitProductListDetails(searhKey, productId, storeCode, type,
                accessToken);
        PikitProvider.getInstance().askOperationExecution(pikitProductListDetailsOperation);
        return false;
    }

    /**
     * Builds the basket from the selected substitute when one exists, otherwise from the product
     * itself. Only the products with an EAN that were added to the basket are then deleted locally
     * and remotely; the others stay on the list. The return value is the number of items handed to
     * the listener.
     */
    public int addPikitProductToBasket(List<PikitProduct> pikitProductList, String storeCode, String type, String accessToken) {
        /* Create the list of products to add to the basket */
        List<PikitMasterProduct> pikitProductsToBecartCartList = new ArrayList<PikitMasterProduct>();
        /* The shopping list products that were added, to be deleted from the list */
        List<PikitProduct> pikitSLProductsAddedList = new ArrayList<PikitProduct>();
        /* Add detailed products, or their selected substitute product, to the list */
        for (PikitProduct curProduct : pikitProductList) {
            // Keeps a reference to the original list entry, because curProduct may be replaced by
            // an EAN lookup below, while deletion has to target the original entry.
            PikitProduct pikitSLProduct = curProduct;
            // Substitutes are looked up by the list entry's id, and the first selected one wins.
            PikitMasterProduct mSelectedProductDetails = getPikitSelectedSubstituteProduct(curProduct.getId());

            if (mSelectedProductDetails != null) {
                // The substitute takes the quantity of the list entry before the detail check, so
                // this change to the object happens even when the substitute is not added.
                mSelectedProductDetails.setQuantity(curProduct.getQuantity());
                // A selected substitute that is not detailed is not added, and its product stays on
                // the list. It does not fall back to the original product.
                if (isPikitProductdetailed(mSelectedProductDetails)) {
                    pikitProductsToBecartCartList.add(mSelectedProductDetails);
                    pikitSLProductsAddedList.add(pikitSLProduct);
                }
            } else {
                // An entry without reference or price but with an EAN is swapped for the database
                // product with that EAN. That lookup may return null.
                if (!isPikitProductdetailed(curProduct) && !TextUtils.isEmpty(curProduct.getEan())) {
                    curProduct = getPikitProductByEan(curProduct.getEan());
                }

                // isPikitProductdetailed returns false for null, so a failed EAN lookup is skipped
                // before getEan is called.
                if (isPikitProductdetailed(curProduct) && !TextUtils.isEmpty(curProduct.getEan())) {
                    pikitProductsToBecartCartList.add(curProduct);
                    pikitSLProductsAddedList.add(pikitSLProduct);
                }
            }
        }

        /* Delete product from local database */
        List<PikitProduct> mPikitSLProductsToBedeletedList = removePikitAudioProducts(pikitSLProductsAddedList);
        // Only originals with a non-empty EAN are deleted. A substitute added for an original
        // without an EAN is still counted and sent to the basket, but that original stays on the
        // list.
        deletePikitProductsFromDb(mPikitSLProductsToBedeletedList);

        /* Delete product from remote Pikit productList */
        deletePikitProducts(mPikitSLProductsToBedeletedList, storeCode, type, accessToken);

        /* Notify container app that we are requiring to add products to the DRIVE basket */
        if (mPikitSdkListener != null) {
            // The basket list may be empty. Without a listener, products are still deleted locally
            // and remotely, and the count is still returned.
            mPikitSdkListener.addPikitProductToBasket(pikitProductsToBecartCartList);
        }
        return pikitProductsToBecartCartList.size();
    }

    /**
     * Does nothing when no SDK listener is set.
     */
    public void notifyContainerAppToNavigateToPikitList() {
        if (mPikitSdkListener != null) {
            mPikitSdkListener.NavigateToPikitList();
        }
    }

    /**
     * Drops null entries and any product whose EAN is empty, keeping the rest in their original
     * order.
     */
    public List<PikitProduct> removePikitAudioProducts(List<PikitProduct> pikitProductList) {
        List<PikitProduct> cleanPikitProduct = new ArrayList<PikitProduct>();
        for (PikitProduct curPikitProduct : pikitProductList) {
            if (curPikitProduct != null) {
                if (!TextUtils.isEmpty(curPikitProduct.getEan())) {
                    cleanPikitProduct.add(curPikitProduct);
                }
            }
        }
        return cleanPikitProduct;
    }

    public int addPikitShoppingListToBasket(String storeCode, String type, String accessToken) {
        // Sends the whole stored list through the basket flow. The result is the number of
        // products handed to the listener, not the number of list entries.
        List<PikitProduct> pikitProductList = getPikitSLProductList();
        return addPikitProductToBasket(pikitProductList, storeCode, type, accessToken);
    }

    /***********************************************************************************************
     * Media File
     **********************************************************************************************/

    public void getPikitMediaFile(String country, String storeCode, String productId, String accesstoken) {
        // Requests the media file for one product. The operation receives the bus and the user
        // agent like the other media calls.
        PikitMediaFileOperation mPikitMediaFileOperation = new PikitMediaFileOperation(
                mEventBus , mUserAgent);
        mPikitMediaFileOperation.getPikitMediaFile(country, storeCode, productId, accesstoken);
        PikitProvider.getInstance().askOperationExecution(mPikitMediaFileOperation);
    }

    public void setPikitMediaFileWording(String storeCode, String productId, String wording, String accesstoken) {
        PikitMediaFileOperation mPikitMediaFileOperation = new PikitMediaFileOperation(
                mEventBus , mUserAgent);
        // Sends the new wording for a media item to the remote service. The local database is not
        // changed here.
        mPikitMediaFileOperation.setPikitMediaFileWording(storeCode, productId, wording, accesstoken);
        PikitProvider.getInstance().askOperationExecution(mPikitMediaFileOperation);
    }

    public void setPikitProductForMediaItem(String country, String storeCode, String productId, PikitSearchedProductDetails productDetail, String accesstoken) {
        PikitMediaFileOperation mPikitMediaFileOperation = new PikitMediaFileOperation(
                mEventBus , mUserAgent);
        // Associates a searched product with the media item, forwarding the product details
        // unchanged.
        mPikitMediaFileOperation.setPikitProductForMediaItem(country, storeCode, productId, productDetail, accesstoken);
        PikitProvider.getInstance().askOperationExecution(mPikitMediaFileOperation);
    }

    /***********************************************************************************************
     * Memo
     **********************************************************************************************/

    public void replacePikitProductForMemoItem(String country, String storeCode, String productId, PikitSearchedProductDetails productDetail, String accesstoken) {
        // Each memo call builds its own operation and differs only in the method it calls on it
        // before queuing.
        PikitMemoOperation mPikitMemoOperation = new PikitMemoOperation(
                mEventBus , mUserAgent);
        mPikitMemoOperation.replacePikitProductForMemoItem(country, storeCode, productId, productDetail, accesstoken);
        PikitProvider.getInstance().askOperationExecution(mPikitMemoOperation);
    }

    public void updatePikitMemoWording(String storeCode, String productId, String wording, String accesstoken) {
        PikitMemoOperation mPikitMemoOperation = new PikitMemoOperation(
                mEventBus , mUserAgent);
        // Only the remote memo wording is updated. updatePikitProductAudioTxtInDb is the local
        // counterpart.
        mPikitMemoOperation.updatePikitMemoWording(storeCode, productId, wording, accesstoken);
        PikitProvider.getInstance().askOperationExecution(mPikitMemoOperation);
    }

    public void addPikitMemo(String country, String storeCode, String wording, String accesstoken) {
        PikitMemoOperation mPikitMemoOperation = new PikitMemoOperation(
                mEventBus , mUserAgent);
        // Adds a new memo with the given wording for the country and store.
        mPikitMemoOperation.addPikitMemoWording(country, storeCode, wording, accesstoken);
        PikitProvider.getInstance().askOperationExecution(mPikitMemoOperation);
    }


    /***********************************************************************************************
     * SL
     **********************************************************************************************/

    public void fetchPikitSL(String country, String storeCode, String shopRef,
                             String accessToken,
                             Boolean needToResetData) {
        // Unlike the other operations, this one is built with the bus only, and the provider
        // receives its request together with PikitSLOperation.TAG. needToResetData is forwarded
        // unchanged.
        PikitSLOperation pikitShoppingListOperation = new PikitSLOperation(
                mEventBus );
        pikitShoppingListOperation.fetchPikitProductList(country, storeCode, shopRef, accessToken,
                needToResetData);
        // This is independent of fetchPikitShoppingList, so neither the cache window nor the
        // in-progress flag limits it.
        PikitProvider.getInstance().askOperationExecution(pikitShoppingListOperation.getRequest(), PikitSLOperation.TAG);
    }


    /***********************************************************************************************
     * AddItem
     **********************************************************************************************/

    public void addItemToPikitList(String storeCode, String origin, String ean, String label, String accessToken) {
        // Built without the bus or the user agent. Its request is queued under the operation's
        // TAG.
        PikitAddItemOperation pikitAddItemOperation = new PikitAddItemOperation();
        pikitAddItemOperation.addPikitItem(storeCode, origin, ean, label, accessToken);
        PikitProvider.getInstance().askOperationExecution(pikitAddItemOperation.getRequest(), PikitAddItemOperation.TAG);
    }
     /***********************************************************************************************
     * SmartReminder
     **********************************************************************************************/

    public void fetchSmartReminderList(String driveId,String accessToken,String storeRef){
        // The three trailing nulls fill the subscription code, frequency and action slots, which a
        // list fetch does not use. The service type name is also the queue tag.
        PikitSmartRemainderOperation smartRemainderOperation = new PikitSmartRemainderOperation(PikitSmartRemainderOperation.ServiceType.fetchSmartReminderList ,
                driveId,accessToken,storeRef,null,null,null);
        PikitProvider.getInstance().askOperationExecution(smartRemainderOperation.getmRequest(),PikitSmartRemainderOperation.ServiceType.fetchSmartReminderList.toString());
    }

    public void updateSmartReminder(String driveId, String subscriptionCode, String frequency,String accessToken){
        // driveId fills both the first argument and the fourth, where fetchSmartReminderList
        // passes storeRef. The inscription action marks this as a subscription.
        PikitSmartRemainderOperation smartRemainderOperation = new PikitSmartRemainderOperation(PikitSmartRemainderOperation.ServiceType.updateSmartReminder ,
                driveId,accessToken,driveId,subscriptionCode,frequency, PikitSmartRemainderOperation.ActionType.inscription);
        PikitProvider.getInstance().askOperationExecution(smartRemainderOperation.getmRequest(),PikitSmartRemainderOperation.ServiceType.updateSmartReminder.toString());
    }

    public void deleteSmartReminder(String driveId, String subscriptionCode, String frequency,String accessToken){
        // Same request shape and queue tag as updateSmartReminder. Only the action value
        // désinscription differs.
        PikitSmartRemainderOperation smartRemainderOperation = new PikitSmartRemainderOperation(PikitSmartRemainderOperation.ServiceType.updateSmartReminder ,
                driveId,accessToken,driveId,subscriptionCode,frequency, PikitSmartRemainderOperation.ActionType.désinscription);
        PikitProvider.getInstance().askOperationExecution(smartRemainderOperation.getmRequest(),PikitSmartRemainderOperation.ServiceType.updateSmartReminder.toString());
    }

    /********************************************************************************************
     * CONSTANTS
     *******************************************************************************************/
    /** Minimum time to refresh the Pikit shopping list. If ellapsed time since last refresh is shorter, there is no data call performed. */
    private static final long PIKIT_SL_CACHE_VALIDITY = 30000; // 30s

    public static final String SET_SUBSTITUTE_OK = "200";

    /********************************************************************************************
     * Private methods
     *******************************************************************************************/

    private List<String> getPikitSLProductEanList() {
        // Collects the EAN of every stored entry without filtering, so null or empty EANs end up
        // in the list too.
        List<PikitProduct> pikitSLProductList = getPikitSLProductList();
        List<String> eanList = new ArrayList<String>();
        for (PikitProduct pikitSLProduct : pikitSLProductList) {
            eanList.add(pikitSLProduct.getEan());
        }
        return eanList;
    }

    /**
     * For each entry that has a selected substitute, the substitute's EAN is collected when the
     * substitute lacks reference or price. However, the non-empty EAN check is made on the list
     * entry, not on the substitute. Entries without a substitute are collected when they
     * themselves lack details and have an EAN.
     */
    private List<String> getPikitSLProductNotDetailedEanList() {
        List<PikitProduct> pikitSLProductList = getPikitSLProductList();
        List<String> eanList = new ArrayList<String>();
        PikitSubtituteProduct selectedPikitSubtituteProduct;
        for (PikitProduct pikitSLProduct : pikitSLProductList) {
            if (pikitSLProduct != null) {
                // This runs one DAO substitute read per list entry, so the cost grows with the
                // size of the list.
                selectedPikitSubtituteProduct = getPikitSelectedSubstituteProduct(pikitSLProduct.getId());
                if (selectedPikitSubtituteProduct != null) {
                    if (!isPikitProductdetailed(selectedPikitSubtituteProduct) && !TextUtils.isEmpty(pikitSLProduct.getEan()))
                        eanList.add(selectedPikitSubtituteProduct.getEan());
                } else {
                    if (!isPikitProductdetailed(pikitSLProduct) && !TextUtils.isEmpty(pikitSLProduct.getEan())) {
                        eanList.add(pikitSLProduct.getEan());
                    }
                }
            }
        }
        return eanList;
    }

    /**
     * A product counts as detailed when it is non-null and has both a non-empty reference and a
     * non-empty price. Null input gives false.
     */
    public boolean isPikitProductdetailed(PikitMasterProduct pikitMasterProduct) {

        boolean retVal = false;

        if ((pikitMasterProduct != null) && (!TextUtils.isEmpty(pikitMasterProduct.getReference())) && (!TextUtils.isEmpty(pikitMasterProduct.getPrice()))) {
            retVal = true;
        }
        return retVal;
    }

    /***************************************
     * STATIC METHODS
     ****************************************/
    public static PikitProductDetails extractSelectedProduct(PikitSLProduct pikitSLProduct) {
        // Returns the details of the first selected substitute, even when those details are null.
        // The product's own details are used only when no substitute is selected.
        if (pikitSLProduct != null && pikitSLProduct.getPikitSubtituteProductList() != null) {
                for (PikitSLSubtituteProduct product : pikitSLProduct.getPikitSubtituteProductList()) {
                    if (product.isSelected()) {
                        return product.getPikitProductDetails();
                    }
                }
            }
        // A null product gives null, so callers must check the result.
        return pikitSLProduct != null ? pikitSLProduct.getPikitProductDetails() : null;
    }

    public static boolean isPikitAudioProduct(PikitSLProduct curPikitProduct) {
        // True for type "3" when the EAN is empty or contains a non-digit. For example, "12ab"
        // gives true and "3017620422003" gives false.
        if (curPikitProduct != null
                && curPikitProduct.getType().equals("3")
                && (TextUtils.isEmpty(curPikitProduct.getEan()) || !TextUtils.isEmpty(curPikitProduct.getEan()) && !TextUtils.isDigitsOnly(curPikitProduct.getEan())))
            return true;

        return false;
    }

    public static boolean isPikitMemoProduct(PikitSLProduct curPikitProduct) {
        // Same EAN test as isPikitAudioProduct, but for type "5".
        if (curPikitProduct != null
                && curPikitProduct.getType().equals("5")
                && (TextUtils.isEmpty(curPikitProduct.getEan()) || !TextUtils.isEmpty(curPikitProduct.getEan()) && !TextUtils.isDigitsOnly(curPikitProduct.getEan())))
            return true;

        return false;
    }

    public static boolean isPikitSubstituteProduct(PikitSLProduct curPikitProduct) {
        // Only the type string is tested. Any other value, or a null product, gives false.
        if (curPikitProduct != null
                && curPikitProduct.getType().equals("1"))
            return true;

        return false;
    }

    public static boolean isPikitAvailableProduct(PikitSLProduct curPikitProduct) {
        // Requires a non-empty EAN on both the list entry and the chosen details, a non-null
        // price, and isAvailable exactly "true". The check is case-sensitive, unlike the
        // smart-reminder checks below.
        PikitProductDetails product = extractSelectedProduct(curPikitProduct);

        if (product != null && !TextUtils.isEmpty(curPikitProduct.getEan()) && !TextUtils.isEmpty(product.getEan()) && product.getPrice() != null && !TextUtils.isEmpty(product.getIsAvailable()) && product.getIsAvailable().equals("true"))
            return true;

        return false;
    }

    /**
     * Case-insensitive, so "TRUE" and "true" both count. An empty or null field gives false.
     */
    public boolean isPikitEligibleSRProduct(PikitSLProduct product){
        if(product!=null && !TextUtils.isEmpty(product.getEligibleSmartReminder()) && product.getEligibleSmartReminder().equalsIgnoreCase("true") )
            return true;
        else
          return false;
    }

    /**
     * Same rule as isPikitEligibleSRProduct, applied to the subscription flag.
     */
    public boolean isPikitSubscribedSRProduct(PikitSLProduct product){
        if(product!=null && !TextUtils.isEmpty(product.getUserSubscribed()) && product.getUserSubscribed().equalsIgnoreCase("true") )
            return true;
        else
            return false;
    }


    /**
     * Calculate the total amount for the chosen Pikits. Pikits are filtered by PikitId.
     */
    public static double calculateTotalAmountForSelectedPikitProduct(PikitSLData productList, HashSet<String> pikitIds) {
        // Adds price times quantity for each listed id. For example, a price string "2.50" with
        // quantity 3 adds 7.5. A price string that is not numeric makes Double.parseDouble throw
        // NumberFormatException.
        double amount = 0;

        // A null or empty id set, or an empty product list, gives 0 without any iteration.
        if (productList != null && productList.getPikitProductListObject().size() > 0 && pikitIds != null && pikitIds.size() > 0) {
            for (PikitSLProduct curPikit : productList.getPikitProductListObject()) {
                if (pikitIds.contains(curPikit.getId())) {
                    PikitProductDetails productDetails = extractSelectedProduct(curPikit);
                    // Falls back to the entry's own details when the selected substitute has none.
                    if (productDetails == null) {
                        productDetails = curPikit.getPikitProductDetails();
                    }
                    if (productDetails.getPrice() != null) {
                        amount += Double.parseDouble(productDetails.getPrice().getPrice()) * curPikit.getQuantity();
                    }
                }
            }

        }

        return amount;
    }


    /**
     * True when a non-empty id is stored in preferences. It does not check whether the pairing is
     * still valid on the remote service.
     */
    public static boolean haseUserPikitId() {
        return !TextUtils.isEmpty(PikitPreferences.getPikitId());
    }

    /**
     * Clears preferences only. The database, the cached refresh date and the in-progress flag are
     * left as they are.
     */
    public void clearUserData() {
        PikitPreferences.clear();
    }

}
