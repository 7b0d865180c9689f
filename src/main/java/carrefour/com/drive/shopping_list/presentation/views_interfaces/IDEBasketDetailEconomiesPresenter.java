package carrefour.com.drive.shopping_list.presentation.views_interfaces;

/**
 * Presenter for the basket savings detail.
 */
public interface IDEBasketDetailEconomiesPresenter {

    /***
     * Init methode to init calculation of basket economies
     */
    void onCreate();
}
