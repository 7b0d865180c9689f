/*
 * Runs a paged product list in four modes: category browsing, keyword or EAN search, promotion
 * list and special list. The fetch methods ask MFCartManager for the next page and set
 * isLoadingInProgress so only one request runs at a time. Results come back later as EventBus
 * events, which the onEventMainThread overloads handle by appending to mResults, updating the page
 * counters and pushing the list to the IDEProductView. onCreateView must run first to set the view
 * and managers, and onResume then registers for sticky events and starts the first load. A filter
 * or sort choice restarts paging from page one, while basket and favorite events patch items
 * already shown.
 */
package carrefour.com.drive.product.presentation.presenters;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import carrefour.com.drive.R;
import carrefour.com.drive.basket.presentation.presenters.DEBasketPresenter;
import carrefour.com.drive.configurations.DriveAppConfig;
import carrefour.com.drive.product.events.DEProductCellListEvent;
import carrefour.com.drive.product.model.DepartmentItem;
import carrefour.com.drive.product.model.DepartmentItems;
import carrefour.com.drive.product.presentation.views_interfaces.IDEProductPresenter;
import carrefour.com.drive.product.presentation.views_interfaces.IDEProductView;
import carrefour.com.drive.product.ui.custom_views.DEProductDTOViewHolder;
import carrefour.com.drive.product.ui.events.DEProductFilterApplyEvent;
import carrefour.com.drive.product.ui.events.DEProductQuantityDialogEvent;
import carrefour.com.drive.product.utils.IProductFilter;
import carrefour.com.drive.product.utils.ProductFilter;
import carrefour.com.drive.product.utils.ProductTagUtils;
import carrefour.com.drive.service.MFCartManager;
import carrefour.com.drive.service.events.MFCarteEvent;
import carrefour.com.drive.service.events.MFSpecialProductWrapperEvent;
import carrefour.com.drive.service.wrappers.dto.BasketDTO;
import carrefour.com.drive.service.wrappers.dto.FacetDTO;
import carrefour.com.drive.service.wrappers.dto.ProductDTO;
import carrefour.com.drive.tagCommander.DriveTagCommanderConfig;
import carrefour.com.drive.tagCommander.TagManager;
import carrefour.connection_module.domain.managers.MFConnectManager;
import carrefour.connection_module.domain.managers.interfaces.MFConnectManagerAPI;
import carrefour.module.mfproduct.model.event.MFProductEvent;
import carrefour.module.mfproduct.model.pojo.Sort;
import carrefour.module_storelocator.domain.managers.StoreLocatorManager;
import carrefour.module_storelocator.model.dao.SLStore;
import carrefour.shopping_list_module.domain.managers.MFShoppingListManager;
import carrefour.shopping_list_module.model.event.MFShoppingListEvent;
import carrefour.shopping_list_module.model.pojo.PojoSLProductItem;

