/*
 * Declares the manager's contract: request methods taking account, store and token refs that
 * return nothing, local accessors for selected products, shopping lists and favorites, and
 * favorite add and remove calls that report whether a request was sent.
 */
package carrefour.shopping_list_module.domain.managers.interfaces;

import carrefour.shopping_list_module.model.event.MFShoppingListEvent;
import carrefour.shopping_list_module.model.pojo.PojoSLProductItem;
import carrefour.shopping_list_module.model.pojo.ProductSimpleView;
import carrefour.shopping_list_module.model.pojo.ShoppingListView;

import java.util.List;

public interface IMFShoppingListManager {

    public void destroy();

    public void clearUserData();

    public void getListShoppingList(String accountRef, String storeRef, String token);

    public void getFrequentSalesList(String accountRef, String storeRef, String token);

    public void addProductToShoppingList(final ShoppingListView slView, final PojoSLProductItem slProductItem, final String tokenUsed, final String storeRef);

    public void removeProductFromShoppingList(final ShoppingListView slView, final PojoSLProductItem slProductItem, final String tokenUsed , final String storeRef);

    public void fetchFavShoppingList(final String accountRef, final String storeRef, final String token);

    public void saveListProductSelected(final List<ProductSimpleView> listProductSelected);

    public List<ProductSimpleView> getListProductSelected();

    public void cleanListProductSelected();

    public void saveShoppingLists(final List<ShoppingListView> listProductSelected);

    public void saveFavShoppingList(final ShoppingListView shoppingListView);

    public ShoppingListView getFavShoppingList();

    public List<ShoppingListView> getShoppingLists();

    /**
     * Runs at most once, tracked by a stored flag, and filters off the calling thread.
     */
    public void cleanFavShoppingListIfNecessary();

    public boolean isProductFavorite(final String productRef);

    /**
     * Returns true only when the product was absent from favorites and a full-list update was
     * sent.
     */
    public boolean addProductToFavShoppingList(final PojoSLProductItem productItem, final String tokenUsed, final int position, final MFShoppingListEvent.Type actionType, final String productEan,final boolean fromLogin,final String storeRef);

    /**
     * Returns true only when a favorite matching ignoring case was removed and a request sent.
     */
    public boolean removeProductFromFavShoppingList(final PojoSLProductItem productItem, final String tokenUsed, final int position, final MFShoppingListEvent.Type actionType,final boolean fromLogin,final String storeRef);
}
