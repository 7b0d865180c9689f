/*
 * Exercises MFShoppingListManager against the test server: favourites, named lists, frequent
 * purchases and their failures. The manager posts sticky MFShoppingListEvent objects on the
 * default EventBus, so lastEvent() settles the app and reads the latest one instead of
 * subscribing. init removes any sticky event and clears the manager's user data, so neither a
 * previous test's event nor its cached lists can satisfy an assertion. Assertions run in order
 * within each test, each one reading the event of the call just before it.
 */
package carrefour.shopping_list_module.domain.managers;

import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import carrefour.com.drive.configurations.DriveAppConfig;
import carrefour.shopping_list_module.model.event.MFShoppingListEvent;
import carrefour.shopping_list_module.model.exceptions.MFShoppingListExceptionCode;
import carrefour.shopping_list_module.model.pojo.PojoSLProductItem;
import carrefour.shopping_list_module.model.pojo.ShoppingListView;
import carrefour.com.drive.HomeTestBase;
import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shopping-list module's calls, as the list, product and basket presenters make them. */
public class MFShoppingListManagerTest extends HomeTestBase {

    private MFShoppingListManager mManager;

    @Before
    public void init() {
        // Without this, lastEvent() could return a sticky event left by an earlier test if this
        // test's call posted nothing.
        EventBus.getDefault().removeStickyEvent(MFShoppingListEvent.class);
        mManager = new MFShoppingListManager(DriveAppConfig.getFoodEcoSLHostName(), RuntimeEnvironment.getApplication(),
                "shoppinglist_prefs", DriveAppConfig.getAppUserAgent());
        // Clears cached lists, so isProductFavorite and getFavShoppingList reflect only what this
        // test fetched.
        mManager.clearUserData();
    }

    @After
    public void clear() {
        EventBus.getDefault().removeStickyEvent(MFShoppingListEvent.class);
    }

    /**
     * Runs settle() first so the request has been answered and its event posted before the sticky
     * event is read.
     */
    private MFShoppingListEvent lastEvent() {
        settle();
        return EventBus.getDefault().getStickyEvent(MFShoppingListEvent.class);
    }

    private static PojoSLProductItem item(String ref) {
        // Only the product ref is set on the item; the constructor arguments are passed as they
        // stand.
        PojoSLProductItem item = new PojoSLProductItem("false", "false", "1");
        item.setmProductRef(ref);
        return item;
    }

    @Test
    public void favouritesAreFetchedCachedAndChangedOnTheServer() {
        // After the fetch the favourites list is cached in the manager, which is why the checks
        // below read it without another request.
        mManager.fetchFavShoppingList("sl-fav", "1234", "tok");
        MFShoppingListEvent fetched = lastEvent();
        assertEquals(MFShoppingListEvent.Type.mfFetchFavShoppingListSuccessed, fetched.getType());
        ShoppingListView fav = mManager.getFavShoppingList();
        assertEquals("Mes favoris", fav.getListName());
        assertTrue(fav.isFavList());
        assertEquals(2, fav.getItems().size());
        assertTrue(mManager.isProductFavorite("P009"));
        assertFalse(mManager.isProductFavorite("P001"));

        // A true return means the add request was sent; the event echoes back the action type and
        // the position 4 given by the caller.
        assertTrue(mManager.addProductToFavShoppingList(item("P001"), "tok", 4, MFShoppingListEvent.Type.addProductAction, "P001", false, "1234"));
        MFShoppingListEvent added = lastEvent();
        assertEquals(MFShoppingListEvent.Type.mfModifyShoppingListSuccessed, added.getType());
        assertEquals(MFShoppingListEvent.Type.addProductAction, added.getAtionType());
        assertEquals(4, added.getPosition());
        assertTrue(mManager.isProductFavorite("P001"));
        // already there: nothing is sent
        assertFalse(mManager.addProductToFavShoppingList(item("P001"), "tok", 4, MFShoppingListEvent.Type.addProductAction, "P001", false, "1234"));

        assertTrue(mManager.removeProductFromFavShoppingList(item("P007"), "tok", 0, MFShoppingListEvent.Type.removeProductAction, false, "1234"));
        assertEquals(MFShoppingListEvent.Type.removeProductAction, lastEvent().getAtionType());

        // what the server kept
        mManager.clearUserData();
        mManager.fetchFavShoppingList("sl-fav", "1234", "tok");
        lastEvent();
        assertTrue(mManager.isProductFavorite("P001"));
        assertFalse(mManager.isProductFavorite("P007"));
        assertEquals(2, mManager.getFavShoppingList().getItems().size());
    }

