package carrefour.com.drive.about.presenters.views_interfaces;

/**
 * Allow to interact with the view that use fragment that implement that interface.
 */
public interface IDEMentionLegalesPresenter {
    /**
     * Load the webview Url for Legales mentions of the E-Shop
     */
    void onCreateView();

    /**
     * Manage to make build-in Garbage collector easily clean detach view.
     */
    void onDestroyView();

    /**
     * Manage to make build-in Garbage collector easily clean detach view.
     */
    void onStop();
}
