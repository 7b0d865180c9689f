/*
 * Lists what the first checkout step's presenter can do to its screen: set-up from customer,
 * store, slot, basket, SMS flag and delivery address. It also covers setting and clearing
 * per-field errors, enabling buttons, progress for the step and for slots, slot results and
 * status, and navigation to the summary or basket.
 */
package carrefour.com.drive.checkout.presentation.views_interfaces;

import carrefour.connection_module.model.pojo.DEAddressPojo;
import carrefour.connection_module.model.pojo.DECustomerPojo;
import carrefour.module_storelocator.model.dao.SLStore;
import carrefour.slot_module_model.model.pojo.SlotItem;

import com.cysanex.module.basket.PojoBasket;

import java.util.Date;
import java.util.List;

public interface IDECheckoutStepOneView {


void initUI(DECustomerPojo customer, SLStore currentStore, SlotItem selectedSlot, PojoBasket currentBasket, boolean alloowSms, DEAddressPojo deliveryAddress);

void setPhoneError(String errorMsg);

void resetPhoneError();

void setAddressError(String errorMsg);

void resetAddressError();

void showError(String message);

void enableAddressValidateBtn(boolean status);

void enablePhoneValidateBtn(boolean status);

void setUpPhoneRegistrationView(DECustomerPojo mCurrentCustomer);

void setAddressCityError(String errorMsg);

void resetAddressCityError();

void setAddressCpError(String errorMsg);

void resetAddressCPError();

void diaplayMsg(String message);

void setAddressNumError(String errorMsg);

void resetAddressNumError();

void hideKeyBoard();

/**
 * Each field error has a matching reset method, which the presenter calls to clear the message
 * shown by the set method.
 */
void enableAlloowSmsSwitch(boolean status);

void enableValidateView(boolean status);

void showProgress();

void hideProgress();

void showSlotProgress();

void hideSlotProgress();

/**
 * Takes two booleans and a Date, so the slot status can be shown even when there is no slot list
 * to display.
 */
void setSlotStatusView(boolean slotDisponible, boolean hasSlotSelectionForNext24H, Date date);

void showSlotResult(List<SlotItem> listSlots);

void displayAddressModificationView(DECustomerPojo mDECustomerPojo, DEAddressPojo deAddressPojo);

void goToSummaryView();

void showBasketModifiedAlertView();

void goToBasketView();
}
