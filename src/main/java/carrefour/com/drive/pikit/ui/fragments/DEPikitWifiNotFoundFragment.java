/*
 * Shows a wifi-not-found screen inside the pikit flow and hands every user action back to the
 * workflow listener set by the host. The host should call setCheckoutWorkFlowListener before the
 * fragment resumes, because onResume asks the listener to hide the title bar and each click asks
 * it to move the workflow. With no listener set, these calls are silently skipped. The layout is
 * inflated and bound in onCreateView and unbound in onDestroyView, so the click handlers only fire
 * while the view exists.
 */
package carrefour.com.drive.pikit.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import carrefour.com.drive.R;
import carrefour.com.drive.pikit.presentation.views_interfaces.IDEPikitWifiNotFoundView;
import carrefour.com.drive.pikit.presentation.views_interfaces.IDEPikitWorkFlowListener;

public class DEPikitWifiNotFoundFragment extends Fragment implements IDEPikitWifiNotFoundView {
    private Context mMainContext;
    /**
     * Root view inflated in onCreateView, bound there and handed back to the framework.
     */
    private View mRoutView;
    private IDEPikitWorkFlowListener mDEPikitWorkFlowListener;
    public static final String TAG = DEPikitWifiNotFoundFragment.class.getSimpleName();
    /*
     *  Mutateur
     * */
    public void setmMainContext(Activity mMainContext) {
        this.mMainContext = mMainContext;
    }
    /*
         *  Definition du listener du fragment
         * */
    public void setCheckoutWorkFlowListener(IDEPikitWorkFlowListener pikitWorkFlowListener) {
        mDEPikitWorkFlowListener = pikitWorkFlowListener;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Overwrites any context given earlier through setmMainContext with the hosting activity.
        mMainContext = getActivity();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the title bar is hidden again each time this screen returns to
        // the foreground.
        hideTileBar();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRoutView = inflater.inflate(R.layout.de_pikit_wifi_not_found_fragment, container, false);
        ButterKnife.bind(this, mRoutView);
        return mRoutView;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView so the destroyed view is no longer
        // referenced.
        ButterKnife.unbind(this);
    }

    @Override
    public void initUI() {
    }

    @Override
    public void hideTileBar(){
        if(mDEPikitWorkFlowListener != null){
            mDEPikitWorkFlowListener.hideTleBar();
        }
    }

    @Nullable
    @OnClick(R.id.pikit_wifi_not_found_exit_imgb)
    public void onValidateBtnClicked() {
        if(mDEPikitWorkFlowListener != null){
            // The exit image and the reconfigure text both send the listener to step 2 with false
            // and null, so both lead to the same workflow step.
            mDEPikitWorkFlowListener.goToWCWorkFlowStep(2, false, null);
        }
    }

    @OnClick(R.id.pikit_wifi_not_found_reconfigure_txt)
    public void onreconfigureBtnClicked() {
        if(mDEPikitWorkFlowListener != null){
            mDEPikitWorkFlowListener.goToWCWorkFlowStep(2, false, null);
        }
    }
}
