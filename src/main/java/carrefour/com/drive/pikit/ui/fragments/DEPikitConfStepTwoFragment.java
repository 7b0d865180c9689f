/*
 * Shows the second step of a Pikit setup flow, a Bluetooth search screen driven by a presenter
 * that is created in onCreate and receives every lifecycle callback. The presenter calls back
 * through the IDEPikitConfStepTwoView methods here to show progress, set the found name, or switch
 * between three panels: the main search view, a not-found view and a Bluetooth-not-enabled view.
 * Location permission and enable-Bluetooth requests go out with codes 4 and 3. Their results
 * either restart discovery through initBLTAdapter or fall back to the not-enabled panel. Title
 * changes and moves to other steps go through the optional workflow listener.
 */
package carrefour.com.drive.pikit.ui.fragments;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import carrefour.com.drive.R;
import carrefour.com.drive.pikit.presentation.presenters.DEPikitConfStepTwoPresenter;
import carrefour.com.drive.pikit.presentation.views_interfaces.IDEPikitConfStepTwoPresenter;
import carrefour.com.drive.pikit.presentation.views_interfaces.IDEPikitConfStepTwoView;
import carrefour.com.drive.pikit.presentation.views_interfaces.IDEPikitWorkFlowListener;
import carrefour.com.drive.utils.ToasterUtils;
import carrefour.com.drive.widget.DETextView;

import de.greenrobot.event.EventBus;

public class DEPikitConfStepTwoFragment extends Fragment implements IDEPikitConfStepTwoView {

    public static final String     TAG                  = DEPikitConfStepTwoFragment.class.getSimpleName();
    @Bind(R.id.de_pikit_step_two_view)
    View mMainView;
    @Bind(R.id.pikit_pb) ProgressBar            mProgressBar;
    @Bind(R.id.pikit_conf_step_two_pikit_txt)
    DETextView                                  mPikitNameTxt;
    @Bind(R.id.de_pikit_step_two_not_found_view)
    View                                        mPikitNotFoundView;
    @Bind(R.id.de_pikit_step_two_ble_not_enabled_view)
    View                                        mPikitBLENotEnabledView;

    /**
     * Assigned in onCreate; every lifecycle override below dereferences it, so none of them may
     * run before onCreate.
     */
    protected IDEPikitConfStepTwoPresenter      mDEPikitConfStepTwoPresenter;
    /**
     * Optional: every use is null-checked, so without it title changes and step moves are skipped
     * silently.
     */
    protected IDEPikitWorkFlowListener          mDEPikitWorkFlowListener;
    protected Context mMainContext;
    private View                                mRoutView;

    public DEPikitConfStepTwoFragment() {
    }

