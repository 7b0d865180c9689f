/*
 * Checks which terms URL the terms screen loads, depending on whether the saved store takes
 * payment on site. The first test prepares a signed-in user, a store and a basket through
 * CheckoutFixture. It then starts the app in a large landscape configuration and follows each
 * recorded start with next(), from home to basket, checkout and terms. The second test saves a
 * store directly and builds the terms screen twice, before and after turning on on-site payment.
 */
package carrefour.com.drive.about.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import carrefour.com.drive.HomeTestBase;
import carrefour.com.drive.R;
import carrefour.com.drive.checkout.CheckoutFixture;
import carrefour.com.drive.configurations.DriveAppConfig;
import carrefour.module_storelocator.domain.managers.StoreLocatorManager;
import carrefour.module_storelocator.model.dao.SLStore;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The terms screen, reached from the app's start as checkout's summary opens it; the version
 * shown follows the payment mode of the store.
 */
public class DECGVActivityTest extends HomeTestBase {

    private static String page(Activity screen) {
        // Robolectric's web view shadow records the last URL loaded, which is all this reads.
        return shadowOf((WebView) screen.findViewById(R.id.web_view_content)).getLastLoadedUrl();
    }

    /** The screen the shown one started, as Android opens it. */
    private Activity next(Activity from, Class<? extends Activity> type) {
        // Takes the oldest recorded start of the given screen and checks it targets the expected
        // class. The screen is then built from that intent through open, so it is closed after the
        // test.
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), started.getComponent().getClassName());
        return open(type, started).get();
    }

    @Test
    @Config(qualifiers = "xlarge-land")
    public void theCheckoutSummaryOpensTheTerms() throws Exception {
        // above the store's 50 € minimum order
        new CheckoutFixture(server).signIn().chooseStore().fillBasket("3017620422003", 6).fillBasket("3179730004507", 7);
        // HomeTestBase raised the first-launch flag, and lowering it makes the app start as on a
        // later launch.
        DriveAppConfig.setFirstLaunch(false);
        Activity home = startApp();
        home.findViewById(R.id.home_menu_basket_img).performClick();
        Activity basket = next(home, carrefour.com.drive.basket.ui.activities.TabDEBasketMasterActivity.class);
        basket.findViewById(R.id.basket_validate_blue_block).performClick();
        settle();
        Activity checkout = next(basket, carrefour.com.drive.checkout.ui.activities.TabDECheckoutMainActivity.class);
        checkout.findViewById(R.id.checkout_step_one_validate_lyt).performClick();
        settle();
        // The store prepared by the fixture takes payment on site, so this choice is the one
        // offered.
        checkout.findViewById(R.id.checkout_step_two_summary_onsite_payment_choice_validation_txt).performClick();
        // the store takes payment at pick-up: the terms of that mode
        assertEquals("https://online-shop.example/webview/cgv_paiement_sur_place.html", page(next(checkout, DECGVActivity.class)));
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
        // Saved asynchronously, so settle() runs before the terms screen reads it.
        stores.saveStore(store);
        settle();
        // A new terms screen is built for each check so that it reads the store saved just before.
        assertEquals("https://online-shop.example/webview/cgv_nationales.html", page(open(DECGVActivity.class, new Intent(RuntimeEnvironment.getApplication(), DECGVActivity.class)).get()));

        // The same store object is saved again with only this flag changed, so the two URLs differ
        // by payment mode alone.
        store.setPaymentOnSiteActivated(true);
        stores.saveStore(store);
        settle();
        assertEquals("https://online-shop.example/webview/cgv_paiement_sur_place.html", page(open(DECGVActivity.class, new Intent(RuntimeEnvironment.getApplication(), DECGVActivity.class)).get()));
    }
}
