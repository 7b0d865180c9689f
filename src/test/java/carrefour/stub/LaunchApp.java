/*
 * Test that starts the app under Robolectric on a large landscape screen with native graphics,
 * follows the screens it opens and reports where it ends. The server is started and the app
 * pointed at it before the launch intent is built, either from the manifest's launcher activity or
 * from the class named in the launch.activity property. Launcher does the starting and settling;
 * this test prints the activities started, the resumed activity, its visible texts and the
 * screenshot's path.
 */
package carrefour.stub;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start command (see the README): starts the app under Robolectric with the stand-in server,
 * prints the screen it settles on with its texts and saves it as a PNG.
 * mvn test -Dtest=LaunchApp [-Dlaunch.activity=carrefour.com.drive.preHome.ui.activities.DESplashActivity]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "xlarge-land")
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        Launcher.server();
        // An empty property means the launcher activity of the manifest is started.
        String name = System.getProperty("launch.activity", "");
        Intent intent = name.isEmpty() ? Launcher.launcherIntent()
                : new Intent(Intent.ACTION_MAIN).setComponent(new ComponentName(RuntimeEnvironment.getApplication(), name));
        Launcher launcher = new Launcher();
        Activity screen = launcher.start(intent);
        // The PNG path comes from the launch.png property, target/screen.png by default, made
        // absolute so the printed path doesn't depend on the working directory.
        File png = Launcher.screenshot(screen, new File(System.getProperty("launch.png", "target/screen.png")).getAbsoluteFile());
        StringBuilder out = new StringBuilder("\n=== started:");
        for (Object c : launcher.started()) {
            // started() holds ActivityController objects in start order; each is printed by its
            // activity's simple class name.
            out.append(' ').append(((org.robolectric.android.controller.ActivityController<?>) c).get().getClass().getSimpleName());
        }
        out.append("\n=== resumed activity: ").append(screen.getClass().getName()).append("\n=== texts on screen:\n");
        for (String text : Launcher.texts(screen)) {
            // Newlines inside a text are replaced by spaces so each text stays on one printed
            // line.
            out.append("  ").append(text.replace('\n', ' ')).append('\n');
        }
        out.append("=== screenshot: ").append(png).append('\n');
        System.out.println(out);
    }
}
