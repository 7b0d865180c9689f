/*
 * Holds one offer-limit record as four text values, filled from JSON by Jackson and storable by
 * Realm because it extends RealmObject. Jackson builds it through the empty constructor and then
 * fills each field from the key named in its JsonProperty annotation, so customer, limit, period
 * and pos must match the incoming keys exactly.
 */
package com.cysanex.module.basket;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import io.realm.RealmObject;

/**
 * Fields that are still null are left out of written JSON; pos is not in the order list, so it is
 * written after customer, limit and period.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "customer",
    "limit",
    "period"
})
public class PojoOfferLimits extends RealmObject {

    @JsonProperty("customer")
    private String customer;
    @JsonProperty("limit")
    private String limit;
    @JsonProperty("period")
    private String period;
    @JsonProperty("pos")
    private String pos;

    public PojoOfferLimits() {
    }

    /**
     *
     * @return
     *     The period
     */
    public String getPeriod() {
        return period;
    }

    /**
     *
     * @param period
     *     The period
     */
    public void setPeriod(String period) {
        this.period = period;
    }

    /**
     *
     * @return
     *     The limit
     */
    public String getLimit() {
        return limit;
    }

    /**
     *
     * @param limit
     *     The limit
     */
    public void setLimit(String limit) {
        this.limit = limit;
    }

    /**
     *
     * @return
     *     The customer
     */
    public String getCustomer() {
        return customer;
    }

    /**
     *
     * @param customer
     *     The customer
     */
    public void setCustomer(String customer) {
        this.customer = customer;
    }

    /**
     * @return The pos
     */
    public String getPos() {
        return pos;
    }

    /**
     * @param pos The pos
     */
    public void setPos(String pos) {
        this.pos = pos;
    }
}
