/*
 * Describes one product's failure as read from JSON: its product reference, a status and a
 * message, all kept as plain strings. It is a Jackson-bound object with no persistence and no
 * logic beyond its accessors.
 */
package com.cysanex.module.basket;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Slot failure entity
 */
public class PojoSlotFailure {

    @JsonProperty("product_ref")
    private String mProductref;
    @JsonProperty("status")
    private String mStatus;
    @JsonProperty("msg")
    private String mMessage;

    public String getProductref() {
        return mProductref;
    }

    public String getStatus() {
        return mStatus;
    }

    public String getMessage() {
        return mMessage;
    }

    public void setProductref(String mProductref) {
        this.mProductref = mProductref;
    }

    public void setStatus(String mStatus) {
        this.mStatus = mStatus;
    }

    public void setMessage(String mMessage) {
        this.mMessage = mMessage;
    }
    /**
     * Instance constants, not static, so they can be reached only through an object; each holds
     * its own name as its value.
     */
    public final String FAILURE_CASE_NO_SLOT="FAILURE_CASE_NO_SLOT";
    public final String FAILURE_CASE_SLOT_FULL="FAILURE_CASE_SLOT_FULL";
    public final String FAILURE_CASE_SLOT_INVALID_DATE="FAILURE_CASE_SLOT_INVALID_DATE";
    public final String FAILURE_CASE_SLOT_CLOSE="FAILURE_CASE_SLOT_CLOSE";
}
