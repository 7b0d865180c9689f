/*
 * Holds the result of a basket update as read from JSON: the product lines, a transaction number,
 * the total amount, a reload flag and any errors. Jackson or the setters fill the fields, and the
 * getters return them unchanged.
 */
package com.cysanex.module.basket;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * Update basket items entity
 */
public class PojoUpdateBasketItems {

    @JsonProperty("products")
    private List<PojoBasketProductItem> mProducts;

    @JsonProperty("transactionNumber")
    private String mTransactionNumber;

    /**
     * Primitive double, so a missing 'basket_product_total_amount' member reads as 0.0 rather than
     * null.
     */
    @JsonProperty("basket_product_total_amount")
    private double mBasketTotalAmount;

    /**
     * Boxed Boolean, so it stays null when 'reload_basket' is absent; unboxing getReloadBasket()
     * straight into a boolean would then throw a NullPointerException.
     */
    @JsonProperty("reload_basket")
    private Boolean mReloadBasket;

    @JsonProperty("errors")
    private List<PojoBasketError> mBasketErrors;

    public List<PojoBasketProductItem> getProducts() {
        return mProducts;
    }

    public String getTransactionNumber() {
        return mTransactionNumber;
    }

    public double getBasketTotalAmount() {
        return mBasketTotalAmount;
    }

    public Boolean getReloadBasket() {
        return mReloadBasket;
    }

    public List<PojoBasketError> getBasketErrors() {
        return mBasketErrors;
    }

    public void setProducts(List<PojoBasketProductItem> products) {
        this.mProducts = products;
    }

    public void setTransactionNumber(String transactionNumber) {
        this.mTransactionNumber = transactionNumber;
    }

    public void setBasketTotalAmount(double basketTotalAmount) {
        this.mBasketTotalAmount = basketTotalAmount;
    }

    public void setReloadBasket(Boolean reloadBasket) {
        this.mReloadBasket = reloadBasket;
    }

    public void setBasketErrors(List<PojoBasketError> basketErrors) {
        this.mBasketErrors = basketErrors;
    }
}
