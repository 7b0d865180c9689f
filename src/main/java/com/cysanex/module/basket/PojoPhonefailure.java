/*
 * Holds one phone-related failure reported for a product, read from the JSON keys product_ref,
 * status and msg; it does not extend RealmObject, so Realm does not store it.
 */
package com.cysanex.module.basket;

import com.fasterxml.jackson.annotation.JsonProperty;

public class PojoPhonefailure {

    @JsonProperty("product_ref")
    private String mProductref;
    @JsonProperty("status")
    private String mStatus;
    @JsonProperty("msg")
    private String mMessage;
    /**
     * Constant text with no setter, declared per instance rather than static.
     */
    final public  String NO_PHONE ="NO_PHONE";
    public PojoPhonefailure(){

    }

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
