/*
 * Tablet map store-locator tests that start from the pre-home. openWithText types the text, sends
 * Enter, checks that the intent targets TabStoreLocatorMapActivity and opens it. The tests then
 * read the result list, the map markers from the SupportMapFragment, dialogs and the server's
 * request log. They cover a city with three stores, a site with linked stores, suggestions after a
 * text search, an empty field, no-result cases and a failing server. listed returns refs in
 * adapter order.
 */
package carrefour.com.drive.storelocator.ui.activities;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import carrefour.com.drive.R;
import carrefour.com.drive.home.ui.activities.TabDEMasterActivity;
import carrefour.com.drive.preHome.ui.activities.TabDEPreHomeActivity;
import carrefour.com.drive.storelocator.StoreLocatorTestBase;
import carrefour.com.drive.widget.DEEditText;
import carrefour.com.drive.widget.DETextView;
import carrefour.module_storelocator.model.dao.SLStore;
import carrefour.stub.Launcher;
import carrefour.stub.server.StoreLocatorHandler;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Tablet store search: the text typed on the pre-home is geocoded, the stores around
 * show as a list and as map markers; a marker opens the store's panel, "choose" saves it and
 * leads home; a site with linked stores opens the tablet linked-store choice.
 */
public class TabStoreLocatorMapActivityTest extends StoreLocatorTestBase {

    @Before
    public void userGrantedLocation() {
        // Runs before each test so every screen opens with location already granted.
        grantLocation();
    }

