/*
 * Drives the phone app from launch into the lists hub through the drawer, then checks what each
 * tab and list shows. openHub starts the app and taps the favourites entry. shown() reads the
 * hub's own child container, while current() reads the home's. openList picks the "my lists" mode,
 * checks the order of the three lists and taps one to reach its detail screen. row() lays the
 * detail's list out so real product row views exist. Tests then tick, remove or add products and
 * check the basket, the server's request log and the bus's exception events.
 */
package carrefour.com.drive.shopping_list.ui.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.HashSet;
import java.util.Set;

import carrefour.com.drive.R;
import carrefour.com.drive.coachmark.ui.activities.CoachmarkActivity;
import carrefour.com.drive.configurations.DriveAppConfig;
import carrefour.com.drive.service.MFCartManager;
import carrefour.com.drive.shopping_list.presentation.presenters.DEShoppingListDetailPresenter;
import carrefour.com.drive.shopping_list.SignedInTestBase;
import carrefour.com.drive.shopping_list.ui.custom_views.ExpandableListItemView;
import carrefour.shopping_list_module.model.pojo.ShoppingListView;
import com.cysanex.module.basket.PojoBasketItem;
import de.greenrobot.event.EventBus;
import de.greenrobot.event.SubscriberExceptionEvent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** On the phone, from the app's start: the drawer's lists open the hub; my lists, a list's products, favourites, frequent purchases. */
public class DEListesFragmentTest extends SignedInTestBase {

    private DEListesFragment openHub() throws Exception {
        startPhoneApp();
        // The hub is reached through the drawer's nav_favoris entry; if another screen ends up
        // shown, the cast below fails.
        drawer(R.id.nav_favoris);
        return (DEListesFragment) current();
    }

    private static Fragment shown(DEListesFragment hub) {
        // The hub's tabs live in its child fragment manager, which current() does not see.
        return hub.getChildFragmentManager().findFragmentById(R.id.listes_layout_container);
    }

    @Test
    public void theHubOpensOnTheFavouritesThenTheFrequentPurchases() throws Exception {
        // Set before the app starts, so the hub opens on the favourites fragment rather than on my
        // lists.
        favouritesMode(true);
        DEListesFragment hub = openHub();
        Fragment favourites = shown(hub);
        assertTrue(String.valueOf(favourites), favourites instanceof DEFavoriteShoppingListFragment);
        // Two products across all favourites groups, per the server's answer for this customer and
        // store.
        assertEquals(2, products((ExpandableListView) favourites.getView().findViewById(R.id.expandable_list)));

        ((RadioButton) hub.getView().findViewById(R.id.bt_frequent_sales)).setChecked(true);
        settle();
        Fragment frequent = shown(hub);
        assertTrue(String.valueOf(frequent), frequent instanceof DEFrequentSalesListFragment);
        assertEquals(7, products((ExpandableListView) frequent.getView().findViewById(R.id.expandable_list)));
    }

    /** My lists (the favourites first, then the named lists); the list tapped opens its products. */
    private DEShoppingListDetailFragment openList(int position, String name) throws Exception {
        // False makes the hub open on my lists, whose first row is still the favourites.
        favouritesMode(false);
        DEListesFragment hub = openHub();
        Fragment myLists = shown(hub);
        assertTrue(String.valueOf(myLists), myLists instanceof DEShoppingListFragment);
        ListView lists = (ListView) myLists.getView().findViewById(R.id.listview);
        // The order is asserted first, so the position passed in maps to a known name: 0
        // favourites, 1 the week's shopping, 2 breakfast.
        assertEquals("Mes favoris", ((ShoppingListView) lists.getAdapter().getItem(0)).getListName());
        assertEquals("Courses de la semaine", ((ShoppingListView) lists.getAdapter().getItem(1)).getListName());
        assertEquals("Petit-déjeuner", ((ShoppingListView) lists.getAdapter().getItem(2)).getListName());

        // A fresh row view from the adapter stands for the tapped view, with the position also
        // used as the id.
        lists.performItemClick(lists.getAdapter().getView(position, null, lists), position, position);
        settle();
        // The detail replaces the hub in the home's container, so it is read with current() and
        // not shown().
        Fragment detail = current();
        assertTrue(String.valueOf(detail), detail instanceof DEShoppingListDetailFragment);
        assertEquals(name, ((TextView) detail.getView().findViewById(R.id.shoppinglist_header_title_name)).getText().toString());
        return (DEShoppingListDetailFragment) detail;
    }

    private DEShoppingListDetailFragment openWeekList() throws Exception {
        return openList(1, "Courses de la semaine");
    }

