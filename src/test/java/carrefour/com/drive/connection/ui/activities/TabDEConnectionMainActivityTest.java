/*
 * Drives the tablet connection screen end to end through Robolectric. Each test starts signed out
 * with a saved store, starts the app at its home and taps the lists button, which starts the
 * connection screen for a result. Tests then type into fields, click, and call settle so queued
 * work and server replies finish before they check the finishing state, the result intent, toasts,
 * dialogs and what the server's account handler recorded. connectManager builds a new manager over
 * the same shared preferences, so it sees whatever session the screen stored.
 */
package carrefour.com.drive.connection.ui.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import carrefour.com.drive.HomeTestBase;
import carrefour.com.drive.R;
import carrefour.com.drive.connection.ui.fragments.TabDESignUpStepOneFragment;
import carrefour.com.drive.connection.ui.fragments.TabDESignUpStepTwoFragment;
import carrefour.com.drive.mf_connection_module.ui.fragments.DEForgotPWDDialogFragment;
import carrefour.com.drive.home.ui.activities.TabDEMasterActivity;
import carrefour.connection_module.domain.managers.MFConnectManager;
import carrefour.com.drive.configurations.DriveAppConfig;
import carrefour.stub.Launcher;
import carrefour.stub.server.AccountHandler;

import de.greenrobot.event.EventBus;

import static carrefour.com.drive.mf_connection_module.ui.activities.DEConnectionMainActivityTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Sign-in, forgotten password, sign-up on the tablet connection screen, reached from the
 * app's start: the home's lists button, tapped signed out, opens it (goToLogInView).
 */
public class TabDEConnectionMainActivityTest extends HomeTestBase {

    /**
     * The server's account handler; the tests read back the password-reset mails and created
     * customers it recorded.
     */
    private AccountHandler mAccounts;

    /**
     * The home started by signInScreenFromTheHome, kept so a test can hand the screen's result
     * back to it.
     */
    private TabDEMasterActivity mHome;
    /**
     * The request the home made; its intent is used both to open the connection screen and as the
     * key passed to receiveResult.
     */
    private ShadowActivity.IntentForResult mRequest;

    @Before
    public void signedOutWithAStore() {
        mAccounts = server.handler(AccountHandler.class);
        // Logging out through a fresh manager clears the stored session, so every test starts as a
        // visitor and the lists button leads to sign-in.
        connectManager().logOut();
        // The store ref 1234 saved here is the storeRef the sign-in test expects in the account
        // request.
        saveStore("1234", "Lyon", "69003");
    }

    static MFConnectManager connectManager() {
        // Every instance gets the same app name, host, bus, preferences name and user agent, so
        // all of them read and write one stored session.
        return new MFConnectManager("drive", DriveAppConfig.getFoodEcoAccountHostName(), RuntimeEnvironment.getApplication(),
                EventBus.getDefault(), "connection_sharedprefs", DriveAppConfig.getAppUserAgent());
    }

