/*
 * Help screen that inflates tab_help_fragment and supplies its own child fragments to
 * DEHelpFragment.
 */
package carrefour.com.drive.account.ui.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import carrefour.com.drive.R;
import carrefour.com.drive.about.ui.fragment.DEHelpFragment;
import carrefour.com.drive.about.ui.fragment.DENousContacterWebFragment;

public class TabDEHelpFragment extends DEHelpFragment {


    /**
     * The FAQ uses the tab-specific subclass, while the contact page uses the base
     * DENousContacterWebFragment unchanged.
     */
    @Override
    protected void initFragments() {
        mFoireQuestionFragment = new TabDeFoireQuestionFragment();
        mContacterFragment = new DENousContacterWebFragment();
    }

    @Override
    protected View initLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.tab_help_fragment, container, false);
    }
}
