/*
 * Overrides initLayout so the inherited CGU screen inflates the tab layout; passing false leaves
 * attaching the view to the caller.
 */
package carrefour.com.drive.listes.ui.fragments.pikit;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import carrefour.com.drive.R;
import carrefour.com.drive.pikit.ui.fragments.DEPikitCGUFragment;

public class TabDEPikitCguFragment extends DEPikitCGUFragment {

    @Override
    protected View initLayout(LayoutInflater inflater, ViewGroup container) {
        return  inflater.inflate(R.layout.tab_de_pikit_cgu_fragment, container, false);
    }
}