    /** From the app's start: the text typed on the pre-home, then Enter, opens the screen. */
    private TabStoreLocatorMapActivity openWithText(String text) throws Exception {
        TabDEPreHomeActivity preHome = (TabDEPreHomeActivity) startApp();
        DEEditText field = preHome.findViewById(R.id.mf_pre_home_city_edt);
        field.setText(text);
        // Only the ACTION_DOWN of Enter is dispatched; that alone makes the pre-home start the map
        // screen, whose intent next(preHome) returns.
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        Intent intent = next(preHome);
        assertEquals(TabStoreLocatorMapActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<TabStoreLocatorMapActivity> c = open(TabStoreLocatorMapActivity.class, intent);
        // Lets the search started from the intent's text run before the caller looks at the
        // screen.
        settle();
        return c.get();
    }

    private static GoogleMap map(TabStoreLocatorMapActivity activity) {
        // Here the map fragment is found directly by its container id; the phone screen keeps it
        // inside another fragment.
        return ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.mapContainerLayout)).getMap();
    }

    private static List<String> listed(ListView list) {
        List<String> refs = new ArrayList<>();
        // Walks every adapter item, not just the visible rows, so the result doesn't depend on
        // layout.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            refs.add(((SLStore) list.getAdapter().getItem(i)).getRef());
        }
        return refs;
    }

    @Test
    public void storesAroundShowAsListAndMarkersAndTheOneChosenIsSavedBeforeHome() throws Exception {
        TabStoreLocatorMapActivity activity = openWithText("Toulouse");
        ListView list = activity.findViewById(R.id.storelocatore_map_liste_res);
        waitFor("stores listed", () -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        // containsAll, so the test doesn't depend on the order of the three stores.
        assertTrue(listed(list).containsAll(java.util.Arrays.asList("4001", "4002", "4003")));

        GoogleMap map = map(activity);
        assertEquals(3, map.getMarkers().size());
        for (Marker m : map.getMarkers()) {
            // Every marker must lie inside the map's shown bounds, so the camera takes in all the
            // stores found.
            assertTrue(map.getShownBounds().contains(m.getPosition()));
        }

        Marker blagnac = null;
        for (Marker m : map.getMarkers()) {
            // The marker is matched by exact LatLng equality; if two markers matched, the last one
            // would win.
            if (m.getPosition().equals(new LatLng(43.6432, 1.389))) {
                blagnac = m;
            }
        }
        assertNotNull(blagnac);
        // Clicking the marker opens the detail panel for Drive Blagnac and switches that marker's
        // icon to big_pin_red.
        map.clickMarker(blagnac);
        settle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_detail_store).getVisibility());
        assertEquals("Drive Blagnac", ((DETextView) activity.findViewById(R.id.storelocatore_txt_store)).getText().toString());
        assertEquals(R.mipmap.big_pin_red, blagnac.getIcon().getResourceId());

        // Reserving saves store 4003, the one behind the clicked marker, and the screen starts the
        // tablet home.
        activity.findViewById(R.id.storelocatore_layout_bouton_reserve_slot).performClick();
        settle();
        assertEquals("4003", savedStore("4003").getRef());
        Intent home = next(activity);
        assertEquals(TabDEMasterActivity.class.getName(), home.getComponent().getClassName());
    }

    @Test
    public void aSiteWithLinkedStoresOpensTheLinkedStoreChoice() throws Exception {
        TabStoreLocatorMapActivity activity = openWithText("Montreuil");
        DEEditText field = activity.findViewById(R.id.mf_storelocator_city_edt);
        // The screen opens with a first search, then the lower-case text typed into its own field
        // brings up the suggestion list.
        type(field, "montreuil");
        // Waits for both the list view inside the suggestion container and its adapter, since
        // neither exists right after typing.
        waitFor("suggestions shown", () -> activity.findViewById(R.id.fragment_container_suggestion).findViewById(R.id.store_listview) != null
                && ((ListView) activity.findViewById(R.id.fragment_container_suggestion).findViewById(R.id.store_listview)).getAdapter() != null);
        ListView suggestions = (ListView) activity.findViewById(R.id.fragment_container_suggestion).findViewById(R.id.store_listview);
        // Tapping the first suggestion, a site with linked stores, starts the linked-store
        // activity with the site's name as the storeName extra.
        tapRow(suggestions, 0);
        Intent linked = next(activity);
        assertEquals(TabStoreLocatorLinkedStoreActivity.class.getName(), linked.getComponent().getClassName());
        assertEquals("Drive Montreuil", linked.getStringExtra("storeName"));

        Launcher launcher = new Launcher();
        // The linked-store screen is built by a fresh Launcher straight from the captured intent.
        TabStoreLocatorLinkedStoreActivity choice = (TabStoreLocatorLinkedStoreActivity) launcher.start(linked);
        android.support.v7.widget.RecyclerView rows = choice.findViewById(R.id.linked_store_recyclerView);
        // The RecyclerView is measured and laid out by hand in an 800 by 600 box, because view
        // holders exist only after layout; without this, findViewHolderForAdapterPosition would
        // find no holder.
        rows.measure(0, 0);
        rows.layout(0, 0, 800, 600);
        assertEquals(2, rows.getAdapter().getItemCount());
        // Two linked stores are offered; the button of the second one (position 1) picks store
        // 1005, which is saved before home.
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.linked_store_button).performClick();
        settle();
        assertEquals("1005", savedStore("1005").getRef());
        assertEquals(TabDEMasterActivity.class.getName(), next(choice).getComponent().getClassName());
    }

    @Test
    public void afterATextSearchThatFindsAStoreTypingSuggestsAgain() throws Exception {
        // a name the geocoder doesn't know is searched as a text, which finds its store
        TabStoreLocatorMapActivity activity = openWithText("Odysseum");
        ListView list = activity.findViewById(R.id.storelocatore_map_liste_res);
        // The text search finds exactly one store, 9003.
        waitFor("store listed", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        assertEquals("9003", listed(list).get(0));

        DEEditText field = activity.findViewById(R.id.mf_storelocator_city_edt);
        type(field, "montreuil");
        // Typing after a text search that found a store must still show suggestions, the first one
        // named with Montreuil.
        waitFor("suggestions shown", () -> {
            ListView suggestions = activity.findViewById(R.id.fragment_container_suggestion).findViewById(R.id.store_listview);
            return suggestions != null && suggestions.getAdapter() != null && suggestions.getAdapter().getCount() > 0
                    && ((SLStore) suggestions.getAdapter().getItem(0)).getName().contains("Montreuil");
        });
    }

    @Test
    public void enterOnTheEmptyPreHomeFieldSearchesNothing() throws Exception {
        // Log size taken before opening, so only the requests of this test are checked.
        int sent = server.log().size();
        TabStoreLocatorMapActivity activity = openWithText("");
        // A fixed pause plus settle gives any request time to reach the log; waitFor can't wait
        // for something that must not happen.
        Thread.sleep(300);
        settle();
        for (String request : server.log().subList(sent, server.log().size())) {
            // No new request may go to the geocoder or the store search.
            assertTrue(request, !request.contains("geocode") && !request.contains("StoreLocator"));
        }
        // The result list holds no rows.
        assertEquals(0, ((ListView) activity.findViewById(R.id.storelocatore_map_liste_res)).getCount());
    }

    @Test
    public void aPlaceWithoutStoresOrAServerErrorIsTold() throws Exception {
        // a place the geocoder doesn't know is searched as a text, which finds no store
        TabStoreLocatorMapActivity activity = openWithText("Trifouillis");
        // Any dialog ends the wait; its message is the no-result string.
        waitFor("no store told", () -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.sl_text_aucun_resultat),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The query is logged in lower case here, while the Brest query below keeps its capital.
        assertTrue(server.log().toString(), server.log().toString().contains("__sequence=ComplexSearch&query=trifouillis"));
        // Dismissed so the next wait can tell a new dialog from this one by identity.
        dialog.dismiss();

        // a known place without any store within 100 km: after the nearest-store search, its text
        DEEditText field = activity.findViewById(R.id.mf_storelocator_city_edt);
        field.setText("Brest");
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // Waits until the latest dialog is a different object from the dismissed one.
        waitFor("no store near Brest told", () -> ShadowDialog.getLatestDialog() != dialog);
        assertEquals(activity.getString(R.string.sl_text_aucun_resultat),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        assertTrue(server.log().toString(), server.log().toString().contains("__sequence=ComplexSearch&query=Brest"));
        ShadowDialog.getLatestDialog().dismiss();

        // From here the store-search handler fails, so the Lyon search gets an error instead of
        // stores.
        server.handler(StoreLocatorHandler.class).setFailing(true);
        field.setText("Lyon");
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // The server-error text must appear among the screen's texts, and the result list must
        // stay empty.
        waitFor("error told", () -> Launcher.texts(activity).contains("Serveur momentan\u00e9ment indisponible."));
        assertEquals(0, ((ListView) activity.findViewById(R.id.storelocatore_map_liste_res)).getCount());
    }
}
