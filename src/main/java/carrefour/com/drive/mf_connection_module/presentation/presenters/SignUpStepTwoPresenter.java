/*
 * Drives the personal-details step of account creation. It checks first name, last name and
 * civility, builds the customer from them and an optional birthday, and asks the connect manager
 * to create the account with no loyalty card. MFConnectEvent callbacks log the new user in after a
 * successful sign-up, then navigate into the app and report analytics once that login succeeds.
 * The presenter is subscribed on the default EventBus only between onResume and onPause, using
 * sticky registration, so the latest picked date is delivered again whenever the screen resumes.
 */
package carrefour.com.drive.mf_connection_module.presentation.presenters;

import android.content.Context;
import android.text.TextUtils;

import carrefour.com.drive.R;
import carrefour.com.drive.configurations.DriveAppConfig;
import carrefour.com.drive.mf_connection_module.presentation.events.DEDatePickerEvent;
import carrefour.com.drive.mf_connection_module.presentation.views_interfaces.ISignUpStepTwoPresenter;
import carrefour.com.drive.mf_connection_module.presentation.views_interfaces.ISignUpStepTwoView;
import carrefour.com.drive.tagCommander.DriveTagCommanderConfig;
import carrefour.com.drive.tagCommander.TagManager;
import carrefour.com.drive.utils.PushNotifUtils;
import carrefour.connection_module.domain.managers.MFConnectManager;
import carrefour.connection_module.domain.managers.interfaces.MFConnectManagerAPI;
import carrefour.connection_module.model.event.MFConnectEvent;
import carrefour.connection_module.model.exceptions.MFConnectExceptionCode;
import carrefour.connection_module.model.pojo.DECustomerPojo;
import carrefour.connection_module.model.pojo.DEUserAccountPojo;
import carrefour.module_storelocator.domain.managers.StoreLocatorManager;
import carrefour.module_storelocator.domain.managers.interfaces.IStoreLocatorManager;

import com.ad4screen.sdk.A4S;
import com.appsflyer.AppsFlyerLib;
import com.cysanex.utils.DateUtil;
import com.cysanex.utils.LogUtils;

