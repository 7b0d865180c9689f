/*
 * Drives the tablet checkout as a numbered sequence of steps, each shown as a fragment replacing
 * the content of one container, with a three-stage header tracking progress. goToWCWorkFlowStep is
 * the one switch that builds the fragment for a step, records it in the static mCurrentStep and
 * repaints the header; step fragments get this activity as their workflow listener to call it
 * back. Step 3 instead launches TabDEPSPValidatePaymentTypeActivity for a result, and a successful
 * result leads to step 6, which opens the order confirmation screen and closes this one. Back
 * presses walk the same step numbers backwards, and the current step is saved and restored across
 * recreation.
 */
package carrefour.com.drive.checkout.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import carrefour.com.checkout_module_model.domain.managers.MFCheckoutManager;
import carrefour.com.drive.R;
import carrefour.com.drive.checkout.presentation.views_interfaces.IDECheckoutWorkFlowListener;
import carrefour.com.drive.checkout.ui.fragments.DECheckoutPaymentChoiceFragment;
import carrefour.com.drive.checkout.ui.fragments.DECheckoutPaymentGateWayFragment;
import carrefour.com.drive.checkout.ui.fragments.DEPMEValidatePaymentFragment;
import carrefour.com.drive.checkout.ui.fragments.TabDECheckoutPaymentChoiceFragment;
import carrefour.com.drive.checkout.ui.fragments.TabDECheckoutStepOneFragment;
import carrefour.com.drive.checkout.ui.fragments.TabDECheckoutStepTwoFragment;
import carrefour.com.drive.checkout.ui.fragments.TabDEPSPValidatePaymentTypeFragment;
import carrefour.com.drive.configurations.DriveAppConfig;
import carrefour.com.drive.home.ui.activities.BaseActivity;
import carrefour.com.drive.widget.DETextView;

import com.cysanex.utils.LogUtils;

import junit.framework.Assert;

/**
 * The entry point of the Checkout Module
 * <p>
 * It Handles And Manage the WorkFlow Steps as long as it's the only entry point
 * of the module. It consists of three steps :
 * step 0 : shopping list summary step
 * step 1 : address confirmation Step
 * step 2 : Validate order Step (payment)
 * There is also a virtual steps the are none fragment but an indication fow showing {@link DEPMEValidatePaymentFragment}
 * <p/>
 */
public class TabDECheckoutMainActivity extends BaseActivity implements IDECheckoutWorkFlowListener {


    //********************* Constants *********************//

    public static final String MF_CHECKOUT_ORDER_EXTRA = "MF_CHECKOUT_ORDER_EXTRA";
    public static final String MF_PAYMENT_TRANSACTION_DATA_EXTRA = "MF_PAYMENT_TRANSACTION_DATA_EXTRA";
    public static final String MF_PAYMENT_URL_EXTRA = "MF_PAYMENT_URL_EXTRA";
    public static final String MF_PAYMENT_SLECTED_CARD_EXTRA = "MF_PAYMENT_SLECTED_CARD_EXTRA";

    /**
     * Request code for the activity started at step 3; onActivityResult matches it to move on to
     * order confirmation.
     */
    public static final int REQUEST_PME_VALIDATE_PAYMENT = 88;

    public static final int REQUEST_BASKET = 5;


    //********************* Fields *********************//
    @Bind(R.id.checkout_header_step_1_txt)
    DETextView mStep1TitleTxt;

    @Bind(R.id.checkout_header_step_2_txt)
    DETextView mStep2TitleTxt;

    @Bind(R.id.checkout_header_step_3_txt)
    DETextView mStep3TitleTxt;

    @Bind(R.id.checkout_header_step_1_img)
    ImageView mStep1Img;

    @Bind(R.id.checkout_header_step_2_img)
    ImageView mStep2Img;

    @Bind(R.id.checkout_header_step_3_img)
    ImageView mStep3Img;

    @Bind(R.id.checkout_header_divider_step_1_view)
    View mDivider1View;

    @Bind(R.id.checkout_header_divider_step_2_view)
    View mDivider2View;

    @Bind(R.id.tab_checkout_header_step_view)
    View mStepsView;

    @Bind(R.id.checkout_container_lyt)
    View mRootView;

    /**
     * Intent extras read in onCreate, set as arguments on the fragments of steps 0, 1, 2 and 4;
     * the same Bundle object is handed to each of them.
     */
    private Bundle mBundle;

    /**
     * Step last shown, using the numbers of goToWCWorkFlowStep (0 to 6). Being static, one value
     * is shared by every instance of this activity in the process and outlives any single
     * instance.
     */
    private static int mCurrentStep = 0;


    private static final String TAG = TabDECheckoutMainActivity.class.getSimpleName();


    //******************************************************************************************************************************************************//

