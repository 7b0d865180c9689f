/*
 * Callbacks for the favourites fetch; the provider copies the success list into its event and
 * posts a failed event on error or when offline.
 */
package carrefour.shopping_list_module.domain.operations.interfaces;

import carrefour.shopping_list_module.model.exceptions.MFShoppingListSDKException;
import carrefour.shopping_list_module.model.pojo.ShoppingListView;

import java.util.List;

/**
 * Callbacks for fetching the favourites list and the customer's lists.
 */
public interface IMFShoppingListOperationListener {

    void onFetchFavoriteListSuccess(List<ShoppingListView> shoppingLists);

    void onFetchFavoriteListError(MFShoppingListSDKException exception);
}
