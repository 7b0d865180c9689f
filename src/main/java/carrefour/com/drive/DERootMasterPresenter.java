/*
 * Base presenter that builds the catalog, connection, store and shopping-list managers for a
 * screen and reacts to connection and shopping-list events through EventBus main-thread handlers.
 * onResume refreshes the account of a connected user once a store is chosen, and a successful
 * fetch reaches the subclass through onUserAccountUpdated and the tag data. When a fetch fails on
 * authentication, refreshToken logs in again with stored credentials, and the sign-in result then
 * refetches the account or logs out. A sign-in redirection bundle is held until the favourite list
 * fetch succeeds, and then the product it names is added to favourites.
 */
package carrefour.com.drive;

import android.content.Context;
import android.os.Bundle;

import carrefour.com.drive.account.utils.AccountTagUtils;
import carrefour.com.drive.configurations.DriveAppConfig;
import carrefour.com.drive.tagCommander.TagManager;
import carrefour.connection_module.domain.managers.MFConnectManager;
import carrefour.connection_module.domain.managers.interfaces.MFConnectManagerAPI;
import carrefour.connection_module.model.event.MFConnectEvent;
import carrefour.connection_module.model.exceptions.MFConnectExceptionCode;
import carrefour.connection_module.model.pojo.DECredantialsPojo;
import carrefour.connection_module.model.pojo.DECustomerPojo;
import carrefour.connection_module.model.pojo.DEUserAccountPojo;
import carrefour.module_storelocator.domain.managers.StoreLocatorManager;
import carrefour.shopping_list_module.domain.managers.MFShoppingListManager;
import carrefour.shopping_list_module.model.event.MFShoppingListEvent;
import carrefour.shopping_list_module.model.pojo.PojoSLProductItem;
import carrefour.shopping_list_module.model.pojo.ShoppingListView;

import com.cysanex.module.mfcatalog.MFCatalogSDK;
import com.cysanex.utils.LogUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

public abstract class DERootMasterPresenter {
    protected Context mContext;
    protected StoreLocatorManager mStoreLocatorManager;
    protected MFShoppingListManager mShoppingListManager;
    protected MFConnectManagerAPI mConnectionManager;
    protected Bundle mSignInRedirectionBundle;
    /**
     * True only while a re-login started by refreshToken is pending; the sign-in handlers act only
     * when it is set, so a sign-in not started here is ignored by them.
     */
    private boolean mIsUserSesionExpired = false;

    /**
     * Each manager gets its host from DriveAppConfig and the app user agent; the catalog,
     * connection and store managers are also given the default EventBus.
     */
    public DERootMasterPresenter(Context context) {
        this.mContext = context;
        // Init local Eco manager
        MFCatalogSDK.getCatalogManager().init(mContext, DriveAppConfig.getFoodEcoCatalogueHostName(), "catalog", EventBus.getDefault(), DriveAppConfig.getAppUserAgent());
        mConnectionManager = new MFConnectManager("drive", DriveAppConfig.getFoodEcoAccountHostName(),
                mContext, EventBus.getDefault(),
                "connection_sharedprefs", DriveAppConfig.getAppUserAgent());

        // Store Manager
        mStoreLocatorManager = new StoreLocatorManager(mContext, EventBus.getDefault(), DriveAppConfig.getDriveConvertigoHostName(), "99", DriveAppConfig.getAppUserAgent());

        // SL
        mShoppingListManager = new MFShoppingListManager(DriveAppConfig.getFoodEcoSLHostName(), mContext, "shoppinglist_prefs", DriveAppConfig.getAppUserAgent());
    }

    public void onResume() {
        //check user
        if (mConnectionManager.isConnected()) {
            // The account is fetched only once a store is selected.
            if (mStoreLocatorManager.getStore() != null) {
                mConnectionManager.fetchCurrentUserAccountInfo(false, mStoreLocatorManager.getStore().getRef());
            }
        }
    }

    public void onDestroy() {

    }

    /**
     * The bundle is only stored here; it is used when the favourite list fetch succeeds.
     */
    public void setupRefProductToadd(Bundle arg) {
        mSignInRedirectionBundle = arg;
    }

    /**
     * Reads the "ref" and "ean" keys of the bundle, and a null bundle does nothing. A store must
     * be selected, because getStore() is dereferenced without a check.
     */
    public void addPtoductToFav(Bundle arg) {
        if (arg != null) {
            String prodRef = arg.getString("ref");
            String eanRef = arg.getString("ean");
            PojoSLProductItem mProdPojo = new PojoSLProductItem(
                    "false",
                    "false",
                    "1");
            mProdPojo.setmProductRef(prodRef);
            mShoppingListManager.addProductToFavShoppingList(mProdPojo,
                    mConnectionManager.getAccessToken(),
                    0,
                    MFShoppingListEvent.Type.addProductAction,
                    eanRef, true, mStoreLocatorManager.getStore().getRef());
        }
    }

    /**
     * If no store is selected or the user is not connected, nothing is fetched and any stored
     * redirection bundle stays pending.
     */
    public void fetchShoppingList() {
        if (mStoreLocatorManager.getStore() != null && mConnectionManager.isConnected()) {
            mShoppingListManager.fetchFavShoppingList(mConnectionManager.getUserId(), mStoreLocatorManager.getStore().getRef(), mConnectionManager.getAccessToken());
        }

    }

