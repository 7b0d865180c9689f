/*
 * Hosts the two-step loyalty card registration flow in one container: step 0 shows the
 * registration fragment and step 1 the SMS or mail fragment. Each fragment gets this activity as
 * both its context and its workflow listener, so it can ask for the next step through
 * goToWCWorkFlowStep. Creation sets up the checkout manager before opening step 0. A back press
 * from step 1 returns to step 0 instead of leaving the activity.
 */
package carrefour.com.drive.account.ui.activities;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import carrefour.com.checkout_module_model.domain.managers.MFCheckoutManager;
import carrefour.com.drive.DriveApplication;
import carrefour.com.drive.R;
import carrefour.com.drive.account.ui.fragments.DELoyaltyRegistrationDialogFragment;
import carrefour.com.drive.account.ui.fragments.DELoyaltySmsMailFragment;
import carrefour.com.drive.account.view_interfaces.IDELoyaltyRegistrationWorkFlowListener;
import carrefour.com.drive.configurations.DriveAppConfig;
import carrefour.com.drive.widget.DETextView;

public class DELoyaltyRegistrationActiviy extends FragmentActivity implements IDELoyaltyRegistrationWorkFlowListener {

    @Bind(R.id.loyalty_registration_main_toolbar)
    Toolbar mToolbar;
    @Bind(R.id.loyalty_registration_toolbar_title)
    DETextView mToolbarTitletxt;

    private Bundle mBundle;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tablets are locked to landscape before the layout is inflated.
        if (DriveApplication.isTablet()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        setContentView(R.layout.de_loyalty_registation_lyt);
        // Must follow setContentView, because the binder looks up the toolbar views in the
        // inflated layout and fails if they are absent.
        ButterKnife.bind(this);

        // Initialized before step 0 loads, with the application context, the configured checkout
        // host name and the user agent.
        MFCheckoutManager.getInstance().init(getApplicationContext(), DriveAppConfig.getFoodEcoCheckoutHostName(), DriveAppConfig.getAppUserAgent());

        // Passing addToBack as true clears the back stack, and loadFragment then skips the slide
        // animations.
        goToWCWorkFlowStep(0, true, null);

    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The fragment is looked up by TAG, while loadFragment tags fragments with their simple
        // class name, so the two must match for this branch to run.
        Fragment f = getSupportFragmentManager().findFragmentByTag(DELoyaltySmsMailFragment.TAG);
        if (f != null && f instanceof DELoyaltySmsMailFragment && f.isVisible()) {
            // Returns to step 0 with a null bundle, so the registration fragment starts without
            // arguments.
            goToWCWorkFlowStep(0, true, null);
        } else {
            super.onBackPressed();
        }
    }


    @Override
    public void goToWCWorkFlowStep(int step, boolean addToBack, Bundle bundle) {
        switch (step) {
            case 0:
                mToolbarTitletxt.setText(getString(R.string.account_loyalty_step_one_txt));
                mToolbar.setVisibility(View.VISIBLE);
                DELoyaltyRegistrationDialogFragment delr = new DELoyaltyRegistrationDialogFragment();
                delr.setmMainContext(this);
                delr.setLoyaltyRegistrationWorkFlowListener(this);
                delr.setArguments(bundle);
                loadFragment(delr, false, addToBack);
                break;

            case 1:
                mToolbarTitletxt.setText(getString(R.string.account_loyalty_step_two_txt));
                mToolbar.setVisibility(View.VISIBLE);
                DELoyaltySmsMailFragment delsm = new DELoyaltySmsMailFragment();
                delsm.setmMainContext(this);
                delsm.setLoyaltyRegistrationWorkFlowListener(this);
                delsm.setArguments(bundle);
                loadFragment(delsm, true, addToBack);
                break;

            default:
                break;
        }
    }

    public void loadFragment(Fragment fragment, boolean animated, boolean addToBack) {

        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = manager.beginTransaction();

        if (addToBack) {
            // Pops every back-stack entry. The transaction below is not added to the back stack in
            // either branch.
            manager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

        } else {
            fragmentTransaction.setCustomAnimations(
                    R.anim.slide_in_right,
                    R.anim.slide_out_left,
                    R.anim.slide_in_left,
                    R.anim.slide_out_right);
        }
        // replace removes the previous step's fragment from the container, so only one step shows
        // at a time.
        fragmentTransaction.replace(R.id.loyalty_registration_container_lyt, fragment, fragment.getClass().getSimpleName());
        // Allows the commit even after state has been saved, with the risk that this change is
        // lost if the activity is recreated.
        fragmentTransaction.commitAllowingStateLoss();

    }

    @OnClick(R.id.back_button)
    public void onBackCliked() {
        onBackPressed();
    }
}
