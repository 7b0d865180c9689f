/*
 * Tests the tablet pre-home screen reached from the app's start, which assumes no store is saved.
 * openPreHome drives the start and checks where it lands, and each test then acts on the screen
 * and reads the intent it launched through next(). The typed search is checked both ways. Choosing
 * a store saves it through manager() and then leads home. Choosing a city, or pressing Enter,
 * opens the map screen with the search in its extras. The last test sets a GPS fix and a geocoder
 * answer, checks that the "locate me" link can be read on the picture behind it, and clicks it.
 */
package carrefour.com.drive.preHome.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.graphics.ColorUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import carrefour.com.drive.R;
import carrefour.com.drive.home.ui.activities.TabDEMasterActivity;
import carrefour.com.drive.storelocator.CityGeocoderShadow;
import carrefour.com.drive.storelocator.StoreLocatorTestBase;
import carrefour.com.drive.storelocator.ui.activities.TabStoreLocatorMapActivity;
import carrefour.com.drive.storelocator.ui.custom_views.StoreLocatorSuggestionCityCustomView;
import carrefour.com.drive.storelocator.ui.custom_views.StoreLocatorSuggestionStoreCustomView;
import carrefour.com.drive.widget.DEEditText;
import carrefour.module_storelocator.model.dao.SLStore;
import carrefour.stub.Launcher;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Tablet pre-home: from the app's start with no store saved, the user types a city or
 * a store name and gets store and city suggestions; a store leads home once saved, a city or
 * Enter opens the map screen; "locate me" finds the city of the last location.
 */
@Config(qualifiers = "xlarge-land")
public class TabDEPreHomeActivityTest extends StoreLocatorTestBase {

    /**
     * Every test goes through here, so a change to the start flow fails all three at this cast
     * rather than at a confusing later lookup.
     */
    private TabDEPreHomeActivity openPreHome() throws Exception {
        // the app's start: the splash goes to the pre-home when no store is saved
        Activity activity = startApp();
        // The message is the activity's toString, so a failure names the screen the start actually
        // reached.
        assertTrue(String.valueOf(activity), activity instanceof TabDEPreHomeActivity);
        return (TabDEPreHomeActivity) activity;
    }

    @Test
    public void typedTextSuggestsStoresAndCitiesAndAChosenStoreIsSavedBeforeHome() throws Exception {
        // the location permission is not granted: the typed search works all the same
        TabDEPreHomeActivity activity = openPreHome();
        // The query is typed in lower case; the city row shows the name in upper case with its
        // postal code, as checked below.
        type((DEEditText) activity.findViewById(R.id.mf_pre_home_city_edt), "bordeaux");
        ListView list = activity.findViewById(R.id.layout_result_store_locator_suggestion_list_view);
        // The adapter can be set before both results are in, so the wait is for exactly two rows,
        // not just for a non-null adapter.
        waitFor("suggestions shown", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(2, list.getAdapter().getCount());
        // getView with a null convertView builds a fresh row, so the check is on the row type the
        // adapter picks for each position: the store comes first, then the city.
        assertTrue(list.getAdapter().getView(0, null, list) instanceof StoreLocatorSuggestionStoreCustomView);
        assertEquals("Drive Bordeaux Mériadeck", ((SLStore) list.getAdapter().getItem(0)).getName());
        assertTrue(list.getAdapter().getView(1, null, list) instanceof StoreLocatorSuggestionCityCustomView);
        assertTrue(Launcher.texts(activity).contains("BORDEAUX (33000)"));

        // Row 0 is the store. The test checks that it is saved before checking the intent to home.
        tapRow(list, 0);
        assertEquals("5001", savedStore("5001").getRef());
        assertEquals("BORDEAUX", manager().getStore().getStoreAddressCity());
        Intent home = next(activity);
        assertEquals(TabDEMasterActivity.class.getName(), home.getComponent().getClassName());
    }

    @Test
    public void aCityOrEnterOpensTheMapScreen() throws Exception {
        TabDEPreHomeActivity activity = openPreHome();
        DEEditText field = activity.findViewById(R.id.mf_pre_home_city_edt);
        type(field, "mérig");
        ListView list = activity.findViewById(R.id.layout_result_store_locator_suggestion_list_view);
        waitFor("suggestions shown", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        tapRow(list, 1);
        Intent map = next(activity);
        assertEquals(TabStoreLocatorMapActivity.class.getName(), map.getComponent().getClassName());
        // The city and its postal code go as two separate extras, taken from the city row that was
        // tapped.
        assertEquals("MÉRIGNAC", map.getStringExtra("storeCity"));
        assertEquals("33700", map.getStringExtra("storePostalCode"));

        // Enter with free text skips the suggestions: the raw text goes as searchText instead of a
        // city and postal code.
        field.setText("Lille");
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        map = next(activity);
        assertEquals(TabStoreLocatorMapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("Lille", map.getStringExtra("searchText"));
        // The default is true, so a missing extra fails this check; only an explicit false passes.
        assertFalse(map.getBooleanExtra("isGeolocalise", true));
        // no store was chosen
        assertEquals("", manager().getStore().getRef());
    }

    @Test
    @Config(shadows = CityGeocoderShadow.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void locateMeFindsTheCityOfTheLastLocationAndOpensTheMap() throws Exception {
        // Location permission is granted here only; the other tests run without it.
        grantLocation();
        Context app = RuntimeEnvironment.getApplication();
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(43.6047);
        here.setLongitude(1.4442);
        here.setTime(System.currentTimeMillis());
        // The provider must be enabled as well as holding a last fix, or a lookup of the last
        // known location on this shadow finds nothing.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        // The geocoder answer is set before the screen opens, so the click below resolves to this
        // city whenever it is looked up.
        CityGeocoderShadow.answer("Toulouse", "31000");

        TabDEPreHomeActivity activity = openPreHome();
        // the link reads (4.5:1) on the background picture drawn behind it
        TextView link = activity.findViewById(R.id.mf_pre_home_geloc_txt);
        View background = activity.findViewById(R.id.storelocator_background_img);
        // NATIVE graphics mode makes draw() paint real pixels into this bitmap; without it the
        // sampled colour would not reflect the picture.
        Bitmap drawn = Bitmap.createBitmap(background.getWidth(), background.getHeight(), Bitmap.Config.ARGB_8888);
        background.draw(new Canvas(drawn));
        int[] at = new int[2];
        int[] origin = new int[2];
        link.getLocationInWindow(at);
        background.getLocationInWindow(origin);
        // The link's window position is shifted into the bitmap's coordinates and then moved to
        // its centre. For example, a 200x40 link at (300, 500) over a background at (0, 80)
        // samples pixel (400, 440).
        int behind = drawn.getPixel(at[0] - origin[0] + link.getWidth() / 2, at[1] - origin[1] + link.getHeight() / 2);
        // calculateContrast rejects a translucent background colour, so the sampled pixel must be
        // opaque for the check to run at all.
        assertTrue(ColorUtils.calculateContrast(link.getCurrentTextColor(), behind) >= 4.5);
        link.performClick();
        // The map opens only after the location and the city are resolved, so this polls until an
        // intent is queued for next() to return.
        waitFor("map screen opened", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent map = next(activity);
        assertNotNull(map);
        assertEquals(TabStoreLocatorMapActivity.class.getName(), map.getComponent().getClassName());
        // The default is false here, so only an explicit true passes.
        assertTrue(map.getBooleanExtra("isGeolocalise", false));
        assertEquals("31000", map.getStringExtra("storeCity"));
    }
}
