package carrefour.connection_module.model.pojo;

import java.io.Serializable;

/**
 * <b>DEUserAccountPojo is the data entity that represents a UserAccount DTO.<br/>
 * user account instant represent an account created by user on the sdk.</b>
 * <p/>
 */
public class DEUserAccountPojo implements Serializable
{

    //region Constants

    /**
     * serial version UID for serialization.
     */
    private static final long serialVersionUID = 1L;

    /**
     * <b>internal constant value of this class</b>
     */
    private static final String TAG = DEUserAccountPojo.class.getSimpleName();

    //endregion

    //region Attributes

    /**
     * <b>account of the user.</b>
     */
    private DECredantialsPojo account;

    /**
     * Not covered by the constructors; set it via setStoreRef. It is used by
     * createAccountStoreRef.
     */
    private String mStoreRef;

    /**
     * <b>customer details.</b>
     */
    private DECustomerPojo customer;

    //endregion

    //region Constructors

    /**
     * create a new <b>DEUserAccountPojo</b> object.
     */
    public DEUserAccountPojo(DECredantialsPojo accountPojo)
    {
        // The customer stays null with this constructor.
        this.account = accountPojo;
    }

    /**
     * create a new empty <b>DEUserAccountPojo</b> object.
     */
    public DEUserAccountPojo()
    {

    }

    /**
     * create a new <b>DEUserAccountPojo</b> object.
     */
    public DEUserAccountPojo(DECredantialsPojo accountPojo, DECustomerPojo customer)
    {
        // Both objects are stored by reference, so later changes through them show here.
        this.account = accountPojo;
        this.customer = customer;
    }
    //endregion

    //region Methods

    /**
     * <b>get the account of the user .</b>
     *
     * @return the internal DECredantialsPojo account .
     */
    public DECredantialsPojo getAccount()
    {
        return account;
    }

    /**
     * <b>get the store reference .</b>
     *
     * @return the store reference .
     */
    public String getStoreRef()
    {
        return mStoreRef;
    }

    /**
     * <b>get the customer details.</b>
     *
     * @return the internal DECustomerPojo customer .
     */
    public DECustomerPojo getCustomer()
    {
        return customer;
    }

    /**
     * <b>set the account of the user .</b>
     *
     * @param account
     */
    public void setAccount(DECredantialsPojo account)
    {
        this.account = account;
    }

    /**
     * <b>set the customer of the account .</b>
     *
     * @param customer
     */
    public void setCustomer(DECustomerPojo customer)
    {
        this.customer = customer;
    }

    /**
     * <b>set the store reference.</b>
     *
     * @param reference
     */
    public void setStoreRef(String reference)
    {
        mStoreRef = reference;
    }

    //endregion

}
