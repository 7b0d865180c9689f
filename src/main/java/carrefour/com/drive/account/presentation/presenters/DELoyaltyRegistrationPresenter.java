/*
 * Validates and saves the loyalty-card part of a user account, and looks up the preferred contact
 * channel for a card. The view reports field edits and the check methods decide validity, show or
 * reset each field's error, and enable the validate button. modifyLoyaltyInfos and
 * goToPreferedChannel start requests on two connection managers. Their results are handled as
 * MFConnectEvent objects received on the default EventBus, which the presenter is subscribed to
 * between onResume and onPause. Barcode scans arrive as DEScanEvent objects. Card types are
 * compared as the strings LOYALTY, PASS_MASTERCARD and NONE.
 */
package carrefour.com.drive.account.presentation.presenters;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import carrefour.com.drive.R;
import carrefour.com.drive.account.presentation.views_interfaces.IDELoyaltyRegistrationPresenter;
import carrefour.com.drive.account.view_interfaces.IDELoyaltyRegistrationView;
import carrefour.com.drive.configurations.DriveAppConfig;
import carrefour.com.drive.scan.event.DEScanEvent;
import carrefour.com.drive.tagCommander.DriveTagCommanderConfig;
import carrefour.com.drive.tagCommander.TagManager;
import carrefour.connection_module.domain.managers.MFConnectManager;
import carrefour.connection_module.domain.managers.interfaces.MFConnectManagerAPI;
import carrefour.connection_module.model.event.MFConnectEvent;
import carrefour.connection_module.model.pojo.DECustomerPojo;
import carrefour.connection_module.model.pojo.DEPreferedChannelPojo;

import de.greenrobot.event.EventBus;

public class DELoyaltyRegistrationPresenter implements IDELoyaltyRegistrationPresenter {
    public final static String TAG = DEAccountPresenter.class.getSimpleName();
    /**
     * Receives every UI update; it is set once in the constructor.
     */
    private IDELoyaltyRegistrationView mDELoyaltyRegistrationView;
    /**
     * Used only to read error-message strings.
     */
    private Context mContext;

    /**
     * Account manager: reads the cached account and user id and sends account modifications.
     */
    private MFConnectManagerAPI mConnectManager;

    /**
     * Second manager, pointed at the loyalty host and used only for the preferred-channel lookup.
     */
    private MFConnectManagerAPI mFidManager;

    private boolean mIsallCredentialModified = false;

    public DELoyaltyRegistrationPresenter(Context context, IDELoyaltyRegistrationView deLoyaltyRegistrationView, EventBus eventBus) {
        mDELoyaltyRegistrationView = deLoyaltyRegistrationView;
        this.mContext = context;

        // Both managers share the same preferences name and user agent and differ in host. This
        // one uses the bus passed in, and the other uses the default bus.
        mConnectManager = new MFConnectManager("drive",
                DriveAppConfig.getFoodEcoAccountHostName(), context, eventBus
                , "connection_sharedprefs",
                DriveAppConfig.getAppUserAgent());

        mFidManager = new MFConnectManager("drive",
                DriveAppConfig.getFoodEcoFidHostName(), context,
                EventBus.getDefault(), "connection_sharedprefs",
                DriveAppConfig.getAppUserAgent());
    }

    @Override
    public void onCreate(Bundle bundle) {

    }

    @Override
    public void onResume() {
        // EventBus registration
        if (!EventBus.getDefault().isRegistered(this)) {
            // EventBus throws when a subscriber registers twice, so the check keeps a repeated
            // resume from failing.
            EventBus.getDefault().register(this);
        }
        // The view is refilled from the cached account on every resume, so any unsaved edits are
        // replaced.
        DECustomerPojo customerPojo = mConnectManager.getCurrentUserAccountInfo();
        mDELoyaltyRegistrationView.setUpLoyaltyRegistrationView(customerPojo);
    }


