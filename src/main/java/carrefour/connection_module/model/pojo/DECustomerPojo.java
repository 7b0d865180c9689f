/*
 * Holds a customer's identity, contact, loyalty and marketing-consent data as a serializable
 * Jackson bean. With NON_NULL inclusion, any field left null is left out of the JSON that Jackson
 * writes. Most accessors only read or write one field, but a few derive values: getLoyaltyCardType
 * substitutes NONE for an empty type, getShortBirthDate reformats birthDate on each call,
 * getGender derives a one-letter code from namePrefix, and getUserAgeFromStringBithDate computes a
 * year difference from a string passed in. Two pairs of setters, for the card number and for the
 * loyalty code, each write the same field, so the last call wins.
 */
package carrefour.connection_module.model.pojo;

import android.text.TextUtils;

import com.cysanex.utils.DateUtil;
import carrefour.connection_module.utils.LogUtils;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.io.Serializable;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

/**
 * <b>DECustomerPojo is the data entity that represents a Customer DTO.<br/>
 * infomation about customer i.e : his name, his birthday, his account ...... </b></br>
 * <p/>
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class DECustomerPojo implements Serializable
{
    //region Constants
    public static final String TAG=DECustomerPojo.class.getSimpleName();
    /**
     * Civility values written to namePrefix.
     */
    public static final String CIVILITY_MR_TYPE = "MONSIEUR";
    public static final String CIVILITY_MME_TYPE = "MADAME";

    /**
     * These are the loyalty card type strings. NO_LOYALTY_CARD_TYPE is also what
     * getLoyaltyCardType returns when no type is stored.
     */
    public static final String LOYALTY_FID_CARD_TYPE = "LOYALTY";
    public static final String LOYALTY_PASS_CARD_TYPE = "PASS_MASTERCARD";
    public static final String NO_LOYALTY_CARD_TYPE = "NONE";

    public static final String ADDRESS_BILLING_TYPE="BILLING";
    //endregion

    //region Attributes

    /**
     * <b>civility word (Monsieur, Madame ...).</b>
     */
    private String namePrefix;

    /**
     * <b>user's family name.</b>
     */
    private String lastName;

    /**
     * <b>user's first name.</b>
     */
    private String firstName;

    /**
     * <b>user's orderCount.</b>.
     */
    private String orderCount;


    /**
     * <b>user's orderTotal.</b>.
     */
    private String orderTotal;


    /**
     * <b>user's mobile phone.</b>.
     */
    private String mobilePhone;


    /**
     * <b>creation date of the customer.</b>.
     */
    private String creationDate;

    /**
     * <b>last order date of the customer.</b>.
     */
    private String lastOrderDate;

    /**
     * <b>email of the customer.</b>.
     */
    private String email;

    /**
     * <b>home phone of the customer.</b>.
     */
    private String homePhone;

    /**
     * <b>loyalty card type of the customer.</b>.
     */
    private String loyaltyCardType;


    /**
     * <b>allowMarketing.</b>
     */
    private Boolean allowMarketing;

    /**
     * <b>allowMarketingPartner.</b>
     */
    private Boolean allowMarketingPartner;


    /**
     * <b>allowSms.</b>
     */
    private Boolean allowSms;

    /**
     * <b>allowSmsForOrder.</b>
     */
    private Boolean allowSmsForOrder;

    /**
     * <b>cardNumber.</b>
     */
    private String cardNumber;

    /**
     * <b>loyaltyCode.</b>
     */
    private String loyaltyCode;


    /**
     * <b>addressList.</b>
     */
    private Object addressList;

    /**
     * <b>loyaltyCardCodeValidate.</b>
     */
    private Boolean loyaltyCardCodeValidate;

    /**
     * <b>ooshopStoreId.</b>
     */
    private String ooshopStoreId;
    /**
     * <b>user birthday date.</b>
     */
    private String birthDate;

    /**
     * <b>short user birthday date.</b>
     */
    private String shortBirthDate;

    /**
     * <b>ooshopAllowMkt.</b>
     */
    private String ooshopAllowMkt;
    /**
     * <b>ooshopAllowPartnerMkt.</b>
     */
    private String ooshopAllowPartnerMkt;


    /**
     * <b>ooshopAllowGroupMkt.</b>
     */
    private String ooshopAllowGroupMkt;
    /**
     * <b>ooshopAllowSmsMkt.</b>
     */
    private String ooshopAllowSmsMkt;
    /**
     * <b>customer gender .</b>
     */
    private String gender;


    //endregion

    //region Constructors

    /**
     * create a new empty <b>DECustomerPojo</b>.
     */
    public DECustomerPojo()
    {

    }

    /**
     * Fills only civility, names and birthDate. birthDayDate is the string later parsed by
     * getShortBirthDate, and every other field stays null, so it is omitted from JSON.
     */
    public DECustomerPojo(String civility, String firstName, String lastName, String birthDayDate)
    {
        this.namePrefix = civility;
        this.firstName = firstName;
        this.lastName = lastName;
        this.birthDate = birthDayDate;
    }


    //endregion
    //region Getters

    public Object getAddressList()
    {
        // The field is typed as Object, so Jackson fills it with whatever generic maps and lists
        // the JSON holds, and callers must cast to use it.
        return addressList;
    }

    public String getHomePhone()
    {
        return homePhone;
    }

    public String getMobilePhone()
    {
        return mobilePhone;
    }

    /**
     * Returns the raw Boolean, which is null when the value was never set or received.
     */
    public Boolean getLoyaltyCardCodeValidate()
    {
        return loyaltyCardCodeValidate;
    }


    public String getNamePrefix()
    {
        return namePrefix;
    }

    public String getFirstName()
    {
        return firstName;
    }

    /**
     * Order count and order total are kept as the Strings received, and no numeric parsing happens
     * in this class.
     */
    public String getOrderCount()
    {
        return orderCount;
    }

    public String getOrderTotal()
    {
        return orderTotal;
    }

    public String getCreationDate()
    {
        return creationDate;
    }

    public String getLastOrderDate()
    {
        return lastOrderDate;
    }

    public String getEmail()
    {
        return email;
    }

    public String getLastName()
    {
        return lastName;
    }

    public String getLoyaltyCardType()
    {
        // TextUtils.isEmpty is true for both null and "", so either gives "NONE". A stored value
        // is returned unchanged, even if it matches none of the constants.
        return TextUtils.isEmpty(loyaltyCardType) ? NO_LOYALTY_CARD_TYPE : loyaltyCardType;
    }

    /**
     * Boolean wrappers let null mean "not given", which NON_NULL then leaves out of the JSON,
     * unlike false, which is written.
     */
    public Boolean getAllowMarketing()
    {
        return allowMarketing;
    }

    public Boolean getAllowMarketingPartner()
    {
        return allowMarketingPartner;
    }

    public Boolean getAllowSms()
    {
        return allowSms;
    }
    //endregion

    //region Setters

    public void setNamePrefix(String namePrefix)
    {
        this.namePrefix = namePrefix;
    }

    public void setFirstName(String firstName)
    {
        this.firstName = firstName;
    }

    public void setOrderCount(String orderCount)
    {
        this.orderCount = orderCount;
    }

    public void setCreationDate(String creationDate)
    {
        this.creationDate = creationDate;
    }

    public void setEmail(String email)
    {
        this.email = email;
    }

    public void setLastName(String lastName)
    {
        this.lastName = lastName;
    }

    public void setLoyaltyCardType(String loyaltyCardType)
    {
        this.loyaltyCardType = loyaltyCardType;
    }

    public void setAddressList(Object addressList)
    {
        this.addressList = addressList;
    }

    public void setLastOrderDate(String lastOrderDate)
    {
        this.lastOrderDate = lastOrderDate;
    }

    public void setAllowMarketing(Boolean allowMarketing)
    {
        this.allowMarketing = allowMarketing;
    }

    public void setAllowMarketingPartner(Boolean allowMarketingPartner)
    {
        this.allowMarketingPartner = allowMarketingPartner;
    }

    public void setAllowSms(Boolean allowSms)
    {
        this.allowSms = allowSms;
    }

    /**
     * Writes the same cardNumber field as setCardNumber, so whichever of the two runs last wins.
     */
    public void setLoyaltyCardNumber(String loyaltyCardNumber)
    {
        this.cardNumber = loyaltyCardNumber;
    }

    public String getCardNumber()
    {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber)
    {
        this.cardNumber = cardNumber;
    }

    /**
     * Shares loyaltyCode with setLoyaltyCode, and both names set the value read by getLoyaltyCode.
     */
    public void setLoyaltyCardCode(String loyaltyCardCode)
    {
        this.loyaltyCode = loyaltyCardCode;
    }

    public String getLoyaltyCode()
    {
        return loyaltyCode;
    }

    public void setLoyaltyCode(String loyaltyCode)
    {
        this.loyaltyCode = loyaltyCode;
    }

    public void setHomePhone(String homePhone)
    {
        this.homePhone = homePhone;
    }

    public void setMobilePhone(String mobilePhone)
    {
        this.mobilePhone = mobilePhone;
    }

    public void setLoyaltyCardCodeValidate(Boolean loyaltyCardCodeValidate)
    {
        this.loyaltyCardCodeValidate = loyaltyCardCodeValidate;
    }




    public Boolean getAllowSmsForOrder()
    {
        return allowSmsForOrder;
    }


    /**
     * An unset allowSmsForOrder reads as false. getAllowSmsForOrder returns null instead.
     */
    public boolean isAllowSmsForOrder()
    {
        return allowSmsForOrder != null && allowSmsForOrder;
    }

    public void setAllowSmsForOrder(Boolean allowSmsForOrder)
    {
        this.allowSmsForOrder = allowSmsForOrder;
    }


    public void setOrderTotal(String orderTotal)
    {
        this.orderTotal = orderTotal;
    }



    public String getBirthDate()
    {
        return birthDate;
    }

    public void setBirthDate(String birthDayDate)
    {
        this.birthDate = birthDayDate;
    }

    /**
     * The value is derived on every call rather than stored by a setter. birthDate is parsed as an
     * ISO 8601 date without time and reformatted by DateUtil.formatShortDate.
     */
    public String getShortBirthDate(){
        if(!TextUtils.isEmpty(getBirthDate())){
            try
            {
                // parseISO8601DateWithoutHour may throw ParseException, which is caught below, so
                // formatShortDate only runs on a parsed Date.
                shortBirthDate = DateUtil.formatShortDate(DateUtil.parseISO8601DateWithoutHour(getBirthDate()));

            } catch (ParseException e)
            {
                // On a parse failure the previous shortBirthDate value is returned, which is null
                // unless an earlier call parsed a birthDate successfully.
                LogUtils.log(LogUtils.Type.e,TAG, "Unable to parse birth date");

            }
        }else{
            // An empty or null birthDate clears the cached value, so an older result is not
            // returned.
            shortBirthDate=null;
        }
        return shortBirthDate;
    }

    public String getOoshopStoreId()
    {
        return ooshopStoreId;
    }

    public void setOoshopStoreId(String ooshopStoreId)
    {
        this.ooshopStoreId = ooshopStoreId;
    }

    /**
     * These ooshop marketing flags are Strings kept apart from the Boolean allowMarketing flags,
     * and no code in this class links the two sets.
     */
    public String getOoshopAllowGroupMkt()
    {
        return ooshopAllowGroupMkt;
    }

    public void setOoshopAllowGroupMkt(String ooshopAllowGroupMkt)
    {
        this.ooshopAllowGroupMkt = ooshopAllowGroupMkt;
    }

    public String getOoshopAllowMkt()
    {
        return ooshopAllowMkt;
    }

    public void setOoshopAllowMkt(String ooshopAllowMkt)
    {
        this.ooshopAllowMkt = ooshopAllowMkt;
    }

    public String getOoshopAllowPartnerMkt()
    {
        return ooshopAllowPartnerMkt;
    }

    public void setOoshopAllowPartnerMkt(String ooshopAllowPartnerMkt)
    {
        this.ooshopAllowPartnerMkt = ooshopAllowPartnerMkt;
    }

    public String getOoshopAllowSmsMkt()
    {
        return ooshopAllowSmsMkt;
    }

    public void setOoshopAllowSmsMkt(String ooshopAllowSmsMkt)
    {
        this.ooshopAllowSmsMkt = ooshopAllowSmsMkt;
    }


    /**
     * Writes the derived letter into the gender field on each call, overwriting any earlier value.
     */
    public String getGender(){
        // Only the stored civility "MONSIEUR" gives "M"; everything else gives "F".
        gender=(CIVILITY_MR_TYPE.equals(getNamePrefix()))?"M":"F";
        return gender;
    }

    /**
     * Takes the date as an argument rather than reading birthDate, and parses it with
     * DateUtil.parseDateWithoutHour, not the ISO 8601 parser used by getShortBirthDate. Null input
     * or a parse failure returns null.
     */
    public String getUserAgeFromStringBithDate(String birthDateString){
        String age=null;
        if(birthDateString!=null){
            Date birthDate=null;
            try
            {
                birthDate = DateUtil.parseDateWithoutHour(birthDateString);
            } catch (ParseException e)
            {
                LogUtils.log(LogUtils.Type.e,TAG, "Unable to parse birth Date");
                e.printStackTrace();
                return age;
            }
            // Parsing succeeded here, so birthDate is set.
            Calendar thatDay = Calendar.getInstance();
            thatDay.setTime(birthDate);

            // Calendar.getInstance uses the current time in the device's default time zone, so the
            // result depends on when and where it runs.
            Calendar today = Calendar.getInstance();

            // Only calendar years are subtracted and months and days are ignored: someone born in
            // December is reported as 1 year old in the following January, a month later.
            age  = String.valueOf(today.get(Calendar.YEAR) - thatDay.get(Calendar.YEAR));
        }
        return age;
    }



    //endregion

}
