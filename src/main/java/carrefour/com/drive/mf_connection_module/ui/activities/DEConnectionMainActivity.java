/*
 * Hosts the sign-in and sign-up screens in one container and switches them by step number. Each
 * fragment gets this activity as its workflow listener and calls goToWCWorkFlowStep, which stores
 * any account pojo in mBundle, optionally empties the back stack, then shows the fragment for that
 * step or, for step 3, starts the loyalty registration activity. The step and pojo go into the
 * saved state and are read back in onCreate, which opens the first screen only on a fresh start.
 */
package carrefour.com.drive.mf_connection_module.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import carrefour.com.drive.R;
import carrefour.com.drive.account.ui.activities.DELoyaltyRegistrationActiviy;
import carrefour.com.drive.mf_connection_module.presentation.views_interfaces.IDEConnectionWorkFlowListener;
import carrefour.com.drive.mf_connection_module.ui.fragments.DESignInFragment;
import carrefour.com.drive.mf_connection_module.ui.fragments.DESignUpStepOneFragment;
import carrefour.com.drive.mf_connection_module.ui.fragments.DESignUpStepThreeFragment;
import carrefour.com.drive.mf_connection_module.ui.fragments.DESignUpStepTwoFragment;
import carrefour.com.drive.utils.ToasterUtils;
import carrefour.connection_module.model.pojo.DEUserAccountPojo;

import com.ad4screen.sdk.A4S;

import junit.framework.Assert;

