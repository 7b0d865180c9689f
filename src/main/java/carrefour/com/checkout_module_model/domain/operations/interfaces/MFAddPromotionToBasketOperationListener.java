package carrefour.com.checkout_module_model.domain.operations.interfaces;

import carrefour.com.checkout_module_model.model.exceptions.MFCheckoutException;

/**
 * Callbacks for both adding a promotion to the basket and removing one, so one listener receives
 * both outcomes.
 */
public interface MFAddPromotionToBasketOperationListener {
        /**
         * Method called if add promotion was successful.
         */
    void onAddPromotionToBasketSuccess(String addedPromotionCode, String message, String errorCode);

        /**
         * Method called if add promotion failed.
         *
         * @param error error MFCheckoutException
         */
    void onAddPromotionToBasketError(MFCheckoutException error);

    /**
     * Called when removing a promotion succeeded; it receives the code, the message and the error
     * code values.
     */
    void onRemovePromotionFromBasketSuccess(String addedPromotionCode, String message, String errorCode);

    void onRemovePromotionFromBasketError(MFCheckoutException error);
}
