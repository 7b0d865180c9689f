/*
 * Implements the account API mostly by forwarding each call to MFConnectProvider.getInstance(),
 * with the current server URL as the first argument. Reads and local settings go straight to
 * static SharedPreferencesManager methods. The constructor fixes the URL first: the given one if
 * it is non-empty and contains "http", otherwise a built-in one chosen by application name. It
 * then initializes the provider with the context, bus, preference name and user agent.
 * fetchCurrentUserAccountInfo uses timestamps stored in preferences to choose between logging in
 * again with the stored credentials, refreshing the account, or doing nothing.
 */
package carrefour.connection_module.domain.managers;

import android.content.Context;
import android.text.TextUtils;

import carrefour.connection_module.domain.managers.interfaces.MFConnectManagerAPI;
import carrefour.connection_module.domain.providers.MFConnectProvider;
import carrefour.connection_module.model.pojo.DEAddressPojo;
import carrefour.connection_module.model.pojo.DECredantialsPojo;
import carrefour.connection_module.model.pojo.DECustomerPojo;
import carrefour.connection_module.model.pojo.DEUserAccountPojo;
import carrefour.connection_module.model.storage.preferences.SharedPreferencesManager;

import de.greenrobot.event.EventBus;

import java.util.Calendar;
import java.util.LinkedHashMap;

/**
 * Connect Manager implementation.
 *
 */
public class MFConnectManager implements MFConnectManagerAPI {

    /**
     * Read by every provider call through getCurrentServerUrl; after construction only init can
     * replace it, and only with a value containing "http".
     */
    private String mUrl;

    /**
     * Built-in endpoint used when no usable URL is given and the application equals APP_DRIVE.
     */
    public final static String URL_LOGIN_DRIVE = "https://drive-shop.example/";
    /**
     * Built-in endpoint for every other application name, not only APP_OOSHOP.
     */
    public final static String URL_LOGIN_OOSHOP = "https://mobile-shop.example/";
    /**
     * The duration of user account should be valid else if out of date we will fetch the user from API
     */
    private static final long USER_ACCOUNT_CACHE_VALIDITY = 1000 * 60 * 5;

    /**
     * The duration of user token  is valid
     */
    private static final long USER_TOKEN_VALIDITY = 3 * 60 * 60 * 1000;
    public static final String APP_DRIVE = "drive";
    public static final String APP_OOSHOP = "ooshop";
    private Context mContext;
    private EventBus mEventBus;
    private String mUserAgent;


    /***
     * Constructor.
     * @param application application name, used when no valid url is given.
     * @param defaultUrl url end point .
     * @param context context.
     * @param eventBus event bus instance .
     * @param prefName  shared preference name.
     * @param userAgent user agent.
     */
    public MFConnectManager(String application,String defaultUrl,Context context,EventBus eventBus,String prefName,String userAgent) {
        this.mEventBus = eventBus;
        this.mContext = context;
        this.mUserAgent = userAgent;
        if (!TextUtils.isEmpty(defaultUrl) && defaultUrl.contains("http"))
            mUrl = defaultUrl;
        else {
            // application is only dereferenced here, so it must be non-null whenever the fallback
            // is taken.
            if (application.equals(APP_DRIVE))
                mUrl = URL_LOGIN_DRIVE;
            else
                mUrl = URL_LOGIN_OOSHOP;
        }


        // The provider is initialized inside the constructor, before any method of this manager
        // can send a request through it.
        getProvider().init(mContext,eventBus,prefName,userAgent);
    }

    /***
     * Returns the connect provider.
     *
     * @return the provider instance.
     */
    public MFConnectProvider getProvider() {
        return MFConnectProvider.getInstance();
    }


    /***
     * Returns the current server url.
     * @return String url endpoint.
     */
    @Override
    public String getCurrentServerUrl() {
        return mUrl;
    }

