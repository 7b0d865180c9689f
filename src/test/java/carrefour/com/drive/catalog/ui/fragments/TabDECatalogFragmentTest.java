/*
 * Checks the tablet catalog fragments on their own, each hosted in a Host activity that records
 * every navigation callback as a string. The @Before saves a store and initialises the catalog,
 * basket and product managers on the default EventBus before fetching the catalog, so each
 * fragment finds its data loaded as the master screen leaves it. show gives a fragment its parent
 * reference and header arguments, then loads it and settles. The tests tap rows or post sticky
 * scan events and compare the recorded calls, in order, with the reference the tap or scan should
 * lead to.
 */
package carrefour.com.drive.catalog.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import carrefour.com.drive.R;
import carrefour.com.drive.configurations.DriveAppConfig;
import carrefour.com.drive.home.presentation.views_interfaces.DECatalogConfigWorkFlowContainerListener;
import carrefour.com.drive.scan.event.DEScanEvent;
import carrefour.com.drive.service.MFCartManager;
import carrefour.module.mfproduct.domain.manager.MFProductManager;
import carrefour.module_storelocator.domain.managers.StoreLocatorManager;
import carrefour.module_storelocator.model.dao.SLStore;
import carrefour.stub.AppTestBase;
import carrefour.stub.FragmentHost;

import com.cysanex.module.mfcatalog.CatalogItem;
import com.cysanex.module.mfcatalog.MFCatalogEvent;
import com.cysanex.module.mfcatalog.MFCatalogSDK;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * On the tablet, the catalog levels, as the master screen loads them in its drawer, show the
 * departments the manager fetched and route the taps to the master screen.
 */
public class TabDECatalogFragmentTest extends AppTestBase {

    /**
     * Each callback appends its kind and reference to the inherited calls list in the order it is
     * called, so tests can index the list; disableMenuSearch records nothing.
     */
    public static class Host extends FragmentHost implements DECatalogConfigWorkFlowContainerListener {
        public void onCatalogClickedGoToHomeView() { calls.add("home"); }
        public void onCatalogClickedGoToSpecialProducts(CatalogItem item, boolean fromMenu) { calls.add("special " + item.getRef()); }
        public void onCatalogClickedGoToProductsView(String ref, String label, boolean fromMenu) { calls.add("products " + ref); }
        public void onCatalogClickedLoadLevelThree(String ref, String a, String b, String c, String d, boolean fromMenu) { calls.add("three " + ref); }
        public void onCatalogClickedLoadLevelTwo(String ref, String a, String b, String c, boolean fromMenu) { calls.add("two " + ref); }
        public void onCatalogClickedGoToProductsNotFoundView() { calls.add("not found"); }
        public void onCatalogClickedGoToProductDetailsView(String id) { calls.add("details " + id); }
        public void disableMenuSearch() { }
        public void setEditTextWithBarcode(String code) { calls.add("barcode " + code); }
    }

    private Host mHost;

    @Before
    public void fetchTheCatalogAsHomeDoes() {
        SLStore store = new SLStore();
        store.setRef("1001");
        store.setName("Drive Lyon");
        store.setFormat("HYPER");
        store.setServices("DRIVE");
        // The store is saved before the catalog fetch that names the same store reference, which
        // lets later requests for that store be answered from the cache.
        new StoreLocatorManager(RuntimeEnvironment.getApplication(), EventBus.getDefault(), "http://unused/", "99").saveStore(store);
        MFCatalogSDK.getCatalogManager().init(RuntimeEnvironment.getApplication(), DriveAppConfig.getDriveConvertigoHostName(), "catalog", EventBus.getDefault(), "drive-test");
        // The manager is initialised just above because the fetch uses it; store reference 1001
        // matches the store saved first.
        MFCatalogSDK.getCatalogManager().fetchCatalog("convertigo/projects/CommonModule/.json?__sequence=GetAllNavigation", "drive", "", "1001", "SVE", "DRIVE", "HYPER", true);
        // the master screen starts the basket and product modules for the store
        MFCartManager.getInstance().init(RuntimeEnvironment.getApplication(), DriveAppConfig.getFoodEcoBasketHostName(), store, "basket");
        MFProductManager.getInstance().init(RuntimeEnvironment.getApplication(), EventBus.getDefault(), "product",
                DriveAppConfig.getFoodEcoProductHostName(), "drive", "1001", 45L, "drive-test");
        // This settle lets the fetch finish before any fragment asks for a level.
        settle();
        // setup takes the host through create, start and resume, so fragments can be loaded into
        // it at once.
        mHost = Robolectric.buildActivity(Host.class).setup().get();
    }

    /** The search result is posted once the product store's asynchronous transaction is done. */
    private void settleUntil(String call) {
        // At most 20 settles are run and the method never fails on its own; callers assert the
        // call afterwards.
        for (int i = 0; i < 20 && !mHost.calls.contains(call); i++) {
            settle();
        }
    }

    private <F extends Fragment> F show(F fragment, String parentRef) {
        Bundle args = new Bundle();
        args.putString("parentRef", parentRef);
        // The root test expects the scan header to be visible with this flag set.
        args.putBoolean("search_scan", true);
        args.putString("headerText", "Rayon");
        // The header image URL points at the test server's catalog images under the parent
        // reference.
        args.putString("header_url", server.baseUrl() + "img/catalog/" + parentRef + ".png");
        fragment.setArguments(args);
        mHost.load(fragment);
        settle();
        return fragment;
    }

