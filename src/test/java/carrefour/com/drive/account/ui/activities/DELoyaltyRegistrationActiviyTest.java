/*
 * Registers a PASS loyalty card on the phone layout for an account signed in before the app
 * starts. The test saves a store, starts the app in its phone configuration and opens the account
 * details from the drawer. It then builds the loyalty screen from the for-result start the card
 * link records. Along the way it checks the terms link, the single error toast for an unknown
 * number and the SMS code request logged by AccountHandler. It ends with the stored customer
 * record and the card number shown back on the details once the master is resumed.
 */
package carrefour.com.drive.account.ui.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import carrefour.com.drive.HomeTestBase;
import carrefour.com.drive.R;
import carrefour.com.drive.about.ui.activities.DECartePassCgvActivity;
import carrefour.com.drive.home.ui.activities.DEMasterActivity;
import carrefour.com.drive.mf_connection_module.ui.activities.DEConnectionMainActivityTest;
import carrefour.com.drive.configurations.DriveAppConfig;
import carrefour.connection_module.domain.managers.MFConnectManager;
import carrefour.stub.server.AccountHandler;

import de.greenrobot.event.EventBus;

import static carrefour.com.drive.account.ui.activities.TabDEAccountActivityTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * On the phone, from the app's start: the master's drawer opens the account details,
 * whose "add a card" opens the loyalty card screen (PASS card: its number goes out with the "103"
 * prefix; its terms link opens the pass-card terms page).
 */
public class DELoyaltyRegistrationActiviyTest extends HomeTestBase {

    @Test
    public void passCardRegisteredWithTheCodeSentBySms() throws Exception {
        AccountHandler accounts = server.handler(AccountHandler.class);
        MFConnectManager connect = new MFConnectManager("drive", DriveAppConfig.getFoodEcoAccountHostName(), RuntimeEnvironment.getApplication(),
                EventBus.getDefault(), "connection_sharedprefs", DriveAppConfig.getAppUserAgent());
        connect.logOut();
        // Signing in before start makes the details open with the account's loyalty state.
        connect.login("marie.durand@example.com", "Drive2016!", "");
        settle();
        saveStore("1234", "Lyon", "69003");
        DEMasterActivity home = (DEMasterActivity) startApp(DEConnectionMainActivityTest.phoneStart());
        // startApp added the master's controller last, so this picks it out for the pause and
        // resume around the loyalty screen.
        ActivityController<? extends android.app.Activity> master = mScreens.get(mScreens.size() - 1);
        DEConnectionMainActivityTest.drawer(home, R.id.nav_infos);
        // Drops the starts recorded so far so that the next for-result start read is the one the
        // card link makes.
        shadowOf(home).clearNextStartedActivities();
        click(home, R.id.account_loyalty_no_registred_card_fill_txt);
        Intent started = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(DELoyaltyRegistrationActiviy.class.getName(), started.getComponent().getClassName());
        // Paused as if covered by the loyalty screen, and resumed only after that screen has
        // finished.
        master.pause();
        DELoyaltyRegistrationActiviy screen = open(DELoyaltyRegistrationActiviy.class, started).get();

        click(screen, R.id.account_loyalty_not_registred_pass_card_RBtn);
        click(screen, R.id.account_loyalty_not_registred_card_pass_code_policy_txt);
        Intent terms = shadowOf(screen).getNextStartedActivity();
        assertEquals(DECartePassCgvActivity.class.getName(), terms.getComponent().getClassName());
        // The loyalty screen is not paused for the terms page, so the taps below still reach it.
        WebView page = open(DECartePassCgvActivity.class, terms).get().findViewById(R.id.web_view_content);
        assertEquals("https://support-portal.example/app/mobile/home", shadowOf(page).getLastLoadedUrl());

        ((EditText) screen.findViewById(R.id.account_loyalty_not_registred_card_pass_number_input_edt)).setText("0000000000000");
        // A baseline count, so the check below proves exactly one new toast whatever earlier steps
        // showed.
        int toasts = ShadowToast.shownToastCount();
        click(screen, R.id.account_loyalty_not_registred_validate_btn);
        settle();
        // an unknown number: its error shows once
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.fec_connection_module_exception_loyalty_card_number),
                ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.account_loyalty_not_registred_card_pass_number_input_edt)).setText("3310000000000003");
        click(screen, R.id.account_loyalty_not_registred_validate_btn);
        settle();
        click(screen, R.id.sms_RBtn);
        click(screen, R.id.forgot_pwd_validate_txt);
        settle();
        // The last logged entry holds the number with its prefix, then the channel, then an id:
        // 3310000000000003 goes out as 1033310000000000003.
        assertEquals("1033310000000000003 SMS m-sms-2", accounts.sentCodes().get(accounts.sentCodes().size() - 1));

        ((EditText) screen.findViewById(R.id.forgot_pwd_input_layout)).setText("1234");
        click(screen, R.id.account_loyalty_not_registred_validate_btn);
        settle();
        JSONObject customer = accounts.customerOf("marie.durand@example.com");
        assertEquals("PASS_MASTERCARD", customer.getString("loyaltyCardType"));
        assertTrue(customer.getBoolean("loyaltyCardCodeValidate"));
        AlertDialog success = ShadowAlertDialog.getLatestAlertDialog();
        // Accepting the success dialog finishes the loyalty screen, which the next assertion
        // checks.
        success.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(screen.isFinishing());

        // back on the account details: the pass number is shown without its "103" prefix only
        master.resume();
        settle();
        assertEquals("Carte n° 3310000000000003", ((TextView) home.findViewById(R.id.account_loyalty_registred_card_txt)).getText().toString());
    }
}
