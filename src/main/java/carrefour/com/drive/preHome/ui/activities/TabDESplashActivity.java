/*
 * Shows the tablet splash screen and lets the splash presenter decide where the app goes next.
 * onCreate sets the layout, builds the presenter with the default EventBus and hands it the launch
 * intent, then marks the app as running on a tablet. The presenter calls back one of the
 * navigation methods, which build extras and start the next activity. These methods use the
 * presenter field and the shared bundle `monBundle` declared by the parent splash activity.
 */
package carrefour.com.drive.preHome.ui.activities;

import android.content.Intent;
import android.os.Bundle;

import carrefour.com.drive.DriveApplication;
import carrefour.com.drive.R;
import carrefour.com.drive.home.ui.activities.TabDEMasterActivity;
import carrefour.com.drive.preHome.presentation.presenters.DESplashPresenter;
import carrefour.com.drive.preHome.upgrade.model.pojo.DEVersionUpgrade;

import de.greenrobot.event.EventBus;

/**
 * Splash Activity
 */
public class TabDESplashActivity extends DESplashActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set the content view
        setContentView(R.layout.mf_splash_activity);
        mDESplashPresenter = new DESplashPresenter(this,this, EventBus.getDefault(),true);
        mDESplashPresenter.onCreate(getIntent());
        DriveApplication.setIsTablet(true);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // The presenter saves its state into the bundle before super adds the view state.
        mDESplashPresenter.onSaveInstanceState(savedInstanceState);
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void goToMyNextOrderRecover(String currentOrderStoreRef, boolean userHaveAnyCurrentOrder) {
        Bundle bundle = new Bundle();
        // The order-recovery screen gets the current order's store ref and the flag, and the
        // splash is finished so Back skips it.
        bundle.putString("currentOrderStoreRef", currentOrderStoreRef);
        bundle.putBoolean("userHaveAnyCurrentOrder", userHaveAnyCurrentOrder);
        Intent prerecoverOrderViewIntent = new Intent(this, TabDENextOrderRecoverActivity.class);
        prerecoverOrderViewIntent.putExtras(bundle);
        startActivity(prerecoverOrderViewIntent);
        finish();
    }

    @Override
    public void goToHomeView(Intent mRecievedIntent) {
        // The deep-link data string is added to the shared bundle only when an intent was
        // received; that bundle then goes to home as extras, with NEW_TASK and CLEAR_TOP.
        if (mRecievedIntent != null) {
            monBundle.putString("SHARED_PREFS_DEEPLINKS_DATA", mRecievedIntent.getDataString());
        }
        Intent preHomeIntent = new Intent(this, TabDEMasterActivity.class);
        preHomeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        preHomeIntent.putExtras(monBundle);
        startActivity(preHomeIntent);
        finish();
    }

    @Override
    public void goToPreHomeView() {
        Intent preHomeIntent = new Intent(this, TabDEPreHomeActivity.class);
        startActivity(preHomeIntent);
        finish();
    }

    @Override
    public void goToForceUpgrade(DEVersionUpgrade versionUpgrade) {
        Bundle bundle = new Bundle();
        // With no upgrade info, the update screen starts with an empty bundle. Unlike the other
        // navigation methods, the splash is not finished and uses startActivityForResult with code
        // 888, so a result can come back to it.
        if (versionUpgrade != null) {
            bundle.putString("UPGRADE_CODE", versionUpgrade.getUpgradeCode().getTitle(getBaseContext()));
            bundle.putString("UPGRADE_TITLE", versionUpgrade.getMessage());
            bundle.putString("UPGRADE_TYPE", versionUpgrade.getUpgradeType().toString());
        }
        Intent forceUpgrade = new Intent(this, TabDEPageUpdateActivity.class);
        forceUpgrade.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        forceUpgrade.putExtras(bundle);
        startActivityForResult(forceUpgrade, 888);
    }

}
