/*
 * Shows a fixed support page in a web view. onCreate inflates the shared web view layout and binds
 * mWebView. Each onStart then enables JavaScript and loads the page again.
 */
package carrefour.com.drive.about.ui.activities;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.Bind;
import butterknife.ButterKnife;

import carrefour.com.drive.R;

/**
 *Activity that manage to diplay Cgv Pass Url in a web-view.
 */
public class DECartePassCgvActivity extends Activity {

    //**************************************************************************************************************
    //                                                PRIVATE DATA MEMBERS :
    //**************************************************************************************************************
    @Bind(R.id.web_view_content)
    WebView mWebView;

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_view_fragment);
        // Binding must come after setContentView, since it looks the web view up in the content
        // that was just set.
        ButterKnife.bind(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so coming back to the activity reloads the page; mWebView is
        // already bound because onCreate runs before onStart.
        showCgv();
    }

    /**
     * Show the customer service engagements.
     */
    public void showCgv() {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.loadUrl("https://support-portal.example/app/mobile/home");
    }
}
