/*
 * Wraps a list of PojoProductItem under the JSON key 'products'; the list stays null until a
 * setter or Jackson fills it.
 */
package com.cysanex.module.basket;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * Synchronize basket items
 */
public class PojoSynchronizeBasketItem {

    @JsonProperty("products")
    private List<PojoProductItem> mProducts;

    public List<PojoProductItem> getmProducts() {
        return mProducts;
    }

    public void setmProducts(List<PojoProductItem> mProducts) {
        this.mProducts = mProducts;
    }
}
