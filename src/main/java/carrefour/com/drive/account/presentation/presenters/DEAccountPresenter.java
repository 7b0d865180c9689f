/*
 * Connects the account screen's view to the account-service manager. It checks form fields, turns
 * view input into updates of the customer record, and sends analytics tags. Field checks return a
 * pass/fail result; when asked, they push error text to the view, and they clear their own error
 * whenever they pass. Writes go through the connect manager, which answers with events on the main
 * thread; one handler hides every progress indicator and then refreshes the view or shows an
 * error. Two boolean fields carry state from modifyCredentials to that handler, so the handler's
 * behaviour depends on the last edit sent.
 */
package carrefour.com.drive.account.presentation.presenters;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import carrefour.com.drive.R;
import carrefour.com.drive.account.presentation.views_interfaces.IDEAccountPresenter;
import carrefour.com.drive.account.presentation.views_interfaces.IDEAccountView;
import carrefour.com.drive.account.utils.AccountTagUtils;
import carrefour.com.drive.configurations.DriveAppConfig;
import carrefour.com.drive.mf_connection_module.presentation.events.DEDatePickerEvent;
import carrefour.com.drive.scan.event.DEScanEvent;
import carrefour.com.drive.tagCommander.DriveTagCommanderConfig;
import carrefour.com.drive.tagCommander.TagManager;
import android.util.Patterns;
import carrefour.connection_module.domain.managers.MFConnectManager;
import carrefour.connection_module.domain.managers.interfaces.MFConnectManagerAPI;
import carrefour.connection_module.model.event.MFConnectEvent;
import carrefour.connection_module.model.pojo.DEAddressPojo;
import carrefour.connection_module.model.pojo.DECredantialsPojo;
import carrefour.connection_module.model.pojo.DECustomerPojo;

import com.cysanex.utils.DateUtil;
import com.cysanex.utils.LogUtils;