import com.cysanex.module.basket.MFBasketEvent;
import com.cysanex.module.basket.PojoBasketError;
import com.cysanex.module.basket.PojoBasketProductItem;
import com.cysanex.module.basket.PojoUpdateBasketItems;
import com.cysanex.module.mfcatalog.CatalogItem;
import com.cysanex.module.mfcatalog.MFCatalogSDK;
import com.cysanex.utils.ConnectivityUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class DEProductPresenter implements IDEProductPresenter {

    /**
     * Set in onCreateView and set to null in onDestroyView; every entry point and event handler
     * checks it, so events arriving after the view is gone are dropped.
     */
    protected IDEProductView mView;
    protected Context mContext;
    protected IProductFilter mProductFilter;
    /**
     * Products from every page loaded so far, in display order. Success handlers append to it, and
     * only a filter or sort change clears it. Positions sent to the view are indexes into this
     * list.
     */
    protected List<ProductDTO> mResults;
    protected List<FacetDTO> mFacets;
    protected List<Sort> mSorts;
    protected String mCategoryRef;
    /**
     * Guard so only one page request is in flight. It is set just before a request and cleared by
     * the success, failure and pause paths; while it is true, the fetch methods and loadNextPage
     * do nothing.
     */
    private boolean isLoadingInProgress;
    protected String mSearchKeyWord;
    private String mHeaderKeyWord;
    protected String mProductHostName;
    protected ProductDTO mProductDTO;
    protected StoreLocatorManager mSLManager;
    /**
     * Read only when the device is connected at onCreateView; the fetch methods go through
     * mSLManager.getStore() instead.
     */
    private SLStore mStore = null;
    protected MFShoppingListManager mShoppingListManager;
    protected MFConnectManagerAPI mSigninManager;
    protected boolean mIsSelected;
    protected int mPosition;
    protected PojoSLProductItem mPojoSLProductItem;
    private String maccessToken = "";
    private String mUserId = "";
    /**
     * Cell of the last favorite toggle, kept across the asynchronous shopping-list call so the
     * result handler can update or revert that same cell.
     */
    protected DEProductDTOViewHolder mSelectedFavoriteView;
    private int mCurrentProductTotale;
    private int mCurrentProductTotalePage; // nombre total de pages de la liste produit
    private boolean mIsPromoList = false;
    private boolean isPause = false;
    private boolean mIsSpecialList = false; // set true when coming from a special product list
    private String mSpecialHeader;
    /**
     * Extra filter parameter restored from the bundle and passed as filterParam to category,
     * special and promo page requests.
     */
    private String mSpecialFilterParams;

    /**
     * Filled on a successful basket update: the updated products go in mUpdatedProductDTOsResults
     * and their indexes in mResults go here, at matching positions.
     */
    private List<Integer> mUpdatePositionsResults;
    private List<Integer> mUpdatePositionsFiltered;
    private List<ProductDTO> mUpdatedProductDTOsResults;
    private List<ProductDTO> mUpdatedProductDTOsFiltered;
    /**
     * Filter and sort terms from the last applied filter, sent with every category, search and
     * promo page request; empty maps mean none.
     */
    protected HashMap<String, ArrayList<String>> mFiltredTerms = new HashMap<>();
    protected HashMap<String, String> mSortedTerms = new HashMap<>();
    /**
     * Zero means no page has been asked for yet. It is raised by one before each request and
     * lowered by one when a request fails, so a retry asks for the same page.
     */
    private int mCurrentProductPage = 0; // la page courant de la liste produit

    /**
     * Returns null when no filter or sort is active, because resetFilter sets the field to null;
     * callers pass "0" as the filter count in that case.
     */
    public IProductFilter getProductFilter() {
        return mProductFilter;
    }

    /**
     * Only stores the context and creates an empty result list. The view and the store,
     * shopping-list and sign-in managers come from onCreateView, so the fetch methods must not run
     * before it.
     */
    public DEProductPresenter(Context context) {
        mContext = context;
        mResults = new ArrayList<ProductDTO>();
    }

    public void setmSelectedSLProductItem(PojoSLProductItem mSelectedSLProductItem) {
        this.mPojoSLProductItem = mSelectedSLProductItem;
    }

    /**
     * Asks for the next page when page 0 is current, when more pages remain, or when the page
     * total is unknown (0). For example, page 2 of 5 requests page 3, and page 5 of 5 requests
     * nothing. The filter button stays disabled until the response handler turns it back on.
     */
    @Override
    public void fetchProducts(String categoryRef, String filterParam, HashMap<String, ArrayList<String>> filterTerms, HashMap<String, String> sortTerms, boolean isFilterOrSortApplyed) {
        if (mView != null) {
            mView.setVisibilityChevronBack(true);
            if (!isLoadingInProgress) {
                if (mCurrentProductPage == 0 ||
                        mCurrentProductPage < mCurrentProductTotalePage || mCurrentProductTotalePage == 0) {
                    isLoadingInProgress = true;
                    mView.showProgressBar();
                    mCurrentProductPage++;
                    mView.enabledFilter(false);

                    // Nothing is returned here; the new page is only applied when the MFCarteEvent
                    // handler receives a result, and that handler also clears isLoadingInProgress.
                    MFCartManager.getInstance().loadProductsForNodesByPages("convertigo/projects/CommonModule/.json?__sequence=GetProductsForNodeByPage", categoryRef, mSLManager.getStore().getServices(), mCurrentProductPage, filterParam, mFiltredTerms, mSortedTerms, isFilterOrSortApplyed);
                }
            }
        }
    }

    @Override
    public void searchProducts(String keyword) {
        if (mView != null) {

            if (!isLoadingInProgress) {
                if (mCurrentProductPage == 0 ||
                        mCurrentProductPage < mCurrentProductTotalePage || mCurrentProductTotalePage == 0) {
                    isLoadingInProgress = true;
                    mView.showProgressBar();
                    mCurrentProductPage++;
                    mView.enabledFilter(false);

                    // A non-empty keyword made only of digits is sent as an EAN lookup. For
                    // example, "3017620" is an EAN and "milk" is not; an empty keyword gives
                    // false.
                    Boolean isEan = !TextUtils.isEmpty(keyword) && TextUtils.isDigitsOnly(keyword);
                    // The last argument is true when a filter object exists and has a filter, a
                    // sort or its reset flag set.
                    MFCartManager.getInstance().loadProductsFromSearch(isEan, keyword, mCurrentProductPage, null, mFiltredTerms, mSortedTerms, (getProductFilter() != null && (!getProductFilter().isNoFilter() || !getProductFilter().isNoSort() || getProductFilter().getIResetFilter())));
                }
            }
        }
    }

    /**
     * Paging rule is stricter than in fetchProducts: a total of 0 after the first page stops
     * paging. For example, once page 1 is loaded and the total is 0, 1 < 0 is false and no further
     * request is made.
     */
    @Override
    public void fetchPromoProducts() {
        if (mView != null && mIsPromoList) {
            if (!isLoadingInProgress) {
                if (mCurrentProductPage == 0 ||
                        mCurrentProductPage < mCurrentProductTotalePage) {
                    mView.setVisibilityChevronBack(false);
                    isLoadingInProgress = true;
                    mView.showProgressBar();
                    mCurrentProductPage++;
                    MFCartManager.getInstance().loadPromoProductsForNodesByPages("convertigo/projects/CommonModule/.json?__sequence=GetProductsForNodeByPage", "2", mSLManager.getStore().getServices(), mCurrentProductPage, mSpecialFilterParams, mFiltredTerms, mSortedTerms, false);
                }
            }
        }
    }

    /**
     * Passes this.toString() as a reference; processSpecialProductWraperSuccess compares the
     * reference that comes back with this value, so only pages requested by this presenter
     * instance are applied.
     */
    @Override
    public void fetchSpecialProducts(String filter) {
        if (mView != null && mIsSpecialList) {
            if (!isLoadingInProgress) {
                if (mCurrentProductPage == 0 ||
                        mCurrentProductPage < mCurrentProductTotalePage) {
                    isLoadingInProgress = true;
                    mView.setVisibilityChevronBack(false);
                    mView.showProgressBar();
                    mCurrentProductPage++;
                    MFCartManager.getInstance().loadSpecialProductsForNodesByPages("convertigo/projects/CommonModule/.json?__sequence=GetProductsForNodeByPage",
                            "2", mSLManager.getStore().getServices(), mCurrentProductPage, this.toString(), filter);
                }
            }
        }
    }


    /**
     * Hands navigation to product details over to the workflow listener, together with the current
     * maximum quantity and the list position.
     */
    @Override
    public void onItemCliked(String productRef, String currentMaxQuantity, int position) {
        if (mView != null) {
            mView.getDEProductConfigWorkFlowContainerListener().onProductClickedGoToProductDetails(productRef, currentMaxQuantity, position);
        }
    }

    /**
     * Reuses the current filter, or a new ProductFilter if none is set, and fills in the brand and
     * department choices from the loaded results. Facets and sorts are those kept from the first
     * page, and the two flags tell the filter screen whether this is a promo or special list and
     * whether it is a search.
     */
    @Override
    public void onFilterClicked(int heightSize) {
        if (mView != null && mView.getDEProductConfigWorkFlowContainerListener() != null) {
            // the filter goes with the brands and departments its screens offer
            ProductFilter filter = getProductFilter() != null ? (ProductFilter) getProductFilter() : new ProductFilter();
            filter.setFilterScreensChoices(getBrandNames(), getDepartmentItems());
            mView.getDEProductConfigWorkFlowContainerListener().onFilterClickedGoToProductFilterActivity(heightSize, mFacets, mSorts, (mIsPromoList || mIsSpecialList), !TextUtils.isEmpty(mSearchKeyWord), filter);
        }
    }

    /**
     * Builds the department choices from level-1 catalog items, pairing each reference with its
     * short description in catalog order.
     */
    private DepartmentItems getDepartmentItems() {

        ArrayList<DepartmentItem> list = new ArrayList<>();

        List<CatalogItem> cataloglvl1Items = MFCatalogSDK.getCatalogManager().getCatalogItemsByLevel("1", "SVE") ;

        for (CatalogItem lvl1ItemN : cataloglvl1Items) {
            list.add(new DepartmentItem(lvl1ItemN.getRef(), lvl1ItemN.getShortDescription()));
        }

        return new DepartmentItems(list);

    }

    @Override
    public void onResetFilterClicked() {
        // Clearing mProductFilter first means the handler's branch then depends only on the flags
        // of the fresh ProductFilter it sets.
        resetFilter();
        // The reset drops the filter and sort terms too, and the list is loaded again from page 1.
        onEventMainThread(new DEProductFilterApplyEvent(new ProductFilter(), null, null));
    }

    /**
     * Keys missing from the bundle give null for strings and false for the two flags; with a null
     * bundle every field keeps its current value.
     */
    @Override
    public void updateValuesFromBundle(Bundle savedInstanceState) {
        if (null != savedInstanceState) { // Restore Saved Instance State
            mCategoryRef = savedInstanceState.getString("categoryRef");
            mSearchKeyWord = savedInstanceState.getString("searchKeyword");
            mHeaderKeyWord = savedInstanceState.getString("headerText");
            mIsPromoList = savedInstanceState.getBoolean("product_promo_type", false);
            mIsSpecialList = savedInstanceState.getBoolean("product_special_type", false);
            mSpecialHeader = savedInstanceState.getString("product_special_header");
            mSpecialFilterParams = savedInstanceState.getString("product_special_filter_params");
        }
    }

    /**
     * Must run before any fetch, since it sets mView and creates the managers that the fetch and
     * favorite methods use; the managers are created again on every call.
     */
    @Override
    public void onCreateView(Bundle savedInstanceState, IDEProductView view, Context context) {
        mView = view;
        this.mSLManager = new StoreLocatorManager(context, EventBus.getDefault(), DriveAppConfig.getDriveConvertigoHostName(), "99", DriveAppConfig.getAppUserAgent());
        this.mShoppingListManager = new MFShoppingListManager(DriveAppConfig.getFoodEcoSLHostName(), mContext, "shoppinglist_prefs", DriveAppConfig.getAppUserAgent());
        this.mSigninManager = new MFConnectManager("drive", DriveAppConfig.getFoodEcoAccountHostName(), mContext, EventBus.getDefault(), "connection_sharedprefs", DriveAppConfig.getAppUserAgent());
        // The store, access token and user id are read only when the device is connected;
        // otherwise they keep their null or empty-string values.
        if (ConnectivityUtils.isConnected(mContext)) {
            mStore = mSLManager.getStore();
            maccessToken = mSigninManager.getAccessToken();
            mUserId = mSigninManager.getUserId();
        }
        mView.setVisibilityHeaderBar(false);
        // The bundle is read before the header is chosen, because the choice depends on the
        // restored mode flags and keywords.
        updateValuesFromBundle(savedInstanceState);

        // Header priority: promo list first, then special list when it has a header, then the
        // category header text when there is no keyword, and the search title otherwise.
        if (mIsPromoList) {
            mView.setHeaderTitle(mContext.getString(R.string.product_filter_discount));
        } else if (mIsSpecialList && !TextUtils.isEmpty(mSpecialHeader)) {//if coming from a special list
            mView.setHeaderTitle(mSpecialHeader);
        } else if (TextUtils.isEmpty(mSearchKeyWord)) {
            mView.setHeaderTitle(mHeaderKeyWord);
        } else {
            mView.setHeaderSearchTitle(mSearchKeyWord);
        }
    }

    /**
     * registerSticky delivers events posted while this presenter was unregistered; each handler
     * removes its sticky event so it is not replayed on the next resume.
     */
    @Override
    public void onResume() {
        isPause = false;
        if (mView != null) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().registerSticky(this);
            }
            MFCartManager.getInstance().onResume();

            // The back chevron is shown only for category browsing, not for promo, special or
            // search lists.
            if (mIsPromoList || mIsSpecialList || !TextUtils.isEmpty(mSearchKeyWord))
                mView.setVisibilityChevronBack(false);
            else
                mView.setVisibilityChevronBack(true);

            // An empty list means nothing is loaded yet, so the first load starts in mode priority
            // order: promo, special, search, then category. A category reference equal to null or
            // the text "null" loads nothing.
            if (mResults.size() == 0) {
                if (mIsPromoList) {
                    // The flag is cleared so the fetch that follows is not blocked by a request
                    // lost during pause.
                    isLoadingInProgress = false;
                    intPromoProductListShow();
                    TagManager.getInstance().newSetDataProductPromotion();
                } else if (mIsSpecialList) {
                    isLoadingInProgress = false;
                    intSpecialProductListShow();
                } else if (!TextUtils.isEmpty(mSearchKeyWord))
                    searchProducts(mSearchKeyWord);
                else if (mCategoryRef != null && !mCategoryRef.equals("null")) {
                    mView.showProgressBar();
                    fetchProducts(mCategoryRef, mSpecialFilterParams, mFiltredTerms, mSortedTerms, false);
                }
            } else if (!isLoadingInProgress) {
                processUpdateResultsWithBasketDTOEan(MFCartManager.getInstance().getCurrentBasketDTO());
                if (isFilterActivated())
                    mView.showProducts(mResults, mSearchKeyWord, getProductFilter() == null ? "0" : getProductFilter().getNumberFilter(), mProductHostName);
                else
                    mView.showProducts(mResults, mSearchKeyWord, getProductFilter() == null ? "0" : getProductFilter().getNumberFilter(), mProductHostName);
            }

        }
    }

    /**
     * Clearing isLoadingInProgress lets the next resume or loadNextPage issue a request even if
     * the pending response never reaches this presenter. Products with no quantity are then
     * removed from the local basket.
     */
    @Override
    public void onPause() {
        unregisterEvent();
        isPause = true;
        isLoadingInProgress = false;
        MFCartManager.getInstance().RemoveEmptyProductFromLocalBasket();
    }

    /**
     * Only the view reference is dropped; the managers and loaded results stay for the next
     * onCreateView.
     */
    @Override
    public void onDestroyView() {
        mView = null;
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Routes the next-page request by mode, in the same priority as onResume. The special list
     * pages through fetchProducts with the special filter parameter, not through
     * fetchSpecialProducts.
     */
    @Override
    public void loadNextPage() {
        boolean isFilterOrSortApplyed = false;
        if (!isLoadingInProgress) {
            isFilterOrSortApplyed = (getProductFilter() != null && (!getProductFilter().isNoFilter() || !getProductFilter().isNoSort() || getProductFilter().getIResetFilter()));
            if (mIsPromoList) {
                fetchPromoProducts();
            } else if (mIsSpecialList) {
                fetchProducts(mCategoryRef, mSpecialFilterParams, mFiltredTerms, mSortedTerms, isFilterOrSortApplyed);
            } else if (!TextUtils.isEmpty(mSearchKeyWord)) {
                searchProducts(mSearchKeyWord);
            } else if (mCategoryRef != null && !mCategoryRef.equals("null")) {
                fetchProducts(mCategoryRef, mSpecialFilterParams, mFiltredTerms, mSortedTerms, isFilterOrSortApplyed);
            }
        }
    }


    /**
     * If every page is already loaded (current page equals a non-zero total) and results exist,
     * they are shown again from memory. For example, page 3 of 3 with 60 items is redisplayed,
     * while page 2 of 3 restarts from page 1.
     */
    private void intPromoProductListShow() {
        if (mCurrentProductPage == mCurrentProductTotalePage && mCurrentProductTotalePage != 0 &&
                (mResults != null && mResults.size() != 0)) {
            mView.hideProgressBar();
            mView.showProducts(mResults, null, "0", mProductHostName);
        } else {
            mCurrentProductPage = 0;
            fetchPromoProducts();
        }
    }

    /**
     * Same cache check as the promo version; otherwise it restarts at page 0 and loads through
     * fetchProducts with the current filter flag.
     */
    private void intSpecialProductListShow() {
        boolean isFilterOrSortApplyed = (getProductFilter() != null && (!getProductFilter().isNoFilter() || !getProductFilter().isNoSort() || getProductFilter().getIResetFilter()));
        if (mCurrentProductPage == mCurrentProductTotalePage && mCurrentProductTotalePage != 0 &&
                (mResults != null && mResults.size() != 0)) {
            mView.hideProgressBar();
            mView.showProducts(mResults, null, "0", mProductHostName);
        } else {
            mCurrentProductPage = 0;
            fetchProducts(mCategoryRef, mSpecialFilterParams, mFiltredTerms, mSortedTerms, isFilterOrSortApplyed);
        }
    }

    /**
     * Main dispatcher for cart-manager results. The sticky event is removed first so a later
     * registerSticky does not deliver it again, and the progress bar is hidden for every event
     * type.
     */
    public void onEventMainThread(MFCarteEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        if (mView != null) {
            mView.hideProgressBar();
            if (event.getType().equals(MFCarteEvent.Type.getProductsSuccess)
                    || event.getType().equals(MFCarteEvent.Type.searchProductsSuccess)) {
                // The old size tells a first page, shown in full, apart from a later page,
                // inserted as a range. For example, with 40 items and 20 new ones the view gets
                // updateProducts(mResults, 40, 20).
                int oldSize = mResults != null ? mResults.size() : 0;
                int itemCountInserted = event.getArguments() != null ? ((Collection<ProductDTO>) event.getArguments()[0]).size() : 0;
                mResults.addAll(event.getArguments() != null ? (Collection<ProductDTO>) event.getArguments()[0] : new ArrayList<ProductDTO>());
                mProductHostName = (String) event.getArguments()[1];
                mView.saveLastPosition();
                if (oldSize == 0) {
                    mView.showProducts(mResults, mSearchKeyWord, getProductFilter() == null ? "0" : getProductFilter().getNumberFilter(), mProductHostName);
                    if (mResults.size() > 0) {
                        TagManager.getInstance().sendTagProductSearchResult(mSearchKeyWord, mResults.size(), !StringUtils.isNumeric(mSearchKeyWord) ? null : ProductTagUtils.getMapProductForTag(mResults.get(0), null), mResults.get(0).getProduct().getShortDesc());
                    }
                } else {
                    mView.updateProducts(mResults, oldSize, itemCountInserted);
                }
                // objects[0] holds the page total as text. A value that is not digits gives 0,
                // which fetchProducts and searchProducts treat as "keep paging".
                String nbPage = (String) event.getObjects()[0];
                if (!TextUtils.isEmpty(nbPage) && TextUtils.isDigitsOnly(nbPage)) {
                    mCurrentProductTotalePage = Integer.parseInt(nbPage);
                } else {
                    mCurrentProductTotalePage = 0;
                }
                isLoadingInProgress = false;
                mView.enabledFilter(true);
                // Only the first page carries facets, sorts and the result total. Facets and sorts
                // are kept only while no filter is set, so the filter screen keeps the options of
                // the unfiltered list.
                if (mCurrentProductPage == 1 && event.getObjects().length == 4) {
                    if (getProductFilter() == null && mCurrentProductPage == 1) {
                        mFacets = (List<FacetDTO>) (event.getObjects()[1]);
                        mSorts = (List<Sort>) (event.getObjects()[2]);
                    }
                    String resultTotal = (String) (event.getObjects()[3]);
                    mView.updateHeaderResultSize(resultTotal);
                }
            } else if (event.getType().equals(MFCarteEvent.Type.mfFetchSpecialProductByPageSuccessed)
                    && event.getArguments() != null && event.getArguments().length > 3) {
                Object[] args = event.getArguments();
                processSpecialProductWraperSuccess((String) args[2], (String) args[1], (List<ProductDTO>) args[0], (String) args[3]);
            } else if (event.getType().equals(MFCarteEvent.Type.mfFetchSpecialProductByPageFailed)) {
                Exception mfPikitException = event.getException();
                processProductWraperFailure(mfPikitException);

            } else if (event.getType().equals(MFCarteEvent.Type.mfFetchPromoProductByPageSuccessed)
                    && event.getArguments() != null && event.getArguments().length > 3) {
                Object[] args = event.getArguments();
                processSpecialProductWraperSuccess((String) args[2], (String) args[1], (List<ProductDTO>) args[0], (String) args[3]);
            } else if (event.getType().equals(MFCarteEvent.Type.mfFetchPromoProductByPageFailed)) {
                Exception mfPikitException = event.getException();
                processProductWraperFailure(mfPikitException);

            } else if ((event.getType().equals(MFCarteEvent.Type.mfCartProductUpdateDisplay)) && (event.getArguments().length == 2)) {//update product item quantity from updateBasket API
                MFBasketEvent.Type basketEventType = (MFBasketEvent.Type) event.getArguments()[1];
                if (MFBasketEvent.Type.updateBasketSucceed.equals(basketEventType)) {
                    List<PojoBasketProductItem> basketProductItems = ((PojoUpdateBasketItems) event.getArguments()[0]).getProducts();
                    List<PojoBasketError> basketErrorMX = ((PojoUpdateBasketItems) event.getArguments()[0]).getBasketErrors();
                    mUpdatePositionsResults = new ArrayList<>();
                    mUpdatedProductDTOsResults = new ArrayList<>();
                    mUpdatePositionsFiltered = new ArrayList<>();
                    mUpdatedProductDTOsFiltered = new ArrayList<>();
                    // For each returned basket item, every loaded product is scanned. The quantity
                    // is copied when the references match, then that product's basket errors are
                    // applied, and the product and its index are collected for a positional view
                    // update.
                    for (PojoBasketProductItem pojoBasketProductItem : basketProductItems) {
                        for (ProductDTO selectedProductDTO : mResults) {
                            if (pojoBasketProductItem.getmProductRef().equals(selectedProductDTO.getRef())) {
                                selectedProductDTO.setQuantity("" + pojoBasketProductItem.getmQuantity());
                            }
                            if (basketErrorMX != null) {
                                for (PojoBasketError basketError : basketErrorMX) {
                                    if (basketError.getProductref().equals(selectedProductDTO.getRef())) {
                                        // For the max-quantity error, the product gets the granted
                                        // quantity as its selling limit, and the limit is also
                                        // stored in DEBasketPresenter's shared table. This happens
                                        // only when this basket item is the product itself.
                                        if (basketError.getStatus().equals(basketError.MAX_QTY_EXCEEDED_ERROR)) {
                                            if (pojoBasketProductItem.getmProductRef().equals(selectedProductDTO.getRef())) {
                                                selectedProductDTO.setCurrentMaxSellingQty(pojoBasketProductItem.getmQuantity());
                                                DEBasketPresenter.putMaxItems(pojoBasketProductItem.getmProductRef(), pojoBasketProductItem.getmQuantity());
                                            }
                                        } else if (basketError.getStatus().equals(basketError.UNAVAILABLE_ERROR)) {// this product should be removed automatically
                                            // An unavailable product is zeroed and marked neither
                                            // displayable nor purchasable.
                                            selectedProductDTO.setQuantity("0.0");
                                            selectedProductDTO.setIsDisplayable(false);
                                            selectedProductDTO.setIsPurchasable(false);
                                        } else if (basketError.getStatus().equals(basketError.RAYON_LIMIT_ERROR)) {
                                            // For the department-limit error, the quantity the
                                            // basket accepted is shown.
                                            selectedProductDTO.setQuantity(pojoBasketProductItem.getmQuantity());
                                        }
                                    }
                                }
                            }
                            mUpdatedProductDTOsResults.add(selectedProductDTO);
                            mUpdatePositionsResults.add(mResults.indexOf(selectedProductDTO));
                        }
                    }
                    if (mView != null) {
                        // isFilterActivated is true when no filter is set. The list shown is the
                        // server's (filtered or not), so the collected positions are sent either way.
                        if (isFilterActivated())
                            mView.updateProducts(mUpdatedProductDTOsResults, mUpdatePositionsResults);
                        else
                            mView.updateProducts(mUpdatedProductDTOsResults, mUpdatePositionsResults);
                    }

                } else {
                    // When the basket update did not succeed, every product named in a basket
                    // error is reset to quantity "0.0" and collected for a positional update.
                    List<PojoBasketError> basketErrorMX = ((PojoUpdateBasketItems) event.getArguments()[0]).getBasketErrors();
                    List<Integer> updatePositionsResults = new ArrayList<>();
                    List<ProductDTO> updatedProductDTOsResults = new ArrayList<>();
                    List<Integer> updatePositionsFiltered = new ArrayList<>();
                    List<ProductDTO> updatedProductDTOsFiltered = new ArrayList<>();
                    for (PojoBasketError basketError : basketErrorMX) {
                        for (ProductDTO selectedProductDTO : mResults) {
                            if (basketError.getProductref().equals(selectedProductDTO.getRef())) {
                                selectedProductDTO.setQuantity("0.0");
                                updatedProductDTOsResults.add(selectedProductDTO);
                                updatePositionsResults.add(mResults.indexOf(selectedProductDTO));
                            }
                        }
                    }

                    if (mView != null) {
                        if (isFilterActivated())
                            mView.updateProducts(updatedProductDTOsResults, updatePositionsResults);
                        else
                            mView.updateProducts(updatedProductDTOsResults, updatePositionsResults);
                    }
                }

            } else if (event.getType().equals(MFCarteEvent.Type.mfFetchLocalcart)) {
                // The current basket is applied to the list only while isPause is set.
                if (isPause)
                    processUpdateResultsWithBasketDTOEan(MFCartManager.getInstance().getCurrentBasketDTO());

            } else if (event.getType().equals(MFCarteEvent.Type.getProductsFailure)
                    || event.getType().equals(MFCarteEvent.Type.searchProductsFailure)) {
                // Steps the page counter back so the next request asks for the same page again. An
                // empty result list is still sent to the view so it can render its empty state.
                if (mCurrentProductPage > 0)
                    mCurrentProductPage--;
                isLoadingInProgress = false;
                mView.enabledFilter(true);
                if (mResults.size() == 0)
                    mView.showProducts(mResults, mSearchKeyWord, getProductFilter() == null ? "0" : getProductFilter().getNumberFilter(), mProductHostName);

            }
        }
    }

    /**
     * Handles product-id loading: on success the loading flag is cleared and the current results
     * are shown; on no connectivity an error message is shown.
     */
    public void onEventMainThread(MFProductEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        if (mView != null) {
            mView.hideProgressBar(); //hide progress bar
            if (event.getType().equals(MFProductEvent.Type.mfPRoductIdsLoadSucceed)) {
                isLoadingInProgress = false;
                mView.showProducts(mResults, mSearchKeyWord, getProductFilter() == null ? "0" : getProductFilter().getNumberFilter(), mProductHostName);

            } else if (event.getType().equals(MFProductEvent.Type.mfProductNoConnectivity)) {
                mView.diaplayInfoMsg(mContext.getResources().getString(R.string.sl_text_error_connection));
            }
        }
    }


    /**
     * Applies the filter screen's choice. Facets are replaced only when the event carries them,
     * and filter and sort terms are copied only when a filter is present.
     */
    public void onEventMainThread(DEProductFilterApplyEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        if (mView != null) {
            if (event.getFacets() != null)
                mFacets = event.getFacets();

            if (event.getProductFilter() != null) {
                mFiltredTerms = event.getProductFilter().getFilterTerms();
                mSortedTerms = event.getProductFilter().getSortedTerms();
            }
            setProductFilter(event.getProductFilter());
            // With no filter, no sort and no reset flag, the filter is dropped and the loaded
            // results are shown again without a reload. Otherwise the list is cleared and paging
            // restarts from page 1 through search or category fetch, with the new terms.
            if ((getProductFilter().isNoFilter() && getProductFilter().isNoSort() && !getProductFilter().getIResetFilter())) {
                resetFilter();
                mView.showProducts(mResults, mSearchKeyWord, "0", mProductHostName);
                TagManager.getInstance().sendTagFilterProduct(event.getFilterName(), event.getProductFilter().getSortType().name(), ProductTagUtils.getFilterDepartmentItemName(event.getProductFilter()),
                        (mSpecialHeader != null) ? mSpecialHeader : mHeaderKeyWord, false);
            } else {
                mResults.clear();
                mCurrentProductPage = 0;
                if (!TextUtils.isEmpty(mSearchKeyWord)) {//if search
                    searchProducts(mSearchKeyWord);
                } else {//if substitute, categories , stock bio, favorites
                    fetchProducts(mCategoryRef, mSpecialFilterParams, mFiltredTerms, mSortedTerms, (!getProductFilter().isNoFilter() || !getProductFilter().isNoSort() || getProductFilter().getIResetFilter()));
                }
                TagManager.getInstance().sendTagFilterProduct(event.getFilterName(), event.getProductFilter().getSortType().name(), ProductTagUtils.getFilterDepartmentItemName(event.getProductFilter()),
                        (mSpecialHeader != null) ? mSpecialHeader : mHeaderKeyWord, getProductFilter().isDiscount());
            }
        }
    }

    /**
     * The error message is shown only for a failed first page, since later pages already have
     * content. The counter then steps back so the same page can be retried.
     */
    private void processProductWraperFailure(Exception mfPikitException) {
        if (mCurrentProductPage == 1) {
            mView.diaplayInfoMsg((mfPikitException != null) ? mfPikitException.getLocalizedMessage() : null);
        }
        if (mCurrentProductPage > 0)
            mCurrentProductPage--;
        isLoadingInProgress = false;
    }

    /**
     * Pages requested by another presenter instance are ignored. An empty page changes only the
     * host name. A page count given as digits updates the total, and the products are appended the
     * same way as in the category path.
     */
    private void processSpecialProductWraperSuccess(String serviceRef, String nbPage, List<ProductDTO> productList, String hostName) {
        if (serviceRef.equals(this.toString())) { // Checking this object and service reference
            mProductHostName = hostName;
            if (productList != null && productList.size() > 0) {
                if (!TextUtils.isEmpty(nbPage) && TextUtils.isDigitsOnly(nbPage)) {
                    mCurrentProductTotalePage = Integer.parseInt(nbPage);
                }

                int oldSize = mResults != null ? mResults.size() : 0;
                int itemCountInserted = productList.size();
                mResults.addAll(productList);
                mView.saveLastPosition();
                if (oldSize == 0) {
                    mView.showProducts(mResults, null, getProductFilter() == null ? "0" : getProductFilter().getNumberFilter(), mProductHostName);
                } else {
                    mView.updateProducts(mResults, oldSize, itemCountInserted);
                }
                isLoadingInProgress = false;

                // enable filter at last page
                if (mCurrentProductPage == mCurrentProductTotalePage) {
                    mView.enabledFilter(true);
                }
            }
        }
    }

    /**
     * For each loaded product, the last basket entry with the same reference gives its quantity,
     * and products not in the basket get "0.0". For example, a product in the basket with quantity
     * 2 shows 2. The full list is then redisplayed.
     */
    private void processUpdateResultsWithBasketDTORef(BasketDTO basketDTO) {//TODO:Optimization O(n2)
        List<ProductDTO> basketProductDTOs = basketDTO.getProductDTOs();
        int basketProductDTOsSize = basketProductDTOs.size();
        for (ProductDTO selectedProductDTO : mResults) {
            int index = -1;
            for (int i = 0; i < basketProductDTOsSize; i++) {
                ProductDTO currentProductDTO = basketProductDTOs.get(i);
                if (currentProductDTO.getRef().equals(selectedProductDTO.getRef())) {
                    index = i;
                }
            }
            if (index >= 0) {
                selectedProductDTO.setQuantity(basketProductDTOs.get(index).getStringQuantity());
            } else {
                selectedProductDTO.setQuantity("0.0");
            }
        }
        if (mView != null)
            mView.showProducts(mResults, mSearchKeyWord, getProductFilter() == null ? "0" : getProductFilter().getNumberFilter(), mProductHostName);
    }

    /**
     * Same quantity sync as the Ref variant, except a match needs non-empty references on both
     * sides, so products with empty references always get "0.0". Used on resume and for local cart
     * events.
     */
    private void processUpdateResultsWithBasketDTOEan(BasketDTO basketDTO) {//TODO:Optimization O(n2) // +TODO use Map instead
        List<ProductDTO> basketProductDTOs = basketDTO.getProductDTOs();
        int basketProductDTOsSize = basketProductDTOs.size();
        for (ProductDTO selectedProductDTO : mResults) {
            int index = -1;
            for (int i = 0; i < basketProductDTOsSize; i++) {
                if (!TextUtils.isEmpty(selectedProductDTO.getRef()) && !TextUtils.isEmpty(basketProductDTOs.get(i).getRef()) && basketProductDTOs.get(i).getRef().equals(selectedProductDTO.getRef()))
                    index = i;
            }
            if (index >= 0) {
                selectedProductDTO.setQuantity(basketProductDTOs.get(index).getStringQuantity());
            } else {
                selectedProductDTO.setQuantity("0.0");
            }
        }
        showFilteredrOrResults();
    }

    /**
     * Shows the whole result list, with "0" as the filter count when no filter is set.
     */
    protected void showFilteredrOrResults() {
        if (mView != null)
            mView.showProducts(mResults, mSearchKeyWord, getProductFilter() == null ? "0" : getProductFilter().getNumberFilter(), mProductHostName);
    }


    /**
     * Forwards the quantity picked in the dialog to the view, for the given position and cell.
     */
    public void onEventMainThread(DEProductQuantityDialogEvent event) {
        if (mView != null) {
            mView.updateQuantityFromPicker(event.getPosition(), event.getQuantity(), event.getHolder());

        }

    }

    /**
     * Builds the brand choices. These are the trimmed, non-empty names of products not flagged as
     * the store brand, each kept once and sorted without regard to case. If any product is
     * flagged, the store-brand label is put first. For example, "Bio ", "alpha" and a flagged
     * product give [label, "alpha", "Bio"].
     */
    public ArrayList<String> getBrandNames() {
        ArrayList<String> brandNameList = new ArrayList<>();
        boolean isNameCarrfour = false;
        if (mResults != null) {
            for (ProductDTO product : mResults) {
                String productBrandName = (product.getBrandName() != null) ? product.getBrandName().trim() : "";
                boolean isCarrefourBrand = Boolean.parseBoolean(product.getCarrefourBrand());
                if (isCarrefourBrand) {
                    isNameCarrfour = true;
                } else {
                    if (!TextUtils.isEmpty(productBrandName)) {
                        if (!brandNameList.contains(productBrandName)) {
                            brandNameList.add(productBrandName);
                        }
                    }
                }

            }
            Collections.sort(brandNameList, new Comparator<String>() {
                @Override
                public int compare(String lhs, String rhs) {
                    int result = lhs.compareToIgnoreCase(rhs);// ignore case
                    return result;
                }
            });

            if (isNameCarrfour) {
                // add the Carrefour brand label first
                brandNameList.add(0, mContext.getString(R.string.product_filter_brand_carrefour));
            }
        }
        return brandNameList;
    }

    protected void resetFilter() {
        mProductFilter = null;
    }

    protected void setProductFilter(IProductFilter productFilter) {
        mProductFilter = productFilter;
    }

    /**
     * Starts from a copy of the list and removes each product that fails a check, in the order
     * department, discount, brand; a failed check removes the product and skips the remaining
     * checks. Sorting runs last, on what remains.
     */
    private List<ProductDTO> getFilteredProducts(IProductFilter productFilter, List<ProductDTO> resultList, List<String> departmentItems) {
        List<ProductDTO> filteredResult = new ArrayList<>(resultList);
        if (productFilter.hasDepartmentItems() || productFilter.isDiscount() || productFilter.hasFilterBrand()) {
            for (ProductDTO product : resultList) {

                // 1-Veriy if product match the department list
                if (productFilter.hasDepartmentItems()) {
                    if (applyFilterDepartment(product, filteredResult, departmentItems))
                        continue;
                }

                // 2-Veriy if product match discount condition
                if (productFilter.isDiscount()) {
                    if (applyFilterDiscount(product, productFilter, filteredResult))
                        continue;
                }
                // 3-Veriy if product match brand list
                if (productFilter.hasFilterBrand()) {
                    if (applyFilterBrand(product, productFilter, filteredResult))
                        continue;
                }


            }
        }
        // 4- Processing sort type have to be done after departments items having been filtered
        if (productFilter.getSortType().equals(ProductFilter.SortType.Price))
            Collections.sort(filteredResult, new Comparator<ProductDTO>() {

                @Override
                public int compare(ProductDTO lhs, ProductDTO rhs) {
                    // Compares by sale price when discount info exists and the sale price is not
                    // "0.0", and by standard price otherwise. For example, standard "3.50" with
                    // sale "2.99" sorts as 2.99.
                    Double lP = Double.parseDouble(lhs.getPrices().getStdPrice());
                    Double rP = Double.parseDouble(rhs.getPrices().getStdPrice());
                    if ((lhs.getDiscountInfos() != null) && (!lhs.getPrices().getSalePrice().equals("0.0")))
                        lP = Double.parseDouble(lhs.getPrices().getSalePrice());
                    if ((rhs.getDiscountInfos() != null) && (!rhs.getPrices().getSalePrice().equals("0.0")))
                        rP = Double.parseDouble(rhs.getPrices().getSalePrice());

                    if (lP.doubleValue() == rP.doubleValue())
                        return 0;
                    if (lP < rP)
                        return -1;
                    else
                        return 1;
                }

            });
        else if (productFilter.getSortType().equals(ProductFilter.SortType.PriceKgL)) {
            Collections.sort(filteredResult, new Comparator<ProductDTO>() {
                @Override
                public int compare(ProductDTO lhs, ProductDTO rhs) {
                    // Takes the text before the euro sign in the per-unit label and parses it. For
                    // example, "4.20 € / kg" gives 4.20.
                    Double lP = Double.parseDouble(lhs.getPrices().getStdLabelPrice().split("€")[0].trim());
                    Double rP = Double.parseDouble(rhs.getPrices().getStdLabelPrice().split("€")[0].trim());
                    if (lP.doubleValue() == rP.doubleValue())
                        return 0;
                    if (lP < rP)
                        return -1;
                    else
                        return 1;
                }
            });
        }
        return filteredResult;
    }

    /**
     * Removes the product when its master category reference is not among the chosen departments;
     * true means it was removed.
     */
    private boolean applyFilterDepartment(ProductDTO product, List<ProductDTO> filteredResult, List<String> departmentItems) {
        boolean ok = false;
        if (!departmentItems.contains(product.getMasterCategoryRef())) {
            filteredResult.remove(product);
            ok = true;
        }
        return ok;
    }

    /**
     * Keeps the product when its trimmed brand name equals a chosen brand, or when the store-brand
     * label is chosen and the product is flagged as store brand. A null brand name ends the search
     * with no match, so the product is removed.
     */
    private boolean applyFilterBrand(ProductDTO product, IProductFilter productFilter, List<ProductDTO> filteredResult) {
        boolean ok = false;
        boolean foundBrand = false;
        for (String nextFilterBrand : productFilter.getFilterBrandNames()) {
            String currentBrandProductBrand = product.getBrandName();
            if (currentBrandProductBrand == null)
                break;
            else if (currentBrandProductBrand.trim().equals(nextFilterBrand)) {
                foundBrand = true;
                break;
            } else if (nextFilterBrand.equals(mContext.getString(R.string.product_filter_brand_carrefour)) && Boolean.parseBoolean(product.getCarrefourBrand())) {
                foundBrand = true;
                break;
            }
        }
        if (!foundBrand) {
            filteredResult.remove(product);
            ok = true;
        }
        return ok;
    }

    /**
     * Keeps only products whose discount type is PROMO, RI or RD; any other product is removed
     * from the filtered list, and true is returned.
     */
    private boolean applyFilterDiscount(ProductDTO product, IProductFilter productFilter, List<ProductDTO> filteredResult) {
        boolean ok = false;
        if (!((product.getDiscountInfos() != null) && (product.getDiscountInfos().getType().equals("PROMO")
                || product.getDiscountInfos().getType().equals("RI")
                || product.getDiscountInfos().getType().equals("RD")))) {
            filteredResult.remove(product);
            ok = true;
        }

        return ok;
    }

    /**
     * Also drops the sticky product and filter-apply events, so the next registerSticky does not
     * replay them.
     */
    private void unregisterEvent() {

        EventBus.getDefault().unregister(this);
        EventBus.getDefault().removeStickyEvent(MFProductEvent.class);
        EventBus.getDefault().removeStickyEvent(DEProductFilterApplyEvent.class);
    }

    protected boolean isFilterActivated() {
        return (getProductFilter() == null);
    }

    /**
     * For both actions, the position, product and cell are remembered for the result handler, and
     * a shopping-list item with quantity "1" is built. Adding needs a signed-in user; otherwise
     * the login screen opens with the product reference. Removal is sent with the current token.
     */
    public void onEventMainThread(DEProductCellListEvent event) {
        if (event.getType().equals(DEProductCellListEvent.Type.addFavoriteProduct)) {//add
            this.mPosition = event.getPosition();
            this.mIsSelected = event.getFavorite();
            this.mProductDTO = event.getProductDTO();
            String selectedQT = "1";
            this.mPojoSLProductItem = new PojoSLProductItem("false", "false", selectedQT);
            mPojoSLProductItem.setmProductRef(mProductDTO.getRef());
            if (mSigninManager.isConnected()) {// if connected
                mSelectedFavoriteView = (DEProductDTOViewHolder) event.getView();
                mShoppingListManager.addProductToFavShoppingList(mPojoSLProductItem, mSigninManager.getAccessToken(), mPosition, MFShoppingListEvent.Type.addProductAction, mProductDTO.getRef(), false, mSLManager.getStore().getRef());
            } else { // if not connected
                mSelectedFavoriteView = (DEProductDTOViewHolder) event.getView();
                mView.goToLogInView(13, mProductDTO.getRef(), mProductDTO.getRef());
            }

        } else if (event.getType().equals(DEProductCellListEvent.Type.removeFavoriteProduct)) { //remove
            this.mPosition = event.getPosition();
            this.mIsSelected = event.getFavorite();
            this.mProductDTO = event.getProductDTO();
            String selectedQT = "1";
            this.mPojoSLProductItem = new PojoSLProductItem("false", "false", selectedQT);
            mPojoSLProductItem.setmProductRef(mProductDTO.getRef());
            mShoppingListManager.removeProductFromFavShoppingList(mPojoSLProductItem, mSigninManager.getAccessToken(), mPosition, MFShoppingListEvent.Type.removeProductAction, false, mSLManager.getStore().getRef());
            mSelectedFavoriteView = (DEProductDTOViewHolder) event.getView();
        }
    }

    /**
     * On success, add or remove shows a snackbar and sends a favorites tag. The cell's favorite
     * status is set only for an add that came back from the connection screen. On failure, the
     * cell is reverted: an add shows not-favorite again and a remove shows favorite again.
     */
    public void onEventMainThread(MFShoppingListEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        if (mView != null) {
            if (event.getType().equals(MFShoppingListEvent.Type.mfModifyShoppingListSuccessed)) {
                if (event.getAtionType().equals(MFShoppingListEvent.Type.addProductAction)) {
                    if (event.isFromConnectionActivity())
                        mView.updateFavoriteProductStatus(mSelectedFavoriteView, true);
                    mView.showSnackBar(mContext.getString(R.string.shoplist_text_dialog_add_to_favorite));
                    TagManager.getInstance().sendInteractionVariables(DriveTagCommanderConfig.Event_Category.favoris.toString(), DriveTagCommanderConfig.Event_Action.add.toString(),
                            mProductDTO.getTitle(), null, null, !TextUtils.isEmpty(mSpecialHeader) ? mSpecialHeader : mHeaderKeyWord, null);
                } else if (event.getAtionType().equals(MFShoppingListEvent.Type.removeProductAction)) {
                    mView.showSnackBar(mContext.getString(R.string.shoplist_text_dialog_remove_from_list));
                    TagManager.getInstance().sendInteractionVariables(DriveTagCommanderConfig.Event_Category.favoris.toString(), DriveTagCommanderConfig.Event_Action.retrait.toString(),
                            mProductDTO.getTitle(), null, null, !TextUtils.isEmpty(mSpecialHeader) ? mSpecialHeader : mHeaderKeyWord, null);
                }
            } else if (event.getType().equals(MFShoppingListEvent.Type.mfModifyShoppingListFailed)) {
                if (event.getAtionType().equals(MFShoppingListEvent.Type.addProductAction)) {
                    mView.showSnackBar(mContext.getString(R.string.shoplist_text_dialog_add_to_list_fail));
                    mView.updateFavoriteProductStatus(mSelectedFavoriteView, false);
                } else {
                    mView.showSnackBar(mContext.getString(R.string.shoplist_text_dialog_remove_from_list_fail));
                    mView.updateFavoriteProductStatus(mSelectedFavoriteView, true);
                }
            }
        }
    }
}
