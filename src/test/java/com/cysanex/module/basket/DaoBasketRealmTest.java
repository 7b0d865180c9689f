/*
 * Drives the basket DAO through a full cycle under Robolectric: it parses a two-item server
 * basket, saves it, changes one item's quantity, drops an item the server refused, and then
 * empties the basket. Each step depends on the state left by the step before it. Saves and updates
 * report back through listeners, while the delete and clean calls are only observed through the
 * stored basket. waitUntil pumps the main looper so that asynchronous results can land before each
 * assertion.
 */
package com.cysanex.module.basket;

import android.app.Application;
import android.os.Looper;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The basket the server answers is kept by DaoBasket, read back, changed item by item from the
 * product screens, and emptied.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DaoBasketRealmTest {

    /**
     * P1 has qty 2 at 2.0 in category M2, and P2 has qty 1 at 3.0 in category M1, so the starting
     * total is 4.0 + 3.0 = 7.0.
     */
    private static final String BASKET = "{\"ref\":\"B1\",\"totalAmount\":\"7.0\",\"items\":["
            + "{\"qty\":\"2\",\"itemType\":\"PRODUCT\",\"unitAmount\":\"2.0\",\"itemTotalAmount\":\"4.0\",\"productSimpleView\":{\"ref\":\"P1\",\"masterCategoryRef\":\"M2\"}},"
            + "{\"qty\":\"1\",\"itemType\":\"PRODUCT\",\"unitAmount\":\"3.0\",\"itemTotalAmount\":\"3.0\",\"productSimpleView\":{\"ref\":\"P2\",\"masterCategoryRef\":\"M1\"}}]}";

    @Test
    public void basketIsSavedReadUpdatedAndCleaned() throws Exception {
        final DaoBasket dao = DaoBasket.getInstance();
        // init runs before any other call on the shared instance.
        dao.init(RuntimeEnvironment.getApplication(), "basket-test");
        // Unknown-property failure is off, so JSON fields that PojoBasket does not map are skipped
        // instead of breaking the parse.
        PojoBasket basket = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
                .readValue(BASKET, PojoBasket.class);

        // The list holds either the marker string or the exception, so a failed save shows up as a
        // mismatch in the assertion below.
        final List<Object> saved = new ArrayList<>();
        dao.saveBasket(basket, new ListenerSavingBasket() {
            @Override
            public void onBasketSavingSuccess() {
                saved.add("saved");
            }

            @Override
            public void onBasketSavingError(Exception exception) {
                saved.add(exception);
            }

            // This callback is left empty because a plain save is not expected to reach it.
            @Override
            public void onBasketUpdateDeleteSavingSuccess(OperationBasket operation, String message, io.realm.Realm realm) {
            }
        });
        // the listener hears when the save is done
        waitUntil(new Condition() {
            public boolean met() {
                return !saved.isEmpty();
            }
        });
        assertEquals("saved", saved.get(0));
        assertEquals("B1", dao.getCurrentBasket().getRef());
        PojoBasket stored = dao.getCurrentBasket();
        assertEquals(2, stored.getItems().size());
        // sorted by master category on save
        assertEquals("P2", stored.getItems().get(0).getProductSimpleView().getRef());
        // The result is P1's quantity of 2, not its count of lines, which is 1.
        assertEquals(2, dao.countProductByProductRef("P1"));

        final List<Object> outcome = new ArrayList<>();
        // Sets P1 to quantity 5 at unit amount 2.0.
        dao.updateLocalBasketItems("P1", 5, "3560070000001", "2.0", new ListenerUpdateLocalBasket() {
            @Override
            public void onBasketUpdateLocalSuccess() {
                outcome.add("updated");
            }

            @Override
            public void onBasketUpdateLocalError(ExceptionBasketSDK exception) {
                outcome.add(exception);
            }
        });
        waitUntil(new Condition() {
            public boolean met() {
                return !outcome.isEmpty();
            }
        });
        assertEquals("updated", outcome.get(0));
        assertEquals(5, dao.countProductByProductRef("P1"));
        PojoBasket updated = dao.getCurrentBasket();
        assertEquals(2, updated.getItems().size());
        // The total is 5 × 2.0 + 1 × 3.0 = 13.0.
        assertEquals("13.0", updated.getTotalAmount());
        // The count is the sum of quantities, 5 + 1, not the number of lines.
        assertEquals("6.0", updated.getProductCount());

        // a product the server refused on a delete leaves the basket, and the totals follow
        PojoBasketError refused = new PojoBasketError();
        refused.setProductref("P2");
        refused.setStatus("UNAVAILABLE");
        PojoUpdateBasketItems deleted = new PojoUpdateBasketItems();
        deleted.setBasketErrors(new ArrayList<>(java.util.Collections.singletonList(refused)));
        dao.deleteSomeLocalBasketItems(deleted);
        // The delete takes no listener, so the test polls the item count instead.
        waitUntil(new Condition() {
            public boolean met() {
                return dao.getCurrentBasket().getItems().size() == 1;
            }
        });
        // The total is 13.0 minus P2's 3.0.
        assertEquals("10.0", dao.getCurrentBasket().getTotalAmount());

        dao.cleanBasket();
        waitUntil(new Condition() {
            public boolean met() {
                // The null check keeps polling from throwing while no basket is stored.
                return dao.getCurrentBasket() != null && dao.getCurrentBasket().getItems().isEmpty();
            }
        });
        assertEquals(0, dao.countProductByProductRef("P1"));
        // the new basket has no ref until the server gives it one
        assertNull(dao.getCurrentBasket().getRef());
        // Cleaning also leaves no modified items.
        assertTrue(dao.getCopyModifiedBasketItems().isEmpty());
    }

    private interface Condition {
        boolean met();
    }

    /**
     * Polls for up to 10 seconds, idling the main looper each round so that posted callbacks run.
     * A timeout fails the test through the final assert.
     */
    private static void waitUntil(Condition condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.met() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.met());
    }
}
