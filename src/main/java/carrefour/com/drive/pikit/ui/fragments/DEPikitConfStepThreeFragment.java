/*
 * Fragment for the third pikit configuration step: a list of WifiObject entries with a password
 * field and validate button, which can be replaced by one of three panels (disconnected,
 * association failed, empty Wi-Fi list). It acts as a passive view for
 * DEPikitConfStepThreePresenter. onCreate builds the presenter with the activity and the default
 * EventBus, each lifecycle callback is forwarded to it, and the presenter calls back through the
 * IDEPikitConfStepThreeView methods. Leaving this step goes through
 * IDEPikitWorkFlowListener.goToWCWorkFlowStep, which does nothing unless
 * setCheckoutWorkFlowListener was called first.
 */
package carrefour.com.drive.pikit.ui.fragments;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import carrefour.com.drive.R;
import carrefour.com.drive.pikit.presentation.presenters.DEPikitConfStepThreePresenter;
import carrefour.com.drive.pikit.presentation.views_interfaces.IDEPikitConfStepThreePresenter;
import carrefour.com.drive.pikit.presentation.views_interfaces.IDEPikitConfStepThreeView;
import carrefour.com.drive.pikit.presentation.views_interfaces.IDEPikitWorkFlowListener;
import carrefour.com.drive.pikit.ui.adapters.DEPikitWifiListAdapter;
import carrefour.com.drive.utils.ToasterUtils;
import carrefour.com.drive.widget.DEEditText;
import carrefour.com.drive.widget.DETextView;
import carrefour.com.pikit_android_module.domain.services.WifiObject;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class DEPikitConfStepThreeFragment extends Fragment implements IDEPikitConfStepThreeView, AdapterView.OnItemClickListener {
    public final static String TAG = DEPikitConfStepThreeFragment.class.getSimpleName();

    /**
     * Set from getActivity() in onCreate and used for the adapter, for toasts and as a guard
     * before navigating.
     */
    protected Context mMainContext;
    protected View mRoutView;
    @Bind(R.id.de_pikit_step_three_association_failed_view)
    View mPikitAssociationFailedView;
    @Bind(R.id.de_pikit_step_three_disconnected_view)
    View mPikitDisconnectedView;
    @Bind(R.id.de_pikit_step_three_wifi_empty_view)
    View mPikitWifiEmptyView;
    @Bind(R.id.pikit_conf_step_three_pwd_lyt)
    View mPikitWifiPwdView;
    @Bind(R.id.pikit_conf_step_three_list_lyt)
    View mPikitMainView;
    @Bind(R.id.pikit_pb)
    ProgressBar mProgressBar;
    @Bind(R.id.pikit_conf_step_three_validate_txt)
    DETextView mValidateTxt;
    @Bind(R.id.pikit_conf_step_three_pwd_registration_error_txt)
    DETextView mWifipwdErrorTxt;
    @Bind(R.id.pikit_conf_step_three_list_view)
    ListView mBLEDeviceList;
    @Bind(R.id.pikit_conf_step_three_pwd_registration_edt)
    DEEditText mWifipwdEdt;
    @Bind(R.id.pikit_conf_step_three_pwd_switch)
    SwitchCompat mWifiPwdSwitch;
    /**
     * Created in onCreate; every lifecycle forward and UI handler assumes it is non-null.
     */
    protected IDEPikitConfStepThreePresenter mDEPikitConfStepThreePresenter;
    /**
     * Optional; each use is guarded by a null check, so without it the title bar and navigation
     * calls are skipped.
     */
    protected IDEPikitWorkFlowListener mDEPikitWorkFlowListener;
    /**
     * Created on the first updtaeAdapter call and then reused, even across view recreation.
     */
    protected DEPikitWifiListAdapter mDEPikitWifiListAdapter;

    /**
     * onCreate later overwrites this value with getActivity(), so a value set before onCreate does
     * not last.
     */
    public void setmMainContext(final Activity pMainContext) {
        this.mMainContext = pMainContext;
    }

    public void setCheckoutWorkFlowListener(final IDEPikitWorkFlowListener pMainFlowListener) {
        mDEPikitWorkFlowListener = pMainFlowListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMainContext = getActivity();

        mDEPikitConfStepThreePresenter = new DEPikitConfStepThreePresenter(mMainContext, this, EventBus.getDefault());
    }

    @Override
    public void onStart() {
        super.onStart();
        mDEPikitConfStepThreePresenter.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        mDEPikitConfStepThreePresenter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mDEPikitConfStepThreePresenter.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        mDEPikitConfStepThreePresenter.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mDEPikitConfStepThreePresenter.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding has to happen before presenter.onCreate, because the presenter may call view
        // methods such as initUI that touch bound fields.
        mRoutView = initLayout(inflater, container);
        ButterKnife.bind(this, mRoutView);
        mDEPikitConfStepThreePresenter.onCreate(getArguments());
        return mRoutView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null until the next onCreateView.
        ButterKnife.unbind(this);
    }

    @Override
    public void initUI() {
        // Masked is the starting state, which matches an unchecked password switch.
        mWifipwdEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // Removing before adding keeps a repeated initUI call from registering the watcher twice.
        mWifipwdEdt.removeTextChangedListener(wifiPwdTextWatcher);
        mWifipwdEdt.addTextChangedListener(wifiPwdTextWatcher);
    }

    @Override
    public void setTileBar(String pTitle) {
        if (mDEPikitWorkFlowListener != null) {
            mDEPikitWorkFlowListener.showTitleBar(pTitle);
        }
    }

    @Override
    public void showProgress() {
        // The validate button is disabled while progress shows. hideProgress does not re-enable it
        // directly; it asks the presenter to decide from the current password.
        mProgressBar.setVisibility(View.VISIBLE);
        enableValidateView(false);
    }

    @Override
    public void hideProgress() {
        mProgressBar.setVisibility(View.GONE);
        mDEPikitConfStepThreePresenter.updateValidateBtnStatus(mWifipwdEdt.getText().toString());
    }

    @Override
    public void enableValidateView(boolean pIseEnable) {
        mValidateTxt.setEnabled(pIseEnable);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void updtaeAdapter(ArrayList<WifiObject> pikitObjects, WifiObject selecteddevice) {
        // On the first call a new adapter is built from pikitObjects, and selecteddevice is not
        // passed. Later calls reattach the same adapter, which is needed when a recreated ListView
        // has none, then hand it the new list and selection.
        if (mDEPikitWifiListAdapter == null) {
            mDEPikitWifiListAdapter = new DEPikitWifiListAdapter(mMainContext, pikitObjects);
            mBLEDeviceList.setAdapter(mDEPikitWifiListAdapter);
            mBLEDeviceList.setOnItemClickListener(this);
        } else {
            mBLEDeviceList.setAdapter(mDEPikitWifiListAdapter);
            mBLEDeviceList.setOnItemClickListener(this);
            mDEPikitWifiListAdapter.notifyDataSetChanged(pikitObjects, selecteddevice);
        }

    }

    @Override
    public void goToPikitConfigStepTwo() {
        // Reached from the scan and retry buttons. Requires both a context and a listener, and
        // passes step -2 without a back-stack flag or extras.
        if (mMainContext != null && mDEPikitWorkFlowListener != null) {
            // Like the success and not-found paths, these two also check the workflow listener
            // before navigating.
            mDEPikitWorkFlowListener.goToWCWorkFlowStep(-2, false, null);
        }
    }

    @Override
    public void goToPikitConfigStepOne() {
        // Reached from the four exit and reconfigure controls, and passes step 2.
        if (mMainContext != null && mDEPikitWorkFlowListener != null) {
            mDEPikitWorkFlowListener.goToWCWorkFlowStep(2, false, null);
        }
    }

    @Override
    public void goToPikitConfigSuccess() {
        // The presenter is told step 3 was validated only after navigation, and only when a
        // listener exists.
        if (mDEPikitWorkFlowListener != null) {
            mDEPikitWorkFlowListener.goToWCWorkFlowStep(5, false, null);
            mDEPikitConfStepThreePresenter.onTagValidateStep(3);
        }
    }

    @Override
    public void goToPikitWIfiNotFoundView() {
        if (mDEPikitWorkFlowListener != null) {
            // Reached from the "no Wi-Fi found" text and passes step 6.
            mDEPikitWorkFlowListener.goToWCWorkFlowStep(6, false, null);
        }
    }

    @Override
    public void displayPikitAssociationFailedView() {
        // Each display* error method shows its own panel and hides the other two;
        // hideMainPikitStepThreeView then hides the main controls.
        mPikitAssociationFailedView.setVisibility(View.VISIBLE);
        mPikitDisconnectedView.setVisibility(View.GONE);
        mPikitWifiEmptyView.setVisibility(View.GONE);
        hideMainPikitStepThreeView();
    }

    @Override
    public void displayPikitWifiEmptyView() {
        mPikitWifiEmptyView.setVisibility(View.VISIBLE);
        mPikitDisconnectedView.setVisibility(View.GONE);
        mPikitAssociationFailedView.setVisibility(View.GONE);
        hideMainPikitStepThreeView();
    }

    @Override
    public void displayPikitDisconnectedView() {

        mPikitDisconnectedView.setVisibility(View.VISIBLE);
        mPikitWifiEmptyView.setVisibility(View.GONE);
        mPikitAssociationFailedView.setVisibility(View.GONE);
        hideMainPikitStepThreeView();
    }

    @Override
    public void displayPikitStepThreeMainViewView() {
        // The reverse of the error panels: all three panels are hidden, the validate button,
        // password block and list are shown, and the no-argument title bar is shown again.
        mPikitDisconnectedView.setVisibility(View.GONE);
        mPikitWifiEmptyView.setVisibility(View.GONE);
        mPikitAssociationFailedView.setVisibility(View.GONE);
        mValidateTxt.setVisibility(View.VISIBLE);
        mPikitWifiPwdView.setVisibility(View.VISIBLE);
        mPikitMainView.setVisibility(View.VISIBLE);
        if (mDEPikitWorkFlowListener != null) {
            mDEPikitWorkFlowListener.showTitleBar();
        }
    }


    @Override
    public void hideMainPikitStepThreeView() {
        hidePikitMainAllViews();
        // Because hideProgress asks the presenter to recompute the validate state, every error
        // panel shown through this method also triggers an updateValidateBtnStatus call with the
        // current password text.
        hideProgress();
        if (mDEPikitWorkFlowListener != null) {
            mDEPikitWorkFlowListener.hideTleBar();
        }
    }

    @Override
    public void resettWifiPwdError() {
        // The selected state of the edit text is turned off here and on in setWifiPwdError, along
        // with the error text's visibility.
        mWifipwdErrorTxt.setVisibility(View.GONE);
        mWifipwdEdt.setSelected(false);
    }

    @Override
    public void setWifiPwdError(String pErrorMsg) {
        mWifipwdErrorTxt.setVisibility(View.VISIBLE);
        mWifipwdEdt.setSelected(true);
    }

    @Override
    public void settWifiPwdEdtFocus(boolean pIsFocusable) {
        mWifipwdEdt.setFocusable(pIsFocusable);
    }

    @Override
    public void displayMessage(String msg) {
        ToasterUtils.diaplayToaster(msg, mMainContext, Toast.LENGTH_LONG);
    }

    @OnClick(R.id.pikit_conf_step_three_validate_txt)
    public void onConfirmeBtnClicked() {
        // The button is disabled before the presenter gets the password, so a second tap cannot
        // resubmit. It stays disabled until enableValidateView(true) is called, for example by the
        // presenter during updateValidateBtnStatus.
        enableValidateView(false);
        mDEPikitConfStepThreePresenter.onValidateBtnClicked(mWifipwdEdt.getText().toString());
    }

    @OnClick(R.id.pikit_wifi_not_found_object_txt)
    public void onNoWifiFoundBtnClicked() {
        goToPikitWIfiNotFoundView();
    }

    @OnCheckedChanged(R.id.pikit_conf_step_three_pwd_switch)
    public void onMaskPwdEdtChecked() {
        // Checked shows the password as plain text; unchecked masks it again.
        if (mWifiPwdSwitch.isChecked()) {
            mWifipwdEdt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            mWifipwdEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    @OnClick({ R.id.pikit_step_three_wifi_empty_exit_imgb, R.id.pikit_step_three_association_failed_view_reconfigure_txt, R.id.pikit_step_three_association_failed_exit_imgb, R.id.pikit_step_three_diconnected_exit_imgb })
    public void onExitlicked() {
        goToPikitConfigStepOne();
    }

    @OnClick(R.id.pikit_step_three_diconnected_scan_txt)
    public void onScanBLEClicked() {
        goToPikitConfigStepTwo();
    }

    @OnClick({ R.id.pikit_step_three_association_failed_view_retry_txt, R.id.pikit_step_three_wifi_empty_view_retry_txt })
    public void onRetryWifiScanClicked() {
        goToPikitConfigStepTwo();
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position maps straight to the adapter item. The adapter is non-null here because
        // this listener is only registered together with an adapter.
        mDEPikitConfStepThreePresenter.onWifiSelected(mDEPikitWifiListAdapter.getItem(position));
    }

    /**
     * Protected so a subclass can supply a different layout. attachToRoot is false because the
     * fragment system adds the returned view to the container itself.
     */
    protected View initLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.de_pikit_conf_step_three_fragment, container, false);
    }

    /**
     * Hides the validate button, the list and the password block. Which error panel is visible is
     * left to the caller.
     */
    protected void hidePikitMainAllViews() {
        mValidateTxt.setVisibility(View.GONE);
        mPikitMainView.setVisibility(View.GONE);
        mPikitWifiPwdView.setVisibility(View.GONE);
    }

    /**
     * Watches the password field once initUI has added it.
     */
    protected TextWatcher wifiPwdTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // The presenter is asked only once the text is longer than 4 characters. For example,
            // typing "abcde" (5) triggers updateValidateBtnStatus, but deleting back to "abcd" (4)
            // does not, so the button keeps the state from the last call.
            if (s.toString().length() > 4) {
                mDEPikitConfStepThreePresenter.updateValidateBtnStatus(mWifipwdEdt.getText().toString());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
}
