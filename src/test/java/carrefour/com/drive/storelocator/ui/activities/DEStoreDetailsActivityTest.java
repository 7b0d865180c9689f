/*
 * Checks the phone "my store" screen two ways. First it is reached from the app through the
 * drawer, with a signed-in customer, store 1004 and a filled basket. That test reads the texts,
 * the map's marker and camera, and follows the go-there, call and change-store actions through the
 * intents they start. Second, it is opened directly with a saved store and hasBasket false, where
 * changing the store must go straight to the search.
 */
package carrefour.com.drive.storelocator.ui.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MenuItem;
import android.widget.ExpandableListView;
import android.widget.TextView;

import carrefour.com.drive.R;
import carrefour.com.drive.checkout.CheckoutFixture;
import carrefour.com.drive.configurations.DriveAppConfig;
import carrefour.com.drive.home.ui.activities.DEMasterActivity;
import carrefour.com.drive.preHome.ui.activities.DESplashActivity;
import carrefour.com.drive.service.MFCartManager;
import carrefour.com.drive.storelocator.StoreLocatorTestBase;
import carrefour.com.drive.storelocator.ui.fragments.DEStoreFragment;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The phone "my store" screen shows the saved store (name, address, hours, minimum order) with
 * its one marker on the map; "go there" hands the address to a maps application, and "change
 * store" asks first when the basket holds products, then opens the store search on the store's city.
 */
public class DEStoreDetailsActivityTest extends StoreLocatorTestBase {

    private static String text(DEStoreDetailsActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void myStoreShowsTheStoreOnItsMapAndChangingItAsksFirstWhenTheBasketIsFull() throws Exception {
        // Granted before launch, so the map screen never has to ask for them.
        grantLocation();
        // The fixture signs in, chooses store 1004 and fills the basket with the product ref and
        // 2, so the change must be confirmed first.
        new CheckoutFixture(server).signIn().chooseStore("1004").fillBasket("3017620422003", 2);
        // Clears the first-launch flag, so the splash leads straight to the home.
        DriveAppConfig.setFirstLaunch(false);
        Intent splash = new Intent(Intent.ACTION_MAIN).setClassName("carrefour.com.drive", DESplashActivity.class.getName());
        DEMasterActivity home = (DEMasterActivity) startApp(splash);
        // A user basket is the precondition for the confirmation tested at the end.
        assertTrue(MFCartManager.getInstance().hasUserBasket());

        // the drawer's "my store"
        ExpandableListView menu = (ExpandableListView) home.findViewById(R.id.home_navigation_list);
        // Same lookup as the drawer helper in the lists tests: every matching group is clicked,
        // with i as position and id.
        for (int i = 0; i < menu.getExpandableListAdapter().getGroupCount(); i++) {
            if (((MenuItem) menu.getExpandableListAdapter().getGroup(i)).getItemId() == R.id.nav_mon_magasin) {
                menu.performItemClick(null, i, i);
            }
        }
        settle();
        // "My store" starts an activity instead of swapping a fragment, so its intent is read from
        // the home and opened by hand.
        Intent intent = next(home);
        assertEquals(DEStoreDetailsActivity.class.getName(), intent.getComponent().getClassName());
        DEStoreDetailsActivity screen = open(DEStoreDetailsActivity.class, intent).get();
        assertEquals("Drive Montreuil", text(screen, R.id.storelocator_txt_store));
        assertEquals("2 rue de Paris 93100 MONTREUIL", text(screen, R.id.storelocator_store_address));
        assertTrue(text(screen, R.id.storelocatore_store_horaires).contains("Samedi 08h30 - 20h00"));
        assertTrue(text(screen, R.id.storelocator_txt_minimum_commande).startsWith(screen.getString(R.string.sl_text_min_order)));

        DEStoreFragment fragment = (DEStoreFragment) screen.getSupportFragmentManager().findFragmentByTag("DEStoreFragment");
        GoogleMap map = ((SupportMapFragment) fragment.getChildFragmentManager().findFragmentByTag("mapFragment")).getMap();
        assertEquals(1, map.getMarkers().size());
        // The single marker and the camera's target both sit on the store's coordinates.
        assertEquals(new LatLng(48.861, 2.4412), map.getMarkers().get(0).getPosition());
        assertEquals(new LatLng(48.861, 2.4412), map.getCameraPosition().target);

        screen.findViewById(R.id.store_y_aller_txt).performClick();
        settle();
        Intent there = next(screen);
        assertEquals(Intent.ACTION_VIEW, there.getAction());
        // A geo URI with 0,0 and the address as its query, so a maps app searches the address.
        assertEquals("geo:0,0?q=2 rue de Paris 93100 MONTREUIL", there.getData().toString());

        screen.findViewById(R.id.txt_bouton_call).performClick();
        settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        Intent call = next(screen);
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:01 23 45 00 03", call.getData().toString());

        screen.findViewById(R.id.storelocator_txt_link_change_store_lyt).performClick();
        settle();
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.sl_change_store_alerte), ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        // No intent may be started before the alert is answered.
        assertEquals(null, next(screen));
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        Intent search = next(screen);
        assertEquals(StoreLocatorActivity.class.getName(), search.getComponent().getClassName());
        // The search opens on the store's city and postal code, flagged as a store change.
        assertEquals("MONTREUIL", search.getStringExtra("storeCity"));
        assertEquals("93100", search.getStringExtra("storePostalCode"));
        assertTrue(search.getBooleanExtra("ChangeStore", false));
    }

    @Test
    public void withAnEmptyBasketChangingTheStoreAsksNothing() throws Exception {
        // Whatever saveStore returns is passed as the screen's storeSelected extra, and hasBasket
        // false means no confirmation is due.
        Intent intent = new Intent().putExtra("storeSelected", saveStore("1001", "PARIS", "75012")).putExtra("hasBasket", false);
        DEStoreDetailsActivity screen = open(DEStoreDetailsActivity.class, intent).get();
        screen.findViewById(R.id.storelocator_txt_link_change_store_lyt).performClick();
        settle();
        // Null shows that no dialog was opened during this test.
        assertEquals(null, ShadowDialog.getLatestDialog());
        Intent search = next(screen);
        assertEquals(StoreLocatorActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("PARIS", search.getStringExtra("storeCity"));
    }
}
