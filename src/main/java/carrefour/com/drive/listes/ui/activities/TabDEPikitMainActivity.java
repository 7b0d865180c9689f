/*
 * Runs the same configuration workflow as DEPikitMainActivity but with its own layout, screen
 * fragments and popins, plus a three-item step header. Each initAndLoad override builds its
 * screen, hands it the shared mBundle and this activity, stores the step in mCurrentStep, and then
 * either hides the header or lets setUpHeaderStepStatus paint it. onBackPressed moves mCurrentStep
 * back by one and repaints the header before popping a fragment or closing the activity. The
 * header fields are usable only after super.onCreate has set the layout through initLayout and
 * bound them.
 */
package carrefour.com.drive.listes.ui.activities;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import carrefour.com.drive.R;
import carrefour.com.drive.listes.ui.custom_views.TabDEPikitConfigSuccessPopin;
import carrefour.com.drive.listes.ui.custom_views.TabDEPikitWifiNotFoundPopin;
import carrefour.com.drive.listes.ui.fragments.pikit.TabDEPikitCguFragment;
import carrefour.com.drive.listes.ui.fragments.pikit.TabDEPikitConfStepThreeFragment;
import carrefour.com.drive.listes.ui.fragments.pikit.TabDEPikitConfigStepOneFragment;
import carrefour.com.drive.listes.ui.fragments.pikit.TabDEPikitConfigStepTwoFragment;
import carrefour.com.drive.listes.ui.fragments.pikit.TabDEPikitNotConfiguredFragment;
import carrefour.com.drive.pikit.ui.activities.DEPikitMainActivity;
import carrefour.com.drive.widget.DETextView;

public class TabDEPikitMainActivity extends DEPikitMainActivity {

    /**
     * The designation of step 1 of procedure
     */
    @Bind(R.id.pikit_header_step_1_txt)
    DETextView mStep1TitleTxt;
    /**
     * The designation of step 2 of procedure
     */
    @Bind(R.id.pikit_header_step_2_txt)
    DETextView mStep2TitleTxt;
    /**
     * The designation of step 3 of procedure
     */
    @Bind(R.id.pikit_header_step_3_txt)
    DETextView mStep3TitleTxt;
    /**
     * The image associated to step 1
     */
    @Bind(R.id.pikit_header_step_1_img)
    ImageView mStep1Img;
    /**
     * The image associated to step 2
     */
    @Bind(R.id.pikit_header_step_2_img)
    ImageView mStep2Img;
    /**
     * The image associated to step 3
     */
    @Bind(R.id.pikit_header_step_3_img)
    ImageView mStep3Img;
    /**
     * The divider between step 1 and 2
     */
    @Bind(R.id.pikit_header_divider_step_1_view)
    View mDivider1View;
    /**
     * The divider between step 2 and 3
     */
    @Bind(R.id.pikit_header_divider_step_2_view)
    View mDivider2View;
    /**
     * The view which contains the steps layout
     */
    @Bind(R.id.tab_pikit_header_step_view)
    View mStepsView;

