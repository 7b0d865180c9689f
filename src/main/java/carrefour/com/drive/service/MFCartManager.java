/*
 * Keeps the shopping basket in step between the app screens, a local basket store and the remote
 * basket, product and slot services, and turns their results into MFCarteEvent posts on the
 * default EventBus. Callers use the singleton: init must run first, since it configures the basket
 * SDK, the slot manager and the connection manager and creates the quantity batch, and onResume
 * must register the instance before results can be caught. Requests go out through MFBasketSDK,
 * MFProductManager and MFSlotManager, and their answers come back as MFBasketEvent, MFProductEvent
 * and MFDetailProductEvent in the onEventMainThread handlers. Those handlers merge, validate or
 * forward the data. Quantity changes are gathered in a shared map and sent after a Handler delay,
 * and flags carry state between a request and its answering event.
 */
package carrefour.com.drive.service;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import carrefour.com.drive.DriveApplication;
import carrefour.com.drive.basket.presentation.presenters.DEBasketPresenter;
import carrefour.com.drive.configurations.DriveAppConfig;
import carrefour.com.drive.product.events.DEProductModifiedEvent;
import carrefour.com.drive.service.events.MFCarteEvent;
import carrefour.com.drive.service.interfaces.MFCartManagerAPI;
import carrefour.com.drive.service.wrappers.dto.BasketDTO;
import carrefour.com.drive.service.wrappers.dto.FacetDTO;
import carrefour.com.drive.service.wrappers.dto.ProductDTO;
import carrefour.com.drive.utils.ToasterUtils;
import carrefour.com.pikit_android_module.model.pojo.PikitProductDetails;
import carrefour.com.pikit_android_module.model.pojo.PikitSLProduct;
import carrefour.com.pikit_android_module.model.pojo.PikitSLSubtituteProduct;
import carrefour.connection_module.domain.managers.MFConnectManager;
import carrefour.module.mfproduct.domain.manager.MFProductManager;
import carrefour.module.mfproduct.model.event.MFDetailProductEvent;
import carrefour.module.mfproduct.model.event.MFProductEvent;
import carrefour.module.mfproduct.model.pojo.Crescendo;
import carrefour.module.mfproduct.model.pojo.Facet;
import carrefour.module.mfproduct.model.pojo.OfferLimits;
import carrefour.module.mfproduct.model.pojo.Products;
import carrefour.module_storelocator.model.dao.SLStore;
import carrefour.slot_module_model.domain.managers.MFSlotManager;
import carrefour.slot_module_model.model.pojo.SlotItem;

import com.cysanex.module.basket.BasketSynchronizationMode;
import com.cysanex.module.basket.DaoBasket;
import com.cysanex.module.basket.ExceptionBasketSDK;
import com.cysanex.module.basket.ExceptionCodeBasket;
import com.cysanex.module.basket.MFBasketEvent;
import com.cysanex.module.basket.MFBasketSDK;
import com.cysanex.module.basket.PojoBasket;
import com.cysanex.module.basket.PojoBasketItem;
import com.cysanex.module.basket.PojoBasketProductItem;
import com.cysanex.module.basket.PojoCrescendo;
import com.cysanex.module.basket.PojoDiscountInfos;
import com.cysanex.module.basket.PojoModifiedBasketItem;
import com.cysanex.module.basket.PojoOfferLimits;
import com.cysanex.module.basket.PojoPrice;
import com.cysanex.module.basket.PojoProductImage;
import com.cysanex.module.basket.PojoProductItem;
import com.cysanex.module.basket.PojoProductSimpleView;
import com.cysanex.module.basket.PojoProductSpecial;
import com.cysanex.module.basket.PojoUnvailableBasketItem;
import com.cysanex.module.basket.PojoUpdateBasketItems;
import com.cysanex.module.basket.api.MFBasketAPI;

import de.greenrobot.event.EventBus;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Singleton that implements MFCartManagerAPI. Its instance fields hold state across screens and
 * across the gap between a request and its event: the pending batch, the validation flag, the sync
 * flag and the saved local basket. Handlers only receive events while the instance is registered,
 * that is between onResume and onPause.
 */
public class MFCartManager implements MFCartManagerAPI {

    private static final String TAG = MFCartManager.class.getName();
    /**
     * Service path passed to getUserBasket, both by fetchBasket and by the basketNotFound recovery
     * in the MFBasketEvent handler.
     */
    public static final String WEBSERVICE_NAME_GET_USER_BASKET = "service/basket?";
    // host name
    public static final String URL_ORDER_DRIVE = "https://courses.shop.example/";
    /**
     * Created lazily by the synchronized getInstance, so concurrent first calls still produce a
     * single instance.
     */
    private static MFCartManager sInstance = null;

    ////Connection
    private MFConnectManager mConnectionManager;

    /// Basket sdk
    private static String sUrl;
    /**
     * These static values are saved by init so that isBasketAPIIfnecessary can re-initialise the
     * basket SDK later without the caller passing the configuration again.
     */
    private static Context sContext;
    private static String sServiceType;
    private static String sStoreRef;
    private static String sDbBasketName;

    /**
     * Handler built with no arguments, so it is bound to the Looper of the thread that creates the
     * singleton. It schedules BatchProductTimer, the 1000 ms debounce used by
     * modifyProductQuantity.
     */
    private Handler mHandler = new Handler();
    /**
     * Separate Handler for BatchBasketModificationTimer, the 500 ms debounce used by
     * modifyCartProductQty, so each path cancels only its own pending runnable.
     */
    private Handler mBasketModificationHandler = new Handler();

    //Batch members
    private HashMap<String, Integer> mBatch;
    /**
     * Reference to the runnable currently scheduled, kept so that the next change can cancel it
     * with removeCallbacks before posting a fresh one.
     */
    private BatchProductTimer mBatchTimer;
    /**
     * Pending runnable of the basket-modification path, replaced on each call to
     * modifyCartProductQty.
     */
    private BatchBasketModificationTimer mBatchBasketModificationTimer;
    /**
     * Set to true when processBasketCurrentUpdateBatch sends its request. It is passed as
     * needToNotifyItemModified with the next updateAllProductsSuccess event, and that handler
     * resets it to false.
     */
    private boolean mIsSychroniseBasketFromQtyModified = false;
    /**
     * Guard that stops a second validation from starting while one is pending. The validate
     * methods set it, and the validateBasketSuccess, validateBasketFailure, updateBasketFailed and
     * generic failure branches clear it.
     */
    private boolean mIsValidateBasketInProgress = false;
    /**
     * Copy of the local basket taken just before getUserBasket is called. When
     * getUserBasketSucceed arrives, processBasketForUserJustNowConnected compares it with the
     * server basket.
     */
    private PojoBasket mLocalBasketSavedBeforeGetUser;

    //Product details
    String mProductDetailsRef;
    // presenter (toString) that asked for the special products, given back with their pages
    private String mRefMethodCaller;


    /**
     * Private so the only way to get an instance is getInstance.
     */
    private MFCartManager() {
        super();
    }

    /**
     * *** Singleton Patter Override - Thread Safe ***
     *
     * @return The unique instance of this class.
     */
    public static synchronized MFCartManager getInstance() {
        // Runs inside the synchronized method, so this check and the assignment happen atomically.
        if (sInstance == null) {
            sInstance = new MFCartManager();
        }
        // Returns the same object on every call after the first one.
        return sInstance;
    }

    /**
     * Must be called before any other method: mConnectionManager and mBatch stay null until it
     * runs. Calling it again replaces the connection manager and the batch map and re-initialises
     * the SDK and slot manager with the new store.
     */
    public synchronized void init(Context context, String hostName, SLStore store, String dbBasketName) {
        sContext = context;
        sDbBasketName = dbBasketName;

        // With a null store, the service type and store reference are null. A null sStoreRef makes
        // fetchUserCart accept a local basket from any store.
        sServiceType = store != null ? store.getServices() : null;
        sStoreRef = store != null ? store.getRef() : null;
        if (!TextUtils.isEmpty(hostName) && hostName.contains("http"))
            sUrl = hostName;
        else
            sUrl = URL_ORDER_DRIVE;

        // The SDK is initialised here with the configured basket host, while the lazy
        // re-initialisation in isBasketAPIIfnecessary passes sUrl. All results from the SDK are
        // posted to the default EventBus.
        getBasketAPI().init(context, DriveAppConfig.getFoodEcoBasketHostName(), sServiceType, sStoreRef, dbBasketName,
                EventBus.getDefault(), DriveAppConfig.getAppUserAgent(), DriveApplication.getInstance().isDebugMode());
        // Slot state is stored under the "slot_sharedprefs" name. The slot tranche read from this
        // manager is used by the product-loading methods below.
        MFSlotManager.getInstance().init(context, DriveAppConfig.getFoodEcoSlotHostName(), "slot_sharedprefs", EventBus.getDefault(), DriveAppConfig.getAppUserAgent());
        // A new connection manager is created on every init. Its isConnected, getAccessToken and
        // getUserId drive every online or offline branch in this class.
        mConnectionManager = new MFConnectManager("drive", DriveAppConfig.getFoodEcoAccountHostName(), context, EventBus.getDefault(), "connection_sharedprefs",
                DriveAppConfig.getAppUserAgent());

        // A fresh map drops any pending quantity changes. A timer that was already posted still
        // runs, but it finds the map empty and sends nothing.
        mBatch = new HashMap<>();
        // Reset so that a validation left unfinished before re-initialisation does not block the
        // next one.
        mIsValidateBasketInProgress = false;
    }

