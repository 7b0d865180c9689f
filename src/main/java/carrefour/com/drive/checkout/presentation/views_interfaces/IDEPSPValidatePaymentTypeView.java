/*
 * Screen calls used by DEPSPValidatePaymentTypePresenter: set-up from the order, store and slot,
 * progress, error display and navigation to confirmation.
 */
package carrefour.com.drive.checkout.presentation.views_interfaces;

import carrefour.com.checkout_module_model.model.exceptions.MFCheckoutException;
import carrefour.com.checkout_module_model.model.pojos.DEBasketOrderPojo;
import carrefour.module_storelocator.model.dao.SLStore;
import carrefour.slot_module_model.model.pojo.SlotItem;

public interface IDEPSPValidatePaymentTypeView {
void initUI(DEBasketOrderPojo order, SLStore store, SlotItem slot);

/**
 * Receives the order as an argument because the presenter resets the checkout manager's current
 * order right after this call.
 */
void goToConfirmationView(DEBasketOrderPojo order);

void showProgress();

void hideProgress();

void diaplayError(MFCheckoutException exception);

}
