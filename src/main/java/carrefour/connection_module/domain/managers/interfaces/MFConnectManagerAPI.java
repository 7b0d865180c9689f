/*
 * Declares the client-facing contract of the connection module: setup with a server URL, read-only
 * getters for the signed-in user's session and profile, and actions for sign-up, login and logout,
 * account and address edits, password recovery and loyalty-card registration. Every action method
 * returns void, so any result or failure has to reach the caller by some route other than the
 * return value.
 */
package carrefour.connection_module.domain.managers.interfaces;

import carrefour.connection_module.model.pojo.DEAddressPojo;
import carrefour.connection_module.model.pojo.DECredantialsPojo;
import carrefour.connection_module.model.pojo.DECustomerPojo;
import carrefour.connection_module.model.pojo.DEUserAccountPojo;

public interface MFConnectManagerAPI {
    void init(String serverUrl);
    /**
     * Returns the boxed Boolean, so an implementation may return null here, unlike the primitive
     * boolean getters below.
     */
    Boolean isConnected();

    String getUserId();
    String getUserLogin();
    DECredantialsPojo getUserAccountCredentials();
    String getCurrentServerUrl();
    DECustomerPojo getCurrentUserAccountInfo();
    boolean isLoyaltycardActivated();
    boolean isLoyaltyCardRegistred();
    DEAddressPojo getAdressUserForDrive();
    DEAddressPojo getAdressUserForOoshop();
    boolean getUserAllowSmsForOrder();
    String getAccessToken();


    // Sign up
    void createAccount(DEUserAccountPojo userAccountPojo);
    void createAccountFull(DEUserAccountPojo userAccountPojo);
    void createAccountStoreRef(DEUserAccountPojo userAccountPojo);

    // Login
    void login(String login, String pwd, String appName);
    void logOut();
    void checkAddress(DEAddressPojo address);

    // User Account
    void fetchCurrentUserAccountInfo(boolean forceServer, String appName);
    void modifyUserAcount(DECustomerPojo customer,String appName);
    void modifyUserPwd(String oldPwd, String confOldPwd, String newPwd, String confPin);
    void createUserAddress(DEAddressPojo address,String appName );
    void modifyUserAddress(DEAddressPojo address,String appName );
    void deleteAddress(String addressId);
    void setUserAllowSmsForOrder(boolean allowSmsForOrder);

    // Forgot pwd
    void retrievePreferedChannelForLostPasswordDrive (String userId);
    void forgotPWD(String userId,String pin);

    // Advantage card
    void sendLoyaltyCodeDrive(String storeCode, String Id, String name);


}
