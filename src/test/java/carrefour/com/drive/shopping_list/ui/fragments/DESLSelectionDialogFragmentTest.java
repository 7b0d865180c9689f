/*
 * Shows the add-to-list dialog on a bare FragmentActivity, with a product ref in its arguments,
 * and checks it with a signed-in and a signed-out customer. Before each test the connection is
 * logged out and the shopping-list manager's user data is cleared. Each test then signs in itself
 * when it needs to. The signed-in test taps the only list and expects the dialog gone and a POST
 * to that list's products. It then fetches the favourites again to find P005 in them.
 */
package carrefour.com.drive.shopping_list.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import carrefour.com.drive.HomeTestBase;
import carrefour.com.drive.R;
import carrefour.com.drive.configurations.DriveAppConfig;
import carrefour.connection_module.domain.managers.MFConnectManager;
import carrefour.shopping_list_module.domain.managers.MFShoppingListManager;
import carrefour.shopping_list_module.model.pojo.Items;
import carrefour.shopping_list_module.model.pojo.ShoppingListView;
import carrefour.stub.server.StubServer;
import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * "Add to my list", shown as the product details' showSLSelection shows it (in the first commit
 * nothing calls DEProductDetailsPresenter.onProductImageLongPressed, the only way to it, so no user
 * reaches it from the start): the dialog lists the customer's list, a tap adds the product to it.
 */
public class DESLSelectionDialogFragmentTest extends HomeTestBase {

    private MFConnectManager mConnect;

    @Before
    public void signIn() {
        mConnect = new MFConnectManager("drive", DriveAppConfig.getFoodEcoAccountHostName(), RuntimeEnvironment.getApplication(),
                EventBus.getDefault(), "connection_sharedprefs", DriveAppConfig.getAppUserAgent());
        // Logging out every time is what lets the signed-out test really start signed out.
        mConnect.logOut();
        // Clears what "shoppinglist_prefs" held, so lists fetched in an earlier test do not show
        // up in the dialog.
        new MFShoppingListManager(DriveAppConfig.getFoodEcoSLHostName(), RuntimeEnvironment.getApplication(), "shoppinglist_prefs",
                DriveAppConfig.getAppUserAgent()).clearUserData();
    }

    private DESLSelectionDialogFragment show(String productRef) {
        // A plain host activity, taken through its whole lifecycle, stands in for the product
        // details screen.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DESLSelectionDialogFragment dialog = new DESLSelectionDialogFragment();
        Bundle args = new Bundle();
        // The product ref travels under the "product_ID" key.
        args.putString("product_ID", productRef);
        dialog.setArguments(args);
        // as the product details screen shows it
        dialog.show(host.getSupportFragmentManager(), DESLSelectionDialogFragment.TAG);
        settle();
        return dialog;
    }

    @Test
    public void tappingTheListAddsTheProductToItAndCloses() {
        saveStore("1001", "Lyon", "69000");
        mConnect.login("marie.durand@example.com", "Drive2016!", "");
        settle();
        DESLSelectionDialogFragment dialog = show("P005");
        ListView lists = (ListView) dialog.getDialog().findViewById(R.id.sl_listview);
        // This customer has a single list, the favourites.
        assertEquals(1, lists.getAdapter().getCount());
        ShoppingListView fav = (ShoppingListView) lists.getAdapter().getItem(0);
        assertEquals("Mes favoris", fav.getListName());

        lists.performItemClick(lists.getAdapter().getView(0, null, lists), 0, 0);
        settle();
        // A null dialog means the tap dismissed it.
        assertNull(dialog.getDialog());
        // The add must be the last request the server logged, aimed at the tapped list's ref.
        String sent = StubServer.start().log().get(StubServer.start().log().size() - 1);
        assertTrue(sent, sent.startsWith("POST ") && sent.contains("/service/shoppingList/" + fav.getRef() + "/products"));

        // the server kept it
        new MFShoppingListManager(DriveAppConfig.getFoodEcoSLHostName(), RuntimeEnvironment.getApplication(), "shoppinglist_prefs",
                DriveAppConfig.getAppUserAgent()).fetchFavShoppingList(mConnect.getUserId(), "1001", mConnect.getAccessToken());
        settle();
        boolean found = false;
        for (Items item : new MFShoppingListManager(DriveAppConfig.getFoodEcoSLHostName(), RuntimeEnvironment.getApplication(),
                "shoppinglist_prefs", DriveAppConfig.getAppUserAgent()).getFavShoppingList().getItems()) {
            // Matched by product ref, across every item of the favourites.
            found |= "P005".equals(item.getProductSimpleView().getProductRef());
        }
        assertTrue(found);
    }

    @Test
    public void signedOutTheDialogClosesAtOnce() {
        saveStore("1001", "Lyon", "69000");
        DESLSelectionDialogFragment dialog = show("P005");
        // With no sign-in, the dialog is already dismissed by the time show() returns.
        assertNull(dialog.getDialog());
    }
}
