/*
 * Screen calls used by DEPMEValidatePaymentPresenter: order display, progress, error display and
 * navigation to confirmation.
 */
package carrefour.com.drive.checkout.presentation.views_interfaces;

import carrefour.com.checkout_module_model.model.exceptions.MFCheckoutException;
import carrefour.com.checkout_module_model.model.pojos.DEBasketOrderPojo;

public interface IDEPSPValidatePaymenView {
void initUI(DEBasketOrderPojo order);

void goToConfirmationView();

void showProgress();

void hideProgress();

void diaplayError(MFCheckoutException exception);

}
