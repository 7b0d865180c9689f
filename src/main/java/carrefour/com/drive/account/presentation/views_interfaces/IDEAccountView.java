/*
 * Declares what the account screen's view must do for its presenter: fill the forms from customer,
 * credentials and address data, show or hide a progress indicator per form, enable or disable each
 * form's validate button, and set or clear an error message on each input field. Field errors
 * arrive as plain strings, while failures of an account modification arrive as the SDK exception.
 */
package carrefour.com.drive.account.presentation.views_interfaces;

import carrefour.connection_module.model.exceptions.MFConnectSDKException;
import carrefour.connection_module.model.pojo.DEAddressPojo;
import carrefour.connection_module.model.pojo.DECredantialsPojo;
import carrefour.connection_module.model.pojo.DECustomerPojo;

public interface IDEAccountView {

    /**
     * Receives all three data objects in one call, so every section can be filled at once.
     */
    void initUI(DECustomerPojo deCustomerPojo, DECredantialsPojo deCredantialsPojo, DEAddressPojo mDEAddressPojo);

    void setUpCredentialsRegistrationView(DECustomerPojo deCustomerPojo);

    void setUpPhoneRegistrationView(DECustomerPojo deCustomerPojo);

    void setUpCredentialsBirthDayView(String birthDay);

    void setUpAddressRegistrationView(DECustomerPojo deCustomerPojo, DEAddressPojo deAddressPojo);

    void setUpCredentialsPwdRegistrationView();

    void setUpLoyaltyRegistrationView(DECustomerPojo deCustomerPojo);

    void goToFidCardRegistrationView();

    void diaplayFidCardNumber(String fidCardNumber);

    void hideKeyBoard();

    /**
     * Hide and show progress methods exist separately for the credentials, phone, address,
     * password and loyalty forms, so each form's indicator is toggled on its own.
     */
    void hideCredentialsProgress();

    void hidePhoneProgress();

    void hideAddressProgress();

    void diaplayAccountModificationError(MFConnectSDKException error);

    /**
     * Each reset...Error method has a matching set...Error method further down that takes the
     * message to show.
     */
    void resetAddressCityError();

    void resetAddressCPError();

    void resetAddressNumError();

    void resetAddressError();

    void resetFirstNameError();

    void resetLastNameError();

    void resetEmailError();

    void resetPwdError();

    void resetPwdConfirmError();

    void setAddressCityError(String error);

    void setAddressCpError(String error);

    void setAddressNumError(String error);

    void setAddressError(String error);

    void setFirstNameError(String error);

    void setLastNameError(String error);

    void setEmailError(String error);

    void setPwdError(String error);

    void setPwdConfirmError(String error);

    void resetPhoneError();

    void setPhoneError(String error);

    /**
     * These take a status flag rather than separate enable and disable calls, so a boolean check
     * result can be passed straight through.
     */
    void enableCredentialsValidateBtn(boolean status);

    void enablePhoneValidateBtn(boolean status);

    void enableAddressValidateBtn(boolean status);

    void showPhoneProgress();

    void showCredentialsProgress();

    void showAddressProgress();

    void enableCredentialsValidateModifyPwdBtn(boolean status);

    void hideModifyPwdProgress();

    /**
     * The flag tells the view whether the response came from the WC path.
     */
    void updateAfterModifyPasswordSuccess(boolean isResponseComeFromWC);

    void showModifyPwdProgress();

    void enableLoyaltyValidateBtn(boolean status);

    void hideLoyaltyProgress();

    void updateLoyaltyInfo(DECustomerPojo deCustomerPojo);

    void showLoyaltyProgress();

    void resetFidCardPassCodeError();

    void resetFidCardCodeError();

    void resetFidCardPassNumberError();

    void resetFidCardNumberError();

    void setFidCardPassCodeError(String error);

    void setFidCardNUmberError(String error);

    void setFidCardPassNumberError(String error);

    void setFidCardCodeError(String error);

    void showPopupEmailChanged();

}
