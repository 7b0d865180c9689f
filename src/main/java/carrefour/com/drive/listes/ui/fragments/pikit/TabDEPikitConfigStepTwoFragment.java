/*
 * Tab variant of configuration step two, adding just a public no-argument constructor.
 */
package carrefour.com.drive.listes.ui.fragments.pikit;

import carrefour.com.drive.pikit.ui.fragments.DEPikitConfStepTwoFragment;

public class TabDEPikitConfigStepTwoFragment extends DEPikitConfStepTwoFragment {

    public TabDEPikitConfigStepTwoFragment(){}

}
