/*
 * Shows a customer's account screen, where each block (identity and email, password, billing
 * address, phone, loyalty card) has a read-only summary and an edit form, plus five opt-in
 * switches. The fragment is the passive view of a presenter created in onCreate. initUI fills the
 * summaries and attaches the text watchers. The presenter then calls the setUp* methods to swap a
 * summary for its edit form, and the enable*, set*Error and reset*Error methods to show validation
 * results. Typing, focus loss, radio clicks and switch changes all go back to the presenter, which
 * judges the fields and sends changes on. Views are bound in onCreateView and unbound in
 * onDestroyView, so any call that touches a view is only valid between those two.
 */
package carrefour.com.drive.account.ui.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import carrefour.com.drive.R;
import carrefour.com.drive.about.ui.fragment.DEInfosFragment;
import carrefour.com.drive.account.presentation.presenters.DEAccountPresenter;
import carrefour.com.drive.account.presentation.views_interfaces.IDEAccountPresenter;
import carrefour.com.drive.account.presentation.views_interfaces.IDEAccountView;
import carrefour.com.drive.account.ui.activities.DELoyaltyRegistrationActiviy;
import carrefour.com.drive.home.presentation.views_interfaces.DEComConfigWorkFlowContainerListener;
import carrefour.com.drive.mf_connection_module.ui.custom_views.DEInformationCartePassPopinCustom;
import carrefour.com.drive.mf_connection_module.ui.custom_views.DEPopinInformationPasswordFideliteCustom;
import carrefour.com.drive.mf_connection_module.ui.custom_views.SecurityBlockPassWordCustomView;
import carrefour.com.drive.mf_connection_module.ui.fragments.DEDatePickerFragment;
import carrefour.com.drive.utils.ToasterUtils;
import carrefour.com.drive.widget.DEEditText;
import carrefour.com.drive.widget.DETextView;
import carrefour.connection_module.model.exceptions.MFConnectSDKException;
import carrefour.connection_module.model.pojo.DEAddressPojo;
import carrefour.connection_module.model.pojo.DECredantialsPojo;
import carrefour.connection_module.model.pojo.DECustomerPojo;

import de.greenrobot.event.EventBus;

/**
 * Define the fragment that displays all the user details
 * has parameters concerning user's infos (fields, IHM variables, presenter...)
 */
public class DEAccountFragment extends Fragment implements IDEAccountView {

    /**
     * Simple class name, usable as a tag when this fragment is added to a fragment manager or when
     * logging.
     */
    public static final String TAG = DEAccountFragment.class.getSimpleName();

    /**
     * Civility radio button. getCrdentialsCivilityType returns its view tag rather than its label,
     * so the tag set in the layout is the value the presenter receives.
     */
    @Bind(R.id.accound_credentials_registration_mr_RBtn)
    RadioButton mCivilityMrRBtn;

    @Bind(R.id.accound_credentials_registration_mme_RBtn)
    RadioButton mCivilityMmeRBtn;

    /**
     * Credentials edit fields. Their text is read again from the views on every validation call
     * rather than cached, so the presenter always judges what is currently typed.
     */
    @Bind(R.id.accound_credentials_registration_last_name_edt)
    DEEditText mCredentialsLastNameEdt;

    @Bind(R.id.accound_credentials_registration_first_name_edt)
    DEEditText mCredentialsFirstNameEdt;

    @Bind(R.id.accound_credentials_registration_email_edt)
    DEEditText mCredentialsEmailEdt;

    /**
     * Built in onCreate. Every watcher, click, focus and switch handler calls it, so it must exist
     * before any bound view can fire an event.
     */
    protected IDEAccountPresenter mDEAccountPresenter;

    /**
     * Error labels are shown by the matching set*Error method and hidden by reset*Error. The
     * paired edit text's selected state is switched at the same time, which marks the field in
     * error.
     */
    @Bind(R.id.accound_credentials_registration_first_name_input_error_txt)
    DETextView mCredentialsFirstNameErrorTxt;

    @Bind(R.id.accound_credentials_registration_last_name_error_txt)
    DETextView mCredentialsLastNameErrorTxt;

    @Bind(R.id.accound_credentials_registration_email_error_txt)
    DETextView mCredentialsEmailErrorTxt;


    /**
     * Each block has a summary view and an edit view, and only one of a pair is meant to be
     * visible. animateViewDisplay swaps them in one direction, and the cancel handlers or the
     * update* methods swap them back.
     */
    @Bind(R.id.account_phone_lyt)
    View mPhoneView;

    @Bind(R.id.account_registration_phone_lyt)
    View mPhoneRegistrationView;

    @Bind(R.id.account_credendials_lyt)
    View mCredentialsView;

    @Bind(R.id.account_credendials_registration_lyt)
    View mCredentialsRegistrationView;

    /**
     * Password change block. It is shown directly by displayCredentialsPwdModificationView and
     * hidden by cancelCredentialsRegistrationPwdClicked, with no animation, unlike the other edit
     * blocks.
     */
    @Bind(R.id.account_credendials_modify_pwd_lyt)
    RelativeLayout mLayoutModifyPwd;

    @Bind(R.id.account_address_registration_lyt)
    View mAddressRegistrationView;

    @Bind(R.id.account_address_registration_pb)
    ProgressBar mAddressProgressBar;

    @Bind(R.id.account_credentials_registration_pb)
    ProgressBar mCredentialsProgressBar;

    @Bind(R.id.account_credentials_modify_pwd_pb)
    ProgressBar mModifyPwdProgressBar;

    @Bind(R.id.account_tel_registration_pb)
    ProgressBar mPhoneProgressBar;

    @Bind(R.id.account_address_lyt)
    View mAddressView;

    /**
     * Exactly one of the registered-card and no-card views is meant to be visible.
     * updateLoyaltyInfo and the display*Fid* methods choose between them.
     */
    @Bind(R.id.account_loyalty_registred_lyt)
    View mLoyaltyRegistredView;

    @Bind(R.id.account_loyalty_no_registred_lyt)
    View mNoLoyaltyCardRegistratredView;

    /**
     * Scrolled by setSecurityCustommViewVisibility so that the password security block comes into
     * view when the password field gains focus.
     */
    @Bind(R.id.account_scrollView)
    ScrollView mScrollView;

    @Bind(R.id.accound_address_registration_street_name_error_txt)
    DETextView mAddressNameErrorTxt;


    @Bind(R.id.accound_address_registration_poatal_edt)
    DEEditText mAddressPostalCodeNameEdt;

    @Bind(R.id.accound_address_registration_city_edt)
    DEEditText mAddressCityEdt;


    /**
     * The four validate buttons change enabled state only through the enable*Btn methods, whose
     * argument comes from the presenter's field checks.
     */
    @Bind(R.id.accound_address_registration_btn)
    Button mValidateAddressModificationBtn;

    @Bind(R.id.accound_phone_registration_btn)
    Button mValidatePhoneModificationBtn;

    @Bind(R.id.accound_credentials_registration_btn)
    Button mValidateCredentialsModificationBtn;

    @Bind(R.id.accound_credentials_modify_pwd_btn)
    Button mModifyPwdBt;

    @Bind(R.id.accound_address_registration_number_edt)
    DEEditText mAddressNumEdt;

    @Bind(R.id.accound_address_registration_street_type_edt)
    DEEditText mAddressStreetTypeEdt;

    @Bind(R.id.accound_address_registration_street_name_edt)
    DEEditText mAddressStreetNameEdt;

    @Bind(R.id.accound_address_registration_number_error_txt)
    DETextView mAddressNumErrorTxt;

    @Bind(R.id.accound_address_registration_postal_error_txt)
    DETextView mAddressCPErrorTxt;

    @Bind(R.id.accound_address_registration_city_error_txt)
    DETextView mAddressCityErrorTxt;

    @Bind(R.id.account_address_txt)
    DETextView mAdressTxt;

    @Bind(R.id.account_loyalty_registred_card_txt)
    DETextView mLoyaltyCardTxt;

    @Bind(R.id.account_loyalty_not_registred_code_txt)
    DETextView mLoyaltyCardCodeNotRegistredTxt;


    /**
     * Screen title, hidden by initUI when mIsTablet is set.
     */
    @Bind(R.id.account_title_txt)
    DETextView mTitleViewTxt;

    @Bind(R.id.account_address_name_txt)
    DETextView mUserAdressNameTxt;

    @Bind(R.id.account_address_1_txt)
    DETextView mUserAdressTxt;


    @Bind(R.id.account_address_city_txt)
    DETextView mUserAdressCityTxt;


    @Bind(R.id.account_tel_value_txt)
    DETextView mUserTelTxt;

    /**
     * The phone edit field gets phoneFieldsTextWatcher attached in updateUserPhone, so typing here
     * refreshes the phone validate button.
     */
    @Bind(R.id.accound_tel_registration_edt)
    DEEditText mPhoneEdt;


