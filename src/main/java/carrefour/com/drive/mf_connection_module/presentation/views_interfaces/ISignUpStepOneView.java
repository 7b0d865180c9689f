/*
 * Callbacks the first sign-up screen gives its presenter: per-field errors, a general error
 * message, the validate button and moving on.
 */
package carrefour.com.drive.mf_connection_module.presentation.views_interfaces;

public interface ISignUpStepOneView {
    void setEmailError(String error);

    void resetEmailError();

    void setPasswordError(String error);

    void resetPasswordError();

    void setPasswordConfirmationError(String error);

    void resetPasswordConfirmationError();

    void displayError(String message);

    void navigateToNextStep(String email, String password);

    void enableValidateBtn(boolean enabled);
}
