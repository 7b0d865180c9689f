/*
 * Describes one active subscription entry as read by Jackson: its code, product ean, frequence,
 * rate, three date strings and the nested "details" product. Each JSON key is declared on the
 * field and again on its getter and setter under the same name, so Jackson treats them as one
 * property.
 */
package carrefour.com.pikit_android_module.model.pojo;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class PikitSMRItem implements Serializable{

    /**
     * All values are strings exactly as received, dates included, and nothing here parses or
     * validates them.
     */
    @JsonProperty("subscriptionCode")
    public String subscriptionCode;
    @JsonProperty("ean")
    public String ean;
    /**
     * The JSON key is spelled "frequence", and the field and accessors use that same spelling.
     */
    @JsonProperty("frequence")
    public String frequence;
    @JsonProperty("rate")
    public String rate;
    @JsonProperty("subscriptionAvailableEndDate")
    public String subscriptionAvailableEndDate;
    @JsonProperty("reductionExpirationDate")
    public String reductionExpirationDate;
    /**
     * restockDate may be absent from the payload, which leaves the field null.
     */
    @JsonProperty("restockDate")
    public String restockDate;

    /**
     * The annotation repeats the field's key, so reading and writing both use "subscriptionCode".
     */
    @JsonProperty("subscriptionCode")
    public String getSubscriptionCode() {
        return subscriptionCode;
    }

    @JsonProperty("subscriptionCode")
    public void setSubscriptionCode(String subscriptionCode) {
        this.subscriptionCode = subscriptionCode;
    }

    @JsonProperty("ean")
    public String getEan() {
        return ean;
    }

    @JsonProperty("ean")
    public void setEan(String ean) {
        this.ean = ean;
    }

    @JsonProperty("frequence")
    public String getFrequence() {
        return frequence;
    }

    @JsonProperty("frequence")
    public void setFrequence(String frequence) {
        this.frequence = frequence;
    }

    @JsonProperty("rate")
    public String getRate() {
        return rate;
    }

    @JsonProperty("rate")
    public void setRate(String rate) {
        this.rate = rate;
    }

    @JsonProperty("subscriptionAvailableEndDate")
    public String getSubscriptionAvailableEndDate() {
        return subscriptionAvailableEndDate;
    }

    @JsonProperty("subscriptionAvailableEndDate")
    public void setSubscriptionAvailableEndDate(String
                                                        subscriptionAvailableEndDate) {
        this.subscriptionAvailableEndDate = subscriptionAvailableEndDate;
    }

    @JsonProperty("reductionExpirationDate")
    public String getReductionExpirationDate() {
        return reductionExpirationDate;
    }

    @JsonProperty("reductionExpirationDate")
    public void setReductionExpirationDate(String reductionExpirationDate) {
        this.reductionExpirationDate = reductionExpirationDate;
    }

    @JsonProperty("restockDate")
    public String getRestockDate() {
        return restockDate;
    }

    @JsonProperty("restockDate")
    public void setRestockDate(String restockDate) {
        this.restockDate = restockDate;
    }

    /**
     * Unlike the other fields this one is private, so Jackson reaches it through the annotated
     * field or its accessors. It is null when no details are sent.
     */
    @JsonProperty("details")
    private PikitProductDetails pikitProductDetails;

    @JsonProperty("details")
    public PikitProductDetails getPikitProductDetails() {
        return pikitProductDetails;
    }

    @JsonProperty("details")
    public void setPikitProductDetails(PikitProductDetails pikitProductDetails) {
        this.pikitProductDetails = pikitProductDetails;
    }

}
