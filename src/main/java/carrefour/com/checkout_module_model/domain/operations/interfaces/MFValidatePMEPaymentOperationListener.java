package carrefour.com.checkout_module_model.domain.operations.interfaces;

import carrefour.com.checkout_module_model.model.exceptions.MFCheckoutException;

/**
 * Reports the PME payment validation outcome. On success, the payment parameters have already been
 * saved in the checkout manager.
 */
public interface MFValidatePMEPaymentOperationListener {

    /**
     * Method called if operation was successful.
     *
     */
    void onValidatePMEPaymentSuccess();

    /**
     * Method called if operation failed.
     *
     * @param error error MFCheckoutException
     */
    void onValidatePMEPaymentError(MFCheckoutException error);
}
