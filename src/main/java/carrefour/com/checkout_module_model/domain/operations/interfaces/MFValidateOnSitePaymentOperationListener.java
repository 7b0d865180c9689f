package carrefour.com.checkout_module_model.domain.operations.interfaces;

import carrefour.com.checkout_module_model.model.exceptions.MFCheckoutException;

/**
 * Receives the result of validating a payment made on site. Success carries no data; failure
 * carries the exception.
 */
public interface MFValidateOnSitePaymentOperationListener {

    /**
     * Method called if on-site payment validation was successful.
     *
     */
    void onValidateOnSitePaymentSuccess();

    /**
     * Method called if on-site payment validation failed.
     *
     * @param error error MFCheckoutException
     */
    void onValidateOnSitePaymentError(MFCheckoutException error);
}
