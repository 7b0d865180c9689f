/*
 * Holds the product lines and the transaction number for a basket update, bound to the JSON keys
 * 'products' and 'transactionNumber'. Both values stay null until a setter or Jackson fills them.
 */
package com.cysanex.module.basket;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.List;

/**
 * Update Basket items
 */
public class PojoUpdateBasketItemsRequest {

    /**
     * Nothing in this class sets a default, so this is null rather than an empty list when not
     * set.
     */
    @JsonProperty("products")
    private List<PojoBasketProductItem> mProducts;

    @JsonProperty("transactionNumber")
    @JsonPropertyOrder({"transactionNumber", "products"})
    private String mTransactionNumber;

    public String getmTransactionNumber() {
        return mTransactionNumber;
    }

    public void setmTransactionNumber(String mTransactionNumber) {
        this.mTransactionNumber = mTransactionNumber;
    }

    public List<PojoBasketProductItem> getmProducts() {
        return mProducts;
    }

    public void setmProducts(List<PojoBasketProductItem> mProducts) {
        this.mProducts = mProducts;
    }
}
