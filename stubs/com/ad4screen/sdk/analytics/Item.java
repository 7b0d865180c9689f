/*
 * Stand-in for the Accengage SDK's analytics Item (an article of a tracked cart): holds what it is
 * given.
 */
package com.ad4screen.sdk.analytics;

public class Item {
    public final String id;
    public final String label;
    public final String category;
    public final String currency;
    public final double price;
    public final int quantity;

    public Item(String id, String label, String category, String currency, double price, int quantity) {
        this.id = id;
        this.label = label;
        this.category = category;
        this.currency = currency;
        this.price = price;
        this.quantity = quantity;
    }
}
