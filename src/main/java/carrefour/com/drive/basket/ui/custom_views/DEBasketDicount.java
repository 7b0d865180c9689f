/*
 * Holds what one basket discount row needs to render: an amount string, optional pass-card
 * advantages, a loyalty-card flag and a type string.
 * DEBasketDiscountExpandableListGroupView.setViews reads it and chooses the row's text from it.
 * Every field is mutable through its setter.
 */
package carrefour.com.drive.basket.ui.custom_views;

import com.cysanex.module.basket.PojoPassCardAdvantages;

public class DEBasketDicount {

    String mDicountAmount;
    PojoPassCardAdvantages mPassCardAdvantages;
    boolean mHasLoyaltyFidCard;
    String mType;

    public DEBasketDicount(String dicountAmount, PojoPassCardAdvantages passCardAdvantages, boolean hasLoyaltyFidCard, String stype) {
        mDicountAmount = dicountAmount;
        mPassCardAdvantages = passCardAdvantages;
        mHasLoyaltyFidCard = hasLoyaltyFidCard;
        mType = stype;
    }

    /**
     * Leaves the pass-card advantages null and the loyalty flag false. With those values setViews
     * skips the pass-card branch and formats the amount with the without-card string.
     */
    public DEBasketDicount(String dicountAmount, String stype) {
        mDicountAmount = dicountAmount;
        mType = stype;
    }

    public String getDicountAmount() {
        return mDicountAmount;
    }

    public void setDicountAmount(String dicountAmount) {
        mDicountAmount = dicountAmount;
    }

    public PojoPassCardAdvantages getPassCardAdvantages() {
        return mPassCardAdvantages;
    }

    public void setPassCardAdvantages(PojoPassCardAdvantages passCardAdvantages) {
        mPassCardAdvantages = passCardAdvantages;
    }

    public boolean isHasLoyaltyFidCard() {
        return mHasLoyaltyFidCard;
    }

    public void setHasLoyaltyFidCard(boolean hasLoyaltyFidCard) {
        mHasLoyaltyFidCard = hasLoyaltyFidCard;
    }

    public String getType() {
        return mType;
    }

    public void setType(String stype) {
        mType = stype;
    }
}
