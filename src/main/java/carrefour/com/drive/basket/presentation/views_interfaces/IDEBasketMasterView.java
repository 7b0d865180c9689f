package carrefour.com.drive.basket.presentation.views_interfaces;

import com.cysanex.module.basket.PojoBasket;

/**
 * Host-level view for the basket flow: toolbar, fragment switching and launching the login and
 * checkout screens.
 */
public interface IDEBasketMasterView {

    /**
     * Show Snackbar
     *
     * @param message the message
     */
    void showSnackBar(String message);


    /**
     * Sets up the action bar title and its display
     *
     */
    void setActionBarDisplay();

    /**
     * Show BasketFragment
     */
    void goToBasketView();

    /**
     * Display login view
     */
    void goToLogInView(int requestCode);

    /**
     * Display Detail Economie view
     */
    void goToDetailEconomie();

    /**
     * go to Checkout
     *
     * @param currentBasket
     */
    void goToCheckoutActivity(PojoBasket currentBasket);
}
