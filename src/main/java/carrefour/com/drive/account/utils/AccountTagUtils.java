/*
 * Builds a string map of user-profile, postal-address and store attributes for the tag-commander
 * analytics layer. Every call fills and returns the same static HashMap, so a later call changes
 * the map an earlier caller still holds. mapUserAccountForTag picks between an unlogged and a
 * logged profile. For a logged user it calls three helpers: months since the account was created,
 * a short last-order date, and a SHA-256 hex digest of the email. The helpers catch parse and
 * digest errors and return null or an empty string instead of throwing.
 */
package carrefour.com.drive.account.utils;

import android.text.TextUtils;

import carrefour.com.drive.tagCommander.DriveTagCommanderConfig;
import carrefour.connection_module.model.pojo.DEAddressPojo;
import carrefour.connection_module.model.pojo.DECustomerPojo;
import carrefour.module_storelocator.model.dao.SLStore;

import com.cysanex.utils.DateUtil;
import com.cysanex.utils.LogUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class AccountTagUtils {

    /**
     * The map is shared by all callers and never copied. Only the unlogged branch clears it, so on
     * a logged call any key not rewritten this time (for example store fields when store is null)
     * keeps the value from an earlier call.
     */
    public static final HashMap<String,String> userAccountInfo = new HashMap();



    public static HashMap<String, String> mapUserAccountForTag(DECustomerPojo userAccount, DEAddressPojo userAdress, String userId,SLStore store,boolean isUserLogged) {

        // An unlogged user gets a cleared map holding only userLogin and a single-space
        // userCategory.
        if (!isUserLogged){
           userAccountInfo.clear();
            userAccountInfo.put("userLogin", DriveTagCommanderConfig.USER_LOGIN_Type.unlogged.toString());
            userAccountInfo.put("userCategory", " ");

            return userAccountInfo;
        }else {
            // clientId is written even when userAccount is null; the customer, address and store
            // groups below are each filled only when their argument is non-null.
            userAccountInfo.put("clientId", userId);
            if (userAccount != null) {
                // userGender is set only when the name prefix is non-empty, and the value stored
                // is getGender(), not the prefix.
                if (!TextUtils.isEmpty(userAccount.getNamePrefix())) {
                    userAccountInfo.put("userGender", userAccount.getGender());
                }

                userAccountInfo.put("userLogin", DriveTagCommanderConfig.USER_LOGIN_Type.logged.toString());
                // The order count must parse as an integer, because Integer.parseInt throws here
                // and nothing catches it. For example "3" gives userCategory "Y" and a formatted
                // last-order date, while "0" gives "N" and an empty date.
                if (!TextUtils.isEmpty(userAccount.getOrderCount())) {
                    userAccountInfo.put("userCategory", (Integer.parseInt(userAccount.getOrderCount()) > 0) ? "Y" : "N");
                    userAccountInfo.put("userLastOrderDate", (Integer.parseInt(userAccount.getOrderCount()) > 0) ? getLastOrderDate(userAccount.getLastOrderDate()) : "");
                }
                // The value may be null when the creation date is missing or unparseable.
                userAccountInfo.put("lifeTimeValue", getNumberOfMounthsFromCreationDate(userAccount.getCreationDate()));
                userAccountInfo.put("userCartFid", ("LOYALTY".equals(userAccount.getLoyaltyCardType())) ? "Y" : "N");

                userAccountInfo.put("userCartPass", ("PASS_MASTERCARD".equals(userAccount.getLoyaltyCardType())) ? "Y" : "N");
                userAccountInfo.put("userCartFidNumber", userAccount.getCardNumber());
                userAccountInfo.put("userAge", userAccount.getUserAgeFromStringBithDate(userAccount.getShortBirthDate()));
                userAccountInfo.put("userBirthDate", (!TextUtils.isEmpty(userAccount.getShortBirthDate())) ? userAccount.getShortBirthDate() : null);
                userAccountInfo.put("userEmail", getHashEmail(userAccount.getEmail()));
                // These four consent flags are nullable Booleans, and null is mapped to "N" the
                // same as false.
                userAccountInfo.put("userNlCarrefour", (userAccount.getAllowMarketing() !=null && userAccount.getAllowMarketing()==true) ? "Y" : "N");
                userAccountInfo.put("userNlPartenaire", (userAccount.getAllowMarketingPartner() !=null && userAccount.getAllowMarketingPartner()==true) ? "Y" : "N");
                userAccountInfo.put("userAlertPickUp", (userAccount.getAllowSmsForOrder() !=null && userAccount.getAllowSmsForOrder()==true) ? "Y" : "N");
                userAccountInfo.put("userAlertCarrefour", (userAccount.getAllowSms() !=null && userAccount.getAllowSms()==true) ? "Y" : "N");

            }
            if (userAdress != null) {
                userAccountInfo.put("userPostalCode", userAdress.getPostalCode());
                userAccountInfo.put("userCity", userAdress.getCity());
            }
            if(store !=null){
                userAccountInfo.put("userStoreName", store.getName());
                userAccountInfo.put("userStoreId", store.getRef());
                userAccountInfo.put("userStoreType", store.getFormat());
                userAccountInfo.put("userStoreCity", store.getStoreAddressCity());
                userAccountInfo.put("userStorePostalCode", store.getStoreAddressPostalCode());
            }

            return userAccountInfo;
        }//End IF user connected


    }//END metod mapUserAccountForTag


    public final static String TAG = AccountTagUtils.class.getSimpleName();

    /**
     * Approximates months as elapsed days divided by 30, rounded against the device clock. For
     * example, an account created 45 days ago gives 1.5, which Math.round turns into "2". A null
     * input returns null without logging.
     */
    static String getNumberOfMounthsFromCreationDate(String creationDateString){
        String value = null;
        if(creationDateString != null){
            Date dateCreationAccount = null;
            try {
                dateCreationAccount = DateUtil.parseISO8601Date(creationDateString);
            } catch (ParseException e) {
                LogUtils.log(LogUtils.Type.e,TAG,"Unable to parse creation Date");
                return value;
            }
            // If parsing failed, null has already been returned above.
            Calendar thatDay = Calendar.getInstance();
            thatDay.setTime(dateCreationAccount);

            Calendar today = Calendar.getInstance();
            long diffMillisecond =  today.getTimeInMillis() - thatDay.getTimeInMillis() ;
            // Dividing as a double keeps fractional days, so 36 hours becomes 1.5 days instead of
            // 1.
            double nbrOfdays= (double) diffMillisecond/(24*60*60*1000);
            value = String.valueOf(Math.round(nbrOfdays/30));
        }
        return value;
    }

    /**
     * A null email returns null. If SHA-256 is unavailable it returns an empty string. getBytes
     * uses the platform default charset, so for non-ASCII addresses the digest depends on that
     * encoding.
     */
    public static String getHashEmail(String value){
        String returnCryptedEmail = null;
        if(value != null){
            try {
                MessageDigest md = MessageDigest.getInstance("SHA-256");
                md.update(value.getBytes());
                byte[] mb =  md.digest();
                StringBuffer hexString = new StringBuffer();
                // Each byte is written as two hex digits, giving the standard 64-character digest.
                for (int i = 0; i < mb.length; i++) {
                    // Masking with 0xFF turns the signed byte into 0..255 so that it formats as
                    // two digits; for example, byte -1 becomes "ff" rather than a sign-extended
                    // value.
                    hexString.append(String.format("%02x", 0xFF & mb[i]));
                }
                returnCryptedEmail =  hexString.toString();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
                returnCryptedEmail = "";
            }
        }
        return returnCryptedEmail;
    }

    /**
     * Converts an ISO 8601 string into DateUtil's short date format. Null or empty input, or text
     * that fails to parse, yields an empty string, which matches the empty value used when there
     * are no orders.
     */
    static String getLastOrderDate(String lasrOrderDateString){
        String value = "";
        if(!TextUtils.isEmpty(lasrOrderDateString)){
            try {
                Date dateCreationAccount = DateUtil.parseISO8601Date(lasrOrderDateString);
                value = DateUtil.formatShortDate(dateCreationAccount);
            } catch (ParseException e) {
                LogUtils.log(LogUtils.Type.e,TAG,"Unable to parse creation Date");
            }

        }
        return value;
    }

}
