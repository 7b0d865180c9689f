/*
 * Validates the first sign-up step, covering email, password and password confirmation, and when
 * all pass, hands the login and password to the view to move on to the next step. Password
 * strength is not computed here: the caller passes a boolean status for the password field and it
 * is used as given. Error messages appear only when requested, while a valid field always clears
 * its error. The event bus given to the constructor is not kept.
 */
package carrefour.com.drive.mf_connection_module.presentation.presenters;

import android.content.Context;
import android.text.TextUtils;

import carrefour.com.drive.R;
import carrefour.com.drive.mf_connection_module.presentation.views_interfaces.ISignUpStepOnePresenter;
import carrefour.com.drive.mf_connection_module.presentation.views_interfaces.ISignUpStepOneView;
import carrefour.com.drive.tagCommander.DriveTagCommanderConfig;
import carrefour.com.drive.tagCommander.TagManager;
import android.util.Patterns;

import de.greenrobot.event.EventBus;

public class SignUpStepOnePresenter implements ISignUpStepOnePresenter {
    private Context mContext;
    private ISignUpStepOneView mSignUpStepOneView;

    public SignUpStepOnePresenter(Context context, ISignUpStepOneView view, EventBus eventBus){
        mSignUpStepOneView = view;
        mContext = context;
    }

    @Override
    public void signUpStepOne(String login, String password, String pwdConfirmation, boolean pwdFeildStatus) {
        // Errors are displayed on submit, unlike the silent checks made while typing.
        boolean signUpStepOneChecked = isFieledChecked(login, password, pwdConfirmation, true, pwdFeildStatus);
        if (signUpStepOneChecked) {
            mSignUpStepOneView.navigateToNextStep(login, password);
        }
    }

    @Override
    public void onCreate() {
        // The validate button starts disabled and a page-view tag is sent for this screen.
        mSignUpStepOneView.enableValidateBtn(false);
        TagManager.getInstance().sendPageVariables(DriveTagCommanderConfig.SCREEN_TEMPLATE_TYPE.page7.toString(), DriveTagCommanderConfig.SCREEN_NAME_TYPE.page6.toString());
    }

    @Override
    public void onResume() { }

    @Override
    public void onPause() {
    }

    @Override
    public Boolean checkPwdConfirmation(String pwdConfirmation, String pwd, boolean shouldDisplayError){
        Boolean pwdChecked;

        // An empty confirmation is tested first. A mismatch is tested only when the password is
        // non-empty, so a password of "" with a confirmation of "abc" passes.
        if (TextUtils.isEmpty(pwdConfirmation)) {
            pwdChecked = false;
            if(shouldDisplayError) {
                onPasswordConfirmationError(mContext.getString(R.string.sign_in_pwd_confirmation_empty_txt));
            }
        } else if (!TextUtils.isEmpty(pwd) && !pwdConfirmation.equals(pwd)) {
            pwdChecked = false;
            if(shouldDisplayError) {
                onPasswordConfirmationError(mContext.getString(R.string.sign_in_pwd_confirmation_error_txt));
            }
        } else {
            pwdChecked = true;
            mSignUpStepOneView.resetPasswordConfirmationError();
        }

        return pwdChecked;
    }

    @Override
    public Boolean checkPwd(boolean pwdFieldStatus, boolean shouldDisplayError){
        Boolean pwdChecked;

        // The result only mirrors the status given by the caller.
        if (!pwdFieldStatus) {
            pwdChecked = false;
            if(shouldDisplayError) {
                onPasswordError(mContext.getString(R.string.sign_in_pwd_error_critera));
            }
        } else {
            pwdChecked = true;
            mSignUpStepOneView.resetPasswordError();
        }

        return pwdChecked;
    }

    @Override
    public Boolean checkEmail(String login, Boolean shoulDisplayError) {
        Boolean loginChecked;

        // An empty address and a malformed one get different messages.
        if (TextUtils.isEmpty(login)) {
            loginChecked = false;
            if(shoulDisplayError) {
                onEmailError(mContext.getString(R.string.sign_in_login_empty_txt));
            }
        } else if (!Patterns.EMAIL_ADDRESS.matcher(login).matches()) {
            loginChecked = false;
            if(shoulDisplayError) {
                onEmailError(mContext.getString(R.string.sign_in_login_error_txt));
            }
        } else {
            loginChecked = true;
            mSignUpStepOneView.resetEmailError();
        }

        return loginChecked;
    }

    private void onEmailError(String message) {
        mSignUpStepOneView.setEmailError(message);
    }

    private void onPasswordError(String message) {
        mSignUpStepOneView.setPasswordError(message);
    }

    private void onPasswordConfirmationError(String message) {
        mSignUpStepOneView.setPasswordConfirmationError(message);
    }

    @Override
    public boolean isFieledChecked(String login, String password, String pwdConfirmation, boolean shoulDisplayError, boolean pwdFeildStatus) {
        // All three values are computed before they are combined, so the email and confirmation
        // fields both get their error state updated.
        Boolean loginChecked = checkEmail(login, shoulDisplayError);
        // The status is used directly rather than through checkPwd, so no password error is shown
        // or cleared here.
        Boolean pwdChecked = pwdFeildStatus;
        Boolean pwdConfirmationChecked = checkPwdConfirmation(pwdConfirmation, password, shoulDisplayError);

        return loginChecked && pwdChecked && pwdConfirmationChecked;
    }
}
