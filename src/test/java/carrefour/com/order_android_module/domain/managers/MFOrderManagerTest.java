/*
 * Exercises the MFOrderManager singleton against the test server. Before each test, init points
 * the manager at the order host and clears saved orders. The test instance then registers on the
 * default EventBus, so every MFOrderEvent the manager posts lands in mEvents. Each call is
 * followed by lastEvent, which settles and returns the newest event, so an assert sees the outcome
 * of the latest call. Each test uses its own customer id, and the order numbers returned end with
 * that id. The last test builds the Jackson2Request classes of three modules by reflection and
 * checks that a module given to one request does not change the parsing of another.
 */
package carrefour.com.order_android_module.domain.managers;

import android.content.Context;
import android.net.ConnectivityManager;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.module.SimpleModule;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import carrefour.com.drive.configurations.DriveAppConfig;
import carrefour.com.order_android_module.model.event.MFOrderEvent;
import carrefour.com.order_android_module.model.exceptions.MFOrderExceptionCode;
import carrefour.com.order_android_module.model.pojos.OrderViewPojo;
import carrefour.com.drive.HomeTestBase;
import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The order module's calls, as the splash, home, order list and checkout presenters make them. */
public class MFOrderManagerTest extends HomeTestBase {

    /**
     * Starts empty for each test, because JUnit 4 builds a new test instance for every test
     * method.
     */
    private final List<MFOrderEvent> mEvents = new ArrayList<>();

    /**
     * onEvent is the handler name that greenrobot EventBus looks for on a registered object.
     */
    public void onEvent(MFOrderEvent event) {
        mEvents.add(event);
    }

    @Before
    public void init() {
        MFOrderManager.getInstance().init(RuntimeEnvironment.getApplication(), DriveAppConfig.getFoodEcoOrderHostName(),
                "order_sharedprefs", "order_module_db", DriveAppConfig.getAppUserAgent());
        // Clearing the saved orders keeps orders from an earlier test from answering a fetch that
        // is not a refresh.
        MFOrderManager.getInstance().cleanUserOrders();
        EventBus.getDefault().register(this);
    }

