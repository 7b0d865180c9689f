/*
 * Tab variant of pairing step three that hides the main Pikit views and then the progress
 * indicator through inherited helpers.
 */
package carrefour.com.drive.listes.ui.fragments.pikit;

import carrefour.com.drive.pikit.ui.fragments.DEPikitConfStepThreeFragment;

public class TabDEPikitConfStepThreeFragment extends DEPikitConfStepThreeFragment {

    public TabDEPikitConfStepThreeFragment() {
    }

    @Override
    public void hideMainPikitStepThreeView() {
        hidePikitMainAllViews();
        hideProgress();
    }
}
