package carrefour.com.checkout_module_model.domain.operations.interfaces;

import carrefour.com.checkout_module_model.model.exceptions.MFCheckoutException;
import carrefour.com.checkout_module_model.model.pojos.DEBasketOrderPojo;

/**
 * Interface of the class that listen the finish of the order creation.
 */
public interface MFCreateOrderListener {

    /**
     * Method called if creation over return a success.
     *
     * @param orderPojo DEBasketOrderPojo
     */
    void onCreateOrderSuccess(DEBasketOrderPojo orderPojo);

    /**
     * Method called if creation over returned an error.
     *
     * @param error error MFCheckoutException
     */
    void onCreateOrderError(MFCheckoutException error);
}
