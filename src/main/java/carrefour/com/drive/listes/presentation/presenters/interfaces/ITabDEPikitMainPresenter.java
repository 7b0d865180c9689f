/*
 * Presenter contract with a single operation, initName, and no other members.
 */
package carrefour.com.drive.listes.presentation.presenters.interfaces;

public interface ITabDEPikitMainPresenter {
    public void initName();
}
