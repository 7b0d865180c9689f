/*
 * Carries the pass card texts for a day discount, its message and title, plus the card owner, all
 * as strings that Jackson maps from JSON keys of the same names and that Realm can store as a
 * RealmObject.
 */
package com.cysanex.module.basket;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.realm.RealmObject;

public class PojoPassCardAdvantages extends RealmObject{

    @JsonProperty("passCardDayDiscountMsg")
    private String passCardDayDiscountMsg;
    @JsonProperty("passCardDayDiscountTitle")
    private String passCardDayDiscountTitle;

    @JsonProperty("passCardOwner")
    private String passCardOwner;

    public PojoPassCardAdvantages(){}

    public String getPassCardDayDiscountMsg() {
        return passCardDayDiscountMsg;
    }

    public String getPassCardDayDiscountTitle() {
        return passCardDayDiscountTitle;
    }

    public void setPassCardDayDiscountMsg(String passCardDayDiscountMsg) {
        this.passCardDayDiscountMsg = passCardDayDiscountMsg;
    }

    public void setPassCardDayDiscountTitle(String passCardDayDiscountTitle) {
        this.passCardDayDiscountTitle = passCardDayDiscountTitle;
    }

    /**
     * The key repeats the one on the field, so the field, getter and setter all bind to one
     * passCardOwner property; with no NON_NULL rule on this class, a null owner is written out as
     * null.
     */
    @JsonProperty("passCardOwner")
    public String getPassCardOwner() {
        return passCardOwner;
    }
    @JsonProperty("passCardOwner")
    public void setPassCardOwner(String passCardOwner) {
        this.passCardOwner = passCardOwner;
    }
}
