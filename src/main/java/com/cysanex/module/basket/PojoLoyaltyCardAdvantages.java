/*
 * Holds the title and message text of loyalty-card advantages, mapped from JSON by Jackson and
 * persisted in Realm; either value is omitted from JSON output when null.
 */
package com.cysanex.module.basket;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import io.realm.RealmObject;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "passCardOwner"
})
public class PojoLoyaltyCardAdvantages extends RealmObject {

    // Field and accessors share the loyaltyAdvantagesTitle name, so the JSON key is changed only
    // by editing every matching annotation together.
    @JsonProperty("loyaltyAdvantagesTitle")
    private String loyaltyAdvantagesTitle;

    @JsonProperty("loyaltyAdvantagesMsg")
    private String loyaltyAdvantagesMsg;


    @JsonProperty("loyaltyAdvantagesTitle")
    public String getLoyaltyAdvantagesTitle() {
        return loyaltyAdvantagesTitle;
    }

    @JsonProperty("loyaltyAdvantagesTitle")
    public void setLoyaltyAdvantagesTitle(String loyaltyAdvantagesTitle) {
        this.loyaltyAdvantagesTitle = loyaltyAdvantagesTitle;
    }


    @JsonProperty("loyaltyAdvantagesMsg")
    public String getLoyaltyAdvantagesMsg() {
        return loyaltyAdvantagesMsg;
    }

    @JsonProperty("loyaltyAdvantagesMsg")
    public void setLoyaltyAdvantagesMsg(String loyaltyAdvantagesMsg) {
        this.loyaltyAdvantagesMsg = loyaltyAdvantagesMsg;
    }
}