    @Test
    public void namedListsAndFrequentPurchasesComeFromTheServer() {
        mManager.getListShoppingList("sl-lists", "1234", "tok");
        MFShoppingListEvent lists = lastEvent();
        assertEquals(MFShoppingListEvent.Type.mfFetchShoppingListSuccessed, lists.getType());
        List<ShoppingListView> named = lists.getListShoppingList();
        // The server holds two named lists, and neither is the favourites list.
        assertEquals(2, named.size());
        assertEquals("Courses de la semaine", named.get(0).getListName());
        assertFalse(named.get(0).isFavList());

        // adding to a named list, as the "add to my list" dialog does
        mManager.addProductToShoppingList(named.get(1), item("P004"), "tok", "1234");
        MFShoppingListEvent added = lastEvent();
        assertEquals(MFShoppingListEvent.Type.mfModifyShoppingListSuccessed, added.getType());
        // The second list held two products, so after adding P004 the event's list has three.
        assertEquals(3, added.getShoppingList().getItems().size());
        assertTrue(added.getAtionType() != null);

        // bought in three orders, then two (ties by ref)
        mManager.getFrequentSalesList("sl-lists", "1234", "tok");
        MFShoppingListEvent frequent = lastEvent();
        assertEquals(MFShoppingListEvent.Type.mfFetchFrequentSalesListSuccess, frequent.getType());
        List<carrefour.shopping_list_module.model.pojo.Items> items = frequent.getFrequentSalesList().getItems();
        assertEquals("P007", items.get(0).getProductSimpleView().getProductRef());
        assertEquals("P004", items.get(1).getProductSimpleView().getProductRef());
        assertEquals("P009", items.get(2).getProductSimpleView().getProductRef());
        // seven products in the orders that were not cancelled
        assertEquals(7, items.size());
    }

    @Test
    public void failuresComeBackAsFailedEvents() {
        // An empty token makes the fetch fail with AuthenticationFailure, delivered as a failed
        // event rather than as an exception.
        mManager.fetchFavShoppingList("sl-err", "1234", "");
        MFShoppingListEvent denied = lastEvent();
        assertEquals(MFShoppingListEvent.Type.mfFetchFavShoppingListFailed, denied.getType());
        assertEquals(MFShoppingListExceptionCode.AuthenticationFailure, denied.getException().getExceptionCode());

        // A list whose ref the server doesn't know: the add ends in mfModifyShoppingListFailed
        // with NotFound.
        ShoppingListView unknown = new ShoppingListView();
        unknown.setRef("no-such-list");
        mManager.addProductToShoppingList(unknown, item("P004"), "tok", "1234");
        MFShoppingListEvent notFound = lastEvent();
        assertEquals(MFShoppingListEvent.Type.mfModifyShoppingListFailed, notFound.getType());
        assertEquals(MFShoppingListExceptionCode.NotFound, notFound.getException().getExceptionCode());

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the frequent-sales call must fail with NoInternetConnexion, and
        // the log size shows no request reached the server.
        shadowOf(cm).setActiveNetworkInfo(null);
        int served = server.log().size();
        mManager.getFrequentSalesList("sl-err", "1234", "tok");
        MFShoppingListEvent offline = lastEvent();
        assertEquals(MFShoppingListEvent.Type.mfFetchFrequentSalesListError, offline.getType());
        assertEquals(MFShoppingListExceptionCode.NoInternetConnexion, offline.getException().getExceptionCode());
        assertEquals(served, server.log().size());
    }
}
