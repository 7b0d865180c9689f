/*
 * Contract for the second sign-up screen's presenter: it checks first name, last name and
 * civility, updates the validate button, submits the step with the account pojo, and follows
 * lifecycle events.
 */
package carrefour.com.drive.mf_connection_module.presentation.views_interfaces;

import carrefour.connection_module.model.pojo.DEUserAccountPojo;

public interface ISignUpStepTwoPresenter {
    void signUpStepTwo(String email, String pwd, String firstName, String lastName, Boolean saveCivMale, Boolean saveCivFem, Boolean saveBirthDay, DEUserAccountPojo pojo);

    Boolean checkFirstName(String firstName, Boolean checkEmpty);

    Boolean checkLastName(String lastName, Boolean checkEmpty);

    Boolean checkCivilityChecked(Boolean isCivMalechecked, Boolean isCivFemchecked);

    void onResume();

    void onPause();

    void onCreate();

    void onStop();

    void updateValidateBtnStatus(String firstName, String lastName, boolean isCivChecked, boolean isBitrhDayChecked);
}