import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class SignUpStepTwoPresenter implements ISignUpStepTwoPresenter {
    public static final String TAG = SignUpStepTwoPresenter.class.getSimpleName();
    private ISignUpStepTwoView mSignUpStepTwoView;
    private Context mContext;
    /**
     * Provides the selected store, whose ref is attached to the new account.
     */
    private IStoreLocatorManager mSLManager;
    private MFConnectManagerAPI mConnectManager;

    public SignUpStepTwoPresenter(Context context, ISignUpStepTwoView signUpStepTowView, EventBus bus) {
        mSignUpStepTwoView = signUpStepTowView;
        mContext = context;
        mConnectManager = new MFConnectManager("drive"
                , DriveAppConfig.getFoodEcoAccountHostName()
                , context, bus, "connection_sharedprefs", DriveAppConfig.getAppUserAgent());
        mSLManager = new StoreLocatorManager(context, EventBus.getDefault(), DriveAppConfig.getDriveConvertigoHostName(), "99", DriveAppConfig.getAppUserAgent());

    }

    @Override
    public void signUpStepTwo(String firstName, String lastName, String title, String birthday, Boolean isSmsChecked, Boolean isMarketingChecked, Boolean isPartnerChecked, DEUserAccountPojo accountPojo) {
        // Civility is passed as already checked, so only the two names are validated here, with
        // error texts shown.
        boolean isFieledChecked = isFieledChecked(firstName, lastName, true, true);
        try {
            if (isFieledChecked) {
                // The birthday picker's placeholder text means no birthday and yields null.
                // Otherwise the text is parsed as a date without time and sent in ISO 8601 form.
                // Parsing happens before progress is shown, so a ParseException is only logged and
                // nothing is sent.
                DECustomerPojo customer = new DECustomerPojo(title
                        , firstName
                        , lastName
                        , birthday.equals(mContext.getString(R.string.birthday_picker_txt)) ? null : DateUtil.getISO8601DateString(DateUtil.parseDateWithoutHour(birthday)));
                // A null account object makes the call a no-op after validation.
                if (null != accountPojo) {
                    mSignUpStepTwoView.showProgress();
                    accountPojo.setCustomer(customer);
                    // This step creates the account without a loyalty card: the type is NONE and
                    // the number is empty.
                    accountPojo.getCustomer().setLoyaltyCardType("NONE");
                    accountPojo.getCustomer().setLoyaltyCardNumber("");
                    // The customer email mirrors the account login, so the account part must
                    // already be set.
                    accountPojo.getCustomer().setEmail(accountPojo.getAccount().getLogin());
                    accountPojo.getCustomer().setAllowMarketing(isMarketingChecked);
                    accountPojo.getCustomer().setAllowMarketingPartner(isPartnerChecked);
                    accountPojo.getCustomer().setAllowSms(isSmsChecked);
                    // An empty string is sent when no store is selected.
                    accountPojo.setStoreRef(mSLManager.getStore() != null ? mSLManager.getStore().getRef() : "");
                    mConnectManager.createAccountStoreRef(accountPojo);
                }
            }
        } catch (ParseException e) {
            LogUtils.log(LogUtils.Type.e, TAG, "Unable to parse birth date");
        }

    }

    @Override
    public void onCreate() {
        // The button starts disabled until updateValidateBtnStatus reports valid fields.
        mSignUpStepTwoView.enableValidateBtn(false);
    }

    @Override
    public void onResume() {
        // Sticky registration delivers the most recent sticky event of each subscribed type on
        // every resume. A date picked while paused still reaches the view, and because the date
        // event is never removed, it is replayed on each resume.
        EventBus.getDefault().registerSticky(this);
    }

    @Override
    public void onPause() {
        // While paused, non-sticky sign-up and login results posted on the default bus are not
        // delivered to this presenter.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStop() {

    }

    @Override
    public void updateValidateBtnStatus(String fisrt, String last, boolean isCivilityChecked, boolean isFieldValidating) {
        mSignUpStepTwoView.enableValidateBtn(isFieledChecked(fisrt, last, isCivilityChecked, isFieldValidating));
    }

    @Override
    public Boolean checkCivilityChecked(Boolean isCivilityChecked, Boolean isFieldValidating) {
        // The Boolean is unboxed, so it must not be null. False shows the civility error only when
        // validating; true clears it.
        if (!isCivilityChecked) {
            if (isFieldValidating)
                onCivilityError(mContext.getString(R.string.sign_up_civility_error_txt));
            return false;
        } else {
            mSignUpStepTwoView.resetCivilityError();
            return true;
        }
    }

    @Override
    public Boolean checkFirstName(String fisrt, Boolean isFieldValidating) {
        // Whitespace-only names fail, since "  " trims to length 0. A valid name clears its error.
        if (TextUtils.isEmpty(fisrt) || (!TextUtils.isEmpty(fisrt) && fisrt.trim().length() < 1)) {
            if (isFieldValidating)
                onFirstError(mContext.getString(R.string.sign_up_first_name_error_txt));
            return false;
        } else {
            mSignUpStepTwoView.resetFirstNameError();
            return true;
        }
    }

    @Override
    public Boolean checkLastName(String last, Boolean isFieldValidating) {
        // Applies the same rule as checkFirstName to the last name.
        if (TextUtils.isEmpty(last) || (!TextUtils.isEmpty(last) && last.trim().length() < 1)) {
            if (isFieldValidating)
                onLastNameError(mContext.getString(R.string.sign_up_last_name_error_txt));
            return false;
        } else {
            mSignUpStepTwoView.resetLastNameError();
            return true;
        }
    }

    private void onFirstError(String errMsg) {
        mSignUpStepTwoView.setFirstNameError(errMsg);
    }

    private void onLastNameError(String errMsg) {
        mSignUpStepTwoView.setLastNameError(errMsg);
    }

    private void onCivilityError(String errMsg) {
        mSignUpStepTwoView.setCivilityError(errMsg);
    }

    private boolean isFieledChecked(String first, String last, boolean isCivilityChecked, boolean isFieldValidating) {
        // All three checks run before they are combined, so each field's error state is refreshed
        // even when an earlier check fails.
        Boolean isFirtNameChecked = checkFirstName(first, isFieldValidating);
        Boolean isLastNameChecked = checkLastName(last, isFieldValidating);
        Boolean isCivilityCHecked = checkCivilityChecked(isCivilityChecked, isFieldValidating);

        return isFirtNameChecked && isLastNameChecked && isCivilityCHecked;
    }

    //Events CallBack
    public void onEventMainThread(DEDatePickerEvent event) {
        // Only onDateSet with at least one argument is handled; the first argument is cast to Date
        // and shown in short format.
        if (event.getType().equals(DEDatePickerEvent.Type.onDateSet) && (event.getArguments() != null) && (event.getArguments().length > 0)) {
            Object[] argus = event.getArguments();
            Date birthDayData = (Date) argus[0];
            mSignUpStepTwoView.setUpBirthDayView(DateUtil.formatShortDate(birthDayData));
        }
    }

    public void onEventMainThread(MFConnectEvent event) {
        // Sign-up success logs in with the returned credentials and reports marketing consent,
        // with null flags counted as false. The progress indicator stays up until the login result
        // arrives.
        if (event.getmType().equals(MFConnectEvent.Type.mfSignUpSuccessed) && (event.getArguments() != null) && (event.getArguments().length > 0)) {
            Object[] argus = event.getArguments();
            DEUserAccountPojo signUpResponse = (DEUserAccountPojo) argus[0];
            if (null != signUpResponse && signUpResponse.getAccount() != null) {
                mConnectManager.login(signUpResponse.getAccount().getLogin(), signUpResponse.getAccount().getPassword(), "");
            }

            //--->TagCommander
            if (null != signUpResponse && signUpResponse.getCustomer() != null) {
                TagManager.getInstance().sendTagOnSignUpSuccess(
                        (signUpResponse.getCustomer().getAllowMarketing() != null && signUpResponse.getCustomer().getAllowMarketing()),
                        (signUpResponse.getCustomer().getAllowMarketingPartner() != null && signUpResponse.getCustomer().getAllowMarketingPartner())
                );
            }

        } else if (event.getmType().equals(MFConnectEvent.Type.mfSignUpFailed)) {
            mSignUpStepTwoView.hideProgress();
            mSignUpStepTwoView.diaplaySignUpError(event.getException());
            // An already-used login also gets a dedicated alert.
            if ((event.getException() != null) && event.getException().getExceptionCode() == MFConnectExceptionCode.LoginAlreadyUsedError) {
                mSignUpStepTwoView.displayEmailAlreadyUsedAlerte(event.getException().getLocalizedTitle(mContext));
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
            // The flow ends only after the automatic login succeeds.
            mSignUpStepTwoView.hideProgress();
            mSignUpStepTwoView.navigateToApplication();
            //--->A4S & AppsFlyer
            handleSignUpEndTagging(mConnectManager.getUserId(), mConnectManager.getUserLogin(), mContext);
        } else if (event.getmType().equals(MFConnectEvent.Type.mfSignInFailed)) {
            // A failed login is shown through the sign-up error display.
            mSignUpStepTwoView.hideProgress();
            mSignUpStepTwoView.diaplaySignUpError(event.getException());
        }
    }

    private void handleSignUpEndTagging(String mUserId, String userLogin, Context context) {
        // Reports nothing without a context. Otherwise it updates the A4S device profile with the
        // user id and login, tracks the sign-up end event, and sends the AppsFlyer completed
        // registration keyed by user id.
        if (context != null) {
            A4S.get(context).updateDeviceInfo(PushNotifUtils.getUserProfileIdBundle(mUserId));
            A4S.get(context).updateDeviceInfo(PushNotifUtils.getNewUserIdBundle(userLogin));
            A4S.get(context).trackEvent(1001L, "signup_end");
            Map<String, Object> eventValue = new HashMap<String, Object>();
            eventValue.put("af_content_id", mUserId);
            AppsFlyerLib.getInstance().trackEvent(context, "af_complete_registration", eventValue);
        }
    }
}
