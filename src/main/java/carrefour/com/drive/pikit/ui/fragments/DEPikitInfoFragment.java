/*
 * Shows an information screen about Pikit with a button that opens a web page. Unlike the other
 * fragments here, it has no presenter. onResume sets up the navigation header through the optional
 * listener and sends page tags through TagManager. The button click opens the URL from the
 * pikit_url_site resource and sends an exit-link tag for the same page.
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
import carrefour.com.drive.pikit.presentation.views_interfaces.IDEListesNavigationHeaderListener;
import carrefour.com.drive.tagCommander.DriveTagCommanderConfig;
import carrefour.com.drive.tagCommander.TagManager;

public class DEPikitInfoFragment extends Fragment {

    public static final String TAG = DEPikitInfoFragment.class.getSimpleName();
    private IDEListesNavigationHeaderListener mDEPikitNavigationHeaderListener;
    private Context mMainContext;
    private View mRoutView;

    public DEPikitInfoFragment() {
    }

    public void setmMainContext(Activity mMainContext) {
        this.mMainContext = mMainContext;
    }

    public void setListesNavigationHeaderListener(IDEListesNavigationHeaderListener listener) {
        this.mDEPikitNavigationHeaderListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this screen sets the header and sends the page
        // tags again.
        setUpHeaderView();
        TagManager.getInstance().sendPageVariables(DriveTagCommanderConfig.SCREEN_TEMPLATE_TYPE.page30.toString(), DriveTagCommanderConfig.SCREEN_NAME_TYPE.page31.toString());
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRoutView = inflater.inflate(R.layout.de_pikit_info_fragment, container, false);
        // Binding here only attaches the go button's click listener; no fields are bound.
        ButterKnife.bind(this, mRoutView);
        return mRoutView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    public void setUpHeaderView() {
        // Without a listener the header is left untouched.
        if (mDEPikitNavigationHeaderListener != null) {
            mDEPikitNavigationHeaderListener.setNavigationHeaderViewVisibility(true);
            mDEPikitNavigationHeaderListener.setNavigationHeaderTitle(getString(R.string.pikit_info_txt));
        }
    }

    @OnClick(R.id.pikit_go_button)
    public void goToPikitSite() {
        // ACTION_VIEW on the parsed URL lets the system pick an app to open it. If none can,
        // startActivity throws ActivityNotFoundException and the exit tag below is not sent.
        Intent mIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.pikit_url_site)));
        startActivity(mIntent);
        // Sent after startActivity, with the same URL and the page31 screen name used in onResume.
        TagManager.getInstance().sendTagExitLink(getString(R.string.pikit_url_site), DriveTagCommanderConfig.SCREEN_NAME_TYPE.page31.toString());
    }
}