    @Override
    public void onPause() {
        // After this call, non-sticky events posted while the screen is paused are lost to this
        // manager.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        // The isRegistered check avoids registering twice. registerSticky immediately delivers the
        // latest sticky events of the handled types, which is why the handlers remove the sticky
        // events they consume.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().registerSticky(this);
    }

    @Override
    public void onDestroy() {
        // Clears the last sticky MFBasketEvent so a later registerSticky does not replay an old
        // basket result.
        EventBus.getDefault().removeStickyEvent(MFBasketEvent.class);
    }

    /**
     * Fetch the user cart you need to call onResume befor calling this function otherwise the result
     * will not be catched
     */
    @Override
    public void fetchUserCart(boolean forceFetchFromServer, boolean displayUnavailableProds) {
        // Always posts something. Offline, or when no local basket exists, it posts the local
        // basket marked as loaded. Online, it either posts the local copy and synchronises it, or
        // saves a copy and fetches the user's server basket so that the two can be merged when
        // getUserBasketSucceed arrives.
        PojoBasket currentLocalCart = getCurrentBasket();
        // All five conditions are needed for the online path: connected, a non-empty token, a
        // non-empty user id and an existing local basket.
        if (mConnectionManager != null && mConnectionManager.isConnected() && !TextUtils.isEmpty(mConnectionManager.getAccessToken()) && !TextUtils.isEmpty(mConnectionManager.getUserId()) && currentLocalCart != null) {
            // The local basket is reused only when a refresh is not forced and it belongs to the
            // current store, or no store is set. Otherwise the else branch fetches from the
            // server.
            if (!forceFetchFromServer && (sStoreRef == null || sStoreRef.equals(currentLocalCart.getStoreRef()))) {
                // Posted with isLoaded false, so subscribers can show the local content while the
                // server answer is still pending.
                sendCurrentLocalCart(currentLocalCart, false);
                // Both a ref and a version mean the server already knows this basket, so its items
                // are pushed with SYNCHRONISE. Without them, the server basket is fetched and then
                // merged.
                if (currentLocalCart.getRef() != null && currentLocalCart.getLastUpdateVersion() != null) {
                    synchroniseBasket(currentLocalCart, mConnectionManager.getAccessToken(), currentLocalCart.getRef(), currentLocalCart.getLastUpdateVersion());
                } else {
                    // The copy is saved because the merge in the getUserBasketSucceed handler
                    // needs the local content as it was before the fetch.
                    mLocalBasketSavedBeforeGetUser = getBasketAPI().getCartCopy(currentLocalCart);
                    fetchBasket(mConnectionManager.getAccessToken(), mConnectionManager.getUserId(), displayUnavailableProds);
                }
            } else {
                // A forced refresh or a store change also fetches the server basket, with the
                // current local copy kept for the merge.
                mLocalBasketSavedBeforeGetUser = getBasketAPI().getCartCopy(currentLocalCart);
                fetchBasket(mConnectionManager.getAccessToken(), mConnectionManager.getUserId(), displayUnavailableProds);
            }
        } else {
            // currentLocalCart may be null here, and it is still posted, marked as loaded.
            sendCurrentLocalCart(currentLocalCart, true);
        }
    }


    @Override
    public void validateCurrentUsercart() {
        // Products left with an empty quantity are removed from local storage first, so they are
        // not sent in the update below.
        DaoBasket.getInstance().RemoveEmptyProductFromLocalBasket();
        // Requires init to have run. The flag means a second call while a validation is pending
        // does nothing, and the outcome arrives as a validateBasket or updateBasket event.
        if (mConnectionManager.isConnected() && getCurrentBasket() != null && !mIsValidateBasketInProgress) {
            mIsValidateBasketInProgress = true;
            // Each getCurrentBasket call reads the stored basket anew, so the items, ref and
            // version all come from the same stored state.
            updateBasket(getCurrentBasket(), getCurrentBasket().getRef(), mConnectionManager.getAccessToken(), getCurrentBasket().getLastUpdateVersion());
        }
    }

    // returns a copy
    @Override
    public PojoBasket getCurrentBasket() {
        return getBasketAPI().getCurrentBasketCartCopy();
    }

    @Override
    public BasketDTO getCurrentBasketDTO() {
        // Wraps the current basket in a BasketDTO for screens that work with DTOs rather than SDK
        // pojos.
        return new BasketDTO(getCurrentBasket());
    }

    @Override
    public String getCurrentBasketId() {
        // Returns null when there is no stored basket.
        return getCurrentBasket() != null ? getCurrentBasket().getRef() : null;
    }

    @Override
    public void cleanBasket() {
        // When connected, the basket is emptied on the server by sending UPDATE with an empty item
        // list, and the result comes back through the updateAllProducts events. Offline, the local
        // basket is cleared and a zero-total basket is posted at once with preparation fees "0".
        if (mConnectionManager != null && mConnectionManager.isConnected()) {
            // Re-initialises the SDK if needed before the server call, as synchroniseBasket and
            // updateBasket also do.
            isBasketAPIIfnecessary();
            getBasketAPI().updateAllProducts(BasketSynchronizationMode.UPDATE, new ArrayList<PojoProductItem>(), getCurrentBasket().getRef(),
                    mConnectionManager.getAccessToken(), getCurrentBasket().getLastUpdateVersion(), "1A");
        } else {
            getBasketAPI().cleanBasket();
            // A new empty basket is built for the event with both totals set to "0.0", so screens
            // can show zero amounts right away.
            PojoBasket pojoBasket = new PojoBasket();
            pojoBasket.setProductTotalAmount("0.0");
            pojoBasket.setTotalAmount("0.0");
            MFCarteEvent event = new MFCarteEvent(MFCarteEvent.Type.mfFetchLocalcart);
            event.setArguments(pojoBasket, true, "0");
            EventBus.getDefault().post(event);

        }
    }

    @Override
    public String getProductImage(PojoProductSimpleView product) {
        // Resolution order: a non-empty image_url, then the first image typed "DETAILPICTURE",
        // then null. A null product also gives null.
        if (product != null) {
            if (!TextUtils.isEmpty(product.getImage_url())) {
                return product.getImage_url();
            } else {
                for (PojoProductImage productImage : product.getPojoProductImages()) {
                    if (productImage.getType().equals("DETAILPICTURE")) {
                        return productImage.getUri();
                    }
                }
                return null;
            }
        }
        return null;
    }

    @Override
    public void modifyCartProductQty(String productRef, int quantity, String ean, String price) {
        // The quantity is recorded in the shared batch and applied to the local basket right away.
        // Online, a 500 ms debounce restarts on each call, so three changes within 500 ms give one
        // request holding the last quantity for each ref. Offline, the entry stays in mBatch until
        // a later flush drains it.
        mBatch.put(productRef, quantity);
        getBasketAPI().updateLocalBasketItems(productRef, quantity, ean, price);
        if (mConnectionManager.isConnected()) {
            // Cancelling the previous runnable is what makes this a debounce rather than one
            // request per change.
            mBasketModificationHandler.removeCallbacks(mBatchBasketModificationTimer);
            mBatchBasketModificationTimer = new BatchBasketModificationTimer();
            mBasketModificationHandler.postDelayed(mBatchBasketModificationTimer, 500);
        }
    }

    @Override
    public void synchroniseBasket(PojoBasket pojoBasket, String accessToken, String basketRef, String lastUpdateVersion) {
        // Makes sure the SDK is initialised, because this method can be reached from fetchUserCart
        // before any other SDK call.
        isBasketAPIIfnecessary();
        // Only product items are sent, as references with quantities, through
        // getListPojoProductItem. The answer comes back as updateAllProductsSuccess or
        // updateAllProductsFailure.
        getBasketAPI().updateAllProducts(BasketSynchronizationMode.SYNCHRONISE, getListPojoProductItem(pojoBasket), basketRef,
                accessToken, lastUpdateVersion, "1A");
    }


    @Override
    public void updateBasket(PojoBasket localPojoBasket, String basketRef, String accessToken, String lastUpdateVersion) {
        isBasketAPIIfnecessary();
        // The same call as synchroniseBasket but with UPDATE mode. The validation paths and the
        // merge in processBasketForUserJustNowConnected send their items through it.
        getBasketAPI().updateAllProducts(BasketSynchronizationMode.UPDATE, getListPojoProductItem(localPojoBasket), basketRef
                , accessToken, lastUpdateVersion, "1A");

    }

    @Override
    public void updateLocalBasket(String newTotalAmountS, String discountTotal) {
        // Passes the new totals straight to the SDK's local basket, without a server call.
        getBasketAPI().updateLocalBasket(newTotalAmountS, discountTotal);
    }

    @Override
    public void updateLocalBasket(String newTotalAmountS, String discountTotal, String promoCode) {
        // Same as the two-argument form, but it also stores a promo code with the totals.
        getBasketAPI().updateLocalBasket(newTotalAmountS, discountTotal, promoCode);
    }

