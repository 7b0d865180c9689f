/*
 * Lists what the gateway presenter drives on its screen: set-up from the order plus a server URL
 * and URL parameter, progress, two kinds of error, an exit alert, and navigation to confirmation.
 */
package carrefour.com.drive.checkout.presentation.views_interfaces;

import carrefour.com.checkout_module_model.model.exceptions.MFCheckoutException;
import carrefour.com.checkout_module_model.model.pojos.DEBasketOrderPojo;

public interface IDECheckoutPaymentGateWayView {

    void initUI(DEBasketOrderPojo currentOrder, String serverUrl, String urlParam);

    void goToOrderConfirmationView(DEBasketOrderPojo currentOrder);

    void showProgress();

    void hideProgress();

    /**
     * The String overload below lets a plain message be shown when no MFCheckoutException is
     * available.
     */
    void diaplayError(MFCheckoutException exception);

    void diaplayError(String errorMessage);

    void showExitAlertView(String mTitle, String mDescription);
}
