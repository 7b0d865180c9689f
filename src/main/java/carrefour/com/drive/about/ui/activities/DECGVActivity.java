package carrefour.com.drive.about.ui.activities;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.webkit.WebView;

import butterknife.Bind;
import butterknife.ButterKnife;

import carrefour.com.drive.R;
import carrefour.com.drive.about.presenters.DECgvPresenter;
import carrefour.com.drive.about.presenters.views_interfaces.IDEInfoView;

/**
 *Activity that manage to diplay Cgv Url in a web-view.
 */
public class DECGVActivity  extends Activity implements IDEInfoView {

    //**************************************************************************************************************
    //                                                PRIVATE DATA MEMBERS :
    //**************************************************************************************************************
    @Bind(R.id.web_view_content)
    WebView mWebView;
    /**
     * The root view is used as the anchor for the error Snackbar.
     */
    @Bind(R.id.view_webview)
    View mRootView;
        private DECgvPresenter mPresenter;

        /** Called when the activity is first created. */
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.web_view_fragment);
            // The fields must be bound before any presenter call reaches loadUrl.
            ButterKnife.bind(this);
        }
        @Override
        public void onStart() {
            super.onStart();
            // A new presenter is created on each start, because onStop clears the view held by the
            // previous one.
            mPresenter = new DECgvPresenter(this, this);
        }
        @Override
        public void onResume() {
            super.onResume();
            // The terms page is reloaded on every resume, so a store change made meanwhile is
            // reflected.
            mPresenter.onCreateView();
            }
        @Override
        public void onPause() {
            super.onPause();
            mPresenter.onPause();
        }
        @Override
        public void onStop() {
            super.onStop();
            mPresenter.onStop();
        }
        /**
         * Build the URL of Cgv webservice according to the type of store that is selected.
         * @param urlCgv of the Cgv webservice sent from the presenter.
         */
        @Override
        public void loadUrl(String urlCgv) {
            // The presenter sends a relative path; for example, "webview/cgv_nationales.html"
            // becomes the full page under the shop host.
            mWebView.loadUrl("https://online-shop.example/"  + urlCgv);
        }
        /**
         * Display Error message when retrieving Cgv failed.
         * @param message The error message.
         */
        @Override
        public void showError(String message) {
            // The Snackbar shows the message for the long duration, anchored to the root view.
            Snackbar.make(mRootView, message,Snackbar.LENGTH_LONG).show();
        }

}
