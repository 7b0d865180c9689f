/*
 * Exercises the account hub on the tablet home the way a user reaches it. Each test starts signed
 * out, with a saved store, on the home started by startApp. The hub and the sign-up screen are
 * started for a result, so the tests build them by hand from the recorded intents. Their results
 * go back to the waiting screen through receiveResult, in the pause or stop, result, resume order.
 * The checks read which fragment the hub shows in its account container and the session state of
 * the connection manager.
 */
package carrefour.com.drive.account.ui.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import carrefour.com.drive.HomeTestBase;
import carrefour.com.drive.R;
import carrefour.com.drive.account.ui.fragments.TabAccountFragment;
import carrefour.com.drive.account.ui.fragments.TabAccountSignInFragment;
import carrefour.com.drive.configurations.DriveAppConfig;
import carrefour.com.drive.connection.ui.activities.TabDEConnectionMainActivity;
import carrefour.com.drive.home.ui.activities.TabDEMasterActivity;
import carrefour.connection_module.domain.managers.MFConnectManager;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * From the app's start as a user does: the home's account button opens the hub
 * (sign in there, then the details, then log out, with no slot stored); sign-up from the hub.
 */
public class AccountFromHomeTest extends HomeTestBase {

    private static final String LOGIN = "marie.durand@example.com";

    /**
     * Built with the connection_sharedprefs name on the default bus. It logs out before each test
     * and reports the session after sign-in and log-out.
     */
    private MFConnectManager mConnect;
    private TabDEMasterActivity mHome;

    @Before
    public void theHomeSignedOut() throws Exception {
        mConnect = new MFConnectManager("drive", DriveAppConfig.getFoodEcoAccountHostName(), RuntimeEnvironment.getApplication(),
                EventBus.getDefault(), "connection_sharedprefs", DriveAppConfig.getAppUserAgent());
        // Logging out first makes the hub open on its sign-in fragment, whatever session an
        // earlier test left.
        mConnect.logOut();
        DriveAppConfig.setFirstLaunch(false);
        saveStore("1001", "PARIS", "75012");
        mHome = (TabDEMasterActivity) startApp();
        // Drops the starts recorded during start-up so that the next one read comes from a tap.
        shadowOf(mHome).clearNextStartedActivities();
    }

    /** Taps a toolbar button of the home and opens the screen it starts for a result. */
    @SuppressWarnings("unchecked")
    private <T extends Activity> ActivityController<T> tapToolbar(int id, Class<T> expected) {
        mHome.getSupportActionBar().getCustomView().findViewById(id).performClick();
        settle();
        // Peeked first so the assertion can read the request, then taken off the queue so a later
        // tap reads its own start.
        ShadowActivity.IntentForResult started = shadowOf(mHome).peekNextStartedActivityForResult();
        assertEquals(expected.getName(), started.intent.getComponent().getClassName());
        shadowOf(mHome).getNextStartedActivityForResult();
        return open(expected, started.intent);
    }

    /** The screen closes: its result goes back to the home, which comes to the front again. */
    private void backOnTheHome(ActivityController<? extends Activity> screen, Intent request) {
        // The request intent tells Robolectric which for-result start the result answers. The
        // screen is then destroyed here and removed from mScreens so closeScreens does not tear it
        // down a second time.
        shadowOf(mHome).receiveResult(request, shadowOf(screen.get()).getResultCode(), shadowOf(screen.get()).getResultIntent());
        screen.pause().stop().destroy();
        mScreens.remove(screen);
        settle();
    }

    private static void signIn(Activity screen) {
        ((EditText) screen.findViewById(R.id.input_email)).setText(LOGIN);
        ((EditText) screen.findViewById(R.id.input_password)).setText("Drive2016!");
        TabDEAccountActivityTest.click(screen, R.id.btn_signin);
    }

    private static Fragment content(TabDEAccountActivity hub) {
        return hub.getSupportFragmentManager().findFragmentById(R.id.account_container_lyt);
    }

    @Test
    public void theAccountButtonSignsInShowsTheDetailsAndLogsOut() throws Exception {
        ActivityController<TabDEAccountActivity> hub = tapToolbar(R.id.home_menu_my_account_img, TabDEAccountActivity.class);
        assertTrue(content(hub.get()) instanceof TabAccountSignInFragment);
        signIn(hub.get());
        settle();
        assertTrue(mConnect.isConnected());
        assertTrue(hub.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(hub.get()).getResultCode());
        // hub.getIntent() is the intent the hub was built from, which is the home's original
        // request.
        backOnTheHome(hub, hub.getIntent());

        // A second tap builds a new hub, and with the session now stored it opens on the account
        // details.
        hub = tapToolbar(R.id.home_menu_my_account_img, TabDEAccountActivity.class);
        assertTrue(content(hub.get()) instanceof TabAccountFragment);
        assertTrue(((TextView) hub.get().findViewById(R.id.account_credendials_email_txt)).getText().toString().contains(LOGIN));

        TabDEAccountActivityTest.click(hub.get(), R.id.account_menu_logout_lyt);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // Log-out waits for the confirmation's positive button. The hub then stays open and swaps
        // its container back to the sign-in fragment.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertFalse(mConnect.isConnected());
        assertTrue(content(hub.get()) instanceof TabAccountSignInFragment);
    }

    /** The hub's "create an account" link, both steps, then the hub again shows the new account. */
    @Test
    public void signUpFromTheHubShowsTheNewAccount() throws Exception {
        ActivityController<TabDEAccountActivity> hub = tapToolbar(R.id.home_menu_my_account_img, TabDEAccountActivity.class);
        TabDEAccountActivityTest.click(hub.get(), R.id.sign_in_sign_up_link_txt);
        settle();
        Intent request = shadowOf(hub.get()).getNextStartedActivityForResult().intent;
        // The hub is paused and stopped before the sign-up screen is built, as when a screen
        // covers it.
        hub.pause().stop();
        ActivityController<TabDEConnectionMainActivity> signUp = open(TabDEConnectionMainActivity.class, request);
        Activity screen = signUp.get();
        ((EditText) screen.findViewById(R.id.sign_up_email_edt)).setText("hugo.petit@example.com");
        ((EditText) screen.findViewById(R.id.sign_up_password_1_edt)).setText("Petit2017!");
        ((EditText) screen.findViewById(R.id.sign_up_password_2_edt)).setText("Petit2017!");
        TabDEAccountActivityTest.click(screen, R.id.sign_up_next_btn);
        settle();
        // Second step of the sign-up: a title choice and the names, then next submits the new
        // account.
        TabDEAccountActivityTest.click(screen, R.id.connection_sign_up_step_two_mr_RBtn);
        ((EditText) screen.findViewById(R.id.sign_up_first_name_edt)).setText("Hugo");
        ((EditText) screen.findViewById(R.id.sign_up_last_name_edt)).setText("Petit");
        TabDEAccountActivityTest.click(screen, R.id.sign_up_next_btn);
        settle();
        // Accepts the latest dialog, the one shown after the account is created, before the
        // sign-up screen's result is read.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();

        // the hub comes back to the front: its result before its onResume
        hub.restart();
        shadowOf(hub.get()).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        hub.resume();
        settle();
        // The account just created is signed in, so the hub shows the details with the new
        // address.
        assertTrue(content(hub.get()) instanceof TabAccountFragment);
        assertTrue(((TextView) hub.get().findViewById(R.id.account_credendials_email_txt)).getText().toString().contains("hugo.petit@example.com"));
    }
}
