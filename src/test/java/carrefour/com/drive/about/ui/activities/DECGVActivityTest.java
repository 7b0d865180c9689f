package carrefour.com.drive.about.ui.activities;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import carrefour.com.drive.HomeTestBase;
import carrefour.com.drive.R;
import carrefour.module_storelocator.domain.managers.StoreLocatorManager;
import carrefour.module_storelocator.model.dao.SLStore;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * J10 and J12: the terms screens opened by checkout and the loyalty card screens.
 */
public class DECGVActivityTest extends HomeTestBase {

    private String loadedPage(Class<? extends android.app.Activity> screen) {
        WebView web = open(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).get().findViewById(R.id.web_view_content);
        return shadowOf(web).getLastLoadedUrl();
    }

    @Test
    public void termsFollowThePaymentModeOfTheStore() {
        SLStore store = new SLStore();
        store.setRef("1234");
        store.setName("Drive Lyon");
        store.setServiceLabel("Drive");
        store.setDepartment("69");
        store.setStatus("OPEN");
        store.setOpeningHours(new java.util.HashMap<String, String>());
        StoreLocatorManager stores = new StoreLocatorManager(RuntimeEnvironment.getApplication(), EventBus.getDefault(), "http://unused/", "99");
        stores.saveStore(store);
        settle();
        assertEquals("https://online-shop.example/webview/cgv_nationales.html", loadedPage(DECGVActivity.class));

        store.setPaymentOnSiteActivated(true);
        stores.saveStore(store);
        settle();
        assertEquals("https://online-shop.example/webview/cgv_paiement_sur_place.html", loadedPage(DECGVActivity.class));
    }

    @Test
    public void passCardTermsPage() {
        assertEquals("http://support-portal.example/app/mobile/home", loadedPage(DECartePassCgvActivity.class));
    }
}
