/*
 * Declares the view DEShoppingListPresenter drives: showShoppingList is used for a first display
 * and refreshList after a reload. getmShoppingListListner returns the listener that receives
 * onShoppingClickedLoadChilds when a list is opened.
 */
package carrefour.com.drive.shopping_list.presentation.views_interfaces;

import carrefour.com.drive.home.presentation.views_interfaces.DEComConfigWorkFlowContainerListener;
import carrefour.shopping_list_module.model.pojo.ShoppingListView;

import java.util.List;

public interface IDEShoppingListView {


    void showProgressBar();

    void hideProgressBar();

    void showError(String msg);

    void showShoppingList(List<ShoppingListView> shoppingListViewList);

    void refreshList(List<ShoppingListView> shoppingListViewList);

    DEComConfigWorkFlowContainerListener getmShoppingListListner();


}
