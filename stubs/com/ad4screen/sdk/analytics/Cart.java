/*
 * Stand-in for the Accengage SDK's analytics Cart (an add-to-cart event): holds what it is given.
 */
package com.ad4screen.sdk.analytics;

public class Cart {
    public final String id;
    public final Item item;

    public Cart(String id, Item item) {
        this.id = id;
        this.item = item;
    }
}