    @Override
    public boolean hasPVFR() {
        // Returns true as soon as one item's PVFR string reads as true, ignoring case, through
        // Boolean.valueOf. A missing basket or an empty item list gives false.
        PojoBasket localCart = getCurrentBasket();
        if (localCart != null) {
            if (localCart.getItems() != null && localCart.getItems().size() > 0) {
                List<PojoBasketItem> listCart = localCart.getItems();
                for (int i = 0; i < listCart.size(); i++) {
                    if (Boolean.valueOf(listCart.get(i).getProductSimpleView().getPVFR())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void cleanModifiedBasketItems() {
        // Clears the SDK's list of items the server reported as modified.
        getBasketAPI().cleanModifiedBasketItems();
    }

    @Override
    public void cleanUnvailableBasketItems() {
        // After the unavailable list is cleared, empty products are also removed from the local
        // basket so they do not reappear.
        getBasketAPI().cleanUnvailableBasketItems();
        DaoBasket.getInstance().RemoveEmptyProductFromLocalBasket();

    }

    @Override
    public void RemoveEmptyProductFromLocalBasket() {
        // Delegates to the SDK's removal of products whose quantity is empty.
        getBasketAPI().RemoveEmptyProductFromLocalBasket();
    }

    @Override
    public List<PojoModifiedBasketItem> getModifiedBasketItems() {
        // Returns the SDK's list of items the server changed during the last exchange.
        return getBasketAPI().getModifiedBasketItems();
    }

    @Override
    public List<PojoUnvailableBasketItem> getUnvailableBasketItems() {
        // Returns the SDK's list of items the server reported as unavailable.
        return getBasketAPI().getUnvailableBasketItems();
    }

    @Override
    public void validateUserCart(PojoBasket pojoBasket) {
        // Unlike validateCurrentUsercart, the ref and version come from the given basket, while
        // the items still come from the stored basket. Null input, an offline state or a
        // validation already in progress make the call do nothing.
        if (mConnectionManager.isConnected() && pojoBasket != null && !mIsValidateBasketInProgress) {
            mIsValidateBasketInProgress = true;
            updateBasket(getCurrentBasket(), pojoBasket.getRef(), mConnectionManager.getAccessToken(), pojoBasket.getLastUpdateVersion());
        }
    }

    @Override
    public boolean hasUserBasket() {
        // Based on the product total, not on the item count: "0.0" or an empty total gives false.
        // A non-numeric total makes Double.parseDouble throw NumberFormatException.
        return (getCurrentBasket() != null
                && !TextUtils.isEmpty(getCurrentBasket().getProductTotalAmount())
                && Double.parseDouble(getCurrentBasket().getProductTotalAmount()) > 0.0);
    }

    @Override
    public void addPikitProductListToBasket(List<PikitSLProduct> pikitSLSelectedProductList) {

        // Two parallel lists are built: refs with quantities for the server request, and full
        // basket items for the local display.
        List<PojoBasketProductItem> pojoBasketProductList = new ArrayList();
        List<PojoBasketItem> pojoBasketItems = new ArrayList<>();

        PojoBasketProductItem pojoBasketProductItem;
        PikitProductDetails pikitProductDetails;
        PojoBasketItem pojoBasketItem;

        for (PikitSLProduct pikitSLProduct : pikitSLSelectedProductList) {
            // Uses the selected substitute when the main product has no reference.
            pikitProductDetails = extractPikitProductSelectedReference(pikitSLProduct);
            pojoBasketProductItem = new PojoBasketProductItem();
            pojoBasketProductItem.setmProductRef(pikitProductDetails.getReference());
            // The quantity is stored as a string, for example 3 becomes "3".
            pojoBasketProductItem.setmQuantity("" + pikitSLProduct.getQuantity());
            pojoBasketProductList.add(pojoBasketProductItem);

            pojoBasketItem = createBasketProduct(pikitProductDetails, pikitSLProduct.getQuantity());
            pojoBasketItems.add(pojoBasketItem);
        }
        // The access token stays null offline, so the SDK updates only the local basket. The
        // connected case also carries the token for the server update.
        String accessToken = null;
        if (mConnectionManager != null && mConnectionManager.isConnected()) {
            accessToken = mConnectionManager.getAccessToken();
        }

        // The current basket's version and ref are read here, so a basket must already be stored.
        // The "1A" value is the same fallback the product loaders use when no slot is selected.
        getBasketAPI().updateLocalBasketProductListAndThenCallUpdateMiniBasket(
                pojoBasketProductList, pojoBasketItems, getCurrentBasket().getLastUpdateVersion(), getCurrentBasket().getRef(),
                accessToken, "1A", false);
    }

    @Override
    public void addProductListToBasket(List<ProductDTO> sLSelectedProductList) {
        // Same flow as addPikitProductListToBasket, but the ref and quantity string come straight
        // from each ProductDTO.
        List<PojoBasketProductItem> pojoBasketProductList = new ArrayList();
        List<PojoBasketItem> pojoBasketItems = new ArrayList<>();

        PojoBasketProductItem pojoBasketProductItem;
        PojoBasketItem pojoBasketItem;

        for (ProductDTO productDTO : sLSelectedProductList) {
            pojoBasketProductItem = new PojoBasketProductItem();
            pojoBasketProductItem.setmProductRef(productDTO.getRef());
            pojoBasketProductItem.setmQuantity(productDTO.getStringQuantity());
            pojoBasketProductList.add(pojoBasketProductItem);

            pojoBasketItem = createBasketProduct(productDTO);
            pojoBasketItems.add(pojoBasketItem);
        }
        String accessToken = null;
        // Offline, the token stays null.
        if (mConnectionManager != null && mConnectionManager.isConnected()) {
            accessToken = mConnectionManager.getAccessToken();
        }
        getBasketAPI().updateLocalBasketProductListAndThenCallUpdateMiniBasket(
                pojoBasketProductList, pojoBasketItems, getCurrentBasket().getLastUpdateVersion(), getCurrentBasket().getRef(),
                accessToken, "1A", false);
    }

    @Override
    public String getBaskTotalAmount() {
        // Returns "0.0" both when no basket exists and when its total is null, so callers always
        // get a string.
        PojoBasket mCurrentbasket = getCurrentBasket();
        if (mCurrentbasket == null)
            return "0.0";
        return mCurrentbasket.getTotalAmount() != null ? (mCurrentbasket.getTotalAmount()) : "0.0";
    }


    @Override
    public void fetchDetailFromProduct(String service_name, String productId, boolean isEan, String sliceAvailable, boolean eligibleProduct) {
        // Save the product reference before to request the result
        // to build the final object
        mProductDetailsRef = productId;
        // The reference was saved first because the failure branch and the
        // getProductDetailsWithIdResult branch of the detail handler look the product up by it.
        // The slot's tranche is used, or "1A" when no slot is selected.
        SlotItem mSlotItem = MFSlotManager.getInstance().getSlot();
        MFProductManager.getInstance().loadDetailFromProduct(productId,
                mSlotItem != null ? mSlotItem.getTranche() : "1A");
    }


    public void loadProductsFromSearch(boolean isEAN, String searchTerm, int page) {
        // The results arrive as mfPRoductSearchLoadSucceed or mfProductSearchLoadFailed in the
        // MFProductEvent handler, which adds basket quantities before posting.
        SlotItem mSlotItem = MFSlotManager.getInstance().getSlot();
        MFProductManager.getInstance().loadProductsFromSearch(searchTerm, isEAN,
                mSlotItem != null ? mSlotItem.getTranche() : "1A", page, null);
    }

    public void loadProductsFromSearch(boolean isEAN, String searchTerm, int page, final String termsToFilter, final HashMap<String, ArrayList<String>> filtredTerms, final HashMap<String, String> sortedTerms, final boolean isFilterOrSortAppyed) {
        SlotItem mSlotItem = MFSlotManager.getInstance().getSlot();
        // Filtered and sorted search. The filter terms, maps and flag are passed through unchanged
        // to the product manager.
        MFProductManager.getInstance().loadProductsFromSearch(searchTerm, isEAN, mSlotItem != null ? mSlotItem.getTranche() : "1A", page, null, termsToFilter, filtredTerms, sortedTerms, isFilterOrSortAppyed);
    }

    @Override
    public synchronized void modifyProductQuantity(ProductDTO productDTO) {
        // The local basket is updated at once, so the UI reflects the change even offline. Only
        // when connected is the change batched and the 1000 ms debounce restarted. The batch map
        // is shared with modifyCartProductQty, so whichever timer fires first sends the entries
        // from both paths.
        getBasketAPI().updateLocalBasketItem(createBasketProduct(productDTO));
        if (mConnectionManager.isConnected()) {
            mBatch.put(productDTO.getRef(), productDTO.getQuantity());
            mHandler.removeCallbacks(mBatchTimer);
            mBatchTimer = new BatchProductTimer();
            mHandler.postDelayed(mBatchTimer, 1000);
        }
    }

    @Override
    public void loadProductsForNodesByPages(String service_name, String numRayon, String service, int page, final String termsToFilter, final HashMap<String, ArrayList<String>> filtredTerms, final HashMap<String, String> sortedTerms, final boolean isFilterOrSortAppyed) {
        SlotItem mSlotItem = MFSlotManager.getInstance().getSlot();
        // Products of a node page. The slot tranche falls back to "1A", and the results come back
        // as mfPRoductLoadSucceed or mfProductLoadFailed.
        MFProductManager.getInstance().loadProductsForNodesByPage(numRayon, page, mSlotItem != null ? mSlotItem.getTranche() : "1A", termsToFilter, filtredTerms, sortedTerms, isFilterOrSortAppyed);
    }

    @Override
    public void loadSpecialProductsForNodesByPages(String service_name, String numRayon, String service, int page, String refMethodCaller, String termsToFilter) {
        // Only the latest caller is kept. Results of the special and promo pages are tagged with
        // whatever value is stored when they arrive, so a newer request replaces the tag for
        // results still pending.
        mRefMethodCaller = refMethodCaller;
        SlotItem mSlotItem = MFSlotManager.getInstance().getSlot();
        // Special products use the short loader overload, with only the tranche and the filter
        // term.
        MFProductManager.getInstance().loadProductsForNodesByPage(numRayon, page, mSlotItem != null ? mSlotItem.getTranche() : "1A", termsToFilter);
    }

    @Override
    public void loadPromoProductsForNodesByPages(String service_name, String numRayon, String service, int page, final String termsToFilter, final HashMap<String, ArrayList<String>> filtredTerms, final HashMap<String, String> sortedTerms, final boolean isFilterOrSortAppyed) {
        SlotItem mSlotItem = MFSlotManager.getInstance().getSlot();
        // Promo products of a node. Success and failure arrive as the mfPromoProductByPage events,
        // which are re-posted sticky.
        MFProductManager.getInstance().loadProductsForPromoByPage(numRayon, page, mSlotItem != null ? mSlotItem.getTranche() : "1A", "20", termsToFilter, filtredTerms, sortedTerms, isFilterOrSortAppyed);
    }

    /**
     * Maps a ProductDTO onto a new PojoBasketItem for local storage. The unit price is the
     * standard price, replaced by the sale price when the discount type is "PROMO". The item total
     * is that unit price times the quantity. A null DTO gives an empty item.
     */
    private PojoBasketItem createBasketProduct(ProductDTO productDTO) {
        PojoBasketItem pojoBasketItem = new PojoBasketItem();
        if (productDTO != null) {
            String unitPrice = productDTO.getPrices().getStdPrice();
            PojoProductSimpleView pojoProductSimpleView = new PojoProductSimpleView();

            pojoProductSimpleView.setNumberOfUnit(productDTO.getNumberOfUnit());
            pojoProductSimpleView.setEan(productDTO.getEan());
            pojoProductSimpleView.setRef(productDTO.getRef());
            pojoProductSimpleView.setBrandName(productDTO.getBrandName());
            pojoProductSimpleView.setCarrefourBrand(productDTO.getCarrefourBrand());
            pojoProductSimpleView.setImage_url(productDTO.getImageUrl());
            pojoProductSimpleView.setMasterCategoryRef(productDTO.getMasterCategoryRef());
            pojoProductSimpleView.setCategoryName(productDTO.getCategoryName());
            pojoProductSimpleView.setIsAvailable(productDTO.getIsAvailable());
            pojoProductSimpleView.setOrigin(productDTO.getOrigin());
            pojoProductSimpleView.setPackaging(productDTO.getPackaging());
            pojoProductSimpleView.setShortDesc(productDTO.getShortDesc());
            pojoProductSimpleView.setParentId(productDTO.getParentId());
            // The current maximum selling quantity takes priority, and the static maximum is used
            // only when the current one is null.
            pojoProductSimpleView.setMaxSellingQty(
                    productDTO.getCurrentMaxSellingQty() != null ?
                            productDTO.getCurrentMaxSellingQty() : productDTO.getMaxSellingQty());
            pojoProductSimpleView.setIncrementQty(productDTO.getIncrementQty());
            pojoProductSimpleView.setTitle(productDTO.getTitle());
            // discountInfos
            if (productDTO.getDiscountInfos() != null) {
                PojoDiscountInfos pojoDiscountInfos = new PojoDiscountInfos();
                pojoDiscountInfos.setBundle(productDTO.getDiscountInfos().getBundle());
                pojoDiscountInfos.setDateBegin(productDTO.getDiscountInfos().getDateBegin());
                pojoDiscountInfos.setDateEnd(productDTO.getDiscountInfos().getDateEnd());
                pojoDiscountInfos.setDiscountAmount(productDTO.getDiscountInfos().getDiscountAmount());
                pojoDiscountInfos.setLabel(productDTO.getDiscountInfos().getLabel());
                pojoDiscountInfos.setForcedPrice(productDTO.getDiscountInfos().getForcedPrice());
                pojoDiscountInfos.setType(productDTO.getDiscountInfos().getType());
                pojoProductSimpleView.setDiscountInfos(pojoDiscountInfos);
                // PROMO products are charged their sale price. For example, std "3.00" and sale
                // "2.40" with quantity 2 give a total of "4.8".
                if (productDTO.getDiscountInfos().getType().equals("PROMO")) {
                    unitPrice = productDTO.getPrices().getSalePrice();
                }
                if (productDTO.getDiscountInfos().getCrescendo() != null) {
                    // Crescendo tiers are copied into a RealmList, the list type the basket pojos
                    // store.
                    RealmList<PojoCrescendo> pojoCrescendosList = new RealmList<>();
                    for (Crescendo item : productDTO.getDiscountInfos().getCrescendo()) {
                        PojoCrescendo pojoCrescendo = new PojoCrescendo();
                        pojoCrescendo.setBundle(item.getBundle());
                        pojoCrescendo.setDiscountAmount(item.getDiscountAmount());
                        pojoCrescendosList.add(pojoCrescendo);
                    }
                    pojoProductSimpleView.getDiscountInfos().setCrescendo(pojoCrescendosList);
                }
            }
            // special
            if (productDTO.getSpecial() != null) {
                PojoProductSpecial pojoProductSpecial = new PojoProductSpecial();
                pojoProductSpecial.setIsNew(productDTO.getSpecial().getIsNew());
                pojoProductSpecial.setIsPromo(productDTO.getSpecial().getIsPromo());
                pojoProductSimpleView.setSpecial(pojoProductSpecial);
            }
            // price
            if (productDTO.getPrices() != null) {
                PojoPrice pojoPrice = new PojoPrice();
                pojoPrice.setEcoTaxPrice(productDTO.getPrices().getEcoTaxPrice());
                pojoPrice.setPromotionDateEnd(productDTO.getPrices().getPromotionDateEnd());
                pojoPrice.setPromotionDateStart(productDTO.getPrices().getPromotionDateStart());
                pojoPrice.setSalePrice(productDTO.getPrices().getSalePrice());
                pojoPrice.setStdPrice(productDTO.getPrices().getStdPrice());
                pojoPrice.setStdLabelPrice(productDTO.getPrices().getStdLabelPrice());
                pojoProductSimpleView.setPrice(pojoPrice);
            }
            // ofserLimits
            if (productDTO.getOfferLimits() != null && productDTO.getOfferLimits().size() > 0) {
                RealmList<PojoOfferLimits> listPojoOfferLimits = new RealmList<>();
                for (OfferLimits item : productDTO.getOfferLimits()) {
                    PojoOfferLimits pojoOfferLimit = new PojoOfferLimits();
                    pojoOfferLimit.setCustomer(item.getCustomer());
                    pojoOfferLimit.setLimit(item.getLimit());
                    pojoOfferLimit.setPeriod(item.getPeriod());
                    listPojoOfferLimits.add(pojoOfferLimit);
                }
                pojoProductSimpleView.setOfferLimits(listPojoOfferLimits);
            }
            pojoProductSimpleView.setPVFR(productDTO.getIsPVFR());
            pojoProductSimpleView.setDeltaPvfr(productDTO.getDeltaPvfr());

            pojoBasketItem.setProductSimpleView(pojoProductSimpleView);
            // The total is built by string concatenation of a double. For example, "2.50" times 3
            // gives "7.5", and an unparseable unit price throws NumberFormatException.
            pojoBasketItem.setItemTotalAmount("" + Double.parseDouble(unitPrice) * productDTO.getQuantity());
            pojoBasketItem.setUnitAmount(unitPrice);
            pojoBasketItem.setQty(String.valueOf(productDTO.getQuantity()));
            // The display and purchase flags are stored as the string "true", not as booleans.
            pojoBasketItem.setIsDisplayable("true");
            pojoBasketItem.setIsPurchasable("true");
            pojoBasketItem.setWeighting(productDTO.getWeighting());
            pojoBasketItem.setVariableWeight(productDTO.getVariableWeight());
            pojoBasketItem.setNumberOfUnit(productDTO.getNumberOfUnit());
            pojoBasketItem.setUnitOfMeasure(productDTO.getUnitOfMeasure());
            // Records the host the product data came from.
            pojoBasketItem.setHostName(getProductConfigHostName());

        } // end if
        return pojoBasketItem;
    }

    public PojoBasketItem createBasketProduct(PikitProductDetails pikitProductDetails, int quantity) {
        // Same mapping for a selected list product. Without a price, the unit price stays "" and
        // no item total is set. Availability is forced to "true", and the title and parent id
        // reuse the short description and the master category ref.
        PojoBasketItem pojoBasketItem = new PojoBasketItem();
        if (pikitProductDetails != null) {

            String unitPrice = "";
            if (pikitProductDetails.getPrice() != null) {
                // The sale price is the only price this source provides, so it is both the unit
                // amount and the PojoPrice sale price.
                unitPrice = pikitProductDetails.getPrice().getPrice();
            }
            PojoProductSimpleView pojoProductSimpleView = new PojoProductSimpleView();
            pojoProductSimpleView.setNumberOfUnit(pikitProductDetails.getUnitOfMeasure());
            pojoProductSimpleView.setEan(pikitProductDetails.getEan());
            pojoProductSimpleView.setRef(pikitProductDetails.getReference());
            pojoProductSimpleView.setBrandName(pikitProductDetails.getBrand());
            pojoProductSimpleView.setCarrefourBrand(pikitProductDetails.getIsCarrefourBrand());
            pojoProductSimpleView.setImage_url(pikitProductDetails.getPictureURL());
            pojoProductSimpleView.setMasterCategoryRef(pikitProductDetails.getMasterCategoryRef());
            pojoProductSimpleView.setCategoryName(pikitProductDetails.getCategoryName());
            pojoProductSimpleView.setIsAvailable("true");
            pojoProductSimpleView.setPackaging(pikitProductDetails.getPackaging());
            pojoProductSimpleView.setShortDesc(pikitProductDetails.getShortDesc());
            pojoProductSimpleView.setParentId(pikitProductDetails.getMasterCategoryRef());
            pojoProductSimpleView.setMaxSellingQty(pikitProductDetails.getMaxSellingQty());


            pojoProductSimpleView.setTitle(pikitProductDetails.getShortDesc());

            // Unlike the DTO version, the special flags are always set here, even when both are
            // absent.
            PojoProductSpecial pojoProductSpecial = new PojoProductSpecial();
            pojoProductSpecial.setIsNew(pikitProductDetails.getIsNew());
            pojoProductSpecial.setIsPromo(pikitProductDetails.getIsPromo());
            pojoProductSimpleView.setSpecial(pojoProductSpecial);


            if(pikitProductDetails.getPrice() != null) {
                PojoPrice pojoPrice = new PojoPrice();
                pojoPrice.setSalePrice(pikitProductDetails.getPrice().getPrice());
                pojoPrice.setStdLabelPrice(pikitProductDetails.getPrice().getPricePerUnit());
                pojoProductSimpleView.setPrice(pojoPrice);
            }


            pojoProductSimpleView.setPVFR(pikitProductDetails.getPVFR());
            pojoProductSimpleView.setDeltaPvfr(pikitProductDetails.getDeltaPvfr());

            pojoBasketItem.setProductSimpleView(pojoProductSimpleView);

            // Skipped for an empty price, which avoids parsing "" as a number.
            if (!TextUtils.isEmpty(unitPrice)) {
                pojoBasketItem.setItemTotalAmount("" + Double.parseDouble(unitPrice) * quantity);
            }

            pojoBasketItem.setUnitAmount(unitPrice);
            pojoBasketItem.setQty(String.valueOf(quantity));
            pojoBasketItem.setIsDisplayable("true");
            pojoBasketItem.setIsPurchasable("true");
            // The unit of measure fills both the item's unit of measure and, above, the view's
            // number of units.
            pojoBasketItem.setUnitOfMeasure(pikitProductDetails.getUnitOfMeasure());
            pojoBasketItem.setHostName(getProductConfigHostName());

        } // end if
        return pojoBasketItem;
    }

    private String getProductConfigHostName() {
        // Single source for the host name stamped on new basket items and used as the fallback
        // server URL in product events.
        return MFProductManager.getInstance().getProductConfigHostName();
    }


    private PikitProductDetails extractPikitProductSelectedReference(PikitSLProduct pikitSLProduct) {
        // A substitute is considered only when the main details have no reference. The first
        // selected substitute wins. If none is selected, the main details, still without a
        // reference, are returned.
        if (pikitSLProduct != null && pikitSLProduct.getPikitProductDetails().getReference() == null && pikitSLProduct.getPikitSubtituteProductList() != null) {
            for (PikitSLSubtituteProduct pikitSLSubtituteProduct : pikitSLProduct.getPikitSubtituteProductList()) {
                if (pikitSLSubtituteProduct.isSelected()) {
                    return pikitSLSubtituteProduct.getPikitProductDetails();
                }
            }
        }
        return pikitSLProduct.getPikitProductDetails();
    }

    /* ************* *
     *  Private methods  *
     * ************* */
    private void isBasketAPIIfnecessary() {
        // Lazily re-initialises the SDK with the values saved by init, used before calls that can
        // run after the SDK lost its setup.
        if (!getBasketAPI().isBasketAPIInitialised())
            getBasketAPI().init(sContext, sUrl, sServiceType, sStoreRef, sDbBasketName,
                    EventBus.getDefault(), DriveAppConfig.getAppUserAgent(), DriveApplication.getInstance().isDebugMode());
    }

    private void fetchBasket(String accessToken, String customerRef, boolean displayUnavailableProd) {
        // The result arrives as getUserBasketSucceed or getUserBasketFailed.
        getBasketAPI().getUserBasket(WEBSERVICE_NAME_GET_USER_BASKET, customerRef, displayUnavailableProd, accessToken, "1A");
    }

    private MFBasketAPI getBasketAPI() {
        // Reads the SDK accessor on each call, so the instance is never cached in this class.
        return MFBasketSDK.getBasketAPI();
    }

    private List<PojoProductItem> getListPojoProductItem(PojoBasket pojoBasket) {
        List<PojoProductItem> items = new ArrayList<>();
        // With null input, the stored basket is used instead.
        if (pojoBasket == null) {
            pojoBasket = getCurrentBasket();
        }
        PojoProductItem pojoProductItem;
        List<PojoBasketItem> pojoBasketItems = pojoBasket.getItems();
        for (PojoBasketItem pojoBasketItem : pojoBasketItems) {
            // Items without a type are treated as products
            if ((!TextUtils.isEmpty(pojoBasketItem.getItemType()) && pojoBasketItem.getItemType().equals("PRODUCT")) || TextUtils.isEmpty(pojoBasketItem.getItemType())) {
                pojoProductItem = new PojoProductItem();
                pojoProductItem.setmProductRef(pojoBasketItem.getProductSimpleView().getRef());
                // The quantity string is parsed as a float, so "2" gives 2.0 and "1.5" stays
                // fractional for weighted items.
                pojoProductItem.setmQuantity(Float.parseFloat(pojoBasketItem.getQty()));
                items.add(pojoProductItem);
            }
        }
        return items;
    }

    private void processBasketForUserJustNowConnected(PojoBasket localBasket, PojoBasket serverBasket) {
        // Each flag is true only when the basket exists, its total amount parses above 0.0 and it
        // has at least one item. A null saved local basket, as on the synchronise path, always
        // goes to the last branch.
        boolean localbasketIsNotNullAndEmpty = (localBasket != null
                && !TextUtils.isEmpty(localBasket.getTotalAmount())
                && Double.parseDouble(localBasket.getTotalAmount()) > 0.0 && localBasket.getItems().size() > 0);

        boolean serverbasketIsNotNulllAndEmpty = (serverBasket != null
                && !TextUtils.isEmpty(serverBasket.getTotalAmount())
                && Double.parseDouble(serverBasket.getTotalAmount()) > 0.0 && serverBasket.getItems().size() > 0);
        // Local basket has items, server basket is empty: push the local one to the server
        if (localbasketIsNotNullAndEmpty && !serverbasketIsNotNulllAndEmpty) {
            // The server's ref and version are used, so the local items are written into the
            // user's server basket. For example, a local total of "12.40" with 3 items against a
            // server total of "0.0" takes this branch.
            updateBasket(localBasket, serverBasket.getRef(), mConnectionManager.getAccessToken(), serverBasket.getLastUpdateVersion());
        }
        // Both baskets have items: let the user choose between local and merge
        else if (localbasketIsNotNullAndEmpty && serverbasketIsNotNulllAndEmpty) {
            // The server item count goes first, followed by both baskets and the server ref,
            // version and fees, for the screen that asks the user to choose.
            postCartShowPopInLocalOrMergeWithServer(serverBasket.getItems().size(), localBasket, serverBasket, serverBasket.getRef(), serverBasket.getLastUpdateVersion());
        }
        // Local basket is empty: keep the server basket
        else {
            // The server basket replaces the local one in storage before the event, so later
            // getCurrentBasket calls return it.
            getBasketAPI().saveLocalBasket(serverBasket);
            // send event
            MFCarteEvent event = new MFCarteEvent(MFCarteEvent.Type.mfFetchLocalcart);
            event.setArguments(serverBasket, true, DaoBasket.getInstance().getFeesPreparation(serverBasket));
            EventBus.getDefault().post(event);
        }
    }

    private void sendCurrentLocalCart(PojoBasket products, boolean isLoaded) {
        MFCarteEvent event = new MFCarteEvent(MFCarteEvent.Type.mfFetchLocalcart);
        // A copy is posted, together with the preparation fees computed from the basket passed in.
        // isLoaded tells subscribers whether the content is final or only local while a server
        // answer is pending.
        event.setArguments(getBasketAPI().getCartCopy(products), isLoaded, DaoBasket.getInstance().getFeesPreparation(products));
        EventBus.getDefault().post(event);
    }

    private void postCartShowPopInLocalOrMergeWithServer(int modifiedProductsNumber, PojoBasket localPojoBasket, PojoBasket serverPojoBasket,
                                                         String basketRef, String lastUpdateVersion) {
        MFCarteEvent event = new MFCarteEvent(MFCarteEvent.Type.mfCartShowPopInLocalOrMergeWithServer);
        // Argument order: server item count, local basket, ref, version, server basket, fees.
        event.setArguments(modifiedProductsNumber, localPojoBasket, basketRef, lastUpdateVersion, serverPojoBasket, DaoBasket.getInstance().getFeesPreparation(serverPojoBasket));
        EventBus.getDefault().post(event);
    }

    private void sendUpdatedDisplay(PojoUpdateBasketItems displayItems, MFBasketEvent.Type type) {
        MFCarteEvent event = new MFCarteEvent(MFCarteEvent.Type.mfCartProductUpdateDisplay);
        // Forwards the SDK's display items with the original event type, so subscribers can tell
        // an update from a deletion.
        event.setArguments(displayItems, type);
        EventBus.getDefault().post(event);
    }

    private void postSuccessCartEvent(PojoBasket pojoBasket, boolean needToNotifyItemModified, List<PojoModifiedBasketItem> modifiedItemList, String feesPreparation) {
        // The slot is updated before the event is posted. Booked is true only when slotBooked is
        // exactly "true", and a null value gives false.
        updateSlotStatus(pojoBasket.getRef(), "true".equals(pojoBasket.getSlotBooked()));
        MFCarteEvent event = new MFCarteEvent(MFCarteEvent.Type.mfProcessCartSuccessed);
        event.setArguments(pojoBasket, needToNotifyItemModified, modifiedItemList, feesPreparation);
        EventBus.getDefault().post(event);
    }

    private void postFailureCartEvent(ExceptionBasketSDK exception, PojoBasket mLocalBasket) {
        // The failure carries the SDK exception plus a basket that subscribers can fall back to.
        MFCarteEvent event = new MFCarteEvent(MFCarteEvent.Type.mfProcessCartFailed, exception);
        event.setArguments(mLocalBasket);
        EventBus.getDefault().post(event);
    }

    private void postSuccessValidateCartEvent(PojoBasket pojoBasket) {
        // Posted only when the validation flag was set, and kept apart from the ordinary success
        // event.
        MFCarteEvent event = new MFCarteEvent(MFCarteEvent.Type.mfValidateCartSuccessed);
        event.setArguments(pojoBasket);
        EventBus.getDefault().post(event);
    }

    private void sendProductDetailsWithQuantity(Products product) {
        if (product != null) {
            // With no stored basket, an empty list is used, so the quantity stays as the DTO built
            // it.
            List<PojoBasketItem> localProducst = getCurrentBasket() == null ? new ArrayList<PojoBasketItem>() : getCurrentBasket().getItems();
            ProductDTO productOutput = new ProductDTO(product);
            for (PojoBasketItem item : localProducst) {
                // Each item with a matching ref overwrites the quantity, so when several match the
                // last one wins.
                if (!TextUtils.isEmpty(item.getProductSimpleView().getRef()) && item.getProductSimpleView().getRef().equals(product.getRef())) {
                    productOutput.setQuantity(item.getQty());
                }
            }
            MFCarteEvent event = new MFCarteEvent(MFCarteEvent.Type.mfProductDetailsCardSuccessed);
            event.setArguments(productOutput);
            EventBus.getDefault().post(event);
        } else {
            // A null product, such as one not found after a failed detail load, gives the failure
            // event instead.
            MFCarteEvent event = new MFCarteEvent(MFCarteEvent.Type.mfProductDetailsCardFailed);
            EventBus.getDefault().post(event);
        }
    }

    private void postFailureValidateCartEvent(PojoBasket pojoBasket, ExceptionBasketSDK exception, List<PojoModifiedBasketItem> modifiedItemList) {
        MFCarteEvent event = new MFCarteEvent(MFCarteEvent.Type.mfValidateCartFailed, exception);
        // The failure carries the basket and the list of items the server modified.
        event.setArguments(pojoBasket, modifiedItemList);
        EventBus.getDefault().post(event);
    }

    private void postErrorSessionExpirerCartEvent(ExceptionBasketSDK exception) {
        // Only the exception is attached, for the session-expired message.
        MFCarteEvent event = new MFCarteEvent(MFCarteEvent.Type.mfShowSnackSessionExiper, exception);
        EventBus.getDefault().post(event);
    }


    private void sendSearchedProductsWithQuantity(List<Products> products, Object[] objects, String serverPath) {
        MFCarteEvent event = new MFCarteEvent(MFCarteEvent.Type.searchProductsSuccess);
        // With four or more extra objects, the second one is converted from Facet objects to
        // FacetDTO objects and the first four are passed on. Otherwise the array is passed as is,
        // even when null.
        if (objects != null && objects.length > 3) {
            event.setObjects(objects[0], extractFacetDTO(objects[1]), objects[2], objects[3]);
        } else {
            event.setObjects(objects);
        }
        // Products are sent as DTOs carrying their current basket quantities, together with the
        // server path used for their images.
        event.setArguments(extractProductDTOWithQty(products), serverPath);
        EventBus.getDefault().post(event);
    }

    private void sendSearchedProductsFailure() {
        MFCarteEvent event = new MFCarteEvent(MFCarteEvent.Type.searchProductsFailure);
        EventBus.getDefault().post(event);
    }


    /**
     * Converts the products to DTOs carrying the quantity already in the basket.
     */
    private List<ProductDTO> extractProductDTOWithQty(List<Products> products) {
        List<ProductDTO> productsD = new ArrayList();
        // A null list gives an empty list, null entries are skipped, and each quantity is the
        // SDK's count for that product ref, as a string.
        if (products != null) {
            for (Products item : products) {
                if (item != null) {
                    ProductDTO product = new ProductDTO(item);
                    product.setQuantity("" + MFBasketSDK.getBasketAPI().countNumberOfProductByProductId(item.getRef()));
                    productsD.add(product);
                }
            }
        }
        return productsD;

    }

    private List<FacetDTO> extractFacetDTO(Object facets) {
        List<FacetDTO> facetsDTO = new ArrayList();
        // Unchecked cast: the object must be a List of Facet, or the loop throws
        // ClassCastException. Null facets are skipped.
        for (Facet fac : (List<Facet>) facets) {
            if (fac != null)
                facetsDTO.add(new FacetDTO(fac));
        }
        return facetsDTO;
    }


    private void sendProdutctsWithQuantity(List<Products> products, Object[] objects, String serverPath) {
        MFCarteEvent event = new MFCarteEvent(MFCarteEvent.Type.getProductsSuccess);
        // Same as the search variant, but it posts getProductsSuccess, with the arguments set
        // before the objects.
        event.setArguments(extractProductDTOWithQty(products), serverPath);
        if (objects != null && objects.length > 3) {
            event.setObjects(objects[0], extractFacetDTO(objects[1]), objects[2], objects[3]);
        } else {
            event.setObjects(objects);
        }
        EventBus.getDefault().post(event);
    }

    /**
     * ****************************************************
     * Events methods *
     * ***************
     **/
    /**
     * Interceptes the MFBasketEvent
     *
     * @param event
     */
    public void onEventMainThread(MFBasketEvent event) {
        // The sticky copy is removed first, so a later registerSticky in onResume does not replay
        // an event already handled. Each branch below handles one SDK result type.
        EventBus.getDefault().removeStickyEvent(event);
        // process the fetched user basket
        if (event.getType().equals(MFBasketEvent.Type.getUserBasketSucceed)) {
            Object[] objects = event.getArguments();
            // For getUserBasketSucceed, arguments[0] is the server basket.
            PojoBasket pojoBasket = (PojoBasket) objects[0];
            updateSlotStatus(pojoBasket.getRef(), "true".equals(pojoBasket.getSlotBooked()));
            // Merges with the copy saved before the fetch, then checks whether the stored slot
            // must be attached to this basket.
            processBasketForUserJustNowConnected(mLocalBasketSavedBeforeGetUser, pojoBasket);
            SlotItem slot = MFSlotManager.getInstance().getSlot();
            // The slot is associated only when a slot with a ref exists and differs from the
            // basket's slot ref. The outcome arrives as associateBasketSuccess, which is ignored.
            if (slot != null && slot.getRef() != null && !slot.getRef().equals(pojoBasket.getSlotRef())) {
                getBasketAPI().associateSlotToBasket(mConnectionManager.getAccessToken(), pojoBasket.getRef(), MFSlotManager.getInstance().getSlot().getRef(), sStoreRef, "1A");
            }
        }// process the fetching failure
        else if (event.getType().equals(MFBasketEvent.Type.getUserBasketFailed) || event.getType().equals(MFBasketEvent.Type.updateAllProductsFailure)) {
            // Authentication failures show the session-expired message and leave the validation
            // flag as it is.
            if (event.getException().getExceptionCode().equals(ExceptionCodeBasket.AuthenticationFailure)) {
                postErrorSessionExpirerCartEvent(event.getException());
            } else if (event.getException().getExceptionCode().equals(ExceptionCodeBasket.BasketSlotError)
                    && event.getType().equals(MFBasketEvent.Type.updateAllProductsFailure)) {
                // A slot error on an update refetches the user basket, this time including
                // unavailable products.
                fetchBasket(mConnectionManager.getAccessToken(), mConnectionManager.getUserId(), true);
            } else {
                // Any other failure ends a pending validation and reports the basket from
                // arguments[0].
                mIsValidateBasketInProgress = false;
                postFailureCartEvent(event.getException(), (PojoBasket) event.getArguments()[0]);
            }
        } else if (event.getType().equals(MFBasketEvent.Type.updateAllProductsSuccess)) {
            Object[] objects = event.getArguments();
            PojoBasket pojoBasket = (PojoBasket) objects[0];
            // updateAllProductsSuccess arguments are the basket, the list of modified items and
            // the preparation fees, in that order.
            String tn = (String) objects[2];
            List<PojoModifiedBasketItem> modifiedItemList = (List<PojoModifiedBasketItem>) objects[1];
            postSuccessCartEvent(pojoBasket, mIsSychroniseBasketFromQtyModified, modifiedItemList, tn);
            // Reset after use, so only the answer to a batched quantity change is flagged.
            mIsSychroniseBasketFromQtyModified = false;

        } else if (event.getType().equals(MFBasketEvent.Type.updateLocalBasketSucceed)) {
            // The local basket changed, so it is re-posted as loaded.
            sendCurrentLocalCart(getCurrentBasket(), true);
        } // process the validate event
        else if (event.getType().equals(MFBasketEvent.Type.validateBasketSuccess)) {
            Object[] objects = event.getArguments();
            PojoBasket pojoBasket = (PojoBasket) objects[0];
            String tn = (String) objects[2];
            List<PojoModifiedBasketItem> modifiedItemList = (List<PojoModifiedBasketItem>) objects[1];
            // The flag decides whether this answers a validation request or an ordinary update,
            // which is reported as a normal success.
            if (mIsValidateBasketInProgress) {
                mIsValidateBasketInProgress = false;
                postSuccessValidateCartEvent(pojoBasket);
            } else {
                postSuccessCartEvent(pojoBasket, mIsSychroniseBasketFromQtyModified, modifiedItemList, tn);
            }
        } // process the validation failure
        else if (event.getType().equals(MFBasketEvent.Type.validateBasketFailure)) {
            // Arguments are the basket and the modified items. The flag is cleared after the event
            // is posted.
            postFailureValidateCartEvent((PojoBasket) event.getArguments()[0], event.getException(), (List<PojoModifiedBasketItem>) event.getArguments()[1]);
            mIsValidateBasketInProgress = false;
        } else if (event.getType().equals(MFBasketEvent.Type.associateBasketSuccess)) {
            // Nothing to do
        } else if (event.getType().equals(MFBasketEvent.Type.basketNotFound)) {
            // When the server has no basket and the user is connected, the local store named
            // "basket" is cleared, the presenter's max item counts are reset, and a new fetch runs
            // without unavailable products.
            if (mConnectionManager.isConnected()) {
                MFBasketSDK.getBasketAPI().cleanBasket(sContext, "basket");
                DEBasketPresenter.cleanMaxItems();
                getBasketAPI().getUserBasket(WEBSERVICE_NAME_GET_USER_BASKET, mConnectionManager.getUserId(), false,
                        mConnectionManager.getAccessToken(), "1A");
            }
        } else if (event.getType().equals(MFBasketEvent.Type.updateBasketFailed)) {
            // Ends any pending validation and reports failure with the currently stored basket.
            mIsValidateBasketInProgress = false;
            postFailureCartEvent(event.getException(), getCurrentBasket());
        } else if (event.getType().equals(MFBasketEvent.Type.updateBasketSucceed)
                || event.getType().equals(MFBasketEvent.Type.deleteBasketItemsSucceed)) {
            // Both update and delete results carry the display items in arguments[0].
            PojoUpdateBasketItems displayItems = (PojoUpdateBasketItems) event.getArguments()[0];
            sendUpdatedDisplay(displayItems, event.getType());
        }
    }

    /**
     * Interceptes the MFDetailProductEvent to send products within quantity
     *
     * @param event
     */
    public void onEventMainThread(MFDetailProductEvent event) {
        // Success looks the product up by the event's ref. Failure looks up the ref saved by
        // fetchDetailFromProduct, so a cached product can still be shown. A missing product
        // becomes mfProductDetailsCardFailed.
        EventBus.getDefault().removeStickyEvent(event);
        if (event.getType().equals(MFDetailProductEvent.Type.mfDetailPRoductLoadSuccessed)) {
            sendProductDetailsWithQuantity(MFProductManager.getInstance().getProductByRef(event.getProductRef()));
        } else if (event.getType().equals(MFDetailProductEvent.Type.mfDetailProductLoadFailed)) {
            sendProductDetailsWithQuantity(MFProductManager.getInstance().getProductByRef(mProductDetailsRef));
        } else if (event.getType().equals(MFDetailProductEvent.Type.getProductDetailsWithIdResult)) {

            // The partial product is sent first. Then, if it is null or not yet filled with full
            // details, a full detail load is requested for the saved ref, which later arrives as
            // mfDetailPRoductLoadSuccessed.
            sendProductDetailsWithQuantity(event.getArguments());
            if ((event.getArguments() != null && !event.getArguments().isUpdatedWithDetails()) || event.getArguments() == null) {
                SlotItem mSlotItem = MFSlotManager.getInstance().getSlot();
                MFProductManager.getInstance().loadDetailFromProduct(mProductDetailsRef,
                        mSlotItem != null ? mSlotItem.getTranche() : "1A");
            }
        }
    }

    /**
     * Interceptes the MFProductEvent to send products within quantity
     *
     * @param event
     */
    public void onEventMainThread(MFProductEvent event) {

        // Each success branch adds basket quantities to the products and chooses a server URL: the
        // event's host name, or the product manager's host when it is empty.
        EventBus.getDefault().removeStickyEvent(event);

        if (event.getType().equals(MFProductEvent.Type.mfPRoductSearchLoadSucceed)) {
            String serverUrl = TextUtils.isEmpty(event.getHostName()) ? MFProductManager.getInstance().getProductConfigHostName() : event.getHostName();
            sendSearchedProductsWithQuantity(event.getArguments(), event.getObjects(), serverUrl);

        } else if (event.getType().equals(MFProductEvent.Type.mfProductSearchLoadFailed)) {
            sendSearchedProductsFailure();
        } else if (event.getType().equals(MFProductEvent.Type.mfPRoductLoadSucceed)) {
            String serverUrl = TextUtils.isEmpty(event.getHostName()) ? MFProductManager.getInstance().getProductConfigHostName() : event.getHostName();
            sendProdutctsWithQuantity(event.getArguments(), event.getObjects(), serverUrl);

        } else if (event.getType().equals(MFProductEvent.Type.mfProductLoadFailed)) {
            // Shows the exception code as a toast. The failure event is then posted sticky, so a
            // screen that registers later still stops its loading state.
            ToasterUtils.diaplayToaster(event.getException().getExceptionCode().toString(), sContext, Toast.LENGTH_SHORT);
            // Just to stop the loading pages
            MFCarteEvent carteEvent = new MFCarteEvent(MFCarteEvent.Type.getProductsFailure);
            EventBus.getDefault().postSticky(carteEvent);
        } else if (event.getType().equals(MFProductEvent.Type.mfPromoProductByPageLoadSucceed)) {
            MFCarteEvent carteEvent = new MFCarteEvent(MFCarteEvent.Type.mfFetchPromoProductByPageSuccessed);
            String serverUrl = TextUtils.isEmpty(event.getHostName()) ? MFProductManager.getInstance().getProductConfigHostName() : event.getHostName();
            // objects[0] is passed through with the stored caller tag and the server URL. The
            // event is sticky, so a screen resuming later still receives the page.
            carteEvent.setArguments(extractProductDTOWithQty(event.getArguments()), event.getObjects()[0], mRefMethodCaller, serverUrl);
            EventBus.getDefault().postSticky(carteEvent);
        } else if (event.getType().equals(MFProductEvent.Type.mfPromoProductByPageLoadFailed)) {
            // The product error is wrapped as BasketUndefinedError, keeping its cause.
            MFCarteEvent carteEvent = new MFCarteEvent(MFCarteEvent.Type.mfFetchPromoProductByPageFailed, new ExceptionBasketSDK(ExceptionCodeBasket.BasketUndefinedError, event.getException().getCause()));
            EventBus.getDefault().postSticky(carteEvent);
        } else if (event.getType().equals(MFProductEvent.Type.mfSpecialProductByPageLoadSucceed)) {
            MFCarteEvent carteEvent = new MFCarteEvent(MFCarteEvent.Type.mfFetchSpecialProductByPageSuccessed);
            String serverUrl = TextUtils.isEmpty(event.getHostName()) ? MFProductManager.getInstance().getProductConfigHostName() : event.getHostName();
            // Same shape as the promo success event: quantified products, objects[0], caller tag,
            // server URL.
            carteEvent.setArguments(extractProductDTOWithQty(event.getArguments()), event.getObjects()[0], mRefMethodCaller, serverUrl);
            EventBus.getDefault().postSticky(carteEvent);
        } else if (event.getType().equals(MFProductEvent.Type.mfSpecialProductByPageLoadFailed)) {
            // Special-page failures are wrapped the same way as promo failures.
            MFCarteEvent carteEvent = new MFCarteEvent(MFCarteEvent.Type.mfFetchSpecialProductByPageFailed, new ExceptionBasketSDK(ExceptionCodeBasket.BasketUndefinedError, event.getException().getCause()));
            EventBus.getDefault().postSticky(carteEvent);
        }
    }

    /* ***********
     * Event  *
     * ***********/
    public void onEventMainThread(DEProductModifiedEvent event) {
        // Only MODIFY_PRODUCT_QUANTITY is handled. It goes through the 1000 ms batched path of
        // modifyProductQuantity, and this event is not removed from the sticky store.
        if (event.getmType().equals(DEProductModifiedEvent.Type.MODIFY_PRODUCT_QUANTITY)) {
            modifyProductQuantity(event.getmProductDTO());
        }
    }

    /**
     * Drains the shared batch into products to keep (quantity above 0) and products to remove (0
     * or less). For example, {A=2, B=0} sends A with "2" and removes B. An empty batch sends
     * nothing and posts no lock.
     */
    private void processBasketCurrentUpdateBatch() {
        List<PojoBasketProductItem> items = new ArrayList<>();
        List<PojoBasketProductItem> itemsToRemove = new ArrayList<>();
        Iterator<Map.Entry<String, Integer>> it = mBatch.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry pair = (Map.Entry) it.next();
            PojoBasketProductItem item = new PojoBasketProductItem();
            item.setmProductRef((String) pair.getKey());
            item.setmQuantity("" + ((Integer) pair.getValue()).intValue());
            if (item.getQuantity() > 0) {
                items.add(item);
            } else {
                itemsToRemove.add(item);
            }
            it.remove(); // avoids a ConcurrentModificationException
        }
        mBatch.clear();
        if (items.size() > 0 || itemsToRemove.size() > 0) {
            // The lock event is posted before the request, so screens block edits until the server
            // answer arrives.
            MFCarteEvent carteEvent = new MFCarteEvent(MFCarteEvent.Type.mfLockBasketUntilServerProcess);
            EventBus.getDefault().post(carteEvent);
            // Makes the next updateAllProductsSuccess report the modified items to subscribers.
            mIsSychroniseBasketFromQtyModified = true;
            // A single request both modifies and synchronises, using the version and ref of the
            // stored basket at the time of sending.
            getBasketAPI().modifyBasketThenSynchronise(items, itemsToRemove, getCurrentBasket().getLastUpdateVersion(),
                    getCurrentBasket().getRef(), mConnectionManager.getAccessToken(), "1A");
        }
    }


    /**
     * Same draining and split as processBasketCurrentUpdateBatch, but the changes go out as
     * separate update and delete calls, with no lock event and no sync flag.
     */
    private void processCurrentUpdateBatch() {
        List<PojoBasketProductItem> items = new ArrayList<>();
        List<PojoBasketProductItem> itemsToRemove = new ArrayList<>();
        Iterator<Map.Entry<String, Integer>> it = mBatch.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry pair = (Map.Entry) it.next();
            PojoBasketProductItem item = new PojoBasketProductItem();
            item.setmProductRef((String) pair.getKey());
            item.setmQuantity("" + ((Integer) pair.getValue()).intValue());
            if (item.getQuantity() > 0) {
                items.add(item);
            } else {
                itemsToRemove.add(item);
            }
            it.remove(); // avoids a ConcurrentModificationException
        }
        mBatch.clear();
        if (items.size() > 0) {
            // Both calls read the same stored version, since the local basket is not refreshed
            // between them. Results arrive as updateBasketSucceed, deleteBasketItemsSucceed or
            // updateBasketFailed.
            getBasketAPI().updateBasketItems(items, getCurrentBasket().getLastUpdateVersion(), getCurrentBasket().getRef(), mConnectionManager.getAccessToken(), false, "1A");
        }
        if (itemsToRemove.size() > 0) {
            getBasketAPI().deleteBasketItems(itemsToRemove, getCurrentBasket().getLastUpdateVersion(), getCurrentBasket().getRef(), mConnectionManager.getAccessToken());
        }

    }

    private void updateSlotStatus(String basketRef, boolean isBooked) {
        // Without a stored slot, nothing is saved.
        SlotItem item = MFSlotManager.getInstance().getSlot();
        if (item != null) {
            item.setBasketRef(basketRef);
            item.setBooked(isBooked);
            MFSlotManager.getInstance().saveSlot(item);
        }
    }

    /**
     * A new instance is created for each schedule, so removeCallbacks with the stored reference
     * cancels exactly the previously posted run.
     */
    class BatchProductTimer implements Runnable {
        @Override
        public void run() {
            // Runs on the Looper of mHandler and flushes the batch through separate update and
            // delete calls.
            processCurrentUpdateBatch();
        }
    }

    class BatchBasketModificationTimer implements Runnable {
        @Override
        public void run() {
            // Runs on mBasketModificationHandler and flushes the batch through the
            // modify-then-synchronise call.
            processBasketCurrentUpdateBatch();
        }
    }

    public static Double getAmountLoyaltyDiscount(PojoBasketItem _Cart) {
        // The limit comes from the first offer limit, and an empty value counts as 0, meaning no
        // cap. Crescendo products use the SDK's tier calculation. Other products earn the discount
        // amount once per full bundle, capped at the limit. For example, qty "5", bundle "2",
        // amount "1.5" and limit 1 give 2 bundles capped to 1, so 1.5.
        Double discount;
        PojoProductSimpleView mCurrentProduct = _Cart.getProductSimpleView();
        int limit = 0;
        if (mCurrentProduct.getOfferLimits() != null && mCurrentProduct.getOfferLimits().size() > 0) {
            limit = Integer.valueOf(TextUtils.isEmpty(mCurrentProduct.getOfferLimits().get(0).getLimit()) ? "0" : mCurrentProduct.getOfferLimits().get(0).getLimit());
        }
        if (MFBasketSDK.getBasketAPI().isProductTypeRiCrescendo(mCurrentProduct) || MFBasketSDK.getBasketAPI().isProductTypeRdCrescendo(mCurrentProduct)) {
            discount = MFBasketSDK.getBasketAPI().getDiccountFromCrescendo(mCurrentProduct.getDiscountInfos().getCrescendo(), Double.parseDouble(_Cart.getQty()), limit);
        } else {
            Double amountDiscount = Double.parseDouble(_Cart.getProductSimpleView().getDiscountInfos().getDiscountAmount());
            // The cast applies to the parsed quantity before the division, so "5.8" becomes 5, and
            // the integer division by bundle "2" gives 2.
            int bundle = (int) Double.parseDouble(_Cart.getQty()) / Integer.parseInt(_Cart.getProductSimpleView().getDiscountInfos().getBundle());
            if (limit > 0) {
                if (bundle < limit) {
                    discount = bundle * amountDiscount;
                } else {
                    discount = limit * amountDiscount;
                }
            } else {
                discount = bundle * amountDiscount;
            }
        }
        return discount;
    }


    public double[] getTotalWithoutDiscount(double productBundle, String amount, String cfPrice) {
        // Returns the full price of the bundle minus the discount, followed by the full price. For
        // example, bundle 3, amount "1.00" and price "2.50" give [6.5, 7.5].
        double discount = Double.parseDouble(amount);
        double cfP = Double.parseDouble(cfPrice);
        double priceWithoutDiscount = productBundle * cfP;
        double totalWithoutDiscount = priceWithoutDiscount - (discount);
        return new double[]{totalWithoutDiscount, priceWithoutDiscount};
    }


    //Promo Crescendo

    public double getTotalCrescendoDiscount(String bundle, String amount) {
        // Bundle count times discount amount. For example, "3" and "0.50" give 1.5. A non-numeric
        // string throws NumberFormatException.
        return Double.parseDouble(bundle) * Double.parseDouble(amount);
    }

    public double[] getTotalCrescendoWithoutDiscount(String amount, String bundle, String cfPrice) {
        // Returns the unit price minus the discount, the discount times the bundle, and the unit
        // price. For example, amount "0.50", bundle "3" and price "2.00" give [1.5, 1.5, 2.0].
        double discount = Double.parseDouble(amount);
        double cfP = Double.parseDouble(cfPrice);
        double productBundle = Double.parseDouble(bundle);
        double totalWithoutDiscount = cfP - discount;
        double totalDisc = productBundle * discount;
        return new double[]{totalWithoutDiscount, totalDisc, Double.parseDouble(cfPrice)};
    }


}
