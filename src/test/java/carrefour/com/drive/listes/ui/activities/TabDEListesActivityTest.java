/*
 * Drives the tablet lists screen end to end under Robolectric. Each test starts the app signed in,
 * taps the home's lists button and builds the activity that tap started. It then taps tabs, rows
 * and buttons and checks the fragments, counts and started activities that follow. Fragments are
 * found by their simple class name used as a tag, so renaming a fragment class changes what these
 * lookups find. Every tap is followed by settle() before any assertion. The stub server's lists
 * handler can be switched down to reach failure paths, and a bus subscriber collects what the
 * common list presenter throws while handling events.
 */
package carrefour.com.drive.listes.ui.activities;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import carrefour.com.drive.R;
import carrefour.com.drive.basket.ui.activities.TabDEBasketMasterActivity;
import carrefour.com.drive.configurations.DriveAppConfig;
import carrefour.com.drive.home.ui.activities.TabDEMasterActivity;
import carrefour.com.drive.listes.ui.fragments.favorites.TabDEFavoriteFragment;
import carrefour.com.drive.listes.ui.fragments.frequents_sales.TabDEFrequentsSalesFragment;
import carrefour.com.drive.listes.ui.fragments.shoppingListes.TabDEMesListesFragment;
import carrefour.com.drive.listes.ui.fragments.shoppingListes.TabMesListesContentFragment;
import carrefour.com.drive.product.ui.fragments.DEProductDetailsFragment;
import carrefour.com.drive.shopping_list.SignedInTestBase;
import carrefour.com.drive.shopping_list.presentation.presenters.DECommonListPresenter;
import carrefour.shopping_list_module.domain.managers.MFShoppingListManager;
import carrefour.shopping_list_module.model.pojo.Items;
import carrefour.stub.server.ListsHandler;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.SubscriberExceptionEvent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The tablet lists screen, from the app's start: the home's lists button, as a signed-in customer taps it. */
public class TabDEListesActivityTest extends SignedInTestBase {

    /** From the app's start, the home's lists button (it opens on the frequent purchases). */
    private TabDEListesActivity openFromHome() throws Exception {
        // startApp() is cast to the home activity because the lists button lives in its action
        // bar's custom view, not in the activity's content.
        TabDEMasterActivity home = (TabDEMasterActivity) startApp();
        // Clears the intents the home started while launching, so the next intent read below is
        // the one the lists button caused.
        shadowOf(home).clearNextStartedActivities();
        home.getSupportActionBar().getCustomView().findViewById(R.id.home_menu_my_list_img).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        // Compares the started component's class name, so the test fails here rather than later if
        // the button opens another screen.
        assertEquals(TabDEListesActivity.class.getName(), started.getComponent().getClassName());
        // The tap only records the intent; open() builds the activity from that intent and get()
        // returns the live instance.
        return open(TabDEListesActivity.class, started).get();
    }

    /**
     * Clicks a view of the lists screen by id and lets the queued work run, so callers can look up
     * the fragment that the tab swapped in right away.
     */
    private void tab(TabDEListesActivity screen, int id) {
        screen.findViewById(id).performClick();
        settle();
    }

    @Test
    public void frequentPurchasesThenTheFavouritesByDepartment() throws Exception {
        TabDEListesActivity screen = openFromHome();
        // The frequent purchases show first, with their radio button checked, before any tab is
        // tapped.
        Fragment frequent = screen.getSupportFragmentManager().findFragmentByTag(TabDEFrequentsSalesFragment.class.getSimpleName());
        assertNotNull(frequent);
        assertTrue(((RadioButton) screen.findViewById(R.id.bt_frequent_sales)).isChecked());
        // the seven products of the orders that were not cancelled
        assertEquals(7, products((ExpandableListView) frequent.getView().findViewById(R.id.expandable_list)));

        // With the default favourites mode, the lists tab shows the favourites fragment and
        // relabels its own button; the test that calls favouritesMode(false) gets the hub of named
        // lists instead.
        tab(screen, R.id.bt_mes_listes);
        Fragment favourites = screen.getSupportFragmentManager().findFragmentByTag(TabDEFavoriteFragment.class.getSimpleName());
        assertNotNull(favourites);
        assertEquals("Mes favoris", ((TextView) screen.findViewById(R.id.bt_mes_listes)).getText().toString());
        ListView departments = (ListView) favourites.getView().findViewById(R.id.list);
        // P007 and P009 are both dairy; they load by their refs (their EANs are other codes)
        assertEquals(1, departments.getAdapter().getCount());
        // Two products under that single department, matching the two favourites.
        assertEquals(2, products((ExpandableListView) favourites.getView().findViewById(R.id.expandable_list)));
    }