    @After
    public void clear() {
        // Unregistering keeps an ended test's instance from collecting the events of later tests.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Throws IndexOutOfBoundsException when nothing has been posted, for example if the call never
     * answered.
     */
    private MFOrderEvent lastEvent() {
        settle();
        return mEvents.get(mEvents.size() - 1);
    }

    private MFOrderEvent fetch(String customer, boolean refresh) {
        // Passes 6, the token "tok", the refresh flag and "1234", then fails the test unless the
        // newest event is a fetch success.
        MFOrderManager.getInstance().fetchUserOrders(customer, 6, "tok", refresh, "1234");
        MFOrderEvent event = lastEvent();
        assertEquals(MFOrderEvent.Type.mfFetchOrdersSuccessed, event.getType());
        return event;
    }

    /**
     * Returns the first order with that number, or null if none matches.
     */
    private static OrderViewPojo find(List<OrderViewPojo> orders, String number) {
        for (OrderViewPojo order : orders) {
            if (order.getOrderNumber().equals(number)) {
                return order;
            }
        }
        return null;
    }

    @Test
    public void sixMonthsOfOrdersComeSplitIntoCurrentAndOld() {
        fetch("ord-a", true);
        MFOrderManager manager = MFOrderManager.getInstance();
        List<OrderViewPojo> current = manager.getCurrentOrders();
        // Two current orders, the earliest pickup first.
        assertEquals(2, current.size());
        // earliest pickup first
        assertEquals("100031-ord-a", current.get(0).getOrderNumber());
        // An order's references come back joined by commas.
        assertEquals("P007,P001,P009", current.get(1).getOrderListOfRefs());
        // the order older than six months is left out; latest update first
        List<OrderViewPojo> old = manager.getOldOrders();
        assertEquals(3, old.size());
        assertEquals("099870-ord-a", old.get(0).getOrderNumber());
        // 2 current plus 3 old make 5, so the order left out is counted in neither list.
        assertEquals(5, manager.getAllOrderSize());

        // a second fetch that is not a refresh is answered from the saved orders
        int served = server.log().size();
        fetch("ord-a", false);
        assertEquals(served, server.log().size());
        assertEquals(2, manager.getCurrentOrders().size());
        // After resetCachDate, a non-refresh fetch goes to the server, which adds exactly one
        // request.
        manager.resetCachDate();
        fetch("ord-a", false);
        assertEquals(served + 1, server.log().size());
    }

    @Test
    public void anOrderNotYetPreparedCanBeCancelledOrMoved() {
        fetch("ord-b", true);
        MFOrderManager manager = MFOrderManager.getInstance();

        // Start and end are given with a UTC offset; the cancelled order is read back below with
        // the same start but no offset.
        manager.modifyOrderSlot("100045-ord-b", "slot-9", "tok", "2030-01-02T10:00:00+01:00", "2030-01-02T11:00:00+01:00", "1234");
        assertEquals(MFOrderEvent.Type.mfModifyOrderSlotSuccessed, lastEvent().getType());
        manager.cancelOrder("100045-ord-b", "tok", "1234");
        assertEquals(MFOrderEvent.Type.mfCancelOrderSuccessed, lastEvent().getType());
        // A refresh fetch is needed to read the order's new status from the server.
        fetch("ord-b", true);
        OrderViewPojo cancelled = find(manager.getOldOrders(), "100045-ord-b");
        assertEquals("ANNULEE_FO", cancelled.getStatus());
        assertEquals("2030-01-02T10:00:00", cancelled.getPickingOrDeliveryStartDate());
        // The cancelled order moved to the old list, so one current order is left.
        assertEquals(1, manager.getCurrentOrders().size());

        // prepared: too late
        manager.cancelOrder("100031-ord-b", "tok", "1234");
        MFOrderEvent refused = lastEvent();
        assertEquals(MFOrderEvent.Type.mfCancelOrderFailed, refused.getType());
        // The slot change for the prepared order fails as well, this time with times given without
        // an offset.
        manager.modifyOrderSlot("100031-ord-b", "slot-9", "tok", "2030-01-02T10:00:00", "2030-01-02T11:00:00", "1234");
        assertEquals(MFOrderEvent.Type.mfModifyOrderSlotFailed, lastEvent().getType());
    }

    @Test
    public void theWithdrawalTicketAddressComesWithoutQuotes() {
        fetch("ord-c", true);
        MFOrderManager.getInstance().getOrderConfirm("100031-ord-c", "tok");
        MFOrderEvent ticket = lastEvent();
        assertEquals(MFOrderEvent.Type.mfGetOrderConfirmSuccessed, ticket.getType());
        // The ticket URL is the event's first argument.
        String url = (String) ticket.getArguments()[0];
        // The URL must start with the test server's local address and end with the ticket path for
        // the order. A URL wrapped in quotes would fail both checks.
        assertTrue(url, url.startsWith("http://127.0.0.1:") && url.endsWith("/tickets/100031-ord-c.pdf"));

        MFOrderManager.getInstance().getOrderConfirm("no-such-order", "tok");
        MFOrderEvent missing = lastEvent();
        assertEquals(MFOrderEvent.Type.mfGetOrderConfirmFailed, missing.getType());
        assertNotNull(missing.getException());
        // An unknown order fails with NotFound.
        assertEquals(MFOrderExceptionCode.NotFound, missing.getException().getExceptionCode());

        // offline: nothing is sent
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, the app sees no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        int served = server.log().size();
        MFOrderManager.getInstance().getOrderConfirm("100031-ord-c", "tok");
        MFOrderEvent offline = lastEvent();
        assertEquals(MFOrderEvent.Type.mfGetOrderConfirmFailed, offline.getType());
        assertEquals(MFOrderExceptionCode.NoInternetConnexion, offline.getException().getExceptionCode());
        // An unchanged request count shows that the offline call failed before sending anything.
        assertEquals(served, server.log().size());
    }

    /** A response model that the test's module reads as "module", whatever the body says. */
    public static class Named {
        String name;
    }

    /**
     * Calls the protected parseNetworkResponse by reflection and casts its result to Named. A
     * parse error leaves result null, and the .name read in the caller then throws.
     */
    private static Named parse(Object request, NetworkResponse body) {
        Response<?> response = ReflectionHelpers.callInstanceMethod(request, "parseNetworkResponse", ClassParameter.from(NetworkResponse.class, body));
        return (Named) response.result;
    }

    @Test
    public void aModuleGivenToOneRequestLeavesTheSharedMapperAlone() throws Exception {
        // The deserializer ignores the body and always yields name "module", so that value can
        // only come from the module.
        SimpleModule module = new SimpleModule().addDeserializer(Named.class, new JsonDeserializer<Named>() {
            @Override
            public Named deserialize(JsonParser parser, DeserializationContext context) throws IOException {
                // skipChildren consumes the whole object, leaving the parser past it as Jackson
                // expects from a deserializer.
                parser.skipChildren();
                Named named = new Named();
                named.name = "module";
                return named;
            }
        });
        // The body says "server", which is what a request parses when no module applies.
        NetworkResponse body = new NetworkResponse("{\"name\":\"server\"}".getBytes("UTF-8"));
        // the order module's request, and the same class of the checkout and shopping list modules
        for (String request : new String[]{"carrefour.com.order_android_module.utils.Jackson2Request",
                "carrefour.com.checkout_module_model.utils.Jackson2Request", "carrefour.shopping_list_module.utils.Jackson2Request"}) {
            // If any of the three classes is missing, Class.forName throws and the test fails.
            Class<?> type = Class.forName(request);
            // Uses the six-argument constructor: GET, a URL, Named as the target, null listeners
            // and the module.
            Object withModule = type.getConstructor(int.class, String.class, Class.class, Response.Listener.class,
                    Response.ErrorListener.class, SimpleModule.class).newInstance(Request.Method.GET, "http://127.0.0.1/a", Named.class, null, null, module);
            // Uses the three-argument constructor, which takes no module.
            Object plain = type.getConstructor(String.class, Class.class, Response.Listener.class).newInstance("http://127.0.0.1/b", Named.class, null);
            // Each class first parses with the module, then without it. If the module had been
            // registered on a shared mapper, the plain request would also give "module".
            assertEquals(request, "module", parse(withModule, body).name);
            assertEquals(request, "server", parse(plain, body).name);
        }
    }
}
