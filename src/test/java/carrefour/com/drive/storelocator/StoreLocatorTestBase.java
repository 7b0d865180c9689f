/*
 * Gives the store locator tests a common start and shared helpers. Before each test the saved
 * store is wiped, and after each one the server's store handler is set back to answering fully.
 * Helpers type into fields past the suggestion delay, tap list rows, and grant the location
 * permissions. They also poll a condition for up to ten seconds and wait for a store to be fully
 * saved. Each helper runs settle() after acting, so a test can read the screen right after calling
 * it.
 */
package carrefour.com.drive.storelocator;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import carrefour.com.drive.HomeTestBase;
import carrefour.module_storelocator.domain.managers.StoreLocatorManager;
import carrefour.module_storelocator.model.dao.SLStore;
import carrefour.stub.server.StoreLocatorHandler;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the store locator screens' tests: no store saved at start, the store locator server
 * answers normally, and helpers to type, tap rows and wait as a user does.
 */
public abstract class StoreLocatorTestBase extends HomeTestBase {

    @Before
    public void noStoreSaved() {
        // Each test starts with no saved store, so what the screens show depends only on what the
        // test saves.
        manager().cleanStore();
    }

    @After
    public void serverNormal() {
        // Failing and truncated answers set by one test would otherwise carry over to the next.
        server.handler(StoreLocatorHandler.class).setFailing(false);
        server.handler(StoreLocatorHandler.class).setTruncated(false);
    }

    protected static StoreLocatorManager manager() {
        // Each call builds a new manager on the application context and the default bus.
        return new StoreLocatorManager(RuntimeEnvironment.getApplication(), EventBus.getDefault(), "http://unused/", "99");
    }

    protected static void grantLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** Types the text into the field, then lets the 400 ms suggestion delay pass and the answer arrive. */
    protected static void type(EditText field, String text) {
        // Focus comes first, as a user's typing would give it.
        field.requestFocus();
        field.setText(text);
        // 500 ms of main-looper time covers the 400 ms delay; settle() then lets the request's
        // answer come back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        settle();
    }

    /** A tap on a row of the list, as the list hands it to its item click listener. */
    protected static void tapRow(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        // Passes the adapter's item id, where the drawer helper in the lists tests passes the
        // position.
        list.performItemClick(row, position, list.getAdapter().getItemId(position));
        settle();
    }

    protected static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        // Polls for up to 10 s of real time, settling and sleeping 20 ms between checks. The final
        // assertion checks once more and prints the server's request log on failure.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            settle();
            Thread.sleep(20);
        }
        assertTrue(what + " (requests: " + carrefour.stub.server.StubServer.start().log() + ")", condition.getAsBoolean());
    }

    /** The saved store, once its last field (opening hours) is written. */
    protected static SLStore savedStore(String ref) throws InterruptedException {
        // A matching ref alone is not enough, since the other fields may still be in writing;
        // opening hours being non-empty shows the save is complete.
        waitFor("store " + ref + " saved", () -> ref.equals(manager().getStore().getRef()) && !manager().getStore().getOpeningHours().isEmpty());
        return manager().getStore();
    }

    protected static Intent next(Activity activity) {
        // Each call consumes one started intent; it returns null once none are left.
        return shadowOf(activity).getNextStartedActivity();
    }
}
