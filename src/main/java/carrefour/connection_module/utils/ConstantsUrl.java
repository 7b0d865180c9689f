/*
 * Holds relative path and query fragments for user, account, token and loyalty services, which
 * callers concatenate onto a host and onto each other. For example, CREATE_ACCOUNT_STORE_REF
 * followed by STORE_REF and then a value.
 */
package carrefour.connection_module.utils;

public class ConstantsUrl {

    //URL COMMUN
    public static String SERVICE_USER = "service/user/";
    public static String SERVICE_USER_ADDRESS = "service/user/address/";
    /**
     * This path already carries a query, so any further parameter has to be joined with an
     * ampersand.
     */
    public static String SERVICE_USER_CHECK_ADDRESS = "service/user/checkAddress?layout=Carrefour";
    public static String SERVICE_USER_RETRIEVE_PASSWORD = "service/user/retrievePassword";
    public static String CREATE_ACCOUNT_FULL = "service/user/full";
    public static String CREATE_ACCOUNT_STORE_REF = "service/user/create/";
    /**
     * Opens a query string, so it belongs after a path that has none.
     */
    public static String STORE_REF = "?storeRef=";
    public static String ADDRESS = "/address";
    public static String PASSWORD = "/password";
    public static String SERVICE_TOKEN_GENERATE = "service/token/generate";

    //URL FID (joined to the fid host)
    public static String FID_PREFERED_CHANNEL = "service/loyalty/preferedChannel?cardNum=";
    public static String FID_SEND_CODE = "service/loyalty/sendCode";

}
