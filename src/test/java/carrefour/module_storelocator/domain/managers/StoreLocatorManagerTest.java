/*
 * Runs StoreLocatorManager searches against StoreLocatorHandler on the test server, through a
 * private EventBus, so only this manager's events reach the Collector. run clears the collector,
 * starts a search and polls until the first event arrives. It then waits a little longer so that a
 * second event is caught too, and returns a copy of what arrived. The handler can be set to fail
 * or to truncate its answers, and tearDown resets both after every test. The saved-store tests
 * poll, because saveStore and putString write in the background.
 */
package carrefour.module_storelocator.domain.managers;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.net.ConnectivityManager;

import carrefour.module_storelocator.model.dao.SLStore;
import carrefour.module_storelocator.model.event.StorelocatorEvent;
import carrefour.module_storelocator.model.storage.SharedPreferencesManager;
import carrefour.stub.AppTestBase;
import carrefour.stub.server.StoreLocatorHandler;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The store searches of StoreLocatorManager against the stand-in server, and the store
 * saved in the preferences.
 */
public class StoreLocatorManagerTest extends AppTestBase {

    /**
     * Records every event posted on the manager's bus. The list is guarded by its own lock because
     * the test thread reads it while events may arrive from another thread.
     */
    public static class Collector {
        final List<StorelocatorEvent> events = new ArrayList<>();

        public void onEvent(StorelocatorEvent event) {
            synchronized (events) {
                events.add(event);
            }
        }
    }

    private final Collector mCollector = new Collector();
    private StoreLocatorManager mManager;

    @Before
    public void setUp() {
        // A fresh EventBus rather than the default one, so events from other parts of the app
        // never mix in.
        EventBus bus = new EventBus();
        bus.register(mCollector);
        // "99" and "test-agent" are passed to the manager as they stand.
        mManager = new StoreLocatorManager(RuntimeEnvironment.getApplication(), bus, server.baseUrl(), "99", "test-agent");
    }

    @After
    public void tearDown() {
        // Runs after every test, even one that fails midway, so later tests get normal answers.
        server.handler(StoreLocatorHandler.class).setFailing(false);
        server.handler(StoreLocatorHandler.class).setTruncated(false);
    }

