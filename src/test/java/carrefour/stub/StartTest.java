/*
 * Starts the app from its launcher intent and checks three things: the first activity started is
 * TabDESplashActivity, the screen it ends on is TabDEPreHomeActivity, and the server's first
 * logged request asks for the tablet drive version status.
 */
package carrefour.stub;

import android.app.Activity;

import org.junit.Test;

import carrefour.com.drive.preHome.ui.activities.TabDEPreHomeActivity;
import carrefour.com.drive.preHome.ui.activities.TabDESplashActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The start command's path: the manifest's launcher is the tablet splash, which goes on to the store choice. */
public class StartTest extends AppTestBase {

    @Test
    public void launcherIsTheTabletSplashWhichOpensTheStoreChoiceWithoutAStore() throws Exception {
        Launcher launcher = new Launcher();
        Activity screen = launcher.start(Launcher.launcherIntent());
        assertEquals(TabDESplashActivity.class, launcher.started().get(0).get().getClass());
        assertEquals(TabDEPreHomeActivity.class, screen.getClass());
        assertTrue(server.log().get(0).contains("__sequence=GetVersionStatus&appName=drive&platform=tablet"));
    }
}
