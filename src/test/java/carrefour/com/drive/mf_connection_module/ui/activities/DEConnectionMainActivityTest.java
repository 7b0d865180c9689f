/*
 * Tests phone sign-in from the drawer through to the account screen, and provides drawer and click
 * helpers that other tests can use. The test clears any session, launches the app through the
 * splash, taps the drawer's sign-in, and opens the sign-in activity from the very intent the
 * master started for a result. After the credentials are submitted, the activity's result intent
 * is handed back to the master by hand, and the drawer, account screen and legal web page are then
 * checked.
 */
package carrefour.com.drive.mf_connection_module.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import carrefour.com.drive.HomeTestBase;
import carrefour.com.drive.R;
import carrefour.com.drive.about.ui.fragment.DEInfosFragment;
import carrefour.com.drive.account.ui.fragments.DEAccountFragment;
import carrefour.com.drive.configurations.DriveAppConfig;
import carrefour.com.drive.home.ui.activities.DEMasterActivity;
import carrefour.com.drive.preHome.ui.activities.DESplashActivity;
import carrefour.connection_module.domain.managers.MFConnectManager;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * On the phone, from the app's start: the phone splash opens the master, whose drawer's
 * "sign in" opens this screen; its result (session and launch extras) goes back to the master, whose
 * drawer then opens the account details, whose RGPD link opens the about screen on its CGV.
 */
public class DEConnectionMainActivityTest extends HomeTestBase {

    /**
     * Reads the drawer's group titles in order; every group of the drawer adapter is a MenuItem.
     */
    public static List<String> drawer(DEMasterActivity home) {
        ExpandableListAdapter menu = ((ExpandableListView) home.findViewById(R.id.home_navigation_list)).getExpandableListAdapter();
        List<String> entries = new ArrayList<>();
        for (int i = 0; i < menu.getGroupCount(); i++) {
            entries.add(String.valueOf(((MenuItem) menu.getGroup(i)).getTitle()));
        }
        return entries;
    }

    /** Taps the drawer's entry of this id. */
    public static void drawer(DEMasterActivity home, int id) {
        ExpandableListView menu = (ExpandableListView) home.findViewById(R.id.home_navigation_list);
        for (int i = 0; i < menu.getExpandableListAdapter().getGroupCount(); i++) {
            if (((MenuItem) menu.getExpandableListAdapter().getGroup(i)).getItemId() == id) {
                // Uses the group index as the flat position, which holds only while no drawer
                // group is expanded; every group with a matching id is clicked, followed by one
                // settle.
                menu.performItemClick(null, i, i);
            }
        }
        settle();
    }

    /** The phone app's start, with a store chosen earlier. */
    public static Intent phoneStart() {
        // Clearing the first-launch flag before building the intent makes the splash take the
        // returning-user path.
        DriveAppConfig.setFirstLaunch(false);
        return new Intent(Intent.ACTION_MAIN).setClassName("carrefour.com.drive", DESplashActivity.class.getName());
    }

    @Test
    public void signInFromTheDrawerThenTheAccountDetails() throws Exception {
        saveStore("1234", "Lyon", "69003");
        // Logs out any stored session so the drawer offers sign-in and the sign-in flow runs for
        // real.
        new MFConnectManager("drive", DriveAppConfig.getFoodEcoAccountHostName(), RuntimeEnvironment.getApplication(),
                EventBus.getDefault(), "connection_sharedprefs", DriveAppConfig.getAppUserAgent()).logOut();
        DEMasterActivity home = (DEMasterActivity) startApp(phoneStart());
        // Drops the activities started during launch, so the next one started for a result comes
        // from the drawer tap.
        shadowOf(home).clearNextStartedActivities();
        drawer(home, R.id.nav_connexion);
        ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(DEConnectionMainActivity.class.getName(), request.intent.getComponent().getClassName());
        // The sign-in screen is built from the captured intent, so it receives whatever extras the
        // master put on it.
        DEConnectionMainActivity screen = open(DEConnectionMainActivity.class, request.intent).get();

        ((EditText) screen.findViewById(R.id.input_email)).setText("marie.durand@example.com");
        ((EditText) screen.findViewById(R.id.input_password)).setText("Drive2016!");
        click(screen, R.id.btn_signin);
        settle();

        // A successful sign-in finishes the screen with RESULT_OK and the user id, and sets the
        // workflow step to 0.
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals("u-1001", result.getStringExtra("connection_user_id"));
        assertEquals(0, result.getIntExtra("workflow_step", -1));
        // The user lookup carries the store ref saved above.
        assertTrue(server.log().toString().contains("service/user/u-1001?storeRef=1234"));

        // Robolectric does not deliver the result on its own, so it is passed back to the master
        // explicitly.
        shadowOf(home).receiveResult(request.intent, Activity.RESULT_OK, result);
        settle();
        // Once signed in, the drawer lists the log-out entry; the failure message shows every
        // entry.
        assertTrue(drawer(home).toString(), drawer(home).contains("Me déconnecter"));
        drawer(home, R.id.nav_infos);
        // The master container now holds the account details fragment.
        android.support.v4.app.Fragment shown = home.getSupportFragmentManager().findFragmentById(R.id.home_master_container_lyt);
        assertTrue(String.valueOf(shown), shown instanceof DEAccountFragment);
        assertTrue(((TextView) home.findViewById(R.id.account_credendials_email_txt)).getText().toString().contains("marie.durand@example.com"));
        // The RGPD link switches the master container to the about screen, whose web view loads
        // the CGV page.
        click(home, R.id.account_rgpd_allow_partner_txt);
        settle();
        shown = home.getSupportFragmentManager().findFragmentById(R.id.home_master_container_lyt);
        assertTrue(String.valueOf(shown), shown instanceof DEInfosFragment);
        assertEquals("https://online-shop.example/webview/cgv_nationales.html", shadowOf((WebView) home.findViewById(R.id.web_view_content)).getLastLoadedUrl());
    }

    /** Taps a view, then lets its click handler's debounce (ButterKnife) run out. */
    public static void click(android.app.Activity screen, int id) {
        screen.findViewById(id).performClick();
        // Idling the main looper runs the posted tasks that the click left pending.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
