/*
 * Runs GetCoordinatesFromAddressTask against a StoreLocatorManager built with its own EventBus and
 * the server's base URL. The test reads the first StorelocatorEvent posted back. Collector records
 * events under a lock, so polling from the test thread sees a consistent list. geocodeAndSearch
 * starts the task and polls for up to ten seconds.
 */
package carrefour.com.drive.utils;

import carrefour.module_storelocator.domain.managers.StoreLocatorManager;
import carrefour.module_storelocator.model.dao.SLStore;
import carrefour.module_storelocator.model.event.StorelocatorEvent;
import carrefour.stub.AppTestBase;

import de.greenrobot.event.EventBus;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The search the store locator screens start on Enter: the text is geocoded (through the app's
 * geocoding host setting), then the stores around are searched; an address the geocoder doesn't
 * know falls back to a text search.
 */
public class GetCoordinatesFromAddressTaskTest extends AppTestBase {

    /**
     * Public static with a public onEvent so EventBus can create the subscriber lookup and call
     * it.
     */
    public static class Collector {
        final List<StorelocatorEvent> events = new ArrayList<>();

        public synchronized void onEvent(StorelocatorEvent event) {
            events.add(event);
        }

        synchronized List<StorelocatorEvent> get() {
            // Returns a copy so callers can read it without holding the lock.
            return new ArrayList<>(events);
        }
    }

    private final Collector mCollector = new Collector();
    private StoreLocatorManager mManager;

    @Before
    public void setUp() {
        // A private bus keeps events from other code off this collector.
        EventBus bus = new EventBus();
        bus.register(mCollector);
        mManager = new StoreLocatorManager(RuntimeEnvironment.getApplication(), bus, server.baseUrl(), "99", "test-agent");
    }

    private StorelocatorEvent geocodeAndSearch(String address, String postalCode) throws InterruptedException {
        new GetCoordinatesFromAddressTask(mManager).execute(address, postalCode);
        // Polls for up to 10 s; if no event arrived, get(0) throws IndexOutOfBoundsException and
        // the test fails.
        long end = System.currentTimeMillis() + 10000;
        while (mCollector.get().isEmpty() && System.currentTimeMillis() < end) {
            settle();
            Thread.sleep(20);
        }
        return mCollector.get().get(0);
    }

    @Test
    public void cityIsGeocodedThenStoresAroundAreSearched() throws Exception {
        StorelocatorEvent e = geocodeAndSearch("Toulouse France", null);
        // mfGpsSearchSuccessed marks the geocode-then-nearby path; the latitude comes from the
        // geocoder answer, within 1e-6.
        assertEquals(StorelocatorEvent.Type.mfGpsSearchSuccessed, e.getType());
        assertEquals(43.6047, e.getSearchLocation().getLatitude(), 1e-6);
        List<String> refs = new ArrayList<>();
        for (SLStore s : e.getListObject()) {
            refs.add(s.getRef());
        }
        assertEquals("4002", refs.get(0));
        assertTrue(refs.contains("4001") && refs.contains("4003"));
        // The geocode request carries the address with its space encoded as '+'.
        assertTrue(server.log().toString().contains("GET /maps/api/geocode/json?address=Toulouse+France"));
    }

    @Test
    public void unknownAddressFallsBackToATextSearch() throws Exception {
        // the tablet map screen sends an empty postal code with its first search
        StorelocatorEvent e = geocodeAndSearch("Mériadeck France", "");
        // mfSearchSuccessed instead of mfGpsSearchSuccessed shows the text-search fallback ran,
        // finding the single store 5001.
        assertEquals(StorelocatorEvent.Type.mfSearchSuccessed, e.getType());
        assertEquals(1, e.getListObject().size());
        assertEquals("5001", e.getListObject().get(0).getRef());
    }
}
