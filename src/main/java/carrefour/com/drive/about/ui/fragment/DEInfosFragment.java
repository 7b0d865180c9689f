package carrefour.com.drive.about.ui.fragment;

import android.os.Bundle;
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
 * Fragment that manage about User Information such as Condition Generales of Vente or
 * Mentions Legales.
 */
public class DEInfosFragment extends Fragment implements RadioGroup.OnCheckedChangeListener {

    //**************************************************************************************************************
    //                                                PROTECTED DATA MEMBERS :
    //**************************************************************************************************************

    @Bind(R.id.order_list_header_segmented_group)
    SegmentedGroup mOrderSegmentedGroup;
    /**
     * The legal notices button; its selected state is kept exclusive with the other two buttons.
     */
    @Bind(R.id.bt_mentions_legale)
    RadioButton mMentionLegales;
    @Bind(R.id.bt_propos)
    RadioButton mBtPropos;
    @Bind(R.id.bt_cgv)
    RadioButton mBTCgv;
    /**
     * The inflated root is created in initUI and returned by onCreateView.
     */
    protected View mRootView;
    /**
     * The children are recreated with each view and cleared in onDestroyView.
     */
    protected Fragment mProposFragment;
    protected Fragment mMentionLegaleFragment;
    protected Fragment mCgvFragment;

    //**************************************************************************************************************
    //                                                 LIFE_CYCLE METHODS :
    //**************************************************************************************************************
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // initUI inflates the layout, binds the views and loads the first tab.
        initUI(inflater, container);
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
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the child references lets them be reclaimed along with the view.
        mMentionLegaleFragment = null;
        mProposFragment = null;
        mCgvFragment = null;

        // Unbinding happens last; after this the button fields are null.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    //**************************************************************************************************************
    //                                                PROTECTED METHODS :
    //*************************************************************************************************************
    /**
     * The layout that will represent a fragment.
     *
     * @param inflater The inflater class that is responsible of instantiate layout.
     * @param container  The container in which that support fragment will be displayed.
     * @return the associated view of layout file associated of that fragment.
     */
    protected View initLayout(LayoutInflater inflater, ViewGroup container) {
        // Passing false keeps the inflated view out of the container; the fragment manager
        // attaches it.
        return inflater.inflate(R.layout.infos_fragment, container, false);
    }

    /**
     * Init and handle the User interface interaction.
     *  @param inflater  The inflater class that is responsible of instantiate layout.
     * @param container The container in which that support fragment will be displayed.
     */
    protected void initUI(LayoutInflater inflater, ViewGroup container) {
        mRootView = initLayout(inflater, container);
        // Binding must happen before any button is touched.
        ButterKnife.bind(this, mRootView);
        mBtPropos.setSelected(true);
        mBTCgv.setSelected(false);
        // The children must exist before the first load below.
        initFragments();
        // The listener is set before setChecked, so checking a button can also call
        // onCheckedChanged.
        mOrderSegmentedGroup.setOnCheckedChangeListener(this);
        // The "isFromRGPD" argument opens the terms tab directly; with no arguments, the About tab
        // opens.
        if (getArguments() != null && getArguments().getBoolean("isFromRGPD")) {
            mBTCgv.setChecked(true);
            // The terms page is loaded explicitly, and it may load a second time through the
            // listener.
            traitmentWhenBtCgvIsChecked();
        } else {
        // The About page loads first, then its button is checked; the listener may load it again.
        loadFragment(mProposFragment);
        mBtPropos.setChecked(true);
        }
    }

    /**
     * Init child's fragment.
     */
    protected void initFragments() {
        // New instances are created on every view creation.
        mMentionLegaleFragment = new DEMentionLegalesFragment();
        mProposFragment = new DEProposFragment();
        mCgvFragment = new DECgvFragment();

    }

    /**
     * Allow to make traitment When User check Condition Generales de Vente button.
     */
    protected void traitmentWhenBtCgvIsChecked() {
        // Each handler sets the selected state of all three buttons, so exactly one stays
        // selected.
        mBtPropos.setSelected(false);
        mMentionLegales.setSelected(false);
        mBTCgv.setSelected(true);
        loadFragment(mCgvFragment);
    }

    /**
     * Allow to make traitment When User check Mentions Legales button.
     */
    protected void traitmentWhenBtMentionsLegalesIsChecked() {
        mBtPropos.setSelected(false);
        mMentionLegales.setSelected(true);
        mBTCgv.setSelected(false);
        loadFragment(mMentionLegaleFragment);
    }

    /**
     * Allow to make traitment When User check About button.
     */
    protected void traitmentWhenBtProposIsChecked() {
        mBtPropos.setSelected(true);
        mMentionLegales.setSelected(false);
        mBTCgv.setSelected(false);
        loadFragment(mProposFragment);
    }

    /**
     * Transition between fragment such as :
     * <ul>
     * <li>Propos Fragment</li>.
     * <li>Mentions legales Fragment</li>
     * <li>Cgv Fragment</li>
     * </ul>
     *
     * @param fragment The fragment to be loaded.
     */
    protected void loadFragment(Fragment fragment) {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        // Four animations are given, so the pop animations also slide, in the reverse direction.
        ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left,R.anim.slide_in_left, R.anim.slide_out_right);
        // Replacing drops the previous child from the container, so only one tab's page is shown
        // at a time.
        ft.replace(R.id.infos_layout_container, fragment, fragment.getClass().getSimpleName());
        // A plain commit throws if called after the state is saved, so this must run while the
        // fragment is active.
        ft.commit();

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
        // Ids not listed here are ignored.
        switch (checkedId) {
            case R.id.bt_propos:
                traitmentWhenBtProposIsChecked();
                break;
            case R.id.bt_mentions_legale:
                traitmentWhenBtMentionsLegalesIsChecked();
                break;
            case R.id.bt_cgv:
                traitmentWhenBtCgvIsChecked();
                break;
        }
    }
}
