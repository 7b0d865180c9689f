/*
 * Connects the checkout step-one fragment to its inflated layout. ButterKnife.bind(fragment, root)
 * reaches bind here, which looks up each view by id inside source, casts it to the type of the
 * matching package-visible field on the fragment and stores it there. It also attaches listeners
 * that forward clicks and focus changes to the fragment's handler methods. Click listeners are
 * debounced; focus listeners are not, and they pass on only the has-focus flag. unbind is the
 * counterpart called from ButterKnife.unbind when the fragment's view is torn down, and it clears
 * the stored references.
 */
package carrefour.com.drive.checkout.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import carrefour.com.drive.R;
import carrefour.com.drive.widget.DEEditText;
import carrefour.com.drive.widget.DETextView;

/**
 * T is bounded by the fragment type so bind can write straight into its fields and call its
 * handler methods; the fields and handlers must therefore stay non-private in the fragment.
 */
public class DECheckoutStepOneFragment$$ViewBinder<T extends carrefour.com.drive.checkout.ui.fragments.DECheckoutStepOneFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each block must cast and store it, or attach its
    // listener, before the next lookup overwrites it, because the anonymous listeners capture
    // target and not this variable.
    View view;
    // findRequiredView fails with an exception when the id is not found under source. The quoted
    // text names the field or method in that error, so a layout missing any of these ids breaks
    // bind immediately instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.checkout_store_name_txt, "field 'mStoreNametxt'");
    // castView converts the found view to the field's declared type, here a DETextView. If the
    // layout declares a different widget class under this id, it fails using the same field
    // description.
    target.mStoreNametxt = finder.castView(view, R.id.checkout_store_name_txt, "field 'mStoreNametxt'");
    view = finder.findRequiredView(source, R.id.checkout_delivery_slot_value_txt, "field 'mSlotDateTxt'");
    target.mSlotDateTxt = finder.castView(view, R.id.checkout_delivery_slot_value_txt, "field 'mSlotDateTxt'");
    view = finder.findRequiredView(source, R.id.account_address_city_txt, "field 'mUserAdressCityTxt'");
    target.mUserAdressCityTxt = finder.castView(view, R.id.account_address_city_txt, "field 'mUserAdressCityTxt'");
    view = finder.findRequiredView(source, R.id.account_address_1_txt, "field 'mUserAdressTxt'");
    target.mUserAdressTxt = finder.castView(view, R.id.account_address_1_txt, "field 'mUserAdressTxt'");
    view = finder.findRequiredView(source, R.id.account_address_name_txt, "field 'mUserAdressNameTxt'");
    target.mUserAdressNameTxt = finder.castView(view, R.id.account_address_name_txt, "field 'mUserAdressNameTxt'");
    view = finder.findRequiredView(source, R.id.checkout_step_one_validate_total, "field 'mValiddateTotal'");
    target.mValiddateTotal = finder.castView(view, R.id.checkout_step_one_validate_total, "field 'mValiddateTotal'");
    view = finder.findRequiredView(source, R.id.accound_address_registration_street_name_error_txt, "field 'mAddressNameErrorTxt'");
    target.mAddressNameErrorTxt = finder.castView(view, R.id.accound_address_registration_street_name_error_txt, "field 'mAddressNameErrorTxt'");
    view = finder.findRequiredView(source, R.id.accound_address_registration_city_error_txt, "field 'mAddressCityErrorTxt'");
    target.mAddressCityErrorTxt = finder.castView(view, R.id.accound_address_registration_city_error_txt, "field 'mAddressCityErrorTxt'");
    view = finder.findRequiredView(source, R.id.accound_address_registration_postal_error_txt, "field 'mAddressCPErrorTxt'");
    target.mAddressCPErrorTxt = finder.castView(view, R.id.accound_address_registration_postal_error_txt, "field 'mAddressCPErrorTxt'");
    view = finder.findRequiredView(source, R.id.accound_address_registration_number_error_txt, "field 'mAddressNumErrorTxt'");
    target.mAddressNumErrorTxt = finder.castView(view, R.id.accound_address_registration_number_error_txt, "field 'mAddressNumErrorTxt'");
    view = finder.findRequiredView(source, R.id.checkout_tel_registration_error_txt, "field 'mPhoneErrorTxt'");
    target.mPhoneErrorTxt = finder.castView(view, R.id.checkout_tel_registration_error_txt, "field 'mPhoneErrorTxt'");
    // The description names both the field and the method because this one view is stored and also
    // receives a click listener.
    view = finder.findRequiredView(source, R.id.account_address_registration_Cancel_txt, "field 'mCancelModifyAddressTxt' and method 'onCancelModifyAddressClicked'");
    target.mCancelModifyAddressTxt = finder.castView(view, R.id.account_address_registration_Cancel_txt, "field 'mCancelModifyAddressTxt'");
    // DebouncingOnClickListener ignores a click that arrives before the previous debounced click
    // has finished, so a double tap triggers the handler once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          // This is the only click handler that receives the clicked view; the other handlers take
          // no argument.
          target.onCancelModifyAddressClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.checkout_delivery_slot_modify_txt, "field 'mModifySlot' and method 'onModifySlotDateClicked'");
    target.mModifySlot = finder.castView(view, R.id.checkout_delivery_slot_modify_txt, "field 'mModifySlot'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onModifySlotDateClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.checkout_store_address_txt, "field 'mAddressStoreTxt'");
    target.mAddressStoreTxt = finder.castView(view, R.id.checkout_store_address_txt, "field 'mAddressStoreTxt'");
    view = finder.findRequiredView(source, R.id.checkout_tel_value_txt, "field 'mPhoneText'");
    target.mPhoneText = finder.castView(view, R.id.checkout_tel_value_txt, "field 'mPhoneText'");
    view = finder.findRequiredView(source, R.id.checkout_delivery_slot_title, "field 'mModifySlotTitle'");
    target.mModifySlotTitle = finder.castView(view, R.id.checkout_delivery_slot_title, "field 'mModifySlotTitle'");
    view = finder.findRequiredView(source, R.id.slot_edt_creneau_error, "field 'mSlotEdtError'");
    target.mSlotEdtError = finder.castView(view, R.id.slot_edt_creneau_error, "field 'mSlotEdtError'");
    // Focus listeners are attached with the plain platform interface, so every focus change
    // reaches the fragment without debouncing.
    view = finder.findRequiredView(source, R.id.accound_address_registration_number_edt, "field 'mAddressNumEdt' and method 'onAddressNumFocusChanged'");
    target.mAddressNumEdt = finder.castView(view, R.id.accound_address_registration_number_edt, "field 'mAddressNumEdt'");
    view.setOnFocusChangeListener(
      new android.view.View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(
          View p0,
          boolean p1
        ) {
          // p1 is true when the field gains focus and false when it loses it. The fragment's
          // handler validates only on the false case.
          target.onAddressNumFocusChanged(p1);
        }
      });
    view = finder.findRequiredView(source, R.id.accound_address_registration_street_name_edt, "field 'mAddressStreetNameEdt' and method 'onAddressrFocusChanged'");
    target.mAddressStreetNameEdt = finder.castView(view, R.id.accound_address_registration_street_name_edt, "field 'mAddressStreetNameEdt'");
    view.setOnFocusChangeListener(
      new android.view.View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(
          View p0,
          boolean p1
        ) {
          target.onAddressrFocusChanged(p1);
        }
      });
    view = finder.findRequiredView(source, R.id.accound_address_registration_street_type_edt, "field 'mAddressStreetTypeEdt' and method 'onAddressTypeFocusChanged'");
    target.mAddressStreetTypeEdt = finder.castView(view, R.id.accound_address_registration_street_type_edt, "field 'mAddressStreetTypeEdt'");
    view.setOnFocusChangeListener(
      new android.view.View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(
          View p0,
          boolean p1
        ) {
          target.onAddressTypeFocusChanged(p1);
        }
      });
    view = finder.findRequiredView(source, R.id.accound_address_registration_poatal_edt, "field 'mAddressPostalCodeNameEdt' and method 'onAddressCPFocusChanged'");
    target.mAddressPostalCodeNameEdt = finder.castView(view, R.id.accound_address_registration_poatal_edt, "field 'mAddressPostalCodeNameEdt'");
    view.setOnFocusChangeListener(
      new android.view.View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(
          View p0,
          boolean p1
        ) {
          target.onAddressCPFocusChanged(p1);
        }
      });
    view = finder.findRequiredView(source, R.id.accound_address_registration_city_edt, "field 'mAddressCityEdt' and method 'onAddressCityFocusChanged'");
    target.mAddressCityEdt = finder.castView(view, R.id.accound_address_registration_city_edt, "field 'mAddressCityEdt'");
    view.setOnFocusChangeListener(
      new android.view.View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(
          View p0,
          boolean p1
        ) {
          target.onAddressCityFocusChanged(p1);
        }
      });
    // A click on the slot field opens the slot picker rather than starting text editing, which is
    // handled by showSlotPicker.
    view = finder.findRequiredView(source, R.id.slot_edt_creneau, "field 'mSlotEdt' and method 'showSlotPicker'");
    target.mSlotEdt = finder.castView(view, R.id.slot_edt_creneau, "field 'mSlotEdt'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.showSlotPicker();
        }
      });
    view = finder.findRequiredView(source, R.id.checkout_tel_registration_edt, "field 'mPhoneRegistrationEdt'");
    target.mPhoneRegistrationEdt = finder.castView(view, R.id.checkout_tel_registration_edt, "field 'mPhoneRegistrationEdt'");
    // The address form's validate button submits the edited address fields through the fragment.
    view = finder.findRequiredView(source, R.id.checkout_address_registration_btn, "field 'mModifyAddressBtn' and method 'onValidateAddressRegistrationClicked'");
    target.mModifyAddressBtn = finder.castView(view, R.id.checkout_address_registration_btn, "field 'mModifyAddressBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onValidateAddressRegistrationClicked();
        }
      });
    // The phone form's validate button submits the typed phone number through the fragment.
    view = finder.findRequiredView(source, R.id.checkout_phone_registration_btn, "field 'mValidatePhoneModificationBtn' and method 'onValidatePhoneRegistrationClicked'");
    target.mValidatePhoneModificationBtn = finder.castView(view, R.id.checkout_phone_registration_btn, "field 'mValidatePhoneModificationBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onValidatePhoneRegistrationClicked();
        }
      });
    // Layout containers are stored without castView because their fields are declared as plain
    // View, so any widget class is accepted.
    view = finder.findRequiredView(source, R.id.checkout_phone_lyt, "field 'mPhoneView'");
    target.mPhoneView = view;
    view = finder.findRequiredView(source, R.id.checkout_registration_phone_lyt, "field 'mPhoneRegistrationView'");
    target.mPhoneRegistrationView = view;
    view = finder.findRequiredView(source, R.id.checkout_address_registration_lyt, "field 'mAddressRegistrationView'");
    target.mAddressRegistrationView = view;
    view = finder.findRequiredView(source, R.id.account_address_lyt, "field 'mAddressView'");
    target.mAddressView = view;
    // The whole validate layout is both stored and clickable; a tap anywhere on it runs the step's
    // final validation.
    view = finder.findRequiredView(source, R.id.checkout_step_one_validate_lyt, "field 'mValidayeView' and method 'onValidateBtnClicked'");
    target.mValidayeView = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onValidateBtnClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.checkout_step_one_validate_lyt_container, "field 'mValidayeContainerView'");
    target.mValidayeContainerView = view;
    // Both progress indicators must be ProgressBar instances in the layout or castView fails.
    view = finder.findRequiredView(source, R.id.checkout_pb, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.checkout_pb, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.slot_progressbar_creneau, "field 'mSlotProgressBar'");
    target.mSlotProgressBar = finder.castView(view, R.id.slot_progressbar_creneau, "field 'mSlotProgressBar'");
    // The SMS consent box is read by the fragment when the step is validated.
    view = finder.findRequiredView(source, R.id.checkout_phone_check_view, "field 'mAllowSmsCBox'");
    target.mAllowSmsCBox = finder.castView(view, R.id.checkout_phone_check_view, "field 'mAllowSmsCBox'");
    // Views bound only for a click are not stored in any field, so unbind has nothing to clear for
    // them.
    view = finder.findRequiredView(source, R.id.checkout_tel_registration_Cancel_txt, "method 'cancelPhoneRegistrationClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.cancelPhoneRegistrationClicked();
        }
      });
    // The modify-address link forwards to the fragment, which asks its presenter to start address
    // editing.
    view = finder.findRequiredView(source, R.id.account_address_modify_txt, "method 'onModifyAddressClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onModifyAddressClicked();
        }
      });
    // The modify-phone link forwards to the fragment, which asks its presenter to start phone
    // editing.
    view = finder.findRequiredView(source, R.id.checkout_tel_modify_txt, "method 'onModifyTelClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onModifyTelClicked();
        }
      });
  }

  /**
   * Clears every field that bind stored, so the fragment holds no view references after its view
   * is destroyed. The listeners attached in bind are not removed from the views.
   */
  @Override
  public void unbind(T target) {
    target.mStoreNametxt = null;
    target.mSlotDateTxt = null;
    target.mUserAdressCityTxt = null;
    target.mUserAdressTxt = null;
    target.mUserAdressNameTxt = null;
    target.mValiddateTotal = null;
    target.mAddressNameErrorTxt = null;
    target.mAddressCityErrorTxt = null;
    target.mAddressCPErrorTxt = null;
    target.mAddressNumErrorTxt = null;
    target.mPhoneErrorTxt = null;
    target.mCancelModifyAddressTxt = null;
    target.mModifySlot = null;
    target.mAddressStoreTxt = null;
    target.mPhoneText = null;
    target.mModifySlotTitle = null;
    target.mSlotEdtError = null;
    target.mAddressNumEdt = null;
    target.mAddressStreetNameEdt = null;
    target.mAddressStreetTypeEdt = null;
    target.mAddressPostalCodeNameEdt = null;
    target.mAddressCityEdt = null;
    target.mSlotEdt = null;
    target.mPhoneRegistrationEdt = null;
    target.mModifyAddressBtn = null;
    target.mValidatePhoneModificationBtn = null;
    target.mPhoneView = null;
    target.mPhoneRegistrationView = null;
    target.mAddressRegistrationView = null;
    target.mAddressView = null;
    target.mValidayeView = null;
    target.mValidayeContainerView = null;
    target.mProgressBar = null;
    target.mSlotProgressBar = null;
    target.mAllowSmsCBox = null;
  }
}
