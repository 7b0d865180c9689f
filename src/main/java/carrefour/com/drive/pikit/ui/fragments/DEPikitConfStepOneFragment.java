/*
 * Shows the first Pikit configuration step, whose only action is a validate control that sends the
 * workflow to step 3 and reports the step to the presenter. A DEPikitConfStepOnePresenter, created
 * in onCreate with the activity and the default EventBus, is told about each lifecycle callback of
 * the fragment in the same order. It drives the title bar through setTileBar. The members are
 * protected, so a subclass can reuse the presenter and listener and override initLayout to inflate
 * another layout.
 */
package carrefour.com.drive.pikit.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import carrefour.com.drive.R;
import carrefour.com.drive.pikit.presentation.presenters.DEPikitConfStepOnePresenter;
import carrefour.com.drive.pikit.presentation.views_interfaces.IDEPikitConfStepOnePresenter;
import carrefour.com.drive.pikit.presentation.views_interfaces.IDEPikitConfStepOneView;
import carrefour.com.drive.pikit.presentation.views_interfaces.IDEPikitWorkFlowListener;

import de.greenrobot.event.EventBus;

public class DEPikitConfStepOneFragment extends Fragment implements IDEPikitConfStepOneView {

    public static final String TAG = DEPikitConfStepOneFragment.class.getSimpleName();

    protected IDEPikitConfStepOnePresenter mDEPikitConfStepOnePresenter;
    protected IDEPikitWorkFlowListener mDEPikitWorkFlowListener;
    protected Context mMainContext;
    protected View mRoutView;

    /**
     * Replaced by getActivity() in onCreate, so only a value set after onCreate lasts.
     */
    public void setmMainContext(Activity mMainContext) {
        this.mMainContext = mMainContext;
    }

    public void setCheckoutWorkFlowListener(IDEPikitWorkFlowListener pikitWorkFlowListener) {
        mDEPikitWorkFlowListener = pikitWorkFlowListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMainContext = getActivity();
        mDEPikitConfStepOnePresenter = new DEPikitConfStepOnePresenter(mMainContext, this, EventBus.getDefault());
    }


    @Override
    public void onStart() {
        super.onStart();
        mDEPikitConfStepOnePresenter.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        mDEPikitConfStepOnePresenter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mDEPikitConfStepOnePresenter.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        mDEPikitConfStepOnePresenter.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mDEPikitConfStepOnePresenter.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRoutView = initLayout(inflater, container);
        // Binding here only attaches the validate click listener; this fragment has no bound view
        // fields.
        ButterKnife.bind(this, mRoutView);

        // The presenter gets the fragment arguments only after the view exists, so it can call
        // back into setTileBar safely.
        mDEPikitConfStepOnePresenter.onCreate(getArguments());
        return mRoutView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Nothing to initialise, and onCreateView does not call this.
     */
    @Override
    public void initUI() {
    }

    @Override
    public void setTileBar(String title) {

        if (mDEPikitWorkFlowListener != null) {
            mDEPikitWorkFlowListener.showTitleBar(title);
        }
    }

    @OnClick(R.id.pikit_conf_step_one_validate_txt)
    public void onValidateBtnClicked() {
        // Both the move to step 3 (false flag, no extra data) and the tag for step 1 happen only
        // when a listener is set. The tag call follows the navigation.
        if (mDEPikitWorkFlowListener != null) {
            mDEPikitWorkFlowListener.goToWCWorkFlowStep(3, false, null);
            mDEPikitConfStepOnePresenter.onTagValidateStep(1);
        }
    }

    /**
     * onCreateView binds and returns whatever view this produces, so an override must inflate a
     * layout that holds the validate id.
     */
    protected View initLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.de_pikit_conf_step_one_fragment, container, false);
    }
}
