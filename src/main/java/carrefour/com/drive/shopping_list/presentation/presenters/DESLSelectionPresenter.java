/*
 * Lets the user pick one of their favourite shopping lists to add a single product to. onCreate
 * registers on the default EventBus, builds the product item from the bundle and, when online,
 * loads the store, access token and user id before starting a fetch. Results arrive asynchronously
 * as MFShoppingListEvent instances in onEventMainThread, which updates the view and, after a
 * successful add, posts mfProductAddedToSL. onDestroyed must be called to destroy the shopping
 * list manager and unregister from the bus.
 */
package carrefour.com.drive.shopping_list.presentation.presenters;

import android.content.Context;
import android.os.Bundle;

import carrefour.com.drive.R;
import carrefour.com.drive.configurations.DriveAppConfig;
import carrefour.com.drive.shopping_list.presentation.views_interfaces.IDESLSelectionPresenter;
import carrefour.com.drive.shopping_list.presentation.views_interfaces.IDESLSelectionView;
import carrefour.connection_module.domain.managers.MFConnectManager;
import carrefour.connection_module.domain.managers.interfaces.MFConnectManagerAPI;
import carrefour.module_storelocator.domain.managers.StoreLocatorManager;
import carrefour.module_storelocator.model.dao.SLStore;
import carrefour.shopping_list_module.domain.managers.MFShoppingListManager;
import carrefour.shopping_list_module.model.event.MFShoppingListEvent;
import carrefour.shopping_list_module.model.pojo.PojoSLProductItem;
import carrefour.shopping_list_module.model.pojo.ShoppingListView;

import com.cysanex.utils.ConnectivityUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

public class DESLSelectionPresenter implements IDESLSelectionPresenter {

    private static final String TAG = DESLSelectionPresenter.class.getSimpleName();
    private Context mContext;
    private IDESLSelectionView mView;
    private MFShoppingListManager mShoppingListManager;
    private MFConnectManagerAPI mSigninManager;
    /**
     * Both values stay empty until onCreate runs with connectivity. Fetch and add requests use
     * them as captured at that moment.
     */
    private String maccessToken = "", mUserId = "";
    /**
     * Left null when the device was offline at creation, which makes fetchShoppingList only
     * dismiss the dialog.
     */
    private SLStore mStore = null;
    private PojoSLProductItem mPojoSLProductItem;
    private StoreLocatorManager mStoreLocatorManager;

    public DESLSelectionPresenter(Context context, IDESLSelectionView view) {
        mView = view;
        mContext = context;
        mShoppingListManager = new MFShoppingListManager(DriveAppConfig.getFoodEcoSLHostName(), mContext,
                "shoppinglist_prefs", DriveAppConfig.getAppUserAgent());

        mSigninManager = new MFConnectManager("drive", DriveAppConfig.getFoodEcoAccountHostName(), mContext,
                EventBus.getDefault(), "connection_sharedprefs", DriveAppConfig.getAppUserAgent());

        mStoreLocatorManager = new StoreLocatorManager(mContext, EventBus.getDefault(), DriveAppConfig.getDriveConvertigoHostName(),
                "99", DriveAppConfig.getAppUserAgent());
    }

    @Override
    public void fetchShoppingList() {
        // Without a store or a signed-in user there is nothing to fetch, so the dialog closes
        // instead of showing a progress bar that no event would hide.
        if (mStore == null || !mSigninManager.isConnected()) {
            mView.dismissDialog();
        } else {
            mView.showProgressBar();
            mShoppingListManager.fetchFavShoppingList(mUserId, mStore.getRef(), maccessToken);
        }


    }

    @Override
    public void setmSelectedSLProductItem(PojoSLProductItem mSelectedSLProductItem) {
        this.mPojoSLProductItem = mSelectedSLProductItem;
    }

    @Override
    public void onCreate(Bundle bundle) {

        // Registration lets onEventMainThread receive the result of the fetch started below.
        // onDestroyed removes it.
        EventBus.getDefault().register(this);
        if (bundle != null) {
            // Without a bundle, mPojoSLProductItem keeps whatever setmSelectedSLProductItem set,
            // or stays null.
            String eanProduit = bundle.getString("product_ID");
            // quantity is set to 1
            mPojoSLProductItem = new PojoSLProductItem("false", "false",
                    "1");
            mPojoSLProductItem.setmProductRef(eanProduit);

        }

        // Offline, no fetch starts and the store, token and user id keep their defaults.
        if (ConnectivityUtils.isConnected(mContext)) {
            mStore = mStoreLocatorManager.getStore();
            maccessToken = mSigninManager.getAccessToken();
            mUserId = mSigninManager.getUserId();
            fetchShoppingList();
        }


    }

    @Override
    public void onStart() {
        if (mView != null) {
            // Shows the lists the manager currently holds, without any network request.
            mView.showShoppingList(getShoppingLists());
        }
    }

    @Override
    public void onDestroyed() {
        if (mShoppingListManager != null) {
            mShoppingListManager.destroy();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * add article chosen by user to selected shoppinglist
     *
     * @param selectedShoppingList
     */
    @Override
    public void onItemClicked(ShoppingListView selectedShoppingList) {
        if (mView != null) {
            mView.showProgressBar();
            // The store ref is read from the store locator again here rather than from mStore. The
            // result comes back as a modify event in onEventMainThread.
            mShoppingListManager.addProductToShoppingList(selectedShoppingList, mPojoSLProductItem, maccessToken, mStoreLocatorManager
                    .getStore().getRef());
        }

    }

    @Override
    public List<ShoppingListView> getShoppingLists() {
        return mShoppingListManager.getShoppingLists();
    }

    public void onEventMainThread(MFShoppingListEvent event) {

        // Removing the event as sticky keeps it from being delivered again to a subscriber that
        // registers later.
        EventBus.getDefault().removeStickyEvent(event);
        if (mView != null) {
            mView.hideProgressBar();

            if (event.getType().equals(MFShoppingListEvent.Type.mfFetchFavShoppingListSuccessed)) {
                // A successful but empty result neither saves nor updates the view, so the lists
                // shown in onStart stay on screen.
                if (event.getListShoppingList().size() > 0) {
                    mShoppingListManager.saveShoppingLists(event.getListShoppingList());
                    // display shopping lists on view

                    mView.showShoppingList(event.getListShoppingList());
                }
            } else if (event.getType().equals(MFShoppingListEvent.Type.mfFetchFavShoppingListFailed)) {
                mView.showError(mContext.getString(R.string.shoplist_error_fetch));
            } else if (event.getType().equals(MFShoppingListEvent.Type.mfModifyShoppingListFailed)) {
                mView.showError(mContext.getString(R.string.shoplist_error_add));
            } else if (event.getType().equals(MFShoppingListEvent.Type.mfModifyShoppingListSuccessed)) {
                // The mfProductAddedToSL event posted next also reaches this method. It matches no
                // branch and only hides the progress bar if the view is still set.
                mView.dismissDialog();
                sendAddProductToSLEvent(event.getShoppingList());
            }

        }
    }

    private void sendAddProductToSLEvent(ShoppingListView shoppingList) {
        // Sent with post rather than postSticky, so only subscribers registered at this moment
        // receive it.
        MFShoppingListEvent event = new MFShoppingListEvent(MFShoppingListEvent.Type.mfProductAddedToSL);
        EventBus.getDefault().post(event);
    }

}