    @Bind(R.id.accound_tel_registration_error_txt)
    DETextView mPhoneErrorTxt;

    @Bind(R.id.accound_credentials_registration_old_password_edt)
    DEEditText mOldPwdEdt;

    @Bind(R.id.accound_credentials_registration_password_edt)
    DEEditText mPwdEdt;
    @Bind(R.id.accound_credentials_registration_password_confirm_edt)
    DEEditText mPwdConfirmEdt;

    @Bind(R.id.accound_credentials_registration_password_error_txt)
    DETextView mPwdErrorTxt;
    @Bind(R.id.accound_credentials_registration_password_confirm_error_txt)
    DETextView mPwdConfirmErrorTxt;

    @Bind(R.id.account_credendials_name_txt)
    DETextView mUserCredentialsNameTxt;

    @Bind(R.id.account_credendials_email_txt)
    DETextView mUserCredentialsEmailTxt;

    @Bind(R.id.account_credendials_birthday_txt)
    DETextView mUserCredentialsBirthDayTxt;

    /**
     * Birthday edit field. A click opens the date picker, and setUpCredentialsBirthDayView writes
     * the chosen date into it and re-validates the credentials block.
     */
    @Bind(R.id.birthday_edt_selector)
    DEEditText mUserCredentialsBirthDayEdt;


    @Bind(R.id.account_credendials_modify_pwd_txt)
    DETextView mLinkModifyPwdTxt;

    @Bind(R.id.account_rgpd_allow_partner_txt)
    DETextView mMoreInfoRgpd;

    /**
     * Password strength block. The password watcher feeds it each new value, and its
     * getValidateButtonStatus result is passed into every credentials validation, so the validate
     * button also depends on it.
     */
    @Bind(R.id.secured_password_layout)
    SecurityBlockPassWordCustomView mSecurityBlockPassWordCustomView;


    @Bind(R.id.account_alert_sms_carrefour_deals_txt_switch)
    SwitchCompat mAlertSmsSwitch;


    @Bind(R.id.account_alert_email_carrefour_deals_switch)
    SwitchCompat mAlerteEmailSwitch;


    @Bind(R.id.account_alert_email_carrefour_partner_switch)
    SwitchCompat mAlerteEmailPartenerSwitch;


    @Bind(R.id.account_alert_sms_order_ready_switch)
    SwitchCompat mOrderReadySwitch;


    @Bind(R.id.account_rgpd_carrefour_deals_switch)
    SwitchCompat mOoshopAllowPartnerMktSwitch;

    /**
     * Set by initUI (only when credentials are given) and by setUpLoyaltyRegistrationView. The SMS
     * switch handlers read its mobile phone; while it is null, they show no missing-phone popup.
     */
    protected DECustomerPojo mCustomerPojo = null;

    /**
     * Injected from outside through setDEComConfigWorkFlowContainerListener. It is used only by
     * onMoreInfoRgpdClicked, which checks it for null.
     */
    DEComConfigWorkFlowContainerListener mDEComConfigWorkFlowContainerListener;

    /**
     * Set by setIsTablet. initUI reads it, so it must be set before initUI runs to hide the title.
     */
    protected boolean mIsTablet = false;

    /**
     * Attached in updateUserBillingAdress to the city, postal code and number fields only, so
     * edits to street name or street type do not pass through it.
     */
    TextWatcher addressFieldsTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The button is re-evaluated only while the edited field holds at least two
            // characters. For example, typing "75" into the postal code triggers a check, but
            // deleting back to "7" or to empty leaves the button as it was.
            if (s.toString().length() > 1) {
                mDEAccountPresenter.updateModifyAddressBtnStatus(mAddressStreetNameEdt.getText().toString(), mAddressPostalCodeNameEdt.getText().toString(),
                        mAddressCityEdt.getText().toString(), mAddressNumEdt.getText().toString());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };


