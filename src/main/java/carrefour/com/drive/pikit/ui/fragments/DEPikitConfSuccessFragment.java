/*
 * Shows a success screen in the Pikit setup flow and hands the user's choice back to the workflow
 * listener. A presenter built in onCreate receives each lifecycle callback and, through
 * IDEPikitConfSuccessView, can fill the texts with initUI and hide the title bar. The validate and
 * exit buttons both move the workflow on, to step 7 or -1. Both do nothing when no listener has
 * been set.
 */
package carrefour.com.drive.pikit.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import carrefour.com.drive.R;
import carrefour.com.drive.pikit.presentation.presenters.DEPikitConfSuccessPresenter;
import carrefour.com.drive.pikit.presentation.views_interfaces.IDEPikitConfSuccessPresenter;
import carrefour.com.drive.pikit.presentation.views_interfaces.IDEPikitConfSuccessView;
import carrefour.com.drive.pikit.presentation.views_interfaces.IDEPikitWorkFlowListener;
import carrefour.com.drive.widget.DETextView;

import de.greenrobot.event.EventBus;

public class DEPikitConfSuccessFragment extends Fragment implements IDEPikitConfSuccessView {

    public static final String TAG = DEPikitConfSuccessFragment.class.getSimpleName();
    @Bind(R.id.pikit_conf_success_title_txt) DETextView mTitletxt;
    @Bind(R.id.pikit_conf_success_info_txt) DETextView mSubTitletxt;
    private IDEPikitConfSuccessPresenter mDEPikitConfSuccessPresenter;
    private IDEPikitWorkFlowListener mDEPikitWorkFlowListener;
    private Context mMainContext;
    private View mRoutView;

    public DEPikitConfSuccessFragment() {
    }

    /**
     * Overwritten with getActivity() in onCreate, so an earlier call has no lasting effect.
     */
    public void setmMainContext(Activity mMainContext) {
        this.mMainContext = mMainContext;
    }

    public void setCheckoutWorkFlowListener(IDEPikitWorkFlowListener pikitWorkFlowListener) {
        this.mDEPikitWorkFlowListener = pikitWorkFlowListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMainContext = getActivity();
        mDEPikitConfSuccessPresenter = new DEPikitConfSuccessPresenter(mMainContext, this, EventBus.getDefault());
    }

    @Override
    public void onStart() {
        super.onStart();
        mDEPikitConfSuccessPresenter.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        mDEPikitConfSuccessPresenter.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
        mDEPikitConfSuccessPresenter.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        mDEPikitConfSuccessPresenter.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mDEPikitConfSuccessPresenter.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRoutView = inflater.inflate(R.layout.de_pikit_conf_success, container, false);
        // Binding comes before the presenter's onCreate so that initUI, which uses mTitletxt and
        // mSubTitletxt without a null check, finds them set if it is called from there.
        ButterKnife.bind(this, mRoutView);
        mDEPikitConfSuccessPresenter.onCreate(getArguments());
        return mRoutView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void initUI(String firstName) {
        // getString formats firstName into the title resource, so the resource needs a matching
        // placeholder for the name to appear.
        mTitletxt.setText(getString(R.string.pikit_conf_success_title_txt, firstName));
        mSubTitletxt.setText(getString(R.string.pikit_conf_success_info_txt));
    }

    @Override
    public void hideTileBar() {
        if (mDEPikitWorkFlowListener != null) {
            mDEPikitWorkFlowListener.hideTleBar();
        }
    }

    @OnClick(R.id.pikit_conf_success_validate_txt)
    public void onValidateBtnClicked() {
        if (mDEPikitWorkFlowListener != null) {
            // Passes step 7 with true; which screen that step shows is decided by the listener.
            mDEPikitWorkFlowListener.goToWCWorkFlowStep(7, true, null);
        }
    }

    @OnClick(R.id.pikit_conf_success_exit_imgb)
    public void onCancelBtnClicked() {
        if (mDEPikitWorkFlowListener != null) {
            // Same call with step -1, so exit and validate differ only in the step number.
            mDEPikitWorkFlowListener.goToWCWorkFlowStep(-1, true, null);
        }
    }
}
