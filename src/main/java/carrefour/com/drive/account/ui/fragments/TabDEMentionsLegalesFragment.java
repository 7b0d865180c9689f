/*
 * Legal notices screen that keeps DEMentionLegalesFragment's behaviour but inflates the shared
 * tab_web_view_fragment layout.
 */
package carrefour.com.drive.account.ui.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import carrefour.com.drive.R;
import carrefour.com.drive.about.ui.fragment.DEMentionLegalesFragment;

public class TabDEMentionsLegalesFragment extends DEMentionLegalesFragment {
    @Override
    protected View initLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.tab_web_view_fragment, container, false);
    }
}
