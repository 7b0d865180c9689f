/*
 * Maps one per-product basket error from JSON, with product_ref, status and msg keys, and supplies
 * the status strings a status value can be compared against.
 */
package com.cysanex.module.basket;

import com.fasterxml.jackson.annotation.JsonProperty;

public class PojoBasketError
{
    /**
     * These constants are instance fields, not static, so reading one needs a PojoBasketError
     * object; RAYON_LIMIT_ERROR holds "CATEGORY_LIMIT_EXCEEDED", so it and CATEGORY_LIMIT_EXCEEDED
     * compare equal.
     */
    public final String UNAVAILABLE_ERROR = "UNAVAILABLE";
    public final String MAX_QTY_EXCEEDED_ERROR = "MAX_QTY_EXCEEDED";
    public final String WRONG_REF_ERROR = "WRONG_REF";
    public final String UPDATED_ERROR = "UPDATED";
    public final String ADDED_ERROR = "ADDED";
    public final String DELETED_ERROR = "DELETED";
    public final String RAYON_LIMIT_ERROR = "CATEGORY_LIMIT_EXCEEDED";
    // The names the basket and product presenters compare against.
    public final String UNAVAILABLE = UNAVAILABLE_ERROR;
    public final String MAX_QTY_EXCEEDED = MAX_QTY_EXCEEDED_ERROR;
    public final String CATEGORY_LIMIT_EXCEEDED = RAYON_LIMIT_ERROR;



    @JsonProperty("product_ref")
    private String mProductref;

    /**
     * A single status string, unlike the list held by PojoBasketFailure.
     */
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
}