    /**
     * Attached to the phone edit field in updateUserPhone.
     */
    TextWatcher phoneFieldsTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The error is hidden only from two characters on. The button state below is refreshed
            // on every change, including when the field is emptied.
            if (s.toString().length() > 1) {
                resetPhoneError();
            }
            // The presenter decides from the raw text whether the phone validate button is
            // enabled.
            mDEAccountPresenter.updateModifyPhoneBtnStatus(s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Attached to the email, first-name and last-name fields in updateUserCredentials. It passes
     * null for both passwords, so this check ignores the password fields.
     */
    TextWatcher credentialsFieldsTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Only from the third character on ("Ann" triggers a check, "An" does not). Shorter
            // text leaves the validate button unchanged.
            if (s.toString().length() > 2) {
                enableCredentialsValidateBtn(mDEAccountPresenter.isCredentialsFieledChecked(mCredentialsFirstNameEdt.getText().toString(),
                        mCredentialsLastNameEdt.getText().toString(), mCredentialsEmailEdt.getText().toString(), getCrdentialsCivilityType(), false, null, null, mSecurityBlockPassWordCustomView.getValidateButtonStatus()));
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Attached to the new-password field in initUI, whether or not credentials were given.
     */
    TextWatcher credentialsPasswordFieldsTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (mPwdEdt != null && mPwdEdt.getText() != null) {
                // The strength block is updated first, so the getValidateButtonStatus call below
                // already reflects the current password.
                mSecurityBlockPassWordCustomView.checkPassWord(mPwdEdt.getText().toString());
                // Check password confrim to ignore the error message
                if (s.toString().length() > 7) {
                    // s is the new password here, not the confirmation. The confirmation is
                    // re-checked only once the password has eight or more characters.
                    mDEAccountPresenter.checkPasswordConfirmFieled(mPwdConfirmEdt.getText().toString(), true);
                }

                // Unlike the name and email watcher, this passes both password texts, so the
                // validate button also depends on the password pair.
                enableCredentialsValidateBtn(mDEAccountPresenter.isCredentialsFieledChecked(mCredentialsFirstNameEdt.getText().toString(),
                        mCredentialsLastNameEdt.getText().toString(), mCredentialsEmailEdt.getText().toString(), getCrdentialsCivilityType(), false, mPwdEdt.getText().toString(), mPwdConfirmEdt.getText().toString(), mSecurityBlockPassWordCustomView.getValidateButtonStatus()));
            }


        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Attached to the confirmation field in initUI.
     */
    TextWatcher credentialsPasswordConfrimFieldsTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // With six or more characters, both the modify-password button and the credentials
            // button are recomputed. Below that, for example "abc12" with five characters, only
            // the confirmation field is re-checked and both buttons stay as they were.
            if (s.toString().length() >= 6) {
                mDEAccountPresenter.updateModifyPwdBtnStatus(mPwdEdt.getText().toString(), mPwdConfirmEdt.getText().toString());
                enableCredentialsValidateBtn(mDEAccountPresenter.isCredentialsFieledChecked(mCredentialsFirstNameEdt.getText().toString(),
                        mCredentialsLastNameEdt.getText().toString(), mCredentialsEmailEdt.getText().toString(), getCrdentialsCivilityType(), false, mPwdEdt.getText().toString(), mPwdConfirmEdt.getText().toString(), mSecurityBlockPassWordCustomView.getValidateButtonStatus()));
            } else {
                mDEAccountPresenter.checkPasswordConfirmFieled(mPwdConfirmEdt.getText().toString(), true);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Set to the host activity in onCreate. It is used for strings, toasts, drawables, the
     * keyboard service and the loyalty registration intent.
     */
    protected Context mMainContext;

    /**
     * Replaces the context. onCreate assigns getActivity() unconditionally, so a value set before
     * onCreate is overwritten.
     */
    public void setmMainContext(Activity mMainContext) {
        this.mMainContext = mMainContext;
    }

    /**
     * Created lazily by showDatePickerDialog and cleared in onStop, so a new picker is built after
     * each stop.
     */
    protected DialogFragment mDatePicker = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMainContext = getActivity();
        // The presenter receives this fragment as its view and the default EventBus. It is built
        // here, before onCreateView calls its onCreate.
        mDEAccountPresenter = new DEAccountPresenter(mMainContext, this, EventBus.getDefault());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Lifecycle calls are forwarded one to one, each after the matching super call.
        mDEAccountPresenter.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        mDEAccountPresenter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mDEAccountPresenter.onPause();
        // Views are still bound during onPause, so the current switch states can be read and sent.
        // Every pause resends all five opt-ins, even unchanged ones.
        mDEAccountPresenter.sendUserOptinsToServer(mAlertSmsSwitch.isChecked(), mAlerteEmailSwitch.isChecked(),
                mAlerteEmailPartenerSwitch.isChecked(), mOrderReadySwitch.isChecked(), mOoshopAllowPartnerMktSwitch.isChecked());
    }

    @Override
    public void onStop() {
        super.onStop();
        mDEAccountPresenter.onStop();

        // Dismiss datePickerFragment
        if (mDatePicker != null) {
            // dismiss is called only when the picker is showing. The reference is cleared either
            // way so the next click builds a new picker.
            if (mDatePicker.isVisible()) {
                mDatePicker.dismiss();
            }
            mDatePicker = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mDEAccountPresenter.onDestroy();
    }

    /**
     * Create the first view and
     * initialize its variables to be able to manage the fragment interaction
     */

    private View mRoutView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters: inflate, bind views, let the presenter start (it may call back into bound
        // views), then install the input filters, which need the bound edit texts.
        mRoutView = initLayout(inflater, container);
        ButterKnife.bind(this, mRoutView);
        mDEAccountPresenter.onCreate(savedInstanceState);
        initClickListenerInformation();
        return mRoutView;
    }


    /**
     * Overridable layout hook. A replacement layout must contain every id bound above, because a
     * non-optional ButterKnife binding fails when its view is missing.
     */
    protected View initLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.de_account_fragment, container, false);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, the bound fields are null. This is why several handlers check views for
        // null before using them.
        ButterKnife.unbind(this);
    }

    /**
     * Manage Validate block (Loytaly, phone, address, credentials) buttons
     *
     * @param enabled
     */
    @Override
    public void enableLoyaltyValidateBtn(boolean enabled) {
    }

    /**
     * Each enable* method applies the presenter's verdict to its button directly.
     */
    @Override
    public void enableAddressValidateBtn(boolean enable) {
        mValidateAddressModificationBtn.setEnabled(enable);
    }

    @Override
    public void enablePhoneValidateBtn(boolean enabled) {
        mValidatePhoneModificationBtn.setEnabled(enabled);
    }

    @Override
    public void enableCredentialsValidateBtn(boolean enabled) {
        mValidateCredentialsModificationBtn.setEnabled(enabled);
    }

    @Override
    public void enableCredentialsValidateModifyPwdBtn(boolean enabled) {
        mModifyPwdBt.setEnabled(enabled);

    }


    @Override
    public void diaplayAccountModificationError(MFConnectSDKException exception) {
        // Nothing is shown for a null exception or one whose localized title is empty. Otherwise
        // the title is shown as a long toast.
        if (exception == null || TextUtils.isEmpty(exception.getLocalizedTitle(mMainContext))) {
            return;
        }

        String title = exception.getLocalizedTitle(mMainContext);
        ToasterUtils.diaplayToaster(title, mMainContext, Toast.LENGTH_LONG);
        return;

    }

    /**
     * Get details from Customer POJO to initialize the (Loyalties, phone, address & credentials) UI elements
     *
     * @param customerPojo
     */
    @Override
    public void setUpCredentialsRegistrationView(DECustomerPojo customerPojo) {
        // A null customer does nothing. Empty values do not overwrite what the edit fields already
        // contain.
        if (customerPojo != null) {
            if (!TextUtils.isEmpty(customerPojo.getEmail())) {
                mCredentialsEmailEdt.setText(customerPojo.getEmail());
            }
            if (!TextUtils.isEmpty(customerPojo.getLastName())) {
                mCredentialsLastNameEdt.setText(customerPojo.getLastName());
            }
            if (!TextUtils.isEmpty(customerPojo.getFirstName())) {
                mCredentialsFirstNameEdt.setText(customerPojo.getFirstName());
            }

            if (!TextUtils.isEmpty(customerPojo.getNamePrefix())) {
                // Compared after upper-casing, so the prefix matches in any case. A radio is only
                // ever checked here, never unchecked, and a prefix matching neither constant
                // leaves both radios as they were.
                if (customerPojo.getNamePrefix().toUpperCase().equals("MONSIEUR")) {
                    mCivilityMrRBtn.setChecked(true);
                }
                if (customerPojo.getNamePrefix().toUpperCase().equals("MADAME")) {
                    mCivilityMmeRBtn.setChecked(true);
                }
            }

            // Runs the birthday setup, which also re-validates the block, before the edit form is
            // animated in.
            setUpCredentialsBirthDayView(customerPojo.getShortBirthDate());

            // Animates the credentials summary out and the edit form in.
            displayCredentialsModificationView();

        }
    }

    @Override
    public void setUpCredentialsBirthDayView(String birthDay) {
        // An empty birthday leaves the field unchanged and skips re-validation.
        if (!TextUtils.isEmpty(birthDay)) {
            mUserCredentialsBirthDayEdt.setText(birthDay);
            // The null checks let this run harmlessly after the views have been unbound.
            if (mCivilityMrRBtn != null && mCivilityMmeRBtn != null && mCredentialsFirstNameEdt != null && mCredentialsEmailEdt != null && mCredentialsLastNameEdt != null)
                enableCredentialsValidateBtn(mDEAccountPresenter.isCredentialsFieledChecked(mCredentialsFirstNameEdt.getText().toString(),
                        mCredentialsLastNameEdt.getText().toString(), mCredentialsEmailEdt.getText().toString(), getCrdentialsCivilityType(), false, null, null, mSecurityBlockPassWordCustomView.getValidateButtonStatus()));
        }
    }

    @Override
    public void setUpCredentialsPwdRegistrationView() {
        // Only shows the password block, and its validate button starts disabled.
        displayCredentialsPwdModificationView();
    }


    @Override
    public void setUpLoyaltyRegistrationView(DECustomerPojo customerPojo) {
        // A null customer is ignored. Otherwise the customer is kept for the SMS switch checks.
        if (customerPojo != null) {
            mCustomerPojo = customerPojo;
            // Check If We have one FidCard
            if (!TextUtils.isEmpty(customerPojo.getLoyaltyCardType()) && customerPojo.getLoyaltyCardType().equals("NONE")
                    || TextUtils.isEmpty(customerPojo.getCardNumber())) {
                // Because && binds tighter than ||, an empty card number alone is enough to reach
                // this branch. For example, type "LOYALTY" with no number shows the no-card view.
                displayNoCardFidView(true);
                enableLoyaltyValidateBtn(true);
            } else if (!TextUtils.isEmpty(customerPojo.getCardNumber())) {

                //If LoyaltyCardType == Loyalty disaply new View
                if (!TextUtils.isEmpty(customerPojo.getLoyaltyCardType()) && customerPojo.getLoyaltyCardType().equals("LOYALTY")) {
                    // A card type other than the three constants checked here, when a number is
                    // present, changes neither view.
                    displayCardFidView(true);
                }
                //If LoyaltyCardType == PASS_MASTERCARD disaply new View
                else if (!TextUtils.isEmpty(customerPojo.getLoyaltyCardType()) && customerPojo.getLoyaltyCardType().equals("PASS_MASTERCARD")) {
                    String passValue = customerPojo.getCardNumber();
                    // Same trimming rule as in updateLoyaltyInfo: the number must be longer than
                    // 16 characters and start with "103", and that "103" prefix is dropped. The
                    // result is only kept in a local here.
                    if (customerPojo.getCardNumber().length() > 16 && customerPojo.getCardNumber().startsWith("103"))
                        passValue = customerPojo.getCardNumber().replaceAll("^103", "");

                    // A pass card shows the registered view only when its code is validated, that
                    // is non-null and true. Otherwise the loyalty views keep their current state.
                    if (customerPojo.getLoyaltyCardCodeValidate() != null && customerPojo.getLoyaltyCardCodeValidate()) {
                        displayCardFidPassView(true);
                    }
                }
            }
        }
    }


    @Override
    public void setUpAddressRegistrationView(DECustomerPojo customerPojo, DEAddressPojo address) {
        // With no customer, only the validate button is disabled and the summary stays on screen.
        if (customerPojo == null) {
            enableAddressValidateBtn(false);
        } else {

            if (address == null) {
                displayAddressModificationView();
            } else {
                // Address lines map to fields in order: address1 to number, address2 to street
                // type, address3 to street name.
                mAddressCityEdt.setText(address.getCity());
                mAddressPostalCodeNameEdt.setText(address.getPostalCode());
                mAddressNumEdt.setText(address.getAddress1());
                mAddressStreetTypeEdt.setText(address.getAddress2());
                mAddressStreetNameEdt.setText(address.getAddress3());
                displayAddressModificationView();
            }
            // The button state is computed from the fields as filled, or as left empty when there
            // is no address. The same false flag is used here as in the other setup checks.
            enableAddressValidateBtn(mDEAccountPresenter.isAddressFieledChecked(mAddressStreetNameEdt.getText().toString(), mAddressPostalCodeNameEdt.getText().toString(),
                    mAddressCityEdt.getText().toString(), mAddressNumEdt.getText().toString(), false));
        }
    }

    @Override
    public void setUpPhoneRegistrationView(DECustomerPojo customerPojo) {
        // Both branches open the phone edit form. Only a non-empty mobile number is written into
        // the field.
        if (customerPojo != null) {
            if (TextUtils.isEmpty(customerPojo.getMobilePhone())) {
                displayPhoneModificationView();
            } else {
                mPhoneEdt.setText(customerPojo.getMobilePhone());
                displayPhoneModificationView();
            }
        }
    }

    /**
     * An argument of 1 targets the order-ready switch, and any other value targets the deals SMS
     * switch. The dialog cannot be cancelled, so its only exit is the button that unchecks the
     * switch.
     */
    public void showPopupErrorNoMobilePhone(final int isSwitchOrderSms) {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity());
        builder1.setMessage(getResources().getString(R.string.popin_erreur_no_mobile_phone));
        builder1.setCancelable(false);
        builder1.setPositiveButton(getResources().getString(R.string.popin_erreur_no_mobile_phone_button),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Unchecking fires that switch's @OnCheckedChanged handler, which then
                        // sends false to the presenter.
                        if (isSwitchOrderSms == 1)
                            mOrderReadySwitch.setChecked(false);
                        else
                            mAlertSmsSwitch.setChecked(false);

                        dialog.cancel();
                    }
                });

        AlertDialog alert11 = builder1.create();
        alert11.show();
    }

    @OnCheckedChanged(R.id.account_alert_email_carrefour_deals_switch)
    public void onActivateMailAlertDeals() {
        // Sent on every change. This includes changes made by updateSwitches when the stored value
        // differs from the current state.
        mDEAccountPresenter.setAlerteEmailToServer(mAlerteEmailSwitch.isChecked());
    }

    @OnCheckedChanged(R.id.account_alert_email_carrefour_partner_switch)
    public void onActivateMailPartner() {
        mDEAccountPresenter.setAlerteEmailPartenerToServer(mAlerteEmailPartenerSwitch.isChecked());
    }


    @OnCheckedChanged(R.id.account_rgpd_carrefour_deals_switch)
    public void onActivateRGPDPartner() {
        mDEAccountPresenter.setOshopAllowPartnerMktToServer(mOoshopAllowPartnerMktSwitch.isChecked());
    }

    @OnCheckedChanged(R.id.account_alert_sms_order_ready_switch)
    public void onActivateSmsOrderReady() {
        // The popup only warns when a customer is known and has no mobile phone. The presenter
        // still receives true right away, and the popup's button later sends false.
        if (mOrderReadySwitch.isChecked()) {
            if (mCustomerPojo != null && TextUtils.isEmpty(mCustomerPojo.getMobilePhone())) {
                showPopupErrorNoMobilePhone(1);
            }
        }

        mDEAccountPresenter.setAllowSmsForOrder(mOrderReadySwitch.isChecked());
    }

    @OnCheckedChanged(R.id.account_alert_sms_carrefour_deals_txt_switch)
    public void onActivateWarningSms() {
        // Same check as for the order-ready switch, but popup argument 0 makes its button uncheck
        // this deals SMS switch instead.
        if (mAlertSmsSwitch.isChecked()) {
            if (mCustomerPojo != null && TextUtils.isEmpty(mCustomerPojo.getMobilePhone())) {
                showPopupErrorNoMobilePhone(0);
            }
        }

        mDEAccountPresenter.setAlertSmsToServer(mAlertSmsSwitch.isChecked());
    }

    @OnClick(R.id.accound_credentials_registration_mr_RBtn)
    public void onSelectCivilityMr() {
        // Re-validates only when the click left the radio checked. Name and email are passed, with
        // no passwords.
        if (mCivilityMrRBtn.isChecked()) {
            enableCredentialsValidateBtn(mDEAccountPresenter.isCredentialsFieledChecked(mCredentialsFirstNameEdt.getText().toString(),
                    mCredentialsLastNameEdt.getText().toString(), mCredentialsEmailEdt.getText().toString(), getCrdentialsCivilityType(), false, null, null, mSecurityBlockPassWordCustomView.getValidateButtonStatus()));
        }
    }

    @OnClick(R.id.accound_credentials_registration_mme_RBtn)
    public void onSelectCivilityMme() {
        if (mCivilityMmeRBtn.isChecked()) {
            enableCredentialsValidateBtn(mDEAccountPresenter.isCredentialsFieledChecked(mCredentialsFirstNameEdt.getText().toString(),
                    mCredentialsLastNameEdt.getText().toString(), mCredentialsEmailEdt.getText().toString(), getCrdentialsCivilityType(), false, null, null, mSecurityBlockPassWordCustomView.getValidateButtonStatus()));
        }
    }

    @OnClick(R.id.account_credendials_modify_data_txt)
    public void onModifyCredentialsClicked() {
        // These links only notify the presenter. Which edit form appears is left to the
        // presenter's setUp* callbacks.
        mDEAccountPresenter.onModifyCredentialsClicked();
    }

    @OnClick(R.id.account_credendials_modify_pwd_txt)
    public void onModifyLinkPwdClicked() {
        mDEAccountPresenter.onModifyLinkPwdClicked();

    }

    @OnClick(R.id.account_phone_modify_txt)
    public void onModifyTelClicked() {
        mDEAccountPresenter.onModifyTelClicked();
    }


    @OnClick(R.id.accound_address_registration_cancel_txt)
    public void cancelAddressRegistrationClicked() {
        // Swaps back without animation and keeps whatever was typed in the form. Focus moves to
        // the address text before the keyboard is hidden.
        mAddressView.setVisibility(View.VISIBLE);
        mAddressRegistrationView.setVisibility(View.GONE);
        mAdressTxt.requestFocus();
        hideKeyBoard();
    }


    @OnClick(R.id.accound_phone_registration_cancel_txt)
    public void cancelPhoneRegistrationClicked() {
        // Phone edits are kept too. Only the visibility is reset.
        mPhoneView.setVisibility(View.VISIBLE);
        mPhoneRegistrationView.setVisibility(View.GONE);
        hideKeyBoard();
    }

    @OnClick(R.id.accound_credentials_registration_cancel_txt)
    public void cancelCredentialsRegistrationClicked() {
        // Both new-password fields are cleared so a cancelled password cannot be submitted later.
        // Names, email and the old password field are kept.
        mPwdEdt.getText().clear();
        mPwdConfirmEdt.getText().clear();
        mCredentialsView.setVisibility(View.VISIBLE);
        mCredentialsRegistrationView.setVisibility(View.GONE);
        hideKeyBoard();
    }

    @OnClick(R.id.cartfid_delete_icon)
    public void deleteCartFid() {
        showDeleteCartFidAlertView();
    }

    private void showDeleteCartFidAlertView() {

        // Confirmation dialog. The positive button calls the presenter's
        // onDeleteFidCardCancelClicked, and the negative button only dismisses the dialog.
        AlertDialog.Builder myDialog = new AlertDialog.Builder(getContext());
        CharSequence title = getResources().getString(R.string.connection_delete_loyalty_cart_title);
        CharSequence message = getResources().getString(R.string.connection_delete_loyalty_cart_body);
        CharSequence positiveBtn = getResources().getString(R.string.connection_delete_loyalty_validate);
        CharSequence negativeBtn = getResources().getString(R.string.connection_delete_loyalty_cancel);

        myDialog.setPositiveButton(positiveBtn, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, final int which) {
                mDEAccountPresenter.onDeleteFidCardCancelClicked();
            }
        });
        myDialog.setTitle(title);
        myDialog.setMessage(message);
        myDialog.setNegativeButton(negativeBtn, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        myDialog.show();
    }


    @OnClick(R.id.account_credendials_registration_modify_pwd_cancel_txt)
    public void cancelCredentialsRegistrationPwdClicked() {
        // Hides the password block. Unlike the credentials cancel, this leaves the typed passwords
        // in place.
        mLayoutModifyPwd.setVisibility(View.GONE);
        mCredentialsView.setVisibility(View.VISIBLE);
        hideKeyBoard();
    }

    @OnClick(R.id.account_address_modify_txt)
    public void onModifyAdressClicked() {
        mDEAccountPresenter.onModifyAddressClicked();
    }


    @OnClick(R.id.cartfid_modify_icon)
    public void onModifyLoyaltyCardClicked() {
        mDEAccountPresenter.onModifyFidCardClicked();
    }


    @OnClick(R.id.account_loyalty_not_registred_code_txt)
    public void onLoyaltyCardCodeNotRegistredClicked() {
        // Same presenter action as the modify icon, so both entry points behave alike.
        mDEAccountPresenter.onModifyFidCardClicked();
    }

    @OnClick(R.id.accound_address_registration_btn)
    public void onValidateAddressRegistrationClicked() {


        // A number that is empty or only whitespace is sent as "1". For example, "  " strips to ""
        // and becomes "1", while " 12 " is sent as it was typed, spaces included.
        mDEAccountPresenter.modifyAddressInfos(TextUtils.isEmpty(mAddressNumEdt.getText().toString().replaceAll("\\s", "")) ? "1" : mAddressNumEdt.getText().toString(), mAddressStreetTypeEdt.getText().toString(), mAddressStreetNameEdt.getText().toString(),
                mAddressPostalCodeNameEdt.getText().toString(), mAddressCityEdt.getText().toString());
        // Moves focus to the address summary text after submitting.
        mAdressTxt.requestFocus();

    }

    @OnClick(R.id.accound_phone_registration_btn)
    public void onValidatePhoneRegistrationClicked() {
        mDEAccountPresenter.modifyPhone(mPhoneEdt.getText().toString());
    }

    @OnClick(R.id.accound_credentials_registration_btn)
    public void onValidateCredentialsRegistrationClicked() {
        // Sends names, email, civility tag, the birthday text, the new password and then the old
        // one. Empty password fields are sent as empty strings.
        mDEAccountPresenter.modifyCredentials(mCredentialsFirstNameEdt.getText().toString(), mCredentialsLastNameEdt.getText().toString(), mCredentialsEmailEdt.getText().toString(),
                getCrdentialsCivilityType(), mUserCredentialsBirthDayEdt.getText().toString(), mPwdEdt.getText().toString(), mOldPwdEdt.getText().toString());
    }


    @OnClick(R.id.accound_credentials_modify_pwd_btn)
    public void onValidateModifyPwdClicked() {
        // Argument order is new password first, then old password.
        mDEAccountPresenter.modifyPwd(mPwdEdt.getText().toString(), mOldPwdEdt.getText().toString());
    }

    @OnClick(R.id.birthday_edt_selector)
    public void showDatePickerDialog(View v) {
        // Reuses the picker until onStop clears it. It is shown under the tag "birthDate" in the
        // activity's fragment manager.
        if (mDatePicker == null) {
            mDatePicker = new DEDatePickerFragment();
        }
        mDatePicker.show(getActivity().getSupportFragmentManager(), "birthDate");
    }

    @OnClick(R.id.account_loyalty_add_card_txt)
    public void onAddFidCardTxtClicked() {
        goToFidCardRegistrationView();
    }


    /**
     * Manage focus changed events for the address and credentials fields
     * by checking the left field and updating the validate buttons
     *
     * @param focused
     */

    @OnFocusChange(R.id.accound_address_registration_city_edt)
    void onAddressCityFocusChanged(boolean focused) {
        // On focus loss, the field just left is checked with its error flag on, then the address
        // button is recomputed. The null checks cover events that arrive after unbinding.
        if (!focused && mAddressCityEdt != null && mAddressStreetNameEdt != null && mAddressPostalCodeNameEdt != null) {
            mDEAccountPresenter.checkAddressCityFieled(mAddressCityEdt.getText().toString(), true);
            mDEAccountPresenter.updateModifyAddressBtnStatus(mAddressStreetNameEdt.getText().toString(), mAddressPostalCodeNameEdt.getText().toString(),
                    mAddressCityEdt.getText().toString(), mAddressNumEdt.getText().toString());
        }

    }

    @OnFocusChange(R.id.accound_address_registration_poatal_edt)
    void onAddressCPFocusChanged(boolean focused) {
        if (!focused && mAddressPostalCodeNameEdt != null && mAddressStreetNameEdt != null && mAddressCityEdt != null) {
            mDEAccountPresenter.checkAddressCPFieled(mAddressPostalCodeNameEdt.getText().toString(), true);
            mDEAccountPresenter.updateModifyAddressBtnStatus(mAddressStreetNameEdt.getText().toString(), mAddressPostalCodeNameEdt.getText().toString(),
                    mAddressCityEdt.getText().toString(), mAddressNumEdt.getText().toString());
        }

    }

    @OnFocusChange(R.id.accound_address_registration_number_edt)
    void onAddressNumFocusChanged(boolean focused) {
        if (!focused && mAddressNumEdt != null && mAddressPostalCodeNameEdt != null && mAddressCityEdt != null) {
            // The number field is dereferenced in the update call, so it is part of the null
            // checks here.
            mDEAccountPresenter.checkAddressNumFieled(mAddressNumEdt.getText().toString(), true);
            mDEAccountPresenter.updateModifyAddressBtnStatus(mAddressStreetNameEdt.getText().toString(), mAddressPostalCodeNameEdt.getText().toString(),
                    mAddressCityEdt.getText().toString(), mAddressNumEdt.getText().toString());
        }

    }

    @OnFocusChange(R.id.accound_address_registration_street_type_edt)
    void onAddressTypeFocusChanged(boolean focused) {
        if (!focused && mAddressStreetTypeEdt != null && mAddressPostalCodeNameEdt != null && mAddressCityEdt != null) {
            // Street type has no check of its own. Leaving it only refreshes the address button.
            mDEAccountPresenter.updateModifyAddressBtnStatus(mAddressStreetNameEdt.getText().toString(), mAddressPostalCodeNameEdt.getText().toString(),
                    mAddressCityEdt.getText().toString(), mAddressNumEdt.getText().toString());
        }

    }

    @OnFocusChange(R.id.accound_address_registration_street_name_edt)
    void onAddressNameFocusChanged(boolean focused) {
        if (!focused && mAddressStreetNameEdt != null && mAddressPostalCodeNameEdt != null && mAddressCityEdt != null) {
            mDEAccountPresenter.checkAddressFieled(mAddressStreetNameEdt.getText().toString(), true);
            mDEAccountPresenter.updateModifyAddressBtnStatus(mAddressStreetNameEdt.getText().toString(), mAddressPostalCodeNameEdt.getText().toString(),
                    mAddressCityEdt.getText().toString(), mAddressNumEdt.getText().toString());
        }

    }


    @OnFocusChange(R.id.accound_credentials_registration_email_edt)
    void onEmailChanged(boolean focused) {
        // Leaving a credentials field checks that field and recomputes the button. The security
        // block call below runs on both focus gain and focus loss.
        if (!focused && mCivilityMrRBtn != null && mCivilityMmeRBtn != null && mCredentialsFirstNameEdt != null && mCredentialsEmailEdt != null && mCredentialsLastNameEdt != null) {
            mDEAccountPresenter.checkEmailFieled(mCredentialsEmailEdt.getText().toString(), true);
            enableCredentialsValidateBtn(mDEAccountPresenter.isCredentialsFieledChecked(mCredentialsFirstNameEdt.getText().toString(),
                    mCredentialsLastNameEdt.getText().toString(), mCredentialsEmailEdt.getText().toString(), getCrdentialsCivilityType(), false, null, null, mSecurityBlockPassWordCustomView.getValidateButtonStatus()));

        }
        // A false argument hides the password strength block whenever a non-password field gains
        // focus.
        setSecurityCustommViewVisibility(focused, false);
    }

    @OnFocusChange(R.id.accound_credentials_registration_first_name_edt)
    void onFirstNameChanged(boolean focused) {
        if (!focused && mCivilityMrRBtn != null && mCivilityMmeRBtn != null && mCredentialsFirstNameEdt != null && mCredentialsEmailEdt != null && mCredentialsLastNameEdt != null) {
            mDEAccountPresenter.checkFirstNameFieled(mCredentialsFirstNameEdt.getText().toString(), true);
            enableCredentialsValidateBtn(mDEAccountPresenter.isCredentialsFieledChecked(mCredentialsFirstNameEdt.getText().toString(),
                    mCredentialsLastNameEdt.getText().toString(), mCredentialsEmailEdt.getText().toString(), getCrdentialsCivilityType(), false, null, null, mSecurityBlockPassWordCustomView.getValidateButtonStatus()));
        }
        setSecurityCustommViewVisibility(focused, false);
    }

    @OnFocusChange(R.id.accound_credentials_registration_last_name_edt)
    void onLastNameChanged(boolean focused) {
        if (!focused && mCivilityMrRBtn != null && mCivilityMmeRBtn != null && mCredentialsFirstNameEdt != null && mCredentialsEmailEdt != null && mCredentialsLastNameEdt != null) {
            mDEAccountPresenter.checkLastNameFieled(mCredentialsLastNameEdt.getText().toString(), true);
            enableCredentialsValidateBtn(mDEAccountPresenter.isCredentialsFieledChecked(mCredentialsFirstNameEdt.getText().toString(),
                    mCredentialsLastNameEdt.getText().toString(), mCredentialsEmailEdt.getText().toString(), getCrdentialsCivilityType(), false, null, null, mSecurityBlockPassWordCustomView.getValidateButtonStatus()));
        }
        setSecurityCustommViewVisibility(focused, false);
    }

    @OnFocusChange(R.id.accound_credentials_registration_password_edt)
    void onPassWordChanged(boolean focused) {
        if (!focused && mCivilityMrRBtn != null && mCivilityMmeRBtn != null && mCredentialsFirstNameEdt != null && mCredentialsEmailEdt != null && mCredentialsLastNameEdt != null) {
            // The strength block's status stands in for the password check.
            mDEAccountPresenter.checkPasswordFieled(mSecurityBlockPassWordCustomView.getValidateButtonStatus(), true);
            enableCredentialsValidateBtn(mDEAccountPresenter.isCredentialsFieledChecked(mCredentialsFirstNameEdt.getText().toString(),
                    mCredentialsLastNameEdt.getText().toString(), mCredentialsEmailEdt.getText().toString(), getCrdentialsCivilityType(), false, mPwdEdt.getText().toString(), mPwdConfirmEdt.getText().toString(), mSecurityBlockPassWordCustomView.getValidateButtonStatus()));
        } else {
            // This branch runs on focus gain, or when views are null. The check is made with true,
            // as if the password were acceptable.
            mDEAccountPresenter.checkPasswordFieled(true, true);
        }
        // A true argument shows the strength block and scrolls to it when the password field gains
        // focus.
        setSecurityCustommViewVisibility(focused, true);
    }

    @OnFocusChange(R.id.accound_credentials_registration_password_confirm_edt)
    void onPassWordConfirmationChanged(boolean focused) {
        if (!focused && mCivilityMrRBtn != null && mCivilityMmeRBtn != null && mCredentialsFirstNameEdt != null && mCredentialsEmailEdt != null && mCredentialsLastNameEdt != null) {
            // The confirmation is checked as text, then the button is recomputed with both
            // passwords.
            mDEAccountPresenter.checkPasswordConfirmFieled(mPwdConfirmEdt.getText().toString(), true);
            enableCredentialsValidateBtn(mDEAccountPresenter.isCredentialsFieledChecked(mCredentialsFirstNameEdt.getText().toString(),
                    mCredentialsLastNameEdt.getText().toString(), mCredentialsEmailEdt.getText().toString(), getCrdentialsCivilityType(), false, mPwdEdt.getText().toString(), mPwdConfirmEdt.getText().toString(), mSecurityBlockPassWordCustomView.getValidateButtonStatus()));
        }
        setSecurityCustommViewVisibility(focused, false);
    }

    /**
     * check if we display the security password custom view
     *
     * @param focused   : focus state of the field
     * @param isVisible : visiblity attribute
     */
    void setSecurityCustommViewVisibility(boolean focused, boolean isVisible) {
        // Nothing happens when focus is lost. The block only changes when a field gains focus.
        if (focused && mSecurityBlockPassWordCustomView != null) {
            mSecurityBlockPassWordCustomView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            if (isVisible) {

                // Posted so the scroll runs after the visibility change has been laid out and the
                // block has a measured height.
                mScrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        // Scrolls to three times the block's height. For example, a block 200 px
                        // tall scrolls to y = 600.
                        mScrollView.smoothScrollTo(0, mSecurityBlockPassWordCustomView.getHeight() * 3);
                    }
                });
            }

        }

    }

    // filter user entry on the street type and city fields
    private void initClickListenerInformation() {
        // Only the street type and city fields are filtered. The street name, number and postal
        // code fields accept input unchanged.
        putFilterCaracterOnEditext(mAddressStreetTypeEdt);
        putFilterCaracterOnEditext(mAddressCityEdt);

    }

    /**
     * set an input filter on the edit text, delegating the filtering of the entered caracters to the presenter
     *
     * @param editText : edit text to filter
     */
    public void putFilterCaracterOnEditext(DEEditText editText) {
        // setFilters replaces the whole filter array, so any length limit declared on these fields
        // in the layout is dropped.
        editText.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence src, int start, int end,
                                       Spanned dst, int dstart, int dend) {
                // Under the InputFilter contract, the returned text replaces the inserted range,
                // and null keeps it as typed. The whole source is passed to the presenter.
                return mDEAccountPresenter.getFilteredValue(src);
            }
        }});

    }

    /**
     * show popin information for Carte Carrefour and pass cards
     */
    private void showPopinInformationCarteCarrefour() {
        DEInformationCartePassPopinCustom popinCarteInformation = new DEInformationCartePassPopinCustom(getActivity());
        popinCarteInformation.show();
    }

    private void showPopinPasswordInformation() {
        DEPopinInformationPasswordFideliteCustom popinPassFideliteInformation = new DEPopinInformationPasswordFideliteCustom(getActivity());
        popinPassFideliteInformation.show();
    }


    private String getCrdentialsCivilityType() {
        // The Mr radio is tested first. If neither radio is checked, null is returned, which the
        // callers pass straight on as the civility.
        return mCivilityMrRBtn.isChecked() ? mCivilityMrRBtn.getTag().toString() : (mCivilityMmeRBtn.isChecked() ? mCivilityMmeRBtn.getTag().toString() : null);

    }

    private static final String FID_CARD_PREFIX = "913572";

    private void updateSwitches(DECustomerPojo userAccount) {
        // Get user Optins
        mAlertSmsSwitch.setChecked(userAccount.getAllowSms() != null && userAccount.getAllowSms());
        mAlerteEmailSwitch.setChecked(userAccount.getAllowMarketing() != null && userAccount.getAllowMarketing());
        mAlerteEmailPartenerSwitch.setChecked(userAccount.getAllowMarketingPartner() != null && userAccount.getAllowMarketingPartner());
        mOrderReadySwitch.setChecked(userAccount.getAllowSmsForOrder() != null && userAccount.getAllowSmsForOrder());
        // A string value: only "true" in any case turns the switch on. For example, "TRUE" gives
        // on, while "yes" or empty gives off.
        mOoshopAllowPartnerMktSwitch.setChecked(!TextUtils.isEmpty(userAccount.getOoshopAllowPartnerMkt()) && Boolean.parseBoolean(userAccount.getOoshopAllowPartnerMkt()));
    }


    /**
     * Update loyalty Card information by providing data type (FID/Pass) and its number
     *
     * @param userAccount
     */
    @Override
    public void updateLoyaltyInfo(DECustomerPojo userAccount) {
        // Clears the loyalty card error states before redrawing the block.
        resetAllError();
        //check if we have fid card already registred
        if ((!TextUtils.isEmpty(userAccount.getLoyaltyCardType()) && !userAccount.getLoyaltyCardType().equals("NONE")) && !TextUtils.isEmpty(userAccount.getCardNumber())) {
            mLoyaltyRegistredView.setVisibility(View.VISIBLE);
            mNoLoyaltyCardRegistratredView.setVisibility(View.GONE);

            String passValue = userAccount.getCardNumber();
            // Only pass cards longer than 16 characters that start with "103" are trimmed of that
            // prefix, so "1033456..." becomes "3456...". Shorter numbers are shown unchanged.
            if (userAccount.getLoyaltyCardType().equals("PASS_MASTERCARD") && userAccount.getCardNumber().length() > 16 && userAccount.getCardNumber().startsWith("103"))
                passValue = userAccount.getCardNumber().replaceAll("^103", "");
            // The shown number, trimmed or not, is inserted into the formatted loyalty string.
            mLoyaltyCardTxt.setText(mMainContext.getString(R.string.account_loyalty_number_txt, passValue));
            // PASS_MASTERCARD gets the pass icon and every other type the loyalty icon, both
            // placed on the left.
            mLoyaltyCardTxt.setCompoundDrawablesWithIntrinsicBounds(userAccount.getLoyaltyCardType().equals("PASS_MASTERCARD") ? ContextCompat.getDrawable(mMainContext, R.mipmap.ico_carte_pass) : ContextCompat.getDrawable(mMainContext, R.mipmap.ico_carte_fid), null, null, null);

            if (userAccount.getLoyaltyCardCodeValidate() != null && userAccount.getLoyaltyCardCodeValidate()) {

            }

        } else {
            // No card, or type "NONE", shows the invitation to add a card.
            mNoLoyaltyCardRegistratredView.setVisibility(View.VISIBLE);
            mLoyaltyRegistredView.setVisibility(View.GONE);
        }

    }

    private void resetAllError() {
        resetFidCardNumberError();
        resetFidCardPassCodeError();
        resetFidCardCodeError();
        resetFidCardPassNumberError();
    }


    /**
     * Update the UI elements : (phone, address & credentials)
     *
     * @param userAccount
     */
    private void updateUserPhone(DECustomerPojo userAccount) {
        // Always returns the phone block to its summary.
        mPhoneRegistrationView.setVisibility(View.GONE);
        mPhoneView.setVisibility(View.VISIBLE);
        mPhoneEdt.addTextChangedListener(phoneFieldsTextWatcher);

        // The mobile number is preferred over the home number. If both are empty, the summary text
        // keeps its previous value.
        if (!TextUtils.isEmpty(userAccount.getMobilePhone())) {
            mUserTelTxt.setText(userAccount.getMobilePhone());
        } else if (!TextUtils.isEmpty(userAccount.getHomePhone())) {
            mUserTelTxt.setText(userAccount.getHomePhone());
        }

    }

    private void updateUserBillingAdress(DECustomerPojo userAccount, DEAddressPojo address) {
        // Address watchers are attached here, on each call.
        mAddressCityEdt.addTextChangedListener(addressFieldsTextWatcher);
        mAddressPostalCodeNameEdt.addTextChangedListener(addressFieldsTextWatcher);
        mAddressNumEdt.addTextChangedListener(addressFieldsTextWatcher);

        mAddressView.setVisibility(View.VISIBLE);
        mAddressRegistrationView.setVisibility(View.GONE);
        // The summary title is first and last name joined by a space.
        mUserAdressNameTxt.setText(userAccount.getFirstName() + " " + userAccount.getLastName());
        if (address != null) {
            // Address parts are joined with spaces. For example, "12", "rue" and "X" give "12 rue
            // X". With a null address, the lines keep their previous text.
            String addressToshow = "";
            if (!TextUtils.isEmpty(address.getAddress1()))
                addressToshow = address.getAddress1();
            if (!TextUtils.isEmpty(address.getAddress2()))
                addressToshow += " " + address.getAddress2();

            if (!TextUtils.isEmpty(address.getAddress3()))
                addressToshow += " " + address.getAddress3();

            mUserAdressTxt.setText(addressToshow);
            // Postal code and city are joined by a space, for example "75001 Paris".
            mUserAdressCityTxt.setText(address.getPostalCode() + " " + address.getCity());
        }


    }


    private void updateUserCredentials(DECredantialsPojo userAccountCredentials, DECustomerPojo userAccount, String name) {
        // Returns the credentials block to its summary and attaches the name and email watchers.
        mCredentialsRegistrationView.setVisibility(View.GONE);
        mCredentialsView.setVisibility(View.VISIBLE);

        mCredentialsEmailEdt.addTextChangedListener(credentialsFieldsTextWatcher);
        mCredentialsFirstNameEdt.addTextChangedListener(credentialsFieldsTextWatcher);
        mCredentialsLastNameEdt.addTextChangedListener(credentialsFieldsTextWatcher);

        mUserCredentialsNameTxt.setText(name);
        // Uses the customer's email when a customer is given, otherwise the login from the
        // credentials.
        mUserCredentialsEmailTxt.setText(getString(R.string.account_credentials_email_txt, userAccount != null ? userAccount.getEmail() : userAccountCredentials.getLogin()));

        // The birthday line is shown, with the short birth date, only when the full birth date is
        // non-empty. Otherwise it is hidden.
        if (userAccount != null && !TextUtils.isEmpty(userAccount.getBirthDate())) {
            mUserCredentialsBirthDayTxt.setVisibility(View.VISIBLE);
            mUserCredentialsBirthDayTxt.setText(getString(R.string.account_credendials_birthday_txt, userAccount.getShortBirthDate()));
        } else {
            mUserCredentialsBirthDayTxt.setVisibility(View.GONE);
        }


    }

    /**
     * Manage Cards Views ( Loyal, PassMastercard ) and no Card option
     * by Displaying or not the corresponding view
     */

    private void displayCardFidPassView(boolean shouldAnimate) {
        // Both branches end with the no-card view hidden and the registered view shown.
        if (shouldAnimate) {
            // Both paths end with the registered view visible. Only the animated path hides the
            // no-card view when the animation starts.
            animateViewDisplay(mNoLoyaltyCardRegistratredView, mLoyaltyRegistredView);
        } else mNoLoyaltyCardRegistratredView.setVisibility(View.GONE);
        mLoyaltyRegistredView.setVisibility(View.VISIBLE);
    }

    private void displayCardFidView(boolean shouldAnimate) {
        if (shouldAnimate) {
            // Same swap as the pass view. Card-specific content is filled in by updateLoyaltyInfo.
            animateViewDisplay(mNoLoyaltyCardRegistratredView, mLoyaltyRegistredView);
        } else mNoLoyaltyCardRegistratredView.setVisibility(View.GONE);
        mLoyaltyRegistredView.setVisibility(View.VISIBLE);
    }

    private void displayNoCardFidView(boolean shouldAnimate) {
        if (shouldAnimate) {
            // Reverse swap: the registered view is hidden and the no-card view is shown.
            animateViewDisplay(mLoyaltyRegistredView, mNoLoyaltyCardRegistratredView);
        } else mLoyaltyRegistredView.setVisibility(View.GONE);
        mNoLoyaltyCardRegistratredView.setVisibility(View.VISIBLE);
    }

    private void displayAddressModificationView() {
        // Each modification view is animated in over its summary, with no way back through
        // animation; the cancel handlers restore the summary directly.
        animateViewDisplay(mAddressView, mAddressRegistrationView);
    }

    private void displayPhoneModificationView() {
        animateViewDisplay(mPhoneView, mPhoneRegistrationView);
    }

    private void displayCredentialsModificationView() {
        animateViewDisplay(mCredentialsView, mCredentialsRegistrationView);
    }

    private void displayCredentialsPwdModificationView() {
        // The button is disabled before the block appears. It stays off until the confirmation
        // watcher asks the presenter to update it.
        enableCredentialsValidateModifyPwdBtn(false);
        mLayoutModifyPwd.setVisibility(View.VISIBLE);

    }

    private void animateViewDisplay(final View viewToDismiss, final View viewToShow) {
        // The target view starts visible at full alpha but scale 0, then grows to full size over
        // 300 ms.
        viewToShow.setVisibility(View.VISIBLE);
        ViewCompat.setAlpha(viewToShow, 1);
        ViewCompat.setScaleX(viewToShow, 0);
        ViewCompat.setScaleY(viewToShow, 0);

        ViewCompat.animate(viewToShow).alpha(1).scaleX(1).scaleY(1).setDuration(300).setListener(new ViewPropertyAnimatorListener() {
            @Override
            public void onAnimationStart(View view) {
                // The old view is hidden as soon as the animation starts, not when it ends, so the
                // two never share the space.
                viewToDismiss.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationEnd(View view) {
            }

            @Override
            public void onAnimationCancel(View view) {

            }
        });
    }

    /**************************************************************
     * init data UI
     ****************************************************************/

    @Override
    public void initUI(DECustomerPojo userAccount, DECredantialsPojo userAccountCredentials, DEAddressPojo addressPojo) {
        String name = "";
        String name_prefix = "";

        // A null customer stops before any view is touched.
        if (userAccount == null) {
            return;
        }

        if (userAccountCredentials != null) {
            // The prefix is capitalized, for example "MADAME" becomes "Madame". An empty prefix
            // leaves the name starting with a single space.
            name_prefix = TextUtils.isEmpty(userAccount.getNamePrefix()) ? "" : userAccount.getNamePrefix().substring(0, 1).toUpperCase() + userAccount.getNamePrefix().substring(1).toLowerCase();
            name =
                    name_prefix + " " +
                            userAccount.getFirstName() + " " +
                            userAccount.getLastName();

            // Without credentials, the credentials summary is not refreshed and mCustomerPojo is
            // not stored here.
            updateUserCredentials(userAccountCredentials, userAccount, name);
            mCustomerPojo = userAccount;

        }
        // Password watchers are attached on every initUI call, whether or not credentials were
        // given.
        mPwdEdt.addTextChangedListener(credentialsPasswordFieldsTextWatcher);
        mPwdConfirmEdt.addTextChangedListener(credentialsPasswordConfrimFieldsTextWatcher);


        // Display Billing Address
        updateUserBillingAdress(userAccount, addressPojo);

        // Display Phone Infos
        updateUserPhone(userAccount);

        // Display Loyal card Infos
        updateLoyaltyInfo(userAccount);

        /*********************************************************
         * manage Alerts Switches
         ********************************************************/
        updateSwitches(userAccount);

        // Only hides the title. Call setIsTablet before initUI for it to take effect.
        if (mIsTablet) {
            mTitleViewTxt.setVisibility(View.GONE);
        }


    }

    /**************************************************************
     * update UI Error
     ****************************************************************/
    @Override
    public void diaplayFidCardNumber(String barCode) {

    }

    @Override
    public void setFidCardPassNumberError(String message) {

    }


    @Override
    public void setFidCardPassCodeError(String message) {

    }


    @Override
    public void resetFidCardPassNumberError() {

    }

    @Override
    public void resetFidCardPassCodeError() {

    }


    @Override
    public void setFidCardNUmberError(String message) {

    }

    @Override
    public void resetFidCardNumberError() {

    }


    @Override
    public void resetFidCardCodeError() {

    }

    @Override
    public void resetPhoneError() {
        // Each reset* method hides the label and clears the field's selected state.
        mPhoneErrorTxt.setVisibility(View.GONE);
        mPhoneEdt.setSelected(false);
    }

    @Override
    public void resetPwdError() {
        // Guarded, so it does nothing once the views are unbound.
        if (mPwdErrorTxt != null && mPwdEdt != null) {
            mPwdErrorTxt.setVisibility(View.GONE);
            mPwdEdt.setSelected(false);
        }

    }

    @Override
    public void resetPwdConfirmError() {
        mPwdConfirmErrorTxt.setVisibility(View.GONE);
        mPwdConfirmEdt.setSelected(false);

    }

    @Override
    public void resetAddressCPError() {
        mAddressCPErrorTxt.setVisibility(View.GONE);
        mAddressPostalCodeNameEdt.setSelected(false);

    }

    @Override
    public void resetAddressError() {
        mAddressNameErrorTxt.setVisibility(View.GONE);
        mAddressStreetNameEdt.setSelected(false);

    }

    @Override
    public void resetAddressNumError() {
        mAddressNumErrorTxt.setVisibility(View.GONE);
        mAddressNumEdt.setSelected(false);

    }

    @Override
    public void resetAddressCityError() {
        mAddressCityErrorTxt.setVisibility(View.GONE);
        mAddressCityEdt.setSelected(false);
    }

    @Override
    public void setPhoneError(String message) {
        // Each set*Error method keeps the previous label text when the message is empty, but still
        // shows the label and marks the field.
        if (!TextUtils.isEmpty(message)) {
            mPhoneErrorTxt.setText(message);
        }
        mPhoneErrorTxt.setVisibility(View.VISIBLE);
        mPhoneEdt.setSelected(true);
    }

    @Override
    public void setPwdConfirmError(String message) {
        if (!TextUtils.isEmpty(message)) {
            // Same pattern for the confirmation field.
            mPwdConfirmErrorTxt.setText(message);
        }
        mPwdConfirmErrorTxt.setVisibility(View.VISIBLE);
        mPwdConfirmEdt.setSelected(true);

    }

    @Override
    public void setPwdError(String message) {
        if (!TextUtils.isEmpty(message)) {
            mPwdErrorTxt.setText(message);
        }
        mPwdErrorTxt.setVisibility(View.VISIBLE);
        mPwdEdt.setSelected(true);

    }

    @Override
    public void setAddressError(String message) {
        // The street name field is the one marked for a general address error.
        if (!TextUtils.isEmpty(message)) {
            mAddressNameErrorTxt.setText(message);
        }
        mAddressNameErrorTxt.setVisibility(View.VISIBLE);
        mAddressStreetNameEdt.setSelected(true);
    }

    @Override
    public void setAddressNumError(String message) {
        if (!TextUtils.isEmpty(message)) {
            mAddressNumErrorTxt.setText(message);
        }
        mAddressNumErrorTxt.setVisibility(View.VISIBLE);
        mAddressNumEdt.setSelected(true);

    }

    @Override
    public void setAddressCpError(String message) {
        if (!TextUtils.isEmpty(message)) {
            mAddressCPErrorTxt.setText(message);
        }
        mAddressCPErrorTxt.setVisibility(View.VISIBLE);
        mAddressPostalCodeNameEdt.setSelected(true);

    }

    @Override
    public void setAddressCityError(String message) {
        if (!TextUtils.isEmpty(message)) {
            mAddressCityErrorTxt.setText(message);
        }
        mAddressCityErrorTxt.setVisibility(View.VISIBLE);
        mAddressCityEdt.setSelected(true);
    }


    @Override
    public void hideKeyBoard() {
        // Hides the keyboard using the root view's window token, then each listed field's token.
        InputMethodManager keyboard =
                (InputMethodManager) mMainContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        keyboard.hideSoftInputFromWindow(mRoutView.getWindowToken(), 0);

        keyboard.hideSoftInputFromWindow(mCredentialsEmailEdt.getWindowToken(), 0);
        keyboard.hideSoftInputFromWindow(mPhoneEdt.getWindowToken(), 0);
        keyboard.hideSoftInputFromWindow(mAddressCityEdt.getWindowToken(), 0);
        keyboard.hideSoftInputFromWindow(mAddressPostalCodeNameEdt.getWindowToken(), 0);
        keyboard.hideSoftInputFromWindow(mAddressCityEdt.getWindowToken(), 0);
        keyboard.hideSoftInputFromWindow(mAddressNumEdt.getWindowToken(), 0);
    }

    @Override
    public void setFidCardCodeError(String message) {

    }

    @Override
    public void updateAfterModifyPasswordSuccess(boolean isallCredentialModified) {
        // true selects the password-success-with-email-failure message, and false the plain
        // success message. A short toast is shown either way.
        ToasterUtils.diaplayToaster(   getResources().getString(isallCredentialModified ? R.string.sign_up_password_success_email_failure_txt : R.string.sign_up_password_success_txt), getContext(), Toast.LENGTH_SHORT);

        // All three password fields are cleared, then the credentials summary replaces the form.
        mOldPwdEdt.getText().clear();
        mPwdEdt.getText().clear();
        mPwdConfirmEdt.getText().clear();

        mCredentialsView.setVisibility(View.VISIBLE);
        mCredentialsRegistrationView.setVisibility(View.GONE);

    }

    @Override
    public void goToFidCardRegistrationView() {
        // Opens the loyalty registration activity with request code 0.
        Intent intent = new Intent(mMainContext, DELoyaltyRegistrationActiviy.class);
        startActivityForResult(intent, 0);
    }


    @Override
    public void showPopupEmailChanged() {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity());
        // The message embeds the email as currently typed in the edit field.
        builder1.setMessage(getResources().getString(R.string.message_pop_mail_changed,mCredentialsEmailEdt.getText().toString()));
        builder1.setCancelable(false);
        // The dialog cannot be cancelled, and its single button only closes it.
        builder1.setPositiveButton(getResources().getString(R.string.popin_erreur_no_mobile_phone_button),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                      dialog.cancel();
                    }
                });

        AlertDialog alert11 = builder1.create();
        alert11.show();
    }

    @Override
    public void showLoyaltyProgress() {
    }

    @Override
    public void hideLoyaltyProgress() {

    }

    @Override
    public void showAddressProgress() {
        // Progress bars only toggle visibility. The presenter pairs each show with its hide.
        mAddressProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideAddressProgress() {
        mAddressProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void showPhoneProgress() {
        mPhoneProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hidePhoneProgress() {
        mPhoneProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void showCredentialsProgress() {
        mCredentialsProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideCredentialsProgress() {
        mCredentialsProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void showModifyPwdProgress() {
        mModifyPwdProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideModifyPwdProgress() {
        mModifyPwdProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void resetFirstNameError() {
        // Clears the first-name error label and the field's selected state.
        mCredentialsFirstNameErrorTxt.setVisibility(View.GONE);
        mCredentialsFirstNameEdt.setSelected(false);
    }

    @Override
    public void resetLastNameError() {
        mCredentialsLastNameErrorTxt.setVisibility(View.GONE);
        mCredentialsLastNameEdt.setSelected(false);
    }

    @Override
    public void resetEmailError() {
        mCredentialsEmailErrorTxt.setVisibility(View.GONE);
        mCredentialsEmailEdt.setSelected(false);
    }

    @Override
    public void setFirstNameError(String message) {
        // Keeps the previous label text for an empty message, but still shows the label and marks
        // the field.
        if (!TextUtils.isEmpty(message)) {
            mCredentialsFirstNameErrorTxt.setText(message);
        }
        mCredentialsFirstNameErrorTxt.setVisibility(View.VISIBLE);
        mCredentialsFirstNameEdt.setSelected(true);
    }

    @Override
    public void setLastNameError(String message) {
        if (!TextUtils.isEmpty(message)) {
            mCredentialsLastNameErrorTxt.setText(message);
        }
        mCredentialsLastNameErrorTxt.setVisibility(View.VISIBLE);
        mCredentialsLastNameEdt.setSelected(true);

    }

    @Override
    public void setEmailError(String message) {
        if (!TextUtils.isEmpty(message)) {
            mCredentialsEmailErrorTxt.setText(message);
        }
        mCredentialsEmailErrorTxt.setVisibility(View.VISIBLE);
        mCredentialsEmailEdt.setSelected(true);

    }

    public void setIsTablet(boolean isTablet) {
        // Read only by initUI, so call this before initUI.
        mIsTablet = isTablet;
    }

    @OnClick(R.id.account_rgpd_allow_partner_txt)
    public void onMoreInfoRgpdClicked(View v) {

        Fragment fr = new DEInfosFragment();
        // Opens the about screen through the container listener with true. Nothing happens when no
        // listener is set.
        if (mDEComConfigWorkFlowContainerListener != null) {
            mDEComConfigWorkFlowContainerListener.gotToAPropos(true);
        }

    }


    public void setDEComConfigWorkFlowContainerListener(DEComConfigWorkFlowContainerListener DEComConfigWorkFlowContainerListener) {
        // Stores the container listener that onMoreInfoRgpdClicked uses to open the about screen.
        this.mDEComConfigWorkFlowContainerListener = DEComConfigWorkFlowContainerListener;
    }

}
