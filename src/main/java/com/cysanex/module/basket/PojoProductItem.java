/*
 * Describes one product line by its reference and quantity, with two substitution flags, read from
 * the JSON keys productRef, qty, substituteCrf and substituteNational; it does not extend
 * RealmObject.
 */
package com.cysanex.module.basket;

import com.fasterxml.jackson.annotation.JsonProperty;

public class PojoProductItem {

    public String getmProductRef() {
        return mProductRef;
    }

    public float getmQuantity() {
        return mQuantity;
    }

    public void setmProductRef(String mProductRef) {
        this.mProductRef = mProductRef;
    }

    public void setmQuantity(float mQuantity) {
        this.mQuantity = mQuantity;
    }

    @JsonProperty("productRef")
    private String mProductRef;
    /**
     * A float, so fractional quantities such as 1.5 are kept; a missing qty leaves it at 0.
     */
    @JsonProperty("qty")
    private float mQuantity;
    /**
     * These primitive flags stay false when their key is absent from the JSON.
     */
    @JsonProperty("substituteCrf")
    private boolean mSubstituteCrf;
    @JsonProperty("substituteNational")
    private boolean mSubstituteNational;

    public boolean ismSubstituteCrf() {
        return mSubstituteCrf;
    }

    public void setmSubstituteCrf(boolean mSubstituteCrf) {
        this.mSubstituteCrf = mSubstituteCrf;
    }

    public boolean ismSubstituteNational() {
        return mSubstituteNational;
    }

    public void setmSubstituteNational(boolean mSubstituteNational) {
        this.mSubstituteNational = mSubstituteNational;
    }
}