    @Override
    public void onPause() {
        // Events posted while paused reach no handler in this presenter. Hiding the keyboard here
        // keeps it from staying open over the next screen.
        EventBus.getDefault().unregister(this);
        mDELoyaltyRegistrationView.hideKeyBoard();
    }

    /**
     * Drops any pending sticky scan event so a later screen does not receive a stale barcode.
     */
    @Override
    public void onDestroy() {
        //To remove sticky event
        EventBus.getDefault().removeStickyEvent(DEScanEvent.class);
    }

    /**
     * Update account modification bottun status
     */
    @Override
    public void updateModifyLoyaltyBtnStatus(String cardNumber, String cardCode, String cardeType) {
        // Runs with displayError false, so typing toggles the button without showing errors, while
        // fields that pass still clear their errors.
        mDELoyaltyRegistrationView.enableLoyaltyValidateBtn(isLoyaltyFieledChecked(cardeType, cardNumber, cardCode, false));
    }

    /**
     * An empty type is invalid. NONE is valid without any field check. Any other type needs both
     * number and code to pass. For example, LOYALTY with a 19-digit number and an empty code
     * returns true, because an empty code passes checkCardCodeFieled.
     */
    private boolean isLoyaltyFieledChecked(String cardeType, String cardNumber, String cardCode, boolean displayError) {
        boolean isValid = true;
        // no card type selected
        if (TextUtils.isEmpty(cardeType)) {
            isValid = false;
        } else if (TextUtils.isEmpty(cardeType) || !cardeType.equals("NONE")) {// a card type other than NONE selected
            // Check card number field
            Boolean cardFidNumberChecked = checkCardNumberFieled(cardeType, cardNumber, displayError);
            // Check card code field
            Boolean cardCodeChecked = checkCardCodeFieled(cardeType, cardCode, displayError);

            // Both checks have already run at this point, so the errors for both fields are shown
            // or reset in one pass.
            if (!cardFidNumberChecked || !cardCodeChecked) {
                isValid = false;
            }
        }
        return isValid;
    }

    @Override
    public Boolean checkCardNumberFieled(String cardType, String cardNumber, boolean displayError) {
        // Dispatches on card type to the matching number rule. An unknown or empty type clears
        // both number errors and fails.
        Boolean isValid;
        //if (selected or updated) carf type is Fid card
        if (!TextUtils.isEmpty(cardType) && cardType.equals("LOYALTY")) {
            isValid = checkCardFidNumberFieled(cardType, cardNumber, displayError);
        } else if (!TextUtils.isEmpty(cardType) && cardType.equals("PASS_MASTERCARD")) {
            //if (selected or updated) carf type is Pass card (fid mastercard)
            isValid = checkCardPassNumberFieled(cardType, cardNumber, displayError);

        } else {
            //in this case no known card type is selected
            mDELoyaltyRegistrationView.resetFidCardNumberError();
            mDELoyaltyRegistrationView.resetFidCardPassNumberError();
            isValid = false;
        }
        return isValid;
    }

    @Override
    public Boolean checkCardCodeFieled(String cardType, String cardCode, boolean displayError) {
        Boolean isValid;

        // A code fails only when it is non-empty, shorter than 5 after trimming and not all
        // digits, for example 12a. Any other code, including an empty one, passes and clears both
        // code errors. On failure, the error goes to the code field of the selected type.
        if (!TextUtils.isEmpty(cardCode) && cardCode.trim().length() < 5 && !TextUtils.isDigitsOnly(cardCode)) {
            // if (selected or updated) carf type is Fid card
            if (cardType.equals("LOYALTY")) {
                if (displayError) {
                    onFidCardCodeError(mContext.getString(R.string.sign_up_card_code_error_txt));
                }
                // else carf type is Pass card (fid mastercard)
            } else {
                if (displayError) {
                    onFidCardPassCodeError(mContext.getString(R.string.sign_up_card_code_error_txt));
                }
            }
            isValid = false;
        } else {
            mDELoyaltyRegistrationView.resetFidCardCodeError();
            mDELoyaltyRegistrationView.resetFidCardPassCodeError();
            isValid = true;
        }
        return isValid;
    }

