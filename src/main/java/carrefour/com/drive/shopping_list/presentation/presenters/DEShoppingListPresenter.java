/*
 * Loads a signed-in user's shopping lists for the current store and keeps a locally held
 * favourites list pinned at index 0 of mShoppingLists. onResume registers on the default EventBus,
 * reads the store, token and user id, then calls fetchFavShoppingList, which refreshes slot 0,
 * pushes the list to the view and asks the shopping-list manager for the remote lists. The answer
 * arrives as an MFShoppingListEvent in onEventMainThread, which prepends the favourites entry to
 * the fetched lists. The shared isRefreshTablet flag makes updateView call refreshList instead of
 * showShoppingList once. onPause must follow onResume so the EventBus registration is undone.
 */
package carrefour.com.drive.shopping_list.presentation.presenters;

import android.content.Context;

import carrefour.com.drive.configurations.DriveAppConfig;
import carrefour.com.drive.shopping_list.model.DEExpandableListObject;
import carrefour.com.drive.shopping_list.presentation.views_interfaces.IDEShoppingListPresenter;
import carrefour.com.drive.shopping_list.presentation.views_interfaces.IDEShoppingListView;
import carrefour.connection_module.domain.managers.MFConnectManager;
import carrefour.connection_module.domain.managers.interfaces.MFConnectManagerAPI;
import carrefour.module_storelocator.domain.managers.StoreLocatorManager;
import carrefour.module_storelocator.model.dao.SLStore;
import carrefour.shopping_list_module.domain.managers.MFShoppingListManager;
import carrefour.shopping_list_module.model.event.MFShoppingListEvent;
import carrefour.shopping_list_module.model.exceptions.MFShoppingListExceptionCode;
import carrefour.shopping_list_module.model.pojo.Items;
import carrefour.shopping_list_module.model.pojo.ProductSimpleView;
import carrefour.shopping_list_module.model.pojo.ShoppingListView;

