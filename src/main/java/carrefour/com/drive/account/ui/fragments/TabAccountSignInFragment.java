/*
 * Sign-in screen variant with its own tab_account_signin_fragment layout. initData sets the
 * sign-in subtitle text and sends the page-tracking variables for this screen to the TagManager
 * singleton.
 */
package carrefour.com.drive.account.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import carrefour.com.drive.R;
import carrefour.com.drive.mf_connection_module.ui.fragments.DESignInFragment;
import carrefour.com.drive.tagCommander.DriveTagCommanderConfig;
import carrefour.com.drive.tagCommander.TagManager;

/**
 * TabAccountSignInFragment
 */

public class TabAccountSignInFragment extends DESignInFragment {

    @Override
    protected View initLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.tab_account_signin_fragment, container, false);
    }

    @Override
    protected void initData(Bundle bundle) {
        // mSubTitleText is inherited from DESignInFragment. This override sets it and tracks the
        // page, and it does not call super.initData.
        mSubTitleText = getString(R.string.connection_sign_in_sub_title_txt_tablet);
        // page tracking
        TagManager.getInstance().sendPageVariables(DriveTagCommanderConfig.SCREEN_TEMPLATE_TYPE.page31.toString(), DriveTagCommanderConfig.SCREEN_NAME_TYPE.page32.toString());
    }
}