    @Test
    public void frequentPurchasesTheServerFailsToGiveStopLoading() throws Exception {
        // Set before the screen opens, so the very first fetch of the frequent purchases fails.
        server.handler(ListsHandler.class).setDown(true);
        TabDEListesActivity screen = openFromHome();
        Fragment frequent = screen.getSupportFragmentManager().findFragmentByTag(TabDEFrequentsSalesFragment.class.getSimpleName());
        // Only the spinner is checked: a failed fetch must still hide it, or the progress bar
        // would stay on screen with nothing behind it.
        assertEquals(View.GONE, frequent.getView().findViewById(R.id.progress_bar).getVisibility());
    }

    @Test
    public void myListsShowTheListsAndTheProductsOfTheOneTapped() throws Exception {
        // Turns favourites mode off before the app starts, so the lists tab opens the hub of named
        // lists.
        favouritesMode(false);
        TabDEListesActivity screen = openFromHome();
        tab(screen, R.id.bt_mes_listes);
        Fragment hub = screen.getSupportFragmentManager().findFragmentByTag(TabDEMesListesFragment.class.getSimpleName());
        assertNotNull(hub);
        // The adapter count includes footer rows, so the footers are subtracted before comparing.
        ListView lists = (ListView) hub.getView().findViewById(R.id.listview);
        // the favourites, then the two named lists
        assertEquals(3, lists.getAdapter().getCount() - lists.getFooterViewsCount());

        // Lays the list out first, because getChildAt returns only views that exist after layout;
        // without it the row passed below would be null.
        layout(lists);
        // Position 1 is the first named list, since position 0 is the favourites row; the id
        // argument reuses the position.
        lists.performItemClick(lists.getChildAt(1), 1, 1);
        settle();
        // The content is a child fragment of the hub, so it is looked up in the hub's child
        // fragment manager, not in the activity's.
        TabMesListesContentFragment content = (TabMesListesContentFragment) hub.getChildFragmentManager()
                .findFragmentByTag(TabMesListesContentFragment.class.getSimpleName());
        assertEquals("Courses de la semaine", ((TextView) content.getView().findViewById(R.id.pikit_product_header_title)).getText().toString());
        // Three products of the tapped list, as products() counts them over the expandable list.
        assertEquals(3, products((ExpandableListView) content.getView().findViewById(R.id.shopping_list)));
    }

    @Test
    public void favouritesPutInTheBasketShowTheBasketTotalAndTheBasketButtonOpensIt() throws Exception {
        TabDEListesActivity screen = openFromHome();
        tab(screen, R.id.bt_mes_listes);
        Fragment favourites = screen.getSupportFragmentManager().findFragmentByTag(TabDEFavoriteFragment.class.getSimpleName());
        // Selects every favourite first, because the add-to-basket button acts on the selection.
        favourites.getView().findViewById(R.id.layout_selected).performClick();
        settle();
        favourites.getView().findViewById(R.id.pikit_product_list_add_to_basket_lyt).performClick();
        settle();
        TextView total = (TextView) screen.findViewById(R.id.home_menu_basket_txt);
        assertEquals(View.VISIBLE, total.getVisibility());
        // Only a non-zero digit is required in the basket total, so a price change in the stub
        // does not break the test; the text doubles as the failure message.
        assertTrue(total.getText().toString(), total.getText().toString().matches(".*[1-9].*"));

        screen.findViewById(R.id.home_menu_basket_lyt).performClick();
        // The basket is started for a result, so it is read from the for-result queue rather than
        // with getNextStartedActivity.
        Intent basket = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(TabDEBasketMasterActivity.class.getName(), basket.getComponent().getClassName());
        // the cross closes the lists
        screen.findViewById(R.id.listes_cross).performClick();
        // Finishing is checked right after the click, with no settle() in between.
        assertTrue(screen.isFinishing());
    }

