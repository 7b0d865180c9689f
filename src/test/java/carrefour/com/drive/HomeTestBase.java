/*
 * Gives the home-area tests a shared set-up and teardown on top of AppTestBase, with the server
 * and settle() coming from that base. Before each test the config is reloaded, the first-launch
 * flags are raised and the saved store is cleared. After each test every controller in mScreens is
 * torn down newest first, sticky events are dropped and the upgrade handler is reset. Tests must
 * open screens through open or startApp so that those screens reach mScreens.
 * chooseStoreFromServer and saveStore put a store in place before the app starts, and both wait
 * for the store locator's own work.
 */
package carrefour.com.drive;

import android.app.Activity;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import carrefour.com.drive.configurations.DriveAppConfig;
import carrefour.module_storelocator.domain.managers.StoreLocatorManager;
import carrefour.module_storelocator.model.dao.SLStore;
import carrefour.module_storelocator.model.event.StorelocatorEvent;
import carrefour.stub.AppTestBase;
import carrefour.stub.Launcher;
import carrefour.stub.server.UpgradeHandler;

import de.greenrobot.event.EventBus;

/**
 * Base of the home part's tests: the config reads this test's preferences (it keeps the first
 * application's otherwise) as a new process would, the screens a test opens are closed after it so that their
 * presenters leave the shared event bus, and the version checker is normal again.
 */
public abstract class HomeTestBase extends AppTestBase {

    /**
     * Controllers of the screens opened during a test, in opening order. A test that closes a
     * screen itself removes it from this list so that closeScreens does not reach it again.
     */
    protected final List<ActivityController<? extends Activity>> mScreens = new ArrayList<>();

    @Before
    public void useThisAppsPreferences() {
        // The field is reset by reflection so that the init on the next line sees it empty and
        // loads the current application's preferences.
        ReflectionHelpers.setStaticField(DriveAppConfig.class, "sharedPrefs", null);
        DriveAppConfig.init(RuntimeEnvironment.getApplication());
        // a new process starts with the first-launch flags up
        DriveAppConfig.FIRST_LAUNCH = true;
        DriveAppConfig.FIRST_LAUNCH_MES_LISTES = true;
        // the saved store lives in a static cache: no store, as on a first start
        storeLocator().cleanStore();
    }

    /**
     * Builds a new manager on the default event bus on each call. Callers use it only to clear,
     * save or read back the saved store.
     */
    private static StoreLocatorManager storeLocator() {
        return new StoreLocatorManager(RuntimeEnvironment.getApplication(), EventBus.getDefault(), "http://unused/", "99");
    }

    @After
    public void closeScreens() {
        // Walks backwards so a screen opened on top of another is torn down before the one beneath
        // it.
        for (int i = mScreens.size() - 1; i >= 0; i--) {
            try {
                // A failure in one teardown is swallowed so that the remaining screens are still
                // closed.
                mScreens.get(i).pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // a screen the test finished already
            }
        }
        // Without this, sticky events posted in one test would be handed to the next test's
        // subscribers when they register on the same default bus.
        EventBus.getDefault().removeAllStickyEvents();
        UpgradeHandler upgrade = server.handler(UpgradeHandler.class);
        // Nulls return the upgrade handler to its default answers, so versions or a block forced
        // by one test do not leak into the next.
        upgrade.setVersions(null, null, null);
        upgrade.setBlocked(null);
    }

    protected <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start, resume and visible. It is recorded
        // before settle() so it is closed after the test even if settle throws.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        mScreens.add(controller);
        settle();
        return controller;
    }

    /**
     * Starts the app from the manifest's launcher (or the given intent) and follows the screens it
     * opens, as carrefour.stub.Launcher does; the screens still there are closed after the test.
     * Returns the screen the app stays on.
     */
    protected Activity startApp(Intent intent) throws ClassNotFoundException {
        Launcher launcher = new Launcher();
        // The finally records the started screens even when start throws, so closeScreens can
        // still tear them down. Screens already destroyed are skipped because they need no
        // teardown.
        try {
            return launcher.start(intent);
        } finally {
            for (ActivityController<? extends Activity> started : launcher.started()) {
                if (!started.get().isDestroyed()) {
                    mScreens.add(started);
                }
            }
        }
    }

    protected Activity startApp() throws ClassNotFoundException {
        return startApp(Launcher.launcherIntent());
    }

    /** Collects the store locator's events. */
    public static class StoreEvents {
        public final List<StorelocatorEvent> got = new ArrayList<>();

        /**
         * The event bus finds this subscriber through the onEvent name and its StorelocatorEvent
         * parameter.
         */
        public void onEvent(StorelocatorEvent event) {
            got.add(event);
        }
    }

    /** The store chosen as the store locator does: its details from the server, then saved. */
    public static void chooseStoreFromServer(String ref) {
        StoreEvents events = new StoreEvents();
        // Registered before the search so that its result event cannot be missed. It is
        // unregistered before the list is read, so no event is added while the loop runs.
        EventBus.getDefault().register(events);
        StoreLocatorManager sl = new StoreLocatorManager(RuntimeEnvironment.getApplication(), EventBus.getDefault(),
                DriveAppConfig.getStoreLocatorHostName(), "99", DriveAppConfig.getAppUserAgent());
        sl.searchStoreDetail(ref);
        settle();
        EventBus.getDefault().unregister(events);
        // Only a detail-success event leads to a save, so an unknown ref leaves the saved store as
        // it was. With duplicate success events the last one saved wins.
        for (StorelocatorEvent e : events.got) {
            if (e.getType() == StorelocatorEvent.Type.mfDetailStoreSuccessed) {
                sl.saveStore(e.getDocumentDetail());
            }
        }
        // Lets the save started above finish before the caller starts the app.
        settle();
    }

    /** Saves the chosen store as the store locator does. */
    protected static SLStore saveStore(String ref, String city, String postalCode) {
        SLStore store = new SLStore();
        store.setRef(ref);
        store.setName("Drive " + city);
        store.setFormat("HYPER");
        store.setServices("DRIVE");
        store.setStoreAddressCity(city);
        store.setStoreAddressPostalCode(postalCode);
        store.setServiceLabel("Drive");
        // The department is the first two characters of the postal code: 69003 gives 69. A postal
        // code shorter than two characters makes substring throw.
        store.setDepartment(postalCode.substring(0, 2));
        store.setStatus("OPEN");
        StoreLocatorManager storeLocator = storeLocator();
        storeLocator.saveStore(store);
        // the store locator saves on a thread of its own
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end
                && (storeLocator.getStore() == null || !ref.equals(storeLocator.getStore().getRef()) || !city.equals(storeLocator.getStore().getStoreAddressCity()))) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupted flag that the throwing sleep cleared.
                Thread.currentThread().interrupt();
            }
        }
        return store;
    }
}
