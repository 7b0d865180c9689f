/*
 * Drives MFCartManager as the basket screens do and records every MFCarteEvent through an Events
 * subscriber on the default EventBus. setUp signs a user in, gives the cart a store, empties the
 * local basket, resumes the cart, and waits for the local basket to exist. Tests seed lines on the
 * server through BasketHandler, fetch the user's cart, and change quantities, which are batched
 * and sent after a short delay. They then check the events, the basket the server holds, and the
 * local counts. Register and resume in setUp pair with unregister and pause in unregister.
 */
package carrefour.com.drive.service;

import android.app.Application;
import android.os.Looper;

import com.cysanex.module.basket.ExceptionCodeBasket;
import com.cysanex.module.basket.PojoBasket;
import com.cysanex.module.basket.PojoBasketItem;
import com.cysanex.module.basket.PojoUpdateBasketItems;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import carrefour.com.drive.configurations.DriveAppConfig;
import carrefour.com.drive.service.events.MFCarteEvent;
import carrefour.connection_module.domain.managers.MFConnectManager;
import carrefour.module_storelocator.model.dao.SLStore;
import carrefour.stub.AppTestBase;
import carrefour.stub.server.BasketHandler;
import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The cart service as the basket screens use it: the user's cart fetched from the server, quantity
 * changes batched and pushed, validation, and cleaning, against the stand-in server's rules.
 */
public class MFCartManagerTest extends AppTestBase {

    /**
     * Product EANs and the user id. The server holds baskets keyed by user and store ref "1234".
     */
    private static final String MILK = "3560070048434";
    private static final String SPREAD = "3017620422003";
    private static final String USER = "u-1001";

    /** Collects the cart service's events, as the basket presenter receives them. */
    public static class Events {
        final List<MFCarteEvent> events = new ArrayList<>();

        public void onEvent(MFCarteEvent event) {
            events.add(event);
        }

        /**
         * This scans from the end, so it returns the most recent event of the type. When there is
         * none, it fails with the types that did arrive, to show what happened instead.
         */
        MFCarteEvent last(MFCarteEvent.Type type) {
            for (int i = events.size() - 1; i >= 0; i--) {
                if (events.get(i).getType() == type) {
                    return events.get(i);
                }
            }
            throw new AssertionError("no " + type + " in " + types());
        }

        List<MFCarteEvent.Type> types() {
            List<MFCarteEvent.Type> types = new ArrayList<>();
            for (MFCarteEvent e : events) {
                types.add(e.getType());
            }
            return types;
        }
    }

    private final Events mEvents = new Events();
    private MFCartManager mCart;

    @Before
    public void signInAndInit() {
        Application app = RuntimeEnvironment.getApplication();
        MFConnectManager connect = new MFConnectManager("drive", DriveAppConfig.getFoodEcoAccountHostName(), app,
                EventBus.getDefault(), "connection_sharedprefs", DriveAppConfig.getAppUserAgent());
        // The server keys baskets by user, so the fetch and push calls below need a signed-in
        // session; that is why the login is asserted.
        connect.login("marie.durand@example.com", "Drive2016!", "");
        settle();
        assertTrue(connect.isConnected());

        SLStore store = new SLStore();
        store.setRef("1234");
        store.setServices("drive");
        mCart = MFCartManager.getInstance();
        mCart.init(app, DriveAppConfig.getFoodEcoBasketHostName(), store, "basket");
        // The local basket is emptied before onResume, so no line from an earlier test is merged
        // with the server's cart.
        com.cysanex.module.basket.MFBasketSDK.getBasketAPI().cleanBasket();
        mCart.onResume();
        EventBus.getDefault().register(mEvents);
        settle();
        // the local basket is (re)created by an asynchronous write
        for (int i = 0; i < 50 && mCart.getCurrentBasket() == null; i++) {
            settle();
        }
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(mEvents);
        // The subscriber is unregistered before the cart pauses, so nothing pause emits lands in a
        // list about to be dropped.
        mCart.onPause();
    }

    private void waitBatch() {
        // The clock is moved 600 ms of virtual time, which is past the 500 ms batch delay, so the
        // pending change is sent before settle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        settle();
    }

