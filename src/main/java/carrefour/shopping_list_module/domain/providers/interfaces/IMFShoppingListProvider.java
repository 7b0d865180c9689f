/*
 * Declares the operations a shopping-list provider must supply: fetching favourite lists, one list
 * by id, and frequent-sales lists, and modifying a list's products, plus a hook for favourite-list
 * fetch errors. Every method returns void, so results do not come back as return values.
 */
package carrefour.shopping_list_module.domain.providers.interfaces;

import carrefour.shopping_list_module.model.event.MFShoppingListEvent;
import carrefour.shopping_list_module.model.exceptions.MFShoppingListSDKException;
import carrefour.shopping_list_module.model.pojo.PojoSLProductItem;
import carrefour.shopping_list_module.model.pojo.ShoppingListView;

import java.util.ArrayList;

public interface IMFShoppingListProvider {

    void fetchFavShoppingList(String userId, String token, String departmentId, String subDepartmentId);
    void onFetchFavShoppingListError(MFShoppingListSDKException e);
    void getListShoppingList(String userId, String token, String shoppingListId, String categoryName);
    /**
     * Takes both the whole item list and one item with its position, along with an event type and
     * a simplify-mode flag.
     */
    void modifyShoppingListProductsWithposition(String token , String userId, String listId, ArrayList<PojoSLProductItem> items, PojoSLProductItem item, int position,  ShoppingListView shoppingList,MFShoppingListEvent.Type type,boolean simplifyModeState, String ean);
    void getFrequentSalesList(String userId, String token, String levelId, String ean);
    void modifyShoppingListProducts(String token , String userId, ArrayList<PojoSLProductItem> items, String listId, String ean);
}
