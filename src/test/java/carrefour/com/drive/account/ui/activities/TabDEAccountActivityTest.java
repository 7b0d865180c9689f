/*
 * Runs the tablet account screens under Robolectric against the stub server, checking both what
 * the screens show and what reached the server. Before each test the setup signs out and saves a
 * store, so a test is anonymous unless it calls signedIn. The hub is always reached the way a user
 * would reach it: the app starts, the home toolbar's account icon is tapped, and the hub is built
 * from the intent that tap fired. Each step that talks to the server is followed by settle() so
 * the response lands before the assertions; click also idles the main looper.
 */
package carrefour.com.drive.account.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.ColorUtils;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import carrefour.com.drive.HomeTestBase;
import carrefour.com.drive.R;
import carrefour.com.drive.account.ui.fragments.DELoyaltyRegistrationDialogFragment;
import carrefour.com.drive.account.ui.fragments.DELoyaltySmsMailFragment;
import carrefour.com.drive.account.ui.fragments.TabAccountFragment;
import carrefour.com.drive.account.ui.fragments.TabOrderListFragment;
import carrefour.com.drive.configurations.DriveAppConfig;
import carrefour.com.drive.home.ui.activities.TabDEMasterActivity;
import carrefour.connection_module.domain.managers.MFConnectManager;
import carrefour.stub.server.AccountHandler;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Account details, the tablet account hub, loyalty card (tablet), about and help,
 * reached from the app's start through the home's account button (goToAccountView).
 */
public class TabDEAccountActivityTest extends HomeTestBase {

    /**
     * Login of the signed-in customer; the stub's customer records are looked up by it until the
     * e-mail change test moves the customer to another address.
     */
    private static final String LOGIN = "marie.durand@example.com";

    /**
     * Stub-server handler whose customer records and sent codes are read back to confirm what the
     * screens sent.
     */
    private AccountHandler mAccounts;
    /**
     * A connection manager of the test's own, used to sign in and out and to read back the stored
     * account; it is built on the default event bus and the preferences name passed here.
     */
    private MFConnectManager mConnect;

    @Before
    public void aStore() {
        mAccounts = server.handler(AccountHandler.class);
        mConnect = new MFConnectManager("drive", DriveAppConfig.getFoodEcoAccountHostName(), RuntimeEnvironment.getApplication(),
                EventBus.getDefault(), "connection_sharedprefs", DriveAppConfig.getAppUserAgent());
        // Signing out first stops a session left by an earlier test from leaking into this one.
        mConnect.logOut();
        // The store id "1234" saved here is the same one signedIn passes to the account fetch.
        saveStore("1234", "Lyon", "69003");
    }

    private void signedIn(String password) {
        // settle() after the login makes the account fetch run only once the login has finished,
        // and the second settle() lets the fetched account be stored before the hub opens.
        mConnect.login(LOGIN, password, "");
        settle();
        mConnect.fetchCurrentUserAccountInfo(true, "1234");
        settle();
    }

    /** The app's start, then the home's account button. */
    private TabDEAccountActivity openHub() throws Exception {
        // Clears the first-launch flag, since the cast below expects startApp to return the home
        // screen.
        DriveAppConfig.setFirstLaunch(false);
        TabDEMasterActivity home = (TabDEMasterActivity) startApp();
        // Drops the activities the home started on launch, so the next started-for-result intent
        // read below is the one the account icon fires.
        shadowOf(home).clearNextStartedActivities();
        home.getSupportActionBar().getCustomView().findViewById(R.id.home_menu_my_account_img).performClick();
        settle();
        // Robolectric does not launch the started activity, so the hub is built here from the
        // captured intent after checking its target class.
        Intent started = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(TabDEAccountActivity.class.getName(), started.getComponent().getClassName());
        return open(TabDEAccountActivity.class, started).get();
    }

