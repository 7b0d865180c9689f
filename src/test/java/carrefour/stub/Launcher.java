/*
 * Starts an activity under Robolectric and follows the chain of activities it launches, the way a
 * device would move from screen to screen. start() keeps every controller in start order, pauses
 * and stops the screen being left as each new one comes up, and settles the app after each start
 * before asking which activity it started next. texts() and screenshot() then read the last
 * screen, and server() prepares the StubServer and permissions without the per-test reset that
 * AppTestBase does.
 */
package carrefour.stub;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import carrefour.stub.server.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as its host would: the manifest's launcher activity (or the one named), then each
 * activity that the resumed one starts, until the app stays on one screen.
 */
public final class Launcher {

    /**
     * Caps the chain at six activities, so screens that keep starting one another can't loop for
     * ever.
     */
    private static final int MAX_HOPS = 6;

    private final List<ActivityController<? extends Activity>> mStarted = new ArrayList<>();

    /** The activity the MAIN/LAUNCHER intent of the manifest resolves to. */
    public static Intent launcherIntent() {
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) {
            throw new IllegalStateException("no launcher activity in the manifest");
        }
        // If the manifest has several launcher activities, the first one resolved is used.
        ResolveInfo info = found.get(0);
        return main.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
    }

    /**
     * Starts the intent's activity and follows the activities it starts; returns the last one,
     * resumed.
     */
    @SuppressWarnings("unchecked")
    public Activity start(Intent intent) throws ClassNotFoundException {
        Activity current = null;
        // The loop ends when no activity was started, when the started intent has no component, or
        // after MAX_HOPS starts; the first intent must name its component, or getClassName fails
        // on null.
        for (int hop = 0; hop < MAX_HOPS && intent != null; hop++) {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // as Android does: the screen left behind is paused, the new one comes up, then the old
            // one is stopped, and destroyed when it finished
            ActivityController<? extends Activity> left = mStarted.isEmpty() ? null : mStarted.get(mStarted.size() - 1);
            if (left != null) {
                left.pause();
            }
            // setup() takes the new activity through create, start and resume before the old one
            // is stopped.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            if (left != null) {
                left.stop();
                // A screen that called finish() is destroyed, as a device would; others stay
                // stopped in the list.
                if (left.get().isFinishing()) {
                    left.destroy();
                }
            }
            mStarted.add(controller);
            // Settling lets network answers and posted tasks run, since many screens start the
            // next activity only after them.
            AppTestBase.settle();
            current = controller.get();
            // getNextStartedActivity returns the oldest intent not yet read and consumes it, so
            // each started intent is followed once.
            intent = shadowOf(current).getNextStartedActivity();
            if (intent != null && intent.getComponent() == null) {
                // an outside app (store page, dialer...): the app stays on this screen
                intent = null;
            }
        }
        return current;
    }

    public List<ActivityController<? extends Activity>> started() {
        return mStarted;
    }

    /** The texts of the visible TextViews of the screen, in layout order. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // An invisible or gone view is skipped with all its children, even children that are
        // themselves visible.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Blank texts are dropped and the others trimmed, so only text a reader would see is
            // listed.
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Draws the screen into a PNG file. */
    public static File screenshot(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        // A screen that was never laid out has zero size; the bitmap then falls back to 1280 by
        // 800.
        int width = root.getWidth() > 0 ? root.getWidth() : 1280;
        int height = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Starts the server and points the app at it. */
    public static StubServer server() {
        // Unlike AppTestBase.startServer, this neither resets the server nor clears the EventBus
        // or the config preferences.
        StubServer server = StubServer.start();
        server.pointAppAt(RuntimeEnvironment.getApplication());
        AppTestBase.grantInstallPermissions();
        return server;
    }
}
