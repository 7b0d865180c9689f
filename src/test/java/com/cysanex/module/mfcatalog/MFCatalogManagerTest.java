/*
 * Drives MFCatalogSDK's catalog manager against the test server. startManager initialises it on
 * the default EventBus and registers this test as a sticky subscriber; each fetch's outcome
 * reaches mEvents through onEventMainThread once settle() has run. The tests check the request the
 * server logs, the reads served after a fetch, a second fetch answered without a request, failures
 * with no store or no network, and that one screen's destroy leaves another's manager working.
 * After each test the subscription is dropped and the manager destroyed.
 */
package com.cysanex.module.mfcatalog;

import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import carrefour.com.drive.configurations.DriveAppConfig;
import carrefour.stub.AppTestBase;

import com.cysanex.module.mfcatalog.api.MFCatalogManagerAPI;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The catalog manager fetches the navigation from the stand-in server, keeps it 12 hours, and
 * serves the screens' reads by level, parent and ref.
 */
public class MFCatalogManagerTest extends AppTestBase {

    private static final String SERVICE = "convertigo/projects/CommonModule/.json?__sequence=GetAllNavigation";

    private final List<MFCatalogEvent> mEvents = new ArrayList<>();

    /**
     * Each event is removed from the sticky store once received, so a later registerSticky does
     * not deliver it again.
     */
    public void onEventMainThread(MFCatalogEvent event) {
        mEvents.add(event);
        EventBus.getDefault().removeStickyEvent(event);
    }

    private MFCatalogManagerAPI startManager() {
        MFCatalogManagerAPI manager = MFCatalogSDK.getCatalogManager();
        manager.init(RuntimeEnvironment.getApplication(), DriveAppConfig.getFoodEcoCatalogueHostName(), "catalog", EventBus.getDefault(), "drive-test");
        EventBus.getDefault().registerSticky(this);
        return manager;
    }

    @After
    public void stop() {
        EventBus.getDefault().unregister(this);
        MFCatalogSDK.getCatalogManager().destroy();
    }

    @Test
    public void fetchThenReadByLevelParentAndRef_secondFetchFromCache() {
        MFCatalogManagerAPI manager = startManager();
        // The log size before the fetch, so the fetch's request is the entry at this index.
        int before = server.log().size();

        manager.fetchCatalog(SERVICE, "drive", "", "STORE1", "SVE", "DRIVE", "HYPER", true);
        settle();

        assertEquals(MFCatalogEvent.Type.mfCatalogLoadSucceed, mEvents.get(mEvents.size() - 1).getType());
        // The format "HYPER" is sent lowercased, and the store ref is sent as storeRef.
        assertTrue(server.log().get(before).endsWith("/service/catalog?storeRef=STORE1&storeFormat=hyper"));
        // With the filter "SVE", level 1 gives 3 items; with null it gives 4, so the second
        // argument narrows the level to a subset.
        List<CatalogItem> departments = manager.getCatalogItemsByLevel("1", "SVE");
        assertEquals(3, departments.size());
        assertEquals("Fruits et légumes", departments.get(0).getShortDescription());
        assertEquals(false, departments.get(0).getHasProducts());
        // Image URIs point at the test server's address, so the host they are built from is the
        // one the manager was given.
        assertTrue(departments.get(0).getImages().getUri().startsWith("http://127.0.0.1:"));
        assertEquals(4, manager.getCatalogItemsByLevel("1", null).size());
        List<CatalogItem> fruits = manager.getCatalogItemsByParentRef("R0101");
        assertEquals("R010101", fruits.get(0).getRef());
        assertEquals(true, fruits.get(0).getHasProducts());
        assertEquals("3", fruits.get(0).getLevel());
        assertEquals("Fruits et légumes", manager.getMasterInfos("R010102").getTitle());
        assertEquals(1, manager.getMasterInfos("R010102").getOrder());
        // An unknown ref gives null rather than an exception.
        assertNull(manager.getMasterInfos("unknown"));
        assertEquals("2", manager.getRootRef());
        assertEquals(3, manager.getListOfChildsCategoryRef("R0101").size());
        assertEquals("Crèmerie", manager.getCatalogItemsByRef("R02").get(0).getShortDescription());

        // within 12 hours the same request is answered from the local store, without the network
        int served = server.log().size();
        mEvents.clear();
        // The last argument is false this time. The server log must not grow, so the answer comes
        // from what the first fetch stored.
        manager.fetchCatalog(SERVICE, "drive", "", "STORE1", "SVE", "DRIVE", "HYPER", false);
        settle();
        assertEquals(served, server.log().size());
        assertEquals(MFCatalogEvent.Type.mfCatalogLoadSucceed, mEvents.get(0).getType());
        assertEquals(4, mEvents.get(0).getArguments().size());
    }

    @Test
    public void noStoreIsAServerError_noNetworkSendsNothing() {
        MFCatalogManagerAPI manager = startManager();

        // An empty store ref is expected to end in mfCatalogLoadFailed.
        manager.fetchCatalog(SERVICE, "drive", "", "", "SVE", "DRIVE", "HYPER", true);
        settle();
        assertEquals(MFCatalogEvent.Type.mfCatalogLoadFailed, mEvents.get(mEvents.size() - 1).getType());

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Robolectric's connectivity shadow now reports no active network, so the next fetch is
        // expected to post noConnectivity without sending a request.
        shadowOf(cm).setActiveNetworkInfo(null);
        int served = server.log().size();
        mEvents.clear();
        manager.fetchCatalog(SERVICE, "drive", "", "STORE2", "SVE", "DRIVE", "HYPER", true);
        settle();
        assertEquals(served, server.log().size());
        assertEquals(MFCatalogEvent.Type.noConnectivity, mEvents.get(0).getType());
    }

    /** A screen leaving (destroy) does not break the manager another screen still uses. */
    @Test
    public void destroyByOneScreenKeepsTheManagerOfAnother() {
        MFCatalogManagerAPI home = startManager();
        // A second screen takes the manager and initialises it again; home must still fetch after
        // screen.destroy().
        MFCatalogManagerAPI screen = MFCatalogSDK.getCatalogManager();
        screen.init(RuntimeEnvironment.getApplication(), DriveAppConfig.getFoodEcoCatalogueHostName(), "catalog", EventBus.getDefault(), "drive-test");
        // A sticky String event posted by another part of the app; the screen's destroy must leave
        // it in place.
        EventBus.getDefault().postSticky("another part's sticky event");
        screen.destroy();

        assertEquals("another part's sticky event", EventBus.getDefault().getStickyEvent(String.class));
        home.fetchCatalog(SERVICE, "drive", "", "STORE3", "SVE", "DRIVE", "HYPER", true);
        settle();
        assertEquals(MFCatalogEvent.Type.mfCatalogLoadSucceed, mEvents.get(mEvents.size() - 1).getType());
        // Removed so the sticky String does not reach later tests on the default bus.
        EventBus.getDefault().removeStickyEvent(String.class);
    }
}