    private static Fragment content(TabDEAccountActivity hub) {
        // The fragment in the hub's content container; tests check its type to learn which page a
        // menu tap switched to.
        return hub.getSupportFragmentManager().findFragmentById(R.id.account_container_lyt);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String page(Activity screen) {
        // Reads the URL the shadowed web view last loaded, which is how the help and about links
        // are checked.
        return shadowOf((WebView) screen.findViewById(R.id.web_view_content)).getLastLoadedUrl();
    }

    @Test
    public void accountDetailsAreShownAndEachChangeIsSent() throws Exception {
        signedIn("Drive2016!");
        TabDEAccountActivity hub = openHub();
        assertTrue(content(hub) instanceof TabAccountFragment);
        assertTrue(text(hub, R.id.account_credendials_email_txt).contains(LOGIN));
        assertTrue(text(hub, R.id.account_tel_value_txt).contains("0612345678"));

        // The SMS deals switch must reach the server: the stub's record for the login then has
        // allowSms true.
        click(hub, R.id.account_alert_sms_carrefour_deals_txt_switch);
        settle();
        assertTrue(mAccounts.customerOf(LOGIN).getBoolean("allowSms"));

        // the billing address; the account stored after it still gives the address
        click(hub, R.id.account_address_modify_txt);
        ((EditText) hub.findViewById(R.id.accound_address_registration_number_edt)).setText("12");
        ((EditText) hub.findViewById(R.id.accound_address_registration_street_type_edt)).setText("rue");
        ((EditText) hub.findViewById(R.id.accound_address_registration_street_name_edt)).setText("des Roses");
        ((EditText) hub.findViewById(R.id.accound_address_registration_poatal_edt)).setText("69003");
        ((EditText) hub.findViewById(R.id.accound_address_registration_city_edt)).setText("Lyon");
        click(hub, R.id.accound_address_registration_btn);
        settle();
        // After saving, the new street name must show in two places: the stored address's third
        // line in the connection manager and the address text on screen.
        assertEquals("des Roses", mConnect.getAdressUserForDrive().getAddress3());
        assertTrue(text(hub, R.id.account_address_1_txt), text(hub, R.id.account_address_1_txt).contains("des Roses"));

        // a new e-mail: the popup tells of it once, not after the next change
        click(hub, R.id.account_credendials_modify_txt);
        ((EditText) hub.findViewById(R.id.accound_credentials_registration_email_edt)).setText("marie.d@example.com");
        click(hub, R.id.accound_credentials_registration_btn);
        settle();
        // The stub now keys the customer by the new address, so every later lookup in this test
        // uses it.
        assertTrue(mAccounts.customerOf("marie.d@example.com") != null);
        android.app.AlertDialog popup = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(popup).getMessage().toString().contains("marie.d@example.com"));
        popup.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Dialog count once the e-mail popup is dismissed; the phone change below must leave it
        // unchanged, proving the popup is not shown again.
        int dialogs = ShadowDialog.getShownDialogs().size();

        click(hub, R.id.account_tel_modify_txt);
        ((EditText) hub.findViewById(R.id.accound_tel_registration_edt)).setText("0698765432");
        click(hub, R.id.accound_phone_registration_btn);
        settle();
        assertEquals("0698765432", mAccounts.customerOf("marie.d@example.com").getString("mobilePhone"));
        assertTrue(text(hub, R.id.account_tel_value_txt).contains("0698765432"));
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());

