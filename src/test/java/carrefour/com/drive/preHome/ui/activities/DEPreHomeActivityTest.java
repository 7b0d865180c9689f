package carrefour.com.drive.preHome.ui.activities;

import android.content.Intent;

import carrefour.com.drive.R;
import carrefour.com.drive.storelocator.StoreLocatorTestBase;
import carrefour.com.drive.storelocator.ui.activities.StoreLocatorActivity;
import carrefour.com.drive.widget.DEEditText;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * Phone pre-home (start J6): from the phone start with no store saved, a tap on the city field
 * opens the store search, with the text only when there is one.
 */
public class DEPreHomeActivityTest extends StoreLocatorTestBase {

    @Test
    public void theCityFieldOpensTheStoreSearch() throws Exception {
        // the phone start: no store saved, the splash opens the pre-home
        Intent splash = new Intent(Intent.ACTION_MAIN).setClassName("carrefour.com.drive", DESplashActivity.class.getName());
        DEPreHomeActivity activity = (DEPreHomeActivity) startApp(splash);
        DEEditText field = activity.findViewById(R.id.mf_pre_home_city_edt);
        field.performClick();
        Intent search = next(activity);
        assertEquals(StoreLocatorActivity.class.getName(), search.getComponent().getClassName());
        assertFalse(search.hasExtra("searchText"));

        field.setText("Nice");
        field.performClick();
        assertEquals("Nice", next(activity).getStringExtra("searchText"));
    }
}
