/*
 * Shows a screen with two actions: moving the host workflow to step 2, or opening an info web
 * page. onCreate builds the presenter with the activity, this view and the default EventBus. Each
 * later lifecycle callback forwards to the presenter, and onCreateView inflates and binds the
 * layout before handing the fragment arguments to the presenter's onCreate. The host injects the
 * workflow listener through setCheckoutWorkFlowListener; while it is null, initUI and the validate
 * action do nothing.
 */
package carrefour.com.drive.pikit.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import carrefour.com.drive.R;
import carrefour.com.drive.pikit.presentation.presenters.DEPikitNotConfiguredPresenter;
import carrefour.com.drive.pikit.presentation.views_interfaces.IDEPikitNotConfiguredPresenter;
import carrefour.com.drive.pikit.presentation.views_interfaces.IDEPikitNotConfiguredView;
import carrefour.com.drive.pikit.presentation.views_interfaces.IDEPikitWorkFlowListener;
import carrefour.com.pikit_android_module.model.preferences.PikitPreferences;

import de.greenrobot.event.EventBus;

public class DEPikitNotConfiguredFragment extends Fragment implements IDEPikitNotConfiguredView {

    public static final String TAG = DEPikitNotConfiguredFragment.class.getSimpleName();

    protected View mRoutView;

    protected Context mMainContext;

    protected IDEPikitNotConfiguredPresenter mDEPikitNotConfiguredPresenter;

    protected IDEPikitWorkFlowListener mDEPikitWorkFlowListener;

    /**
     * onCreate overwrites this field with getActivity(), so a value set earlier does not survive
     * it.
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
        // Built in onCreate, which runs before onCreateView and onStart, and both of those
        // dereference the presenter.
        mDEPikitNotConfiguredPresenter = new DEPikitNotConfiguredPresenter(mMainContext, this, EventBus.getDefault());
    }

    @Override
    public void onStart() {
        super.onStart();
        mDEPikitNotConfiguredPresenter.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        mDEPikitNotConfiguredPresenter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mDEPikitNotConfiguredPresenter.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        mDEPikitNotConfiguredPresenter.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mDEPikitNotConfiguredPresenter.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mRoutView = initLayout(inflater, container);
        // Binding comes before the presenter's onCreate, so the click handlers are in place once
        // the presenter starts with the arguments.
        ButterKnife.bind(this, mRoutView);
        mDEPikitNotConfiguredPresenter.onCreate(getArguments());
        return mRoutView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the bind in onCreateView. The presenter itself lives on until onDestroy.
        ButterKnife.unbind(this);
    }

    @Override
    public void initUI() {
        if (mDEPikitWorkFlowListener != null) {
            mDEPikitWorkFlowListener.hideTleBar();
        }
    }

    @OnClick(R.id.pikit_configured_txt)
    public void onValidateClicked() {
        if (mDEPikitWorkFlowListener != null) {
            // Passes step 2, false and null to the host listener.
            mDEPikitWorkFlowListener.goToWCWorkFlowStep(2, false, null);
        }
    }

    @OnClick(R.id.pikit_not_configured_info_txt)
    public void onGetPikitInfoClicked() {
        // The URL comes from stored preferences. The resolveActivity check guards startActivity,
        // which would throw ActivityNotFoundException if no app can handle ACTION_VIEW for this
        // URI.
        Uri webpage = Uri.parse(PikitPreferences.getPikitOnlineInfoUrl());
        Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    /**
     * Protected so a subclass can supply another layout. onCreateView binds whatever this returns,
     * so that layout must contain both clickable ids.
     */
    protected View initLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.de_pikit_not_configured_fragment, container, false);
    }
}
