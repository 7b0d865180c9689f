/*
 * Callbacks the second sign-up screen gives its presenter: name and civility errors, the birthday
 * view, progress and validate button, sign-up errors, an email already in use, and moving to
 * sign-in, step one or the application.
 */
package carrefour.com.drive.mf_connection_module.presentation.views_interfaces;

import carrefour.connection_module.model.exceptions.MFConnectSDKException;

public interface ISignUpStepTwoView {
    void setFirstNameError(String error);

    void setLastNameError(String error);

    void setCivilityError(String error);

    void resetFirstNameError();

    void resetLastNameError();

    void resetCivilityError();

    void diaplaySignUpError(MFConnectSDKException error);

    void enableValidateBtn(boolean enabled);

    void navigateToApplication();

    void showProgress();

    void hideProgress();

    void displayEmailAlreadyUsedAlerte(String email);

    void goToSignIn();

    void setUpBirthDayView(String birthDay);

    void goToSignUpStepOne();
}
