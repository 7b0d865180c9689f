package carrefour.connection_module.model.pojo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.io.Serializable;

/**
 * <b>DEAddressPojo is the data entity that represents an address of a customer.</b><br/>
 * The customer's addresses are kept in {@link DECustomerPojo#getAddressList()} keyed by addressType
 * ("BILLING", "DELIVERY" or "DELIVERY_AND_BILLING").
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
public class DEAddressPojo implements Serializable
{
    private static final long serialVersionUID = 1L;

    //region Attributes
    /**
     * <b>server reference of the address.</b>
     */
    private String ref;
    private String key;
    private String address1;
    private String address2;
    private String address3;
    private String postalCode;
    private String city;
    private String country;
    private String addressType;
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

    public String getAddress1()
    {
        return address1;
    }

    public void setAddress1(String address1)
    {
        this.address1 = address1;
    }

    public String getAddress2()
    {
        return address2;
    }

    public void setAddress2(String address2)
    {
        this.address2 = address2;
    }

    public String getAddress3()
    {
        return address3;
    }

    public void setAddress3(String address3)
    {
        this.address3 = address3;
    }

    public String getPostalCode()
    {
        return postalCode;
    }

    public void setPostalCode(String postalCode)
    {
        this.postalCode = postalCode;
    }

    public String getCity()
    {
        return city;
    }

    public void setCity(String city)
    {
        this.city = city;
    }

    public String getCountry()
    {
        return country;
    }

    public void setCountry(String country)
    {
        this.country = country;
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
