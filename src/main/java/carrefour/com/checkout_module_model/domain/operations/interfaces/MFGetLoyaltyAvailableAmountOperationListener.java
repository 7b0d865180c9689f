package carrefour.com.checkout_module_model.domain.operations.interfaces;

import carrefour.com.checkout_module_model.model.exceptions.MFCheckoutException;

/**
 * Receives the loyalty amount available to spend. The success value is a plain double, not a pojo,
 * despite the parameter's name.
 */
public interface MFGetLoyaltyAvailableAmountOperationListener {

    /**
     * Method called if get available amount was successful.
     *
     * @param availableAmountPojo available amount
     */
    void onGetLoyaltyAvailableAmountSuccess(double availableAmountPojo);

    /**
     * Method called if available amount failed.
     *
     * @param error error MFCheckoutException
     */
    void onGetLoyaltyAvailableAmountError(MFCheckoutException error);
}
