package carrefour.com.checkout_module_model.domain.operations.interfaces;

import carrefour.com.checkout_module_model.model.exceptions.MFCheckoutException;

/**
 * Receives the payment URL and the transaction key needed to continue the payment after
 * initiation, or the failure.
 */
public interface MFInitiatePaymentOperationListener {

    /**
     * Method called if operation was successful.
     *
     * @param url parameter
     * @param transactionKey parameter
     */
    void onInitiatePaymentSuccess(String url, String transactionKey);

    /**
     * Method called if operation failed.
     *
     * @param error error MFCheckoutException
     */
    void onInitiatePaymentError(MFCheckoutException error);
}
