package carrefour.com.drive.about.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import butterknife.Bind;
import butterknife.ButterKnife;

import carrefour.com.drive.R;
import carrefour.com.drive.configurations.DriveAppConfig;

/**
 * Fragment of the help screen that shows the contact page of the customer service
 * (DriveAppConfig.getContactUrl()) in a WebView: the web twin of DENousContacterFragment.
 */
public class DENousContacterWebFragment extends Fragment {

    protected View mRootView;

    @Bind(R.id.web_view_content)
    WebView mWebView;

    public DENousContacterWebFragment() {
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        mRootView = initLayout(inflater, container);
        ButterKnife.bind(this, mRootView);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.loadUrl(DriveAppConfig.getContactUrl());
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    protected View initLayout(final LayoutInflater inflater, final ViewGroup container) {
        return inflater.inflate(R.layout.web_view_fragment, container, false);
    }
}
