/*
 * Receives the single frequent-sales list on success, or the SDK exception on a failure or when
 * the provider finds no connection.
 */
package carrefour.shopping_list_module.domain.operations.interfaces;

import carrefour.shopping_list_module.model.exceptions.MFShoppingListSDKException;
import carrefour.shopping_list_module.model.pojo.ShoppingListView;

/**
 * Callbacks for the frequent-sales list fetch.
 */
public interface IMFFrequentSalesListOperationListener {

    void onFetchFrequentSalesListSuccess(ShoppingListView frequentSalesList);

    void onFetchFrequentSalesListError(MFShoppingListSDKException exception);
}
