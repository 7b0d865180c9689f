/*
 * Stand-in for the Accengage SDK's analytics Purchase (a purchase event): holds what it is given.
 */
package com.ad4screen.sdk.analytics;

public class Purchase {
    public final String id;
    public final String currency;
    public final double totalPrice;

    public Purchase(String id, String currency, double totalPrice) {
        this.id = id;
        this.currency = currency;
        this.totalPrice = totalPrice;
    }
}
