/*
 * The base address bean: three address lines, postal code, city and country, all kept as text with
 * no checks. DEAddressPojo extends it. SharedPreferencesManager.retrieveHashMapAddress looks for
 * the address1 key to tell a single address from a map of addresses.
 */
package carrefour.connection_module.model.pojo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * An address as given or proposed by the address check service (see {@link QASAddressRoot}).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class QASAddress implements Serializable
{
    /**
     * The JSON key "address1" also serves as the marker that makes a map be read as one address.
     */
    private String address1;
    private String address2;
    private String address3;
    /**
     * Kept as a String, so leading zeros in a postal code are not lost.
     */
    private String postalCode;
    private String city;
    private String country;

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
}
