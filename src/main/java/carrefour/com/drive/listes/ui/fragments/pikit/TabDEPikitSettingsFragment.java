/*
 * Tab variant of the Pikit settings screen that opens TabDEPikitMainActivity when pairing
 * configuration is requested.
 */
package carrefour.com.drive.listes.ui.fragments.pikit;

import android.content.Intent;

import carrefour.com.drive.listes.ui.activities.TabDEPikitMainActivity;
import carrefour.com.drive.pikit.ui.fragments.DEPikitSettingsFragment;

public class TabDEPikitSettingsFragment extends DEPikitSettingsFragment {


    @Override
    public void goToPairConfigView() {
        // Request code 4 is the same one the shopping list fragments use for this activity, and
        // the result goes to the host activity.
        getActivity().startActivityForResult(new Intent(getActivity(), TabDEPikitMainActivity.class), 4);
    }
}