    /** Runs a search and returns the events it posted (waits for the answer, then a little more). */
    private List<StorelocatorEvent> run(Runnable search) throws InterruptedException {
        synchronized (mCollector.events) {
            mCollector.events.clear();
        }
        search.run();
        // Waits at most 10 seconds; if no event arrives, the list comes back empty and the
        // caller's get(0) throws.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            settle();
            synchronized (mCollector.events) {
                if (!mCollector.events.isEmpty()) {
                    break;
                }
            }
        }
        // The extra 300 ms lets a second event in. The GPS failure relies on this to be counted as
        // two events.
        Thread.sleep(300);
        settle();
        synchronized (mCollector.events) {
            // Returns a copy, so late events cannot change the list a test is checking.
            return new ArrayList<>(mCollector.events);
        }
    }

    private static Location at(double lat, double lon) {
        // Only latitude and longitude are set; the provider name is empty.
        Location l = new Location("");
        l.setLatitude(lat);
        l.setLongitude(lon);
        return l;
    }

    private static List<String> refs(List<SLStore> stores) {
        List<String> out = new ArrayList<>();
        for (SLStore s : stores) {
            out.add(s.getRef());
        }
        return out;
    }

    @Test
    public void searchesFindTheStoresOfTheServer() throws Exception {
        List<StorelocatorEvent> e = run(() -> mManager.searchStoreSuggestions("lyon", "20"));
        assertEquals(1, e.size());
        assertEquals(StorelocatorEvent.Type.mfStoreSuggestionSuccessed, e.get(0).getType());
        assertEquals(Arrays.asList("2001", "2002"), refs(e.get(0).getListObject()));
        assertEquals("LYON", e.get(0).getListObject().get(0).getStoreAddressCity());
        // The first suggestion carries two linked store refs.
        assertEquals(2, e.get(0).getListObject().get(0).getLinkedStoreRefs().size());

        // GPS search from Villeurbanne: the Lyon area stores within 20 km, nearest first
        e = run(() -> mManager.searchStoreByGPS(at(45.7719, 4.8902)));
        assertEquals(StorelocatorEvent.Type.mfGpsSearchSuccessed, e.get(0).getType());
        List<SLStore> found = e.get(0).getListObject();
        // Store 2003 is nearest to that point, and 2004 is the farthest of the four.
        assertEquals(Arrays.asList("2003", "2002", "2001", "2004"), refs(found));
        for (int i = 1; i < found.size(); i++) {
            assertTrue(found.get(i - 1).getDistance() <= found.get(i).getDistance());
        }
        // Distances are in km, and even the farthest store found is under 20.
        assertTrue(found.get(3).getDistance() < 20);
        // A 1e-6 tolerance compares the stored latitude of the second store.
        assertEquals(45.7611, found.get(1).getLocationLat(), 1e-6);

        // nearest store within 100 km of Chambéry: Meylan only
        e = run(() -> mManager.searchNearestStoreByGPS(at(45.5646, 5.9178)));
        // Within 100 km of that point, only store 9004 is found.
        assertEquals(Arrays.asList("9004"), refs(e.get(0).getListObject()));

        e = run(() -> mManager.searchStoreByCodePostal("69003"));
        assertEquals(Arrays.asList("2001", "2002"), refs(e.get(0).getListObject()));

        e = run(() -> mManager.searchStoreComplex("merignac"));
        assertEquals(Arrays.asList("5002"), refs(e.get(0).getListObject()));

        e = run(() -> mManager.searchStoreDetail("3001"));
        assertEquals(StorelocatorEvent.Type.mfDetailStoreSuccessed, e.get(0).getType());
        assertEquals("Drive Marseille Le Merlan", e.get(0).getDocumentDetail().getName());
        assertEquals("13014", e.get(0).getDocumentDetail().getStoreAddressPostalCode());

        e = run(() -> mManager.fetchStoreByStoreRefList(new HashSet<>(Arrays.asList("1001", "9004"))));
        // Compared as sets, so the order of the answer does not matter.
        assertEquals(new HashSet<>(Arrays.asList("1001", "9004")), new HashSet<>(refs(e.get(0).getListObject())));
    }

    @Test
    public void savedStoreIsKeptUntilCleaned() throws Exception {
        List<StorelocatorEvent> e = run(() -> mManager.searchStoreDetail("1004"));
        SLStore store = e.get(0).getDocumentDetail();
        // saveStore returns before the fields are written, so the test polls until the opening
        // hours appear.
        mManager.saveStore(store);
        long end = System.currentTimeMillis() + 5000;
        // the store is written field by field in the background, the opening hours last
        while (mManager.getStore().getOpeningHours().isEmpty() && System.currentTimeMillis() < end) {
            // Polls every 20 ms for up to 5 seconds.
            Thread.sleep(20);
        }
        SLStore saved = mManager.getStore();
        assertEquals("1004", saved.getRef());
        assertEquals("MONTREUIL", saved.getStoreAddressCity());
        assertEquals("Drive", saved.getServiceLabel());
        assertEquals(48.861, saved.getLocationLat(), 1e-6);
        // Opening hours are read back as a map keyed "openingDay2" and so on.
        assertEquals("Samedi", saved.getOpeningHours().get("openingDay2"));

        mManager.cleanStore();
        // After cleanStore, getStore returns a store with an empty ref rather than null.
        assertEquals("", mManager.getStore().getRef());

        // a store without name, department, pickup label, status or opening hours: the fields after them are saved too
        store.setName(null);
        store.setDepartment(null);
        store.setServiceLabel(null);
        store.setStatus(null);
        store.setOpeningHours(null);
        // The same store object is saved again, so its ref and location are unchanged.
        mManager.saveStore(store);
        end = System.currentTimeMillis() + 5000;
        // Opening hours are now null, so the wait uses the latitude. It relies on the cleaned
        // store reading 0.0 there.
        while (mManager.getStore().getLocationLat() == 0.0 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertEquals(48.861, mManager.getStore().getLocationLat(), 1e-6);
        // Null fields are read back as empty strings.
        assertEquals("", mManager.getStore().getDepartment());
        assertEquals("", mManager.getStore().getServiceLabel());
        assertEquals("", mManager.getStore().getName());
    }

    @Test
    public void quickWritesReachTheFileInTheirOrder() throws Exception {
        // Calls SharedPreferencesManager's getSharedPreferences by reflection, so the test reads
        // the values stored in the file itself.
        SharedPreferences file = ReflectionHelpers.callInstanceMethod(
                SharedPreferencesManager.init(RuntimeEnvironment.getApplication(), "storelocator_sharedprefs"), "getSharedPreferences");
        // the store cleaned, then its reference written again and again: the file keeps the last one
        mManager.cleanStore();
        for (int i = 1; i <= 100; i++) {
            // Writes "1" through "100" quickly, one after another.
            SharedPreferencesManager.putString(SharedPreferencesManager.MF_STORE_REF, String.valueOf(i));
        }
        long end = System.currentTimeMillis() + 5000;
        // Polls for up to 5 seconds until the file holds "100".
        while (!"100".equals(file.getString(SharedPreferencesManager.MF_STORE_REF, null)) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        // Another 500 ms: a write of an earlier value arriving late would overwrite "100" and fail
        // the assert.
        Thread.sleep(500);
        assertEquals("100", file.getString(SharedPreferencesManager.MF_STORE_REF, null));
    }

    @Test
    public void failuresEndInOneErrorEvent() throws Exception {
        // server down
        server.handler(StoreLocatorHandler.class).setFailing(true);
        List<StorelocatorEvent> e = run(() -> mManager.searchStoreSuggestions("paris", "20"));
        // Exactly one event: the failure, with no success posted after it.
        assertEquals(1, e.size());
        assertEquals(StorelocatorEvent.Type.mfStoreSuggestionFailed, e.get(0).getType());
        server.handler(StoreLocatorHandler.class).setFailing(false);

        // an answer without its content: an error and no empty success after it, but for a GPS
        // search, whose empty success after the error leads the screens to their fallback
        server.handler(StoreLocatorHandler.class).setTruncated(true);
        e = run(() -> mManager.searchStoreByGPS(at(48.85, 2.35)));
        // The GPS search posts the failure, then an empty success.
        assertEquals(2, e.size());
        assertEquals(StorelocatorEvent.Type.mfGpsSearchFailed, e.get(0).getType());
        assertEquals(StorelocatorEvent.Type.mfGpsSearchSuccessed, e.get(1).getType());
        assertTrue(e.get(1).getListObject().isEmpty());
        e = run(() -> mManager.searchStoreSuggestions("paris", "20"));
        assertEquals(1, e.size());
        assertEquals(StorelocatorEvent.Type.mfStoreSuggestionFailed, e.get(0).getType());
        e = run(() -> mManager.fetchStoreByStoreRefList(new HashSet<>(Arrays.asList("1001"))));
        // The ref-list fetch also posts a single event; its type is not checked.
        assertEquals(1, e.size());
        server.handler(StoreLocatorHandler.class).setTruncated(false);

        // a store the server doesn't know: an error
        e = run(() -> mManager.searchStoreDetail("0000"));
        assertEquals(1, e.size());
        // The unknown ref "0000" gives a detail error.
        assertEquals(StorelocatorEvent.Type.mfDetailStoreError, e.get(0).getType());

        // no network: nothing is sent
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, the manager sees no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        int sent = server.log().size();
        e = run(() -> mManager.searchStoreSuggestions("paris", "20"));
        assertEquals(StorelocatorEvent.Type.mfNoConnection, e.get(0).getType());
        // The count is unchanged, so the search sent no request.
        assertEquals(sent, server.log().size());
    }
}
