/*
 * Records the limits attached to an offer as three strings, customer, limit and period, which
 * Jackson reads and writes under those keys and Realm can store. The limit is text, so any numeric
 * use needs parsing by the caller.
 */
package carrefour.module.mfproduct.model.pojo;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import io.realm.RealmObject;

import java.io.Serializable;

/**
 * Unset fields are dropped from output JSON, and the fields present are written as customer,
 * limit, period, whatever order the accessors below appear in.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "customer",
        "limit",
        "period"
})
public class OfferLimits extends RealmObject implements Serializable {

    @JsonProperty("customer")
    private String customer;
    @JsonProperty("limit")
    private String limit;
    @JsonProperty("period")
    private String period;

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getLimit() {
        return limit;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public String getCustomer() {
        return customer;
    }

    public void setCustomer(String customer) {
        this.customer = customer;
    }
}
