/*
 * Runs checkout as numbered steps, each shown as a fragment that replaces the content of one
 * container. onCreate binds the views, picks the starting step from saved state or the launch
 * extras, initialises the checkout manager, and then shows that step through goToWCWorkFlowStep.
 * Step fragments get this activity as their workflow listener and call the same method to move on.
 * Back navigation uses the back stack count and the visible fragment to either return to step one
 * or close checkout.
 */
package carrefour.com.drive.checkout.ui.activities;

import android.content.Intent;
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
import carrefour.com.drive.R;
import carrefour.com.drive.checkout.presentation.views_interfaces.IDECheckoutWorkFlowListener;
import carrefour.com.drive.checkout.ui.fragments.DECheckoutPaymentChoiceFragment;
import carrefour.com.drive.checkout.ui.fragments.DECheckoutPaymentGateWayFragment;
import carrefour.com.drive.checkout.ui.fragments.DECheckoutStepOneFragment;
import carrefour.com.drive.checkout.ui.fragments.DECheckoutStepTwoFragment;
import carrefour.com.drive.checkout.ui.fragments.DEPMEValidatePaymentFragment;
import carrefour.com.drive.checkout.ui.fragments.DEPSPValidatePaymentTypeFragment;
import carrefour.com.drive.configurations.DriveAppConfig;
import carrefour.com.drive.utils.ToasterUtils;
import carrefour.com.drive.widget.DETextView;

import junit.framework.Assert;

public class DECheckoutMainActivity extends FragmentActivity implements IDECheckoutWorkFlowListener {

    private static final String TAG = DECheckoutMainActivity.class.getSimpleName();
    /**
     * basket request code
     */
    public static final int REQUEST_BASKET = 5;

    /**
     * checkout order extra
     */
    public static final String MF_CHECKOUT_ORDER_EXTRA = "MF_CHECKOUT_ORDER_EXTRA";
    /**
     * payment url extra
     */
    public static final String MF_PAYMENT_URL_EXTRA = "MF_PAYMENT_URL_EXTRA";
    /**
     * transaction data extra
     */
    public static final String MF_PAYMENT_TRANSACTION_DATA_EXTRA = "MF_PAYMENT_TRANSACTION_DATA_EXTRA";
    /**
     * selected card data extra
     */
    public static final String MF_PAYMENT_SLECTED_CARD_EXTRA = "MF_PAYMENT_SLECTED_CARD_EXTRA";
    /**
     * Filled by the generated binder during ButterKnife.bind in onCreate, and set back to null by
     * its unbind.
     */
    @Bind(R.id.checkout_main_toolbar_title)
    DETextView mToolbarTitletxt;
    @Bind(R.id.checkout_main_toolbar)
    Toolbar mToolbar;
    /**
     * fragment bundle
     */
    private Bundle mBundle;
    /*
     current step no
    */
    private static int mCurrentStep = 0;

