/*
 * Reports the outcome of a favourites change. Success carries the row position and
 * connection-activity flag back to the caller, while failure carries only the exception and action
 * type, so a failure is matched by its type alone.
 */
package carrefour.shopping_list_module.domain.operations.interfaces;

import carrefour.shopping_list_module.model.event.MFShoppingListEvent;
import carrefour.shopping_list_module.model.exceptions.MFShoppingListSDKException;
import carrefour.shopping_list_module.model.pojo.ShoppingListView;

/**
 * Callbacks for a favourites change; they carry the row position and the action type back.
 */
public interface IMFModifyFavShoppingListOperationListener {

    void onModifyShoppingListSuccessWithPosition(ShoppingListView shoppingListView, int position, MFShoppingListEvent.Type actionType, boolean isFromConnectionActivity);

    void onModifyShoppingListErrorWithPosition(MFShoppingListSDKException exception, MFShoppingListEvent.Type actionType);
}
