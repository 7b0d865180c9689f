/*
 * Robolectric tests that drive the checkout manager and observe its results as MFCheckoutEvents on
 * the default EventBus. Each test starts with the manager initialised and a user signed in through
 * MFConnectManager. It then calls one manager method, waits with settle() and checks the last
 * posted event's type, arguments or exception code. Teardown unregisters the collector and
 * destroys the singleton manager so that no state carries into the next test.
 */
package carrefour.com.checkout_module_model.domain.managers;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import carrefour.com.checkout_module_model.model.event.MFCheckoutEvent;
import carrefour.com.checkout_module_model.model.exceptions.MFCheckoutExceptionCode;
import carrefour.com.drive.configurations.DriveAppConfig;
import carrefour.connection_module.domain.managers.MFConnectManager;
import carrefour.stub.AppTestBase;
import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The checkout module's public calls, as the checkout presenters make them. */
public class MFCheckoutManagerTest extends AppTestBase {

    /** Collects the checkout events posted on the default bus. */
    public static class Events {
        /**
         * Appended to by EventBus; the tests read it only after settle().
         */
        public final List<MFCheckoutEvent> got = new ArrayList<>();

        /**
         * EventBus finds this public onEvent(MFCheckoutEvent) method by its name and parameter
         * type when the object is registered, so renaming it stops delivery.
         */
        public void onEvent(MFCheckoutEvent event) {
            got.add(event);
        }
    }

    private final Events mEvents = new Events();
    private MFConnectManager mConnect;

    @Before
    public void init() {
        Application app = RuntimeEnvironment.getApplication();
        MFCheckoutManager.getInstance().init(app, DriveAppConfig.getFoodEcoCheckoutHostName(), DriveAppConfig.getAppUserAgent());
        mConnect = new MFConnectManager("drive", DriveAppConfig.getFoodEcoAccountHostName(), app, EventBus.getDefault(),
                "connection_sharedprefs", DriveAppConfig.getAppUserAgent());
        mConnect.login("marie.durand@example.com", "Drive2016!", "");
        // Settled before the collector registers, so only events from the test body are collected
        // and the access token and user id are available to the calls below.
        settle();
        EventBus.getDefault().register(mEvents);
    }

    @After
    public void done() {
        EventBus.getDefault().unregister(mEvents);
        // The manager is a singleton, so it is torn down after each test before the next init.
        MFCheckoutManager.getInstance().onDestroy();
    }

    /**
     * Settles pending work, then returns the newest event. It throws IndexOutOfBoundsException if
     * no event was posted.
     */
    private MFCheckoutEvent last() {
        settle();
        return mEvents.got.get(mEvents.got.size() - 1);
    }

    @Test
    public void readsTheLoyaltyWalletOfTheSignedInCustomer() {
        MFCheckoutManager.getInstance().getLoyaltyAvailableAmount(DriveAppConfig.getDriveHostName(), mConnect.getAccessToken(),
                mConnect.getUserId(), "1001", "DRIVE");
        MFCheckoutEvent event = last();
        assertEquals(MFCheckoutEvent.Type.mfGetLoyaltyAvailableAmountSuccessed, event.getType());
        // The amount arrives as the first event argument, cast to Double and compared within
        // 0.001.
        assertEquals(80.0, (Double) event.getArguments()[0], 0.001);

        // The same call with the token replaced by "expired" must end in the failure event.
        MFCheckoutManager.getInstance().getLoyaltyAvailableAmount(DriveAppConfig.getDriveHostName(), "expired",
                mConnect.getUserId(), "1001", "DRIVE");
        assertEquals(MFCheckoutEvent.Type.mfGetLoyaltyAvailableAmountFailed, last().getType());
    }

    @Test
    public void paymentsOfAnUnknownOrderFail() {
        MFCheckoutManager.getInstance().validateOnSitePayment("CMD-1", mConnect.getAccessToken(), "1001");
        assertEquals(MFCheckoutEvent.Type.mfValidateOnSitePaymentFailed, last().getType());
        // The card payment of the same unknown order must fail with the FidelityCannotBeBooked
        // code, not just the failure type.
        MFCheckoutManager.getInstance().initiatePayment("CMD-1", 0, mConnect.getAccessToken(), true, "1001");
        MFCheckoutEvent card = last();
        assertEquals(MFCheckoutEvent.Type.mfInitiatePaymentFailed, card.getType());
        assertEquals(MFCheckoutExceptionCode.FidelityCannotBeBooked, card.getException().getExceptionCode());
    }

    @Test
    public void removingACodeThatFailsReportsARemovalError() {
        // A failed removal must carry the CodePromoFailure code as well as the removal failure
        // type.
        MFCheckoutManager.getInstance().removePromoCodeFromBasket("B404-1001", "BIENVENUE5", mConnect.getAccessToken(), "1001");
        MFCheckoutEvent event = last();
        assertEquals(MFCheckoutEvent.Type.mfRemovePromoCodeFromBasketFailed, event.getType());
        assertEquals(MFCheckoutExceptionCode.CodePromoFailure, event.getException().getExceptionCode());
    }

    @Test
    public void offlineCallsFailWithoutReachingTheServer() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network in the shadow ConnectivityManager, the manager must report
        // NoInternetConnexion.
        shadowOf(cm).setActiveNetworkInfo(null);
        // Server request count before the offline calls, compared at the end to show that neither
        // call was served.
        int served = server.log().size();
        MFCheckoutManager.getInstance().createOrder("B1-1001", "0612345678", mConnect.getAccessToken(), true, "1001");
        MFCheckoutEvent event = last();
        assertEquals(MFCheckoutEvent.Type.mfCreateOrderFailed, event.getType());
        assertEquals(MFCheckoutExceptionCode.NoInternetConnexion, event.getException().getExceptionCode());

        // the SMS flag has no listener: offline it posts nothing, and no order failure
        int before = mEvents.got.size();
        MFCheckoutManager.getInstance().updateOrderSmsNotification("B1-1001", "0612345678", null, true, mConnect.getAccessToken());
        settle();
        assertEquals(before, mEvents.got.size());
        // Neither offline call added an entry to the server log.
        assertEquals(served, server.log().size());
        // Makes the check above meaningful: the earlier createOrder failure was collected, so the
        // list was not simply empty.
        assertTrue(mEvents.got.size() > 0);
    }
}