    /**
     * Fetch the user information, and then update the user information of
     * {@link MFConnectManager}.
     *
     * @param isForcedUpdate force update user account.
     * @param storeRef store ref .
     */
    @Override
    public void fetchCurrentUserAccountInfo(boolean isForcedUpdate, String storeRef) {

        // The token check wins: once the token is older than 3 h (3*60*60*1000 = 10,800,000 ms),
        // the method only logs in again, and isForcedUpdate is ignored in that branch.
        if (isUserTokenOutOfDate()) {
            DECredantialsPojo deCredantialsPojo =
                    SharedPreferencesManager.getUserCredentials();
            // With no stored credentials, an expired token leads to no request at all; the empty
            // target domain is passed on to login as is.
            if (deCredantialsPojo != null) {
                login(deCredantialsPojo.getLogin(),
                        deCredantialsPojo.getPassword(), "");
            }

        } else if (isUserAccountInfoOutOfDate() || isForcedUpdate) {
            // Runs when the cached account is older than 5 min (300,000 ms) or a refresh is
            // forced; for example, data updated 4 min ago with isForcedUpdate false sends nothing.
            getProvider().getUserAccount(getCurrentServerUrl(),getUserId(), storeRef);
        }
    }

    /**
     * Retrieve the current user information.
     *
     * @return {@link DECustomerPojo}, which contains the user information.
     */
    @Override
    public DECustomerPojo getCurrentUserAccountInfo() {
        // Returns only what is stored locally, with no network call, so the value may be up to the
        // cache window old, or null.
        return SharedPreferencesManager.getUserAccount();
    }

    /**
     * Retrieve the current user credentials.
     *
     * @return {@link DECredantialsPojo}, which contains user credentials.
     */
    @Override
    public DECredantialsPojo getUserAccountCredentials() {
        return SharedPreferencesManager.getUserCredentials();
    }

    /**
     * Retrieve user id of the current user.
     *
     * @return String, the user id.
     */
    @Override
    public String getUserId() {
        return SharedPreferencesManager.getUserId();
    }

    /**
     * Retrieve access token of the current user.
     *
     * @return String, the access token.
     */
    @Override
    public String getAccessToken() {
        return SharedPreferencesManager.getAccessToken();
    }

    /**
     * Retrieve the login of the current user.
     *
     * @return String, the user login.
     */
    @Override
    public String getUserLogin() {
        //get user login from shared preferences
        return SharedPreferencesManager.getUserLogin();
    }

    /**
     * Delete user address client.
     *
     * @param addressId address id .
     */
    @Override
    public void deleteAddress(String addressId) {
        getProvider().deleteAddress(getCurrentServerUrl(), addressId);
    }

    /**
     * Check if the given address can be reach by delivery man, in order to
     * deliver a command.
     *
     * @param deAddressPojo {@link DEAddressPojo}, the address to check.
     */
    @Override
    public void checkAddress(DEAddressPojo deAddressPojo) {
        getProvider().checkAddress(getCurrentServerUrl(), deAddressPojo);
    }

    /**
     * Create a new user account, with only the mandatory fields.
     *
     * @param deUserAccountPojo {@link DEUserAccountPojo}, the user account to
     *                          create.
     */
    @Override
    public void createAccountFull(DEUserAccountPojo deUserAccountPojo) {
        getProvider().createAccountFull(getCurrentServerUrl(), deUserAccountPojo);
    }

    /**
     * Create a new user account
     *
     * @param deUserAccountPojo {@link DEUserAccountPojo}, the user account to
     *                          create.
     */
    @Override
    public void createAccount(DEUserAccountPojo deUserAccountPojo) {
        getProvider().createAccount(getCurrentServerUrl(), deUserAccountPojo);
    }

    /**
     * Modify the information of a given user.
     *
     * @param deCustomerPojo {@link DECustomerPojo}, the user current information.
     * @param userId         the user id.
     */
    @Override
    public void modifyUserAcount(DECustomerPojo deCustomerPojo, String userId) {
        // The provider call returns nothing, so the SMS setting on the next line is written
        // locally in the same call whatever the request later yields.
        getProvider().modifyUserAccount(getCurrentServerUrl(), userId, deCustomerPojo);
        // deCustomerPojo is dereferenced here, so it must not be null.
        SharedPreferencesManager.setUserAllowSSMSForOrder(deCustomerPojo.getAllowSmsForOrder());
    }

    /**
     * Modify a user address.
     *
     * @param deAddressPojo {@link DEAddressPojo}, which contains the address
     *                      information.
     * @param addressId     the address id.
     */
    @Override
    public void modifyUserAddress(DEAddressPojo deAddressPojo, String addressId) {
        getProvider().modifyUserAddress(getCurrentServerUrl(), addressId, deAddressPojo);
    }