    /** The list's product rows as laid out on screen. */
    private static ExpandableListItemView row(ExpandableListView products, int n) {
        // Laying the list out first makes it create its child views; without that, getChildCount()
        // is 0 and every call throws.
        layout(products);
        int seen = 0;
        for (int i = 0; i < products.getChildCount(); i++) {
            // Children that are not product rows, such as group headers, are skipped. Because of
            // &&, seen only advances on product rows, so n counts product rows alone. With
            // children header, row, row, n = 1 returns the third child.
            if (products.getChildAt(i) instanceof ExpandableListItemView && seen++ == n) {
                return (ExpandableListItemView) products.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + n);
    }

    @Test
    public void aRowTickedGoesToTheBasketAlone() throws Exception {
        DEShoppingListDetailFragment detail = openWeekList();
        ExpandableListView products = (ExpandableListView) detail.getView().findViewById(R.id.shopping_list);
        // The week list holds three products.
        assertEquals(3, products(products));
        View add = detail.getView().findViewById(R.id.shoppinglist_add_product_to_checkout);
        // nothing ticked: nothing to add
        detail.getView().findViewById(R.id.shoppinglist_img_selected).performClick();
        settle();
        // After the second click on the selection control, the add button must be disabled, that
        // is, nothing is selected.
        detail.getView().findViewById(R.id.shoppinglist_img_selected).performClick();
        settle();
        assertFalse(add.isEnabled());

        // the row's tick follows to the add button
        row(products, 0).findViewById(R.id.product_selected_or_not).performClick();
        settle();
        assertTrue(add.isEnabled());
        add.performClick();
        settle();
        // Refs go into a set, so a product appearing twice counts once; exactly one distinct
        // product must reach the basket.
        Set<String> inBasket = new HashSet<>();
        for (PojoBasketItem item : MFCartManager.getInstance().getCurrentBasket().getItems()) {
            inBasket.add(item.getProductSimpleView().getRef());
        }
        assertEquals(1, inBasket.size());
    }

    @Test
    public void aListsFirstOpeningShowsTheCoachmarkThenTheProducts() throws Exception {
        // Setting the flag back to true, after the base class cleared it, makes opening a list
        // start the coachmark.
        DriveAppConfig.setFirstLaunchMesListes(true);
        DEShoppingListDetailFragment detail = openWeekList();
        android.content.Intent coachmark = null;
        // Drains every intent mHome started and keeps the last one aimed at CoachmarkActivity; if
        // none was started, coachmark stays null and the next line fails.
        for (android.content.Intent started = shadowOf(mHome).getNextStartedActivity(); started != null; started = shadowOf(mHome).getNextStartedActivity()) {
            coachmark = CoachmarkActivity.class.getName().equals(started.getComponent().getClassName()) ? started : coachmark;
        }
        assertTrue(coachmark.getBooleanExtra("IS_MESLISTES", false));
        // The last controller in mScreens is taken to be the home's; pausing it mimics the
        // coachmark coming over it.
        org.robolectric.android.controller.ActivityController<?> home = mScreens.get(mScreens.size() - 1);
        home.pause();
        // Started from the captured intent, so the screen receives the IS_MESLISTES extra the app
        // set.
        CoachmarkActivity screen = open(CoachmarkActivity.class, coachmark).get();
        screen.findViewById(R.id.coachmarck_link_fermer).performClick();
        settle();
        assertTrue(screen.isFinishing());
        // Closing the coachmark must clear the lists' first-launch flag, so it shows only once.
        assertFalse(DriveAppConfig.isFirstLaunchMesListes());

        // Back on the home, the detail must still list its three products.
        home.resume();
        settle();
        assertEquals(3, products((ExpandableListView) detail.getView().findViewById(R.id.shopping_list)));
    }

    @Test
    public void aProductRemovedFromTheListLeavesTheServersListToo() throws Exception {
        DEShoppingListDetailFragment detail = openWeekList();
        ExpandableListView products = (ExpandableListView) detail.getView().findViewById(R.id.shopping_list);
        // Removing a product asks for confirmation first; the dialog is read below.
        row(products, 0).findViewById(R.id.product_remove).performClick();
        settle();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // The positive button confirms the removal.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(2, products(products));
        boolean posted = false;
        // Scans the server's request log for a POST to a products path carrying storeRef=1001, the
        // store saved in setup; |= keeps the flag true once a match is seen.
        for (String line : server.log()) {
            posted |= line.startsWith("POST ") && line.contains("/products?storeRef=1001");
        }
        // The whole log is the failure message, to show what was sent instead.
        assertTrue(server.log().toString(), posted);
    }

    @Test
    public void aProductRemovedFromTheFavouritesIsToldWithoutFailing() throws Exception {
        // Position 0 is the favourites list.
        DEShoppingListDetailFragment detail = openList(0, "Mes favoris");
        ExpandableListView products = (ExpandableListView) detail.getView().findViewById(R.id.shopping_list);
        assertEquals(2, products(products));
        Failures failures = new Failures();
        // Registered before the removal, so an exception the presenter throws while handling an
        // event is recorded. It is unregistered right after, so the assertion only covers this
        // step.
        EventBus.getDefault().register(failures);
        row(products, 0).findViewById(R.id.product_remove).performClick();
        settle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        EventBus.getDefault().unregister(failures);
        // The message lists whatever was thrown, and none may have been.
        assertEquals(failures.thrown.toString(), 0, failures.thrown.size());
        assertEquals(1, products(products));
    }

    /** What the list's presenter threw on an event (the bus catches it and tells of it). */
    public static class Failures {
        /**
         * Only exceptions from DEShoppingListDetailPresenter are kept; other subscribers' failures
         * are ignored.
         */
        final java.util.List<Throwable> thrown = new java.util.ArrayList<>();

        /**
         * EventBus 2 finds handlers by the onEvent name on register, so both the class and the
         * method must be public.
         */
        public void onEvent(SubscriberExceptionEvent event) {
            if (event.causingSubscriber instanceof DEShoppingListDetailPresenter) {
                thrown.add(event.throwable);
            }
        }
    }
}
