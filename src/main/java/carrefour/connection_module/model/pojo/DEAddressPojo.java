/*
 * A Jackson bean that adds a server reference, a key, a type and a default marker to the address
 * lines of its parent. NON_NULL means that when Jackson writes it, null fields are left out, and
 * ignoreUnknown lets extra server keys pass on read. SharedPreferencesManager builds these with
 * convertValue and keys them by getAddressType, so the type decides where an address sits in the
 * account.
 */
package carrefour.connection_module.model.pojo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.io.Serializable;

/**
 * <b>DEAddressPojo is the data entity that represents an address of a customer.</b><br/>
 * The customer's addresses are kept in {@link DECustomerPojo#getAddressList()} keyed by addressType
 * ("BILLING", "DELIVERY" or "DELIVERY_AND_BILLING"). Its lines, postal code, city and country are
 * those of {@link QASAddress}.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
public class DEAddressPojo extends QASAddress implements Serializable
{
    private static final long serialVersionUID = 1L;

    //region Attributes
    /**
     * <b>server reference of the address.</b>
     */
    private String ref;
    private String key;
    /**
     * This is the map key in SharedPreferencesManager.retrieveHashMapAddress. Two addresses with
     * the same type leave only the later one, and a null type is kept under the null key.
     */
    private String addressType;
    /**
     * Kept as text exactly as received; nothing here turns it into a boolean.
     */
    private String defaultAddress;
    //endregion

    public DEAddressPojo()
    {
    }

    //region Getters and setters
    public String getRef()
    {
        return ref;
    }

    public void setRef(String ref)
    {
        this.ref = ref;
    }

    public String getKey()
    {
        return key;
    }

    public void setKey(String key)
    {
        this.key = key;
    }

    public String getAddressType()
    {
        return addressType;
    }

    public void setAddressType(String addressType)
    {
        this.addressType = addressType;
    }

    public String getDefaultAddress()
    {
        return defaultAddress;
    }

    public void setDefaultAddress(String defaultAddress)
    {
        this.defaultAddress = defaultAddress;
    }
    //endregion
}
