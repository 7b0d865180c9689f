/*
 * Declares what a presenter for the account screen must provide: Android lifecycle hooks and
 * saved-state handling, calls that push alert and marketing opt-in flags, calls that submit edited
 * phone, address, password, loyalty and credential values, and field checks the view can run while
 * the user types. Each check takes the raw field text plus a showError flag, so one check can
 * either quietly gate a validate button or also surface an error message.
 */
package carrefour.com.drive.account.presentation.views_interfaces;

import android.os.Bundle;

public interface IDEAccountPresenter {

    void onCreate(Bundle savedInstanceState);

    /**
     * Takes the Bundle received at creation; onSaveInstanceState below receives the Bundle to
     * write into.
     */
    void updateValuesFromBundle(Bundle savedInstanceState);

    void onSaveInstanceState(Bundle savedInstanceState);

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void setAlertSmsToServer(boolean allowSMS);

    void setOshopAllowPartnerMktToServer(boolean useMyData);

    void setAlerteEmailToServer(boolean allowEmail);

    void setAlerteEmailPartenerToServer(boolean allowEmailMkt);

    void setAllowSmsForOrder(boolean allowSMS);

    /**
     * Carries all five opt-in flags in one call, alongside the single-flag setters above.
     */
    void sendUserOptinsToServer(boolean orderAlertAllowed, boolean orderAlertSMSAllowed, boolean marketingOffersAllowed, boolean coupounOffersAllowed, boolean marketingOffersSMSAllowed);

    void modifyPhone(String phone);

    void modifyAddressInfos(String city, String cp, String addressNum, String address, String country);

    void modifyPwd(String oldPassword, String password);

    void modifyLoyaltyInfos(String fidNumber, String cardNumber, String cardPwd);

    void modifyCredentials(String firstName, String lastName, String email, String birthDate, String pwd, String pwdConfirmation, String oldPwd);

    /**
     * Each on...Clicked handler pairs with an update...BtnStatus method that takes the current
     * text of the same form's fields, and with a modify... method above that submits them.
     */
    void onModifyTelClicked();

    void updateModifyPhoneBtnStatus(String phone);

    void onModifyAddressClicked();

    void updateModifyAddressBtnStatus(String mainAddress, String addressNum, String cp, String city);

    void onModifyLinkPwdClicked();

    void updateModifyPwdBtnStatus(String oldPassword, String pwd);

    void onModifyFidCardClicked();

    void updateModifyLoyaltyBtnStatus(String fidNumber, String cardNumber, String cardPwd);

    void onDeleteFidCardCancelClicked();

    void onModifyCredentialsClicked();

    /**
     * Aggregates the credential field checks, taking the same showError flag as the single-field
     * checks below plus the edit-mode flag that is also passed to checkPasswordFieled.
     */
    boolean isCredentialsFieledChecked(String firstName, String lastName, String email, String birthDate, boolean showError, String pwd, String pwdConfirmation, boolean isEditCredentialsModeActive);

    CharSequence getFilteredValue(CharSequence source);

    /**
     * Several checks return the Boolean wrapper instead of boolean, so a caller that unboxes the
     * result into a condition throws NullPointerException if an implementation returns null.
     */
    Boolean checkAddressCPFieled(String addressCP, boolean showError);

    boolean checkEmailFieled(String email, boolean showError);

    boolean checkFirstNameFieled(String firstName, boolean showError);

    boolean checkLastNameFieled(String firstName, boolean showError);

    Boolean checkPasswordFieled(boolean isEditCredentialsModeActive, boolean showError);

    Boolean checkPasswordEqualsFieled(String editTextPasswordString, String editTextPasswordConfirm, boolean showError);

    Boolean checkPasswordConfirmFieled(String editTextPasswordConfirm, boolean showError);

    Boolean checkPhoneFieled(String phoneNumber, boolean showError);

    Boolean checkAddressCityFieled(String city, boolean showError);

    Boolean checkAddressFieled(String mainAddress, boolean showError);

    Boolean checkAddressNumFieled(String addressNum, boolean showError);

    boolean isAddressFieledChecked(String mainAddress, String addressNum, String cPcode, String city, boolean showError);

    /**
     * Each loyalty-card check also receives a second card field, so the validity of one field can
     * depend on what was entered in the other.
     */
    Boolean checkCardNumberFieled(String cardNumber, String cardPwd, boolean showError);

    Boolean checkCardCodeFieled(String cardCode, String cardNumber, boolean showError);

    Boolean checkCardFidNumberFieled(String fidCardNumber, String cardNumber, boolean showError);

    Boolean checkCardPassNumberFieled(String fidCardPwd, String cardNumber, boolean showError);
}
