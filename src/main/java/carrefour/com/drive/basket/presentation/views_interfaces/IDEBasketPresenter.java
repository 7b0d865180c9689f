package carrefour.com.drive.basket.presentation.views_interfaces;

/**
 * Presenter of the basket list screen, driven by the fragment lifecycle and by user actions.
 */
public interface IDEBasketPresenter {

    /**
     * Presenter is called when the view is resumed
     */
    void onResume();

    /**
     * Presenter is called when the activity is on Pause
     */
    void onPause();

    /**
     * Presenter is called when the view is created
     */
    void onCreateView();

    /**
     * Presenter is called when the view is destroyed
     */
    void onDestroyView();

    /**
     * call to get the user current shopping cart
     */
    void fetchCurrentBasket();

    /**
     * call to destroy the shopping cart
     */
    void onBasketDestroy();


    /**
     * call to fetch a fresh cart of the connected user
     */
    void fetchFraicheConnectedUserCart();

    /**
     * go to the slot view
     */
    void goToSlot();

    /**
     * Called when the user validates the basket.
     */
    void onValidateClicked();

    /**
     * call to get the user current shopping cart
     *
     * @param isUserLogged true if user logged automatically pushed
     */

    void getUserBasket(boolean isUserLogged);
}
