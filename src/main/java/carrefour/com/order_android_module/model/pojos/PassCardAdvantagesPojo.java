/*
 * Plain Jackson bean, not a Realm object, so Realm never stores it; it carries a pass card
 * ownership flag and a discount title and message, each as a String copied straight from the JSON.
 */
package carrefour.com.order_android_module.model.pojos;

import com.fasterxml.jackson.annotation.JsonProperty;

public class PassCardAdvantagesPojo {

    /**
     * The owner flag stays a String, so callers compare its text instead of reading a boolean, and
     * it is null when the JSON omits it.
     */
    @JsonProperty("isPassCardOwner")
    private String isPassCardOwner;

    /**
     * Message and title are stored as given, with no formatting or length check here.
     */
    @JsonProperty("passCardDayDiscountMsg")
    private String passCardDayDiscountMsg;

    @JsonProperty("passCardDayDiscountTitle")
    private String passCardDayDiscountTitle;

    @JsonProperty("isPassCardOwner")
    public String getIsPassCardOwner() {
        return isPassCardOwner;
    }

    @JsonProperty("isPassCardOwner")
    public void setIsPassCardOwner(String isPassCardOwner) {
        this.isPassCardOwner = isPassCardOwner;
    }

    @JsonProperty("passCardDayDiscountMsg")
    public String getPassCardDayDiscountMsg() {
        return passCardDayDiscountMsg;
    }

    @JsonProperty("passCardDayDiscountMsg")
    public void setPassCardDayDiscountMsg(String passCardDayDiscountMsg) {
        this.passCardDayDiscountMsg = passCardDayDiscountMsg;
    }

    @JsonProperty("passCardDayDiscountTitle")
    public String getPassCardDayDiscountTitle() {
        return passCardDayDiscountTitle;
    }

    @JsonProperty("passCardDayDiscountTitle")
    public void setPassCardDayDiscountTitle(String passCardDayDiscountTitle) {
        this.passCardDayDiscountTitle = passCardDayDiscountTitle;
    }
}
