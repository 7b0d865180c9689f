/*
 * Base of the Robolectric tests that run the app against a local StubServer. startServer prepares
 * each test in order: fresh config preferences, the server started, reset and pointed at the app,
 * install permissions granted, the default EventBus emptied and ButterKnife clicks turned on.
 * settle() is the shared way to wait: it pumps the main looper until no task, no server request
 * and no Volley dispatcher is active for 0.8 s, and subclasses and Launcher call it after every
 * action.
 */
package carrefour.stub;

import android.Manifest;
import android.os.Looper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.util.Map;

import butterknife.internal.DebouncingOnClickListener;
import carrefour.com.drive.configurations.DriveAppConfig;
import carrefour.stub.server.StubServer;
import de.greenrobot.event.EventBus;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests that run the app: Robolectric creates DriveApplication from the manifest, the
 * stand-in server runs, and the app's debug-mode hosts point at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        // a new process: the config takes this test's application preferences (it keeps the first
        // application's otherwise)
        ReflectionHelpers.setStaticField(DriveAppConfig.class, "sharedPrefs", null);
        // Must follow the reset above, so that init binds the config to this test's application.
        DriveAppConfig.init(RuntimeEnvironment.getApplication());
        server = StubServer.start();
        server.reset();
        // The app's hosts are pointed at the server before any screen or manager reads them.
        server.pointAppAt(RuntimeEnvironment.getApplication());
        grantInstallPermissions();
        // Done before the test builds screens or managers, which register on the default bus only
        // after this point.
        forgetEarlierTests(EventBus.getDefault());
        // ButterKnife turns clicks back on through the main looper, which Robolectric empties
        // between tests
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /** Android grants the manifest's normal permissions at install; Robolectric doesn't. */
    static void grantInstallPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.WAKE_LOCK);
    }

    /**
     * EventBus.getDefault() lives as long as the JVM: its sticky events and the screens of earlier
     * tests still registered on it would answer in this test.
     */
    private static void forgetEarlierTests(EventBus bus) throws Exception {
        bus.removeAllStickyEvents();
        // Clears EventBus's two private registration maps by reflection; if either field name
        // differs, getDeclaredField throws NoSuchFieldException and every test fails in setup.
        for (String name : new String[]{"subscriptionsByEventType", "typesBySubscriber"}) {
            Field field = EventBus.class.getDeclaredField(name);
            field.setAccessible(true);
            ((Map<?, ?>) field.get(bus)).clear();
        }
    }

    /**
     * Runs the main looper until the app is quiet: no task due on it, no Volley dispatcher at work
     * and no request answered by the server for 0.8 s (Volley delivers its answers through the main
     * looper).
     */
    public static void settle() {
        StubServer server = StubServer.start();
        // Gives up after 15 s even if the app never goes quiet, so a polling screen can't hang a
        // test.
        long end = System.currentTimeMillis() + 15000;
        int quietRounds = 0;
        // Starting at -1 means the first round can never count as quiet, since the log size is
        // never -1.
        int served = -1;
        while (System.currentTimeMillis() < end && quietRounds < 16) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
            int now = server.log().size();
            boolean idle = shadowOf(Looper.getMainLooper()).isIdle() && server.inFlight() == 0 && !volleyBusy();
            // A round counts only if everything is idle and the log size is unchanged since the
            // last round; 16 quiet rounds of 50 ms each give the 0.8 s.
            quietRounds = (idle && now == served) ? quietRounds + 1 : 0;
            served = now;
        }
        // A last pass runs anything posted to the main looper during the final sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** True while a Volley dispatcher thread is handling a request (idle ones wait in take()). */
    private static boolean volleyBusy() {
        // Scans every live thread's stack: a thread is busy if a Volley processRequest frame is on
        // it but no BlockingQueue take frame, so a dispatcher blocked waiting for work doesn't
        // count.
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            boolean dispatcher = false;
            boolean waiting = false;
            for (StackTraceElement frame : stack) {
                dispatcher |= frame.getClassName().startsWith("com.android.volley.") && frame.getMethodName().equals("processRequest");
                waiting |= frame.getClassName().endsWith("BlockingQueue") && frame.getMethodName().equals("take");
            }
            if (dispatcher && !waiting) {
                return true;
            }
        }
        return false;
    }
}