    /**
     * Modify the user password of a given account.
     *
     * @param userId  the user id.
     * @param newPwd  the new password.
     * @param oldPwd  the old password.
     * @param context the request context.
     */
    @Override
    public void modifyUserPwd(String userId, String newPwd, String oldPwd, String context) {
        getProvider().modifyUserPwd(getCurrentServerUrl(), userId, newPwd, oldPwd, context);
    }

    /**
     * Create for a user a new address.
     *
     * @param deAddressPojo {@link DEAddressPojo}, which contains the address
     *                      information.
     * @param userId        the user id
     */
    @Override
    public void createUserAddress(DEAddressPojo deAddressPojo, String userId) {
        getProvider().createUserAddress(getCurrentServerUrl(), userId, deAddressPojo);
    }

    /**
     * Set user allow sms order local settings.
     *
     * @param allowSMSForOrder allow sms for this order or no.
     */
    @Override
    public void setUserAllowSmsForOrder(boolean allowSMSForOrder) {
        SharedPreferencesManager.setUserAllowSSMSForOrder(allowSMSForOrder);
    }

    /**
     * get user allow sms order local settings.
     *
     * @return boolean true if allow sms for this order or else if user not
     * concerned
     */
    @Override
    public boolean getUserAllowSmsForOrder() {
        return SharedPreferencesManager.getUserAllowSSMSForOrder();
    }

    /**
     * Check if the loyalty card is registred.
     */
    @Override
    public boolean isLoyaltyCardRegistred() {
        DECustomerPojo currentUserAccountInfo = SharedPreferencesManager.getUserAccount();

        // "Registered" means a cached account with both a non-empty card type and a non-empty card
        // number; a missing account returns false.
        if (currentUserAccountInfo != null
                && !TextUtils.isEmpty(currentUserAccountInfo.getLoyaltyCardType())
                && !TextUtils.isEmpty(currentUserAccountInfo.getCardNumber())
                ) {
            return true;
        }

        return false;
    }

    /**
     * Check if the loyalty card is activated.
     */
    @Override
    public boolean isLoyaltycardActivated() {
        DECustomerPojo currentUserAccountInfo = SharedPreferencesManager.getUserAccount();

        // Same checks as isLoyaltyCardRegistred, plus the card code must be flagged as validated.
        if (currentUserAccountInfo != null
                && !TextUtils.isEmpty(currentUserAccountInfo.getLoyaltyCardType())
                && !TextUtils.isEmpty(currentUserAccountInfo.getCardNumber())
                && currentUserAccountInfo.getLoyaltyCardCodeValidate()) {
            return true;
        }

        return false;
    }

    /**
     * Init the url
     *
     * @param url url connect.
     */
    @Override
    public void init(String url) {
        // Same acceptance rule as the constructor, but a rejected value keeps the previous URL
        // instead of falling back to a built-in one.
        if (!TextUtils.isEmpty(url) && url.contains("http"))
            mUrl = url;

    }

    /**
     * Retrieves user's access token by given {username, password} credentials.
     *
     * @param username username value.
     * @param password password value.
     */
    @Override
    public void login(String username, String password, String targetDomain) {
        // targetDomain is forwarded unchanged; fetchCurrentUserAccountInfo passes an empty string.
        getProvider().login(getCurrentServerUrl(), username, password, targetDomain);
    }

    /**
     * Create a new user account
     *
     * @param deUserAccountPojo {@link DEUserAccountPojo} credentials to create the user
     *                          account.
     */
    @Override
    public void createAccountStoreRef(DEUserAccountPojo deUserAccountPojo) {
        getProvider().createAccountStoreRef(getCurrentServerUrl(), deUserAccountPojo);
    }

    /**
     * Deletes all stored user data, including the access token.
     */
    @Override
    public void logOut() {
        // Only local state is touched; no provider request is sent here.
        SharedPreferencesManager.clear();
    }

    /**
     * Send to the user email an link in order to set a new password.
     *
     * @param email   user email.
     * @param context the request context.
     */
    @Override
    public void forgotPWD(String email, String context) {
        getProvider().forgotPWD(getCurrentServerUrl(), email, context);
    }

