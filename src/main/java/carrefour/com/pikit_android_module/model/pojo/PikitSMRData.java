/*
 * Holds the active subscription response document: the "httpInfo" status block as
 * SetPikitStatusData, the host name, and the list of active subscription items.
 */
package carrefour.com.pikit_android_module.model.pojo;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class PikitSMRData
{
    @JsonProperty("httpInfo")
    public SetPikitStatusData mSetPikitStatusData;


    @JsonProperty("hostName")
    public String hostName;


    /**
     * Starts as null and stays null when the key is missing, so callers must check it before
     * iterating. An empty JSON array gives an empty list.
     */
    @JsonProperty("activeSubscriptionResponses")
    public List<PikitSMRItem> mPikitActiveSubscriptionItems=null;

    public List<PikitSMRItem> getmPikitActiveSubscriptionItems() {
        return mPikitActiveSubscriptionItems;
    }

    public void setmPikitActiveSubscriptionItems(List<PikitSMRItem> mPikitActiveSubscriptionItems) {
        this.mPikitActiveSubscriptionItems = mPikitActiveSubscriptionItems;
    }

    public SetPikitStatusData getmSetPikitStatusData() {
        return mSetPikitStatusData;
    }

    public void setmSetPikitStatusData(SetPikitStatusData mSetPikitStatusData) {
        this.mSetPikitStatusData = mSetPikitStatusData;
    }


    public String getHostName() {
        return hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

}
