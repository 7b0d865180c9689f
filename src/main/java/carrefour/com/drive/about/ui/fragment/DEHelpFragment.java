package carrefour.com.drive.about.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import carrefour.com.drive.R;

import info.hoang8f.android.segmented.SegmentedGroup;

/**
 * Fragment that displays help : frequently asked questions and contact.
 */
public class DEHelpFragment extends Fragment  implements RadioGroup.OnCheckedChangeListener{

    //**************************************************************************************************************
    //                                                   CONSTANTS :
    //**************************************************************************************************************
    public static int DELAY_TIME_FOR_DISABLING_BUTTONS = 700;

    //**************************************************************************************************************
    //                                                PROTECTED DATA MEMBERS :
    //**************************************************************************************************************

    @Bind(R.id.header_segmented_group)
    SegmentedGroup mSegmentedGroup;
    /**
     * The FAQ button is the default tab; onCreateView checks it.
     */
    @Bind(R.id.bt_foire_question)
    RadioButton mBtFoireQuestion;
    @Bind(R.id.bt_nous_contacter)
    RadioButton mBtContacter;
    /**
     * The child fragments are recreated with each view and cleared in onDestroyView.
     */
    protected Fragment mFoireQuestionFragment;
    protected Fragment mContacterFragment;
    protected View mRootView;
    /**
     * The handler re-enables the tab buttons after a delay; its pending callbacks are cancelled
     * when the view is destroyed.
     */
    protected Handler mHandler;

    //**************************************************************************************************************
    //                                                 LIFE_CYCLE METHODS :
    //**************************************************************************************************************
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The handler must exist before loadFragment runs, or the buttons would stay disabled
        // after the first transition.
        init();
        initUI(inflater, container);
        // Both children must exist before the first load and before any tab change.
        initFragments();
        // The FAQ page is loaded directly, then the FAQ button is marked checked to match.
        loadFragment(mFoireQuestionFragment);
        // Because the listener is already registered, checking the button here may trigger
        // onCheckedChanged and load the FAQ page a second time.
        mBtFoireQuestion.setChecked(true);
        return mRootView;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the child references lets them be reclaimed along with the view.
        mFoireQuestionFragment = null;
        mContacterFragment = null;
        // Removing the pending re-enable runnables before unbinding ensures none of them touches
        // the buttons after they have been set to null.
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
        ButterKnife.unbind(this);
    }

    //**************************************************************************************************************
    //                                               INTERFACES IMPLEMENTATIONS :
    //**************************************************************************************************************


    /**
     * Allow to handle the checked behavior of an {@link android.widget.RadioButton} in a {@link android.widget.RadioGroup}
     *
     * @param group     group that contains that RadioButton.
     * @param checkedId the id the Radio Button that is checked.
     */
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The two buttons are set explicitly so that exactly one of them is checked.
        switch (checkedId) {
            case R.id.bt_foire_question:
                mBtFoireQuestion.setChecked(true);
                mBtContacter.setChecked(false);
                loadFragment(mFoireQuestionFragment);
                break;
            // Loads the Contact tab; any other id falls through and changes nothing.
            case R.id.bt_nous_contacter:
                mBtFoireQuestion.setChecked(false);
                mBtContacter.setChecked(true);
                loadFragment(mContacterFragment);
                break;
        }
    }

    //**************************************************************************************************************
    //                                                PROTECTED METHODS :
    //**************************************************************************************************************

    /**
     * The layout that will represent a fragment.
     *
     * @param inflater   The inflater class that is responsible of instantiate layout.
     * @param container  The container in which that support fragment will be displayed.
     * @return the associated view of layout file associated of that fragment.
     */
    protected View initLayout(LayoutInflater inflater, ViewGroup container) {
        // Passing false keeps the inflated view out of the container; the fragment manager
        // attaches it.
        return inflater.inflate(R.layout.help_fragment, container, false);
    }

    /**
     *  Init child's fragment. in this case
     *  - The first fragment is the FAQ Fragment : frequently questions.
     *  - The second one is Contact us.
     */
    protected void initFragments() {
        // New child instances are created with each view, so their state does not carry over.
        mFoireQuestionFragment = new DeFoireQuestionFragment();
        mContacterFragment = new DENousContacterWebFragment();
    }

    /**
     * Init local variable.
     */
    protected void init() {
        // The handler is created without an explicit looper, so it posts to the thread that
        // creates it.
        mHandler = new Handler();
    }

    /**
     * Init and handle the User interface interaction.
     *
     * @param inflater  The inflater class that is responsible of instantiate layout.
     * @param container The container in which that support fragment will be displayed.
     */
    protected void initUI(LayoutInflater inflater, ViewGroup container) {
        mRootView = initLayout(inflater, container);
        // Fields must be bound before the buttons below are used.
        ButterKnife.bind(this, mRootView);
        mBtFoireQuestion.setSelected(true);
        mBtContacter.setSelected(false);
        // The listener is set last so the calls above do not trigger a fragment load.
        mSegmentedGroup.setOnCheckedChangeListener(this);
    }


    //**************************************************************************************************************
    //                                                      PUBLIC  METHODS :
    //**************************************************************************************************************


    /**
     * Transition between the FAQ and the contact Fragment; the buttons stay disabled during the transition.
     *
     * @param fragment The fragment to be loaded.
     */
    public void loadFragment(Fragment fragment) {
        // A finishing or detached host cannot run a transaction, so the call is skipped and the
        // buttons stay untouched.
        if (getActivity() != null && !getActivity().isFinishing()) {
            // The buttons are disabled during the animation so a second tap cannot start an
            // overlapping replace.
            enabledSegmentGroup(false);
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
            // The class simple name is used as the tag, so each child has one tag.
            ft.replace(R.id.help_layout_container, fragment, fragment.getClass().getSimpleName());
            ft.commit();
            // After onDestroyView the handler is null, and the buttons would not be re-enabled.
            if (mHandler != null) {
                // Re-enables the tabs after the delay; the default is 700 ms.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        enabledSegmentGroup(true);
                    }
                }, DELAY_TIME_FOR_DISABLING_BUTTONS);
            }
        }

    }

    /**
     * Only the two buttons are toggled; the group itself stays enabled.
     */
    private void enabledSegmentGroup(boolean value){
        mBtFoireQuestion.setEnabled(value);
        mBtContacter.setEnabled(value);
    }
}
