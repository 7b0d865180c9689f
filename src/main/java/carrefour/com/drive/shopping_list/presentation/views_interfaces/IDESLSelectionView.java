/*
 * Declares the dialog-style view a list-selection presenter drives: progress, errors, the list
 * display and closing the dialog.
 */
package carrefour.com.drive.shopping_list.presentation.views_interfaces;

import carrefour.shopping_list_module.model.pojo.ShoppingListView;

import java.util.List;

public interface IDESLSelectionView {

    void showProgressBar();

    void hideProgressBar();

    void showError(String msg);

    void showShoppingList(List<ShoppingListView> shoppingListViewList);

    void dismissDialog();


}
