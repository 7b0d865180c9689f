/*
 * Info screen variant that inflates tab_infos_fragment and supplies tab-specific legal, about and
 * terms fragments. It also writes a fixed version label into the bound version text view.
 */
package carrefour.com.drive.account.ui.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import carrefour.com.drive.R;
import carrefour.com.drive.about.ui.fragment.DEInfosFragment;
import carrefour.com.drive.widget.DETextView;

/**
 * Infos fragment
 */

public class TabDEInfosFragment extends DEInfosFragment {

    @Bind(R.id.version_name) DETextView mAppVersionName;

    @Override
    protected void initFragments() {
        mMentionLegaleFragment = new TabDEMentionsLegalesFragment();
        mProposFragment = new TabDeProposFragment();
        mCgvFragment = new TabDECgvFragment();
        // The label is a constant string, not read from the installed package. Because this writes
        // to a bound view, initFragments must run after binding.
        mAppVersionName.setText("V 9.8.4(4136)");
    }

    @Override
    protected View initLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.tab_infos_fragment, container, false);
    }
}
