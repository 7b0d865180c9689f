/*
 * Runs the account tab. On create it routes to the order list, the account view or sign-in,
 * depending on the session and bundle flags. It keeps the shared cart manager in step with the
 * screen's lifecycle and updates the basket total and dialogs from cart events. It chains sign-in
 * into fetches of account, cart and orders, and forwards user data to push and attribution SDKs.
 * Logout releases a booked slot, then clears slot, basket, orders, session, shopping lists and
 * tags. Handlers are registered as sticky on the default EventBus from onResume to onPause.
 */
package carrefour.com.drive.account.presentation.presenters;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import carrefour.com.drive.R;
import carrefour.com.drive.account.presentation.views_interfaces.ITabDEAccountPresenter;
import carrefour.com.drive.account.presentation.views_interfaces.ITabDEAccountView;
import carrefour.com.drive.account.utils.AccountTagUtils;
import carrefour.com.drive.basket.presentation.presenters.DEBasketPresenter;
import carrefour.com.drive.configurations.DriveAppConfig;
import carrefour.com.drive.home.events.DEMainEvent;
import carrefour.com.drive.order.ui.event.MFOrderCellEvent;
import carrefour.com.drive.service.MFCartManager;
import carrefour.com.drive.service.events.MFCarteEvent;
import carrefour.com.drive.tagCommander.TagManager;
import carrefour.com.drive.utils.MinibasketUtils;
import carrefour.com.drive.utils.PushNotifUtils;
import carrefour.com.order_android_module.domain.managers.MFOrderManager;
import carrefour.com.order_android_module.model.event.MFOrderEvent;
import carrefour.connection_module.domain.managers.MFConnectManager;
import carrefour.connection_module.domain.managers.interfaces.MFConnectManagerAPI;
import carrefour.connection_module.model.event.MFConnectEvent;
import carrefour.module_storelocator.domain.managers.StoreLocatorManager;
import carrefour.module_storelocator.model.dao.SLStore;
import carrefour.shopping_list_module.domain.managers.MFShoppingListManager;
import carrefour.slot_module_model.domain.managers.MFSlotManager;
import carrefour.slot_module_model.model.pojo.SlotItem;

