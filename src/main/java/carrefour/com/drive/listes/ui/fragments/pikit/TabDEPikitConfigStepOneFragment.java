/*
 * Tab variant of configuration step one, adding just a public no-argument constructor.
 */
package carrefour.com.drive.listes.ui.fragments.pikit;

import carrefour.com.drive.pikit.ui.fragments.DEPikitConfStepOneFragment;

public class TabDEPikitConfigStepOneFragment extends DEPikitConfStepOneFragment {

    public TabDEPikitConfigStepOneFragment(){}

}
