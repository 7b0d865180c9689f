/*
 * Binds an address check response through Jackson: the JSON keys addressInput, addressProposal and
 * qasStatus map to one QASAddress, a list of QASAddress and a status string. The annotations on
 * both fields and accessors fix those keys, so renaming a Java member does not change the JSON.
 */
package carrefour.connection_module.model.pojo;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

public class QASAddressRoot implements Serializable
{
    //region CONSTANTS
    public static String ADDRESS_VERIFIED = "VERIFIED";
    public static String ADDRESS_PROPOSAL = "PROPOSAL";
    //endregion

    //region ATTRIBUTES
    @JsonProperty("addressInput")
    private QASAddress addressInput;
    @JsonProperty("addressProposal")
    private List<QASAddress> addressProposal;
    @JsonProperty("qasStatus")
    private String qasStatus;
    //endregion

    @JsonProperty("addressInput")
    public QASAddress getAddressInput()
    {
        return addressInput;
    }

    @JsonProperty("addressInput")
    public void setAddressInput(QASAddress addressInput)
    {
        this.addressInput = addressInput;
    }

    @JsonProperty("addressProposal")
    public List<QASAddress> getAddressProposal()
    {
        return addressProposal;
    }

    @JsonProperty("addressProposal")
    public void setAddressProposal(List<QASAddress> addressProposal)
    {
        this.addressProposal = addressProposal;
    }

    @JsonProperty("qasStatus")
    public String getQasStatus()
    {
        return qasStatus;
    }

    @JsonProperty("qasStatus")
    public void setQasStatus(String qasStatus)
    {
        this.qasStatus = qasStatus;
    }
}
