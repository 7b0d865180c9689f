/*
 * Shows a web page in a fragment through two overridable hooks: onCreateView inflates the view
 * through initLayout, finds the WebView web_view_content and hands it to loadPage. Subclasses such
 * as DENousContacterWebFragment override loadPage to show another page in the same layout.
 */
package carrefour.com.drive.about.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import carrefour.com.drive.R;
import carrefour.com.drive.configurations.DriveAppConfig;

/**
 * Fragment of the help screen that shows the frequently asked questions page of the site in a
 * WebView.
 */
public class DeFoireQuestionFragment extends Fragment {

    /**
     * Path of the questions page on the site (DriveAppConfig.getFrontalUrl()).
     */
    public static final String FAQ_PATH = "webview/faq.html";

    protected View mRootView;

    protected WebView mWebView;

    public DeFoireQuestionFragment() {
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        mRootView = initLayout(inflater, container);
        // The view from initLayout must contain web_view_content; otherwise findViewById gives
        // null and loadPage fails on it.
        mWebView = (WebView) mRootView.findViewById(R.id.web_view_content);
        loadPage(mWebView);
        return mRootView;
    }

    /** Loads this fragment's page into the WebView. */
    protected void loadPage(WebView webView) {
        // The frontal URL is joined to FAQ_PATH with no separator, so it must end with one.
        // JavaScript stays at the WebView default, which is off.
        webView.loadUrl(DriveAppConfig.getFrontalUrl() + FAQ_PATH);
    }

    protected View initLayout(final LayoutInflater inflater, final ViewGroup container) {
        return inflater.inflate(R.layout.web_view_fragment, container, false);
    }
}
