/*
 * Calls MFProductManager's public loading methods and reads the events it posts back on the
 * default EventBus. Answers come from the local test server and are cached in the product store.
 * Each test re-inits the singleton and clears its cache, then registers as a sticky subscriber.
 * Because results are posted only after an asynchronous store transaction, tests settle until
 * enough events have arrived. They compare the server log size before and after a call to tell a
 * cache hit from a request.
 */
package carrefour.module.mfproduct.domain.manager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import carrefour.com.drive.configurations.DriveAppConfig;
import carrefour.module.mfproduct.model.event.MFDetailProductEvent;
import carrefour.module.mfproduct.model.event.MFProductEvent;
import carrefour.module.mfproduct.model.pojo.Products;
import carrefour.stub.AppTestBase;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The product manager's public calls, answered by the stand-in server and cached in the
 * product store.
 */
public class MFProductManagerTest extends AppTestBase {

    /**
     * Product and detail events are kept together in arrival order.
     */
    private final List<Object> mEvents = new ArrayList<>();
    private MFProductManager mManager;

    /**
     * The sticky event is removed on receipt, so a later registerSticky does not deliver it again.
     */
    public void onEventMainThread(MFProductEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        mEvents.add(event);
    }

    public void onEventMainThread(MFDetailProductEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        mEvents.add(event);
    }

    @Before
    public void startManager() {
        mManager = MFProductManager.getInstance();
        // The host name comes from DriveAppConfig. The host assertion below shows it resolves to
        // the local test server.
        mManager.init(RuntimeEnvironment.getApplication(), EventBus.getDefault(), "product", DriveAppConfig.getFoodEcoProductHostName(), "drive", "STORE1", 45L, "drive-test");
        // Clearing the cache keeps pages from earlier tests from turning a fetch into a cache hit.
        mManager.clearCache();
        // registerSticky also delivers any sticky event already posted.
        EventBus.getDefault().registerSticky(this);
    }

    @After
    public void stop() {
        EventBus.getDefault().unregister(this);
        mManager.destroy();
    }

    /** Results are posted once the product store's asynchronous transaction is done. */
    private void settleUntilEvents(int count) {
        // Runs at most 20 settle rounds and stops early once count events have arrived. It never
        // fails by itself, so a timeout shows up as a failing assertion later.
        for (int i = 0; i < 20 && mEvents.size() < count; i++) {
            settle();
        }
    }

    /**
     * Walks backwards so a later detail event does not hide the newest product event.
     */
    private MFProductEvent lastProductEvent() {
        for (int i = mEvents.size() - 1; i >= 0; i--) {
            if (mEvents.get(i) instanceof MFProductEvent) {
                return (MFProductEvent) mEvents.get(i);
            }
        }
        throw new AssertionError("no product event");
    }

    private static List<String> refs(List<Products> products) {
        List<String> refs = new ArrayList<>();
        for (Products p : products) {
            refs.add(p.getRef());
        }
        return refs;
    }

    @Test
    public void nodePageIsFetchedThenServedFromTheCache() {
        mManager.loadProductsForNodesByPage("R01", 1, "1A", null);
        settleUntilEvents(1);
        MFProductEvent event = lastProductEvent();
        assertEquals(MFProductEvent.Type.mfPRoductLoadSucceed, event.getType());
        // The event's arguments list carries the six products of the page.
        assertEquals(6, event.getArguments().size());
        assertEquals("1", event.getObjects()[0]);
        assertEquals("6", event.getObjects()[3]);
        assertEquals(2, ((List<?>) event.getObjects()[1]).size());
        assertTrue(event.getHostName().startsWith("http://127.0.0.1:"));

        // Snapshot of requests served so far. An equal size after the second load means it came
        // from the cache.
        int served = server.log().size();
        mEvents.clear();
        // The same node, page and null filter as the first load, so it can hit the cache.
        mManager.loadProductsForNodesByPage("R01", 1, "1A", null);
        settleUntilEvents(1);
        assertEquals(served, server.log().size());
        assertEquals(6, lastProductEvent().getArguments().size());
    }

