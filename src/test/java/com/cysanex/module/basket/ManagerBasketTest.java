/*
 * Drives the basket module through MFBasketSDK.getBasketAPI() against the HTTP server the test
 * base runs; that server's BasketHandler holds each user's basket. Before each test the class
 * signs in over HTTP for a user id and token, initialises the module with the server's URL and an
 * EventBus, empties the local basket and registers a Recorder. Results are read back as the newest
 * event of a given type once settle() has run. Tests seed the server basket with putLine and
 * inspect it with basketOf.
 */
package com.cysanex.module.basket;

import android.app.Application;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;

import carrefour.stub.AppTestBase;
import carrefour.stub.server.BasketHandler;
import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The basket module as MFCartManager drives it: init, the server basket, the mini-basket pushes and
 * the whole-basket sync, against the stand-in server's basket rules.
 */
public class ManagerBasketTest extends AppTestBase {

    /**
     * The assertions rely on the server's prices and limits for these refs. For example, milk
     * costs 0.95 a unit, so 3 milks make 2.85.
     */
    private static final String MILK = "3560070048434";
    private static final String SPREAD = "3017620422003";
    private static final String WATER = "3274080005003";
    private static final String SPARKLING = "3179730004507";
    private static final String STRAWBERRIES = "3250390000877";
    private final EventBus mBus = new EventBus();
    private String mUser;
    private String mToken;

    @Before
    public void initModule() {
        Application app = RuntimeEnvironment.getApplication();
        JSONObject session = signIn("marie.durand@example.com", "Drive2016!");
        mUser = session.optString("userId");
        mToken = session.optString("accessToken");
        // "1234" is the same key later given to putLine and basketOf, so seeded lines land in the
        // basket this module reads.
        MFBasketSDK.getBasketAPI().init(app, server.baseUrl() + "convertigo/api/", "drive", "1234", "basket_test",
                mBus, "{\"app\":\"drive\"}", true);
        // The basket is emptied and settled before the Recorder is registered, so events from the
        // cleaning are never recorded.
        MFBasketSDK.getBasketAPI().cleanBasket();
        settle();
        mBus.register(mRecorder);
        // The Recorder is registered on both buses, so an event is recorded whichever bus it is
        // posted on.
        EventBus.getDefault().register(mRecorder);
    }

