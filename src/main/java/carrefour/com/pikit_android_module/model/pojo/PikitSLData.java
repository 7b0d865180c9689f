/*
 * Holds the shopping list document that Jackson reads from JSON. The "items" array is bound
 * directly to PikitSLProduct objects, while lastModified, nbItems, hostName and userId are kept as
 * raw strings. The class is Serializable, as PikitSLProduct is, so a filled instance can be passed
 * as a whole.
 */
package carrefour.com.pikit_android_module.model.pojo;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

public class PikitSLData implements Serializable
{

    @JsonProperty("items")
    public List<PikitSLProduct> pikitProductListObject;

    public List<PikitSLProduct> getPikitProductListObject() {
        return pikitProductListObject;
    }

    public String getLastModified() {
        return lastModified;
    }

    public String getNbItems() {
        return nbItems;
    }

    @JsonProperty("lastModified")
    public String lastModified;

    /**
     * nbItems is kept as received and is not checked against the size of pikitProductListObject.
     */
    @JsonProperty("nbItems")
    public String nbItems;


    @JsonProperty("hostName")
    public String hostName;

    public String getHostName() {
        return hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @JsonProperty("userId")
    public String userId;

    public void setNbItems(String nbItems) {
        this.nbItems = nbItems;
    }

    public void setLastModified(String lastModified) {
        this.lastModified = lastModified;
    }

    public void setPikitProductListObject(List<PikitSLProduct> pikitProductListObject) {
        this.pikitProductListObject = pikitProductListObject;
    }



}
