package carrefour.connection_module.domain.providers.interfaces;

import carrefour.connection_module.model.pojo.DEAddressPojo;
import carrefour.connection_module.model.pojo.DECustomerPojo;
import carrefour.connection_module.model.pojo.DEUserAccountPojo;

/**
 * <b>IMFConnectProvider is the interface for provider of Connection Module</b>.</br>
 */
public interface IMFConnectProvider
{

    //region Account Methods

    /**
     * Sign In the user.</br>
     *
     * @param log      user login (email).
     * @param password user password.
     */
    void login(String log, String password, String xSessionId, String storeId);

    /**
     * Request a password reset.</br>
     *
     * @param log      user login (email).
     * @param email    user email.
     */
    void forgotPWD(String log, String email, String storeId);

    /**
     * Create User Account.</br>
     *
     * @param storeRef      storeref
     * @param deUserAccount user account.
     */
    void createAccountStoreRef(String storeRef, DEUserAccountPojo deUserAccount);

    /**
     * Create User Account.</br>
     *
     * @param storeId       storeref
     * @param deUserAccount user account.
     */
    void createAccount(String storeId, DEUserAccountPojo deUserAccount);

    /**
     * Create User Account with full pojo.</br>
     *
     * @param storeId       storeref
     * @param deUserAccount user account.
     */
    void createAccountFull(String storeId, DEUserAccountPojo deUserAccount);

    /**
     * Get User Account From Id.</br>
     *
     * @param token
     * @param userId
     */
    void getUserAccount(String token, String storeId, String userId);

    /**
     * Modify User Account Info.</br>
     *
     * @param token.
     * @param userId.
     * @param deCustomerPojo.
     */
    void modifyUserAccount(String token, String userId, DECustomerPojo deCustomerPojo);


    /**
     * create a new address for the given user account.</br>
     *
     * @param token,userId,deAddressPojo.
     */
    void createUserAddress(String token, String userId, DEAddressPojo deAddressPojo);

    /**
     * update address for the given user account.</br>
     *
     * @param addressId,token, deAddressPojo.
     */
    void modifyUserAddress(String token, String addressId, DEAddressPojo deAddressPojo);

    /**
     * Deletes the address with the given id, authorised by the token. Note the order here is
     * addressId then token, the reverse of modifyUserAddress.
     */
    void deleteAddress(String addressId, String token);


    /**
     * Modify user password.</br>
     *
     * @param userId, token, oldPWd, newPwd, confirmedPwd
     */
    void modifyUserPwd(String userId, String token, String oldPWd, String newPwd, String confirmedPwd);

    /**
     * Verifie Address.</br>
     *
     * @param token, de addressPojo
     */
    void checkAddress(String token, DEAddressPojo addressPojo);

    /**
     * define prefered channel.</br>
     *
     * @param clientId, loginNumber
     */
    void retrievePreferedChannelForLostCodeDrive(String clientId, String loginNumber);

    /**
     * sendLoyaltyCode.</br>
     *
     * @param loyaltyCardNumber, storeId, nationalIdentificationNumber, checkFunction
     */
    void sendLoyaltyCodeDrive(String loyaltyCardNumber, String storeId, String nationalIdentificationNumber, String checkFunction);

    //endregion
}
