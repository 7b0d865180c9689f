/*
 * Decides where the app goes after the splash screen. On resume it registers on the default
 * EventBus and either logs in with saved credentials or goes straight to an upgrade check. Each
 * listed login outcome, arriving as MFConnectEvent, leads to that same check. The check's
 * MFUpgradeEvent sets mBeforeForceUpgrade and calls initCurrentStore, which routes to the
 * pre-home, home or forced-upgrade view from the saved store, the saved credentials and that flag.
 * When the user has already canceled an upgrade, login and the check are skipped and routing
 * starts at once. An MFOrderEvent, when one arrives, can instead send the user to recover their
 * next order.
 */
package carrefour.com.drive.preHome.presentation.presenters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import carrefour.com.drive.configurations.DriveAppConfig;
import carrefour.com.drive.preHome.presentation.views_interfaces.IDESplashPresenter;
import carrefour.com.drive.preHome.presentation.views_interfaces.IDESplashView;
import carrefour.com.drive.preHome.upgrade.domain.manager.DEUpgradeManager;
import carrefour.com.drive.preHome.upgrade.model.event.MFUpgradeEvent;
import carrefour.com.drive.preHome.upgrade.model.pojo.DEEnumVersionUpgradeCode;
import carrefour.com.drive.preHome.upgrade.model.pojo.DEVersionUpgrade;
import carrefour.com.drive.tagCommander.TagManager;
import carrefour.com.drive.widget.DataDomeManager;
import carrefour.com.order_android_module.domain.managers.MFOrderManager;
import carrefour.com.order_android_module.model.event.MFOrderEvent;
import carrefour.com.order_android_module.model.pojos.OrderItemPojo;
import carrefour.com.order_android_module.model.pojos.OrderViewPojo;
import carrefour.connection_module.domain.managers.MFConnectManager;
import carrefour.connection_module.domain.managers.interfaces.MFConnectManagerAPI;
import carrefour.connection_module.model.event.MFConnectEvent;
import carrefour.connection_module.model.pojo.DECredantialsPojo;
import carrefour.module_storelocator.domain.managers.StoreLocatorManager;
import carrefour.module_storelocator.model.dao.SLStore;
import carrefour.slot_module_model.domain.managers.MFSlotManager;
import carrefour.slot_module_model.model.pojo.SlotItem;

import com.ad4screen.sdk.A4S;

import de.greenrobot.event.EventBus;

public class DESplashPresenter implements IDESplashPresenter {

    public static final String TAG = DESplashPresenter.class.getSimpleName();
    private IDESplashView mDESplashView;
    private Context mContext;
    private MFConnectManagerAPI mSigninManager;
    private StoreLocatorManager mStoreLocatorManager;
    private SlotItem mSlot = null;
    private final boolean mIsTablet;
    /**
     * Intent the screen was opened with; it is handed unchanged to goToHomeView so the home screen
     * can act on it, and it is inspected in fetchListOrderIfNecessary.
     */
    private Intent mRecievedIntent;
    private Boolean userHaveNextOrderToRecover = false;
    private DEVersionUpgrade mVersionUpgrade;

    private DEUpgradeManager mUpgradeManager;
    /**
     * True when the last upgrade check asked for an upgrade; initCurrentStore then routes to
     * goToForceUpgrade instead of the home or pre-home view.
     */
    private boolean mBeforeForceUpgrade;
    /**
     * Set through setUpgradeFlagStatus; when true, initAccountAccess skips both login and the
     * upgrade check.
     */
    private boolean mUserCanceledUpgrade = false;

    /**
     * Builds the connection, store locator and upgrade managers and initialises the slot and order
     * singletons. The given eventBus reaches only the connection and store locator managers; the
     * slot and upgrade managers, and this presenter's own registration, use EventBus.getDefault().
     */
    public DESplashPresenter(Context context, IDESplashView mDESplashView, EventBus eventBus, boolean isTablet) {
        this.mDESplashView = mDESplashView;
        mContext = context;
        mSigninManager = new MFConnectManager("drive", DriveAppConfig.getFoodEcoAccountHostName(), context, eventBus, "connection_sharedprefs", DriveAppConfig.getAppUserAgent());
        mStoreLocatorManager = new StoreLocatorManager(context, eventBus, DriveAppConfig.getStoreLocatorHostName(), "99", DriveAppConfig.getAppUserAgent());

        MFSlotManager.getInstance().init(context, DriveAppConfig.getFoodEcoSlotHostName(), "slot_sharedprefs", EventBus.getDefault(), DriveAppConfig.getAppUserAgent());
        MFOrderManager.getInstance().init(context, DriveAppConfig.getFoodEcoOrderHostName(), "order_sharedprefs", "order_module_db", DriveAppConfig.getAppUserAgent());

        mUpgradeManager = new DEUpgradeManager(DriveAppConfig.getUpgradeUrl(), mContext, EventBus.getDefault(), "upgrade_sharedprefs");
        mIsTablet = isTablet;
    }

