package carrefour.com.drive.account.ui.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import carrefour.com.drive.HomeTestBase;
import carrefour.com.drive.R;
import carrefour.com.drive.configurations.DriveAppConfig;
import carrefour.connection_module.domain.managers.MFConnectManager;
import carrefour.stub.server.AccountHandler;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * J8 on the phone: the loyalty card screen checkout opens (PASS card: its number goes out with the
 * "103" prefix).
 */
public class DELoyaltyRegistrationActiviyTest extends HomeTestBase {

    @Test
    public void passCardRegisteredWithTheCodeSentBySms() throws Exception {
        AccountHandler accounts = server.handler(AccountHandler.class);
        MFConnectManager connect = new MFConnectManager("drive", DriveAppConfig.getFoodEcoAccountHostName(), RuntimeEnvironment.getApplication(),
                EventBus.getDefault(), "connection_sharedprefs", DriveAppConfig.getAppUserAgent());
        connect.login("marie.durand@example.com", "Drive2016!", "");
        settle();
        connect.fetchCurrentUserAccountInfo(true, "1234");
        settle();

        DELoyaltyRegistrationActiviy screen = open(DELoyaltyRegistrationActiviy.class,
                new Intent(RuntimeEnvironment.getApplication(), DELoyaltyRegistrationActiviy.class)).get();
        click(screen, R.id.account_loyalty_not_registred_pass_card_RBtn);
        ((EditText) screen.findViewById(R.id.account_loyalty_not_registred_card_pass_number_input_edt)).setText("0000000000000");
        click(screen, R.id.account_loyalty_not_registred_validate_btn);
        settle();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.fec_connection_module_exception_loyalty_card_number),
                ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.account_loyalty_not_registred_card_pass_number_input_edt)).setText("5131000000000002");
        click(screen, R.id.account_loyalty_not_registred_validate_btn);
        settle();
        click(screen, R.id.sms_RBtn);
        click(screen, R.id.forgot_pwd_validate_txt);
        settle();
        assertEquals("1035131000000000002 SMS m-sms-2", accounts.sentCodes().get(accounts.sentCodes().size() - 1));

        ((EditText) screen.findViewById(R.id.forgot_pwd_input_layout)).setText("1234");
        click(screen, R.id.account_loyalty_not_registred_validate_btn);
        settle();
        JSONObject customer = accounts.customerOf("marie.durand@example.com");
        assertEquals("PASS_MASTERCARD", customer.getString("loyaltyCardType"));
        assertTrue(customer.getBoolean("loyaltyCardCodeValidate"));
        AlertDialog success = ShadowAlertDialog.getLatestAlertDialog();
        success.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(screen.isFinishing());
        assertFalse(connect.getCurrentUserAccountInfo().getCardNumber().isEmpty());
    }

    /** Taps a view, then lets its click handler's debounce (ButterKnife) run out. */
    static void click(android.app.Activity screen, int id) {
        screen.findViewById(id).performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** ButterKnife ignores taps until a runnable it posted runs: one left by an earlier test must not block this one. */
    @org.junit.Before
    public void tapsEnabled() {
        org.robolectric.util.ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
    }
}
