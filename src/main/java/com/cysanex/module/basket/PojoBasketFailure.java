/*
 * Maps a basket failure from JSON under product_ref, status and msg, where status is a list of
 * strings rather than one value.
 */
package com.cysanex.module.basket;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class PojoBasketFailure {

    /**
     * Each constant equals its own name; they are not static, so reading one needs an instance.
     */
    public final String FAILURE_CASE_CHECK_TOTAL_AMOUNT = "FAILURE_CASE_CHECK_TOTAL_AMOUNT";
    public final String FAILURE_CASE_CHECK_TOTAL_WEIGHTING = "FAILURE_CASE_CHECK_TOTAL_WEIGHTING";
    public final String FAILURE_CASE_UNDEFINED = "FAILURE_CASE_UNDEFINED";



    @JsonProperty("product_ref")
    private String mProductref;

    /**
     * Holds every entry of the JSON status array; it stays null when the key is absent.
     */
    @JsonProperty("status")
    private List<String> mStatus;


    @JsonProperty("msg")
    private String mMessage;

    public String getProductref() {
        return mProductref;
    }

    public List<String> getStatus() {
        return mStatus;
    }

    public String getMessage() {
        return mMessage;
    }

    public void setProductref(String mProductref) {
        this.mProductref = mProductref;
    }

    public void setStatus(List<String> mStatus) {
        this.mStatus = mStatus;
    }

    public void setMessage(String mMessage) {
        this.mMessage = mMessage;
    }
}
