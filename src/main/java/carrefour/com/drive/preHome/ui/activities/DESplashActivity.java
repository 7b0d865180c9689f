/*
 * Hosts the splash screen as the view side of a presenter: it builds a DESplashPresenter, forwards
 * each lifecycle event to it, and the presenter calls back into the navigation methods here. State
 * passes in one direction: initBundle fills monBundle with the chosen store and slot, and
 * goToHomeView hands that bundle to the home screen. A forced upgrade opens a page for a result,
 * and onActivityResult reports whether it was cancelled back to the presenter. Every other exit
 * starts the next screen and finishes this one.
 */
package carrefour.com.drive.preHome.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import carrefour.com.drive.R;
import carrefour.com.drive.home.ui.activities.DEMasterActivity;
import carrefour.com.drive.order.ui.activities.DENextOrderRecoverActivity;
import carrefour.com.drive.preHome.presentation.presenters.DESplashPresenter;
import carrefour.com.drive.preHome.presentation.views_interfaces.IDESplashPresenter;
import carrefour.com.drive.preHome.presentation.views_interfaces.IDESplashView;
import carrefour.com.drive.preHome.upgrade.model.pojo.DEVersionUpgrade;
import carrefour.module_storelocator.model.dao.SLStore;
import carrefour.slot_module_model.model.pojo.SlotItem;

import com.ad4screen.sdk.A4S;

import de.greenrobot.event.EventBus;

public class DESplashActivity extends Activity implements IDESplashView {

    public static final String TAG = DESplashActivity.class.getSimpleName();
    /**
     * Request code that onActivityResult matches to recognise the result of the upgrade page.
     */
    protected static final int REQUEST_UPGRADE = 888;
    /**
     * Mon bundle
     */
    protected Bundle monBundle = null;
    /**
     * Presenter pattern
     */
    protected IDESplashPresenter mDESplashPresenter;

    /**
     * OverRide OnCreate Activity
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mf_splash_activity);
        // The presenter is built before any other lifecycle callback uses it. It gets the activity
        // both as context and as the view, the shared EventBus, and false for its last flag.
        mDESplashPresenter = new DESplashPresenter(this,
                this,
                EventBus.getDefault(), false);
        mDESplashPresenter.onCreate(getIntent());
    }

    /**
     * ON onResume Event
     */
    @Override
    public void onResume() {
        super.onResume();
        mDESplashPresenter.onResume();
    }

    /**
     * On Start Event
     */
    @Override
    protected void onStart() {
        super.onStart();
        mDESplashPresenter.onStart();
    }

    /**
     * ON Pause Event
     */
    @Override
    public void onPause() {
        super.onPause();
        // Unlocks A4S in-app message display when the splash screen leaves the foreground, before
        // the presenter pauses.
        A4S.get(this.getBaseContext()).setInAppDisplayLocked(false);
        mDESplashPresenter.onPause();
    }

    /**
     * On Stop Event
     */
    @Override
    protected void onStop() {
        super.onStop();
        mDESplashPresenter.onStop();
    }

    /**
     * Callled when activity destroyed
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mDESplashPresenter.onDestroy();
    }

    /**
     * Finish Activity
     */
    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish() so that the exit uses a fade-out with no enter animation (0).
        overridePendingTransition(0, R.anim.abc_fade_out);
    }

    /**
     * On Back Pressed
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onSaveInstanceState(final Bundle savedInstanceState) {
        // The presenter writes its state into the bundle before the framework saves the view
        // state.
        mDESplashPresenter.onSaveInstanceState(savedInstanceState);
        super.onSaveInstanceState(savedInstanceState);
    }

    /**
     * Navigate to Home view
     */
    @Override
    public void goToHomeView(final Intent mRecievedIntent) {
        // A null intent means no deep link, so monBundle is sent without the deep link entry.
        if (mRecievedIntent != null){
            monBundle.putString("SHARED_PREFS_DEEPLINKS_DATA", mRecievedIntent.getDataString());
        }

        final Intent preHomeIntent = new Intent(this, DEMasterActivity.class);
        // NEW_TASK together with CLEAR_TOP starts home as the task root and removes activities
        // above an existing instance.
        preHomeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        preHomeIntent.putExtras(monBundle);
        startActivity(preHomeIntent);
        finish();
    }

    @Override
    public void goToMyNextOrderRecover(String currentOrderStoreRef, boolean userHaveAnyCurrentOrder) {
        // These two keys are the ones the next-order screen reads back in onCreate, where a
        // missing boolean defaults to false.
        final Bundle bundle = new Bundle();
        bundle.putString("currentOrderStoreRef", currentOrderStoreRef);
        bundle.putBoolean("userHaveAnyCurrentOrder", userHaveAnyCurrentOrder);
        final Intent intent = new Intent(this, DENextOrderRecoverActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }
    /**
     * init Activity Bundle
     *
     * @param store
     * @param slot
     */
    @Override
    public void initBundle(final SLStore store, final SlotItem slot) {
        // Each call replaces the previous bundle, so an earlier store or slot does not carry over.
        // Null arguments simply leave their key out, and the key "slotelected" is used as it
        // stands.
        monBundle = new Bundle();
        if (slot != null) {
            monBundle.putSerializable("slotelected", slot);
        }
        if (store != null) {
            monBundle.putSerializable("storeSelected", store);
        }
    }

    /**
     * navigate to force upgrade page
     */
    @Override
    public void goToForceUpgrade(final DEVersionUpgrade versionUpgrade) {
        final Bundle bundle = new Bundle();
        // With a null versionUpgrade the upgrade page receives empty extras.
        if (versionUpgrade != null) {
            bundle.putString("UPGRADE_CODE", versionUpgrade.getUpgradeCode().getTitle(getBaseContext()));
            bundle.putString("UPGRADE_TITLE", versionUpgrade.getMessage());
            bundle.putString("UPGRADE_TYPE", versionUpgrade.getUpgradeType().toString());
        }

        final Intent forceUpgrade = new Intent(this, DEPageUpdateActivity.class);
        forceUpgrade.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        forceUpgrade.putExtras(bundle);

        // Opened for a result and without finish(), so the splash stays underneath and receives
        // onActivityResult when the page closes.
        startActivityForResult(forceUpgrade, REQUEST_UPGRADE);
    }

    @Override
    public void goToPreHomeView() {
        final Intent preHomeIntent = new Intent(this, DEPreHomeActivity.class);
        startActivity(preHomeIntent);
        finish();
    }

    /**
     * On activityResult
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode,
                                 final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a cancelled upgrade request sets the flag to true. For example, request 888 with
        // RESULT_CANCELED gives true, while 888 with RESULT_OK, or any other request code, gives
        // false.
        if (requestCode == REQUEST_UPGRADE && resultCode == Activity.RESULT_CANCELED) {
            mDESplashPresenter.setUpgradeFlagStatus(true);
        } else {
            mDESplashPresenter.setUpgradeFlagStatus(false);
        }
    }
}
