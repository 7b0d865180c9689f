/*
 * Declares the presenter for the loyalty-card registration step: lifecycle hooks, card field
 * checks and button-status updates like those of the account presenter, a submit call, a channel
 * choice and a cancel handler.
 */
package carrefour.com.drive.account.presentation.views_interfaces;

import android.os.Bundle;

public interface IDELoyaltyRegistrationPresenter {

    void onCreate(Bundle savedInstanceState);

    void onResume();

    void onPause();

    void onDestroy();

    /**
     * The parameter order differs from IDEAccountPresenter.modifyLoyaltyInfos, which takes
     * fidNumber first, so arguments must not be copied positionally between the two.
     */
    void modifyLoyaltyInfos(String cardNumber, String cardCode, String fidNumber);

    Boolean checkCardNumberFieled(String cardNumber, String cardPwd, boolean showError);

    Boolean checkCardCodeFieled(String cardCode, String cardNumber, boolean showError);

    Boolean checkCardFidNumberFieled(String fidCardNumber, String cardNumber, boolean showError);

    Boolean checkCardPassNumberFieled(String fidCardPwd, String cardNumber, boolean showError);

    void updateModifyLoyaltyBtnStatus(String fidNumber, String cardNumber, String cardPwd);

    void goToPreferedChannel(String prefered_channel);

    void onModifyFidCardCancelClicked();
}