    /** Signs in at the account part of the stand-in server, as the connection module does. */
    private JSONObject signIn(String login, String password) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "convertigo/api/service/token/generate").openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            c.getOutputStream().write(new JSONObject().put("login", login).put("password", password).toString().getBytes("UTF-8"));
            // The \A delimiter makes next() return the whole response body as one token.
            Scanner in = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A");
            return new JSONObject(in.next());
        } catch (Exception e) {
            // Any network or JSON failure fails the test at once, rather than leaving the session
            // empty.
            throw new AssertionError(e);
        }
    }

    /** Records the module's events on both buses it posts to (the one given to init, the default one). */
    public static class Recorder {
        final List<MFBasketEvent> events = new ArrayList<>();

        /**
         * Synchronized so that posts arriving from different threads do not add to the list at the
         * same time.
         */
        public synchronized void onEvent(MFBasketEvent event) {
            events.add(event);
        }
    }

    private final Recorder mRecorder = new Recorder();

    @After
    public void stopRecording() {
        mBus.unregister(mRecorder);
        EventBus.getDefault().unregister(mRecorder);
    }

    /**
     * Searches from the end, so the most recent event of the type wins. When there is none, the
     * failure message carries the server's request log to show what was called.
     */
    private MFBasketEvent last(MFBasketEvent.Type type) {
        for (int i = mRecorder.events.size() - 1; i >= 0; i--) {
            if (mRecorder.events.get(i).getType() == type) {
                return mRecorder.events.get(i);
            }
        }
        throw new AssertionError("no event " + type + " log " + server.log());
    }

    private PojoBasket fetch() {
        // Uses the signed-in user and token; the basket comes back as the first argument of the
        // getUserBasketSucceed event.
        MFBasketSDK.getBasketAPI().getUserBasket("service/basket?", mUser, false, mToken, "1A");
        settle();
        return (PojoBasket) last(MFBasketEvent.Type.getUserBasketSucceed).getArguments()[0];
    }

    /**
     * Takes ref/quantity pairs: items(MILK, "30", STRAWBERRIES, "1") gives two items. An odd
     * number of arguments throws ArrayIndexOutOfBoundsException on the last ref.
     */
    private static List<PojoBasketProductItem> items(String... refQty) {
        List<PojoBasketProductItem> items = new ArrayList<>();
        for (int i = 0; i < refQty.length; i += 2) {
            PojoBasketProductItem item = new PojoBasketProductItem();
            item.setmProductRef(refQty[i]);
            item.setmQuantity(refQty[i + 1]);
            items.add(item);
        }
        return items;
    }

    private static PojoProductItem product(String ref, float qty) {
        PojoProductItem item = new PojoProductItem();
        item.setmProductRef(ref);
        item.setmQuantity(qty);
        return item;
    }

    @Test
    public void fetchesTheServerBasketAndKeepsItLocally() {
        server.handler(BasketHandler.class).putLine(mUser, "1234", MILK, 3);
        PojoBasket basket = fetch();

        assertEquals(1, basket.getItems().size());
        // Three milks at 0.95 give 2.85, returned as a string.
        assertEquals("2.85", basket.getProductTotalAmount());
        PojoBasket local = MFBasketSDK.getBasketAPI().getCurrentBasketCartCopy();
        assertEquals(basket.getRef(), local.getRef());
        assertEquals(3, MFBasketSDK.getBasketAPI().countNumberOfProductByProductId(MILK));
    }

    @Test
    public void miniBasketUpdateAppliesTheServerLimits() {
        PojoBasket basket = fetch();
        // Asks for 30 milks and 1 strawberry. The test expects the milk capped at 24 and the
        // strawberries refused, each reported as a basket error.
        MFBasketSDK.getBasketAPI().updateBasketItems(items(MILK, "30", STRAWBERRIES, "1"), basket.getLastUpdateVersion(),
                basket.getRef(), mToken, false, "1A");
        settle();

        PojoUpdateBasketItems update = (PojoUpdateBasketItems) last(MFBasketEvent.Type.updateBasketSucceed).getArguments()[0];
        assertEquals(2, update.getBasketErrors().size());
        // the sent items come back corrected: capped at the max selling quantity, 0 when unavailable
        assertEquals("24", update.getProducts().get(0).getmQuantity());
        assertEquals("0", update.getProducts().get(1).getmQuantity());
        // The server basket keeps the corrected quantity and has no strawberry line at all.
        assertEquals(24.0, server.handler(BasketHandler.class).basketOf(mUser, "1234").lines.get(MILK), 0);
        assertNull(server.handler(BasketHandler.class).basketOf(mUser, "1234").lines.get(STRAWBERRIES));
    }

    @Test
    public void categoryLimitAndMinimumAmountFailTheValidation() {
        PojoBasket basket = fetch();
        // 8 + 8 waters exceed the 12 allowed in the category
        MFBasketSDK.getBasketAPI().updateAllProducts(BasketSynchronizationMode.UPDATE,
                new ArrayList<>(java.util.Arrays.asList(product(WATER, 8), product(SPARKLING, 8))),
                basket.getRef(), mToken, basket.getLastUpdateVersion(), "1A");
        settle();
        // Exactly one failure detail is expected with the category error.
        MFBasketEvent event = last(MFBasketEvent.Type.validateBasketFailure);
        assertEquals(ExceptionCodeBasket.BasketCategoryLimitExceccedError, event.getException().getExceptionCode());
        assertEquals(1, event.getException().getBasketFailuresDetails().size());

        // one milk is below the store's 20 € minimum
        MFBasketSDK.getBasketAPI().updateAllProducts(BasketSynchronizationMode.UPDATE,
                new ArrayList<>(Collections.singletonList(product(MILK, 1))),
                basket.getRef(), mToken, basket.getLastUpdateVersion(), "1A");
        settle();
        // last() returns the newest validateBasketFailure, so this reads the second answer, not
        // the first.
        assertEquals(ExceptionCodeBasket.BasketTotalAmountNotEnough,
                last(MFBasketEvent.Type.validateBasketFailure).getException().getExceptionCode());
    }

    @Test
    public void validatedBasketCarriesTotalsSavingsAndModifiedItems() {
        PojoBasket basket = fetch();
        MFBasketSDK.getBasketAPI().updateAllProducts(BasketSynchronizationMode.UPDATE,
                new ArrayList<>(java.util.Arrays.asList(product(SPREAD, 5), product(MILK, 30))),
                basket.getRef(), mToken, basket.getLastUpdateVersion(), "1A");
        settle();
        // The milk asked at 30 is validated at the capped 24, as in the mini-basket update, which
        // is why 24 units enter the expected product total.
        Object[] args = last(MFBasketEvent.Type.validateBasketSuccess).getArguments();
        PojoBasket validated = (PojoBasket) args[0];
        // 5 x 5.49 + 24 x 0.95 = 50.25; RI 1.50 per unit, capped at the offer limit of 2
        assertEquals("50.25", validated.getProductTotalAmount());
        assertEquals("3.0", validated.getBundleDiscountTotalAmount());
        assertEquals("4.00", args[2]);
        assertEquals("51.25", validated.getTotalAmount());
    }

    @Test
    public void synchroniseMergesWhenTheBasketChangedElsewhere() {
        PojoBasket basket = fetch();
        // another device adds milk after this basket's version
        server.handler(BasketHandler.class).putLine(mUser, "1234", MILK, 2);
        MFBasketSDK.getBasketAPI().updateAllProducts(BasketSynchronizationMode.SYNCHRONISE,
                new ArrayList<>(Collections.singletonList(product(SPREAD, 1))),
                basket.getRef(), mToken, basket.getLastUpdateVersion(), "1A");
        settle();
        PojoBasket merged = (PojoBasket) last(MFBasketEvent.Type.updateAllProductsSuccess).getArguments()[0];
        // The merged basket holds both the milk added on the server and the spread sent here.
        assertEquals(2, merged.getItems().size());
    }

    @Test
    public void unknownBasketAndMissingTokenAreReported() {
        MFBasketSDK.getBasketAPI().updateAllProducts(BasketSynchronizationMode.SYNCHRONISE,
                new ArrayList<PojoProductItem>(), "NOPE", mToken, "1", "1A");
        settle();
        last(MFBasketEvent.Type.basketNotFound);

        // An empty token is expected to fail as AuthenticationFailure.
        MFBasketSDK.getBasketAPI().getUserBasket("service/basket?", mUser, false, "", "1A");
        settle();
        MFBasketEvent failed = last(MFBasketEvent.Type.getUserBasketFailed);
        assertEquals(ExceptionCodeBasket.AuthenticationFailure, failed.getException().getExceptionCode());
        // the local basket goes with the failure, as the cart service reads it
        assertTrue(failed.getArguments().length == 1);
        // The local basket copy stays non-null after the failed fetch.
        assertFalse(MFBasketSDK.getBasketAPI().getCurrentBasketCartCopy() == null);
    }
}
