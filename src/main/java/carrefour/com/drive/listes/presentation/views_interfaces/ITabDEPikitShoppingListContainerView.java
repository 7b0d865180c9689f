/*
 * View contract for a container that swaps in its list, settings, more-info or search view, shows
 * department groups, or opens the pairing configuration.
 */
package carrefour.com.drive.listes.presentation.views_interfaces;

import carrefour.com.drive.shopping_list.model.DEExpandableListObject;

import java.util.List;

public interface ITabDEPikitShoppingListContainerView {

    void loadPikitSLFragment();
    void loadPikitSettingsFragment();
    void loadMoreInfosView();
    void loadPikitSRView();
    void showDepartments(List<DEExpandableListObject> depModels);
    void goToPairConfigView();

}
