package carrefour.com.checkout_module_model.domain.operations.interfaces;

import carrefour.com.checkout_module_model.model.exceptions.MFCheckoutException;

/**
 * Receives the outcome of associating a delivery slot with the basket; exactly one of the two
 * methods reports success or failure.
 */
public interface MFAssociateSlotToBasketOperationListener {

    /**
     * Method called if associating the slot to the basket was successful.
     */
    void onAssociateSlotToBasketSuccess();

    /**
     * Method called if associating the slot to the basket failed.
     *
     * @param error error MFCheckoutException
     */
    void onAssociateSlotToBasketError(MFCheckoutException error);
}
