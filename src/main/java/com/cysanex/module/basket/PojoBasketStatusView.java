/*
 * Wraps a basket with a failure flag and several lists of failure messages, mapped from JSON by
 * Jackson; it does not extend RealmObject, so Realm never persists it.
 */
package com.cysanex.module.basket;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class PojoBasketStatusView {

    @JsonProperty("basket")
    private PojoBasket basket;
    /**
     * A primitive, so it reads false when the JSON omits the key; nothing here ties it to whether
     * the failure lists are empty.
     */
    @JsonProperty("hasFailures")
    private boolean hasFailures;
    /**
     * The lists stay null, not empty, when their keys are absent, so callers must null-check
     * before iterating.
     */
    @JsonProperty("basketFailures")
    private List<String> basketFailures;
    @JsonProperty("basketFailuresDetails")
    private List<String> basketFailuresDetails;
    @JsonProperty("slotFailure")
    private List<String> slotFailure;
    @JsonProperty("addressFailures")
    private List<String> addressFailures;
    @JsonProperty("phoneFailures")
    private List<String> phoneFailures;
    @JsonProperty("hostName")
    private String hostName;


    public PojoBasket getBasket() {
        return basket;
    }

    public void setBasket(PojoBasket basket) {
        this.basket = basket;
    }

    /**
     * The is-prefixed getter resolves to the same hasFailures property as the annotated field, so
     * Jackson treats them as one.
     */
    public boolean isHasFailures() {
        return hasFailures;
    }

    public void setHasFailures(boolean hasFailures) {
        this.hasFailures = hasFailures;
    }

    public List<String> getBasketFailures() {
        return basketFailures;
    }

    public List<String> getBasketFailuresDetails() {
        return basketFailuresDetails;
    }

    /**
     * The parameter is named basketFailures, but it fills basketFailuresDetails; basketFailures
     * itself is set only by setBasketFailures.
     */
    public void setBasketFailuresDetails(List<String> basketFailures) {
        this.basketFailuresDetails = basketFailures;
    }

    public void setBasketFailures(List<String> basketFailures) {
        this.basketFailures = basketFailures;
    }

    public List<String> getSlotFailure() {
        return slotFailure;
    }

    public void setSlotFailure(List<String> slotFailure) {
        this.slotFailure = slotFailure;
    }

    public List<String> getAddressFailures() {
        return addressFailures;
    }

    public void setAddressFailures(List<String> addressFailures) {
        this.addressFailures = addressFailures;
    }

    public List<String> getPhoneFailures() {
        return phoneFailures;
    }

    public void setPhoneFailures(List<String> phoneFailures) {
        this.phoneFailures = phoneFailures;
    }

    @JsonProperty("hostName")
    public String getHostName() {
        return hostName;
    }

    @JsonProperty("hostName")
    public void setHostName(String hostName) {
        this.hostName = hostName;
    }
}
