/*
 * A loyalty-card registration screen implements this contract. Its presenter pushes channel
 * preferences, customer data, progress state, SDK errors and per-field errors into it, for both
 * the loyalty card and the pass card.
 */
package carrefour.com.drive.account.view_interfaces;

import android.os.Bundle;

import carrefour.connection_module.model.exceptions.MFConnectSDKException;
import carrefour.connection_module.model.pojo.DECustomerPojo;

public interface IDELoyaltyRegistrationView {

    public void gotChannelPreferred(Bundle bundle);
    public void diaplayAccountModificationError(MFConnectSDKException exception);
    public void diaplayFetchChannelError(MFConnectSDKException exception);
    void showLoyaltyProgress();
    void hideLoyaltyProgress();
    void diaplayFidCardNumber(String cardNumber);
    void hideKeyBoard();
    void updateLoyaltyInfo(DECustomerPojo customerAacount);
    void enableLoyaltyValidateBtn(boolean enable);
    void resetFidCardNumberError();
    void setFidCardNUmberError(String error);
    void setFidCardCodeError(String error);
    void resetFidCardCodeError();
    /**
     * This is the only member that returns data to the caller. It gives the card type currently
     * chosen on screen, which decides which set of field errors applies.
     */
    String getLoyatyCardType();
    void setFidCardPassNumberError(String error);
    void resetFidCardPassNumberError();
    void setFidCardPassCodeError(String error);
    void resetFidCardPassCodeError();
    void setUpLoyaltyRegistrationView(DECustomerPojo customerAacount);
}
