/*
 * Holds one crescendo entry of a discount, a bundle value and a discount amount both kept as text,
 * persisted in Realm and, when null, left out of JSON output.
 */
package com.cysanex.module.basket;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.realm.RealmObject;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class PojoCrescendo extends RealmObject {

    @JsonProperty("bundle")
    private String bundle;
    @JsonProperty("discountAmount")
    private String discountAmount;


    public String getBundle() {
        return bundle;
    }

    public void setBundle(String bundle) {
        this.bundle = bundle;
    }


    public String getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }
}
