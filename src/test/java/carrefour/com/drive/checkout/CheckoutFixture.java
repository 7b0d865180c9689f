/*
 * Builds the state the checkout tests start from through the app's own connection, slot and basket
 * managers, backed by a stub server whose checkout and basket handlers are reset on construction.
 * Calls chain in a fixed order. signIn fills connect, which fillBasket, activateLoyaltyCard and
 * basketRef all read. chooseStore sets store, which keys the server basket those same steps use.
 * Each network step ends with settle(), so the next step reads answers that have already arrived.
 */
package carrefour.com.drive.checkout;

import android.app.Activity;
import android.app.Application;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;


import carrefour.com.drive.DriveApplication;
import carrefour.com.drive.HomeTestBase;
import carrefour.com.drive.configurations.DriveAppConfig;
import carrefour.connection_module.domain.managers.MFConnectManager;
import carrefour.slot_module_model.domain.managers.MFSlotManager;
import carrefour.stub.server.BasketHandler;
import carrefour.stub.server.CheckoutHandler;
import carrefour.stub.server.StubServer;
import com.cysanex.module.basket.MFBasketSDK;
import com.cysanex.module.basket.api.MFBasketAPI;
import de.greenrobot.event.EventBus;

import static carrefour.stub.AppTestBase.settle;

/**
 * What the checkout expects from the screens before it, done through the app's own managers: a
 * signed-in customer, a chosen store and a basket on the server and in the basket module.
 */
public final class CheckoutFixture {

    /**
     * The default store reference; signIn always fetches the account for this one, whatever store
     * holds.
     */
    public static final String STORE = "1001";
    public static final String LOGIN = "marie.durand@example.com";

    /**
     * The Robolectric application, handed to the connection and slot managers.
     */
    public final Application app = RuntimeEnvironment.getApplication();
    public final StubServer server;
    /**
     * Null until signIn; every later step reads the user id, token or account from it, so signIn
     * must come first.
     */
    public MFConnectManager connect;
    /**
     * Starts as STORE and follows chooseStore; with the user id, it keys the server basket that
     * fillBasket writes and basketRef reads.
     */
    public String store = STORE;

    public CheckoutFixture(StubServer server) {
        this.server = server;
        // Reset before any sign-in, so a second fixture built in the same test starts again from
        // the handlers' reset state.
        server.handler(CheckoutHandler.class).reset();
        server.handler(BasketHandler.class).reset();
    }

    public CheckoutFixture signIn() {
        connect = new MFConnectManager("drive", DriveAppConfig.getFoodEcoAccountHostName(), app, EventBus.getDefault(),
                "connection_sharedprefs", DriveAppConfig.getAppUserAgent());
        connect.login(LOGIN, "Drive2016!", "");
        // The login answer must be in before the account fetch below, which needs it.
        settle();
        connect.fetchCurrentUserAccountInfo(true, STORE);
        settle();
        return this;
    }

    public CheckoutFixture chooseStore() {
        return chooseStore(STORE);
    }

    public CheckoutFixture chooseStore(String storeRef) {
        store = storeRef;
        HomeTestBase.chooseStoreFromServer(storeRef);
        MFSlotManager.getInstance().init(app, DriveAppConfig.getFoodEcoSlotHostName(), "slot_sharedprefs", EventBus.getDefault(),
                DriveAppConfig.getAppUserAgent());
        // cleanSlot runs after init, so it acts on the manager just set up with this store's host.
        MFSlotManager.getInstance().cleanSlot();
        return this;
    }

    /** Puts products in the customer's basket on the server, then loads it into the basket module. */
    public CheckoutFixture fillBasket(String product, double qty) {
        // The line goes to the server first, keyed by user and current store; the base class adds
        // two products this way, with quantities 6 and 7.
        server.handler(BasketHandler.class).putLine(connect.getUserId(), store, product, qty);
        MFBasketAPI basket = MFBasketSDK.getBasketAPI();
        // the basket module wants the screen that shows it (it reads the network state through an Activity)
        basket.init(Robolectric.buildActivity(Activity.class).setup().get(), DriveAppConfig.getFoodEcoBasketHostName(), "DRIVE", store, "basket", EventBus.getDefault(),
                DriveAppConfig.getAppUserAgent(), DriveApplication.getInstance().isDebugMode());
        // Uses the token and user id from signIn; settle() lets the basket module hold the
        // server's basket before the checkout opens.
        basket.getUserBasket("service/basket?", connect.getUserId(), false, connect.getAccessToken(), "1A");
        settle();
        return this;
    }

    /** The loyalty card linked as the account screen does it: card type and number, then the code sent to the customer. */
    public void activateLoyaltyCard() {
        carrefour.connection_module.model.pojo.DECustomerPojo customer = connect.getCurrentUserAccountInfo();
        customer.setLoyaltyCardType("LOYALTY");
        customer.setCardNumber("9135720000000000001");
        customer.setLoyaltyCode("4321");
        // The account fetched in signIn is changed in place and sent whole; without signIn there
        // is no account to change.
        connect.modifyUserAcount(customer, connect.getUserId());
        settle();
    }

    public String basketRef() {
        // The server reference of this customer's basket in the current store; the tablet tests
        // look up bookings and SMS by it.
        return server.handler(BasketHandler.class).basketOf(connect.getUserId(), store).ref;
    }
}
