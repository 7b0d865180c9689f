/*
 * Presenter contract forwarding pause, resume and clicks identified by product position.
 */
package carrefour.com.drive.listes.presentation.presenters.interfaces;

public interface ITabDEFrequentsSalesListPresenter {
    void onPause();

    void onResume();

    void onItemClicked(int productPosition);
}