public class DEConnectionMainActivity extends FragmentActivity implements IDEConnectionWorkFlowListener {
    protected final static String TAG = DEConnectionMainActivity.class.getSimpleName();
    /**
     * Arguments given to every step fragment: launch extras or saved state, plus the account pojo
     * under create_account_pojo once a step passes one.
     */
    protected Bundle mBundle;
    /**
     * This is static, so the last step reached is shared by every instance. Each new instance sets
     * it again from its saved state or launch extras.
     */
    protected static int mCurrentStep = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mf_connect_activity);
        restoreFromBundle(savedInstanceState);
        initUI();
        // After a recreation the fragment manager restores the earlier fragments itself, so
        // loading here again would add a duplicate.
        if (savedInstanceState == null)
            goToWCWorkFlowStep(mCurrentStep, null, false);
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
        // Drops any pending toast so it does not linger over the next screen.
        ToasterUtils.cancelToaster();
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
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // Step fragments restored after a recreation come back without their workflow listener.
        if (fragment instanceof DESignInFragment)
            ((DESignInFragment) fragment).setConnectionWorkFlowListener(this);
        else if (fragment instanceof DESignUpStepOneFragment)
            ((DESignUpStepOneFragment) fragment).setConnectionWorkFlowListener(this);
        else if (fragment instanceof DESignUpStepTwoFragment)
            ((DESignUpStepTwoFragment) fragment).setConnectionWorkFlowListener(this);
        else if (fragment instanceof DESignUpStepThreeFragment)
            ((DESignUpStepThreeFragment) fragment).setConnectionWorkFlowListener(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("workflow_step", mCurrentStep);
        // The pojo lives only in mBundle, so it is carried across when present; otherwise the key
        // is absent.
        if (mBundle != null) {
            outState.putSerializable("create_account_pojo", mBundle.getSerializable("create_account_pojo"));
        }
    }

    @Override
    public void onBackPressed() {
        // Every step fragment is added to the back stack, so popping the last entry would leave
        // the container empty; the activity finishes instead.
        int count = getSupportFragmentManager().getBackStackEntryCount();
        if (count == 1 || count == 0)
            finish();
        else
            super.onBackPressed();
    }

    protected void restoreFromBundle(Bundle savedInstanceState) {
        // Saved state wins over launch extras; with no extras mBundle stays null.
        mBundle = (savedInstanceState == null) ? getIntent()
                .getExtras() : savedInstanceState;
        // The field is static, so it is reset before reading; a missing key also gives 0, the
        // sign-in step.
        mCurrentStep = 0;
        if (mBundle != null) {
            mCurrentStep = mBundle
                    .getInt("workflow_step");
        }
    }

    private void initUI() {

    }

    public void loadFragment(Fragment fragment, boolean addtobackstack) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // The simple class name is both the fragment tag and the back stack entry name.
        ft.replace(R.id.mf_connect_container_lyt, fragment, fragment.getClass()
                .getSimpleName());
        if (addtobackstack) {
            Assert.assertNotNull(fragment.getClass().getSimpleName());
            ft.addToBackStack(fragment.getClass().getSimpleName());
        }
        ft.commit();
    }

    protected void clearCurrentFragmentStack() {
        final FragmentManager fm = getSupportFragmentManager();
        // popBackStack only queues a pop, so the count stays fixed during the loop: with 3
        // entries, 3 pops are queued.
        for (int i = 0; i < fm.getBackStackEntryCount(); i++) {
            fm.popBackStack();
        }
    }

    @Override
    public void goToWCWorkFlowStep(int step, DEUserAccountPojo accountPojo, boolean shouldClearStack) {
        // A null pojo leaves mBundle as it is, so a pojo stored by an earlier step stays
        // available.
        if (accountPojo != null) {
            if (mBundle == null) {
                mBundle = getIntent()
                        .getExtras();
            }
            if (mBundle == null) {
                mBundle = new Bundle();
            }
            mBundle.putSerializable("create_account_pojo", accountPojo);
        }
        if (shouldClearStack)
            clearCurrentFragmentStack();
        // Step numbers are offset from fragment names: 0 opens DESignInFragment, 1
        // DESignUpStepOneFragment, 2 DESignUpStepTwoFragment, 3 the loyalty activity; any other
        // value loads nothing.
        switch (step) {
            case 0:
                intAndLoadFragmentConnectionStepOne(step);
                break;
            case 1:
                intAndLoadFragmentConnectionStepTwo(step);
                /**Tracking event -signup_begin*/
                A4S.get(this).trackEvent(1000L, "signup_begin");
                break;
            case 2:
                intAndLoadFragmentConnectionStepThree(step);
                break;
            case 3:
                intAndLoadFragmentConnectionStepFour(step);
                break;
        }
    }

    protected void intAndLoadFragmentConnectionStepFour(int step) {
        // Starts a separate activity with request code 0 and leaves mCurrentStep unchanged.
        Intent intent = new Intent(this, DELoyaltyRegistrationActiviy.class);
        startActivityForResult(intent, 0);
    }

    /**
     * Gives the fragment mBundle and this activity as context and listener, then records the step
     * after committing, as the other fragment loaders do.
     */
    protected void intAndLoadFragmentConnectionStepThree(int step) {
        DESignUpStepTwoFragment signUpStepTowFragment = new DESignUpStepTwoFragment();
        signUpStepTowFragment.setMainContext(this);
        signUpStepTowFragment.setArguments(mBundle);
        signUpStepTowFragment.setConnectionWorkFlowListener(this);
        loadFragment(signUpStepTowFragment, true);
        mCurrentStep = step;
    }

    protected void intAndLoadFragmentConnectionStepTwo(int step) {
        DESignUpStepOneFragment signUpStepOneFragment = new DESignUpStepOneFragment();
        signUpStepOneFragment.setMainContext(this);
        signUpStepOneFragment.setArguments(mBundle);
        signUpStepOneFragment.setConnectionWorkFlowListener(this);
        loadFragment(signUpStepOneFragment, true);
        mCurrentStep = step;
    }

    protected void intAndLoadFragmentConnectionStepOne(int step) {
        DESignInFragment mFSignInFragment = new DESignInFragment();
        mFSignInFragment.setmMainContext(this);
        mFSignInFragment.setArguments(mBundle);
        mFSignInFragment.setConnectionWorkFlowListener(this);
        loadFragment(mFSignInFragment, true);
        mCurrentStep = step;
    }
}
