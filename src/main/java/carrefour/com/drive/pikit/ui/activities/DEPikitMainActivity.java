/*
 * Runs the Pikit setup workflow as a sequence of fragments shown one at a time in a single
 * container. onCreate sets the layout, binds views, initialises PikitServicesManager, picks the
 * arguments bundle and then calls launchWorkFlow, which opens either the terms step or
 * configuration step one. Fragments drive progress through IDEPikitWorkFlowListener:
 * goToWCWorkFlowStep maps a step code to a fragment loader, to finishing, or to a back press, and
 * the title-bar methods control the toolbar. Every loader hands the fragment this activity as
 * context and listener and the shared mBundle as arguments. loadFragment defers each replace by
 * posting it to the main looper.
 */
package carrefour.com.drive.pikit.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import carrefour.com.drive.R;
import carrefour.com.drive.configurations.DriveAppConfig;
import carrefour.com.drive.pikit.presentation.views_interfaces.IDEPikitWorkFlowListener;
import carrefour.com.drive.pikit.ui.fragments.DEPikitCGUFragment;
import carrefour.com.drive.pikit.ui.fragments.DEPikitConfStepOneFragment;
import carrefour.com.drive.pikit.ui.fragments.DEPikitConfStepThreeFragment;
import carrefour.com.drive.pikit.ui.fragments.DEPikitConfStepTwoFragment;
import carrefour.com.drive.pikit.ui.fragments.DEPikitConfSuccessFragment;
import carrefour.com.drive.pikit.ui.fragments.DEPikitNotConfiguredFragment;
import carrefour.com.drive.pikit.ui.fragments.DEPikitWifiNotFoundFragment;
import carrefour.com.drive.utils.ToasterUtils;
import carrefour.com.drive.widget.DETextView;
import carrefour.com.pikit_android_module.domain.managers.PikitServicesManager;
import carrefour.com.pikit_android_module.model.preferences.PikitPreferences;

import de.greenrobot.event.EventBus;

public class DEPikitMainActivity extends FragmentActivity implements IDEPikitWorkFlowListener{
    private static final String TAG = DEPikitMainActivity.class.getSimpleName();

    /**
     * These are the step codes accepted by goToWCWorkFlowStep: 0 to 8 select a screen or action,
     * -1 finishes the activity, and -2 behaves like the back button. Any other value falls to the
     * switch's default and does nothing.
     */
    public static final int PIKIT_WORKFLOW_NO_CONFIG_STEP = 0;
    public static final int PIKIT_WORKFLOW_CGU_STEP = 1;
    public static final int PIKIT_WORKFLOW_CONFIG_STEP_ONE = 2;
    public static final int PIKIT_WORKFLOW_CONFIG_STEP_TWO = 3;
    public static final int PIKIT_WORKFLOW_CONFIG_STEP_THREE = 4;
    public static final int PIKIT_WORKFLOW_CONFIG_SUCCESS_STEP = 5;
    public static final int PIKIT_WORKFLOW_WIFI_NOT_FOUNDED_STEP = 6;
    public static final int PIKIT_WORKFLOW_SL_STEP = 7;
    public static final int PIKIT_WORKFLOW_SETTINGS_STEP = 8;
    public static final int PIKIT_WORKFLOW_EXIT_STEP = -1;
    public static final int PIKIT_WORKFLOW_PREVIOUS_STEP = -2;

    /**
     * Each loader records its step here. Because the field is static, the value is shared by all
     * instances and outlives a recreated activity within the same process.
     */
    protected static int mCurrentStep = PIKIT_WORKFLOW_NO_CONFIG_STEP;
    /**
     * Holds the intent extras on a fresh start and the saved state on recreation, and may be null.
     * It is passed unchanged as arguments to every fragment this activity creates.
     */
    protected Bundle mBundle;

    @Bind(R.id.pikit_main_config_toolbar_title)
    DETextView mConfigToolbarTitletxt;
    @Bind(R.id.pikit_main_config_toolbar)
    Toolbar mConfigToolbar;

    /**************************************************************************************************************
     * ACTIVITY Lifcycle management :: start
     **************************************************************************************************************/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

            // The layout must be set before ButterKnife.bind, because binding looks the views up
            // in it. initLayout is public, so a subclass can supply another layout.
            initLayout();
        ButterKnife.bind(this);

        // The services manager is initialised on every onCreate, with the stored Pikit URL, this
        // activity, the default EventBus and the app user agent, before any fragment is loaded.
        PikitServicesManager.getInstance().init(PikitPreferences.getPikitUrl(), this, EventBus.getDefault(),
                DriveAppConfig.getAppUserAgent());

