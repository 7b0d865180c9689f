/*
 * Runs the tablet splash against the test server and checks where it routes. Each test first sets
 * its inputs, then starts the splash and reads the next started intent from its shadow. The inputs
 * are the network state, a saved store, a saved sign-in, and the upgrade handler's versions or
 * block. Without a network no server call is made, and with a saved session the token call comes
 * before the version check. Upgrade answers start the update page for a result, and a cancelled
 * page lets the splash go on. A blocked check shows a web challenge dialog unless the blocked
 * answer carries an HTML page.
 */
package carrefour.com.drive.preHome.ui.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.net.ConnectivityManager;
import android.webkit.WebView;


import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import carrefour.com.drive.R;
import carrefour.com.drive.configurations.DriveAppConfig;
import carrefour.connection_module.domain.managers.MFConnectManager;
import carrefour.com.drive.home.ui.activities.TabDEMasterActivity;
import carrefour.com.drive.storelocator.ui.activities.TabStoreLocatorMapActivity;
import carrefour.module_storelocator.domain.managers.StoreLocatorManager;
import carrefour.module_storelocator.model.dao.SLStore;
import carrefour.com.drive.HomeTestBase;
import carrefour.stub.Launcher;
import com.tagcommander.lib.TagCommander;
import carrefour.stub.server.UpgradeHandler;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tablet splash checks the version, then opens the pre-home without a saved store,
 * the home with one, and the upgrade page when the server asks for an upgrade; the upgrade page
 * lets the user go on (cancel) unless the upgrade is blocking ("299").
 */
public class SplashRoutingTest extends HomeTestBase {

    /**
     * Starts the splash itself with the launcher intent, rather than through startApp, so the test
     * reads the splash's own started intents.
     */
    private ActivityController<TabDESplashActivity> startSplash() {
        return open(TabDESplashActivity.class, Launcher.launcherIntent());
    }

    private static String startedClass(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Gives null when the splash has started nothing, which the challenge test relies on.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void withoutStoreTheSplashOpensThePreHome() throws Exception {
        Activity screen = startApp();

        assertTrue(screen instanceof TabDEPreHomeActivity);
        // The version check reaches the server even with no store saved.
        assertTrue(server.log().toString().contains("GetVersionStatus"));
        // the launch is tagged, as an install the first time
        boolean installTagged = false;
        // Scans every hit the tag library recorded, because the install hit need not be the last
        // one.
        for (java.util.Map<String, String> hit : TagCommander.HITS) {
            installTagged |= "install".equals(hit.get("#event_action#"));
        }
        assertTrue(installTagged);
    }

    @Test
    public void withoutNetworkTheSplashGoesOnWithoutTheCheck() {
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline to the splash.
        shadowOf(network).setActiveNetworkInfo(null);
        saveStore("1001", "PARIS", "75012");
        // The log size taken before the start lets the test prove the splash made no call at all.
        int before = server.log().size();

        ActivityController<TabDESplashActivity> splash = startSplash();

        assertEquals(TabDEMasterActivity.class.getName(), startedClass(splash.get()));
        assertEquals(before, server.log().size());
    }

    @Test
    public void aSavedSignInIsReplayedBeforeTheVersionCheck() {
        // the user signed in earlier (as the sign-in screen does)
        MFConnectManager connect = new MFConnectManager("drive", DriveAppConfig.getFoodEcoAccountHostName(),
                RuntimeEnvironment.getApplication(), EventBus.getDefault(), "connection_sharedprefs", DriveAppConfig.getAppUserAgent());
        connect.login("marie.durand@example.com", "Drive2016!", "");
        settle();
        // The login stores credentials, which the splash finds when it starts.
        assertNotNull(connect.getUserAccountCredentials());
        int before = server.log().size();

        ActivityController<TabDESplashActivity> splash = startSplash();

        String calls = server.log().subList(before, server.log().size()).toString();
        // Both calls must appear in the new part of the log, with token/generate first; a missing
        // token call gives -1 and fails the check.
        assertTrue(calls, calls.indexOf("token/generate") >= 0 && calls.indexOf("token/generate") < calls.indexOf("GetVersionStatus"));
        assertEquals(TabDEPreHomeActivity.class.getName(), startedClass(splash.get()));
    }

    @Test
    public void withAStoreTheSplashOpensTheHome() {
        saveStore("1001", "PARIS", "75012");

        ActivityController<TabDESplashActivity> splash = startSplash();

        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(TabDEMasterActivity.class.getName(), next.getComponent().getClassName());
        // The home receives the saved store as a serializable extra.
        assertEquals("1001", ((SLStore) next.getSerializableExtra("storeSelected")).getRef());
    }

    @Test
    public void anUpgradeCanBePutOffButNotABlockingOne() {
        // 9.8.4 is below the warning version: code 220
        server.handler(UpgradeHandler.class).setVersions("10.0.0", "9.9.0", "1.0.0");
        ActivityController<TabDESplashActivity> splash = startSplash();
        // The page is started for a result, and the user's choice comes back to the splash through
        // that result.
        Intent upgrade = shadowOf(splash.get()).getNextStartedActivityForResult().intent;
        assertEquals(TabDEPageUpdateActivity.class.getName(), upgrade.getComponent().getClassName());

        TabDEPageUpdateActivity page = open(TabDEPageUpdateActivity.class, upgrade).get();
        assertTrue(Launcher.texts(page).contains("Cette version ne sera bientôt plus disponible."));
        page.findViewById(R.id.page_update_cancel_btn).performClick();
        // Cancel finishes the page with RESULT_CANCELED, the result delivered back to the splash
        // below.
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(page).getResultCode());

        // back on the splash, the user goes on to the pre-home without a new check
        int checks = server.log().size();
        // The result is delivered by hand and the splash paused and resumed, as on a return from
        // the page.
        shadowOf(splash.get()).receiveResult(upgrade, Activity.RESULT_CANCELED, null);
        splash.pause().resume();
        settle();
        assertEquals(TabDEPreHomeActivity.class.getName(), startedClass(splash.get()));
        // An unchanged log size shows that going on did not repeat the version check.
        assertEquals(checks, server.log().size());

        // below the blocking version (299): no way out of the page
        server.handler(UpgradeHandler.class).setVersions("10.0.0", "10.0.0", "9.9.0");
        splash = startSplash();
        upgrade = shadowOf(splash.get()).getNextStartedActivityForResult().intent;
        // The blocking answer reaches the page as its UPGRADE_CODE extra.
        assertEquals("299", upgrade.getStringExtra("UPGRADE_CODE"));
        page = open(TabDEPageUpdateActivity.class, upgrade).get();
        // The cancel button is hidden, and back leaves the page open.
        assertFalse(page.findViewById(R.id.page_update_cancel_btn).isShown());
        page.onBackPressed();
        assertFalse(page.isFinishing());
    }