    /**
     * The step number is a static field. So with no saved state and no step in the extras, a new
     * instance starts from the step the field last held in this process, not from 0.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before binding, since the binder looks up the toolbar, title and
        // back button in it.
        setContentView(R.layout.de_checkout_main_activity);
        ButterKnife.bind(this);

        restoreFromBundle(savedInstanceState);

        // This runs on every creation, recreation included, and is released again in onDestroy.
        MFCheckoutManager.getInstance().init(getApplicationContext(), DriveAppConfig.getFoodEcoCheckoutHostName(), DriveAppConfig.getAppUserAgent());
        // Clearing the stack makes this step the only back stack entry, which onBackPressed reads
        // as a count of 1.
        goToWCWorkFlowStep(mCurrentStep, true, null);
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
        // Any toast still showing is cancelled when the activity leaves the foreground.
        ToasterUtils.cancelToaster();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same key that restoreFromBundle reads.
        outState.putInt("workflow_step", mCurrentStep);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MFCheckoutManager.getInstance().onDestroy();
    }

    /**
     * With one back stack entry, as just after any step loaded with a cleared stack, checkout ends
     * with RESULT_OK. Otherwise the title is first reset from the count: 2 shows the step one
     * title, 3 shows the step two title, and any other count leaves it unchanged.
     */
    @Override
    public void onBackPressed() {
        int count = getSupportFragmentManager().getBackStackEntryCount();
        if (count == 1) {
            setResult(RESULT_OK, new Intent());
            goToBasketActivity();
        } else {
            if (count == 2) {
                mToolbarTitletxt.setText(getString(R.string.checkout_step_one_title_txt));
            } else if (count == 3) {
                mToolbarTitletxt.setText(getString(R.string.checkout_step_two_title_txt));
            }

            // When one of these four fragments is visible, back restarts at step 0 with a cleared
            // stack instead of popping. The lookups use the TAG constants, while loadFragment tags
            // by simple class name, so a match needs the two to be equal.
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(DECheckoutPaymentChoiceFragment.TAG);
            if (fragment != null && fragment instanceof DECheckoutPaymentChoiceFragment && fragment.isVisible()) {
                goToWCWorkFlowStep(0, true, null);
                return;
            }

            Fragment fragmentgatWay = getSupportFragmentManager().findFragmentByTag(DECheckoutPaymentGateWayFragment.TAG);
            if (fragmentgatWay != null && fragmentgatWay instanceof DECheckoutPaymentGateWayFragment && fragmentgatWay.isVisible()) {
                goToWCWorkFlowStep(0, true, null);
                return;
            }

            Fragment fragmentPmeValidatePayment = getSupportFragmentManager().findFragmentByTag(DEPMEValidatePaymentFragment.TAG);
            if (fragmentPmeValidatePayment != null && fragmentPmeValidatePayment instanceof DEPMEValidatePaymentFragment && fragmentPmeValidatePayment.isVisible()) {
                goToWCWorkFlowStep(0, true, null);
                return;
            }

            Fragment fragmentStepTwo = getSupportFragmentManager().findFragmentByTag(DECheckoutStepTwoFragment.TAG);
            if (fragmentStepTwo != null && fragmentStepTwo instanceof DECheckoutStepTwoFragment && fragmentStepTwo.isVisible()) {
                goToWCWorkFlowStep(0, true, null);
                return;
            }

            // When all four lookups return null, the result is set and the activity finishes, but
            // super.onBackPressed still runs afterwards. A fragment that is found but hidden goes
            // straight to super, which pops the top entry.
            if (fragment == null && fragmentgatWay == null && fragmentPmeValidatePayment == null && fragmentStepTwo == null) {
                setResult(RESULT_OK, new Intent());
                goToBasketActivity();
            }
            super.onBackPressed();
        }
    }

    /**
     * restore from bundle
     *
     * @param savedInstanceState bundle data
     */
    private void restoreFromBundle(final Bundle savedInstanceState) {
        // The launch intent's extras are always the fragments' arguments, and a saved instance
        // state only restores the step. mBundle may still be null when the intent has no extras.
        mBundle = getIntent().getExtras();

        if (savedInstanceState != null) {
            // The card page's arguments are not saved, and the payment steps need the order kept by
            // the checkout manager, which a restarted process no longer has: those start again at
            // step one.
            int savedStep = savedInstanceState.getInt("workflow_step");
            // For example, a saved 1 stays 1. A saved 3 stays 3 only while the manager holds an
            // order, and becomes 0 otherwise. A saved 5 or 6 always becomes 0.
            mCurrentStep = savedStep <= 1 || (savedStep < 5 && MFCheckoutManager.getInstance().getCurrentOrder() != null) ? savedStep : 0;
        } else if (mBundle != null) {
            // getInt returns 0 when the key is absent, so extras without a step start at step one.
            mCurrentStep = mBundle.getInt("workflow_step");
        }
    }

    /**
     * method to add fragment to activity
     *
     * @param fragment       fragment
     * @param addtobackstack boolean add to stasck
     */
    public void loadFragment(final Fragment fragment, boolean addtobackstack, boolean shouldClearStack) {
        // Each call replaces whatever the container holds. The simple class name serves as both
        // the fragment tag and the back stack entry name.
        FragmentManager fm = getSupportFragmentManager();
        if (shouldClearStack) {
            // Pops every entry, the first included, so the new fragment becomes the only entry.
            fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.checkout_main_container_lyt,
            fragment,
            fragment.getClass().getSimpleName());
        if (addtobackstack) {
            Assert.assertNotNull(fragment.getClass().getSimpleName());
            ft.addToBackStack(fragment.getClass().getSimpleName());
        }
        // Unlike commit, this does not throw after the state has been saved, but that transaction
        // can be lost when the activity is restored.
        ft.commitAllowingStateLoss();
    }