        // This must run before launchWorkFlow, because every loader passes mBundle to its fragment
        // as arguments.
        restoreFromBundle(savedInstanceState);
        // This also runs after recreation. It clears the back stack and loads a fresh first step,
        // so the workflow restarts rather than resuming where it was.
        launchWorkFlow();
    }

    public void initLayout(){
        setContentView(R.layout.de_pikit_main_activity);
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
    /**************************************************************************************************************
     * ACTIVITY Lifcycle management :: end
     **************************************************************************************************************/

    /**************************************************************************************************************
     * Error display :: start
     **************************************************************************************************************/
    protected void diaplayError(String msg) {
        // Display error message to the user
        ToasterUtils.diaplayToaster(msg, this, Toast.LENGTH_LONG);
    }
    /**************************************************************************************************************
     * Error display :: end
     **************************************************************************************************************/

    /**************************************************************************************************************
     * View listeners :: start
     **************************************************************************************************************/

    @OnClick(R.id.pikit_main_toolbar_back_button)
    public void onbackBtnClicked() {
        // Delegating here makes the toolbar button and the hardware back key follow the same stack
        // rules.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {

        // With exactly one entry, popping would leave the container empty, so the stack is cleared
        // and the activity finishes instead. For example, with the terms step and then step one
        // stacked, the first back press pops to the terms step and the second finishes. With no
        // entries, the default handling applies.
        if (0<getSupportFragmentManager().getBackStackEntryCount()) {

            if (1 == getSupportFragmentManager().getBackStackEntryCount()) {
                clearCurrentFragmentStack();

                finish();

            } else {
                super.onBackPressed();
            }

        } else {
            super.onBackPressed();
        }
    }

    /**************************************************************************************************************
     * View listeners :: end
     **************************************************************************************************************/

    /**************************************************************************************************************
     * Member functions :: start
     **************************************************************************************************************/

    protected void restoreFromBundle(Bundle savedInstanceState) {
        // A null state means a fresh start, so the launching intent's extras become the bundle.
        if (null == savedInstanceState) {
            mBundle = getIntent().getExtras();
        } else {
            mBundle = savedInstanceState;
        }

        // Apply any required bundle data here.
        if (null != mBundle) {
        }
    }

    /**
     * Posting to the main looper defers the transaction until the current call chain returns. It
     * therefore queues behind work already posted, such as a back-stack pop requested just before
     * in goToWCWorkFlowStep.
     */
    public void loadFragment(final Fragment fragment, final boolean addtobackstack) {

        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

                // The fragment's simple class name serves both as its tag and as the back-stack
                // entry name.
                ft.replace(R.id.pikit_main_container_lyt, fragment, fragment.getClass().getSimpleName());

                if (addtobackstack) {
                    ft.addToBackStack(fragment.getClass().getSimpleName());
                }

                // commitAllowingStateLoss lets the deferred commit proceed even if the activity
                // has already saved its state. The cost is that this transaction may be missing
                // when the activity is restored.
                ft.commitAllowingStateLoss();
            }
        });

    }

    protected void clearCurrentFragmentStack() {
        // A null name with POP_BACK_STACK_INCLUSIVE pops every entry. The pop is applied
        // asynchronously when the fragment manager runs its pending actions.
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

    }

    /**
     * The workflow starts on the terms step until PikitPreferences reports them approved, and on
     * configuration step one afterwards. Both paths clear the back stack first.
     */
    protected void launchWorkFlow() {
        if(!PikitPreferences.isPikitCGUApproved()){
            goToWCWorkFlowStep(PIKIT_WORKFLOW_CGU_STEP, true, null);
        }else{
            goToWCWorkFlowStep(PIKIT_WORKFLOW_CONFIG_STEP_ONE, true, null);
        }
    }

    @Override
    public void goToWCWorkFlowStep(int step, boolean shouldClearStack, Bundle bundle) {

        // Clearing leaves the new step as the only back-stack entry once the loader adds it. A
        // single back press then finishes the activity, under the one-entry rule in onBackPressed.
        if (shouldClearStack) {
            clearCurrentFragmentStack();
        }

        switch (step) {
            case PIKIT_WORKFLOW_NO_CONFIG_STEP:
                initAndLoadFragmentNoConfig(step);
                break;
            case PIKIT_WORKFLOW_CGU_STEP:
                initAndLoadFragmentCgu(step);
                break;
            case PIKIT_WORKFLOW_CONFIG_STEP_ONE:
                initAndLoadFramgentStepOne(step);
                break;
            case PIKIT_WORKFLOW_CONFIG_STEP_TWO:
                initAndLoadFramgentStepTwo(step);
                break;
            case PIKIT_WORKFLOW_CONFIG_STEP_THREE:
                initAndLoadFramgentStepThree(step);
                break;
            case PIKIT_WORKFLOW_CONFIG_SUCCESS_STEP:
                initAndLoadFramgentSuccessStep(step);
                break;
            case PIKIT_WORKFLOW_WIFI_NOT_FOUNDED_STEP:
                initAndLoadFramgentWifiNotFound(step);
                break;
            case PIKIT_WORKFLOW_SL_STEP:
                initAndLoadFramgentSLStep(step);
                break;
            case PIKIT_WORKFLOW_SETTINGS_STEP:
                initAndLoadFramgentettingsStep(step);
                break;
            // No result is set here, so the caller receives RESULT_CANCELED.
            case PIKIT_WORKFLOW_EXIT_STEP:
                //Go back to the previous Activity
                finish();
                break;
            case PIKIT_WORKFLOW_PREVIOUS_STEP:
                // This routes through the same one-entry rule as the back button, so going back
                // from the first screen closes the activity.
                onBackPressed();
                break;
            // Unknown codes leave both the screen and mCurrentStep unchanged, although a requested
            // stack clear has already been issued.
            default:
                break;
        }
    }

    /**
     * The settings step loads no fragment; the screen stays as it was.
     */
    protected void initAndLoadFramgentettingsStep(int step) {
        // Only records the current step
        mCurrentStep = step;
    }

    /**
     * This hides the toolbar, returns RESULT_OK with an empty intent and finishes. finish does not
     * stop execution, so mCurrentStep is still recorded afterwards.
     */
    protected void initAndLoadFramgentSLStep(int step) {

        // Hide toolbar
        mConfigToolbar.setVisibility(View.GONE);

        Intent returnIntent = new Intent();
        setResult(RESULT_OK, returnIntent);

        // Go back to the previous Activity
        finish();

        mCurrentStep = step;
    }

    /**
     * Like the other loaders, this builds a new fragment, wires in context, arguments and
     * listener, and adds it with a back-stack entry. The step is recorded immediately, although
     * the fragment appears only when the posted transaction runs.
     */
    protected void initAndLoadFramgentWifiNotFound(int step) {
        //Create a fragment
        DEPikitWifiNotFoundFragment pikitWifiNotFoundFragment = new DEPikitWifiNotFoundFragment();
        pikitWifiNotFoundFragment.setmMainContext(this);
        pikitWifiNotFoundFragment.setArguments(mBundle);
        pikitWifiNotFoundFragment.setCheckoutWorkFlowListener(this);
        // Add the Fragment for display
        loadFragment(pikitWifiNotFoundFragment, true);

        mCurrentStep = step;
    }

    /**
     * If a success fragment found by DEPikitConfSuccessFragment.TAG is already visible, the method
     * returns early. Repeated success signals therefore do not stack duplicates, and mCurrentStep
     * is left untouched in that case.
     */
    protected void initAndLoadFramgentSuccessStep(int step) {
        FragmentManager fm = getSupportFragmentManager();
        if(fm != null && fm.findFragmentByTag(DEPikitConfSuccessFragment.TAG) != null) {
            DEPikitConfSuccessFragment fragment = (DEPikitConfSuccessFragment)fm.findFragmentByTag(DEPikitConfSuccessFragment.TAG);
            if(fragment.isVisible()) {
                return;
            }
        }

        //Create a fragment
        DEPikitConfSuccessFragment pikitConfStepSuccessFragment = new DEPikitConfSuccessFragment();
        pikitConfStepSuccessFragment.setmMainContext(this);
        pikitConfStepSuccessFragment.setArguments(mBundle);
        pikitConfStepSuccessFragment.setCheckoutWorkFlowListener(this);
        // Add the Fragment for display
        loadFragment(pikitConfStepSuccessFragment, true);

        mCurrentStep = step;
    }

    protected void initAndLoadFramgentStepThree(int step) {
        //Create a fragment
        DEPikitConfStepThreeFragment pikitConfStepThreeFragment = new DEPikitConfStepThreeFragment();
        pikitConfStepThreeFragment.setmMainContext(this);
        pikitConfStepThreeFragment.setArguments(mBundle);
        pikitConfStepThreeFragment.setCheckoutWorkFlowListener(this);
        // Add the Fragment for display
        loadFragment(pikitConfStepThreeFragment, true);

        mCurrentStep = step;
    }

    protected void initAndLoadFramgentStepTwo(int step) {
        //Create a fragment
        DEPikitConfStepTwoFragment pikitConfStepTwoFragment = new DEPikitConfStepTwoFragment();
        pikitConfStepTwoFragment.setmMainContext(this);
        pikitConfStepTwoFragment.setArguments(mBundle);
        pikitConfStepTwoFragment.setCheckoutWorkFlowListener(this);
        // Add the Fragment for display
        loadFragment(pikitConfStepTwoFragment, true);

        mCurrentStep = step;
    }

    protected void initAndLoadFramgentStepOne(int step) {

        //Create a fragment
        DEPikitConfStepOneFragment pikitConf1 = new DEPikitConfStepOneFragment();
        pikitConf1.setmMainContext(this);
        pikitConf1.setArguments(mBundle);
        pikitConf1.setCheckoutWorkFlowListener(this);
        // Add the Fragment for display
        loadFragment(pikitConf1, true);

        mCurrentStep = step;
    }

    protected void initAndLoadFragmentCgu(int step) {

        //Create a fragment
        DEPikitCGUFragment pikitCGUFragment = new DEPikitCGUFragment();
        pikitCGUFragment.setmMainContext(this);
        pikitCGUFragment.setArguments(mBundle);
        pikitCGUFragment.setCheckoutWorkFlowListener(this);
        // Add the Fragment for display
        loadFragment(pikitCGUFragment, true);

        mCurrentStep = step;
    }

    protected void initAndLoadFragmentNoConfig(int step) {
        //Create a fragment
        DEPikitNotConfiguredFragment fragment = new DEPikitNotConfiguredFragment();
        fragment.setmMainContext(this);
        fragment.setArguments(mBundle);
        fragment.setCheckoutWorkFlowListener(this);
        // Add the Fragment for display
        loadFragment(fragment, true);

        mCurrentStep = step;
    }
    /**************************************************************************************************************
     * Member functions :: end
     **************************************************************************************************************/

    /**************************************************************************************************************
     * IDEPikitWorkFlowListener :: start
     **************************************************************************************************************/
    @Override
    public void showTitleBar(String title) {
        // A null or empty title changes nothing: neither the text nor the toolbar's visibility is
        // touched.
        if (!TextUtils.isEmpty(title)) {
            mConfigToolbarTitletxt.setText(title);
            mConfigToolbar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideTleBar() {
        // This hides the whole toolbar, including its back button, until a showTitleBar call.
        mConfigToolbar.setVisibility(View.GONE);
    }

    @Override
    public void showTitleBar(){
        // This shows the toolbar without changing its current title text.
        mConfigToolbar.setVisibility(View.VISIBLE);
    }
    /**************************************************************************************************************
     * IDEPikitWorkFlowListener :: end
     **************************************************************************************************************/

    /**************************************************************************************************************
     * Activity Callbacks ::  start
     **************************************************************************************************************/
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // After the superclass dispatch, results are forwarded directly, and only to a visible
        // step-two fragment in the container. Any other screen receives nothing through this path.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        FragmentManager fm = getSupportFragmentManager();
        if(fm != null && fm.findFragmentById(R.id.pikit_main_container_lyt) instanceof DEPikitConfStepTwoFragment) {
            DEPikitConfStepTwoFragment fragment = (DEPikitConfStepTwoFragment)fm.findFragmentById(R.id.pikit_main_container_lyt);
            if(fragment.isVisible()) {
                fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Activity results follow the same rule: after the superclass dispatch, they reach the
        // container only when it holds a visible step-two fragment.
        super.onActivityResult(requestCode, resultCode, data);
        FragmentManager fm = getSupportFragmentManager();
        if(fm != null && fm.findFragmentById(R.id.pikit_main_container_lyt) instanceof DEPikitConfStepTwoFragment) {
            DEPikitConfStepTwoFragment fragment = (DEPikitConfStepTwoFragment)fm.findFragmentById(R.id.pikit_main_container_lyt);
            if(fragment.isVisible()) {
                fragment.onActivityResult(requestCode ,resultCode,  data);
            }
        }
    }
    /**************************************************************************************************************
     * Activity Callbacks ::  end
     **************************************************************************************************************/

}