    /** A cached page with filter parameters is no cache hit for the page without them. */
    @Test
    public void cachedFilteredPageIsNotTakenForTheUnfilteredOne() {
        mManager.loadProductsForNodesByPage("2", 1, "1A", "isPromo=true");
        settleUntilEvents(1);
        assertEquals("3", lastProductEvent().getObjects()[3]);

        int served = server.log().size();
        // The unfiltered page must not reuse the cached filtered one, so exactly one more request
        // is served.
        mManager.loadProductsForNodesByPage("2", 1, "1A", null);
        settleUntilEvents(2);
        assertEquals(served + 1, server.log().size());
        assertEquals("12", lastProductEvent().getObjects()[3]);
        assertEquals("2", lastProductEvent().getObjects()[0]);
    }

    @Test
    public void filterAndSortTermsGoToTheServer() {
        HashMap<String, ArrayList<String>> filters = new HashMap<>();
        filters.put("brandName", new ArrayList<>(Arrays.asList("Carrefour")));
        HashMap<String, String> sorts = new HashMap<>();
        sorts.put("price", "asc");

        // Filter and sort maps are sent to the server. Getting only two refs, in this order, shows
        // both were applied.
        mManager.loadProductsForNodesByPage("R01", 1, "1A", null, filters, sorts, true);
        settleUntilEvents(1);
        assertEquals(Arrays.asList("P006", "P001"), refs(lastProductEvent().getArguments()));
    }

    @Test
    public void searchByEanAndByText() {
        // With the second argument true, the text is searched as an EAN and matches one product.
        mManager.loadProductsFromSearch("3270190021308", true, "1A", 1, null);
        settleUntilEvents(1);
        assertEquals(MFProductEvent.Type.mfPRoductSearchLoadSucceed, lastProductEvent().getType());
        assertEquals(Arrays.asList("P009"), refs(lastProductEvent().getArguments()));

        mManager.loadProductsFromSearch("pomme", false, "1A", 1, null);
        settleUntilEvents(2);
        assertEquals(Arrays.asList("P001", "P003"), refs(lastProductEvent().getArguments()));

        // A text with no match still yields a product event, with an empty list.
        mManager.loadProductsFromSearch("caviar", false, "1A", 1, null);
        settleUntilEvents(3);
        assertEquals(0, lastProductEvent().getArguments().size());
    }

    /** Details of a product never seen in a list (scan, suggestion) are stored in full. */
    @Test
    public void detailsOfAnUnlistedProductAreStoredWithTheirImagesAndNutrition() {
        mManager.loadDetailFromProduct("P001", "1A");
        settleUntilEvents(1);
        MFDetailProductEvent event = (MFDetailProductEvent) mEvents.get(mEvents.size() - 1);
        assertEquals(MFDetailProductEvent.Type.mfDetailPRoductLoadSuccessed, event.getType());
        // The detail event carries only the product ref, and the full product is read back from
        // the store.
        Products product = mManager.getProductByRef(event.getProductRef());
        assertTrue(product.isUpdatedWithDetails());
        assertTrue(product.getHasZoomImages());
        assertEquals(2, product.getImages().size());

        // An unknown ref posts a failure event rather than throwing.
        mManager.loadDetailFromProduct("NOPE", "1A");
        settleUntilEvents(2);
        assertEquals(MFDetailProductEvent.Type.mfDetailProductLoadFailed, ((MFDetailProductEvent) mEvents.get(mEvents.size() - 1)).getType());
    }

    @Test
    public void suggestionsOfTheTypedText() {
        mManager.searchProductSuggestion("pom", "5");
        // Uses a single settle, not settleUntilEvents.
        settle();
        MFProductEvent event = lastProductEvent();
        assertEquals(MFProductEvent.Type.mfProductSuggestionSuccess, event.getType());
        assertEquals(2, event.getmProductSuggestionListView().getSuggest().size());
        assertEquals("<em>Pom</em>mes Golden", event.getmProductSuggestionListView().getSuggest().get(0).getHighlight());
    }

    @Test
    public void simpleProductsByRefs() {
        // Refs are passed as one comma-separated string, and products come back in the given
        // order.
        mManager.loadSimpleProductsWithRefs("P007,P011", "1A");
        settleUntilEvents(1);
        assertEquals(MFProductEvent.Type.mfProductGetSimpleProductsWithEansSucceed, lastProductEvent().getType());
        assertEquals(Arrays.asList("P007", "P011"), refs(lastProductEvent().getArguments()));
    }
}