    @Test
    public void aClosedStoreSendsTheUserToTheStoreLocator() {
        // the stand-in's data has store 0971 closed: a STORE upgrade
        saveStore("0971", "LYON", "69001");
        ActivityController<TabDESplashActivity> splash = startSplash();
        Intent upgrade = shadowOf(splash.get()).getNextStartedActivityForResult().intent;
        assertEquals("STORE", upgrade.getStringExtra("UPGRADE_TYPE"));

        TabDEPageUpdateActivity page = open(TabDEPageUpdateActivity.class, upgrade).get();
        page.findViewById(R.id.page_update_update_btn).performClick();

        // On a STORE upgrade the update button opens the map store locator with the old city and
        // the change-store flag.
        Intent map = shadowOf(page).getNextStartedActivity();
        assertEquals(TabStoreLocatorMapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("LYON", map.getStringExtra("storeCity"));
        assertTrue(map.getBooleanExtra("ChangeStore", false));
        // The saved store is cleared: it reads back as null or with an empty ref.
        SLStore saved = new StoreLocatorManager(page, EventBus.getDefault(), "http://unused/", "99").getStore();
        assertTrue(saved == null || TextUtils.isEmpty(saved.getRef()));
    }

    @Test
    public void aBlockedCheckShowsTheChallengePage() {
        // The handler answers the version check as blocked and gives this challenge address.
        server.handler(UpgradeHandler.class).setBlocked(server.baseUrl() + "challenge?initialCid=1");

        ActivityController<TabDESplashActivity> splash = startSplash();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        // The challenge is shown in a WebView somewhere inside the dialog's window.
        WebView page = findWebView(dialog.getWindow().getDecorView());
        // the challenge address from the 403 answer, with the bot filter's cookie value
        assertEquals(server.baseUrl() + "challenge?initialCid=1&cid=stub-9.8.4", shadowOf(page).getLastLoadedUrl());
        // The splash starts nothing while the challenge is showing.
        assertNull(startedClass(splash.get()));
    }

    @Test
    public void aBlockedCheckWithAPageForBodyLetsTheSplashGoOn() {
        saveStore("1001", "PARIS", "75012");
        server.handler(UpgradeHandler.class).setBlocked(server.baseUrl() + "challenge?initialCid=1");
        // With an HTML body in the blocked answer, the splash still routes by the saved store,
        // here to the home.
        server.handler(UpgradeHandler.class).setBlockedPage("<html><body>Access denied</body></html>");

        ActivityController<TabDESplashActivity> splash = startSplash();

        assertEquals(TabDEMasterActivity.class.getName(), startedClass(splash.get()));
    }

    /**
     * Depth-first search of the view tree; it returns the first WebView found, or null when there
     * is none.
     */
    private static WebView findWebView(android.view.View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = findWebView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