    public void onEventMainThread(MFShoppingListEvent event) {
        // Removing the sticky event keeps it from being delivered again to later subscribers.
        EventBus.getDefault().removeStickyEvent(event);
        if (event.getType().equals(MFShoppingListEvent.Type.mfFetchFavShoppingListSuccessed)) {
            saveShoppingLists(event.getListShoppingList());
            // The bundle is cleared right after use, so the product is added once; a null bundle
            // adds nothing.
            if (mConnectionManager != null && mConnectionManager.isConnected()) {
                addPtoductToFav(mSignInRedirectionBundle);
                mSignInRedirectionBundle = null;
            }

        }
    }

    public void saveShoppingLists(List<ShoppingListView> shoppingList) {
        // Only the first list is saved. An empty list saves nothing.
        if (!shoppingList.isEmpty()) {
            mShoppingListManager.saveFavShoppingList(shoppingList.get(0));
        }
    }

    /**
     * Starts the fetch; the product itself is added later, in the shopping-list success handler.
     */
    public void handleSignInRedirection(Bundle arg) {
        if (arg != null) {
            setupRefProductToadd(arg);
            fetchShoppingList();
        }
    }


    /**
     * With stored credentials it marks the session as expired and logs in again, and the outcome
     * arrives as mfSignInSuccessed or mfSignInFailed. Without credentials the subclass is told at
     * once that the user is not authenticated.
     */
    public void refreshToken() {
        DECredantialsPojo credentials = mConnectionManager.getUserAccountCredentials();
        if (credentials != null) {
            mIsUserSesionExpired = true;
            mConnectionManager.login(credentials.getLogin(), credentials.getPassword(), "");
        } else {
            onUserNotAuthenticated();
        }
    }


    /**
     * Event manager
     **/
    public void onEventMainThread(MFConnectEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        // Needs at least one argument, and the first is cast to DECustomerPojo.
        if (event.getmType().equals(MFConnectEvent.Type.mfFetchAccountSuccessed) && event.getArguments() != null && event.getArguments().length > 0) {
            mIsUserSesionExpired = false;

            EventBus.getDefault().removeStickyEvent(event);
            Object[] objects = event.getArguments();
            DECustomerPojo userPojo = (DECustomerPojo) objects[0];
            onUserAccountUpdated(userPojo);
            // The drive address is looked up only for a non-null customer; the mapped result is
            // stored as persistent tag data.
            TagManager.getInstance().setDataPersistante(AccountTagUtils.mapUserAccountForTag(userPojo, userPojo != null ? mConnectionManager.getAdressUserForDrive() : null, mConnectionManager.getUserId(), mStoreLocatorManager.getStore(), mConnectionManager.isConnected()));

        } else if (event.getmType().equals(MFConnectEvent.Type.mfSignUpSuccessed) && event.getArguments() != null && event.getArguments().length > 0) {
            mIsUserSesionExpired = false;

            Object[] objects = event.getArguments();
            DEUserAccountPojo userAccount = (DEUserAccountPojo) objects[0];
            // The customer passed on is null when the account argument is null.
            onUserConnected(userAccount != null ? userAccount.getCustomer() : null);

        } else if (event.getmType().equals(MFConnectEvent.Type.mfAccountModificationSuccessed) && event.getArguments() != null && event.getArguments().length > 0) {
            //update user info
            Object[] objects = event.getArguments();
            DECustomerPojo userPojo = (DECustomerPojo) objects[0];
            // Only the tag data is refreshed here; no subclass hook is called.
            TagManager.getInstance().setDataPersistante(AccountTagUtils.mapUserAccountForTag(userPojo, mConnectionManager.getAdressUserForDrive(), mConnectionManager.getUserId(), mStoreLocatorManager.getStore(), mConnectionManager.isConnected()));

        } else if (event.getmType().equals(MFConnectEvent.Type.mfAccountPwdModificationSuccessed) && event.getArguments() != null && event.getArguments().length > 0) {

        } else if (event.getmType().equals(MFConnectEvent.Type.mfFetchAccountFailed)) {
            LogUtils.log(LogUtils.Type.e, DERootMasterPresenter.class.getSimpleName(), "mfFetchAccountFailed");
            // check if is authentication token have expired
            if (event.getException() != null && event.getException().getExceptionCode() == MFConnectExceptionCode.AuthenticationFailure) {
                //perform auto connection to renew the session
                refreshToken();
            } else {
                // Failures other than authentication clear the flag, so a later sign-in is not
                // taken for a re-login.
                mIsUserSesionExpired = false;
            }
        } else if (event.getmType().equals(MFConnectEvent.Type.mfSignInSuccessed) && event.getArguments() != null && event.getArguments().length > 2) {
            // Example: a fetch fails with AuthenticationFailure, refreshToken sets the flag and
            // logs in, this event clears it and fetches the account with true, and
            // mfFetchAccountSuccessed then calls onUserAccountUpdated. Needs more than two
            // arguments and a selected store.
            if (mIsUserSesionExpired) {
                mIsUserSesionExpired = false;
                mConnectionManager.fetchCurrentUserAccountInfo(true, mStoreLocatorManager.getStore().getRef());
            }
        } else if (event.getmType().equals(MFConnectEvent.Type.mfSignInFailed)) {
            // A failed re-login logs the user out, clears the flag and calls
            // onUserNotAuthenticated.
            if (mIsUserSesionExpired) {
                mConnectionManager.logOut();
                mIsUserSesionExpired = false;
                onUserNotAuthenticated();
            }
        }

    }

    /**
     * Called with the customer from a successful account fetch, which may be null.
     */
    protected abstract void onUserAccountUpdated(DECustomerPojo userPojo);

    protected abstract void onUserConnected(DECustomerPojo customer);

    /**
     * Called when no credentials are stored or when the automatic re-login fails.
     */
    protected abstract void onUserNotAuthenticated();
}
