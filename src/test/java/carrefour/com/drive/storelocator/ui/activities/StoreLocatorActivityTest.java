/*
 * Drives the phone store-locator screen end to end under Robolectric, from the splash through the
 * search, the store details and the saving of the chosen store. Assertions look at views, dialogs,
 * map markers and the request log of the server inherited from StoreLocatorTestBase. Each test
 * gets location granted first, then either walks from the app start with openFromStart or opens
 * the activity directly. The helpers storeList, map and markers read the result list and the map
 * from the live view tree. Asynchronous searches are awaited with waitFor and settle, so
 * assertions run only after the answers arrive.
 */
package carrefour.com.drive.storelocator.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import carrefour.com.drive.R;
import carrefour.com.drive.home.ui.activities.DEMasterActivity;
import carrefour.com.drive.preHome.ui.activities.DEPreHomeActivity;
import carrefour.com.drive.preHome.ui.activities.DESplashActivity;
import carrefour.com.drive.storelocator.CityGeocoderShadow;
import carrefour.com.drive.storelocator.StoreLocatorTestBase;
import carrefour.com.drive.storelocator.ui.custom_views.StoreLocatorStoreListeCustomView;
import carrefour.com.drive.storelocator.ui.fragments.DEStoreLocatorMapFragment;
import carrefour.com.drive.utils.MarkerUtils;
import carrefour.com.drive.widget.DEEditText;
import carrefour.com.drive.widget.DETextView;
import carrefour.module_storelocator.model.dao.SLStore;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Phone store search: the text typed is searched (Enter), the stores show in the
 * list; a store opens its details with the next slot, and choosing it saves it before home.
 * "Locate me" searches around the city of the last location.
 */
public class StoreLocatorActivityTest extends StoreLocatorTestBase {

    @Before
    public void userGrantedLocation() {
        // Runs before each test so every screen opens with location already granted.
        grantLocation();
    }

    private static ListView storeList(StoreLocatorActivity activity) {
        // The result list sits inside the pager, so it is looked up under R.id.pager; a missing
        // pager throws NullPointerException here rather than returning null.
        return (ListView) activity.findViewById(R.id.pager).findViewById(R.id.store_listview);
    }