    @Override
    public void updateValuesFromBundle(Intent savedIntentBundle) {
        mRecievedIntent = savedIntentBundle;
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {

    }

    @Override
    public void onCreate(Intent indent) {
        preventInAppAccengage(true);
        updateValuesFromBundle(indent);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {
        // Registration must come before initAccountAccess, since the login and upgrade results it
        // triggers are delivered to the onEventMainThread handlers below.
        EventBus.getDefault().register(this);

        initAccountAccess();
        TagManager.getInstance().sendLaunchApp(DriveAppConfig.isFirstAppLaunch());
    }

    private void preventInAppAccengage(boolean status) {
        A4S a4s = A4S.get(mContext);
        a4s.setPushNotificationLocked(status);
    }

    @Override
    public void onPause() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initAccountAccess() {
        DECredantialsPojo credantialsPojo = mSigninManager.getUserAccountCredentials();
        // A canceled upgrade clears the force flag and routes at once. Otherwise saved credentials
        // trigger a login whose result arrives as MFConnectEvent, and without credentials the
        // upgrade check starts directly.
        if (mUserCanceledUpgrade) {
            mBeforeForceUpgrade = false;
            initCurrentStore();
        } else {
            if (credantialsPojo != null) {
                mSigninManager.login(credantialsPojo.getLogin(), credantialsPojo.getPassword(), "");
            } else {
                callUpgradeChecker();
            }
        }
    }

    @Override
    public void initCurrentStore() {

        SLStore store = mStoreLocatorManager.getStore();
        // A saved store counts only with a non-empty ref; otherwise the user has no store yet and
        // goes to pre-home, or to the forced upgrade.
        if (store != null && !TextUtils.isEmpty(store.getRef())) {
            // The slot passed here is still null unless initCurrentSlot ran earlier.
            mDESplashView.initBundle(store, mSlot);

            /**
             * check if the user is connect or not
             */
            DECredantialsPojo accountInfo = mSigninManager.getUserAccountCredentials();
            // Logged-in users with no pending forced upgrade go through fetchListOrderIfNecessary;
            // in every branch a forced upgrade takes precedence over the other destinations.
            if (accountInfo != null && !mBeforeForceUpgrade) {
                fetchListOrderIfNecessary();
            } else {
                if (!mBeforeForceUpgrade) {
                    mDESplashView.goToHomeView(mRecievedIntent);
                } else {
                    mDESplashView.goToForceUpgrade(mVersionUpgrade);
                }
            }
        } else {
            if (!mBeforeForceUpgrade) {
                mDESplashView.goToPreHomeView();
            } else {
                mDESplashView.goToForceUpgrade(mVersionUpgrade);
            }
        }
    }

    @Override
    public void initCurrentSlot() {
        // Reads the saved slot from the slot singleton; a null slot leaves the view untouched.
        mSlot = MFSlotManager.getInstance().getSlot();
        if (mSlot != null) {
            mDESplashView.initBundle(null, mSlot);
        }
    }

    @Override
    public void fetchListOrderIfNecessary() {
        // Both paths open the home view with the received intent; the check only separates an
        // ACTION_VIEW intent carrying data from the rest.
        if (mRecievedIntent != null) {
            String action = mRecievedIntent.getAction();
            String data = mRecievedIntent.getDataString();
            if (Intent.ACTION_VIEW.equals(action) && data != null) {
                mDESplashView.goToHomeView(mRecievedIntent);
                return;
            }
        }
        mDESplashView.goToHomeView(mRecievedIntent);
    }

    @Override
    public void setUpgradeFlagStatus(boolean status) {
        this.mUserCanceledUpgrade = status;
    }

    public void onEventMainThread(MFConnectEvent event) {
        // A sign-in success counts only with more than two arguments; with fewer, no branch
        // matches and no upgrade check starts. The failure types lead to the same check as
        // success, so a failed login does not stop routing.
        if (event.getmType().equals(MFConnectEvent.Type.mfSignInSuccessed) && event.getArguments() != null && event.getArguments().length > 2) {
            callUpgradeChecker();
        } else if (event.getmType().equals(MFConnectEvent.Type.mfSignInFailed)) {
            callUpgradeChecker();
        } else if (event.getmType().equals(MFConnectEvent.Type.mfFetchAccountFailed)) {
            callUpgradeChecker();
        }

        if (event.getmType().equals(MFConnectEvent.Type.mfFetchAccountSuccessed)) {
            callUpgradeChecker();
        }
    }

    public void onEventMainThread(MFOrderEvent even) {
        // Stays empty unless the first order is recoverable, and an empty ref keeps the user on
        // the home path.
        String store = "";

        if (even.getType().equals(MFOrderEvent.Type.mfFetchOrdersSuccessed)) {

            boolean userHaveMoreThanOneOrders = false;
            int numberOfOrder = MFOrderManager.getInstance().getCurrentOrders() != null ? MFOrderManager.getInstance().getCurrentOrders().size() : 0;

            if (MFOrderManager.getInstance().getCurrentOrders() != null && numberOfOrder > 0) {
                if (numberOfOrder > 1)
                    userHaveMoreThanOneOrders = true;
                OrderViewPojo order = MFOrderManager.getInstance().getCurrentOrders().get(0);
                // Only the first order's status is examined; the count only sets
                // userHaveMoreThanOneOrders. Example: three current orders whose first is prepared
                // with a non-empty store ref lead to goToMyNextOrderRecover(ref, true).
                if (OrderItemPojo.isWaitingPreparation(order.getStatus()) || OrderItemPojo.isPrepared(order.getStatus()) || OrderItemPojo.isInPreparation(order.getStatus()) || OrderItemPojo.isValidate(order.getStatus())) {
                    userHaveNextOrderToRecover = true;
                    store = order.getStoreRef();
                }
            }
            if (userHaveNextOrderToRecover && !TextUtils.isEmpty(store)) {
                mDESplashView.goToMyNextOrderRecover(store, userHaveMoreThanOneOrders);
            } else {

                mDESplashView.goToHomeView(mRecievedIntent);
            }
        } else if (even.getType().equals(MFOrderEvent.Type.mfFetchOrdersFailed)) {

            mDESplashView.goToHomeView(mRecievedIntent);
        }
    }

    public void onEventMainThread(MFUpgradeEvent event) {
        if (event.getType().equals(MFUpgradeEvent.Type.mfUpgradeSuccessed)) {
            // The first argument is the version payload. NextOperation or Success means no forced
            // upgrade; any other code, or a null payload, sets mBeforeForceUpgrade so
            // initCurrentStore ends on goToForceUpgrade.
            mVersionUpgrade = (DEVersionUpgrade) event.getArguments()[0];
            if (mVersionUpgrade != null && (mVersionUpgrade.getUpgradeCode() == DEEnumVersionUpgradeCode.NextOperation || mVersionUpgrade.getUpgradeCode() == DEEnumVersionUpgradeCode.Success)) {
                mBeforeForceUpgrade = false;
            } else {
                mBeforeForceUpgrade = true;
            }
            initCurrentStore();

        } else if (event.getType().equals(MFUpgradeEvent.Type.mfUpgradeFailed)) {
            // A failed check or a missing connection does not stop the user: routing continues as
            // if no upgrade were needed.
            mBeforeForceUpgrade = false;
            initCurrentStore();

        } else if (event.getType().equals(MFUpgradeEvent.Type.mfNoConnection)) {
            mBeforeForceUpgrade = false;
            initCurrentStore();

        } else if (event.getType().equals(MFUpgradeEvent.Type.mfUpgradeBlocked)) {
            mBeforeForceUpgrade = false;
            // A blocked check hands over to the DataDome screen using arguments 0 (url) and 1
            // (cookie), and the view is cast to Activity. No routing follows.
            DataDomeManager.getDataDomeManager().showDataDomeScreen((Activity) mDESplashView, (String) event.getArguments()[0], (String) event.getArguments()[1]);
        }
    }

    /**
     * Sends the app id, device type, platform and a fixed version string along with the saved
     * store ref, which stays null when no store is saved. The device type is "tablet" or "phone"
     * depending on mIsTablet.
     */
    protected void callUpgradeChecker() {
        SLStore store = mStoreLocatorManager.getStore();
        String storeRef = null;
        if (store != null) {
            storeRef = store.getRef();
        }
        if (mIsTablet) {
            mUpgradeManager.fetchAppCheckerStatus("drive", "tablet", "android", "9.8.4", storeRef);
        } else {
            mUpgradeManager.fetchAppCheckerStatus("drive", "phone", "android", "9.8.4", storeRef);
        }
    }
}