    private static void tap(ListView list, int position) {
        // The list is measured and laid out at a fixed 600 by 1200 so its children exist before
        // getChildAt; without it the clicked view would be null.
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 1200);
        list.performItemClick(list.getChildAt(position), position, position);
    }

    @Test
    public void rootShowsTheDepartmentsAndOpensLevelTwoOrTheSpecialList() {
        TabDECatalogFragment root = new TabDECatalogFragment();
        root.setDECatalogConfigWorkFlowContainerListener(mHost);
        show(root, "2");
        ListView list = (ListView) mHost.findViewById(R.id.home_listview);
        // Parent 2 has 4 departments in the fetched catalog.
        assertEquals(4, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, mHost.findViewById(R.id.catalog_scan_header).getVisibility());

        tap(list, 0);
        tap(list, 3);
        // Index 0 loads level two for R01, and index 3 is the special department SPE01.
        assertEquals("two R01", mHost.calls.get(0));
        assertEquals("special SPE01", mHost.calls.get(1));
    }

    @Test
    public void levelTwoOpensLevelThreeOrTheProducts() {
        TabDECatalogLevelTwoFragment two = new TabDECatalogLevelTwoFragment();
        two.setDECatalogConfigWorkFlowContainerListener(mHost);
        show(two, "R01");
        ListView list = (ListView) mHost.findViewById(R.id.home_listview);
        // R01 has 2 families: the first has sub-families and opens level three, the second opens
        // its products.
        assertEquals(2, list.getAdapter().getCount());

        tap(list, 0);
        tap(list, 1);
        assertEquals("three R0101", mHost.calls.get(0));
        assertEquals("products R0102", mHost.calls.get(1));
    }

    /**
     * Filled by onEvent, which greenrobot EventBus finds by its name when this test registers.
     */
    private final List<MFCatalogEvent> mCatalogAnswers = new ArrayList<>();

    public void onEvent(MFCatalogEvent event) {
        mCatalogAnswers.add(event);
    }

    /**
     * A node without children is asked for once, not again and again. The store saved above
     * is the one of the first fetch, so the answer comes from the cache at once: count the answers.
     */
    @Test
    public void levelTwoOfANodeWithoutChildrenFetchesOnce() {
        TabDECatalogLevelTwoFragment two = new TabDECatalogLevelTwoFragment();
        two.setDECatalogConfigWorkFlowContainerListener(mHost);
        // Registration covers only show, and the unregister in finally runs even if show throws,
        // so only the answers from this one load are counted.
        EventBus.getDefault().register(this);
        try {
            show(two, "R0102");
        } finally {
            EventBus.getDefault().unregister(this);
        }
        // Exactly one catalog answer shows the childless node was fetched once.
        assertEquals(1, mCatalogAnswers.size());
    }

    @Test
    public void levelThreeGroupsLeadToTheProducts() {
        TabDECatalogLevelThreeFragment three = new TabDECatalogLevelThreeFragment();
        three.setDECatalogConfigWorkFlowContainerListener(mHost);
        show(three, "R0101");
        ExpandableListView list = (ExpandableListView) mHost.findViewById(R.id.home_listview);
        assertEquals(3, list.getExpandableListAdapter().getGroupCount());
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 1200);
        // Index 1 is clicked first and index 0 second: the first opens a sub-family's products,
        // the second the parent R0101's own products.
        list.getChildAt(1).performClick();
        list.getChildAt(0).performClick();
        assertEquals("products R010101", mHost.calls.get(0));
        assertEquals("products R0101", mHost.calls.get(1));
    }

    /** A scanned barcode is searched; the first product opens, none opens the not-found view. */
    @Test
    public void scannedBarcodeOpensTheProductOrNotFound() {
        TabDECatalogFragment root = new TabDECatalogFragment();
        root.setDECatalogConfigWorkFlowContainerListener(mHost);
        show(root, "2");

        // Posted sticky, so a fragment subscribed through the default bus still receives the last
        // scan event.
        DEScanEvent scan = new DEScanEvent(DEScanEvent.Type.barCodeScanned, null);
        scan.setArguments("3270190021308");
        EventBus.getDefault().postSticky(scan);
        settleUntil("details P009");
        // The barcode is first passed to the host, then the search result opens product P009.
        assertTrue(mHost.calls.contains("barcode 3270190021308"));
        assertTrue(mHost.calls.contains("details P009"));

        DEScanEvent unknown = new DEScanEvent(DEScanEvent.Type.barCodeScanned, null);
        // A code no product matches leads to the not-found callback.
        unknown.setArguments("0000000000000");
        EventBus.getDefault().postSticky(unknown);
        settleUntil("not found");
        assertTrue(mHost.calls.contains("not found"));
    }

    /** A code scanned while level two shows is searched from its first page; its product opens. */
    @Test
    public void levelTwoOpensTheScannedProduct() {
        TabDECatalogLevelTwoFragment two = new TabDECatalogLevelTwoFragment();
        two.setDECatalogConfigWorkFlowContainerListener(mHost);
        show(two, "R01");
        // the master screen's presenters keep the cart manager listening
        MFCartManager.getInstance().onResume();

        DEScanEvent scan = new DEScanEvent(DEScanEvent.Type.barCodeScanned, null);
        scan.setArguments("3270190021308");
        EventBus.getDefault().postSticky(scan);
        settleUntil("details P009");
        MFCartManager.getInstance().onPause();
        assertTrue(mHost.calls.toString(), mHost.calls.contains("details P009"));
    }
}
