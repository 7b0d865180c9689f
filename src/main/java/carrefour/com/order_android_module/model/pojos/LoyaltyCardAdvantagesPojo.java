/*
 * Jackson-bound holder for a loyalty card's advantages title and message, each mapped to the same
 * JSON key on its getter, setter and field. Unlike the other model classes shown here, it does not
 * extend RealmObject, so it is only parsed and never stored in Realm.
 */
package carrefour.com.order_android_module.model.pojos;

import com.fasterxml.jackson.annotation.JsonProperty;

public class LoyaltyCardAdvantagesPojo {

    @JsonProperty("loyaltyAdvantagesMsg")
    public String getLoyaltyAdvantagesMsg() {
        return loyaltyAdvantagesMsg;
    }

    @JsonProperty("loyaltyAdvantagesMsg")
    public void setLoyaltyAdvantagesMsg(String loyaltyAdvantagesMsg) {
        this.loyaltyAdvantagesMsg = loyaltyAdvantagesMsg;
    }

    @JsonProperty("loyaltyAdvantagesTitle")
    public String getLoyaltyAdvantagesTitle() {
        return loyaltyAdvantagesTitle;
    }

    @JsonProperty("loyaltyAdvantagesTitle")
    public void setLoyaltyAdvantagesTitle(String loyaltyAdvantagesTitle) {
        this.loyaltyAdvantagesTitle = loyaltyAdvantagesTitle;
    }

    @JsonProperty("loyaltyAdvantagesMsg")
    private String loyaltyAdvantagesMsg;
    @JsonProperty("loyaltyAdvantagesTitle")
    private String loyaltyAdvantagesTitle;

}