    /** The app's start, then the home's lists button, which asks a visitor to sign in first. */
    private TabDEConnectionMainActivity signInScreenFromTheHome() throws Exception {
        // With first launch cleared the start goes to the home rather than the coachmark.
        DriveAppConfig.setFirstLaunch(false);
        mHome = (TabDEMasterActivity) startApp();
        // Clearing the queue drops the starts made during launch, so the next request read is the
        // one the lists button makes.
        shadowOf(mHome).clearNextStartedActivities();
        mHome.getSupportActionBar().getCustomView().findViewById(R.id.home_menu_my_list_img).performClick();
        settle();
        // This only sees starts made with startActivityForResult; a plain start would leave it
        // null and the next line would fail.
        mRequest = shadowOf(mHome).getNextStartedActivityForResult();
        assertEquals(TabDEConnectionMainActivity.class.getName(), mRequest.intent.getComponent().getClassName());
        // The screen is built from the home's exact intent, so any extras the home put on it reach
        // the screen.
        return open(TabDEConnectionMainActivity.class, mRequest.intent).get();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static Fragment current(TabDEConnectionMainActivity screen) {
        // The sign-up steps replace one another in this container, so the fragment found here is
        // the step now shown.
        return screen.getSupportFragmentManager().findFragmentById(R.id.mf_connect_container_lyt);
    }

    @Test
    public void signInFetchesTheAccountAndReturnsTheSession() throws Exception {
        TabDEConnectionMainActivity screen = signInScreenFromTheHome();
        type(screen, R.id.input_email, "marie.durand@example.com");
        type(screen, R.id.input_password, "Drive2016!");
        click(screen, R.id.btn_signin);
        settle();

        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        // Comparing the token with a new manager's shows the screen returned the session it saved,
        // not a separate one.
        assertEquals("u-1001", result.getStringExtra("connection_user_id"));
        assertEquals(connectManager().getAccessToken(), result.getStringExtra("connection_access_token"));
        assertEquals("Durand", connectManager().getCurrentUserAccountInfo().getLastName());
        // The account fetch must carry the saved store's ref from the @Before, 1234.
        assertTrue(server.log().toString().contains("service/user/u-1001?storeRef=1234"));

        // back on the home, which shows the user
        shadowOf(mHome).receiveResult(mRequest.intent, Activity.RESULT_OK, result);
        settle();
        // The message prints every visible text, so a failure shows what the home displayed
        // instead.
        assertTrue(Launcher.texts(mHome).toString(), Launcher.texts(mHome).toString().contains("Marie"));
    }

    @Test
    public void signInErrorsStayOnTheScreen() throws Exception {
        TabDEConnectionMainActivity screen = signInScreenFromTheHome();
        type(screen, R.id.input_email, "not-an-email");
        type(screen, R.id.input_password, "Drive2016!");
        // The count of served requests before the click; a malformed email must be stopped on the
        // device, so the count may not grow.
        int served = server.log().size();
        click(screen, R.id.btn_signin);
        settle();
        assertFalse(screen.findViewById(R.id.btn_signin).isEnabled());
        assertEquals(served, server.log().size());

        type(screen, R.id.input_email, "marie.durand@example.com");
        type(screen, R.id.input_password, "Mauvais2016!");
        click(screen, R.id.btn_signin);
        settle();
        // A wrong password keeps the screen open, shows the authentication-failure string from
        // resources as a toast, and stores no session.
        assertFalse(screen.isFinishing());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.fec_connection_module_exception_authentication_failure),
                ShadowToast.getTextOfLatestToast());
        assertFalse(connectManager().isConnected());
    }

    @Test
    public void forgottenPasswordSendsTheRequest() throws Exception {
        TabDEConnectionMainActivity screen = signInScreenFromTheHome();
        click(screen, R.id.sign_in_forgot_pwd);
        settle();
        // The dialog is added as a fragment under its TAG, so it is found by tag rather than by
        // container.
        DEForgotPWDDialogFragment dialog = (DEForgotPWDDialogFragment) screen.getSupportFragmentManager().findFragmentByTag(DEForgotPWDDialogFragment.TAG);
        assertNotNull(dialog);
        ((EditText) dialog.getDialog().findViewById(R.id.forgot_pwd_edt)).setText("marie.durand@example.com");
        dialog.getDialog().findViewById(R.id.forgot_pwd_validate_txt).performClick();
        settle();
        // The handler records the address each reset request named, and the toast repeats that
        // address.
        assertTrue(mAccounts.passwordMails().contains("marie.durand@example.com"));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("marie.durand@example.com"));
    }

    @Test
    public void signUpCreatesTheAccountAndSignsIn() throws Exception {
        TabDEConnectionMainActivity screen = signInScreenFromTheHome();
        click(screen, R.id.sign_in_sign_up_link_txt);
        settle();
        assertTrue(current(screen) instanceof TabDESignUpStepOneFragment);
        type(screen, R.id.sign_up_email_edt, "lea.bernard@example.com");
        type(screen, R.id.sign_up_password_1_edt, "Bernard2016!");
        type(screen, R.id.sign_up_password_2_edt, "Bernard2016!");
        click(screen, R.id.sign_up_next_btn);
        settle();

        assertTrue(current(screen) instanceof TabDESignUpStepTwoFragment);
        // Choosing this radio button must become namePrefix MADAME in the customer the server
        // creates.
        click(screen, R.id.connection_sign_up_step_two_mme_RBtn);
        type(screen, R.id.sign_up_first_name_edt, "Léa");
        type(screen, R.id.sign_up_last_name_edt, "Bernard");
        // Ticking the marketing box must reach the server as allowMarketing true.
        click(screen, R.id.connection_sign_up_allow_marketing_check_view);
        click(screen, R.id.sign_up_next_btn);
        settle();

        assertEquals("MADAME", mAccounts.customerOf("lea.bernard@example.com").getString("namePrefix"));
        assertTrue(mAccounts.customerOf("lea.bernard@example.com").getBoolean("allowMarketing"));
        // Sign-up also signs in: the shared session exists before the success dialog is dismissed.
        assertTrue(connectManager().isConnected());
        AlertDialog success = ShadowAlertDialog.getLatestAlertDialog();
        // The screen finishes with RESULT_OK only after the success dialog's positive button is
        // pressed.
        success.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    /** The screen is rebuilt (turned) during sign-up: the step and what was typed stay, and the step goes on. */
    @Test
    public void signUpGoesOnAfterTheScreenIsRebuilt() throws Exception {
        // The returned screen is not used; the test works through the controller so it can rebuild
        // the activity.
        signInScreenFromTheHome();
        @SuppressWarnings("unchecked")
        ActivityController<TabDEConnectionMainActivity> controller = (ActivityController<TabDEConnectionMainActivity>) mScreens.get(mScreens.size() - 1);
        click(controller.get(), R.id.sign_in_sign_up_link_txt);
        settle();
        type(controller.get(), R.id.sign_up_email_edt, "lea.bernard@example.com");
        type(controller.get(), R.id.sign_up_password_1_edt, "Bernard2016!");
        type(controller.get(), R.id.sign_up_password_2_edt, "Bernard2016!");

        // recreate destroys and rebuilds the activity as a rotation would; after it,
        // controller.get() returns the new instance, so earlier references must not be reused.
        controller.recreate();
        settle();
        TabDEConnectionMainActivity screen = controller.get();
        assertTrue(String.valueOf(current(screen)), current(screen) instanceof TabDESignUpStepOneFragment);
        // The email typed before the rebuild must be back in the field of the rebuilt step.
        assertEquals("lea.bernard@example.com", ((EditText) screen.findViewById(R.id.sign_up_email_edt)).getText().toString());
        // Next must still work on the rebuilt screen and move on to step two.
        click(screen, R.id.sign_up_next_btn);
        settle();
        assertTrue(String.valueOf(current(screen)), current(screen) instanceof TabDESignUpStepTwoFragment);
    }

    @Test
    public void signUpWithAnEmailAlreadyUsedOffersSignIn() throws Exception {
        TabDEConnectionMainActivity screen = signInScreenFromTheHome();
        click(screen, R.id.sign_in_sign_up_link_txt);
        settle();
        // This email already belongs to an account on the server, so the creation is refused at
        // the end.
        type(screen, R.id.sign_up_email_edt, "marie.durand@example.com");
        type(screen, R.id.sign_up_password_1_edt, "Durand2016!");
        type(screen, R.id.sign_up_password_2_edt, "Durand2016!");
        click(screen, R.id.sign_up_next_btn);
        settle();
        click(screen, R.id.connection_sign_up_step_two_mr_RBtn);
        type(screen, R.id.sign_up_first_name_edt, "Marie");
        type(screen, R.id.sign_up_last_name_edt, "Durand");
        click(screen, R.id.sign_up_next_btn);
        settle();

        // The server refuses the account, so no session is stored and a dialog is shown instead.
        assertFalse(connectManager().isConnected());
        AlertDialog used = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button leads back to the sign-in form, confirmed by the sign-in button
        // being in the layout again.
        used.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();
        assertNotNull(screen.findViewById(R.id.btn_signin));
    }
}
