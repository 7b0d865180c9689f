/*
 * Contract for the forgotten-password presenter, which submits an email and follows screen
 * lifecycle.
 */
package carrefour.com.drive.mf_connection_module.presentation.views_interfaces;

public interface IForgotPWDPresenter {

    void sendForgotPwdRequest(String pEmail);

    void onDestroyed();

    void onCreate();
}
