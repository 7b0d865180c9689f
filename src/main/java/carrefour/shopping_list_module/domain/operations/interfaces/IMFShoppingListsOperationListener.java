/*
 * Receives the customer's lists, which are never null when MFShoppingListsOperation is the sender,
 * or the exception from a Volley error or the offline check.
 */
package carrefour.shopping_list_module.domain.operations.interfaces;

import carrefour.shopping_list_module.model.exceptions.MFShoppingListSDKException;
import carrefour.shopping_list_module.model.pojo.ShoppingListView;

import java.util.List;

/**
 * Callbacks for fetching the customer's named shopping lists.
 */
public interface IMFShoppingListsOperationListener {

    void onFetchShoppingListsSuccess(List<ShoppingListView> shoppingLists);

    void onFetchShoppingListsError(MFShoppingListSDKException exception);
}
