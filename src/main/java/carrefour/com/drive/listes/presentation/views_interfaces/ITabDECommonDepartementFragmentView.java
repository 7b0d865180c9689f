/*
 * View contract with a single updateView call that asks the view to refresh itself.
 */
package carrefour.com.drive.listes.presentation.views_interfaces;

public interface ITabDECommonDepartementFragmentView {
    void updateView();
}
