/*
 * Maps one basket entry's product reference and quantity from the JSON keys product_ref and qty,
 * both held as text.
 */
package com.cysanex.module.basket;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * POJO to hold the basket item's detail.
 */
public class PojoBasketProductItem {

    @JsonProperty("product_ref")
    private String mProductRef;
    @JsonProperty("qty")
    private String mQuantity;

    public String getmProductRef() {
        return mProductRef;
    }

    public String getmQuantity() {
        return mQuantity;
    }

    public void setmProductRef(String mProductRef) {
        this.mProductRef = mProductRef;
    }

    public void setmQuantity(String mQuantity) {
        this.mQuantity = mQuantity;
    }

    /**
     * Parses the text as a double and truncates toward zero, so "2.7" gives 2; null throws
     * NullPointerException and non-numeric text throws NumberFormatException. JsonIgnore keeps it
     * out of JSON output.
     */
    @JsonIgnore
    public int getQuantity() {
        Double tempQ = Double.parseDouble(mQuantity);
        return tempQ.intValue();
    }
}
