/*
 * Shows the sales terms in a web view inside a fragment. onCreateView inflates the layout and
 * binds the web view. It then creates a DECgvPresenter, which at once picks a page from the
 * selected store and calls back into loadUrl. loadUrl puts the shop's base URL in front of that
 * page path. Lifecycle callbacks are passed on to the presenter, and onDestroyView both releases
 * the presenter's references and unbinds the views.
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
import carrefour.com.drive.about.presenters.DECgvPresenter;
import carrefour.com.drive.about.presenters.views_interfaces.IDEInfoView;
import carrefour.com.drive.tagCommander.DriveTagCommanderConfig;
import carrefour.com.drive.tagCommander.TagManager;

/**
 *Fragment that manage to diplay Cgv Url in a web-view.
 */
public class DECgvFragment extends Fragment implements IDEInfoView {

    //**************************************************************************************************************
    //                                                PROTECTED DATA MEMBERS :
    //**************************************************************************************************************
    @Bind(R.id.web_view_content)
    WebView mWebView;
    /**
     * Root of the inflated layout; bound views are looked up in it, and it also anchors error
     * snackbars.
     */
    protected View mRootView;
    protected DECgvPresenter mPresenter;

  //**************************************************************************************************************
  //                                                 LIFE_CYCLE METHODS :
  //**************************************************************************************************************

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initUI(inflater,container);
        // Binding needs mRootView, so initUI must run first. mWebView must be bound before the
        // presenter is created, because the presenter calls loadUrl right away.
        ButterKnife.bind(this,mRootView);
        // The presenter gets the application context rather than the activity itself.
        mPresenter = new DECgvPresenter(getActivity().getApplicationContext(),this);
        // Picks the page: a store with payment on site gets the on-site terms page, and any other
        // store, or no store, gets the national terms page.
        mPresenter.onCreateView();

        return mRootView;
  }

    @Override
    public void onResume() {
        super.onResume();
        // Reports this screen to the tag manager on each resume, using the page34 template value
        // and the page37 name value.
        TagManager.getInstance().sendPageVariables(DriveTagCommanderConfig.SCREEN_TEMPLATE_TYPE.page34.toString()
                , DriveTagCommanderConfig.SCREEN_NAME_TYPE.page37.toString());
  }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        mPresenter.onPause();
  }

    @Override
    public void onStop() {
        super.onStop();
        // The presenter drops its context and view here; no page is loaded again until
        // onCreateView builds a new presenter.
        mPresenter.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mPresenter.onDestroyView();
        // Clears mWebView after the presenter has let go of this fragment.
        ButterKnife.unbind(this);
  }

    protected void initUI(LayoutInflater inflater, ViewGroup container) {
        mRootView = initLayout(inflater, container);


  }

  /**
   * Kept separate so a subclass can supply another layout; that layout must still contain
   * web_view_content, because binding requires it.
   */
  protected View initLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.web_view_fragment, container, false);
  }

    //**************************************************************************************************************
    //                                               INTERFACES IMPLEMENTATIONS :
    //**************************************************************************************************************

    /**
     * Build the URL of Cgv webservice according to the type of store that is selected.
     * @param urlCgv of the Cgv webservice sent from the presenter.
     */
    @Override
    public void loadUrl(String urlCgv) {
        mWebView.loadUrl("https://online-shop.example/" + urlCgv);
    }

    /**
     * Display Error message when retrieving Cgv failed.
     * @param message The error message.
     */
    @Override
    public void showError(String message) {
        // mRootView anchors the snackbar, so this must only be called while the view exists.
        Snackbar.make(mRootView, message,Snackbar.LENGTH_LONG).show();

    }
}
