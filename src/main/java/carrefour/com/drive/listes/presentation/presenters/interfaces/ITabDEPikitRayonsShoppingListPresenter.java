/*
 * Presenter contract for a grouped list: pause, resume, clicks on a group, and clicks on a child
 * by group and position.
 */
package carrefour.com.drive.listes.presentation.presenters.interfaces;

public interface ITabDEPikitRayonsShoppingListPresenter {

    void onPause();
    void onResume();
    void onItemGroupClicked(int groupPosition);
    void onItemChildClicked(int groupPosition, int childPosition);

}