    /**
     * These four helpers forward an error message to one view field each; the parameter holds the
     * message text.
     */
    private void onCardNUmberError(String code) {
        // Displaying error message
        mDELoyaltyRegistrationView.setFidCardNUmberError(code);
    }

    private void onCardPassNUmberError(String code) {
        // Displaying error message
        mDELoyaltyRegistrationView.setFidCardPassNumberError(code);
    }

    private void onFidCardCodeError(String code) {
        // Displaying error message
        mDELoyaltyRegistrationView.setFidCardCodeError(code);
    }

    private void onFidCardPassCodeError(String code) {
        // Displaying error message
        mDELoyaltyRegistrationView.setFidCardPassCodeError(code);
    }

    @Override
    public Boolean checkCardFidNumberFieled(String cardType, String cardNumber, boolean displayError) {
        // Another non-empty type fails silently here; an empty type falls through to the number
        // checks.
        Boolean isValid = false;
        //another card type is selected
        if (!TextUtils.isEmpty(cardType) && !cardType.equals("LOYALTY")) {
            isValid = false;
        } else if (TextUtils.isEmpty(cardNumber)) {
            // An empty number gets its own message, separate from the format message below.
            if (displayError) {
                // Displaying error message
                onCardNUmberError(mContext.getString(R.string.sign_up_card_number_error_empty_txt));
            }
            isValid = false;
        } else if (!TextUtils.isEmpty(cardNumber) && (!TextUtils.isDigitsOnly(cardNumber) || cardNumber.trim().length() < 19)) {
            // Digits are tested on the raw string and length after trimming, so 19 or more digits
            // pass. For example, 1234 fails with the format message rather than the empty one.
            if (displayError) {
                // Displaying error message
                onCardNUmberError(mContext.getString(R.string.sign_up_card_number_error_txt));
            }
            isValid = false;
        } else {
            // Reset error message
            mDELoyaltyRegistrationView.resetFidCardNumberError();
            isValid = true;
        }
        return isValid;
    }

    @Override
    public Boolean checkCardPassNumberFieled(String cardType, String cardNumber, boolean displayError) {
        Boolean isValid = false;

        //another card type is selected
        if (!TextUtils.isEmpty(cardType) && !cardType.equals("PASS_MASTERCARD")) {
            isValid = false;
        } else if (TextUtils.isEmpty(cardNumber)) {
            if (displayError) {
                // Displaying error message
                onCardPassNUmberError(mContext.getString(R.string.sign_up_card_pass_number_error_empty_txt));
            }
            isValid = false;
        } else if (!TextUtils.isEmpty(cardNumber) && (!TextUtils.isDigitsOnly(cardNumber) || cardNumber.trim().length() < 16)) {
            // Same rules as the loyalty number, but 16 digits are the minimum.
            if (displayError) {
                // Displaying error message
                onCardPassNUmberError(mContext.getString(R.string.sign_up_card_number_error_txt));
            }
            isValid = false;
        } else {
            // Reset error message
            mDELoyaltyRegistrationView.resetFidCardPassNumberError();
            isValid = true;
        }
        return isValid;
    }

