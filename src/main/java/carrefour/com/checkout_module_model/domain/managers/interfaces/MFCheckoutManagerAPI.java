package carrefour.com.checkout_module_model.domain.managers.interfaces;

import carrefour.com.checkout_module_model.model.pojos.DEBasketOrderPojo;

/**
 * Operations that call the server hand off to the provider and return void, so results are not
 * returned to the caller here.
 */
public interface MFCheckoutManagerAPI {

    /**
     * Get a user loyalty available amount.
     *
     * @param url
     * @param accessToken
     */
    public void getLoyaltyAvailableAmount(String url, String accessToken, String userId, String storeRef, String storeService);

    /**
     * Update the basket by adding a new promo code value.
     *
     * @param pBasketRef The updated basket from the storage.
     * @param pPromoCode The promo code value.
     * @param pToken     the access token
     */
    public void addPromoCodeToBasket(final String pBasketRef, final String pPromoCode, final String pToken, final String storeRef);

    /**
     * Update the basket by removing a promo code value.
     *
     * @param pBasketRef The updated basket from the storage.
     * @param pPromoCode The promo code value.
     * @param pToken     the access token
     */
    public void removePromoCodeFromBasket(final String pBasketRef, final String pPromoCode, final String pToken, final String storeRef);

    /**
     * Associate a slot to basket in order to get delivery
     *
     * @param pBSketRef The basket id to get
     * @param pSlotId   the slot id to associate to sketId
     * @param pToken    the access token
     */
    public void associateSlotToBasket(final String pBSketRef, final String pSlotId, final String pToken);

    /**
     * Validate on site payment for the order.
     *
     * @param pOrderRef The order reference to validate payment.
     */
    public void validateOnSitePayment(String pOrderRef, String pToken, String storeRef);

    /**
     * Initiate a payment.
     *
     * @param pOrderRef The order reference to process payment
     */
    public void initiatePayment(String pOrderRef, double totaleLoyaltyAmountToBook, String pToken, boolean mIsTabletDevice, String storeRef);

    /**
     * Validate on site with loyalty payment for the order.
     *
     * @param pOrderRef           the orderReference to validate payment.
     * @param totaleLoyaltyAmountToBook the Loyalty amount to book
     * @param pToken              the access token
     */
    public void validatePmePayment(String pOrderRef, double totaleLoyaltyAmountToBook, String pToken, String storeRef);

    /**
     * Create an order from a basket
     *  @param pBasketRef                    The basket id to get
     * @param pPhoneNumberForNotification the phone number
     * @param pToken                      the access token
     * @param savePhone                   whether the phone number is saved
     */
    public void createOrder(String pBasketRef, String pPhoneNumberForNotification,
                            String pToken, Boolean savePhone, String storeRef);

    /**
     * Update sms notification for the order
     * @param pBasketRef             the reference to update sms notification
     * @param pMobilePhone           the mobile phone number
     * @param pHomePhone             the home phone number
     * @param pShouldSendSms         whether sms notifications are sent
     * @param pToken                 the access token
     */
    public void updateOrderSmsNotification(String pBasketRef, String pMobilePhone, String
            pHomePhone, boolean pShouldSendSms, String pToken);
    /**
     * Returns the URL chosen in init, or null before init has run.
     */
    public String getCurrentServerUrl();

    /**
     * Held in memory only and shared process-wide until resetCurrentOrder is called.
     */
    public void saveVolatileOrder(DEBasketOrderPojo order);

    /**
     * Reset the code promo list for a new basket.
     */
    public void resetCurrentCodePromoList();

    /**
     * get the current order.
     */
    public DEBasketOrderPojo getCurrentOrder();

    /**
     * Reset the current order data.
     */
    public void resetCurrentOrder();

    /**
     * Save payment parameter for the next navigation.
     *
     * @param paymentUrl          the payment url
     * @param stransactiondata    the payment data
     */
    public void savePaymentParametrs(String paymentUrl, String stransactiondata);

    /**
     * Returns null until savePaymentParametrs has been called.
     */
    public String getPaymentUrl();

    public String getTransactionData();

    /**
     * Releases the provider, but the saved order, payment data and promo list remain.
     */
    public void onDestroy();

    /**
     * Remove the promo code from local saved list.
     *
     * @param promoCode The promo code to be removed.
     * @return True if the removal is done and false otherwise.
     */
    public boolean RemovePromoCodeFromLocalList(final String promoCode);

    /**
     * Add a promo code to the local list.
     *
     * @param promoCode The promo code to be saved.
     * @return True if the promo code was added and false otherwise.
     */
    public boolean addPromoCodeToLocalList(final String promoCode);
}
