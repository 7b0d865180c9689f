/*
 * Drives the app-upgrade screen. onCreate reads the upgrade code, title and type from the
 * launching intent and tells the view how to render. The stored type is then read again on the
 * update click, so onCreate must run first. A store-type upgrade clears the saved store and opens
 * the store locator. Any other upgrade asks the view for a Play Store alert.
 */
package carrefour.com.drive.preHome.presentation.presenters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import carrefour.com.drive.R;
import carrefour.com.drive.configurations.DriveAppConfig;
import carrefour.com.drive.preHome.presentation.views_interfaces.IDEPageUpdatePresenter;
import carrefour.com.drive.preHome.presentation.views_interfaces.IDEPageUpdateView;
import carrefour.com.drive.preHome.upgrade.model.pojo.DEVersionUpgrade;
import carrefour.module_storelocator.domain.managers.StoreLocatorManager;
import carrefour.module_storelocator.model.dao.SLStore;

import de.greenrobot.event.EventBus;

public class DEPageUpdatePresenter implements IDEPageUpdatePresenter {


    public static final String TAG = DESplashPresenter.class.getSimpleName();

    private IDEPageUpdateView mView;
    private Context mContext;
    private StoreLocatorManager mStoreLocatorManager;

    private String mUpgradeType;

    public DEPageUpdatePresenter(Context context, IDEPageUpdateView _view, EventBus _eventBus) {
        mView = _view;
        mContext = context;

        mStoreLocatorManager = new StoreLocatorManager(context,
                _eventBus,
                DriveAppConfig.getStoreLocatorHostName(),
                "99",
                DriveAppConfig.getAppUserAgent());
    }

    @Override
    public void onCreate(Intent intent) {
        String code = "";
        String upgradeMessage = "";
        if (intent != null) {
            // These extras may be null; the TextUtils.isEmpty checks below treat null as empty.
            code = intent.getExtras().getString("UPGRADE_CODE");
            upgradeMessage = intent.getExtras().getString("UPGRADE_TITLE");
            mUpgradeType = intent.getExtras().getString("UPGRADE_TYPE");
        }

        // The first flag is true only for code "299". The store check here is case-sensitive,
        // while the click handler ignores case.
        mView.initUI(!TextUtils.isEmpty(code) && code.equals("299"),
                upgradeMessage,
                !TextUtils.isEmpty(mUpgradeType) && mUpgradeType.equals(DEVersionUpgrade.UpgradeType.STORE.toString()));
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onUpdateClickedOn() {
        if (!TextUtils.isEmpty(mUpgradeType) && mUpgradeType.equalsIgnoreCase(DEVersionUpgrade.UpgradeType.STORE.toString())) {
            // The store is read before cleanStore so the bundle can still carry its city and
            // postal code after the saved store is cleared.
            SLStore store = mStoreLocatorManager.getStore();
            mStoreLocatorManager.cleanStore();
            mView.goToStoreLocatorView(initBundle(store));
        } else {
            mView.showAlertDialogPlayStore(mContext.getResources().getString(R.string.about_redirection_play_store));
        }
    }

    private Bundle initBundle(SLStore store) {
        Bundle bundle = new Bundle();
        // A null store gives an empty bundle without the ChangeStore flag.
        if (store != null) {
            bundle.putString("storeCity", store.getStoreAddressCity());
            bundle.putString("storePostalCode", store.getStoreAddressPostalCode());
            bundle.putBoolean("ChangeStore",true);
        }
        return bundle;
    }

}
