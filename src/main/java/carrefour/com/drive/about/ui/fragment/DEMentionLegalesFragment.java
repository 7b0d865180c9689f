/*
 * Shows a page in a web view and reports errors through a Snackbar, with a presenter driving the
 * screen. onCreateView inflates the layout, binds the web view, then builds the presenter with
 * this fragment as its IDEInfoView and calls its onCreateView. The presenter can then call back
 * loadUrl or showError. onResume sends page variables to the tag manager. onStop and onDestroyView
 * forward to the presenter, and the views are unbound after the presenter's onDestroyView.
 */
package carrefour.com.drive.about.ui.fragment;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import butterknife.Bind;
import butterknife.ButterKnife;

import carrefour.com.drive.R;
import carrefour.com.drive.about.presenters.DEMentionLegalesPresenter;
import carrefour.com.drive.about.presenters.views_interfaces.IDEInfoView;
import carrefour.com.drive.tagCommander.DriveTagCommanderConfig;
import carrefour.com.drive.tagCommander.TagManager;

public class  DEMentionLegalesFragment  extends Fragment implements IDEInfoView{

    protected View             mRootView;

    private DEMentionLegalesPresenter mPresenter;

    /**************************************************************************************************************************
     *      Fields
     **************************************************************************************************************************/

    @Bind(R.id.web_view_content)
    WebView mWebView;

    /**************************************************************************************************************************
     *      Public methods
     **************************************************************************************************************************/


    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
    {
        // initUI must run first, because it sets mRootView, which the bind call and the return
        // value both use.
        initUI(inflater, container);
        ButterKnife.bind(this, mRootView);
        // The presenter is built only after binding, so any loadUrl call it makes from its
        // onCreateView finds mWebView already set. It takes the application context rather than
        // the activity.
        mPresenter = new DEMentionLegalesPresenter(getActivity().getApplicationContext(),this);
        mPresenter.onCreateView();
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Send global data layer variables to tag manager
        TagManager.getInstance().sendPageVariables(DriveTagCommanderConfig.SCREEN_TEMPLATE_TYPE.page34.toString(), DriveTagCommanderConfig.SCREEN_NAME_TYPE.page36.toString());
    }



    @Override
    public void onStart()
    {
        super.onStart();
    }


    @Override
    public void onStop() {
        super.onStop();
        mPresenter.onStop();
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // The presenter is told before unbind, while mWebView is still set, so it could still
        // reach the view.
        mPresenter.onDestroyView();
        ButterKnife.unbind(this);
    }


    /**************************************************************************************************************************
     *      Helper methods
     **************************************************************************************************************************/
    protected void initUI(final LayoutInflater inflater, final ViewGroup container)
    {
        // Kept separate from initLayout so that a subclass can override the inflation alone.
        mRootView = initLayout(inflater, container);
    }


    protected View initLayout(final LayoutInflater inflater, final ViewGroup container)
    {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.web_view_fragment, container, false);
    }


    /**************************************************************************************************************************
     *      Overrided methods
     **************************************************************************************************************************/

    @Override
    public void loadUrl(String url) {
        // This is only valid between bind and unbind; once the view is destroyed, mWebView is
        // null.
        mWebView.loadUrl(url);
    }

    @Override
    public void showError(String message) {
        // mRootView must be non-null here, so this works only after onCreateView has run.
        Snackbar.make(mRootView, message, Snackbar.LENGTH_LONG).show();
    }


}