    /**
     * Any value set here is replaced by getActivity() in onCreate, so only a call made after
     * onCreate has a lasting effect.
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
        mDEPikitConfStepTwoPresenter = new DEPikitConfStepTwoPresenter(mMainContext, this, EventBus.getDefault());

    }

    @Override
    public void onStart() {
        super.onStart();
        mDEPikitConfStepTwoPresenter.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        mDEPikitConfStepTwoPresenter.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
        mDEPikitConfStepTwoPresenter.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        mDEPikitConfStepTwoPresenter.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mDEPikitConfStepTwoPresenter.onDestroy();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        mRoutView = initLayout(inflater, container);
        // Views are bound before the presenter's onCreate, so any view callback it makes from
        // there, such as initUI, finds the fields set.
        ButterKnife.bind(this, mRoutView);
        mDEPikitConfStepTwoPresenter.onCreate(getArguments());
        return mRoutView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields. initUI and the three panel methods use those fields without a
        // check, so they must not be called after this point.
        ButterKnife.unbind(this);
    }

    /**
     * init layout View
     */
    protected View initLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.de_pikit_conf_step_two_fragment, container, false);
    }

    @Override
    public void displayError(String msg) {
        // Needs no bound view, only the context stored in onCreate.
        ToasterUtils.diaplayToaster(msg, mMainContext, Toast.LENGTH_LONG);
    }

    @Override
    public void showProgress() {
        // The null check turns a presenter call made before onCreateView or after onDestroyView
        // into a no-op.
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgress() {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void initUI() {
        setTileBar(getString(R.string.pikit_conf_step_two_txt));
        // Hides the name until setPikitNameTxt reveals it. Unlike that method, this one does not
        // check mPikitNameTxt for null, so it must run while views are bound.
        mPikitNameTxt.setVisibility(View.GONE);
    }

    @Override
    public void setTileBar(String title) {
        if (mDEPikitWorkFlowListener != null) {
            mDEPikitWorkFlowListener.showTitleBar(title);
        }
    }

    @Override
    public void askBLECoarseLocationRequest() {
        // Request code 4 is the one onRequestPermissionsResult checks; the two must change
        // together.
        ActivityCompat.requestPermissions(getActivity(),
                new String[] {Manifest.permission.ACCESS_COARSE_LOCATION},
                4);
    }

    @Override
    public void restartBLEDiscovering() {
        // Both scan links land here; the successful request results below call the same
        // initBLTAdapter directly.
        if (mDEPikitConfStepTwoPresenter != null) {
            mDEPikitConfStepTwoPresenter.initBLTAdapter(getActivity());
        }
    }

    @Override
    public void goToPreviousView() {
        // Delegates to the activity's back handling, so where the user lands depends on that
        // activity.
        getActivity().onBackPressed();
    }


    @Override
    public void askBLERequest() {
        Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        // The system dialog's answer returns through onActivityResult with the same code 3.
        startActivityForResult(enableIntent, 3);
    }

    @Override
    public void goToBELConfigNextStep() {
        if (mDEPikitWorkFlowListener != null) {
            // Navigation to step 4 happens first, and then the presenter gets
            // onTagValidateStep(2). Both are skipped when no listener is set.
            mDEPikitWorkFlowListener.goToWCWorkFlowStep(4, false, null);
            mDEPikitConfStepTwoPresenter.onTagValidateStep(2);
        }
    }

    @Override
    public void setPikitNameTxt(String name) {
        if (mPikitNameTxt != null) {
            mPikitNameTxt.setText(name);
            mPikitNameTxt.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean isViewVisible() {
        // Fragment.isVisible is true only while the fragment is added, not hidden, and its view is
        // attached and shown.
        return isVisible();
    }

    @Override
    public void goToPikitBLENotFoundView() {
        // Each of the three panel methods shows exactly one panel and hides the other two plus the
        // progress bar, so any sequence of calls leaves one panel on screen. The two error panels
        // hide the title bar, and the main panel shows it again.
        mMainView.setVisibility(View.GONE);
        mPikitBLENotEnabledView.setVisibility(View.GONE);
        mPikitNotFoundView.setVisibility(View.VISIBLE);
        hideProgress();

        if (mDEPikitWorkFlowListener != null) {
            mDEPikitWorkFlowListener.hideTleBar();
        }
    }

    @Override
    public void displayPikitBLENotENABLEDView() {
        mMainView.setVisibility(View.GONE);
        mPikitBLENotEnabledView.setVisibility(View.VISIBLE);
        mPikitNotFoundView.setVisibility(View.GONE);
        hideProgress();
        if (mDEPikitWorkFlowListener != null) {
            mDEPikitWorkFlowListener.hideTleBar();
        }
    }

    @Override
    public void displayPikitStepTwoMainView() {
        mMainView.setVisibility(View.VISIBLE);
        mPikitBLENotEnabledView.setVisibility(View.GONE);
        mPikitNotFoundView.setVisibility(View.GONE);
        hideProgress();
        if (mDEPikitWorkFlowListener != null) {
            // Calls the listener's no-argument showTitleBar to restore the bar the error panels
            // hid, while setTileBar passes a title.
            mDEPikitWorkFlowListener.showTitleBar();
        }
    }

    @OnClick({R.id.de_pikit_step_two_ble_not_enabled_scan_txt,
            R.id.pikit_step_two_not_found_scan_txt})
    public void onScanBLEClicked() {
        restartBLEDiscovering();
    }

    @OnClick({R.id.pikit_step_two_not_found_exit_imgb,
            R.id.de_pikit_step_two_ble_not_enabled_exit_imgb})
    public void onExitlicked() {
        goToPreviousView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Other request codes are ignored. An empty grantResults, which the platform delivers when
        // the request is interrupted, matches neither branch, so the screen stays as it was. For
        // example, {PERMISSION_GRANTED} restarts the adapter and {PERMISSION_DENIED} shows the
        // not-enabled panel.
        if (requestCode == 4) {
            if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                mDEPikitConfStepTwoPresenter.initBLTAdapter(getActivity());
            } else if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_DENIED)) {
                displayPikitBLENotENABLEDView();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result but RESULT_OK shows the not-enabled panel, for example RESULT_CANCELED when
        // the user declines the dialog. From that panel, the scan link can retry.
        if (requestCode == 3) {
            if (resultCode == getActivity().RESULT_OK) {
                mDEPikitConfStepTwoPresenter.initBLTAdapter(getActivity());
            } else {
                displayPikitBLENotENABLEDView();
            }
        }
    }
}