    /** (the tablet basket's layout is the xlarge one) */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "xlarge-land")
    public void theEmptyBasketsDepartmentsLinkLeadsBackToTheHome() throws Exception {
        TabDEListesActivity screen = openFromHome();
        // Nothing was added in this test, so the basket opens empty.
        screen.findViewById(R.id.home_menu_basket_lyt).performClick();
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        // Built from the exact request intent so that its result can be fed back under that
        // request below.
        org.robolectric.android.controller.ActivityController<TabDEBasketMasterActivity> basket = open(TabDEBasketMasterActivity.class, request);
        basket.get().findViewById(R.id.basket_empty_departement_lyt).performClick();
        assertTrue(basket.get().isFinishing());
        // Results are not passed between activities automatically here, so the basket's result
        // code and intent are handed to the lists screen by hand together with the original
        // request.
        shadowOf(screen).receiveResult(request, shadowOf(basket.get()).getResultCode(), shadowOf(basket.get()).getResultIntent());
        settle();
        // On that result the lists screen starts the home and finishes itself.
        assertEquals(TabDEMasterActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    /** Taps the product's row in the frequent purchases: its details open over the list. */
    private DEProductDetailsFragment detailsOf(Fragment frequent, String ref) {
        ExpandableListView list = (ExpandableListView) frequent.getView().findViewById(R.id.expandable_list);
        layout(list);
        // Walks every group and child and clicks each child whose ref matches; an absent ref
        // causes no click, and the lookup at the end then returns null.
        for (int g = 0; g < list.getExpandableListAdapter().getGroupCount(); g++) {
            for (int c = 0; c < list.getExpandableListAdapter().getChildrenCount(g); c++) {
                // Children are cast to ProductDTO, so a child of another type throws
                // ClassCastException here.
                if (ref.equals(((carrefour.com.drive.service.wrappers.dto.ProductDTO) list.getExpandableListAdapter().getChild(g, c)).getRef())) {
                    // Turns the group and child pair into a packed position and then into the flat
                    // index the ListView uses, where headers and children share one index space;
                    // with groups expanded, child 0 of group 1 after a group of three children is
                    // flat 5 (header 0, children 1 to 3, header 4).
                    int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c));
                    // getChildAt takes an index among the views on screen, so the first visible
                    // position is subtracted from the flat position.
                    list.performItemClick(list.getChildAt(flat - list.getFirstVisiblePosition()), flat, flat);
                }
            }
        }
        settle();
        // The details open as a child fragment of the frequent purchases and are found by tag.
        return (DEProductDetailsFragment) frequent.getChildFragmentManager().findFragmentByTag(DEProductDetailsFragment.class.getSimpleName());
    }

    /**
     * Builds its own shopping list manager on the configured host and reads the favourites from
     * the server, so the answer does not depend on what the screen holds in memory.
     */
    private boolean favourite(String ref) {
        MFShoppingListManager lists = new MFShoppingListManager(DriveAppConfig.getFoodEcoSLHostName(), RuntimeEnvironment.getApplication(),
                "shoppinglist_prefs", DriveAppConfig.getAppUserAgent());
        lists.fetchFavShoppingList(mConnect.getUserId(), "1001", mConnect.getAccessToken());
        settle();
        boolean found = false;
        for (Items item : lists.getFavShoppingList().getItems()) {
            // Every item is visited; the result is true if any item's product ref equals ref, and
            // false for an empty favourites list.
            found |= ref.equals(item.getProductSimpleView().getProductRef());
        }
        return found;
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "xlarge-land")
    public void aFrequentProductMadeAFavouriteInItsDetailsLeavesTheListAsItWas() throws Exception {
        TabDEListesActivity screen = openFromHome();
        Fragment frequent = screen.getSupportFragmentManager().findFragmentByTag(TabDEFrequentsSalesFragment.class.getSimpleName());
        DEProductDetailsFragment details = detailsOf(frequent, "P001");
        assertNotNull(details);
        // the details cover the list they open over: their pane is solid
        android.graphics.drawable.Drawable pane = details.getView().getBackground();
        // A ColorDrawable at alpha 255 is fully opaque, and any other kind of background fails the
        // check.
        assertTrue(pane instanceof android.graphics.drawable.ColorDrawable && ((android.graphics.drawable.ColorDrawable) pane).getAlpha() == 255);
        // Registered only around the favourite click, so it records presenter failures caused by
        // that click and nothing else.
        ListFailures failures = new ListFailures();
        EventBus.getDefault().register(failures);
        details.getView().findViewById(R.id.product_favorite).performClick();
        settle();
        // Unregistered before the assertions, so a failing assertion cannot leave this subscriber
        // on the default bus for later tests.
        EventBus.getDefault().unregister(failures);
        // the frequent purchases heard of a change they did not make, and stay as they were
        assertEquals(failures.thrown.toString(), 0, failures.thrown.size());
        assertEquals(7, products((ExpandableListView) frequent.getView().findViewById(R.id.expandable_list)));
        // The favourite still reached the server even though the frequent list stayed at seven
        // products.
        assertTrue(favourite("P001"));
    }

    /** What the list screens' presenters threw on an event (the bus catches it and tells of it). */
    public static class ListFailures {
        /**
         * Package-private so the test method reads it directly after unregistering.
         */
        final java.util.List<Throwable> thrown = new java.util.ArrayList<>();

        /**
         * EventBus finds this handler by its onEvent name and posts a SubscriberExceptionEvent
         * when another subscriber's handler throws.
         */
        public void onEvent(SubscriberExceptionEvent event) {
            // Keeps only failures of the common list presenter and its subclasses, so exceptions
            // from unrelated subscribers do not fail the test.
            if (event.causingSubscriber instanceof DECommonListPresenter) {
                thrown.add(event.throwable);
            }
        }
    }
}
