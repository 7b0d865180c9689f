/*
 * Drives a real MFConnectManager against the account handler of the local test server and checks
 * the MFConnectEvent each call posts on the default EventBus. Each test builds a fresh manager and
 * logs out so no stored session carries over. It then registers the test as a subscriber. last()
 * settles pending work and returns the newest event, so every call is followed by last() before
 * its result is checked. The handler lets tests move the server's clock and read what the server
 * recorded, such as password mails, sent codes and stored passwords.
 */
package carrefour.connection_module.domain.managers;

import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import carrefour.com.drive.HomeTestBase;
import carrefour.com.drive.configurations.DriveAppConfig;
import carrefour.connection_module.model.event.MFConnectEvent;
import carrefour.connection_module.model.exceptions.MFConnectExceptionCode;
import carrefour.connection_module.model.pojo.DEAddressPojo;
import carrefour.connection_module.model.pojo.DECredantialsPojo;
import carrefour.connection_module.model.pojo.DECustomerPojo;
import carrefour.connection_module.model.pojo.DEPreferedChannelPojo;
import carrefour.connection_module.model.pojo.DEUserAccountPojo;
import carrefour.connection_module.model.pojo.DEValidationMediaTypePojo;
import carrefour.stub.server.AccountHandler;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The session and account calls other parts make on MFConnectManager, against the stand-in
 * account server.
 */
public class MFConnectManagerTest extends HomeTestBase {

    /**
     * Credentials the account server accepts. Tests that sign in rely on PASSWORD being the stored
     * one.
     */
    static final String LOGIN = "marie.durand@example.com";
    static final String PASSWORD = "Drive2016!";

    /**
     * Events in the order they were received, filled by onEvent.
     */
    private final List<MFConnectEvent> mEvents = new ArrayList<>();
    private MFConnectManager mManager;
    private AccountHandler mAccounts;

    /**
     * EventBus finds this subscriber method by its name and parameter type, so renaming it stops
     * events from arriving.
     */
    public void onEvent(MFConnectEvent event) {
        mEvents.add(event);
    }

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        // Uses the same shared-preferences name that the token test edits directly.
        mManager = new MFConnectManager("drive", DriveAppConfig.getFoodEcoAccountHostName(), context, EventBus.getDefault(),
                "connection_sharedprefs", DriveAppConfig.getAppUserAgent());
        // Drops any session another test left in the shared preferences, so isConnected starts
        // false.
        mManager.logOut();
        mAccounts = server.handler(AccountHandler.class);
        // Registered after logOut, so only events from the test's own calls are collected.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // Unregistering keeps the default bus from holding this instance across tests.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Throws IndexOutOfBoundsException if no event was posted at all.
     */
    private MFConnectEvent last() {
        settle();
        return mEvents.get(mEvents.size() - 1);
    }

    private void signIn() {
        mManager.login(LOGIN, PASSWORD, "");
        assertEquals(MFConnectEvent.Type.mfSignInSuccessed, last().getmType());
    }

    @Test
    public void signInThenAccountWithBillingAddressThenLogOut() {
        assertFalse(mManager.isConnected());
        signIn();
        MFConnectEvent signedIn = last();
        assertTrue(mManager.isConnected());
        assertEquals("u-1001", mManager.getUserId());
        // The access token is carried as the first argument of the sign-in success event.
        assertEquals(signedIn.getArguments()[0], mManager.getAccessToken());
        assertEquals(LOGIN, mManager.getUserLogin());
        // The manager keeps the full credentials, password included, after sign-in.
        DECredantialsPojo credentials = mManager.getUserAccountCredentials();
        assertEquals(PASSWORD, credentials.getPassword());

        mManager.fetchCurrentUserAccountInfo(false, "1234");
        MFConnectEvent fetched = last();
        assertEquals(MFConnectEvent.Type.mfFetchAccountSuccessed, fetched.getmType());
        assertEquals("Durand", ((DECustomerPojo) fetched.getArguments()[0]).getLastName());
        // The billing address of the fetched account is the one returned for the drive.
        DEAddressPojo billing = mManager.getAdressUserForDrive();
        assertEquals("des Lilas", billing.getAddress3());
        assertEquals("a-1001", billing.getRef());

        // a screen that puts a single address in its copy of the account leaves the stored one intact
        mManager.getCurrentUserAccountInfo().setAddressList(new DEAddressPojo());
        // Setting a single address on the returned account still leaves a Map as its address list.
        // The stored drive address then keeps its postal code.
        assertTrue(mManager.getCurrentUserAccountInfo().getAddressList() instanceof Map);
        assertEquals("75011", mManager.getAdressUserForDrive().getPostalCode());

        // After logOut the account and its address are both gone, not just the connected flag.
        mManager.logOut();
        assertFalse(mManager.isConnected());
        assertNull(mManager.getCurrentUserAccountInfo());
        assertNull(mManager.getAdressUserForDrive());
    }