    /**
     * Steps 0 to 5 each set the toolbar and build a new fragment with this activity as its context
     * and listener. They then push it onto the back stack and record the step. Step 6 records the
     * step and leaves for order confirmation. Any other number changes nothing.
     */
    @Override
    public void goToWCWorkFlowStep(final int step, boolean shouldClearStack, Bundle bundle) {
        switch (step) {
            case 0:
                mToolbarTitletxt.setText(getString(R.string.checkout_step_one_title_txt));
                mToolbar.setVisibility(View.VISIBLE);
                DECheckoutStepOneFragment fragment = new DECheckoutStepOneFragment();
                fragment.setmMainContext(this);
                fragment.setArguments(mBundle);
                fragment.setCheckoutWorkFlowListener(this);
                loadFragment(fragment, true, shouldClearStack);
                mCurrentStep = step;
                break;
            case 1:
                mToolbarTitletxt.setText(getString(R.string.checkout_step_two_title_txt));
                mToolbar.setVisibility(View.VISIBLE);
                DECheckoutStepTwoFragment deCheckoutStepTwoFragment = new DECheckoutStepTwoFragment();
                deCheckoutStepTwoFragment.setmMainContext(this);
                deCheckoutStepTwoFragment.setArguments(mBundle);
                deCheckoutStepTwoFragment.setCheckoutWorkFlowListener(this);
                loadFragment(deCheckoutStepTwoFragment, true, shouldClearStack);
                mCurrentStep = step;

                break;
            case 2:
                mToolbarTitletxt.setText(getString(R.string.checkout_psp_validate_payment_title));
                mToolbar.setVisibility(View.VISIBLE);
                DEPSPValidatePaymentTypeFragment pSPValidatePaymentTypeFragment = new DEPSPValidatePaymentTypeFragment();
                pSPValidatePaymentTypeFragment.setmMainContext(this);
                pSPValidatePaymentTypeFragment.setArguments(mBundle);
                pSPValidatePaymentTypeFragment.setCheckoutWorkFlowListener(this);
                loadFragment(pSPValidatePaymentTypeFragment, true, shouldClearStack);
                mCurrentStep = step;

                break;
            case 3:
                // The toolbar is hidden and its title stays as the previous step left it.
                mToolbar.setVisibility(View.GONE);
                DEPMEValidatePaymentFragment pMEValidatePaymentFragment = new DEPMEValidatePaymentFragment();
                pMEValidatePaymentFragment.setmMainContext(this);
                pMEValidatePaymentFragment.setArguments(mBundle);
                pMEValidatePaymentFragment.setCheckoutWorkFlowListener(this);
                loadFragment(pMEValidatePaymentFragment, true, shouldClearStack);
                mCurrentStep = step;

                break;
            case 4:
                mToolbarTitletxt.setText(getString(R.string.checkout_payment_choice_title_txt));
                mToolbar.setVisibility(View.VISIBLE);
                DECheckoutPaymentChoiceFragment checkoutPaymentChoiceFragment = new DECheckoutPaymentChoiceFragment();
                checkoutPaymentChoiceFragment.setmMainContext(this);
                checkoutPaymentChoiceFragment.setArguments(mBundle);
                checkoutPaymentChoiceFragment.setCheckoutWorkFlowListener(this);
                loadFragment(checkoutPaymentChoiceFragment, true, shouldClearStack);
                mCurrentStep = step;
                break;
            case 5:
                mToolbarTitletxt.setText(getString(R.string.checkout_payment_choice_title_txt));
                mToolbar.setVisibility(View.VISIBLE);
                DECheckoutPaymentGateWayFragment checkoutPaymentGateWayFragment = new DECheckoutPaymentGateWayFragment();
                checkoutPaymentGateWayFragment.setmMainContext(this);
                // This step takes the caller's bundle instead of the launch extras; with null, the
                // fragment gets no arguments.
                if (bundle != null) {
                    checkoutPaymentGateWayFragment.setArguments(bundle);
                }
                checkoutPaymentGateWayFragment.setCheckoutWorkFlowListener(this);
                loadFragment(checkoutPaymentGateWayFragment, true, shouldClearStack);
                mCurrentStep = step;
                break;
            case 6:
                mToolbar.setVisibility(View.GONE);
                mCurrentStep = step;
                goTOrderConfirmationActivity(bundle);
                break;
        }
    }

    @Override
    public void goToBasketActivity() {
        // Ends checkout without setting a result; onBackPressed sets RESULT_OK before calling it.
        finish();
    }

    @Override
    public void goTOrderConfirmationActivity(Bundle bundle) {
        Intent intent = new Intent(getApplicationContext(), DEOrderConfirmationActivity.class);
        // The step's bundle becomes the confirmation screen's extras; a null bundle starts it with
        // none.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        // Called right after startActivity so these animations replace the default transition.
        overridePendingTransition(R.anim.slide_in_up, R.anim.dont_move);
        // Finishing here means leaving the confirmation screen does not come back to checkout.
        finish();
    }

    @OnClick(R.id.back_button)
    public void backButtonclicked() {
        // The toolbar back button takes the same path as the system back key.
        onBackPressed();
    }
}
