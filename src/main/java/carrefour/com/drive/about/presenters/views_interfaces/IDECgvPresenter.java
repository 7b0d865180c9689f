package carrefour.com.drive.about.presenters.views_interfaces;

/**
 * Allow to interact with the view that use fragment that implement that interface.
 */
public interface IDECgvPresenter {
    /**
     * Manage to load specific Cgv according to the mode of the selected store.
     */
    void onCreateView();

    /**
     * Manage to make build-in Garbage collector easily clean detach view.
     */

    void onStop();

    /**
     * Manage to make build-in Garbage collector easily clean detach view.
     */
    void onDestroyView();

    /**
     * Called when the view is paused.
     */
    void onPause();
}
