package carrefour.com.drive.about.presenters.views_interfaces;

/**
 * Allow to interact with the view that use fragment that implement that interface.
 */
public interface IDEInfoView {
    /**
     * Allow to load the Url in web view.
     * @param cgvRessourceUrl the resource path to load.
     */
    void loadUrl(String cgvRessourceUrl);

    /**
     * Allow to display Error message to user through Snack bar.
     * @param message The error message.
     */
    void showError(String message);
}
