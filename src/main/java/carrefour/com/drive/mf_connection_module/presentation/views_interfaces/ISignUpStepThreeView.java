/*
 * Callbacks the loyalty card sign-up screen gives its presenter: setting and clearing each card
 * field error, showing the card number, progress and button state, reporting sign-up errors or an
 * email already in use, and moving to sign-in, sign-up step one or the application.
 */
package carrefour.com.drive.mf_connection_module.presentation.views_interfaces;

import carrefour.connection_module.model.exceptions.MFConnectSDKException;

public interface ISignUpStepThreeView {
    void setFidCardNUmberError(String error);

    void setFidCardCodeError(String error);

    void setFidCardPassCodeError(String error);

    void resetFidCardNumberError();

    void resetFidCardCodeError();

    void resetFidCardPassCodeError();

    void diaplaySignUpError(MFConnectSDKException error);

    void diaplayFidCardNumber(String fidCardNumber);

    void navigateToApplication();

    void setFidCardPassNUmberError(String error);

    void resetFidCardPassNumberError();

    void displayEmailAlreadyUsedAlerte(String email);

    void goToSignIn();

    void goToSignUpStepOne();

    void enableValidateBtn(boolean enabled);

    void enableLoyaltyValidateBtn(boolean enabled);

    void showProgress();

    void hideProgress();

    void setFidViewEnabled(boolean enabled);
}