    /**
     * <strong>
     * Evenet from manager :  Evenet from MFConnectManager
     * </strong>
     */
    public void onEventMainThread(MFConnectEvent mfConnectEvent) {
        // Hide progress
        mDELoyaltyRegistrationView.hideLoyaltyProgress();
        // Hide keyboard
        mDELoyaltyRegistrationView.hideKeyBoard();
        // Get account info
        if (mfConnectEvent.getmType().equals(MFConnectEvent.Type.mfFetchAccountSuccessed)) {
            // Progress and keyboard were already hidden above for every event, including types
            // this method does not handle. The account comes from the first argument.
            if (mfConnectEvent.getArguments() != null && mfConnectEvent.getArguments().length > 0) {
                Object[] args = mfConnectEvent.getArguments();
                DECustomerPojo userAccount = (DECustomerPojo) args[0];
                // Update account modifications
                mDELoyaltyRegistrationView.updateLoyaltyInfo(userAccount);
                // Disable account modification
                mDELoyaltyRegistrationView.enableLoyaltyValidateBtn(false);
            }
        }

        // Get user account Failed
        if (mfConnectEvent.getmType().equals(MFConnectEvent.Type.mfFetchAccountFailed)) {
            // Display feed error
            mDELoyaltyRegistrationView.diaplayAccountModificationError(mfConnectEvent.getException());
            // Enabled account modification
            mDELoyaltyRegistrationView.enableLoyaltyValidateBtn(true);
        }

        // Account modification failed
        if (mfConnectEvent.getmType().equals(MFConnectEvent.Type.mfAccountModificationFailed)) {

            if (!mIsallCredentialModified) {
                // Display feed error
                mDELoyaltyRegistrationView.diaplayAccountModificationError(mfConnectEvent.getException());
                // Enabled account modification
                mDELoyaltyRegistrationView.enableLoyaltyValidateBtn(true);
            }
        }

        // Fetch channel failed
        if (mfConnectEvent.getmType().equals(MFConnectEvent.Type.mfFetchChannelFailed)) {
            // Display feed error
            mDELoyaltyRegistrationView.diaplayFetchChannelError(mfConnectEvent.getException());
            // Enabled account modification
            mDELoyaltyRegistrationView.enableLoyaltyValidateBtn(true);
        }

        // Get success account modification
        if (mfConnectEvent.getmType().equals(MFConnectEvent.Type.mfAccountModificationSuccessed)) {
            if (mfConnectEvent.getArguments() != null && mfConnectEvent.getArguments().length > 0) {
                Object[] args = mfConnectEvent.getArguments();
                DECustomerPojo userAccount = (DECustomerPojo) args[0];
                // The SMS preference comes from the account manager's stored value and is written
                // into the returned account before it is shown.
                userAccount.setAllowSmsForOrder(mConnectManager.getUserAllowSmsForOrder());
                // Update account modifications
                mDELoyaltyRegistrationView.updateLoyaltyInfo(userAccount);
                // Disable account modification
                mDELoyaltyRegistrationView.enableLoyaltyValidateBtn(false);
            }
        }

        // Get channel  Succes
        if (mfConnectEvent.getmType().equals(MFConnectEvent.Type.mfFetchChannelSucces)) {
            // Inside this branch, the validate button is disabled after either outcome.
            if (mfConnectEvent.getArguments() != null && mfConnectEvent.getArguments().length > 0) {
                Object[] args = mfConnectEvent.getArguments();
                DEPreferedChannelPojo mDEChannelPojo = (DEPreferedChannelPojo) args[0];
                Bundle bundle = new Bundle();
                // Each level of the channel result is null-checked. If the validation media is
                // missing, the channel error is shown instead of moving on.
                if (mDEChannelPojo != null && mDEChannelPojo.getDocumentPojo() != null && mDEChannelPojo.getDocumentPojo().getValidationMediaPojo() != null) {
                    // The next screen gets the validation media type under card_fid and the view's
                    // current card type under card_fid_type.
                    bundle.putSerializable("card_fid", mDEChannelPojo.getDocumentPojo().getValidationMediaPojo().getValidationMediaType());
                    bundle.putString("card_fid_type", mDELoyaltyRegistrationView.getLoyatyCardType());
                    // Display  channel prefred fragment
                    mDELoyaltyRegistrationView.gotChannelPreferred(bundle);
                } else {
                    mDELoyaltyRegistrationView.diaplayFetchChannelError(mfConnectEvent.getException());
                }
                // Disable account modification
                mDELoyaltyRegistrationView.enableLoyaltyValidateBtn(false);
            }
        }
    }

