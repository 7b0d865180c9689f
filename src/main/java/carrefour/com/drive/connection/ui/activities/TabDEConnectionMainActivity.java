package carrefour.com.drive.connection.ui.activities;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import carrefour.com.drive.connection.ui.fragments.TabDESignInFragment;
import carrefour.com.drive.connection.ui.fragments.TabDESignUpStepOneFragment;
import carrefour.com.drive.connection.ui.fragments.TabDESignUpStepThreeFragment;
import carrefour.com.drive.connection.ui.fragments.TabDESignUpStepTwoFragment;
import carrefour.com.drive.mf_connection_module.ui.activities.DEConnectionMainActivity;

/**
 * Tablet variant of the connection activity: each step hook loads the tablet subclass of the
 * matching fragment, and step N shows the fragment one step behind it in name (step two loads sign
 * up step one, and so on).
 */
public class TabDEConnectionMainActivity extends DEConnectionMainActivity {
    /**
     * Init and load the tablet sign up step three fragment for connection step four
     *
     * @param idx the step to set as current
     */
    @Override
    protected void intAndLoadFragmentConnectionStepFour(int idx) {
        TabDESignUpStepThreeFragment signUpStepThreeFragment = new TabDESignUpStepThreeFragment();
        signUpStepThreeFragment.setMainContext(this);
        signUpStepThreeFragment.setArguments(mBundle);
        signUpStepThreeFragment.setConnectionWorkFlowListener(this);
        loadFragment(signUpStepThreeFragment, true);
        // The step index is recorded only after loadFragment returns, so mCurrentStep still holds
        // the previous step while the transaction is being set up.
        mCurrentStep = idx;
    }

    /**
     * Init and load the tablet sign up step two fragment for connection step three.
     */
    @Override
    protected void intAndLoadFragmentConnectionStepThree(int idx) {
        // instantiating the sign up step two fragment and loading it
        TabDESignUpStepTwoFragment signUpStepTowFragment = new TabDESignUpStepTwoFragment();
        signUpStepTowFragment.setMainContext(this);
        signUpStepTowFragment.setArguments(mBundle);
        signUpStepTowFragment.setConnectionWorkFlowListener(this);
        loadFragment(signUpStepTowFragment, true);
        mCurrentStep = idx;
    }

    /**
     * Init and load the tablet sign up step one fragment for connection step two
     */
    @Override
    protected void intAndLoadFragmentConnectionStepTwo(int idx) {
        // instantiating the sign up step one fragment and loading it
        TabDESignUpStepOneFragment signUpStepOneFragment = new TabDESignUpStepOneFragment();
        signUpStepOneFragment.setMainContext(this);
        signUpStepOneFragment.setArguments(mBundle);
        signUpStepOneFragment.setConnectionWorkFlowListener(this);
        loadFragment(signUpStepOneFragment, true);
        mCurrentStep = idx;
    }

    /**
     * Init and load the tablet sign in fragment for connection step one.
     */
    @Override
    protected void intAndLoadFragmentConnectionStepOne(int idx) {
        // instantiating the sign in fragment and loading it
        TabDESignInFragment mFSignInFragment = new TabDESignInFragment();
        // This fragment's setter is named setmMainContext, unlike the setMainContext used by the
        // sign up fragments.
        mFSignInFragment.setmMainContext(this);
        mFSignInFragment.setArguments(mBundle);
        mFSignInFragment.setConnectionWorkFlowListener(this);
        loadFragment(mFSignInFragment, true);
        mCurrentStep = idx;
    }

    @Override
    public void finish() {
        // getCurrentFocus returns null when no view holds focus; the keyboard hide is then
        // skipped.
        View view = this.getCurrentFocus();

        // hide the soft keyboard before leaving
        if (view != null) {
            // The keyboard is hidden before super.finish so the window token from the focused view
            // is still attached when the request is made.
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

        super.finish();
    }
}
