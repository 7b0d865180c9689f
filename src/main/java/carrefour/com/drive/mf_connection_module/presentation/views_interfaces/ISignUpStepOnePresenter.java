/*
 * Contract for the first sign-up screen's presenter: it takes email, password, confirmation and
 * newsletter choice, checks each field, and follows the screen's lifecycle events.
 */
package carrefour.com.drive.mf_connection_module.presentation.views_interfaces;

public interface ISignUpStepOnePresenter {
    void signUpStepOne(String email, String pwd, String confirmPwd, boolean checkNewsLetter);

    Boolean checkEmail(String email, Boolean checkEmail);

    Boolean checkPwd(boolean checkRegex, boolean checkEmpty);

    Boolean checkPwdConfirmation(String pwd, String confirmPwd, boolean checkEmpty);

    boolean isFieledChecked(String mail, String pwd, String pwdConfirmation, boolean resetErrors, boolean resetPwdConfirmerror);

    void onResume();

    void onPause();

    void onCreate();
}
