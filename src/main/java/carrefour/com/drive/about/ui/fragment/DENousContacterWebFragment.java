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
 * Fragment of the help screen that shows the contact page of the customer service
 * (DriveAppConfig.getContactUrl()) in a WebView: the web twin of DENousContacterFragment.
 */
public class DENousContacterWebFragment extends Fragment {

    protected View mRootView;

    protected WebView mWebView;

    public DENousContacterWebFragment() {
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        mRootView = initLayout(inflater, container);
        mWebView = (WebView) mRootView.findViewById(R.id.web_view_content);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.loadUrl(DriveAppConfig.getContactUrl());
        return mRootView;
    }

    protected View initLayout(final LayoutInflater inflater, final ViewGroup container) {
        return inflater.inflate(R.layout.web_view_fragment, container, false);
    }
}