    //********************* Parent Override Methods *********************//

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout must be set before binding, since the binder looks the header views up in it
        // and throws if one is missing.
        setContentView(R.layout.tab_de_checkout_main_activity);
        ButterKnife.bind(this);

        // The step has to be known before the workflow starts below; with no saved state and no
        // extras, mCurrentStep keeps the static value it already had.
        restoreFromBundle(savedInstanceState);
        setUpActionBar();

        //Setting up app configurations
        MFCheckoutManager.getInstance().init(this.getApplicationContext(),DriveAppConfig.getFoodEcoCheckoutHostName(),DriveAppConfig.getAppUserAgent());

        // Starting WorkFlow
        goToWCWorkFlowStep(mCurrentStep, true, null);

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        LogUtils.log(LogUtils.Type.d, TAG, "" + metrics.densityDpi);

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
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same key that restoreFromBundle reads from both the saved state and the
        // intent extras.
        outState.putInt("workflow_step", mCurrentStep);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the checkout manager initialised in onCreate; the payment validation activity
        // also initialises the same singleton but leaves its release to this one.
        MFCheckoutManager.getInstance().onDestroy();
    }


    //******************************************************************************************************************************************************//

    @Override
    public void onBackPressed() {

        // Each step loaded through loadFragment adds one back-stack entry, so a count of 1 means
        // only one step is stacked and there is none to go back to: the activity reports RESULT_OK
        // and finishes.
        int count = getSupportFragmentManager().getBackStackEntryCount();
        if (count == 1) {
            setResult(RESULT_OK, new Intent());
            // Request to Basket Activity via our listener method
            goToBasketActivity();

        } else {


            // From any of the three payment screens checked here, back does not pop one entry but
            // restarts at step 0 with a cleared stack; each is found by the tag it was added under
            // and must also be visible.
            Fragment pFavoritesChoiceFrg = getSupportFragmentManager().findFragmentByTag(TabDECheckoutPaymentChoiceFragment.class.getSimpleName());
            if (pFavoritesChoiceFrg != null && pFavoritesChoiceFrg instanceof DECheckoutPaymentChoiceFragment && pFavoritesChoiceFrg.isVisible()) {
                goToWCWorkFlowStep(0, true, null);

            } else {

                Fragment pGateWayFrag = getSupportFragmentManager().findFragmentByTag(DECheckoutPaymentGateWayFragment.TAG);
                if (pGateWayFrag != null &&pGateWayFrag instanceof  DECheckoutPaymentGateWayFragment && pGateWayFrag.isVisible()){
                    goToWCWorkFlowStep(0, true, null);
                }else
                {
                    Fragment pPmeValidtePaymentFrag=getSupportFragmentManager().findFragmentByTag(DEPMEValidatePaymentFragment.TAG);
                    if (pPmeValidtePaymentFrag!=null && pPmeValidtePaymentFrag instanceof DEPMEValidatePaymentFragment && pPmeValidtePaymentFrag.isVisible()){
                        goToWCWorkFlowStep(0, true, null);

                    }
                    else {
                        // Otherwise the step number is moved back to match the fragment that
                        // popping will reveal: step 4 returns to step 1, anything else goes one
                        // down, for example 2 to 1. The header is repainted before
                        // super.onBackPressed pops the entry.
                        if (mCurrentStep == 4) {
                            mCurrentStep = 1;
                        }else{
                            mCurrentStep--;
                        }
                        setUpHeaderStepStatus(mCurrentStep);
                        super.onBackPressed();
                    }
                }
            }

        }
    }


    //********************* Implementation Methods *********************//

    /**
     * Restores the workflow state from the saved state or, if there is none, from the intent extras.
     *
     * @param savedInstanceState
     */
    private void restoreFromBundle(Bundle savedInstanceState) {
        // The intent extras are passed to later fragments as arguments; the saved state wins over
        // them for the workflow step.
        mBundle = getIntent().getExtras();
        if (savedInstanceState != null) {
            // The card page's arguments are not saved, and the payment steps need the order kept by
            // the checkout manager, which a restarted process no longer has: those start again at
            // step 0.
            int savedStep = savedInstanceState.getInt("workflow_step");
            // Worked through: saved 1 keeps 1; saved 3 with an order held by the manager keeps 3;
            // saved 2 with no order, or saved 5 or 6 in any case, falls back to 0.
            mCurrentStep = savedStep <= 1 || (savedStep < 5 && MFCheckoutManager.getInstance().getCurrentOrder() != null) ? savedStep : 0;
        } else if (mBundle != null) {
            // getInt returns 0 when the extras have no workflow_step, so a plain launch starts at
            // step 0.
            mCurrentStep = mBundle.getInt("workflow_step");
        }
    }

    /**
     * Replaces whatever the container holds with pFragment, tagged with its simple class name so
     * onBackPressed can find it again with findFragmentByTag. commit only schedules the
     * transaction, so the fragment is not attached yet when this returns.
     */
    public void loadFragment(Fragment pFragment, boolean pAddToBackStack) {

        FragmentTransaction lFragTransaction = getSupportFragmentManager().beginTransaction();
        lFragTransaction.replace(R.id.checkout_container_lyt, pFragment, pFragment.getClass().getSimpleName());
        // The back-stack entry is named after the class as well; onBackPressed relies on every
        // step adding an entry to count how deep the user is.
        if (pAddToBackStack) {
            Assert.assertNotNull(pFragment.getClass().getSimpleName());
            lFragTransaction.addToBackStack(pFragment.getClass().getSimpleName());
        }
        lFragTransaction.commit();

    }


    /**
     * popBackStack is queued rather than immediate, so the count stays the same while the loop
     * runs and one pop is queued per entry.
     */
    private void clearCurrentFragmentStack() {
        FragmentManager fm = getSupportFragmentManager();
        for (int i = 0; i < fm.getBackStackEntryCount(); ++i) {
            fm.popBackStack();
        }
    }


    /**
     * Optionally empties the back stack, then shows step pWorkFlowStep. Fragment steps get this
     * activity as context and as workflow listener so they can call back here with the next step.
     * Numbers outside 0 to 6 still clear the stack when asked, but show nothing new.
     */
    @Override
    public void goToWCWorkFlowStep(int pWorkFlowStep, boolean pClearStack, Bundle args) {

        if (pClearStack) {
            clearCurrentFragmentStack();
        }

        switch (pWorkFlowStep) {
            case 0:
                TabDECheckoutStepOneFragment lCheckOutFragment0 = new TabDECheckoutStepOneFragment();
                lCheckOutFragment0.setmMainContext(this);
                lCheckOutFragment0.setArguments(mBundle);
                lCheckOutFragment0.setCheckoutWorkFlowListener(this);
                lCheckOutFragment0.setIsTablet(true);
                loadFragment(lCheckOutFragment0, true);
                mCurrentStep = pWorkFlowStep;
                setUpHeaderStepStatus(pWorkFlowStep);
                break;
            case 1:
                TabDECheckoutStepTwoFragment lCheckOutFragment1 = new TabDECheckoutStepTwoFragment();
                lCheckOutFragment1.setmMainContext(this);
                lCheckOutFragment1.setArguments(mBundle);
                lCheckOutFragment1.setCheckoutWorkFlowListener(this);
                loadFragment(lCheckOutFragment1, true);
                mCurrentStep = pWorkFlowStep;
                setUpHeaderStepStatus(pWorkFlowStep);
                break;
            case 2:
                TabDEPSPValidatePaymentTypeFragment lCheckOutFragment2 = new TabDEPSPValidatePaymentTypeFragment();
                lCheckOutFragment2.setmMainContext(this);
                lCheckOutFragment2.setArguments(mBundle);
                lCheckOutFragment2.setCheckoutWorkFlowListener(this);
                loadFragment(lCheckOutFragment2, true);
                setUpHeaderStepStatus(pWorkFlowStep);
                mCurrentStep = pWorkFlowStep;
                break;

            case 3:
                // Step 3 is a separate activity, not a fragment, and changes neither mCurrentStep
                // nor the header; its result arrives in onActivityResult.
                Intent pIntent = new Intent(this, TabDEPSPValidatePaymentTypeActivity.class);
                pIntent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                startActivityForResult(pIntent, REQUEST_PME_VALIDATE_PAYMENT);
                break;

            case 4:
                TabDECheckoutPaymentChoiceFragment lCheckOutFragment4 = new TabDECheckoutPaymentChoiceFragment();
                lCheckOutFragment4.setmMainContext(this);
                lCheckOutFragment4.setArguments(mBundle);
                lCheckOutFragment4.setIsTablet(true);
                lCheckOutFragment4.setCheckoutWorkFlowListener(this);
                loadFragment(lCheckOutFragment4, true);
                mCurrentStep = pWorkFlowStep;
                setUpHeaderStepStatus(pWorkFlowStep);
                break;

            case 5:
                DECheckoutPaymentGateWayFragment lCheckOutFragment5 = new DECheckoutPaymentGateWayFragment();
                lCheckOutFragment5.setmMainContext(this);
                // Unlike the other fragment steps, this one receives the caller's args instead of
                // the intent extras; with null args it gets no arguments at all.
                if (args != null) {
                    lCheckOutFragment5.setArguments(args);
                }
                lCheckOutFragment5.setCheckoutWorkFlowListener(this);
                loadFragment(lCheckOutFragment5, true);
                mCurrentStep = pWorkFlowStep;
                // Steps 5 and 6 lie outside the three header stages, so the strip is hidden rather
                // than repainted; a later step 0, 1, 2 or 4 makes it visible again.
                mStepsView.setVisibility(View.GONE);
                break;

            case 6: //Order Validated Step
                mCurrentStep = pWorkFlowStep;
                mStepsView.setVisibility(View.GONE);
                goTOrderConfirmationActivity(args);
                break;
        }

    }

    @Override
    public void goToBasketActivity() {
        // Going back to the basket just finishes checkout, returning to the activity below it;
        // onBackPressed sets RESULT_OK before calling this.
        finish();
    }

    @Override
    public void goTOrderConfirmationActivity(Bundle args) {

        // Extras are copied only when args is non-null. The confirmation screen slides in from
        // below while this one stays still, and this activity then finishes so it is no longer on
        // the back stack.
        Intent lIntent = new Intent(getApplicationContext(), TabDEOrderConfirmationActivity.class);
        if (args != null) {
            lIntent.putExtras(args);
        }
        startActivity(lIntent);
        overridePendingTransition(R.anim.slide_in_up, R.anim.dont_move);
        finish();

    }

    /**
     * Replaces the action bar content with the checkout toolbar, whose back button runs
     * onBackPressed so it follows the same step rules as the system back key. If there is no
     * support action bar, nothing is set up.
     */
    public void setUpActionBar() {
        ActionBar lActionBar = this.getSupportActionBar();
        if (lActionBar != null) {
            // Show the custom checkout toolbar view
            lActionBar.setDisplayShowCustomEnabled(true);
            lActionBar.setCustomView(R.layout.tab_checkout_tool_bar_view);

            ImageButton lBackImgBtn = (ImageButton) lActionBar.getCustomView().findViewById(R.id.back_button);
            lBackImgBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });

            lActionBar.show();
        }
    }


    /**
     * Paints the three header stages for a step: the current stage's icon is selected, earlier
     * stages' icons are activated, and reached stages and dividers use the title colour while
     * later ones use the divider colour. Step 4 is painted like step 2; steps 3, 5 and 6 leave the
     * header as it is.
     */
    private void setUpHeaderStepStatus(int pCurrentStep) {

        switch (pCurrentStep) {
            case 0:
                mStep1TitleTxt.setTextColor(ContextCompat.getColor(this, R.color.checkout_payment_title_txt_color));
                mStep2TitleTxt.setTextColor(ContextCompat.getColor(this, R.color.checkout_divider_color));
                mStep3TitleTxt.setTextColor(ContextCompat.getColor(this, R.color.checkout_divider_color));
                mStep1Img.setSelected(true);
                mStep1Img.setActivated(false);
                mStep2Img.setSelected(false);
                mStep2Img.setActivated(false);
                mStep3Img.setSelected(false);
                mStep3Img.setActivated(false);
                mDivider1View.setSelected(false);
                mDivider2View.setSelected(false);
                mStepsView.setVisibility(View.VISIBLE);
                break;

            case 1:
                mStep2TitleTxt.setTextColor(ContextCompat.getColor(this, R.color.checkout_payment_title_txt_color));
                mStep1TitleTxt.setTextColor(ContextCompat.getColor(this, R.color.checkout_payment_title_txt_color));
                mStep3TitleTxt.setTextColor(ContextCompat.getColor(this, R.color.checkout_divider_color));
                mStep2Img.setSelected(true);
                mStep2Img.setActivated(false);
                mStep1Img.setSelected(false);
                mStep1Img.setActivated(true);
                mStep3Img.setSelected(false);
                mStep3Img.setActivated(false);
                mDivider1View.setSelected(true);
                mDivider2View.setSelected(false);
                mStepsView.setVisibility(View.VISIBLE);
                break;
            case 2:
            case 4:
                mStep3TitleTxt.setTextColor(ContextCompat.getColor(this, R.color.checkout_payment_title_txt_color));
                mStep1TitleTxt.setTextColor(ContextCompat.getColor(this, R.color.checkout_payment_title_txt_color));
                mStep2TitleTxt.setTextColor(ContextCompat.getColor(this, R.color.checkout_payment_title_txt_color));
                mStep2Img.setSelected(false);
                mStep2Img.setActivated(true);
                mStep1Img.setSelected(false);
                mStep1Img.setActivated(true);
                mStep3Img.setSelected(true);
                mStep3Img.setActivated(false);
                mDivider1View.setSelected(true);
                mDivider2View.setSelected(true);
                mStepsView.setVisibility(View.VISIBLE);
                break;

        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Only a successful validation moves on: step 6 clears the stack and opens order
        // confirmation. Any other result leaves the user on the step they were on.
        if ((requestCode == REQUEST_PME_VALIDATE_PAYMENT) && resultCode == RESULT_OK) {
            goToWCWorkFlowStep(6, true, null);
        }
    }

}
