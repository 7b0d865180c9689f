/*
 * What a forgotten-password screen offers its presenter: email error display, dialog dismissal,
 * request status.
 */
package carrefour.com.drive.mf_connection_module.presentation.views_interfaces;

public interface IForgotPWDView {
    void setEmailError(String error);

    void resetEmailError();

    void dismissDialog();

    void showForgotPwdRequestStatus(String status);
}
