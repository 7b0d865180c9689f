/*
 * Helpers shared by the basket screen tests. One opens the tablet basket the way a returning user
 * reaches it, through the app's start and the home's button. The other makes the checkout slot
 * held for the signed-in user's basket lapse on the test server. Both use the base class's server,
 * screen controllers and settle(). They expect a signed-in user and store "1234" to be set up
 * first.
 */
package carrefour.com.drive.basket.ui.activities;

import android.app.Activity;
import android.content.Intent;

import com.cysanex.module.basket.MFBasketSDK;

import org.robolectric.RuntimeEnvironment;

import carrefour.com.drive.HomeTestBase;
import carrefour.com.drive.R;
import carrefour.com.drive.configurations.DriveAppConfig;
import carrefour.connection_module.domain.managers.MFConnectManager;
import carrefour.stub.server.BasketHandler;
import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What the basket screens' tests share: the tablet basket opened from the app's start, and a slot hold run out. */
public abstract class BasketTestBase extends HomeTestBase {

    /** As a returning user does: the app's start (no coachmark tour), then the home's basket button. */
    protected TabDEBasketMasterActivity openTabletBasket() {
        DriveAppConfig.setFirstLaunch(false);
        Activity home;
        try {
            home = startApp();
        } catch (ClassNotFoundException e) {
            // Wrapping the checked exception in an AssertionError spares callers from declaring
            // it, and a missing class still fails the test.
            throw new AssertionError(e);
        }
        // Callers run with the xlarge-land qualifier, so the start must land on the tablet home,
        // whose basket button sits in its own layout.
        assertEquals("carrefour.com.drive.home.ui.activities.TabDEMasterActivity", home.getClass().getName());
        home.findViewById(R.id.home_menu_basket_img).performClick();
        // The tablet home starts the basket with a plain start, not one for a result, so it is
        // read from the plain started-activity queue.
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(TabDEBasketMasterActivity.class.getName(), started.getComponent().getClassName());
        // The recorded intent is replayed into a real controller, and settle() lets the basket's
        // first fetch finish before callers read its rows.
        TabDEBasketMasterActivity basket = open(TabDEBasketMasterActivity.class, started).get();
        settle();
        return basket;
    }

    /** The slot booked earlier in the checkout for the user's basket, then the hour it is held for gone by. */
    protected void expireTheHeldSlot() {
        // A new manager over the same shared-preferences name reads back the access token stored
        // by the test's earlier login.
        MFConnectManager connect = new MFConnectManager("drive", DriveAppConfig.getFoodEcoAccountHostName(),
                RuntimeEnvironment.getApplication(), EventBus.getDefault(), "connection_sharedprefs", DriveAppConfig.getAppUserAgent());
        // Books slot "S-0900" on the server basket of user "u-1001" in store "1234", so that
        // basket must already exist on the server.
        MFBasketSDK.getBasketAPI().associateSlotToBasket(connect.getAccessToken(),
                server.handler(BasketHandler.class).basketOf("u-1001", "1234").ref, "S-0900", "1234", "1A");
        settle();
        // 61 × 60000 ms = 3,660,000 ms, one minute past the hour the slot is held for, so the
        // server now treats the slot as expired.
        server.handler(BasketHandler.class).advanceClock(61 * 60000L);
    }
}