import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DEAccountPresenter
        implements IDEAccountPresenter {
    public static final String TAG = DEAccountPresenter.class.getSimpleName();

    /**
     * Receives error text, progress indicators and refreshed account data; set once in the
     * constructor.
     */
    private IDEAccountView mDEAccountView;
    private Context mContext;
    /**
     * Source of the current user id, the customer record, credentials and drive address; also the
     * target of every account write.
     */
    private MFConnectManagerAPI mConnectManager;
    /**
     * Set by modifyCredentials to true when the profile fields differ from the stored record and a
     * modification is sent; false when they match. The event handler reads it to suppress
     * modification-failure errors and passes it on after a password change succeeds.
     */
    private boolean mIsallCredentialModified = false;
    /**
     * Set to true by modifyCredentials when the email differs from the stored one
     * (case-insensitive). It stays true until a successful modification event shows the
     * email-changed popup and resets it.
     */
    private boolean mIsallEmailModified = false;

    public DEAccountPresenter(Context context, IDEAccountView accountView, EventBus eventBus) {
        mDEAccountView = accountView;
        mContext = context;
        // The EventBus given to this constructor goes only to the connect manager; this presenter
        // registers itself on EventBus.getDefault() in onResume.
        mConnectManager = new MFConnectManager("drive", DriveAppConfig.getFoodEcoAccountHostName(), context, eventBus, "connection_sharedprefs", DriveAppConfig.getAppUserAgent());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // updateValuesFromBundle has an empty body, so nothing is restored from savedInstanceState
        // here.
        updateValuesFromBundle(savedInstanceState);
        TagManager.getInstance()
                .sendPageVariables(DriveTagCommanderConfig.SCREEN_TEMPLATE_TYPE.page23.toString(), DriveTagCommanderConfig.SCREEN_NAME_TYPE.page21.toString());

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {
        // The view is filled from the cached record on every resume, not only on create, so edits
        // saved while paused show up on return.
        DECustomerPojo customerPojo = mConnectManager.getCurrentUserAccountInfo();

        mDEAccountView.initUI(customerPojo, mConnectManager.getUserAccountCredentials(), mConnectManager.getAdressUserForDrive());

        // Sticky registration delivers the last sticky event of each handled type at once, e.g. a
        // barcode posted while the scanner screen was in front.
        EventBus.getDefault().registerSticky(this);
    }

    @Override
    public void onPause() {
        // Pairs with registerSticky in onResume, so no account or scan events reach this presenter
        // while it is paused.
        EventBus.getDefault().unregister(this);
        mDEAccountView.hideKeyBoard();
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {
        // Drops any scan result left on the bus, so a later presenter does not receive a stale
        // card number.
        EventBus.getDefault().removeStickyEvent(DEScanEvent.class);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {

    }

    @Override
    public void updateValuesFromBundle(Bundle savedInstanceState) {

    }

    @Override
    public void updateModifyLoyaltyBtnStatus(String cardNumber, String code, String loyatyCardType) {
        // Passes false for shouldDisplayError, so the button state updates as the user types
        // without error text appearing.
        mDEAccountView.enableLoyaltyValidateBtn(isLoyaltyFieledChecked(loyatyCardType, cardNumber, code, false));
    }

    @Override
    public void updateModifyAddressBtnStatus(String addressNameEdt, String addressPostalCodeNameEdt, String addressCityEdt, String addressNumEdt) {
        mDEAccountView.enableAddressValidateBtn(isAddressFieledChecked(addressNameEdt, addressPostalCodeNameEdt, addressCityEdt, addressNumEdt, false));

    }

    @Override
    public void updateModifyPhoneBtnStatus(String phoneNUmber) {
        // Unlike the loyalty and address buttons, this passes true, so phone errors show while
        // typing.
        boolean isPhoneChecked = checkPhoneFieled(phoneNUmber, true);
        mDEAccountView.enablePhoneValidateBtn(isPhoneChecked);
    }

    @Override
    public void updateModifyPwdBtnStatus(String pwd, String confirmPwd) {
        mDEAccountView.enableCredentialsValidateModifyPwdBtn(checkPasswordEqualsFieled(pwd, confirmPwd, true));
    }


    @Override
    public Boolean checkCardCodeFieled(String loyatyCardType, String fidCardCode, boolean shouldDisplayError) {
        Boolean b;
        // A code fails only if all three conditions hold: it is non-empty, shorter than five
        // characters after trimming, and contains a non-digit. For example "12a" fails, while
        // "1234" and an empty code pass.
        if (!TextUtils.isEmpty(fidCardCode) && fidCardCode.trim().length() < 5 && (!TextUtils.isDigitsOnly(fidCardCode))) {
            // Which error field gets the message depends on the card type: LOYALTY uses the
            // loyalty code field, and any other type uses the pass code field.
            if (loyatyCardType.equals("LOYALTY") && shouldDisplayError)
                onFidCardCodeError(mContext.getString(R.string.sign_up_card_code_error_txt));
            else if (shouldDisplayError)
                onFidCardPassCodeError(mContext.getString(R.string.sign_up_card_code_error_txt));
            b = Boolean.valueOf(false);
        } else {
            // Both code errors are cleared on success whatever the card type, so switching type
            // leaves no error on the field that is now hidden.
            mDEAccountView.resetFidCardCodeError();
            mDEAccountView.resetFidCardPassCodeError();
            b = Boolean.valueOf(true);
        }
        return b;
    }

    @Override
    public Boolean checkPhoneFieled(String phoneNumber, boolean shouldDisplayError) {
        Boolean b;
        String phoneNumberWithoutPrefixe;

        if (TextUtils.isEmpty(phoneNumber)) {

            if (shouldDisplayError)
                mDEAccountView.setPhoneError(mContext.getString(R.string.account_phone_number_error_empty_txt));
            b = Boolean.valueOf(false);
        } else {
            // Every '+' is removed, not just a leading one, before the length and digit checks.
            phoneNumberWithoutPrefixe = (phoneNumber.replace("+", ""));
            if (!TextUtils.isEmpty(phoneNumber)) {
                // With a '+', at least 11 digits must remain, e.g. "+33612345678" leaves 11 digits
                // and passes. Without a '+', exactly ten digits are needed, e.g. "0612345678".
                if (phoneNumber.contains("+")) {
                    if (phoneNumberWithoutPrefixe.length() < 11 || !(TextUtils.isDigitsOnly(phoneNumberWithoutPrefixe))) {
                        if (shouldDisplayError)
                            mDEAccountView.setPhoneError(mContext.getString(R.string.account_phone_number_error_txt));
                        return Boolean.valueOf(false);
                    }
                } else if ((!(phoneNumberWithoutPrefixe.length() < 10)) && (!(phoneNumberWithoutPrefixe.length() > 10)) && (TextUtils.isDigitsOnly(phoneNumberWithoutPrefixe))) {
                    // Ten digits without prefix: valid
                } else {
                    if (shouldDisplayError)
                        mDEAccountView.setPhoneError(mContext.getString(R.string.account_phone_number_error_txt));
                    return Boolean.valueOf(false);
                }
            }
            // Reached only when neither format check returned early, so the error is cleared only
            // for a valid number.
            mDEAccountView.resetPhoneError();
            b = Boolean.valueOf(true);
        }

        return b;
    }

    @Override
    public Boolean checkPasswordFieled(boolean pwdStatus, boolean shouldDisplayError) {
        Boolean b;
        // pwdStatus is worked out by the caller; this method only maps it to showing or clearing
        // the criteria error.
        if (!pwdStatus) {
            if (shouldDisplayError)
                mDEAccountView.setPwdError(mContext.getString(R.string.sign_in_pwd_error_critera));
            b = Boolean.valueOf(false);
        } else {
            mDEAccountView.resetPwdError();
            b = Boolean.valueOf(true);
        }
        return b;
    }

    @Override
    public Boolean checkPasswordConfirmFieled(String pwd, boolean shouldDisplayError) {
        Boolean b;
        if (TextUtils.isEmpty(pwd)) {
            if (shouldDisplayError)
                mDEAccountView.setPwdConfirmError(mContext.getString(R.string.sign_in_pwd_confirmation_empty_txt));
            b = Boolean.valueOf(false);
        } else if (pwd.length() < 6) {
            if (shouldDisplayError)
                mDEAccountView.setPwdConfirmError(mContext.getString(R.string.sign_in_pwd_error_txt));

            b = Boolean.valueOf(false);
        } else {
            mDEAccountView.resetPwdConfirmError();
            b = Boolean.valueOf(true);
        }

        return b;
    }

    @Override
    public Boolean checkPasswordEqualsFieled(String pwd, String confirmPwd, boolean shouldDisplayError) {
        Boolean b;
        // Calls equals on pwd, so a null pwd is not handled here; isCredentialsFieledChecked calls
        // this only when both values are non-null.
        if (!pwd.equals(confirmPwd)) {
            if (shouldDisplayError)
                mDEAccountView.setPwdConfirmError(mContext.getString(R.string.sign_in_pwd_confirmation_error_txt));
            b = Boolean.valueOf(false);
        } else {
            // Success clears both password errors, including the criteria error that
            // checkPasswordFieled sets.
            mDEAccountView.resetPwdError();
            mDEAccountView.resetPwdConfirmError();
            b = Boolean.valueOf(true);
        }

        return b;
    }

    @Override
    public boolean checkFirstNameFieled(String firstName, boolean shouldDisplayError) {
        boolean b = false;
        if (TextUtils.isEmpty(firstName)) {
            if (shouldDisplayError)
                onFirstNameError(mContext.getString(R.string.sign_up_first_name_error_txt));
        } else if (!TextUtils.isEmpty(firstName) && (firstName.trim().length() < 2)) {

            if (shouldDisplayError)
                onFirstNameError(mContext.getString(R.string.sign_up_first_name_error_txt));
        } else {
            mDEAccountView.resetFirstNameError();
            b = true;
        }
        return b;
    }

    @Override
    public boolean checkLastNameFieled(String lastName, boolean shouldDisplayError) {
        boolean b = false;

        if (TextUtils.isEmpty(lastName)) {
            if (shouldDisplayError)
                onLastNameError(mContext.getString(R.string.sign_up_last_name_error_txt));

        } else if (!TextUtils.isEmpty(lastName) && (lastName.trim().length() < 2)) {
            if (shouldDisplayError)
                onLastNameError(mContext.getString(R.string.sign_up_last_name_error_txt));

        } else {
            mDEAccountView.resetLastNameError();
            b = true;
        }
        return b;

    }

    @Override
    public boolean checkEmailFieled(String email, boolean shouldDisplayError) {
        boolean b = false;
        // Uses Android's built-in email pattern; an empty value fails through the same branch with
        // the same message.
        if (TextUtils.isEmpty(email) || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            if (shouldDisplayError)
                onEmailError(mContext.getString(R.string.sign_in_login_error_txt));
        } else {
            mDEAccountView.resetEmailError();
            b = true;
        }
        return b;

    }

    @Override
    public Boolean checkCardNumberFieled(String loyatyCardType, String fidCardNumber, boolean shouldDisplayError) {
        Boolean b;
        // Dispatches on card type: LOYALTY goes to the 19-digit check and PASS_MASTERCARD to the
        // 16-digit check. Any other type, including empty or NONE, clears both number errors and
        // returns false.
        if (!TextUtils.isEmpty(loyatyCardType) && loyatyCardType.equals("LOYALTY")) {
            b = checkCardFidNumberFieled(loyatyCardType, fidCardNumber, shouldDisplayError);
        } else if (!TextUtils.isEmpty(loyatyCardType) && loyatyCardType.equals("PASS_MASTERCARD")) {
            b = checkCardPassNumberFieled(loyatyCardType, fidCardNumber, shouldDisplayError);
        } else {
            mDEAccountView.resetFidCardNumberError();
            mDEAccountView.resetFidCardPassNumberError();
            b = false;
        }
        return b;
    }

    @Override
    public Boolean checkCardPassNumberFieled(String loyatyCardType, String fidCardNumber, boolean shouldDisplayError) {
        Boolean b;
        // A non-empty type other than PASS_MASTERCARD returns false without touching the view. An
        // empty type falls through and is checked like a pass card.
        if (!TextUtils.isEmpty(loyatyCardType) && !loyatyCardType.equals("PASS_MASTERCARD")) {
            b = Boolean.valueOf(false);
        } else if (TextUtils.isEmpty(fidCardNumber)) {
            if (shouldDisplayError)
                onCardPassNUmberError(mContext.getString(R.string.sign_up_card_pass_number_error_empty_txt));
            b = Boolean.valueOf(false);

        } else if (!TextUtils.isEmpty(fidCardNumber) && TextUtils.isDigitsOnly(fidCardNumber) && fidCardNumber.trim().length() < 16) {
            if (shouldDisplayError)
                onCardPassNUmberError(mContext.getString(R.string.sign_up_card_number_error_txt));
            b = Boolean.valueOf(false);

        } else {
            mDEAccountView.resetFidCardPassNumberError();
            b = Boolean.valueOf(true);
        }
        return b;
    }

    @Override
    public Boolean checkCardFidNumberFieled(String loyatyCardType, String fidCardNumber, boolean shouldDisplayError) {
        Boolean b;
        // Same shape as the pass-card check, but for LOYALTY cards and with a 19-character minimum
        // for all-digit numbers.
        if (!TextUtils.isEmpty(loyatyCardType) && !loyatyCardType.equals("LOYALTY")) {
            b = Boolean.valueOf(false);
        } else if (TextUtils.isEmpty(fidCardNumber)) {
            if (shouldDisplayError)
                onCardNUmberError(mContext.getString(R.string.sign_up_card_number_error_empty_txt));
            b = Boolean.valueOf(false);

        } else if (!TextUtils.isEmpty(fidCardNumber) && TextUtils.isDigitsOnly(fidCardNumber) && fidCardNumber.trim().length() < 19) {
            if (shouldDisplayError)
                onCardNUmberError(mContext.getString(R.string.sign_up_card_number_error_txt));
            b = Boolean.valueOf(false);

        } else {
            mDEAccountView.resetFidCardNumberError();
            b = Boolean.valueOf(true);
        }
        return b;
    }

    @Override
    public Boolean checkAddressCityFieled(String addressCityEdt, boolean shouldDisplayError) {
        Boolean b;
        if (TextUtils.isEmpty(addressCityEdt)) {
            if (shouldDisplayError)
                onAddressCityError(mContext.getString(R.string.accound_address_registration_error_city_empty_edt));
            b = Boolean.valueOf(false);
        } else if (!TextUtils.isEmpty(addressCityEdt) && (addressCityEdt.trim().length() < 3)) {
            if (shouldDisplayError)
                onAddressCityError(mContext.getString(R.string.accound_address_registration_error_city_empty_edt));
            b = Boolean.valueOf(false);
        } else {
            mDEAccountView.resetAddressCityError();
            b = Boolean.valueOf(true);
        }
        return b;
    }

    @Override
    public Boolean checkAddressCPFieled(String addressPostalCodeNameEdt, boolean shouldDisplayError) {
        Boolean b;
        if (TextUtils.isEmpty(addressPostalCodeNameEdt)) {
            if (shouldDisplayError)
                onAddressCpError(mContext.getString(R.string.accound_address_registrationerror__cp_empty_edt));
            b = Boolean.valueOf(false);
        } else if (!TextUtils.isEmpty(addressPostalCodeNameEdt) && TextUtils.isDigitsOnly(addressPostalCodeNameEdt) && (addressPostalCodeNameEdt.trim().length() < 5 || addressPostalCodeNameEdt.trim().length() > 6)) {
            if (shouldDisplayError)
                onAddressCpError(mContext.getString(R.string.accound_address_registrationerror__cp_empty_edt));
            b = Boolean.valueOf(false);
        } else {
            mDEAccountView.resetAddressCPError();

            b = Boolean.valueOf(true);
        }
        return b;
    }

    @Override
    public Boolean checkAddressFieled(String addressNameEdt, boolean shouldDisplayError) {
        Boolean b;
        if (TextUtils.isEmpty(addressNameEdt)) {
            if (shouldDisplayError)
                onAddressError(mContext.getString(R.string.accound_address_name_registration_error_empty_edt));
            b = Boolean.valueOf(false);
        } else if (!TextUtils.isEmpty(addressNameEdt) && (addressNameEdt.trim().length() < 3)) {
            if (shouldDisplayError)
                onAddressError(mContext.getString(R.string.accound_address_name_registration_error_empty_edt));
            b = Boolean.valueOf(false);
        } else {
            mDEAccountView.resetAddressError();
            b = Boolean.valueOf(true);
        }
        return b;
    }

    @Override
    public Boolean checkAddressNumFieled(String addressNumEdt, boolean shouldDisplayError) {
        // The pattern is compiled on every call. It matches any one of $ @ ! % * ? & + comma or
        // space, and one match anywhere fails the field.
        Pattern noSpecialCaracter = Pattern.compile("[$@!%*?&+, ]", Pattern.CASE_INSENSITIVE);
        boolean isSpecialCaredterFound = false;
        if (addressNumEdt != null && !TextUtils.isEmpty(addressNumEdt)) {
            Matcher matchSpecialCaracter = noSpecialCaracter.matcher(addressNumEdt);
            isSpecialCaredterFound = matchSpecialCaracter.find();
        }
        Boolean b;
        // An empty or null number passes, so the street number is optional. "12bis" passes; "12
        // bis" fails because of the space.
        if (!TextUtils.isEmpty(addressNumEdt) && isSpecialCaredterFound) {
            if (shouldDisplayError)
                onAddressNumError(mContext.getString(R.string.accound_address_num_registration_error_empty_edt));
            b = Boolean.valueOf(false);
        } else {
            mDEAccountView.resetAddressNumError();
            b = Boolean.valueOf(true);
        }
        return b;

    }

    @Override
    public void modifyLoyaltyInfos(String loyatyCardType, String cardeNumber, String cardCode) {
        String userId = mConnectManager.getUserId();
        DECustomerPojo customerPojo = mConnectManager.getCurrentUserAccountInfo();
        // An empty type or NONE clears the card: the number is set to null and code validation to
        // false. The stored loyalty code is left untouched here, unlike
        // onDeleteFidCardCancelClicked.
        if (TextUtils.isEmpty(loyatyCardType) || (!TextUtils.isEmpty(loyatyCardType) && loyatyCardType.equals("NONE"))) {
            customerPojo.setLoyaltyCardType("NONE");
            customerPojo.setLoyaltyCardCodeValidate(false);
            customerPojo.setCardNumber(null);
        } else {
            customerPojo.setLoyaltyCardType(loyatyCardType);
            customerPojo.setCardNumber(cardeNumber);
            // A blank code leaves the stored loyalty code as it was, so the number can change
            // without re-entering the code.
            if (!TextUtils.isEmpty(cardCode)) {
                customerPojo.setLoyaltyCode(cardCode);
            }

        }

        // The progress indicator is hidden in onEventMainThread when the manager's result event
        // arrives.
        mDEAccountView.showLoyaltyProgress();
        // The record is changed in place before the call. Until a result event arrives, the record
        // returned by getCurrentUserAccountInfo may already show the new values.
        mConnectManager.modifyUserAcount(customerPojo, userId);

        // The tags are sent right after the request, without waiting for its result. The loyalty
        // type is never null at this point because both branches above set it.
        TagManager.getInstance()
                .sendUserAccountInfos(null,
                        null,
                        null,
                        null,
                        customerPojo.getLoyaltyCardType().equals("LOYALTY") ? "Y" : "N",
                        customerPojo.getLoyaltyCardType().equals("PASS_MASTERCARD") ? "Y" : "N",
                        customerPojo.getCardNumber(),
                        false);

        TagManager.getInstance()
                .sendInteractionVariables(
                        (DriveTagCommanderConfig.Event_Category.modifaccountfid).toString(),
                        !TextUtils.isEmpty(loyatyCardType) ? loyatyCardType : "NONE",
                        null,
                        null,
                        null,
                        DriveTagCommanderConfig.SCREEN_NAME_TYPE.page21.toString(),
                        null
                );
    }

    @Override
    public void modifyPhone(String phone) {
        // Validates again with errors shown, so an invalid number sends nothing and leaves the
        // error on the field.
        if (checkPhoneFieled(phone, true)) {
            String userId = mConnectManager.getUserId();
            DECustomerPojo customerPojo = mConnectManager.getCurrentUserAccountInfo();
            customerPojo.setMobilePhone(phone);
            mDEAccountView.showPhoneProgress();
            mConnectManager.modifyUserAcount(customerPojo, userId);
        }


    }

    @Override
    public void modifyCredentials(String firstName, String lastName, String email, String crdentialsCivilityType,
                                  String birthDate, String password, String oldPassword) {
        String userId = mConnectManager.getUserId();
        DECustomerPojo customerPojo = mConnectManager.getCurrentUserAccountInfo();
        DECredantialsPojo account = mConnectManager.getUserAccountCredentials();
        // Names, email and civility compare ignoring case; the birth date compares exactly. Any
        // null stored value counts as a change. For example, changing only "anne" to "Anne" counts
        // as unchanged, so no modification is sent.
        if ((customerPojo.getFirstName() != null && customerPojo.getFirstName().equalsIgnoreCase(firstName))
                && (customerPojo.getLastName() != null && customerPojo.getLastName().equalsIgnoreCase(lastName))
                && (customerPojo.getEmail() != null && customerPojo.getEmail().equalsIgnoreCase(email))

                && (customerPojo.getNamePrefix() != null && customerPojo.getNamePrefix().equalsIgnoreCase(crdentialsCivilityType))
                && (customerPojo.getShortBirthDate() != null && customerPojo.getShortBirthDate().equals(birthDate))
                ) {
            mIsallCredentialModified = false;
        } else {
            if (customerPojo.getEmail() != null && !customerPojo.getEmail().equalsIgnoreCase(email)) {
                mIsallEmailModified = true;
            }
            customerPojo.setFirstName(firstName);
            customerPojo.setLastName(lastName);
            customerPojo.setEmail(email);
            customerPojo.setNamePrefix(crdentialsCivilityType);
            try {
                // The picker's placeholder text stands for no date and stores null. Any other
                // value is parsed as a short date and stored in ISO 8601 form.
                customerPojo.setBirthDate(birthDate.equals(mContext.getString(R.string.account_birthday_picker_txt)) ? null : DateUtil.getISO8601DateString(DateUtil.parseDateWithoutHour(birthDate)));
            } catch (ParseException e) {
                // If parsing fails, setBirthDate is never reached, so the record keeps its
                // previous birth date and the other fields are still sent.
                LogUtils.log(LogUtils.Type.e, TAG, "Unable to parse birth date");
            }
            mIsallCredentialModified = true;

        }
        // The password request is independent of the profile check above. Both can be in flight at
        // once, each with its own progress indicator and result event.
        if (!TextUtils.isEmpty(password) && !TextUtils.isEmpty(userId) && account != null) {
            mDEAccountView.showModifyPwdProgress();
            mConnectManager.modifyUserPwd(userId, password, oldPassword, "drive");
            if (customerPojo.getEmail() != null && email != null && mConnectManager.getCurrentUserAccountInfo() != null && mConnectManager.getCurrentUserAccountInfo().getEmail() != null && !mConnectManager.getCurrentUserAccountInfo().getEmail().equals(email) && TextUtils.isEmpty(password)) {

            }
        }

        // The profile is sent only when something differed, which keeps an unchanged form from
        // firing a modification event and its failure message.
        if (mIsallCredentialModified) {
            mDEAccountView.showCredentialsProgress();
            mConnectManager.modifyUserAcount(customerPojo, userId);
        }

        // Both tags are sent on every call, whether or not any request went out. The email goes
        // through AccountTagUtils.getHashEmail before it is tagged.
        TagManager.getInstance()
                .sendUserAccountInfos(
                        customerPojo.getGender(),
                        customerPojo.getUserAgeFromStringBithDate(customerPojo.getShortBirthDate()),
                        customerPojo.getShortBirthDate(),
                        AccountTagUtils.getHashEmail(customerPojo.getEmail()),
                        null,
                        null,
                        null,
                        true);

        TagManager.getInstance()
                .sendInteractionVariables(
                        (DriveTagCommanderConfig.Event_Category.modifid).toString(),
                        (DriveTagCommanderConfig.Event_Action.OK).toString(),
                        null,
                        null,
                        null,
                        DriveTagCommanderConfig.SCREEN_NAME_TYPE.page21.toString(),
                        null
                );
    }

    @Override
    public void sendUserOptinsToServer(boolean mAlertSmsSwitch, boolean mAlerteEmailSwitch, boolean mAlerteEmailPartenerSwitch, boolean mOrderReadySwitch, boolean mOoshopAllowPartnerMkt) {
        String userId = mConnectManager.getUserId();
        DECustomerPojo customerPojo = mConnectManager.getCurrentUserAccountInfo();
        // With no cached record or no user id, nothing is sent and no tag is fired.
        if (customerPojo != null && !TextUtils.isEmpty(userId)) {
            // The server is called when any of the four stored flags is non-null and differs from
            // its switch, or the stored partner-marketing string is non-empty and parses to the
            // opposite of its switch. Otherwise nothing is sent, but the tag below is still sent.
            Boolean shouldCallServer = (customerPojo.getAllowSms() != null && customerPojo.getAllowSms() != mAlertSmsSwitch)
                    || (customerPojo.getAllowMarketing() != null && customerPojo.getAllowMarketing() != mAlerteEmailSwitch)
                    || (customerPojo.getAllowMarketingPartner() != null && customerPojo.getAllowMarketingPartner() != mAlerteEmailPartenerSwitch)
                    || (customerPojo.getAllowSmsForOrder() != null && customerPojo.getAllowSmsForOrder() != mOrderReadySwitch)
                    || (!TextUtils.isEmpty(customerPojo.getOoshopAllowPartnerMkt()) && Boolean.parseBoolean(customerPojo.getOoshopAllowPartnerMkt()) != mOoshopAllowPartnerMkt);
            if (shouldCallServer && customerPojo != null) {
                // All five flags are overwritten together, so one changed switch also sends the
                // current values of the others.
                customerPojo.setAllowSms(mAlertSmsSwitch);
                customerPojo.setAllowMarketing(mAlerteEmailSwitch);
                customerPojo.setAllowMarketingPartner(mAlerteEmailPartenerSwitch);
                customerPojo.setAllowSmsForOrder(mOrderReadySwitch);
                customerPojo.setOoshopAllowPartnerMkt(String.valueOf(mOoshopAllowPartnerMkt));
                mConnectManager.modifyUserAcount(customerPojo, userId);
            }

            // The partner-marketing flag is not among the tagged values.
            TagManager.getInstance()
                    .senUserSmsAndNewsletter(mAlertSmsSwitch, mAlerteEmailSwitch, mAlerteEmailPartenerSwitch, mOrderReadySwitch);
        }
    }

    @Override
    public void setAlertSmsToServer(boolean mAlertSmsSwitch) {
        String userId = mConnectManager.getUserId();
        DECustomerPojo customerPojo = mConnectManager.getCurrentUserAccountInfo();
        if (customerPojo != null && !TextUtils.isEmpty(userId)) {
            // A stored null flag never triggers a call, so a null value on the server cannot be
            // set from this switch.
            Boolean shouldCallServer = (customerPojo.getAllowSms() != null && customerPojo.getAllowSms() != mAlertSmsSwitch);
            if (shouldCallServer && customerPojo != null) {
                customerPojo.setAllowSms(mAlertSmsSwitch);
                mConnectManager.modifyUserAcount(customerPojo, userId);
            }
        }
    }

    @Override
    public void setAlerteEmailToServer(boolean mAlerteEmailSwitch) {
        String userId = mConnectManager.getUserId();
        DECustomerPojo customerPojo = mConnectManager.getCurrentUserAccountInfo();
        if (customerPojo != null && !TextUtils.isEmpty(userId)) {
            Boolean shouldCallServer = (customerPojo.getAllowMarketing() != null && customerPojo.getAllowMarketing() != mAlerteEmailSwitch);
            if (shouldCallServer && customerPojo != null) {
                customerPojo.setAllowMarketing(mAlerteEmailSwitch);
                mConnectManager.modifyUserAcount(customerPojo, userId);
            }
        }
    }

    @Override
    public void setOshopAllowPartnerMktToServer(boolean mOoshopAllowPartnerMktSwitch) {
        String userId = mConnectManager.getUserId();
        DECustomerPojo customerPojo = mConnectManager.getCurrentUserAccountInfo();
        if (customerPojo != null && !TextUtils.isEmpty(userId)) {
            // The stored value is a string: an empty one skips the call, and any value other than
            // "true" (ignoring case) reads as false before comparing.
            Boolean shouldCallServer = (!TextUtils.isEmpty(customerPojo.getOoshopAllowPartnerMkt()) && Boolean.parseBoolean(customerPojo.getOoshopAllowPartnerMkt()) != mOoshopAllowPartnerMktSwitch);
            if (shouldCallServer && customerPojo != null) {
                customerPojo.setOoshopAllowPartnerMkt(String.valueOf(mOoshopAllowPartnerMktSwitch));
                mConnectManager.modifyUserAcount(customerPojo, userId);
            }
        }
    }

    @Override
    public void setAlerteEmailPartenerToServer(boolean mAlerteEmailPartenerSwitch) {
        String userId = mConnectManager.getUserId();
        DECustomerPojo customerPojo = mConnectManager.getCurrentUserAccountInfo();
        if (customerPojo != null && !TextUtils.isEmpty(userId)) {
            Boolean shouldCallServer = (customerPojo.getAllowMarketingPartner() != null && customerPojo.getAllowMarketingPartner() != mAlerteEmailPartenerSwitch);
            if (shouldCallServer && customerPojo != null) {
                customerPojo.setAllowMarketingPartner(mAlerteEmailPartenerSwitch);
                mConnectManager.modifyUserAcount(customerPojo, userId);
            }
        }
    }

    @Override
    public void setAllowSmsForOrder(boolean mOrderReadySwitch) {
        String userId = mConnectManager.getUserId();
        DECustomerPojo customerPojo = mConnectManager.getCurrentUserAccountInfo();
        if (customerPojo != null && !TextUtils.isEmpty(userId)) {
            Boolean shouldCallServer = (customerPojo.getAllowSmsForOrder() != null && customerPojo.getAllowSmsForOrder() != mOrderReadySwitch);
            if (shouldCallServer && customerPojo != null) {
                customerPojo.setAllowSmsForOrder(mOrderReadySwitch);
                mConnectManager.modifyUserAcount(customerPojo, userId);
            }
        }
    }


    @Override
    public void onModifyCredentialsClicked() {
        // Each onModify...Clicked handler only asks the view to open its edit section, filled from
        // the cached record; nothing is sent.
        mDEAccountView.setUpCredentialsRegistrationView(mConnectManager.getCurrentUserAccountInfo());
    }

    @Override
    public void onModifyLinkPwdClicked() {
        mDEAccountView.setUpCredentialsPwdRegistrationView();
    }

    @Override
    public void modifyPwd(String password, String oldPassWord) {
        String userId = mConnectManager.getUserId();
        // Unlike modifyCredentials, this requires a non-empty old password and does not check for
        // stored credentials.
        if (!TextUtils.isEmpty(password) && !TextUtils.isEmpty(userId) && !TextUtils.isEmpty(oldPassWord)) {
            mDEAccountView.showModifyPwdProgress();
            mConnectManager.modifyUserPwd(userId, password, oldPassWord, "drive");
        }

    }

    @Override
    public void onModifyFidCardClicked() {
        mDEAccountView.setUpLoyaltyRegistrationView(mConnectManager.getCurrentUserAccountInfo());
    }

    @Override
    public void onModifyAddressClicked() {
        DECustomerPojo customerPojo = mConnectManager.getCurrentUserAccountInfo();
        mDEAccountView.setUpAddressRegistrationView(customerPojo, mConnectManager.getAdressUserForDrive());
    }

    @Override
    public void onModifyTelClicked() {
        mDEAccountView.setUpPhoneRegistrationView(mConnectManager.getCurrentUserAccountInfo());

    }

    @Override
    public void modifyAddressInfos(String addressNum, String StreetType, String StreetName, String addressPostalCode, String addressCity) {
        String userId = mConnectManager.getUserId();
        DECustomerPojo customerPojo = mConnectManager.getCurrentUserAccountInfo();
        DEAddressPojo currentAddress = mConnectManager.getAdressUserForDrive();
        // An address counts as existing only if its address1 is non-empty; such an address is
        // updated by its ref, and otherwise a new one is created under the user id.
        Boolean isModifyAddress = currentAddress != null && !TextUtils.isEmpty(currentAddress.getAddress1());
        DEAddressPojo address = new DEAddressPojo();
        address.setAddress1(addressNum);
        address.setAddress2(StreetType);
        address.setAddress3(StreetName);
        address.setCity(addressCity);
        address.setPostalCode(addressPostalCode);
        // Every address sent from here uses these fixed type, country, default flag and key
        // values, whatever the form contained.
        address.setAddressType("BILLING");
        address.setCountry("FR");
        address.setDefaultAddress("true");
        address.setKey("1");
        // This changes only the cached customer object; the server gets the address alone through
        // modifyUserAddress or createUserAddress.
        customerPojo.setAddressList(address);
        mDEAccountView.showAddressProgress();
        if (isModifyAddress && currentAddress != null) {
            mConnectManager.modifyUserAddress(address, currentAddress.getRef());
        } else {
            mConnectManager.createUserAddress(address, userId);
        }
        // The postal code is tagged as soon as the request is sent, before the result is known.
        TagManager.getInstance().sendUserAdressInteraction(addressPostalCode, false);
    }

    @Override
    public void onDeleteFidCardCancelClicked() {
        String userId = mConnectManager.getUserId();
        DECustomerPojo customerPojo = mConnectManager.getCurrentUserAccountInfo();
        // Clears the type, number, code and code validation flag before sending the whole record.
        customerPojo.setLoyaltyCardType("NONE");
        customerPojo.setLoyaltyCardCodeValidate(false);
        customerPojo.setCardNumber(null);
        customerPojo.setLoyaltyCode(null);
        // The address progress indicator is the one shown here; like every indicator, it is hidden
        // when the next MFConnectEvent arrives.
        mDEAccountView.showAddressProgress();
        mConnectManager.modifyUserAcount(customerPojo, userId);

    }

    private void onCardNUmberError(String message) {
        mDEAccountView.setFidCardNUmberError(message);
    }

    private void onCardPassNUmberError(String message) {
        mDEAccountView.setFidCardPassNumberError(message);
    }

    private void onFidCardCodeError(String message) {
        mDEAccountView.setFidCardCodeError(message);
    }

    private void onFidCardPassCodeError(String message) {
        mDEAccountView.setFidCardPassCodeError(message);
    }

    private void onAddressError(String message) {
        mDEAccountView.setAddressError(message);
    }

    private void onAddressNumError(String message) {
        mDEAccountView.setAddressNumError(message);
    }

    private void onAddressCpError(String message) {
        mDEAccountView.setAddressCpError(message);
    }

    private void onAddressCityError(String message) {
        mDEAccountView.setAddressCityError(message);
    }

    private void onFirstNameError(String message) {
        mDEAccountView.setFirstNameError(message);
    }

    private void onLastNameError(String message) {
        mDEAccountView.setLastNameError(message);
    }

    private void onEmailError(String message) {
        mDEAccountView.setEmailError(message);
    }

    private boolean isLoyaltyFieledChecked(String loyatyCardType, String fidCardNumber, String fidCardCode, boolean shouldDisplayError) {
        boolean isChecked = true;
        // An empty type fails at once. NONE passes without any field check, since no card is
        // needed. Any other type must pass both checks.
        if (TextUtils.isEmpty(loyatyCardType)) {
            isChecked = false;
        } else if (TextUtils.isEmpty(loyatyCardType) || !loyatyCardType.equals("NONE")) {
            // Both checks run before being combined, so number and code errors can show together.
            Boolean isCardNumberChecked = checkCardNumberFieled(loyatyCardType, fidCardNumber, shouldDisplayError);
            Boolean isCardCodeChecked = checkCardCodeFieled(loyatyCardType, fidCardCode, shouldDisplayError);
            if (!(isCardNumberChecked && isCardCodeChecked))
                isChecked = false;
        }
        return isChecked;
    }

    private void resetLoyaltyFieledsError() {
        mDEAccountView.resetFidCardCodeError();
        mDEAccountView.resetFidCardPassCodeError();
        mDEAccountView.resetFidCardNumberError();
        mDEAccountView.resetFidCardPassNumberError();
    }

    @Override
    public boolean isAddressFieledChecked(String addressNameEdt, String addressPostalCodeNameEdt, String addressCityEdt, String addressNumEdt, boolean shouldDisplayError) {
        // All four checks run before the AND, so every invalid address field gets its error in one
        // pass, not only the first.
        Boolean isAddressChecked = checkAddressFieled(addressNameEdt, shouldDisplayError);
        Boolean isPostalCodeChecked = checkAddressCPFieled(addressPostalCodeNameEdt, shouldDisplayError);
        Boolean isCityChecked = checkAddressCityFieled(addressCityEdt, shouldDisplayError);
        Boolean isNumberChecked = checkAddressNumFieled(addressNumEdt, shouldDisplayError);
        return isAddressChecked && isPostalCodeChecked && isCityChecked && isNumberChecked;
    }

    @Override
    public boolean isCredentialsFieledChecked(String firstName, String lastName, String email, String crdentialsCivilityType, boolean shouldDisplayError, String password, String confirmationPassword, boolean pwdStatus) {
        boolean isFirstNameChecked = checkFirstNameFieled(firstName, shouldDisplayError);
        boolean isLastNameChecked = checkLastNameFieled(lastName, shouldDisplayError);
        boolean isEmailChecked = checkEmailFieled(email, shouldDisplayError);
        boolean isChecked;
        // Password fields are checked only when both are non-null. With either null, the result
        // ignores pwdStatus and the passwords, so a profile-only edit can pass.
        if (password != null && confirmationPassword != null) {
            boolean isPasswordConfirmed = checkPasswordEqualsFieled(password, confirmationPassword, shouldDisplayError);
            // A civility type must be selected as well; an empty one fails with no error message
            // shown.
            isChecked = (isFirstNameChecked && isLastNameChecked && isEmailChecked && pwdStatus && isPasswordConfirmed && !TextUtils.isEmpty(crdentialsCivilityType));
        } else
            isChecked = (isFirstNameChecked && isLastNameChecked && isEmailChecked && !TextUtils.isEmpty(crdentialsCivilityType));
        return isChecked;
    }

    @Override
    public CharSequence getFilteredValue(CharSequence src) {
        String value = src.toString();
        // Returns "" for any non-empty input with a character outside ASCII letters, hyphen and
        // space. "Jean-Luc" is returned unchanged, while "Jean1" and "Zoé" become "".
        return (!TextUtils.isEmpty(value) && !value.matches("[a-zA-Z- ]+")) ? "" : src;
    }

    public void onEventMainThread(MFConnectEvent event) {
        // Every result event hides all progress indicators and the keyboard first, whichever
        // request it answers.
        mDEAccountView.hideLoyaltyProgress();
        mDEAccountView.hideAddressProgress();
        mDEAccountView.hidePhoneProgress();
        mDEAccountView.hideCredentialsProgress();
        mDEAccountView.hideModifyPwdProgress();
        mDEAccountView.hideKeyBoard();
        // A successful fetch carries the new customer record as its first argument; the view is
        // rebuilt from it with fresh credentials and address.
        if (event.getmType().equals(MFConnectEvent.Type.mfFetchAccountSuccessed) && event.getArguments() != null && event.getArguments().length > 0) {
            final Object[] arguments = event.getArguments();
            DECustomerPojo userAccount = (DECustomerPojo) arguments[0];
            mDEAccountView.initUI(userAccount, mConnectManager.getUserAccountCredentials(), mConnectManager.getAdressUserForDrive());
        } else if (event.getmType().equals(MFConnectEvent.Type.mfFetchAccountFailed)) {
            mDEAccountView.diaplayAccountModificationError(event.getException());
        } else if (event.getmType().equals(MFConnectEvent.Type.mfAccountModificationFailed)) {
            // Failures are shown only when the last modifyCredentials call found no profile
            // change. After a profile edit, a failure event passes silently.
            if (!mIsallCredentialModified) {
                mDEAccountView.diaplayAccountModificationError(event.getException());
            }
        } else if (event.getmType().equals(MFConnectEvent.Type.mfAccountModificationSuccessed) && event.getArguments() != null && event.getArguments().length > 0) {
            final Object[] arguments = event.getArguments();
            DECustomerPojo userAccount = (DECustomerPojo) arguments[0];
            // Keep the SMS-for-order preference stored by the connect manager
            userAccount.setAllowSmsForOrder(mConnectManager.getUserAllowSmsForOrder());
            mDEAccountView.initUI(userAccount, mConnectManager.getUserAccountCredentials(), mConnectManager.getAdressUserForDrive());
            // The popup follows the successful modification that carried an email change from
            // modifyCredentials, once.
            if (mIsallEmailModified) {
                mIsallEmailModified = false;
                mDEAccountView.showPopupEmailChanged();
            }
        } else if (event.getmType().equals(MFConnectEvent.Type.mfAccountPwdModificationSuccessed)) {
            // The view is told whether a profile change went with the password change, so it can
            // adjust what it shows next.
            mDEAccountView.updateAfterModifyPasswordSuccess(mIsallCredentialModified);
        } else if (event.getmType().equals(MFConnectEvent.Type.mfAccountPwdModificationFailed)) {
            mDEAccountView.diaplayAccountModificationError(event.getException());
        }
    }

    public void onEventMainThread(DEScanEvent event) {

        // Removing the sticky event first means it is not delivered again on the next resume.
        EventBus.getDefault().removeStickyEvent(event);
        if (event.getType().equals(DEScanEvent.Type.barCodeScanned) && event.getArguments() != null && event.getArguments().length > 0) {
            // The first argument is the scanned code, shown as the card number without any check
            // here.
            final String barCode = event.getArguments()[0];
            mDEAccountView.diaplayFidCardNumber(barCode);
        }
    }

    public void onEventMainThread(DEDatePickerEvent event) {
        if (event.getType().equals(DEDatePickerEvent.Type.onDateSet) && event.getArguments() != null && event.getArguments().length > 0) {
            final Object[] arguments = event.getArguments();
            // The picked date comes as a Date in the first argument and goes to the view as a
            // short date string. modifyCredentials later parses that same string back.
            mDEAccountView.setUpCredentialsBirthDayView(DateUtil.formatShortDate((Date) arguments[0]));
        }
    }
}
