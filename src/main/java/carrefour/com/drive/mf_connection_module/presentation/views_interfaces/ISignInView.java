/*
 * Sign-in screen operations a presenter calls back: reading the typed credentials, setting or
 * clearing field errors, showing progress, enabling the validate button, reporting a failure or
 * moving on.
 */
package carrefour.com.drive.mf_connection_module.presentation.views_interfaces;

import carrefour.connection_module.model.exceptions.MFConnectSDKException;

public interface ISignInView {
    String getPwdValue();

    String getMailValue();

    void setPasswordError(String error);

    void resetPasswordError();

    void setEmailError(String error);

    void resetEmailError();

    void showProgress();

    void hideProgress();

    void diaplaySignInError(MFConnectSDKException exception);

    void navigateToApplication(String userName, String pwd, String token);

    void enableValidateBtn(boolean pValid);
}
