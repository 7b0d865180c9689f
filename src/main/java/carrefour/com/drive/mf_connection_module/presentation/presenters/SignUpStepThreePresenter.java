/*
 * Drives the loyalty-card step of account creation. It validates the card type, number and code,
 * showing or clearing errors on the view, then completes the account object handed in from earlier
 * steps and asks the connect manager to create it. The outcome comes back as MFConnectEvent
 * callbacks on the main thread. A sign-up success triggers a login, and a successful login
 * navigates into the app and reports analytics. The presenter receives events only between
 * onCreate, which registers it on the default EventBus, and onDestroy, which unregisters it.
 * Barcode scan events fill the card number field.
 */
package carrefour.com.drive.mf_connection_module.presentation.presenters;

import android.content.Context;
import android.text.TextUtils;

import carrefour.com.drive.R;
import carrefour.com.drive.configurations.DriveAppConfig;
import carrefour.com.drive.mf_connection_module.presentation.views_interfaces.ISignUpStepThreePresenter;
import carrefour.com.drive.mf_connection_module.presentation.views_interfaces.ISignUpStepThreeView;
import carrefour.com.drive.scan.event.DEScanEvent;
import carrefour.com.drive.tagCommander.DriveTagCommanderConfig;
import carrefour.com.drive.tagCommander.TagManager;
import carrefour.com.drive.utils.PushNotifUtils;
import carrefour.connection_module.domain.managers.MFConnectManager;
import carrefour.connection_module.domain.managers.interfaces.MFConnectManagerAPI;
import carrefour.connection_module.model.event.MFConnectEvent;
import carrefour.connection_module.model.exceptions.MFConnectExceptionCode;
import carrefour.connection_module.model.pojo.DEUserAccountPojo;
import carrefour.module_storelocator.domain.managers.StoreLocatorManager;
import carrefour.module_storelocator.domain.managers.interfaces.IStoreLocatorManager;

import com.ad4screen.sdk.A4S;
import com.appsflyer.AppsFlyerLib;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

public class SignUpStepThreePresenter implements ISignUpStepThreePresenter {
    private Context mContext;
    private ISignUpStepThreeView mSignUpStepThreeView;
    /**
     * Performs account creation and the follow-up login; both results come back as MFConnectEvent
     * and are handled in onEventMainThread.
     */
    private MFConnectManagerAPI mConnectManager;

    private final StoreLocatorManager mStoreLocatorManager;
    /**
     * Provides the currently selected store, whose ref is attached to the new account in signUp.
     */
    private IStoreLocatorManager mSLManager;

    public SignUpStepThreePresenter(Context context, ISignUpStepThreeView signUpStepTowView, EventBus bus) {
        mContext = context;
        mSignUpStepThreeView = signUpStepTowView;
        mConnectManager = new MFConnectManager("drive"
                , DriveAppConfig.getFoodEcoAccountHostName()
                , context, bus, "connection_sharedprefs", DriveAppConfig.getAppUserAgent());
        mSLManager = new StoreLocatorManager(context, EventBus.getDefault(), DriveAppConfig.getDriveConvertigoHostName(), "99", DriveAppConfig.getAppUserAgent());
        mStoreLocatorManager = new StoreLocatorManager(mContext, EventBus.getDefault(), DriveAppConfig.getDriveConvertigoHostName(), "99", DriveAppConfig.getAppUserAgent());
    }

