package carrefour.stub;

import android.os.Looper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import carrefour.stub.server.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests that run the app: Robolectric creates DriveApplication from the manifest, the
 * stand-in server runs, and the app's debug-mode hosts point at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected StubServer server;

    @Before
    public void startServer() {
        server = StubServer.start();
        server.pointAppAt(RuntimeEnvironment.getApplication());
    }

    /**
     * Runs the main looper until the app is quiet: no task due on it and no request answered by
     * the server for 0.8 s (Volley delivers its answers through the main looper).
     */
    public static void settle() {
        StubServer server = StubServer.start();
        long end = System.currentTimeMillis() + 15000;
        int quietRounds = 0;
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
            boolean idle = shadowOf(Looper.getMainLooper()).isIdle() && server.inFlight() == 0;
            quietRounds = (idle && now == served) ? quietRounds + 1 : 0;
            served = now;
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
