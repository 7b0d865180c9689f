/*
 * Declares the contract DEShoppingListPresenter implements: fetching remote and favourites lists,
 * lifecycle calls, item clicks, and saving or reading lists through its manager.
 */
package carrefour.com.drive.shopping_list.presentation.views_interfaces;

import carrefour.shopping_list_module.model.pojo.ShoppingListView;

import java.util.List;

public interface IDEShoppingListPresenter {

    void fetchShoppingList();

    void fetchFavShoppingList();

    void onResume();

    void onPause();

    void onItemClicked(ShoppingListView shoppingListView);

    void setEmptyShoppingList();

    void saveShoppingLists(List<ShoppingListView> shoppingListViewList);

    void saveFavShoppingLists(ShoppingListView shoppingListView);

    List<ShoppingListView> getShoppingLists();

    void onDestroy();


}
