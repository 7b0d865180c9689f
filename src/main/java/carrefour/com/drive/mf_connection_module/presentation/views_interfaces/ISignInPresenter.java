/*
 * Contract a sign-in screen drives: it hands over credentials to sign in, asks for login and
 * password checks and validate button updates, and relays its lifecycle events.
 */
package carrefour.com.drive.mf_connection_module.presentation.views_interfaces;

public interface ISignInPresenter {
    void signIn(String email, String password);

    void onResume();

    void onPause();

    void onDestroy();

    boolean checkLogin(String login, boolean checkEmail, boolean checkPassword);

    boolean checkPwd(String pwd, boolean checkEmail, boolean checkPassword);

    void updateValidateBtnStatus(String mail, String pwd, boolean pReset);

    void setCalledFromBasket(boolean fromBasket);

    void onCreateView();
}