    @Test
    public void signInRefusedForWrongPasswordOrWithoutNetwork() {
        // A wrong password is reported as an AuthenticationFailure event rather than an exception.
        mManager.login(LOGIN, "wrong-password1", "");
        MFConnectEvent refused = last();
        assertEquals(MFConnectEvent.Type.mfSignInFailed, refused.getmType());
        assertEquals(MFConnectExceptionCode.AuthenticationFailure, refused.getException().getExceptionCode());
        assertFalse(mManager.isConnected());

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Removing the active network makes the next login fail before any request is sent.
        shadowOf(cm).setActiveNetworkInfo(null);
        int served = server.log().size();
        mManager.login(LOGIN, PASSWORD, "");
        assertEquals(MFConnectExceptionCode.NoInternetConnexion, last().getException().getExceptionCode());
        // The server log has the same size as before, which proves no request left the app.
        assertEquals(served, server.log().size());
    }

    @Test
    public void expiredTokenIsRefusedAndTheAccountFetchSignsInAgain() {
        signIn();
        String oldToken = mManager.getAccessToken();
        // Moves the server's clock past token validity. The finally block moves it back by the
        // same amount, so later tests using this handler see normal time.
        mAccounts.advanceClock(AccountHandler.TOKEN_VALIDITY_MS + 1000);
        try {
            // With the first argument true, the fetch uses the expired token and is refused.
            mManager.fetchCurrentUserAccountInfo(true, "1234");
            MFConnectEvent refused = last();
            assertEquals(MFConnectEvent.Type.mfFetchAccountFailed, refused.getmType());
            assertEquals(MFConnectExceptionCode.AuthenticationFailure, refused.getException().getExceptionCode());

            // once the app's own copy of the token is 3 hours old, the fetch signs in again from the saved credentials
            RuntimeEnvironment.getApplication().getSharedPreferences("connection_sharedprefs", Context.MODE_PRIVATE).edit()
                    .putLong("user_token_last_update", 0).commit();
            // With user_token_last_update zeroed, the token looks as old as possible. So this
            // fetch with false signs in again from the saved credentials instead of sending the
            // old token.
            mManager.fetchCurrentUserAccountInfo(false, "1234");
            assertEquals(MFConnectEvent.Type.mfSignInSuccessed, last().getmType());
            // A successful re-sign-in replaces the stored token.
            assertFalse(oldToken.equals(mManager.getAccessToken()));
        } finally {
            mAccounts.advanceClock(-(AccountHandler.TOKEN_VALIDITY_MS + 1000));
        }
    }

    @Test
    public void forgottenPasswordPostsItsSuccess() {
        mManager.forgotPWD(LOGIN, "");
        MFConnectEvent event = last();
        assertEquals(MFConnectEvent.Type.mfRequestPwdSuccessed, event.getmType());
        assertNull(event.getException());
        // The server recorded a password mail for this login.
        assertTrue(mAccounts.passwordMails().contains(LOGIN));
    }

    @Test
    public void signUpRefusesAnEmailAlreadyUsed() {
        DECustomerPojo customer = new DECustomerPojo(DECustomerPojo.CIVILITY_MR_TYPE, "Paul", "Martin", null);
        DEUserAccountPojo account = new DEUserAccountPojo(new DECredantialsPojo("paul.martin.signup@example.com", "Azerty123!", "ESHOP"), customer);
        account.setStoreRef("1234");
        // The first creation with a new email succeeds. The identical second call is refused with
        // LoginAlreadyUsedError.
        mManager.createAccountStoreRef(account);
        assertEquals(MFConnectEvent.Type.mfSignUpSuccessed, last().getmType());
        mManager.createAccountStoreRef(account);
        MFConnectEvent again = last();
        assertEquals(MFConnectEvent.Type.mfSignUpFailed, again.getmType());
        assertEquals(MFConnectExceptionCode.LoginAlreadyUsedError, again.getException().getExceptionCode());
    }

