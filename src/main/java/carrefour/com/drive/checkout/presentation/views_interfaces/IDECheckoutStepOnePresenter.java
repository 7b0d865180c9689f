/*
 * Lays out the first checkout step's presenter: lifecycle hooks, checks on the address, postcode,
 * city, number and phone fields, button-enable updates, and address and phone edits. It also
 * covers slot listing by store reference, keeping the selected slot, and validating the step with
 * a phone number and an SMS flag.
 */
package carrefour.com.drive.checkout.presentation.views_interfaces;

import android.os.Bundle;

import carrefour.slot_module_model.model.pojo.SlotItem;

public interface IDECheckoutStepOnePresenter {
/**
 * Fragment lifeCycle
 */
void onCreate(Bundle savedInstanceState);

void onStart();

void onDestroyView();

void onSaveInstanceState(Bundle outState);

void onResume();

void onPause();

void onStop();

void updateValuesFromBundle(Bundle savedInstanceState);

/**
 * The field checks return a boxed Boolean, so null is a possible result besides true and false.
 */
Boolean checkAddressFieled(String address, boolean clickValidateBtn);

Boolean checkAddressCPFieled(String addressCP, boolean clickValidateBtn);

Boolean checkAddressCityFieled(String addressCity, boolean clickValidateBtn);

void modifyAddressInfos(String labelAddress, String addressNumber, String addressCP, String addressCity, String address_details);

void modifyPhone(String phone);

void updateModifyPhoneBtnStatus(String newPhone);

void updateValidateBtnStatus(String newPhone);

void updateModifyAddressBtnStatus(String addressLabel, String addressNumber, String addressCP, String addressCity);

boolean isAddressFieledChecked(String label, String addressNumber, boolean fromModifyBtnValidation);

Boolean checkPhoneFieled(String value, boolean showError);

void getListSlotsByStoreRef(String storeRef, String destination);

/**
 * Takes and returns a CharSequence, so an implementation can hand back a filtered copy of the
 * typed value.
 */
CharSequence getFilteredValue(CharSequence value);

Boolean checkAddressNumFieled(String value, boolean showError);

/**
 * Pairs with getSlotSelected, which returns the slot saved here.
 */
void saveSlotSelected(SlotItem slotItem);

SlotItem getSlotSelected();

void validateCheckoutStepOne(String phone, boolean allowSms);

void onModifyAddressClicked();

void onModifyTelClicked();
}
