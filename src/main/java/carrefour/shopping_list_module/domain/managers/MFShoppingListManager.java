/*
 * Keeps shopping lists, favorites and selected products in shared preferences, and turns local
 * edits into full-list update requests sent through the singleton provider. The constructor must
 * run first: it picks the base URL kept in a static field, initialises the provider and records
 * itself as the static instance. Add and remove never send a single change; they rebuild the whole
 * product list from the current items, with the new item appended or the matching ones left out,
 * and send it with the list ref. Favorite edits also change the cached list object in place before
 * the request goes out.
 */
package carrefour.shopping_list_module.domain.managers;

import android.content.Context;
import android.text.TextUtils;

import carrefour.shopping_list_module.domain.managers.interfaces.IMFShoppingListManager;
import carrefour.shopping_list_module.domain.providers.MFShoppingListProvider;
import carrefour.shopping_list_module.model.event.MFShoppingListEvent;
import carrefour.shopping_list_module.model.pojo.Items;
import carrefour.shopping_list_module.model.pojo.PojoSLProductItem;
import carrefour.shopping_list_module.model.pojo.ProductSimpleView;
import carrefour.shopping_list_module.model.pojo.ShoppingListView;
import carrefour.shopping_list_module.model.storage.preferences.MFShoppingListSharedPreferences;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MFShoppingListManager implements IMFShoppingListManager {
    /**
     * Fallback base URL, chosen by the constructor when the given host name is empty or does not
     * contain "http".
     */
    public static final String URL_SHOPPINGLIST_DRIVE = "https://shopping-list.example/convertigo/api/";
    private static final String TAG = MFShoppingListManager.class.getName();
    private Context mContext;
    /**
     * Both statics are shared by every caller, so each new construction overwrites the instance
     * and the host used by all earlier instances too.
     */
    private static MFShoppingListManager mfShoppingListManagerInstance;
    private static String sHost;

    public MFShoppingListManager(final String hostName, final Context context, final String scrTAG, final String userAgent) {
        mContext = context;
        if (!TextUtils.isEmpty(hostName) && hostName.contains("http")) {
            sHost = hostName;
        } else {
            sHost = URL_SHOPPINGLIST_DRIVE;
        }
        // The provider is shared, so it must be initialised before any request method is called,
        // and building a second manager initialises it again.
        MFShoppingListProvider.getInstance().init(mContext, scrTAG, userAgent);
        mfShoppingListManagerInstance = this;
    }

    /**
     * Every request method passes this value, so all calls go to the host picked by the most
     * recent constructor.
     */
    public static String getURL() {
        return sHost;
    }

    //******************************* Generic public methods  **************************//

    public void destroy() {
        MFShoppingListProvider.getInstance().destroy();
    }

    public void clearUserData() {
        MFShoppingListSharedPreferences.clear();
    }

    /**
     * Returns null until a constructor has run.
     */
    public static MFShoppingListManager getMfShoppingListManagerInstance() {
        return mfShoppingListManagerInstance;
    }


    @Override
    public void getListShoppingList(String accountRef, String storeRef, final String token) {
        // The provider takes storeRef before accountRef, the reverse of this method's parameter
        // order.
        getProvider().getListShoppingList(getURL(), storeRef, accountRef, token);
    }


    @Override
    public void getFrequentSalesList(String accountRef, String storeRef, final String token) {
        getProvider().getFrequentSalesList(getURL(), storeRef, accountRef, token);
    }


    @Override
    public void addProductToShoppingList(final ShoppingListView slView, final PojoSLProductItem slProductItem, final String tokenUsed, final String storeRef) {
        // A null view makes the call a silent no-op; the view's item list is iterated, so it must
        // be non-null.
        if (slView != null) {
            getProvider().modifyShoppingListProducts(getURL(), slView.getRef(), buildSLProductsWithNewItem(slView.getItems(), slProductItem), tokenUsed, storeRef);
        }
    }

    @Override
    public void fetchFavShoppingList(final String accountRef, final String storeRef, final String token) {
        getProvider().fetchFavShoppingList(getURL(), storeRef, accountRef, token);
    }


    @Override
    public boolean removeProductFromFavShoppingList(final PojoSLProductItem productItem, final String tokenUsed, final int position, final MFShoppingListEvent.Type actionType, final boolean fromLogin, final String storeRef) {
        //Basic case : the product exist in shopping list
        final ShoppingListView slView = getFavShoppingList();
        Items extractedFavItemSL = null;
        if (slView != null && slView.getItems() != null && productItem != null) {
            final List<Items> liste = slView.getItems();
            // The match ignores case and only the first matching favorite is removed.
            extractedFavItemSL = extractProductFromFavLocalList(liste, productItem.getmProductRef());
            if (extractedFavItemSL != null) {
                // The removal is applied to the cached view itself, so callers holding slView see
                // the change before any request completes; nothing is saved to preferences here.
                liste.remove(extractedFavItemSL);
                slView.setItems(liste);
                // Besides the rebuilt list, the provider also receives the removed item, its
                // position, the edited view, the action type and the login flag.
                getProvider().modifyShoppingListProductsWithposition(getURL(), slView.getRef(), tokenUsed, buildSLProductsFromShoppingListView(slView.getItems()), productItem, position, slView, actionType, fromLogin, storeRef);
                // True only when a match was found and a request was sent; false means the list
                // was left as it was.
                return true;
            }
        }

        return false;
    }


    @Override
    public void removeProductFromShoppingList(final ShoppingListView slView, final PojoSLProductItem slProductItem, final String tokenUsed, final String storeRef) {
        if (slView != null) {
            getProvider().modifyShoppingListProducts(getURL(), slView.getRef(), buildSLProductsByRemoveItem(slView.getItems(), slProductItem), tokenUsed, storeRef);
        }

    }

    @Override
    public void saveListProductSelected(final List<ProductSimpleView> listProductSelected) {
        MFShoppingListSharedPreferences.saveListProductSelectedOnBackground(listProductSelected);
    }

    @Override
    public List<ProductSimpleView> getListProductSelected() {
        return MFShoppingListSharedPreferences.getListProduct();
    }

    @Override
    public void cleanListProductSelected() {
        // Makes the same call as clearUserData, so it clears whatever that call clears, not only
        // the selected products.
        MFShoppingListSharedPreferences.clear();
    }

    @Override
    public void saveShoppingLists(final List<ShoppingListView> listProductSelected) {
        MFShoppingListSharedPreferences.saveShoppingListOnBackground(listProductSelected);
    }

    @Override
    public void saveFavShoppingList(final ShoppingListView shoppingListView) {
        MFShoppingListSharedPreferences.saveFavShoppingListOnBackground(shoppingListView, false);
    }

    @Override
    public boolean isProductFavorite(final String productRef) {
        final ShoppingListView myFavoritesList = getFavShoppingList();
        if (myFavoritesList != null) {
            if (!TextUtils.isEmpty(productRef)) {
                // Entries without a product view are skipped; the match ignores case, so ref "abc"
                // matches a favorite stored as "ABC".
                for (final Items productInFav : myFavoritesList.getItems()) {
                    if (productInFav.getProductSimpleView() != null && productRef.equalsIgnoreCase(productInFav.getProductSimpleView().getProductRef())) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    //******************************* Getter(s) Favorite Shopping List **************************//

    @Override
    public ShoppingListView getFavShoppingList() {
        return MFShoppingListSharedPreferences.getShoppingFavList();
    }

    @Override
    public List<ShoppingListView> getShoppingLists() {
        return MFShoppingListSharedPreferences.getShoppingLists();
    }

    /**
     * Each existing item becomes a request item with both flags "false", its quantity and its ref;
     * null entries and those without a product view are dropped. The new item is appended as
     * given, with no duplicate check, so adding a ref already present sends it twice.
     */
    private ArrayList<PojoSLProductItem> buildSLProductsWithNewItem(final List<Items> slProducts, final PojoSLProductItem slProducttoAdd) {
        final ArrayList<PojoSLProductItem> pojoSLProductItems = new ArrayList<>();
        PojoSLProductItem slProductItem;
        for (final Items productItem : slProducts) {
            if (productItem != null && productItem.getProductSimpleView() != null) {
                slProductItem = new PojoSLProductItem("false", "false", productItem.getQty());
                slProductItem.setmProductRef(productItem.getProductSimpleView().getProductRef());
                pojoSLProductItems.add(slProductItem);
            }
        }
        pojoSLProductItems.add(slProducttoAdd);
        return pojoSLProductItems;
    }

    /**
     * Same conversion with nothing added; the favorite paths call it after the cached list has
     * already been edited.
     */
    private ArrayList<PojoSLProductItem> buildSLProductsFromShoppingListView(final List<Items> slProducts) {
        final ArrayList<PojoSLProductItem> pojoSLProductItems = new ArrayList<>();
        PojoSLProductItem slProductItem;
        for (final Items productItem : slProducts) {
            if (productItem != null && productItem.getProductSimpleView() != null) {
                slProductItem = new PojoSLProductItem("false", "false", productItem.getQty());
                slProductItem.setmProductRef(productItem.getProductSimpleView().getProductRef());
                pojoSLProductItems.add(slProductItem);
            }
        }
        return pojoSLProductItems;
    }

    //******************************* private methods  **************************//

    private ArrayList<PojoSLProductItem> buildSLProductsByRemoveItem(final List<Items> slProducts, final PojoSLProductItem slProductToRemove) {
        final ArrayList<PojoSLProductItem> pojoSLProductItems = new ArrayList<>();
        PojoSLProductItem slProductItem;
        for (final Items productItem : slProducts) {
            if (productItem != null && productItem.getProductSimpleView() != null) {
                // Exact, case-sensitive comparison, unlike the favorite lookups, and every equal
                // entry is dropped: refs [A, B, A] with A removed become [B].
                if (!productItem.getProductSimpleView().getProductRef().equals(slProductToRemove.getmProductRef())) {
                    slProductItem = new PojoSLProductItem("false", "false", productItem.getQty());
                    slProductItem.setmProductRef(productItem.getProductSimpleView().getProductRef());
                    pojoSLProductItems.add(slProductItem);
                }
            }
        }
        return pojoSLProductItems;
    }

    /**
     * Return the provider to use in the request calls
     *
     * @return MFShoppingListProvider
     */
    private MFShoppingListProvider getProvider() {
        return MFShoppingListProvider.getInstance();
    }

    @Override
    public boolean addProductToFavShoppingList(final PojoSLProductItem productItem, final String tokenUsed, final int position, final MFShoppingListEvent.Type actionType, final String productEan, final boolean fromLogin, final String storeRef) {
        //Only added when the product is not yet in the favorite list
        final ShoppingListView slView = getFavShoppingList();
        // A product without a ref is never added.
        if (slView != null && slView.getItems() != null && productItem != null && !TextUtils.isEmpty(productItem.getmProductRef())) {

            final List<Items> favItemsList = slView.getItems();
            // Adds only when no favorite matches the ref ignoring case; otherwise it returns false
            // and sends no request.
            if (favItemsList != null && extractProductFromFavLocalList(favItemsList, productItem.getmProductRef()) == null) {
                final Items simpleViewItem = new Items();
                final ProductSimpleView productSimpleView = new ProductSimpleView();
                productSimpleView.setProductRef(productItem.getmProductRef());
                // A favorite saved with an empty EAN is among those the one-time cleanup drops, if
                // that cleanup has not yet run.
                productSimpleView.setEan(productEan);
                simpleViewItem.setQty(productItem.getmQuantity());
                simpleViewItem.setProductSimpleView(productSimpleView);
                favItemsList.add(simpleViewItem);
                slView.setItems(favItemsList);
                getProvider().modifyShoppingListProductsWithposition(getURL(), slView.getRef(), tokenUsed, buildSLProductsFromShoppingListView(slView.getItems()), productItem, position, slView, actionType, fromLogin, storeRef);
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the first item whose ref matches ignoring case, or null for an empty ref or a null
     * or empty list; items without a view or ref are skipped.
     */
    private Items extractProductFromFavLocalList(final List<Items> favItems, final String productRef) {
        if (!TextUtils.isEmpty(productRef) && favItems != null && favItems.size() > 0) {
            for (final Items item : favItems) {
                if (item.getProductSimpleView() != null && !TextUtils.isEmpty(item.getProductSimpleView().getProductRef()) && item.getProductSimpleView().getProductRef().equalsIgnoreCase(productRef)) {
                    return item;
                }
            }
        }
        return null;
    }


    @Override
    public void cleanFavShoppingListIfNecessary() {

        // The stored flag makes the cleanup run at most once.
        if (!MFShoppingListSharedPreferences.isFavListCleaned()) {
            final ShoppingListView slFavList = MFShoppingListSharedPreferences.getShoppingFavList();
            // The flag is set before the background pass and even when no favorites list is
            // stored, so a failed pass is never repeated.
            MFShoppingListSharedPreferences.setFavListCleaned(true);
            if (slFavList != null) {

                // Drops favorites without product ref or EAN, then saves the list
                final Thread t = new Thread() {
                    @Override
                    public void run() {
                        // Iterator.remove is needed because removing inside a for-each loop would
                        // throw ConcurrentModificationException.
                        final Iterator<Items> iterator = slFavList.getItems().iterator();
                        while (iterator.hasNext()) {
                            final Items slFavItem = iterator.next();
                            if (slFavItem.getProductSimpleView() == null || TextUtils.isEmpty(slFavItem.getProductSimpleView().getProductRef()) || TextUtils.isEmpty(slFavItem.getProductSimpleView().getEan())) {
                                iterator.remove();
                            }
                        }
                        // Runs on a new thread, so the caller returns before the filtered list is
                        // saved, and reads made before then can still see the unfiltered
                        // favorites.
                        saveFavShoppingList(slFavList);

                    }
                };
                t.setPriority(Thread.NORM_PRIORITY);
                t.start();
            }
        }
    }
}