    @Override
    public void onCreate() {
        // The registration check keeps a repeated onCreate from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        //--->TagCommander
        TagManager.getInstance().sendPageVariables(DriveTagCommanderConfig.SCREEN_TEMPLATE_TYPE.page9.toString(), DriveTagCommanderConfig.SCREEN_NAME_TYPE.page8.toString());
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void signUp(String loyatyCardType, String fidCardNumber, String fidCardCode, Boolean isSmsChecked, Boolean isMarketingChecked, Boolean isMarketingPartnersChecked, DEUserAccountPojo createAccountPojo) {
        // Validation runs with isFieldValidating false, so no error text is shown from here. An
        // invalid form or a null account makes the call a silent no-op with no progress shown.
        if (isFieledChecked(loyatyCardType, fidCardNumber, fidCardCode, false) && null != createAccountPojo) {
            mSignUpStepThreeView.showProgress();
            if (TextUtils.isEmpty(loyatyCardType) || loyatyCardType.equals("NONE")) {//if loyatyCardType is empty or NONE
                // For NONE the typed number is ignored and sent as an empty string.
                createAccountPojo.getCustomer().setLoyaltyCardType("NONE");
                createAccountPojo.getCustomer().setLoyaltyCardNumber("");
            } else {
                createAccountPojo.getCustomer().setLoyaltyCardType(loyatyCardType);
                createAccountPojo.getCustomer().setLoyaltyCardNumber(fidCardNumber);
                // An empty code is sent as null rather than as an empty string.
                if (!TextUtils.isEmpty(fidCardCode)) {
                    createAccountPojo.getCustomer().setLoyaltyCardCode(fidCardCode);
                } else {
                    createAccountPojo.getCustomer().setLoyaltyCardCode(null);
                }
            }
            // The customer email always mirrors the account login, so getAccount() must be
            // non-null at this point.
            createAccountPojo.getCustomer().setEmail(createAccountPojo.getAccount().getLogin());
            createAccountPojo.getCustomer().setAllowMarketing(isMarketingChecked);
            createAccountPojo.getCustomer().setAllowMarketingPartner(isMarketingPartnersChecked);
            createAccountPojo.getCustomer().setAllowSms(isSmsChecked);
            // With no store selected in the store locator, the ref is sent as an empty string.
            createAccountPojo.setStoreRef(mSLManager.getStore() != null ? mSLManager.getStore().getRef() : "");
            // The progress indicator stays up until a sign-up failure or the outcome of the
            // follow-up login arrives in onEventMainThread.
            mConnectManager.createAccountStoreRef(createAccountPojo);
        }
    }

    @Override
    public Boolean checkCardCodeFieled(String loyatyCardType, String fidCardCode, boolean isFieldValidating) {
        // Both code errors are cleared first, so a code that is now valid or empty leaves no stale
        // message on either field.
        mSignUpStepThreeView.resetFidCardCodeError();
        mSignUpStepThreeView.resetFidCardPassCodeError();
        // The code is optional, so empty codes pass. A non-empty code of at most 4 characters
        // fails when a type is set: "1234" fails and "12345" passes.
        if (!TextUtils.isEmpty(fidCardCode) && fidCardCode.length() <= 4 && !TextUtils.isEmpty(loyatyCardType)) {
            if (isFieldValidating) {
                // Only the LOYALTY card reports on the plain code field; every other type reports
                // on the pass code field.
                if (!loyatyCardType.equals("LOYALTY"))
                    onFidCardPassCodeError(mContext.getString(R.string.sign_up_card_code_error_txt));
                else
                    onFidCardCodeError(mContext.getString(R.string.sign_up_card_code_error_txt));
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public Boolean checkCardNumberFieled(String loyatyCardType, String fidCardNumber, boolean isFieldValidating) {
        Boolean areFieldsChecked;
        // Dispatches on the type. LOYALTY needs at least 19 characters and PASS_MASTERCARD at
        // least 16. Any other type, NONE or empty included, clears both number errors and fails.
        if (!TextUtils.isEmpty(loyatyCardType) && loyatyCardType.equals("LOYALTY")) {
            areFieldsChecked = checkCardFidNumberFieled(loyatyCardType, fidCardNumber, isFieldValidating);
        } else if (!TextUtils.isEmpty(loyatyCardType) && loyatyCardType.equals("PASS_MASTERCARD")) {
            areFieldsChecked = checkCardPassNumberFieled(loyatyCardType, fidCardNumber, isFieldValidating);
        } else {
            mSignUpStepThreeView.resetFidCardNumberError();
            mSignUpStepThreeView.resetFidCardPassNumberError();
            areFieldsChecked = false;
        }

        return areFieldsChecked;
    }

    @Override
    public Boolean checkCardPassNumberFieled(String loyatyCardType, String fidCardPassNumber, boolean isFieldValidating) {
        Boolean areFieldsChecked = true;

        // A different non-empty type fails without touching the error display; an empty type falls
        // through to the length checks.
        if (!TextUtils.isEmpty(loyatyCardType) && !loyatyCardType.equals("PASS_MASTERCARD")) {
            areFieldsChecked = false;
        } else if (TextUtils.isEmpty(fidCardPassNumber)) {
            if (isFieldValidating)
                onCardPassNUmberError(mContext.getString(R.string.sign_up_card_pass_number_error_empty_txt));
            areFieldsChecked = false;
        } else if (!TextUtils.isEmpty(fidCardPassNumber) && fidCardPassNumber.length() < 16) {
            if (isFieldValidating)
                onCardPassNUmberError(mContext.getString(R.string.sign_up_card_number_error_txt));
            areFieldsChecked = false;
        } else {
            mSignUpStepThreeView.resetFidCardPassNumberError();
            areFieldsChecked = true;
        }

        return areFieldsChecked;
    }

    @Override
    public Boolean checkCardFidNumberFieled(String loyatyCardType, String fidCardNumber, boolean isFieldValidating) {
        Boolean areFieldsChecked = true;

        // Same structure as checkCardPassNumberFieled, but for LOYALTY with a 19-character
        // minimum: 18 characters fail and 19 pass.
        if (!TextUtils.isEmpty(loyatyCardType) && !loyatyCardType.equals("LOYALTY")) {
            areFieldsChecked = false;
        } else if (TextUtils.isEmpty(fidCardNumber)) {
            if (isFieldValidating)
                onCardNUmberError(mContext.getString(R.string.sign_up_card_number_error_empty_txt));
            areFieldsChecked = false;
        } else if (!TextUtils.isEmpty(fidCardNumber) && fidCardNumber.length() < 19) {
            if (isFieldValidating)
                onCardNUmberError(mContext.getString(R.string.sign_up_card_number_error_txt));
            areFieldsChecked = false;
        } else {
            mSignUpStepThreeView.resetFidCardNumberError();
            areFieldsChecked = true;
        }

        return areFieldsChecked;
    }

    @Override
    public void updateValidateBtnStatus(String fidCardNumber, String fidCardCode, String loyaltyCardType) {
        // Passing false keeps error texts from appearing while the user types, but the error
        // resets inside the checks still run.
        mSignUpStepThreeView.enableValidateBtn(isFieledChecked(loyaltyCardType, fidCardNumber, fidCardCode, false));
    }

    @Override
    public void updateModifyLoyaltyBtnStatus(String fidCardNumber, String fidCardCode, String loyaltyCardType) {
        // Uses the same rule as the validate button, since isLoyaltyFieledChecked mirrors
        // isFieledChecked.
        mSignUpStepThreeView.enableLoyaltyValidateBtn(isLoyaltyFieledChecked(loyaltyCardType, fidCardNumber, fidCardCode, false));
    }

    //Private Method
    private void onCardNUmberError(String errMsg) {
        mSignUpStepThreeView.setFidCardNUmberError(errMsg);
    }

    private void onCardPassNUmberError(String errMsg) {
        mSignUpStepThreeView.setFidCardPassNUmberError(errMsg);
    }

    private void onFidCardCodeError(String errMsg) {
        mSignUpStepThreeView.setFidCardCodeError(errMsg);
    }

    private void onFidCardPassCodeError(String errMsg) {
        mSignUpStepThreeView.setFidCardPassCodeError(errMsg);
    }

    /**
     * Returns false for an empty type and true for NONE without looking at the fields. Any other
     * type requires both the number and the code checks to pass.
     */
    private boolean isLoyaltyFieledChecked(String fidCardType, String fidCardNumber, String fidCardCode, boolean isFieldValidating) {
        boolean isFieledChecked = true;
        if (TextUtils.isEmpty(fidCardType)) {
            isFieledChecked = false;
        } else if (TextUtils.isEmpty(fidCardType) || !fidCardType.equals("NONE")) {
            Boolean isCardNumberfieldChecked = checkCardNumberFieled(fidCardType, fidCardNumber, isFieldValidating);
            Boolean isCardCodefieldChecked = checkCardCodeFieled(fidCardType, fidCardCode, isFieldValidating);
            if (!isCardNumberfieldChecked || !isCardCodefieldChecked)
                isFieledChecked = false;
        }

        return isFieledChecked;

    }

    /**
     * Both checks run before the result is combined, so the number and code errors are each
     * updated even when the other check fails. For example, LOYALTY with a 19-character number and
     * code "123" is rejected by the code check alone.
     */
    private boolean isFieledChecked(String loyatyCardType, String fidCardNumber, String fidCardCode, boolean isFieldValidating) {
        boolean isFieledChecked = true;
        if (TextUtils.isEmpty(loyatyCardType)) {
            isFieledChecked = false;
        } else if (TextUtils.isEmpty(loyatyCardType) || !loyatyCardType.equals("NONE")) {
            Boolean isCardNumberfieldChecked = checkCardNumberFieled(loyatyCardType, fidCardNumber, isFieldValidating);
            Boolean isCardCodefieldChecked = checkCardCodeFieled(loyatyCardType, fidCardCode, isFieldValidating);
            if (!isCardNumberfieldChecked || !isCardCodefieldChecked)
                isFieledChecked = false;
        }

        return isFieledChecked;

    }

    private void handleSignUpEndTagging(String mUserId, String userLogin, Context context) {
        // Without a context nothing is reported.
        if (context != null) {
            // Pushes the user id and login to the A4S device profile before tracking the sign-up
            // end event, then reports a completed registration to AppsFlyer keyed by the same user
            // id.
            A4S.get(context).updateDeviceInfo(PushNotifUtils.getUserProfileIdBundle(mUserId));
            A4S.get(context).updateDeviceInfo(PushNotifUtils.getNewUserIdBundle(userLogin));
            A4S.get(context).trackEvent(1001L, "signup_end");
            Map<String, Object> eventValue = new HashMap<String, Object>();
            eventValue.put("af_content_id", mUserId);
            AppsFlyerLib.getInstance().trackEvent(context, "af_complete_registration", eventValue);
        }
    }

    //Events CallBack
    public void onEventMainThread(MFConnectEvent event) {
        // Sign-up success only triggers an automatic login with the returned credentials; the
        // progress indicator stays up until the sign-in outcome arrives.
        if (event.getmType().equals(MFConnectEvent.Type.mfSignUpSuccessed) && (event.getArguments() != null) && (event.getArguments().length > 0)) {
            Object[] argus = event.getArguments();
            DEUserAccountPojo signUpResponse = (DEUserAccountPojo) argus[0];
            if (null != signUpResponse && signUpResponse.getAccount() != null) {
                mConnectManager.login(signUpResponse.getAccount().getLogin(), signUpResponse.getAccount().getPassword(), "");
            }

            //--->TagCommander
            if (null != signUpResponse && signUpResponse.getCustomer() != null) {
                // Null marketing consent flags are reported as false.
                TagManager.getInstance().sendTagOnSignUpSuccess(
                        (signUpResponse.getCustomer().getAllowMarketing() != null && signUpResponse.getCustomer().getAllowMarketing()),
                        (signUpResponse.getCustomer().getAllowMarketingPartner() != null && signUpResponse.getCustomer().getAllowMarketingPartner())
                );
            }

        } else if (event.getmType().equals(MFConnectEvent.Type.mfSignUpFailed)) {
            mSignUpStepThreeView.hideProgress();
            mSignUpStepThreeView.diaplaySignUpError(event.getException());
            // An already-used login gets a dedicated alert in addition to the generic error
            // display.
            if ((event.getException() != null) && event.getException().getExceptionCode() == MFConnectExceptionCode.LoginAlreadyUsedError) {
                mSignUpStepThreeView.displayEmailAlreadyUsedAlerte(event.getException().getLocalizedTitle(mContext));
            }

            //--->TagCommander
            TagManager.getInstance().sendInteractionVariables(
                    DriveTagCommanderConfig.Event_Category.createaccount.toString(),
                    DriveTagCommanderConfig.Event_Action.KO.toString(),
                    event.getException() != null ? event.getException().getLocalizedTitle(mContext) : null,
                    null,
                    null,
                    DriveTagCommanderConfig.SCREEN_NAME_TYPE.page8.toString(),
                    null);
        } else if (event.getmType().equals(MFConnectEvent.Type.mfSignInSuccessed)) {
            // The flow ends only after the automatic login succeeds; the user id and login for
            // tagging are read from the connect manager after that login.
            mSignUpStepThreeView.hideProgress();
            mSignUpStepThreeView.navigateToApplication();

            //--->A4S & AppsFlyer
            handleSignUpEndTagging(mConnectManager.getUserId(), mConnectManager.getUserLogin(), mContext);
        } else if (event.getmType().equals(MFConnectEvent.Type.mfSignInFailed)) {
            mSignUpStepThreeView.hideProgress();
            // A failed automatic login is shown through the same sign-up error display.
            mSignUpStepThreeView.diaplaySignUpError(event.getException());
        }
    }

    public void onEventMainThread(DEScanEvent event) {
        // The sticky event is removed first, even when it carries no barcode, so a later sticky
        // registration does not receive the same scan again.
        EventBus.getDefault().removeStickyEvent(event);
        if (event.getType().equals(DEScanEvent.Type.barCodeScanned) && (event.getArguments() != null) && (event.getArguments().length > 0)) {
            Object[] argus = event.getArguments();
            // The first argument is cast to String and handed to the view as the card number
            // without any check here.
            String barCode = (String) argus[0];
            mSignUpStepThreeView.diaplayFidCardNumber(barCode);
        }
    }
}
