/*
 * View contract that shows a list of department groups or opens the pairing configuration.
 */
package carrefour.com.drive.listes.presentation.views_interfaces;

import carrefour.com.drive.shopping_list.model.DEExpandableListObject;

import java.util.List;

public interface ITabDEPikitDepartmentsShoppingLisView {
    void showDepartments(List<DEExpandableListObject> depModels);

    void goToPairConfigView();
}