import com.ad4screen.sdk.A4S;
import com.appsflyer.AppsFlyerLib;
import com.cysanex.module.basket.MFBasketSDK;
import com.cysanex.module.basket.PojoBasket;
import com.cysanex.module.basket.PojoModifiedBasketItem;
import com.cysanex.module.basket.PojoUpdateBasketItems;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TabDEAccountPresenter implements ITabDEAccountPresenter {
    public static final String TAG = TabDEAccountPresenter.class.getSimpleName();
    /**
     * Built on the injected bus, while this presenter registers on EventBus.getDefault(), so its
     * connection events reach the handlers only when that bus is the default one.
     */
    private MFConnectManagerAPI mConnectManager;
    private ITabDEAccountView mView;
    private Context mContext;
    private boolean mIsFromRecoveryActivity;
    private StoreLocatorManager mStoreLocatorManager;
    private MFShoppingListManager mShoppingListManager;
    //prevents launching the basket view twice
    private boolean basketIsLaunch;
    private SLStore mCurrentStore;
    //true when merge dialog is opened
    private boolean isMergeDialogOnScreen;
    /**
     * Keeps its previous value when a later bundle lacks "goToOrderView".
     */
    private boolean goToOrder = false ;

    public TabDEAccountPresenter(Context context, ITabDEAccountView tabDEAccountView,EventBus eventBus) {
        mView = tabDEAccountView;
        mContext = context;

        mConnectManager = new MFConnectManager("drive",
                DriveAppConfig.getFoodEcoAccountHostName(),
                mContext,
                eventBus,
                "connection_sharedprefs",
                DriveAppConfig.getAppUserAgent());

        mStoreLocatorManager = new StoreLocatorManager(mContext, EventBus.getDefault(),
                DriveAppConfig.getDriveConvertigoHostName(), "99", DriveAppConfig.getAppUserAgent());
        // The store is read once here and handed to the cart manager; the sign-in handler later
        // uses its ref, while the order fetch asks the locator again.
        mCurrentStore = mStoreLocatorManager.getStore();

        MFCartManager.getInstance().init(mContext, DriveAppConfig.getDriveHostName(), mCurrentStore,
                "basket");

        mShoppingListManager = new MFShoppingListManager(DriveAppConfig.getFoodEcoSLHostName(), mContext, "shoppinglist_prefs", DriveAppConfig.getAppUserAgent());
    }

    @Override
    public void onCreate(Bundle bundle)
    {

        if(bundle!=null) {
            if (bundle.keySet().contains("goToOrderView")) {
                goToOrder = bundle.getBoolean("goToOrderView");
            }
            // A missing key resets the flag to false, but a null bundle leaves it unchanged.
            if(bundle.keySet().contains("IS_FROM_RECOVERERY_ACTIVITY")) {
                mIsFromRecoveryActivity = bundle.getBoolean("IS_FROM_RECOVERERY_ACTIVITY");
            }else{
                mIsFromRecoveryActivity = false;
            }


        }
        // The UI is initialised with the stored account before routing, whether or not the user is
        // connected.
        mView.initUI(mConnectManager.getCurrentUserAccountInfo());

        if (mConnectManager.isConnected()) {
           if(goToOrder)
           {
               mView.goToOrderListView();
           }else {
               mView.goToAccountView();
           }
        } else {
            mView.goToAccountSigninView();
        }


    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {
        MFCartManager.getInstance().onResume();
        // Sticky registration delivers the latest sticky event of each subscribed type at once, so
        // events posted while paused are still handled.
        EventBus.getDefault().registerSticky(this);
    }


    @Override
    public void onResumeFragment() {
        //get basket total amount
        mView.updateBasketTotalAmount(MFCartManager.getInstance().getBaskTotalAmount());

    }


    @Override
    public boolean isCalledFromRecoveryView() {
        // Read by the view and passed to goToHome by finish to choose the way back.
        return mIsFromRecoveryActivity;
    }

    @Override
    public void finish() {
        //go back to home
        mView.goToHome(mConnectManager.isConnected(),mIsFromRecoveryActivity);
    }

    @Override
    public void onPause() {
        MFCartManager.getInstance().onPause();
        // Unregistering here is paired with onResume, so no events are handled while paused.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setBasketIsLaunch(boolean basketIsLaunch) {
        this.basketIsLaunch = basketIsLaunch;
    }

    @Override
    public void onBasketClicked() {
        // The flag blocks a second basket launch until the view resets it through
        // setBasketIsLaunch.
        if (mView != null && !basketIsLaunch) {
            basketIsLaunch = true ;
            //go to Basket View
            mView.goToBasketActivity();
        }
    }

    @Override
    public void onCLickLogOut() {
        if (mConnectManager.isConnected()) {
            logOut();
            // The UI is refreshed with whatever account info remains after logOut, then sign-in is
            // shown.
            mView.initUI(mConnectManager.getCurrentUserAccountInfo());
            //go to sign in or sign up view
            mView.goToAccountSigninView();

        } else {
            mView.goToAccountSigninView();
        }

    }

    @Override
    public void onClickUserInfo() {
        if (mConnectManager.isConnected()) {
            //go to account view
            mView.goToAccountView();
        } else {
            //go to sign in or sign up view
            mView.goToAccountSigninView();
        }
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
        // Guarded because onPause normally unregisters first.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        MFCartManager.getInstance().onDestroy();

    }

    @Override
    public void logOut() {
        // A stored, booked slot is released with the current access token before the token is
        // cleared by mConnectManager.logOut.
        SlotItem slot = MFSlotManager.getInstance().getSlot();
        //If the slot is booked
        if (slot != null)
            unBookSlot(slot,slot.getBasketRef(), mConnectManager.getAccessToken());
        //delete the existing slot and basket
        MFSlotManager.getInstance().cleanSlot();
        // Basket, item limits and orders are cleared along with the slot, so the next user does
        // not inherit them.
        MFBasketSDK.getBasketAPI().cleanBasket();
        DEBasketPresenter.cleanMaxItems();
        MFOrderManager.getInstance().cleanUserOrders();
        mConnectManager.logOut();
        mShoppingListManager.clearUserData();
        // Tags are reset with an account map built from null fields and false.
        TagManager
                .getInstance()
                .cleanOnLogOut(AccountTagUtils.mapUserAccountForTag(null, null, null, null, false));

    }
    private void updateViewDataSet(PojoUpdateBasketItems pojoUpdateBasketItems) {
        if (pojoUpdateBasketItems != null) {
            // The total is turned into a String by concatenation. For the error map,
            // "quantityMaxOrUnavailable" holds an Integer used both to pick the plural and as its
            // argument: 3 gives the plural form for 3 with 3 substituted. A non-empty map without
            // that key opens the limit dialog with the "quantyEcxeeded" list and false.
            mView.updateBasketTotalAmount(MFCartManager.getInstance().getCurrentBasket().getTotalAmount()+"");
            HashMap<String, ?> hashMapErrors = MinibasketUtils.updateError(pojoUpdateBasketItems);
            if (hashMapErrors != null && hashMapErrors.size() > 0) {
                if (hashMapErrors.containsKey("quantityMaxOrUnavailable")) {
                    mView.showSnackBar(mContext.getResources().getQuantityString(R.plurals.basket_service_quantity_errors,((Integer)hashMapErrors.get("quantityMaxOrUnavailable")),
                            (Integer) hashMapErrors.get("quantityMaxOrUnavailable")));
                } else {
                    mView.goToLimitRayonDialogError((ArrayList) hashMapErrors.get("quantyEcxeeded"), false);
                }
            }
        }
    }


    public void onEventMainThread(MFOrderCellEvent event) {
        // Every sticky event is removed before handling, so registerSticky on the next resume does
        // not replay this navigation.
        EventBus.getDefault().removeAllStickyEvents();
        if (event.getType().equals(MFOrderCellEvent.Type.mfGoToProductList)) {
            // Arguments are expected as [0] the product list string and [1] the order id.
            Object[] objects =event.getArguments();
            String listProducts= (String)objects[0];
            String orderId = (String)objects[1];
            mView.gotToOrderDetailList(listProducts,orderId);
        }

    }
    public void onEventMainThread(MFCarteEvent event) {
        if (event.getType().equals(MFCarteEvent.Type.mfFetchLocalcart)) {

            if (event.getArguments() != null && event.getArguments().length > 0) {
                PojoBasket pojoBasket = (PojoBasket) event.getArguments()[0];
                mView.updateBasketTotalAmount(pojoBasket.getTotalAmount());
            }

        }else if (event.getType().equals(MFCarteEvent.Type.mfProcessCartSuccessed)) {
            Object[] object = event.getArguments();
            // Arguments are [0] the basket and [2] the modified items; a non-empty list shows the
            // basket snackbar.
            PojoBasket pojoBasket = (PojoBasket) object[0];
            mView.updateBasketTotalAmount(pojoBasket.getTotalAmount());
            List<PojoModifiedBasketItem> mModifiedBasketItems = (List<PojoModifiedBasketItem>) object[2];
            boolean hasProductsNotFound = (mModifiedBasketItems != null && mModifiedBasketItems.size() > 0);
            if (hasProductsNotFound) {
                mView.showBasketSnackBar();
            }

        } else if (event.getType().equals(MFCarteEvent.Type.mfCartProductUpdateDisplay)) {
            PojoUpdateBasketItems pojoUpdateBasketItems = (PojoUpdateBasketItems) event.getArguments()[0];
            updateViewDataSet(pojoUpdateBasketItems);

        } else if (event.getType().equals(MFCarteEvent.Type.mfProcessCartFailed)) {
            // The failure details go to the same limit dialog as in updateViewDataSet, but with
            // true.
            mView.goToLimitRayonDialogError((ArrayList) event.getException().getBasketFailuresDetails(), true);

        }
        //show alert for basket merge
        else if (event.getType().equals(MFCarteEvent.Type.mfCartShowPopInLocalOrMergeWithServer)) {

            //if dialog already displayed on screen don't display another one
            if (!isMergeDialogOnScreen) {
                // Arguments are [0] the merge count for the plural message, [1] the local basket,
                // [2] the basket ref and [3] the last version.
                isMergeDialogOnScreen = true;
                Object[] object = event.getArguments();
                int count = (int) object[0];
                AlertDialog.Builder builder = new AlertDialog.Builder(mView.getActivity());
                builder.setMessage(mContext.getResources().getQuantityString(R.plurals.basket_module_basket_merge_popin, count, count));

                //positive button click action
                builder.setPositiveButton(mContext.getString(R.string.fec_basket_module_basket_merge_popin_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        isMergeDialogOnScreen = false;

                        // Accepting synchronises the local basket with the server using the
                        // current access token.
                        String stringObjectBasketRef = (String) event.getArguments()[2];
                        String stringLastVersion = (String) event.getArguments()[3];
                        PojoBasket pojoBasket = (PojoBasket) event.getArguments()[1];
                        //parametres basketPojo,accessToken,basketRef,lastVersion
                        MFCartManager.getInstance().synchroniseBasket(pojoBasket, mConnectManager.getAccessToken(), stringObjectBasketRef, stringLastVersion);

                    }
                });
                //negative button click action
                builder.setNegativeButton(mContext.getString(R.string.fec_basket_module_basket_merge_popin_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Refusing updates the basket from the same arguments and shows the local
                        // basket's total at once.
                        isMergeDialogOnScreen = false;
                        String stringObjectBasketRef = (String) event.getArguments()[2];
                        String stringLastVersion = (String) event.getArguments()[3];
                        PojoBasket pojoBasket = (PojoBasket) event.getArguments()[1];
                        MFCartManager.getInstance().updateBasket(pojoBasket, stringObjectBasketRef, mConnectManager.getAccessToken(), stringLastVersion);
                        mView.updateBasketTotalAmount(pojoBasket.getTotalAmount());

                    }
                });
                // Non-cancelable, so the dialog closes only through a button and the
                // isMergeDialogOnScreen flag is always reset.
                builder.setCancelable(false);
                builder.show();
            }

        } else if (event.getType().equals(MFCarteEvent.Type.mfShowSnackSessionExiper)) {
            mView.showSnackBarSessionExpirer();
        }

    }


    public void onEventMainThread(MFConnectEvent event) {
        // Only a sign-in event with more than two arguments starts the fetches of account info,
        // the user's cart and the user's orders.
        if (event.getmType().equals(MFConnectEvent.Type.mfSignInSuccessed) && event.getArguments() != null && event.getArguments().length > 2) {
                mConnectManager.fetchCurrentUserAccountInfo(true, mCurrentStore.getRef());
                MFCartManager.getInstance().fetchUserCart(false,false);
                MFOrderManager.getInstance().fetchUserOrders(mConnectManager.getUserId(), 6, mConnectManager.getAccessToken(),false,mStoreLocatorManager.getStore().getRef());

        } else if (!event.getmType().equals(MFConnectEvent.Type.mfSignInFailed) && (event.getmType().equals(MFConnectEvent.Type.mfFetchAccountSuccessed) || event.getmType().equals(MFConnectEvent.Type.mfFetchAccountFailed))) {
            // Both fetch outcomes refresh the UI and route by connection state, then push the user
            // id to A4S and AppsFlyer.
            mView.initUI(mConnectManager.getCurrentUserAccountInfo());
            if (mConnectManager.isConnected()) {
                //go to account view
                mView.goToAccountView();
            } else {
                //go to sign in or sign up view
                mView.goToAccountSigninView();
            }
            A4S.get(mContext).updateDeviceInfo(PushNotifUtils.getUserProfileIdBundle(mConnectManager.getUserId()));
            AppsFlyerLib.getInstance().setCustomerUserId(mConnectManager.getUserId());
            // The loyalty card number is sent only when account info exists.
            if (mConnectManager.getCurrentUserAccountInfo() != null) {
                //A4S: profile fid
                A4S.get(mContext).updateDeviceInfo(PushNotifUtils.getUserProfileLoyaltyCardBundle(mConnectManager.getCurrentUserAccountInfo().getCardNumber()));
            }
        }
    }

    public void onEventMainThread(MFOrderEvent mfOrderEvent) {
        if (mContext != null) {
            if (mfOrderEvent.getType().equals(MFOrderEvent.Type.mfFetchOrdersSuccessed)) {
                // After a successful order fetch, the total order count is sent to A4S.
                A4S.get(mContext).updateDeviceInfo(PushNotifUtils.getOrderQtyBundle(MFOrderManager.getInstance().getAllOrderSize()));
            }
        }
    }

    public void onEventMainThread(DEMainEvent mEvent) {
        if (mView != null) {
            if (mEvent.getType().equals(DEMainEvent.Type.dfRayonlimilitBtnClick)) {
                // Opens the basket directly, without setting or checking basketIsLaunch.
                mView.goToBasketActivity();
            }
            if (mEvent.getType().equals(DEMainEvent.Type.goToFidCard)) {
                mView.goToFidCardRegistrationView("");
            }
        }
    }

    private void unBookSlot(SlotItem slotItem, String basketRef, String mAccessToken) {
        // A slot that is not booked is left alone; logOut cleans it afterwards anyway.
        if (slotItem.isBooked()){
            MFSlotManager.getInstance().unBookSlot(basketRef, slotItem, mAccessToken);
        }
    }
}
