/*
 * Contract for the loyalty card sign-up presenter: it checks the card number, code and pass code
 * fields, updates the validate and loyalty buttons, submits the sign-up and follows lifecycle
 * events.
 */
package carrefour.com.drive.mf_connection_module.presentation.views_interfaces;

import carrefour.connection_module.model.pojo.DEUserAccountPojo;

public interface ISignUpStepThreePresenter {
    /**
     * Receives the three card values, a Boolean flag paired with each one, and the user account
     * pojo.
     */
    void signUp(String fidCardNUmber, String fidCardCode, String fidCardPassCode,
                Boolean checkFidCardNumber, Boolean checkFidCardCode, Boolean checkFidCardPassCode, DEUserAccountPojo pojo);

    Boolean checkCardNumberFieled(String cardNUmber, String addField, boolean checkRegex);

    Boolean checkCardCodeFieled(String cardCode, String addField, boolean checkRegex);

    Boolean checkCardPassNumberFieled(String cardPassNUmber, String addField, boolean checkRegex);

    Boolean checkCardFidNumberFieled(String cardNUmber, String addField, boolean checkRegex);

    void updateModifyLoyaltyBtnStatus(String fidCardNUmber, String fidCardCode, String fidCardPassCode);

    void updateValidateBtnStatus(String fidCardNUmber, String fidCardCode, String fidCardPassCode);

    void onResume();

    void onPause();

    void onCreate();

    void onDestroy();
}