    private static GoogleMap map(StoreLocatorActivity activity) {
        // Scans every attached fragment for a DEStoreLocatorMapFragment whose view exists; one
        // without a view is skipped, because its child map fragment can't be looked up yet.
        for (android.support.v4.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DEStoreLocatorMapFragment && f.getView() != null) {
                return ((SupportMapFragment) f.getChildFragmentManager().findFragmentById(R.id.mapContainerLayout)).getMap();
            }
        }
        // Null means no created map fragment was found; markers turns this into -1.
        return null;
    }

    private static int markers(StoreLocatorActivity activity) {
        GoogleMap map = map(activity);
        // -1 means there is no map yet, which differs from a map with zero markers, so a waitFor
        // on a marker count keeps polling until the map appears.
        return map == null ? -1 : map.getMarkers().size();
    }

    /** From the phone start: the splash opens the pre-home, whose city field opens the search. */
    private StoreLocatorActivity openFromStart() throws Exception {
        // The splash is started by explicit class name with ACTION_MAIN, so the test follows the
        // real start path to the pre-home, which the cast then expects.
        Intent splash = new Intent(Intent.ACTION_MAIN).setClassName("carrefour.com.drive", DESplashActivity.class.getName());
        DEPreHomeActivity preHome = (DEPreHomeActivity) startApp(splash);
        // Clicking the pre-home city field starts the store locator; next(preHome) takes that
        // started intent and open builds the activity from it.
        preHome.findViewById(R.id.mf_pre_home_city_edt).performClick();
        return open(StoreLocatorActivity.class, next(preHome)).get();
    }

    @Test
    public void typedTextShowsStoresAndTheOneChosenIsSavedBeforeHome() throws Exception {
        StoreLocatorActivity activity = openFromStart();
        DEEditText field = activity.findViewById(R.id.mf_storelocator_city_edt);
        type(field, "toulouse");
        // suggestions first: the three Toulouse area stores and their cities
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fragment_container_suggestion).getVisibility());

        // The appended newline acts as Enter and starts the search for the typed text; the
        // suggestions shown while typing don't fill the result list.
        field.append("\n");
        settle();
        // The adapter is read again on each poll, and the wait ends only once it exists and holds
        // three stores.
        waitFor("stores listed", () -> storeList(activity).getAdapter() != null && storeList(activity).getAdapter().getCount() == 3);
        ListView list = storeList(activity);
        // Store 4002 heads the list; it is the row clicked below and the store expected to be
        // saved.
        assertEquals("4002", ((SLStore) list.getAdapter().getItem(0)).getRef());

        // The row is built straight from the adapter, so its click works without a layout pass of
        // the list.
        StoreLocatorStoreListeCustomView row = (StoreLocatorStoreListeCustomView) list.getAdapter().getView(0, null, list);
        row.performClick();
        Intent detail = next(activity);
        assertEquals(StoreLocatorDetailsStoreActivity.class.getName(), detail.getComponent().getClassName());

        StoreLocatorDetailsStoreActivity details = open(StoreLocatorDetailsStoreActivity.class, detail).get();
        // The slot text containing the slot label shows that the next slot has been fetched for
        // this store.
        waitFor("next slot shown", () -> ((DETextView) details.findViewById(R.id.storelocatore_txt_slot)).getText().toString()
                .contains(details.getString(R.string.sl_text_drawer_slot)));
        assertEquals("Drive Toulouse Compans", ((DETextView) details.findViewById(R.id.storelocatore_txt_store)).getText().toString());

        // The reserve button saves the store; settle lets that write finish before savedStore
        // reads it back.
        details.findViewById(R.id.storelocatore_layout_bouton_reserve_slot).performClick();
        settle();
        assertEquals("4002", savedStore("4002").getRef());
        // Once the store is saved, the details screen starts the home activity.
        assertEquals(DEMasterActivity.class.getName(), next(details).getComponent().getClassName());
    }

    @Test
    public void aPlaceWithNoStoreWithin100KmEndsInTheNoStoreAnswer() throws Exception {
        StoreLocatorActivity activity = openFromStart();
        DEEditText field = activity.findViewById(R.id.mf_storelocator_city_edt);
        type(field, "Brest");
        field.append("\n");
        // nothing within 20 km nor 100 km: the text is searched, which finds nothing either
        waitFor("no store told", () -> ShadowDialog.getLatestDialog() != null);
        assertEquals(activity.getString(R.string.sl_text_aucun_resultat),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        // The log must hold the text search for the raw query, showing the fallback ran; the log
        // itself is the failure message, so a failure shows every request sent.
        assertTrue(server.log().toString(), server.log().toString().contains("__sequence=ComplexSearch&query=Brest"));
    }

    @Test
    @Config(shadows = CityGeocoderShadow.class)
    public void locateMeSearchesAroundTheCityOfTheLastLocationAndAMarkerShowsItsStore() throws Exception {
        // Before the screen opens, the GPS provider is enabled and given a last known location,
        // and CityGeocoderShadow is told to answer "Nantes", so locate-me turns that location into
        // a search around that city.
        Context app = RuntimeEnvironment.getApplication();
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(47.2184);
        here.setLongitude(-1.5536);
        here.setTime(System.currentTimeMillis());
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        CityGeocoderShadow.answer("Nantes", null);

        // as the phone pre-home opens it, with an empty field
        StoreLocatorActivity activity = open(StoreLocatorActivity.class, new Intent().putExtras(new Bundle())).get();
        activity.findViewById(R.id.bt_img_geoloc).performClick();
        // Two markers show that the stores around the answered city are placed; until the map
        // exists markers returns -1 and the wait goes on.
        waitFor("stores around Nantes on the map", () -> markers(activity) == 2);
        // After locate-me, the field shows the position label, not the city name.
        assertEquals(activity.getString(R.string.sl_text_position),
                ((DEEditText) activity.findViewById(R.id.mf_storelocator_city_edt)).getText().toString());

        // a marker opens its store's card, another marker shows its own, the same one again closes it
        GoogleMap map = map(activity);
        StoreLocatorStoreListeCustomView card = activity.findViewById(R.id.storelocatore_info_store_map_marker);
        // The first marker click shows the card.
        map.clickMarker(map.getMarkers().get(0));
        assertEquals(View.VISIBLE, card.getVisibility());
        // Clicking another marker keeps the card visible but switches it to that marker's store,
        // which MarkerUtils maps from the marker.
        map.clickMarker(map.getMarkers().get(1));
        assertEquals(View.VISIBLE, card.getVisibility());
        assertEquals(MarkerUtils.getInstance().getShopData(map.getMarkers().get(1)).getRef(), card.getStore().getRef());
        // Clicking the marker whose store is already shown hides the card (GONE).
        map.clickMarker(map.getMarkers().get(1));
        assertEquals(View.GONE, card.getVisibility());
    }
}