    /**
     * <strong>
     * Evenet from scan (Main Thread)
     * </strong>
     */
    public void onEventMainThread(DEScanEvent deScanEvent) {
        // To remove sticky event
        EventBus.getDefault().removeStickyEvent(deScanEvent);
        // The sticky event was removed first so the same scan is not handled again. Only the first
        // argument, the barcode, fills the number field.
        if (deScanEvent.getType().equals(DEScanEvent.Type.barCodeScanned)) {
            if (deScanEvent.getArguments() != null && deScanEvent.getArguments().length > 0) {
                String barCode = deScanEvent.getArguments()[0];
                mDELoyaltyRegistrationView.diaplayFidCardNumber(barCode);
            }
        }
    }

    @Override
    public void modifyLoyaltyInfos(String cardFidType, String cardFidNumber, String cardFidCode) {
        // Get user id
        String uid = mConnectManager.getUserId();
        // Get account informations
        DECustomerPojo customerPojo = mConnectManager.getCurrentUserAccountInfo();
        // card type  != NULL && card type != NONE
        if (!TextUtils.isEmpty(cardFidType) && !(TextUtils.isEmpty(cardFidType) || cardFidType.equals("NONE"))) {
            // The condition reduces to a type that is non-empty and not NONE. A code is set only
            // when one was typed, so an empty field keeps the stored code. After either branch,
            // progress is shown, the request is sent and the Y/N tags are derived from the
            // resulting card type.
            customerPojo.setLoyaltyCardType(cardFidType);
            // Set  fid card number
            customerPojo.setCardNumber(cardFidNumber);
            if (!TextUtils.isEmpty(cardFidCode)) {
                // Fid card code
                customerPojo.setLoyaltyCode(cardFidCode);
            }

        } else {
            // Clearing the card sets type NONE, marks the code as not validated and removes the
            // number.
            customerPojo.setLoyaltyCardType("NONE");
            customerPojo.setLoyaltyCardCodeValidate(false);
            customerPojo.setCardNumber(null);
        }
        // Display progress
        mDELoyaltyRegistrationView.showLoyaltyProgress();
        // Call connection module with new modidactions of user account
        mConnectManager.modifyUserAcount(customerPojo, uid);
        //TAG update Loyalty informations
        TagManager.getInstance().sendUserAccountInfos(null, null, null, null, customerPojo.getLoyaltyCardType().equals("LOYALTY") ? "Y" : "N", customerPojo.getLoyaltyCardType().equals("PASS_MASTERCARD") ? "Y" : "N", customerPojo.getCardNumber(), false);
        //TAG send modification list
        TagManager.getInstance().sendInteractionVariables(DriveTagCommanderConfig.Event_Category.modifaccountfid.toString(), !TextUtils.isEmpty(cardFidType) ? cardFidType : "NONE", null, null, null, DriveTagCommanderConfig.SCREEN_NAME_TYPE.page21.toString(), null);
    }

    /**
     * Update user account information
     */
    @Override
    public void onModifyFidCardCancelClicked() {
        //update user account information
        DECustomerPojo customerPojo = mConnectManager.getCurrentUserAccountInfo();
        // Restores the view from the cached account, which throws away the user's edits.
        mDELoyaltyRegistrationView.updateLoyaltyInfo(customerPojo);
        // Hide keyboard
        mDELoyaltyRegistrationView.hideKeyBoard();
    }

    /**
     * Go to  channel preffered
     */
    @Override
    public void goToPreferedChannel(String cardFidNumber) {
        // The event handler hides this progress when the channel result or failure arrives.
        mDELoyaltyRegistrationView.showLoyaltyProgress();
        mFidManager.retrievePreferedChannelForLostPasswordDrive(getPrefixForCardPass(cardFidNumber));

    }

    private String getPrefixForCardPass(String cardFidNumber) {
        // The type is read from the view, not passed in. For PASS_MASTERCARD the number gets 103
        // in front, so 1234 becomes 1031234; other types send it unchanged.
        return "PASS_MASTERCARD".equals(mDELoyaltyRegistrationView.getLoyatyCardType()) ? "103" + cardFidNumber : cardFidNumber;
    }

}