    /**
     * Called from super.onCreate, so the tablet layout is set before ButterKnife binds the
     * header views.
     */
    @Override
    public void initLayout() {
        // This layout must contain every header id listed in the binder, because each one is
        // looked up as a required view.
        setContentView(R.layout.tab_de_pikit_main_activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate sets this layout (initLayout), binds, restores and launches the workflow
        // once; the step loaders touch mStepsView and the header views.
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate returns, so it overrides whatever header visibility a
        // step loader set during that call. The header is shown again only by a later call to
        // setUpHeaderStepStatus with step 2, 3 or 4.
        mStepsView.setVisibility(View.GONE);
    }

    @Override
    protected void initAndLoadFragmentCgu(int step) {
        // Load CGU screen
        TabDEPikitCguFragment pikitCGUFragment = new TabDEPikitCguFragment();
        // Each screen gets this activity as its context and workflow listener, and the shared
        // mBundle as its arguments. The same setup repeats in every fragment loader below.
        pikitCGUFragment.setmMainContext(this);
        pikitCGUFragment.setArguments(mBundle);
        pikitCGUFragment.setCheckoutWorkFlowListener(this);
        loadFragment(pikitCGUFragment, true);
        // Current step
        mCurrentStep = step;
        // The terms screen shows no step header.
        mStepsView.setVisibility(View.GONE);
    }

    @Override
    protected void initAndLoadFramgentStepOne(int step) {
        // Load Pikit Conf step 1 screen
        TabDEPikitConfigStepOneFragment pikitConf1 = new TabDEPikitConfigStepOneFragment();
        pikitConf1.setmMainContext(this);
        pikitConf1.setArguments(mBundle);
        pikitConf1.setCheckoutWorkFlowListener(this);
        loadFragment(pikitConf1, true);
        // Current step
        mCurrentStep = step;
        // Repaints the header for the step just stored; setUpHeaderStepStatus decides which values
        // show which items.
        setUpHeaderStepStatus(step);
    }

    @Override
    protected void initAndLoadFramgentStepTwo(int step) {
        // Load Pikit Conf step 2 screen
        TabDEPikitConfigStepTwoFragment pikitConfStepTwoFragment = new TabDEPikitConfigStepTwoFragment();
        pikitConfStepTwoFragment.setmMainContext(this);
        pikitConfStepTwoFragment.setArguments(mBundle);
        pikitConfStepTwoFragment.setCheckoutWorkFlowListener(this);
        loadFragment(pikitConfStepTwoFragment, true);
        // Current step
        mCurrentStep = step;
        setUpHeaderStepStatus(step);
    }

    @Override
    protected void initAndLoadFragmentNoConfig(int step) {
        // Here the header is hidden before the fragment is loaded, while the other loaders change
        // it afterwards.
        mStepsView.setVisibility(View.GONE);
        // Load Pikit not config screen
        TabDEPikitNotConfiguredFragment pikitNoConfFragment = new TabDEPikitNotConfiguredFragment();
        pikitNoConfFragment.setmMainContext(this);
        pikitNoConfFragment.setArguments(mBundle);
        pikitNoConfFragment.setCheckoutWorkFlowListener(this);
        loadFragment(pikitNoConfFragment, true);
        // Current step
        mCurrentStep = step;
    }

    @Override
    protected void initAndLoadFramgentStepThree(int step) {
        // Load Pikit Conf step 3 screen
        TabDEPikitConfStepThreeFragment pikitConfStepThreeFragment = new TabDEPikitConfStepThreeFragment();
        pikitConfStepThreeFragment.setmMainContext(this);
        pikitConfStepThreeFragment.setArguments(mBundle);
        pikitConfStepThreeFragment.setCheckoutWorkFlowListener(this);
        loadFragment(pikitConfStepThreeFragment, true);
        // Current step
        mCurrentStep = step;
        setUpHeaderStepStatus(step);
    }

    @Override
    protected void initAndLoadFramgentSuccessStep(int step) {
        TabDEPikitConfigSuccessPopin tabDEPikitConfigSuccess = new TabDEPikitConfigSuccessPopin(this);
        // The success popin is made non-cancelable and gets this activity as its workflow
        // listener; the step header behind it is hidden.
        tabDEPikitConfigSuccess.setCancelable(false);
        tabDEPikitConfigSuccess.setCheckoutWorkFlowListener(this);
        tabDEPikitConfigSuccess.show();
        // Current step
        mCurrentStep = step;
        mStepsView.setVisibility(View.GONE);
    }

    @Override
    protected void initAndLoadFramgentWifiNotFound(int step) {
        // Unlike the success popin, this one gets no workflow listener and keeps its default
        // cancelable setting.
        TabDEPikitWifiNotFoundPopin tabDEPikitWifiNotFoundPopin = new TabDEPikitWifiNotFoundPopin(this);
        tabDEPikitWifiNotFoundPopin.show();
        // Current step
        mCurrentStep = step;
        mStepsView.setVisibility(View.GONE);
    }

    /**
     * Maps a step value to the header state. With 2, item 1 is selected. With 3, item 1 is
     * activated and item 2 and divider 1 are selected. With 4, items 1 and 2 are activated and
     * item 3 and both dividers are selected. Titles of the items reached take the title colour and
     * later titles the divider colour. Any other value, such as 0, 1 or 5, hides the header.
     */
    private void setUpHeaderStepStatus(int currentStep) {
        switch (currentStep) {
            case 2:
                // For second step
                mStep1TitleTxt.setTextColor(ContextCompat.getColor(this, R.color.checkout_payment_title_txt_color));
                mStep2TitleTxt.setTextColor(ContextCompat.getColor(this, R.color.checkout_divider_color));
                mStep3TitleTxt.setTextColor(ContextCompat.getColor(this, R.color.checkout_divider_color));
                // Every case sets all six image states and both dividers, so moving back from a
                // later step leaves no stale state.
                mStep1Img.setSelected(true);
                mStep1Img.setActivated(false);
                mStep2Img.setSelected(false);
                mStep2Img.setActivated(false);
                mStep3Img.setSelected(false);
                mStep3Img.setActivated(false);
                mDivider1View.setSelected(false);
                mDivider2View.setSelected(false);
                // Show steps view
                mStepsView.setVisibility(View.VISIBLE);
                break;
            case 3:
                // For third step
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
                // Show steps view
                mStepsView.setVisibility(View.VISIBLE);
                break;
            case 4:
                // For fourth step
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
                // Show steps view
                mStepsView.setVisibility(View.VISIBLE);
                break;
            default:
                // Hide steps view
                mStepsView.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The count is read before anything is popped, so a value of 1 means the current fragment
        // is the only back-stack entry.
        int count = getSupportFragmentManager().getBackStackEntryCount();
        // The step is decremented and the header repainted on every back press, before the stack
        // is checked. For example, going back from 3 gives 2, so only item 1 stays selected; going
        // back from 2 gives 1, which hides the header.
        --mCurrentStep;
        setUpHeaderStepStatus(mCurrentStep);
        if (count == 1) {
            // With a single entry left, the fragment stack is cleared and the activity finishes
            // instead of popping that entry.
            clearCurrentFragmentStack();
            finish();
        } else {
            super.onBackPressed();
        }

    }


}