    @Test
    public void passwordChangeChecksTheOldPassword() throws Exception {
        signIn();
        // Arguments go in this order: user id, new password, old password, then "drive". Only the
        // old password is wrong here.
        mManager.modifyUserPwd(mManager.getUserId(), "Nouveau2016!", "not-the-old-one", "drive");
        MFConnectEvent refused = last();
        assertEquals(MFConnectEvent.Type.mfAccountPwdModificationFailed, refused.getmType());
        assertEquals(MFConnectExceptionCode.OldPasswordFailure, refused.getException().getExceptionCode());
        // A refused change leaves the server's stored password untouched.
        assertEquals(PASSWORD, mAccounts.passwordOf(LOGIN));
    }

    @Test
    public void loyaltyCardChannelCodeAndRegistration() throws Exception {
        // An unknown card number fails with LoyaltyCardNumberError.
        mManager.retrievePreferedChannelForLostPasswordDrive("0000000000000");
        MFConnectEvent unknown = last();
        assertEquals(MFConnectEvent.Type.mfFetchChannelFailed, unknown.getmType());
        assertEquals(MFConnectExceptionCode.LoyaltyCardNumberError, unknown.getException().getExceptionCode());

        // A known card returns a preferred channel whose first validation medium is SMS.
        mManager.retrievePreferedChannelForLostPasswordDrive("9135720000000000001");
        DEValidationMediaTypePojo media = ((DEPreferedChannelPojo) last().getArguments()[0]).getDocumentPojo()
                .getValidationMediaPojo().getValidationMediaType();
        assertEquals("SMS", media.getMedia().get(0).getTypeMedia());
        // Sends the code using the card number, medium type and medium id from the channel just
        // fetched.
        mManager.sendLoyaltyCodeDrive(media.getNumCard(), media.getMedia().get(0).getTypeMedia(), media.getMedia().get(0).getId());
        assertEquals(MFConnectEvent.Type.mfSendCodeSucces, last().getmType());
        // The server records each sent code as card, type and id joined by spaces.
        assertEquals("9135720000000000001 SMS m-sms-1", mAccounts.sentCodes().get(mAccounts.sentCodes().size() - 1));

        signIn();
        // The account must be fetched so getCurrentUserAccountInfo has a customer to edit.
        mManager.fetchCurrentUserAccountInfo(true, "1234");
        settle();
        DECustomerPojo customer = mManager.getCurrentUserAccountInfo();
        customer.setLoyaltyCardType(DECustomerPojo.LOYALTY_FID_CARD_TYPE);
        customer.setCardNumber("9135720000000000001");
        customer.setLoyaltyCode("0000");
        mManager.modifyUserAcount(customer, mManager.getUserId());
        // A wrong loyalty code is rejected, and the card stays inactive.
        assertEquals(MFConnectExceptionCode.LoyaltyCardCodeError, last().getException().getExceptionCode());
        assertFalse(mManager.isLoyaltycardActivated());

        // With the correct code the modification succeeds and the card becomes activated.
        customer.setLoyaltyCode("4321");
        mManager.modifyUserAcount(customer, mManager.getUserId());
        assertEquals(MFConnectEvent.Type.mfAccountModificationSuccessed, last().getmType());
        assertTrue(mManager.isLoyaltycardActivated());

        customer = mManager.getCurrentUserAccountInfo();
        // Switching to the no-card type and clearing the code unregisters the card. The server
        // still holds the customer record afterwards.
        customer.setLoyaltyCardType(DECustomerPojo.NO_LOYALTY_CARD_TYPE);
        customer.setLoyaltyCode(null);
        mManager.modifyUserAcount(customer, mManager.getUserId());
        settle();
        assertFalse(mManager.isLoyaltyCardRegistred());
        assertNotNull(mAccounts.customerOf(LOGIN));
    }
}