import com.cysanex.module.mfcatalog.CatalogItem;
import com.cysanex.module.mfcatalog.MFCatalogSDK;
import com.cysanex.utils.ConnectivityUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DEShoppingListPresenter implements IDEShoppingListPresenter {

    private static final String TAG = DEShoppingListPresenter.class.getSimpleName();

    private IDEShoppingListView mView;

    private MFConnectManagerAPI mSigninManager;

    private StoreLocatorManager mStoreLocatorManager;

    private MFShoppingListManager mShoppingListManager;

    /**
     * Holds the favourites list at index 0 once fetchFavShoppingList has run; onEventMainThread
     * reads get(0) and relies on that order.
     */
    private List<ShoppingListView> mShoppingLists = new ArrayList<>();

    /**
     * Stays null until onResume runs with connectivity; while null, fetchShoppingList makes no
     * request.
     */
    private SLStore mStore = null;

    private String maccessToken = "";

    private String mUserId = "";

    private Context mContext;

    /**
     * When true, the next non-empty updateView calls refreshList and clears the flag, so it
     * applies to one update only.
     */
    private boolean isRefreshTablet = false;

    /**
     * Each manager gets the context, a host name from the app config and the app user agent; the
     * sign-in and store-locator managers also share the default EventBus.
     */
    public DEShoppingListPresenter(Context context, IDEShoppingListView view) {
        mView = view;
        mContext = context;
        mSigninManager = new MFConnectManager("drive", DriveAppConfig.getFoodEcoAccountHostName(),
                mContext, EventBus.getDefault(), "connection_sharedprefs", DriveAppConfig.getAppUserAgent());
        mStoreLocatorManager = new StoreLocatorManager(mContext, EventBus.getDefault(), DriveAppConfig.getDriveConvertigoHostName(), "99", DriveAppConfig.getAppUserAgent());
        mShoppingListManager = new MFShoppingListManager(DriveAppConfig.getFoodEcoSLHostName(), mContext, "shoppinglist_prefs", DriveAppConfig.getAppUserAgent());
    }

    @Override
    public void fetchShoppingList() {
        // A remote fetch needs both a known store and a signed-in user; otherwise the call does
        // nothing and no result event follows.
        if (mStore != null && mSigninManager.isConnected()) {
            mShoppingListManager.getListShoppingList(mUserId, mStore.getRef(), mSigninManager.getAccessToken());
        }
    }

    @Override
    public void fetchFavShoppingList() {
        // Replaces the old favourites entry instead of stacking a second one: [fav, A, B] becomes
        // [fav', A, B]. Because a list was already shown, the view is refreshed rather than shown
        // again.
        if (mShoppingLists.size() > 0) {
            mShoppingLists.remove(0);
            isRefreshTablet = true;
        }
        // On the first call the list is empty, so it becomes [fav] and updateView uses
        // showShoppingList.
        mShoppingLists.add(0, mShoppingListManager.getFavShoppingList());
        updateView(mShoppingLists);
        fetchShoppingList();
    }

    @Override
    public void onResume() {
        EventBus.getDefault().register(this);
        mView.showProgressBar();
        // Offline, it falls back to the lists the manager already holds, or only hides the
        // progress bar when there are none.
        if (ConnectivityUtils.isConnected(mContext)) {
            mStore = mStoreLocatorManager.getStore();
            maccessToken = mSigninManager.getAccessToken();
            mUserId = mSigninManager.getUserId();
            fetchFavShoppingList();
        } else if (getShoppingLists() != null && getShoppingLists().size() > 0) {
            mView.showShoppingList(getShoppingLists());
        } else {
            mView.hideProgressBar();
        }
    }


    @Override
    public void onPause() {
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onItemClicked(ShoppingListView shoppingListView) {
        if (mView != null) {
            // An empty list opens only when it is the favourites list; a null list or null items
            // hides the progress bar instead.
            if (shoppingListView != null && shoppingListView.getItems() != null && (shoppingListView.getItems().size() > 0 || shoppingListView.isFavList())) {
                final String productRefs = getListRefFromItems(shoppingListView.getItems());
                mView.getmShoppingListListner().onShoppingClickedLoadChilds(productRefs, shoppingListView);
            } else {
                mView.hideProgressBar();
            }
        }
    }

    @Override
    public void setEmptyShoppingList() {
        if (mView != null) {
            // Passing null refs and a null list tells the listener there is no selection.
            mView.getmShoppingListListner().onShoppingClickedLoadChilds(null, null);
        }
    }

    @Override
    public void saveShoppingLists(List<ShoppingListView> lists) {
        mShoppingListManager.saveShoppingLists(lists);
    }

    @Override
    public void saveFavShoppingLists(ShoppingListView list) {
        mShoppingListManager.saveFavShoppingList(list);
    }

    @Override
    public List<ShoppingListView> getShoppingLists() {
        return mShoppingListManager.getShoppingLists();
    }

    @Override
    public void onDestroy() {
        mShoppingListManager.destroy();
    }

    public void onEventMainThread(MFShoppingListEvent event) {
        // Removing the event keeps EventBus from handing it again as a sticky event on the next
        // register.
        EventBus.getDefault().removeStickyEvent(event);
        if (mView != null) {
            if (event.getType().equals(MFShoppingListEvent.Type.mfFetchShoppingListSuccessed)) {
                List<ShoppingListView> shoppingListViewList = event.getListShoppingList();
                // The fetched list is modified in place and then becomes mShoppingLists, so get(0)
                // must exist, which fetchFavShoppingList ensures before any request.
                shoppingListViewList.add(0, mShoppingLists.get(0));
                mShoppingLists = shoppingListViewList;
                isRefreshTablet = true;
                updateView(mShoppingLists);
                mView.hideProgressBar();
            } else if (event.getType().equals(MFShoppingListEvent.Type.mfFetchShoppingListFailed)) {
                // Only a timeout clears the shown lists and shows the message; other failures just
                // hide the progress bar.
                if (event.getException().getExceptionCode() == MFShoppingListExceptionCode.TimeOut) {
                    mView.showShoppingList(null);
                    mView.showError(event.getException().getMessage());
                }
                mView.hideProgressBar();
            } else if (event.getType().equals(MFShoppingListEvent.Type.mfProductRemoveFromSLSuccessedRefreshTablet)) {
                mView.showProgressBar();
                isRefreshTablet = true;
                fetchFavShoppingList();
            } else if (event.getType().equals(MFShoppingListEvent.Type.mfModifyShoppingListSuccessed)) {
                fetchFavShoppingList();
            }
        }
    }


    /**
     * The parameter shadows the field; a null or empty list changes nothing, and isRefreshTablet
     * stays set for the next call.
     */
    private void updateView(List<ShoppingListView> mShoppingLists) {
        if (mShoppingLists != null && mShoppingLists.size() > 0) {
            if (!isRefreshTablet)
                mView.showShoppingList(mShoppingLists);
            else {
                isRefreshTablet = false;
                mView.refreshList(mShoppingLists);
            }
        }
    }


    /**
     * Joins product refs with commas and no trailing separator, for example "" then "A1" then
     * "A1,B2"; a null or empty input gives "".
     */
    private String getListRefFromItems(List<Items> shoppingListItems) {

        String refs = "";

        if (shoppingListItems == null || shoppingListItems.size() == 0)
            return refs;

        for (Items item : shoppingListItems) {
            refs += (refs.equals("") ? "" : ",") + item.getProductSimpleView().getProductRef();
        }
        return refs;
    }


    /**
     * Sorting the list of products, store in the shopping list, department by department
     * This sorting is using the catalog sdk, to give us for each level 1 catalog item a
     * description
     */
    protected List<DEExpandableListObject> getSortedResults(List<Items> results) {
        HashMap<String, List<ProductSimpleView>> groupedResults = new HashMap<>();
        List<DEExpandableListObject> expandableResults = new ArrayList<>();

        //Grouping the list of products by the first 3 characters of their ref
        List<CatalogItem> catalogItems = MFCatalogSDK.getCatalogManager().getCatalogItemsByLevel("1", "SVE");
        for (Items n : results) {
            // Each ref must have at least three characters or substring throws; for example,
            // "123456" is grouped under "123".
            String ref = n.getProductSimpleView().getProductRef().substring(0, 3);
            if (groupedResults.containsKey(ref)) {
                groupedResults.get(ref).add(n.getProductSimpleView());
            } else {
                ArrayList<ProductSimpleView> thisGroup = new ArrayList<>();
                thisGroup.add(n.getProductSimpleView());
                groupedResults.put(ref, thisGroup);
            }
        }

        //Once grouping done, saving the products in lists of DEExpandableListObject,
        //in the order of the catalog items
        for (CatalogItem cat : catalogItems) {
            // Only groups whose prefix equals a level-1 catalog ref are kept; products whose
            // prefix matches none are dropped from the result.
            if (groupedResults.containsKey(cat.getRef())) {
                // The raw cast holds because every group value is the ArrayList created when its
                // prefix was first seen.
                expandableResults.add(new DEExpandableListObject(cat.getShortDescription(), (ArrayList) groupedResults.get(cat.getRef())));
            }
        }
        return expandableResults;
    }
}