    @Test
    public void fetchesTheServerCartThenPushesBatchedQuantityChanges() {
        server.handler(BasketHandler.class).putLine(USER, "1234", SPREAD, 1);
        mCart.fetchUserCart(true, false);
        settle();
        // an empty local cart takes the server's one
        PojoBasket fetched = (PojoBasket) mEvents.last(MFCarteEvent.Type.mfFetchLocalcart).getArguments()[0];
        assertEquals(1, fetched.getItems().size());
        assertEquals(fetched.getRef(), mCart.getCurrentBasketId());

        PojoBasketItem spread = fetched.getItems().get(0);
        // two quick taps: only the last quantity of each product is sent, 500 ms later
        mCart.modifyCartProductQty(MILK, 2, MILK, "0.95");
        // The second tap replaces the first within the delay, so 30 is sent for milk and 2 never
        // is.
        mCart.modifyCartProductQty(MILK, 30, MILK, "0.95");
        // A quantity of 0 removes the spread line, which leaves milk as the only line the server
        // holds.
        mCart.modifyCartProductQty(spread.getProductSimpleView().getRef(), 0, spread.getProductSimpleView().getEan(), "5.49");
        waitBatch();

        // the update then the delete are shown; the update carries the server's limit error
        PojoUpdateBasketItems update = null;
        // This keeps the last update display that succeeded; an update event with any other basket
        // result is skipped.
        for (MFCarteEvent e : mEvents.events) {
            if (e.getType() == MFCarteEvent.Type.mfCartProductUpdateDisplay
                    && e.getArguments()[1] == com.cysanex.module.basket.MFBasketEvent.Type.updateBasketSucceed) {
                update = (PojoUpdateBasketItems) e.getArguments()[0];
            }
        }
        assertEquals("MAX_QTY_EXCEEDED", update.getBasketErrors().get(0).getStatus());
        BasketHandler.Basket held = server.handler(BasketHandler.class).basketOf(USER, "1234");
        // The server held 24 of the 30 asked for, and reported MAX_QTY_EXCEEDED on the update.
        assertEquals(24.0, held.lines.get(MILK), 0);
        assertEquals(1, held.lines.size());
        // the local cart follows the server's quantity
        assertEquals(24, com.cysanex.module.basket.MFBasketSDK.getBasketAPI().countNumberOfProductByProductId(MILK));
    }

    @Test
    public void validateReportsTheMinimumAmountThenSucceeds() {
        server.handler(BasketHandler.class).putLine(USER, "1234", MILK, 2);
        mCart.fetchUserCart(true, false);
        settle();
        // The basket holds only 2 x 0.95 = 1.90, so validation fails with
        // BasketTotalAmountNotEnough.
        mCart.validateCurrentUsercart();
        settle();
        MFCarteEvent failed = mEvents.last(MFCarteEvent.Type.mfValidateCartFailed);
        assertEquals(ExceptionCodeBasket.BasketTotalAmountNotEnough, failed.getException().getExceptionCode());

        // Adding four spreads brings the total to 23.86, and the second validation succeeds.
        mCart.modifyCartProductQty(SPREAD, 4, SPREAD, "5.49");
        waitBatch();
        mCart.validateCurrentUsercart();
        settle();
        PojoBasket validated = (PojoBasket) mEvents.last(MFCarteEvent.Type.mfValidateCartSuccessed).getArguments()[0];
        // 2 x 0.95 + 4 x 5.49 = 23.86, less 2 x 1.50 of immediate discount
        assertEquals("23.86", validated.getProductTotalAmount());
        // Amounts come back as strings: the discount is written "3.0" while the total keeps two
        // decimals.
        assertEquals("3.0", validated.getBundleDiscountTotalAmount());
    }

    @Test
    public void cleanEmptiesTheServerBasket() {
        server.handler(BasketHandler.class).putLine(USER, "1234", MILK, 2);
        mCart.fetchUserCart(true, false);
        settle();
        // Cleaning reports mfProcessCartSuccessed and leaves the server's basket for this user and
        // store with no lines.
        mCart.cleanBasket();
        settle();
        assertNotNull(mEvents.last(MFCarteEvent.Type.mfProcessCartSuccessed));
        assertTrue(server.handler(BasketHandler.class).basketOf(USER, "1234").lines.isEmpty());
    }
}
