/*
 * Presenter contract that follows a container's view create, resume, pause and destroy, and
 * receives group and child clicks.
 */
package carrefour.com.drive.listes.presentation.presenters.interfaces;

public interface ITabDEPikitShoppingListContainerPresenter {

    void onPause();
    void onResume();
    void onCreateView();
    void onDestroyView();
    void onItemGroupClicked(int groupPosition);
    void onItemChildClicked(int groupPosition, int childPosition);
}