        // The orders row of the side menu swaps the order list into the content container.
        click(hub, R.id.account_menu_orders_lyt);
        settle();
        assertTrue(content(hub) instanceof TabOrderListFragment);
    }

    /** The colour seen behind a view: its background's where opaque, else its parent's. */
    private static int colourBehind(View view) {
        // getCurrent picks the drawable for the view's present state, so a selected row's
        // state-dependent background is the one read.
        Drawable background = view.getBackground() == null ? null : view.getBackground().getCurrent();
        // Only a fully opaque colour ends the walk. For example, a row with no background inside a
        // parent painted opaque white returns white, and a translucent row colour is skipped the
        // same way.
        if (background instanceof ColorDrawable && Color.alpha(((ColorDrawable) background).getColor()) == 255) {
            return ((ColorDrawable) background).getColor();
        }
        return colourBehind((View) view.getParent());
    }

    /** The selected menu row's text reads on its background (4.5:1), which the other row has not. */
    private static void selectedRowReads(Activity hub, int row, int text, int otherRow) {
        int behind = colourBehind(hub.findViewById(row));
        assertTrue(ColorUtils.calculateContrast(((TextView) hub.findViewById(text)).getCurrentTextColor(), behind) >= 4.5);
        // The other row must sit on a different colour, so the selected row is told apart by its
        // background and not only by its text.
        assertNotEquals(behind, colourBehind(hub.findViewById(otherRow)));
    }

    @Test
    public void helpAndAboutPages() throws Exception {
        TabDEAccountActivity hub = openHub();
        // The FAQ page is built from the configured front URL, while the contact page and the two
        // legal pages below are compared with other configured or fixed URLs.
        String site = DriveAppConfig.getFrontalUrl();
        click(hub, R.id.account_menu_help_lyt);
        settle();
        assertEquals(site + "webview/faq.html", page(hub));
        selectedRowReads(hub, R.id.account_menu_help_lyt, R.id.account_menu_help_txt, R.id.account_menu_about_lyt);
        click(hub, R.id.bt_nous_contacter);
        settle();
        assertEquals(DriveAppConfig.getContactUrl(), page(hub));

        click(hub, R.id.account_menu_about_lyt);
        settle();
        selectedRowReads(hub, R.id.account_menu_about_lyt, R.id.account_menu_about_txt, R.id.account_menu_help_lyt);
        click(hub, R.id.bt_cgv);
        settle();
        assertEquals("https://online-shop.example/webview/cgv_nationales.html", page(hub));
        click(hub, R.id.bt_mentions_legale);
        settle();
        assertEquals("https://online-shop.example/webview/mentions_legales.html", page(hub));
    }

    @Test
    public void loyaltyCardIsRegisteredWithTheCodeSentBySms() throws Exception {
        signedIn("Drive2016!");
        TabDEAccountActivity hub = openHub();
        // Tapping the unregistered-card prompt puts the registration form in the hub's content
        // container.
        click(hub, R.id.account_loyalty_no_registred_card_fill_txt);
        settle();
        assertTrue(content(hub) instanceof DELoyaltyRegistrationDialogFragment);

        click(hub, R.id.account_loyalty_not_registred_fid_card_RBtn);
        ((EditText) hub.findViewById(R.id.account_loyalty_not_registred_fid_card_number_input_edt)).setText("9135720000000000001");
        // the short personal code typed after a valid number leaves the form open to submit
        ((EditText) hub.findViewById(R.id.account_loyalty_not_registred_fid_card_code_edt)).setText("1234");
        // Validation is enabled as soon as a valid card number and a four-digit code are typed,
        // without submitting anything else.
        assertTrue(hub.findViewById(R.id.account_loyalty_not_registred_validate_btn).isEnabled());
        click(hub, R.id.account_loyalty_not_registred_validate_btn);
        settle();
        assertTrue(content(hub) instanceof DELoyaltySmsMailFragment);

        click(hub, R.id.sms_RBtn);
        // Requests the code by SMS; the stub appends one entry per request, card number then
        // channel then an id, and only the latest entry is compared.
        click(hub, R.id.forgot_pwd_validate_txt);
        settle();
        assertEquals("9135720000000000001 SMS m-sms-1", mAccounts.sentCodes().get(mAccounts.sentCodes().size() - 1));

        ((EditText) hub.findViewById(R.id.forgot_pwd_input_layout)).setText("4321");
        click(hub, R.id.account_loyalty_not_registred_validate_btn);
        settle();
        JSONObject customer = mAccounts.customerOf(LOGIN);
        assertEquals("9135720000000000001", customer.getString("cardNumber"));
        assertTrue(customer.getBoolean("loyaltyCardCodeValidate"));
        // Activation must also show in the connection manager's stored account, not only in the
        // stub server.
        assertTrue(mConnect.isLoyaltycardActivated());
    }

    /** Taps a view, then lets its click handler's debounce (ButterKnife) run out. */
    static void click(android.app.Activity screen, int id) {
        screen.findViewById(id).performClick();
        // Idling the main looper runs the work the click posted before the caller goes on.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
