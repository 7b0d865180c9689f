package carrefour.com.drive.basket.presentation.views_interfaces;

import carrefour.com.drive.shopping_list.model.DEExpandableListObject;

import java.util.List;

/**
 * View that shows the list of basket discounts, grouped for an expandable list.
 */
public interface IDEBasketDetailEconomiesView {

    /**
     * load the view
     *
     * @param list list returned
     */
    void loadProducts(List<DEExpandableListObject> list);


    /**
     * Saves the last position of the list
     */
    void saveLastPosition();
}
