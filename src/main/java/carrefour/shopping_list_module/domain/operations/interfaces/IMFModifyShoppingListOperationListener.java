/*
 * Reports a named-list change: the updated list on success, or the exception, including the
 * no-connection case raised by the provider.
 */
package carrefour.shopping_list_module.domain.operations.interfaces;

import carrefour.shopping_list_module.model.exceptions.MFShoppingListSDKException;
import carrefour.shopping_list_module.model.pojo.ShoppingListView;

/**
 * Callbacks for a change of a named shopping list.
 */
public interface IMFModifyShoppingListOperationListener {

    void onModifyShoppingListSuccess(ShoppingListView shoppingListView);

    void onModifyShoppingListError(MFShoppingListSDKException exception);
}
