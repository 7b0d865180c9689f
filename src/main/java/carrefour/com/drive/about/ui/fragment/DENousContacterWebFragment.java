/*
 * Swaps the questions page for the customer-service contact page: the parent builds the view and
 * calls loadPage, which here loads DriveAppConfig.getContactUrl() instead of the questions path.
 */
package carrefour.com.drive.about.ui.fragment;

import android.webkit.WebView;

import carrefour.com.drive.configurations.DriveAppConfig;

/**
 * Fragment of the help screen that shows the contact page of the customer service
 * (DriveAppConfig.getContactUrl()) in a WebView, with JavaScript: the web twin of
 * DENousContacterFragment. Its layout and WebView are those of the questions page.
 */
public class DENousContacterWebFragment extends DeFoireQuestionFragment {

    public DENousContacterWebFragment() {
    }

    @Override
    protected void loadPage(WebView webView) {
        // JavaScript is turned on before loadUrl so the contact page's scripts run from its first
        // load.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(DriveAppConfig.getContactUrl());
    }
}