    /**
     * Check if the user is connected.
     *
     * @return boolean if the user is connected or no.
     */
    @Override
    public Boolean isConnected() {
        // check if the user has access token.
        return SharedPreferencesManager.hasAccessToken();
    }

    /**
     * To check if the user account is out of date - so it's needed to fetch
     * user from API again
     *
     * @return boolean if user account is out of date
     */
    private boolean isUserAccountInfoOutOfDate() {
        long userLastUpdate = SharedPreferencesManager.getUserAccountLastUpdate();
        // Current time in epoch milliseconds, the same unit as the stored timestamp and
        // USER_ACCOUNT_CACHE_VALIDITY.
        long currentTime = Calendar.getInstance().getTime().getTime();

        // Strict comparison: data exactly 300,000 ms old is still valid, while 360,000 ms (6 min)
        // is out of date.
        return currentTime - userLastUpdate > USER_ACCOUNT_CACHE_VALIDITY;
    }

    /**
     * To check if the user token is out of date - so it's needed to create a new token by connect the user again
     *
     * @return boolean if user token is out of date
     */
    private boolean isUserTokenOutOfDate() {
        long userLastUpdate = SharedPreferencesManager.getUserTokenLastUpdate();
        long currentTime = Calendar.getInstance().getTime().getTime();

        // For example, a token saved 4 h ago gives 14,400,000 > 10,800,000, which is out of date.
        return currentTime - userLastUpdate > USER_TOKEN_VALIDITY;
    }

    /**
     * get adress billing type for drive application.
     * @return the billing address, or null if none.
     */
    @Override
    public DEAddressPojo getAdressUserForDrive() {
        DEAddressPojo adressPojo = null;
        if (isConnected() && getCurrentUserAccountInfo() != null) {
            // The cast requires the stored address map to actually be a LinkedHashMap; the account
            // is also read from preferences a second time here.
            LinkedHashMap<String, DEAddressPojo> addressList = (LinkedHashMap<String, DEAddressPojo>) getCurrentUserAccountInfo().getAddressList();

            if (addressList != null && addressList.size() > 0) {
                // BILLING takes priority over DELIVERY_AND_BILLING: with both keys present,
                // BILLING is returned, and with neither the result stays null.
                if (addressList.containsKey("BILLING"))
                    adressPojo = addressList.get("BILLING");
                else if (addressList.containsKey("DELIVERY_AND_BILLING"))
                    adressPojo = addressList.get("DELIVERY_AND_BILLING");
            }
        }

        return adressPojo;
    }

    /***
     * get adress delivery type for ooshop application.
     * @return the delivery address, or null if none.
     */
    @Override
    public DEAddressPojo getAdressUserForOoshop() {
        DEAddressPojo adressPojo = null;
        if (isConnected() && getCurrentUserAccountInfo() != null) {
            LinkedHashMap<String, DEAddressPojo> addressList = (LinkedHashMap<String, DEAddressPojo>) getCurrentUserAccountInfo().getAddressList();

            if (addressList != null && addressList.size() > 0) {
                // The order here is reversed from the other address method: DELIVERY_AND_BILLING
                // comes before DELIVERY, and a map holding only BILLING yields null.
                if (addressList.containsKey("DELIVERY_AND_BILLING"))
                    adressPojo = addressList.get("DELIVERY_AND_BILLING");
                else if (addressList.containsKey("DELIVERY"))
                    adressPojo = addressList.get("DELIVERY");

            }
        }

        return adressPojo;
    }

    @Override
    public void retrievePreferedChannelForLostPasswordDrive(String cardCode) {
        // Forwards only the card code, together with the current URL, to the provider's lost-code
        // request.
        getProvider().retrievePreferedChannelForLostCodeDrive(getCurrentServerUrl(),cardCode);
    }

    @Override
    public void sendLoyaltyCodeDrive(String cardCode, String wantedMedia, String cardPincode) {
        // Forwards the card code, wanted media and PIN code unchanged with the current URL.
        getProvider().sendLoyaltyCodeDrive(getCurrentServerUrl(),cardCode,wantedMedia,cardPincode);
    }


}
