/*
 * Looks up the views of an account screen by resource id inside a source object and stores each
 * one in a field of the target fragment, then attaches listeners that forward clicks, focus
 * changes and checked-state changes to the fragment's handler methods. bind must run before the
 * fragment touches any of these fields or handlers, because until then the fields hold whatever
 * the fragment left in them. A single local variable carries each looked-up view from its lookup
 * to its field assignment and, where present, to its listener. unbind later clears the fields
 * again but leaves the listeners on the views.
 */
package carrefour.com.drive.account.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import carrefour.com.drive.R;

/**
 * The target type is bound to the account fragment, and every field and handler is reached
 * directly as target.member, so each of them must be visible from this package; making one private
 * would stop this class from compiling.
 */
public class DEAccountFragment$$ViewBinder<T extends carrefour.com.drive.account.ui.fragments.DEAccountFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The Finder decides how the source object is searched, so the same body works whether source is
   * a View, an Activity or a Dialog; finder and target are final because the anonymous listeners
   * below capture them.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // This variable is reused for every lookup, so each listener must be attached right after the
    // lookup it belongs to; moving a listener line further down would attach it to whichever view
    // was looked up last.
    View view;
    // findRequiredView throws an IllegalStateException if the id is absent from the source, and
    // the description string is what appears in that error message, so a missing id stops binding
    // at once instead of leaving a null field behind.
    view = finder.findRequiredView(source, R.id.account_title_txt, "field 'mTitleViewTxt'");
    // castView casts to the declared type of the field it is assigned to, and reports a mismatch
    // as an error naming the same description rather than as a bare ClassCastException; the id is
    // passed again only for that message.
    target.mTitleViewTxt = finder.castView(view, R.id.account_title_txt, "field 'mTitleViewTxt'");
    view = finder.findRequiredView(source, R.id.account_credendials_name_txt, "field 'mUserCredentialsNameTxt'");
    target.mUserCredentialsNameTxt = finder.castView(view, R.id.account_credendials_name_txt, "field 'mUserCredentialsNameTxt'");
    view = finder.findRequiredView(source, R.id.account_credendials_email_txt, "field 'mUserCredentialsEmailTxt'");
    target.mUserCredentialsEmailTxt = finder.castView(view, R.id.account_credendials_email_txt, "field 'mUserCredentialsEmailTxt'");
    view = finder.findRequiredView(source, R.id.account_credendials_birthday_txt, "field 'mUserCredentialsBirthDayTxt'");
    target.mUserCredentialsBirthDayTxt = finder.castView(view, R.id.account_credendials_birthday_txt, "field 'mUserCredentialsBirthDayTxt'");
    view = finder.findRequiredView(source, R.id.account_address_name_txt, "field 'mUserAdressNameTxt'");
    target.mUserAdressNameTxt = finder.castView(view, R.id.account_address_name_txt, "field 'mUserAdressNameTxt'");
    view = finder.findRequiredView(source, R.id.account_address_txt, "field 'mAdressTxt'");
    target.mAdressTxt = finder.castView(view, R.id.account_address_txt, "field 'mAdressTxt'");
    view = finder.findRequiredView(source, R.id.account_address_1_txt, "field 'mUserAdressTxt'");
    target.mUserAdressTxt = finder.castView(view, R.id.account_address_1_txt, "field 'mUserAdressTxt'");
    view = finder.findRequiredView(source, R.id.account_address_city_txt, "field 'mUserAdressCityTxt'");
    target.mUserAdressCityTxt = finder.castView(view, R.id.account_address_city_txt, "field 'mUserAdressCityTxt'");
    view = finder.findRequiredView(source, R.id.account_tel_value_txt, "field 'mUserTelTxt'");
    target.mUserTelTxt = finder.castView(view, R.id.account_tel_value_txt, "field 'mUserTelTxt'");
    view = finder.findRequiredView(source, R.id.account_loyalty_registred_card_txt, "field 'mLoyaltyCardTxt'");
    target.mLoyaltyCardTxt = finder.castView(view, R.id.account_loyalty_registred_card_txt, "field 'mLoyaltyCardTxt'");
    // When one id backs both a field and a handler, the lookup's description names both, so a
    // missing view reports the field and the method together.
    view = finder.findRequiredView(source, R.id.account_loyalty_not_registred_code_txt, "field 'mLoyaltyCardCodeNotRegistredTxt' and method 'onLoyaltyCardCodeNotRegistredClicked'");
    target.mLoyaltyCardCodeNotRegistredTxt = finder.castView(view, R.id.account_loyalty_not_registred_code_txt, "field 'mLoyaltyCardCodeNotRegistredTxt'");
    // DebouncingOnClickListener shares one enabled flag across all its instances and resets it on
    // the next main-thread pass, so a second tap that arrives before that pass is dropped, even
    // when it lands on a different debounced view in this layout.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // The handler takes no arguments, so the clicked view is discarded; the fragment has to
          // read any state it needs from its own fields.
          target.onLoyaltyCardCodeNotRegistredClicked();
        }
      });
    // Each of these error views is bound only as a field with no listener, so the fragment drives
    // them entirely from its validation handlers.
    view = finder.findRequiredView(source, R.id.accound_credentials_registration_first_name_input_error_txt, "field 'mCredentialsFirstNameErrorTxt'");
    target.mCredentialsFirstNameErrorTxt = finder.castView(view, R.id.accound_credentials_registration_first_name_input_error_txt, "field 'mCredentialsFirstNameErrorTxt'");
    view = finder.findRequiredView(source, R.id.accound_credentials_registration_last_name_error_txt, "field 'mCredentialsLastNameErrorTxt'");
    target.mCredentialsLastNameErrorTxt = finder.castView(view, R.id.accound_credentials_registration_last_name_error_txt, "field 'mCredentialsLastNameErrorTxt'");
    view = finder.findRequiredView(source, R.id.accound_credentials_registration_email_error_txt, "field 'mCredentialsEmailErrorTxt'");
    target.mCredentialsEmailErrorTxt = finder.castView(view, R.id.accound_credentials_registration_email_error_txt, "field 'mCredentialsEmailErrorTxt'");
    view = finder.findRequiredView(source, R.id.accound_tel_registration_error_txt, "field 'mPhoneErrorTxt'");
    target.mPhoneErrorTxt = finder.castView(view, R.id.accound_tel_registration_error_txt, "field 'mPhoneErrorTxt'");
    view = finder.findRequiredView(source, R.id.accound_address_registration_street_name_error_txt, "field 'mAddressNameErrorTxt'");
    target.mAddressNameErrorTxt = finder.castView(view, R.id.accound_address_registration_street_name_error_txt, "field 'mAddressNameErrorTxt'");
    view = finder.findRequiredView(source, R.id.accound_address_registration_number_error_txt, "field 'mAddressNumErrorTxt'");
    target.mAddressNumErrorTxt = finder.castView(view, R.id.accound_address_registration_number_error_txt, "field 'mAddressNumErrorTxt'");
    view = finder.findRequiredView(source, R.id.accound_address_registration_city_error_txt, "field 'mAddressCityErrorTxt'");
    target.mAddressCityErrorTxt = finder.castView(view, R.id.accound_address_registration_city_error_txt, "field 'mAddressCityErrorTxt'");
    view = finder.findRequiredView(source, R.id.accound_address_registration_postal_error_txt, "field 'mAddressCPErrorTxt'");
    target.mAddressCPErrorTxt = finder.castView(view, R.id.accound_address_registration_postal_error_txt, "field 'mAddressCPErrorTxt'");
    view = finder.findRequiredView(source, R.id.accound_credentials_registration_password_error_txt, "field 'mPwdErrorTxt'");
    target.mPwdErrorTxt = finder.castView(view, R.id.accound_credentials_registration_password_error_txt, "field 'mPwdErrorTxt'");
    view = finder.findRequiredView(source, R.id.accound_credentials_registration_password_confirm_error_txt, "field 'mPwdConfirmErrorTxt'");
    target.mPwdConfirmErrorTxt = finder.castView(view, R.id.accound_credentials_registration_password_confirm_error_txt, "field 'mPwdConfirmErrorTxt'");
    // This view gets both a field and a click listener, so the fragment can change how the link
    // looks while taps on it still reach onModifyLinkPwdClicked.
    view = finder.findRequiredView(source, R.id.account_credendials_modify_pwd_txt, "field 'mLinkModifyPwdTxt' and method 'onModifyLinkPwdClicked'");
    target.mLinkModifyPwdTxt = finder.castView(view, R.id.account_credendials_modify_pwd_txt, "field 'mLinkModifyPwdTxt'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onModifyLinkPwdClicked();
        }
      });
    // This lookup uses a layout id, while the edit fields, the button and the progress bar that
    // follow are looked up independently in the same source; they are not searched inside this
    // layout.
    view = finder.findRequiredView(source, R.id.account_credendials_modify_pwd_lyt, "field 'mLayoutModifyPwd'");
    target.mLayoutModifyPwd = finder.castView(view, R.id.account_credendials_modify_pwd_lyt, "field 'mLayoutModifyPwd'");
    view = finder.findRequiredView(source, R.id.accound_credentials_registration_old_password_edt, "field 'mOldPwdEdt'");
    target.mOldPwdEdt = finder.castView(view, R.id.accound_credentials_registration_old_password_edt, "field 'mOldPwdEdt'");
    // Focus listeners, unlike the click listeners, are not debounced, and each one forwards every
    // focus transition.
    view = finder.findRequiredView(source, R.id.accound_credentials_registration_password_edt, "field 'mPwdEdt' and method 'onPassWordChanged'");
    target.mPwdEdt = finder.castView(view, R.id.accound_credentials_registration_password_edt, "field 'mPwdEdt'");
    view.setOnFocusChangeListener(
      new android.view.View.OnFocusChangeListener() {
        // p1 is the new focus state, true when the field gains focus and false when it loses it,
        // and the handler receives it unchanged; the handler therefore runs twice for a single
        // visit to the field, and any validate-on-leave logic has to check for false itself.
        @Override public void onFocusChange(
          android.view.View p0,
          boolean p1
        ) {
          // Only the focus flag is forwarded; the text of mPwdEdt is not passed, so
          // onPassWordChanged has to read the field.
          target.onPassWordChanged(p1);
        }
      });
    // Same wiring as the password field above; the confirmation check therefore runs on focus
    // changes, not on each keystroke.
    view = finder.findRequiredView(source, R.id.accound_credentials_registration_password_confirm_edt, "field 'mPwdConfirmEdt' and method 'onPassWordConfirmationChanged'");
    target.mPwdConfirmEdt = finder.castView(view, R.id.accound_credentials_registration_password_confirm_edt, "field 'mPwdConfirmEdt'");
    view.setOnFocusChangeListener(
      new android.view.View.OnFocusChangeListener() {
        @Override public void onFocusChange(
          android.view.View p0,
          boolean p1
        ) {
          target.onPassWordConfirmationChanged(p1);
        }
      });
    // A debounced click listener here means that two fast taps on this button produce one call to
    // onValidateModifyPwdClicked, subject to the shared flag described above.
    view = finder.findRequiredView(source, R.id.accound_credentials_modify_pwd_btn, "field 'mModifyPwdBt' and method 'onValidateModifyPwdClicked'");
    target.mModifyPwdBt = finder.castView(view, R.id.accound_credentials_modify_pwd_btn, "field 'mModifyPwdBt'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onValidateModifyPwdClicked();
        }
      });
    // Bound as a field only; whatever shows or hides it is the fragment's own code, reached
    // through this field.
    view = finder.findRequiredView(source, R.id.account_credentials_modify_pwd_pb, "field 'mModifyPwdProgressBar'");
    target.mModifyPwdProgressBar = finder.castView(view, R.id.account_credentials_modify_pwd_pb, "field 'mModifyPwdProgressBar'");
    // The first-name field, like the other edit fields, forwards only the focus flag through its
    // handler.
    view = finder.findRequiredView(source, R.id.accound_credentials_registration_first_name_edt, "field 'mCredentialsFirstNameEdt' and method 'onFirstNameChanged'");
    target.mCredentialsFirstNameEdt = finder.castView(view, R.id.accound_credentials_registration_first_name_edt, "field 'mCredentialsFirstNameEdt'");
    view.setOnFocusChangeListener(
      new android.view.View.OnFocusChangeListener() {
        @Override public void onFocusChange(
          android.view.View p0,
          boolean p1
        ) {
          target.onFirstNameChanged(p1);
        }
      });
    view = finder.findRequiredView(source, R.id.accound_credentials_registration_last_name_edt, "field 'mCredentialsLastNameEdt' and method 'onLastNameChanged'");
    target.mCredentialsLastNameEdt = finder.castView(view, R.id.accound_credentials_registration_last_name_edt, "field 'mCredentialsLastNameEdt'");
    view.setOnFocusChangeListener(
      new android.view.View.OnFocusChangeListener() {
        @Override public void onFocusChange(
          android.view.View p0,
          boolean p1
        ) {
          target.onLastNameChanged(p1);
        }
      });
    // This birthday field is bound with a click listener, not a focus listener, so tapping it
    // calls showDatePickerDialog rather than a change handler.
    view = finder.findRequiredView(source, R.id.birthday_edt_selector, "field 'mUserCredentialsBirthDayEdt' and method 'showDatePickerDialog'");
    target.mUserCredentialsBirthDayEdt = finder.castView(view, R.id.birthday_edt_selector, "field 'mUserCredentialsBirthDayEdt'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // Unlike most click handlers in this class, this one receives the clicked view p0.
          target.showDatePickerDialog(p0);
        }
      });
    // Email validation hooks into focus changes only; typing without leaving the field triggers
    // nothing from this binding.
    view = finder.findRequiredView(source, R.id.accound_credentials_registration_email_edt, "field 'mCredentialsEmailEdt' and method 'onEmailChanged'");
    target.mCredentialsEmailEdt = finder.castView(view, R.id.accound_credentials_registration_email_edt, "field 'mCredentialsEmailEdt'");
    view.setOnFocusChangeListener(
      new android.view.View.OnFocusChangeListener() {
        @Override public void onFocusChange(
          android.view.View p0,
          boolean p1
        ) {
          target.onEmailChanged(p1);
        }
      });
    // Each address edit field below gets its own focus handler, so each part of the address can be
    // checked on its own as the user moves between fields.
    view = finder.findRequiredView(source, R.id.accound_address_registration_number_edt, "field 'mAddressNumEdt' and method 'onAddressNumFocusChanged'");
    target.mAddressNumEdt = finder.castView(view, R.id.accound_address_registration_number_edt, "field 'mAddressNumEdt'");
    view.setOnFocusChangeListener(
      new android.view.View.OnFocusChangeListener() {
        @Override public void onFocusChange(
          android.view.View p0,
          boolean p1
        ) {
          target.onAddressNumFocusChanged(p1);
        }
      });
    view = finder.findRequiredView(source, R.id.accound_address_registration_street_name_edt, "field 'mAddressStreetNameEdt' and method 'onAddressNameFocusChanged'");
    target.mAddressStreetNameEdt = finder.castView(view, R.id.accound_address_registration_street_name_edt, "field 'mAddressStreetNameEdt'");
    view.setOnFocusChangeListener(
      new android.view.View.OnFocusChangeListener() {
        @Override public void onFocusChange(
          android.view.View p0,
          boolean p1
        ) {
          target.onAddressNameFocusChanged(p1);
        }
      });
    view = finder.findRequiredView(source, R.id.accound_address_registration_street_type_edt, "field 'mAddressStreetTypeEdt' and method 'onAddressTypeFocusChanged'");
    target.mAddressStreetTypeEdt = finder.castView(view, R.id.accound_address_registration_street_type_edt, "field 'mAddressStreetTypeEdt'");
    view.setOnFocusChangeListener(
      new android.view.View.OnFocusChangeListener() {
        @Override public void onFocusChange(
          android.view.View p0,
          boolean p1
        ) {
          target.onAddressTypeFocusChanged(p1);
        }
      });
    // The id spelling here must match the layout resource exactly as written, or the lookup throws
    // when binding.
    view = finder.findRequiredView(source, R.id.accound_address_registration_poatal_edt, "field 'mAddressPostalCodeNameEdt' and method 'onAddressCPFocusChanged'");
    target.mAddressPostalCodeNameEdt = finder.castView(view, R.id.accound_address_registration_poatal_edt, "field 'mAddressPostalCodeNameEdt'");
    view.setOnFocusChangeListener(
      new android.view.View.OnFocusChangeListener() {
        @Override public void onFocusChange(
          android.view.View p0,
          boolean p1
        ) {
          target.onAddressCPFocusChanged(p1);
        }
      });
    view = finder.findRequiredView(source, R.id.accound_address_registration_city_edt, "field 'mAddressCityEdt' and method 'onAddressCityFocusChanged'");
    target.mAddressCityEdt = finder.castView(view, R.id.accound_address_registration_city_edt, "field 'mAddressCityEdt'");
    view.setOnFocusChangeListener(
      new android.view.View.OnFocusChangeListener() {
        @Override public void onFocusChange(
          android.view.View p0,
          boolean p1
        ) {
          target.onAddressCityFocusChanged(p1);
        }
      });
    // The phone edit field is bound without any listener, so nothing in this class reacts to its
    // focus or text; mPhoneErrorTxt has to be updated by some other path in the fragment.
    view = finder.findRequiredView(source, R.id.accound_tel_registration_edt, "field 'mPhoneEdt'");
    target.mPhoneEdt = finder.castView(view, R.id.accound_tel_registration_edt, "field 'mPhoneEdt'");
    // Container views are assigned without castView, so the field only has to accept a plain View;
    // this section binds the paired layouts used for the read-only and edit states of each account
    // section.
    view = finder.findRequiredView(source, R.id.account_loyalty_registred_lyt, "field 'mLoyaltyRegistredView'");
    target.mLoyaltyRegistredView = view;
    view = finder.findRequiredView(source, R.id.account_loyalty_no_registred_lyt, "field 'mNoLoyaltyCardRegistratredView'");
    target.mNoLoyaltyCardRegistratredView = view;
    // mAddressRegistrationView and mAddressView come from separate ids, so the fragment can show
    // and hide each one independently.
    view = finder.findRequiredView(source, R.id.account_address_registration_lyt, "field 'mAddressRegistrationView'");
    target.mAddressRegistrationView = view;
    view = finder.findRequiredView(source, R.id.account_address_lyt, "field 'mAddressView'");
    target.mAddressView = view;
    // The phone section follows the same pattern: an edit container and a display container looked
    // up separately.
    view = finder.findRequiredView(source, R.id.account_registration_phone_lyt, "field 'mPhoneRegistrationView'");
    target.mPhoneRegistrationView = view;
    view = finder.findRequiredView(source, R.id.account_phone_lyt, "field 'mPhoneView'");
    target.mPhoneView = view;
    // The credentials section is the last such pair; no listener is attached to any container
    // view.
    view = finder.findRequiredView(source, R.id.account_credendials_registration_lyt, "field 'mCredentialsRegistrationView'");
    target.mCredentialsRegistrationView = view;
    view = finder.findRequiredView(source, R.id.account_credendials_lyt, "field 'mCredentialsView'");
    target.mCredentialsView = view;
    view = finder.findRequiredView(source, R.id.account_alert_sms_order_ready_switch, "field 'mOrderReadySwitch' and method 'onActivateSmsOrderReady'");
    // The view is cast straight to CompoundButton to attach the listener, so the view at this id
    // must be a CompoundButton or binding fails with a ClassCastException at this point.
    target.mOrderReadySwitch = finder.castView(view, R.id.account_alert_sms_order_ready_switch, "field 'mOrderReadySwitch'");
    ((android.widget.CompoundButton) view).setOnCheckedChangeListener(
      new android.widget.CompoundButton.OnCheckedChangeListener() {
        // CompoundButton calls this listener whenever the checked state actually changes,
        // including changes made through setChecked in code, so setting the switch from stored
        // data while it is bound also runs the handler.
        @Override public void onCheckedChanged(
          android.widget.CompoundButton p0,
          boolean p1
        ) {
          // The new checked state p1 is dropped, so onActivateSmsOrderReady has to read
          // mOrderReadySwitch itself to learn whether the switch is now on or off.
          target.onActivateSmsOrderReady();
        }
      });
    // Same wiring as the switch above: every state change, from the user or from code, reaches
    // onActivateWarningSms without the new value.
    view = finder.findRequiredView(source, R.id.account_alert_sms_carrefour_deals_txt_switch, "field 'mAlertSmsSwitch' and method 'onActivateWarningSms'");
    target.mAlertSmsSwitch = finder.castView(view, R.id.account_alert_sms_carrefour_deals_txt_switch, "field 'mAlertSmsSwitch'");
    ((android.widget.CompoundButton) view).setOnCheckedChangeListener(
      new android.widget.CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(
          android.widget.CompoundButton p0,
          boolean p1
        ) {
          target.onActivateWarningSms();
        }
      });
    // Checked-state listeners are not debounced, so rapid toggles call onActivateMailAlertDeals
    // once per change.
    view = finder.findRequiredView(source, R.id.account_alert_email_carrefour_deals_switch, "field 'mAlerteEmailSwitch' and method 'onActivateMailAlertDeals'");
    target.mAlerteEmailSwitch = finder.castView(view, R.id.account_alert_email_carrefour_deals_switch, "field 'mAlerteEmailSwitch'");
    ((android.widget.CompoundButton) view).setOnCheckedChangeListener(
      new android.widget.CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(
          android.widget.CompoundButton p0,
          boolean p1
        ) {
          target.onActivateMailAlertDeals();
        }
      });
    // The handler receives neither the switch nor its state; it relies on the
    // mAlerteEmailPartenerSwitch field set on this line.
    view = finder.findRequiredView(source, R.id.account_alert_email_carrefour_partner_switch, "field 'mAlerteEmailPartenerSwitch' and method 'onActivateMailPartner'");
    target.mAlerteEmailPartenerSwitch = finder.castView(view, R.id.account_alert_email_carrefour_partner_switch, "field 'mAlerteEmailPartenerSwitch'");
    ((android.widget.CompoundButton) view).setOnCheckedChangeListener(
      new android.widget.CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(
          android.widget.CompoundButton p0,
          boolean p1
        ) {
          target.onActivateMailPartner();
        }
      });
    // Last of the switch bindings; onActivateRGPDPartner is called the same way, on every checked
    // change and without arguments.
    view = finder.findRequiredView(source, R.id.account_rgpd_carrefour_deals_switch, "field 'mOoshopAllowPartnerMktSwitch' and method 'onActivateRGPDPartner'");
    target.mOoshopAllowPartnerMktSwitch = finder.castView(view, R.id.account_rgpd_carrefour_deals_switch, "field 'mOoshopAllowPartnerMktSwitch'");
    ((android.widget.CompoundButton) view).setOnCheckedChangeListener(
      new android.widget.CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(
          android.widget.CompoundButton p0,
          boolean p1
        ) {
          target.onActivateRGPDPartner();
        }
      });
    // The civility buttons use debounced click listeners rather than checked-change listeners, so
    // a tap calls the handler even when the button is already checked, and changing the check from
    // code calls nothing.
    view = finder.findRequiredView(source, R.id.accound_credentials_registration_mr_RBtn, "field 'mCivilityMrRBtn' and method 'onSelectCivilityMr'");
    target.mCivilityMrRBtn = finder.castView(view, R.id.accound_credentials_registration_mr_RBtn, "field 'mCivilityMrRBtn'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onSelectCivilityMr();
        }
      });
    // Second civility button, wired identically; the shared debounce flag means a fast tap on one
    // button right after a tap on the other can be dropped.
    view = finder.findRequiredView(source, R.id.accound_credentials_registration_mme_RBtn, "field 'mCivilityMmeRBtn' and method 'onSelectCivilityMme'");
    target.mCivilityMmeRBtn = finder.castView(view, R.id.accound_credentials_registration_mme_RBtn, "field 'mCivilityMmeRBtn'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onSelectCivilityMme();
        }
      });
    // The three validation buttons below each have their own handler, so address, phone and
    // credentials are submitted separately.
    view = finder.findRequiredView(source, R.id.accound_address_registration_btn, "field 'mValidateAddressModificationBtn' and method 'onValidateAddressRegistrationClicked'");
    target.mValidateAddressModificationBtn = finder.castView(view, R.id.accound_address_registration_btn, "field 'mValidateAddressModificationBtn'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onValidateAddressRegistrationClicked();
        }
      });
    // Debouncing here keeps a double tap from calling onValidatePhoneRegistrationClicked twice
    // within one main-thread pass.
    view = finder.findRequiredView(source, R.id.accound_phone_registration_btn, "field 'mValidatePhoneModificationBtn' and method 'onValidatePhoneRegistrationClicked'");
    target.mValidatePhoneModificationBtn = finder.castView(view, R.id.accound_phone_registration_btn, "field 'mValidatePhoneModificationBtn'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onValidatePhoneRegistrationClicked();
        }
      });
    // The credentials submit button follows the same pattern as the address and phone buttons.
    view = finder.findRequiredView(source, R.id.accound_credentials_registration_btn, "field 'mValidateCredentialsModificationBtn' and method 'onValidateCredentialsRegistrationClicked'");
    target.mValidateCredentialsModificationBtn = finder.castView(view, R.id.accound_credentials_registration_btn, "field 'mValidateCredentialsModificationBtn'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onValidateCredentialsRegistrationClicked();
        }
      });
    // The address, phone and credentials progress bars are bound as plain fields, one per section,
    // so each section can show its own loading state.
    view = finder.findRequiredView(source, R.id.account_address_registration_pb, "field 'mAddressProgressBar'");
    target.mAddressProgressBar = finder.castView(view, R.id.account_address_registration_pb, "field 'mAddressProgressBar'");
    view = finder.findRequiredView(source, R.id.account_tel_registration_pb, "field 'mPhoneProgressBar'");
    target.mPhoneProgressBar = finder.castView(view, R.id.account_tel_registration_pb, "field 'mPhoneProgressBar'");
    view = finder.findRequiredView(source, R.id.account_credentials_registration_pb, "field 'mCredentialsProgressBar'");
    target.mCredentialsProgressBar = finder.castView(view, R.id.account_credentials_registration_pb, "field 'mCredentialsProgressBar'");
    // castView assigns this view to whatever type mSecurityBlockPassWordCustomView is declared
    // with, so the layout must use a matching class at this id.
    view = finder.findRequiredView(source, R.id.secured_password_layout, "field 'mSecurityBlockPassWordCustomView'");
    target.mSecurityBlockPassWordCustomView = finder.castView(view, R.id.secured_password_layout, "field 'mSecurityBlockPassWordCustomView'");
    // The scroll view is bound as a field only, for the fragment to use directly.
    view = finder.findRequiredView(source, R.id.account_scrollView, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.account_scrollView, "field 'mScrollView'");
    // This text is both stored in a field and made clickable, so the fragment can change its
    // content while taps still reach onMoreInfoRgpdClicked.
    view = finder.findRequiredView(source, R.id.account_rgpd_allow_partner_txt, "field 'mMoreInfoRgpd' and method 'onMoreInfoRgpdClicked'");
    target.mMoreInfoRgpd = finder.castView(view, R.id.account_rgpd_allow_partner_txt, "field 'mMoreInfoRgpd'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // The clicked view is passed through, as with showDatePickerDialog above.
          target.onMoreInfoRgpdClicked(p0);
        }
      });
    // From here on, views are looked up only to attach a click handler; no field keeps a reference
    // to them, so unbind has nothing to clear for them, and the description names only the method.
    view = finder.findRequiredView(source, R.id.account_credendials_modify_txt, "method 'onModifyCredentialsClicked'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onModifyCredentialsClicked();
        }
      });
    // A missing view at this id still fails binding, because findRequiredView is used even though
    // no field is assigned.
    view = finder.findRequiredView(source, R.id.account_tel_modify_txt, "method 'onModifyTelClicked'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onModifyTelClicked();
        }
      });
    // Each section has its own cancel link, and each one maps to a separate cancel handler.
    view = finder.findRequiredView(source, R.id.account_address_registration_Cancel_txt, "method 'cancelAddressRegistrationClicked'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.cancelAddressRegistrationClicked();
        }
      });
    // Cancel for the phone section, wired the same way as the address cancel link.
    view = finder.findRequiredView(source, R.id.account_tel_registration_Cancel_txt, "method 'cancelPhoneRegistrationClicked'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.cancelPhoneRegistrationClicked();
        }
      });
    // Cancel for the credentials section; the password-change cancel further down has a separate
    // handler.
    view = finder.findRequiredView(source, R.id.account_credentials_registration_Cancel_txt, "method 'cancelCredentialsRegistrationClicked'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.cancelCredentialsRegistrationClicked();
        }
      });
    // Tapping this image calls deleteCartFid with no arguments; any confirmation step has to come
    // from that method.
    view = finder.findRequiredView(source, R.id.delete_img, "method 'deleteCartFid'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.deleteCartFid();
        }
      });
    // Cancel for the password-change block, kept apart from the credentials cancel handler above.
    view = finder.findRequiredView(source, R.id.account_credentials_modify_pwd_cancel_txt, "method 'cancelCredentialsRegistrationPwdClicked'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.cancelCredentialsRegistrationPwdClicked();
        }
      });
    // Opens address editing; the fragment decides what happens by toggling mAddressView and
    // mAddressRegistrationView itself.
    view = finder.findRequiredView(source, R.id.account_address_modify_txt, "method 'onModifyAdressClicked'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onModifyAdressClicked();
        }
      });
    // Loyalty-card editing is reached from the registered-card layout, while the add action below
    // sits in the layout shown when no card is registered.
    view = finder.findRequiredView(source, R.id.account_loyalty_card_registred_modify_txt, "method 'onModifyLoyaltyCardClicked'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onModifyLoyaltyCardClicked();
        }
      });
    // Last binding; if any earlier lookup throws, this and every later binding never run, and the
    // fields bound so far stay set.
    view = finder.findRequiredView(source, R.id.account_loyalty_no_registred_card_fill_txt, "method 'onAddFidCardTxtClicked'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onAddFidCardTxtClicked();
        }
      });
  }

  /**
   * Clears each field that bind assigned so the target no longer refers to these views; the
   * listeners stay attached to the views and still capture target, so they keep calling its
   * handlers for as long as the views exist.
   */
  @Override public void unbind(T target) {
    // Fields are cleared in the same order they were bound, which makes it easier to check this
    // list against bind when a field is added or removed.
    target.mTitleViewTxt = null;
    target.mUserCredentialsNameTxt = null;
    target.mUserCredentialsEmailTxt = null;
    target.mUserCredentialsBirthDayTxt = null;
    target.mUserAdressNameTxt = null;
    target.mAdressTxt = null;
    target.mUserAdressTxt = null;
    target.mUserAdressCityTxt = null;
    target.mUserTelTxt = null;
    target.mLoyaltyCardTxt = null;
    // Views that were bound both as field and listener are cleared here only as fields; their
    // click listener is not removed.
    target.mLoyaltyCardCodeNotRegistredTxt = null;
    target.mCredentialsFirstNameErrorTxt = null;
    target.mCredentialsLastNameErrorTxt = null;
    target.mCredentialsEmailErrorTxt = null;
    target.mPhoneErrorTxt = null;
    target.mAddressNameErrorTxt = null;
    target.mAddressNumErrorTxt = null;
    target.mAddressCityErrorTxt = null;
    target.mAddressCPErrorTxt = null;
    target.mPwdErrorTxt = null;
    target.mPwdConfirmErrorTxt = null;
    // After unbind, handlers that still fire, such as the focus and checked listeners, will find
    // these fields null if they read them.
    target.mLinkModifyPwdTxt = null;
    target.mLayoutModifyPwd = null;
    target.mOldPwdEdt = null;
    target.mPwdEdt = null;
    target.mPwdConfirmEdt = null;
    target.mModifyPwdBt = null;
    target.mModifyPwdProgressBar = null;
    target.mCredentialsFirstNameEdt = null;
    target.mCredentialsLastNameEdt = null;
    target.mUserCredentialsBirthDayEdt = null;
    target.mCredentialsEmailEdt = null;
    target.mAddressNumEdt = null;
    target.mAddressStreetNameEdt = null;
    target.mAddressStreetTypeEdt = null;
    target.mAddressPostalCodeNameEdt = null;
    target.mAddressCityEdt = null;
    target.mPhoneEdt = null;
    // The container views assigned without a cast are cleared like any other field.
    target.mLoyaltyRegistredView = null;
    target.mNoLoyaltyCardRegistratredView = null;
    target.mAddressRegistrationView = null;
    target.mAddressView = null;
    target.mPhoneRegistrationView = null;
    target.mPhoneView = null;
    target.mCredentialsRegistrationView = null;
    target.mCredentialsView = null;
    // The switch fields are cleared, but their checked-change listeners remain on the switches.
    target.mOrderReadySwitch = null;
    target.mAlertSmsSwitch = null;
    target.mAlerteEmailSwitch = null;
    target.mAlerteEmailPartenerSwitch = null;
    target.mOoshopAllowPartnerMktSwitch = null;
    target.mCivilityMrRBtn = null;
    target.mCivilityMmeRBtn = null;
    target.mValidateAddressModificationBtn = null;
    target.mValidatePhoneModificationBtn = null;
    target.mValidateCredentialsModificationBtn = null;
    target.mAddressProgressBar = null;
    target.mPhoneProgressBar = null;
    target.mCredentialsProgressBar = null;
    target.mSecurityBlockPassWordCustomView = null;
    target.mScrollView = null;
    // Views that were bound only for a click handler have no field, so nothing about them appears
    // in this list.
    target.mMoreInfoRgpd = null;
  }
}
