/*
 * Declares a presenter for choosing a shopping list: it fetches and returns lists, reacts to a
 * clicked list, and keeps the product item that was selected before the choice.
 */
package carrefour.com.drive.shopping_list.presentation.views_interfaces;

import android.os.Bundle;

import carrefour.shopping_list_module.model.pojo.PojoSLProductItem;
import carrefour.shopping_list_module.model.pojo.ShoppingListView;

import java.util.List;

public interface IDESLSelectionPresenter {


    void onItemClicked(ShoppingListView shoppingListView);

    void fetchShoppingList();


    List<ShoppingListView> getShoppingLists();

    void onCreate(Bundle savedInstanceState);

    void setmSelectedSLProductItem(PojoSLProductItem selectedSLProductItem);

    void onDestroyed();

    void onStart();
}
