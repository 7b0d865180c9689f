/*
 * Tab variant of the not-configured Pikit screen; it inflates the tab layout, unattached, and
 * leaves all other behaviour inherited.
 */
package carrefour.com.drive.listes.ui.fragments.pikit;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import carrefour.com.drive.R;
import carrefour.com.drive.pikit.ui.fragments.DEPikitNotConfiguredFragment;

public class TabDEPikitNotConfiguredFragment extends DEPikitNotConfiguredFragment {

    @Override
    protected View initLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.tab_de_pikit_not_configured_fragment, container,false);
    }
}
