/*
 * Covers the phone pre-home screen, reached from the splash with no saved store. A click on the
 * city field starts the store search, passing the typed text as searchText only when the field is
 * not empty. The locate-me action waits for a first network location and turns it into a postal
 * code through CityGeocoderShadow. It then fills the field with that code and starts the search
 * with it.
 */
package carrefour.com.drive.preHome.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import carrefour.com.drive.R;
import carrefour.com.drive.storelocator.CityGeocoderShadow;
import carrefour.com.drive.storelocator.StoreLocatorTestBase;
import carrefour.com.drive.storelocator.ui.activities.StoreLocatorActivity;
import carrefour.com.drive.widget.DEEditText;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * Phone pre-home: from the phone start with no store saved, a tap on the city field
 * opens the store search, with the text only when there is one.
 */
public class DEPreHomeActivityTest extends StoreLocatorTestBase {

    @Test
    public void theCityFieldOpensTheStoreSearch() throws Exception {
        // the phone start: no store saved, the splash opens the pre-home
        Intent splash = new Intent(Intent.ACTION_MAIN).setClassName("carrefour.com.drive", DESplashActivity.class.getName());
        // With no store saved, startApp returns the pre-home as the screen the splash leads to.
        DEPreHomeActivity activity = (DEPreHomeActivity) startApp(splash);
        DEEditText field = activity.findViewById(R.id.mf_pre_home_city_edt);
        field.performClick();
        Intent search = next(activity);
        assertEquals(StoreLocatorActivity.class.getName(), search.getComponent().getClassName());
        // An empty field sends no searchText extra at all, rather than an empty string.
        assertFalse(search.hasExtra("searchText"));

        field.setText("Nice");
        field.performClick();
        // Once text is typed, the same click carries it as searchText.
        assertEquals("Nice", next(activity).getStringExtra("searchText"));
    }

    @Test
    @Config(shadows = CityGeocoderShadow.class)
    public void locateMeWaitsForAFirstLocationThenFindsTheCity() throws Exception {
        // Location permission is granted and the network provider enabled before the app starts,
        // so the screen can ask for updates.
        grantLocation();
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // The geocoder shadow answers any lookup with this city and postal code, so the
        // coordinates below only need to form a valid fix.
        CityGeocoderShadow.answer("Toulouse", "31000");
        Intent splash = new Intent(Intent.ACTION_MAIN).setClassName("carrefour.com.drive", DESplashActivity.class.getName());
        DEPreHomeActivity activity = (DEPreHomeActivity) startApp(splash);
        shadowOf(activity).clearNextStartedActivities();

        // no location known yet: the user is asked to wait
        activity.findViewById(R.id.mf_pre_home_geloc_txt).performClick();
        settle();
        // the network gives a first location
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(43.6047);
        here.setLongitude(1.4442);
        // The fix is stamped with the current time.
        here.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(here);
        // the city's postal code is searched
        waitFor("city found", () -> "31000".equals(((DEEditText) activity.findViewById(R.id.mf_pre_home_city_edt)).getText().toString()));
        assertEquals("31000", next(activity).getStringExtra("searchText"));
    }
}
