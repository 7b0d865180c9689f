/*
 * Shows the Pikit terms page in a WebView, with a checkbox that gates a validate control, and
 * advances the Pikit workflow once the user validates. A DEPikitCGUPresenter, built in onCreate
 * with the activity and the default EventBus, receives every lifecycle callback in step with the
 * fragment. It drives this view back through the IDEPikitCGUView methods for title, progress and
 * validate enabling. The workflow listener must be set from outside before validating can have any
 * effect.
 */
package carrefour.com.drive.pikit.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import carrefour.com.drive.R;
import carrefour.com.drive.pikit.presentation.presenters.DEPikitCGUPresenter;
import carrefour.com.drive.pikit.presentation.views_interfaces.IDEPikitCGUPresenter;
import carrefour.com.drive.pikit.presentation.views_interfaces.IDEPikitCGUView;
import carrefour.com.drive.pikit.presentation.views_interfaces.IDEPikitWorkFlowListener;
import carrefour.com.drive.widget.DETextView;
import carrefour.com.pikit_android_module.model.preferences.PikitPreferences;

import de.greenrobot.event.EventBus;

public class DEPikitCGUFragment extends Fragment implements IDEPikitCGUView {

    public static final String TAG = DEPikitCGUFragment.class.getSimpleName();

    @Bind(R.id.pikit_pb)
    ProgressBar mProgressBar;

    @Bind(R.id.pikit_cgu_validate_txt)
    DETextView mValidateTxt;

    @Bind(R.id.pikit_cgu_webview)
    WebView mCGVWebView;

    @Bind(R.id.pikit_cgu_check_view)
    CheckBox mCGVCB;

    private IDEPikitCGUPresenter mDEPikitCGUPresenter;
    private IDEPikitWorkFlowListener mDEPikitWorkFlowListener;
    private Context mMainContext;
    private View mRoutView;

    /**
     * onCreate overwrites this value with getActivity(), so a context set earlier does not
     * survive.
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
        mDEPikitCGUPresenter = new DEPikitCGUPresenter(mMainContext, this, EventBus.getDefault());
    }


    @Override
    public void onStart() {
        super.onStart();
        mDEPikitCGUPresenter.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        mDEPikitCGUPresenter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mDEPikitCGUPresenter.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        mDEPikitCGUPresenter.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mDEPikitCGUPresenter.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRoutView = initLayout(inflater, container);
        // Binding must come before initUI, which uses mCGVWebView, a field that is null until
        // bound.
        ButterKnife.bind(this, mRoutView);

        mDEPikitCGUPresenter.onCreate(getArguments());
        initUI();
        return mRoutView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null, so showProgress, hideProgress and
        // enableValidateView must not be called until onCreateView runs again.
        ButterKnife.unbind(this);
    }

    public void initUI() {
        mCGVWebView.loadUrl("https://shop.example/webview/cgu_pikit.html");
    }

    @Override
    public void setTileBar(String title) {

        // Without a listener the title is silently dropped.
        if (mDEPikitWorkFlowListener != null) {
            mDEPikitWorkFlowListener.showTitleBar(title);
        }
    }

    @Override
    public void showProgress() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void enableValidateView(boolean enabled) {
        mValidateTxt.setEnabled(enabled);
    }

    @OnClick(R.id.pikit_cgu_validate_txt)
    public void onValidateBtnClicked() {
        // Approval is stored and the workflow moved to step 2 only when a listener is set. With
        // none, the click records nothing.
        if (mDEPikitWorkFlowListener != null) {
            PikitPreferences.pikitCGUApproved();
            mDEPikitWorkFlowListener.goToWCWorkFlowStep(2, true, null);
        }
    }

    @OnClick(R.id.pikit_cgu_check_view)
    public void onCGUCeckClicked() {
        // The selected state, not the checkbox's checked state, tracks acceptance here. Each click
        // flips it and the validate control follows, so two clicks leave validation disabled
        // again.
        mCGVCB.setSelected(!mCGVCB.isSelected());
        enableValidateView(mCGVCB.isSelected());
    }

    protected View initLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.de_pikit_cgu_fragment, container, false);
    }
}
