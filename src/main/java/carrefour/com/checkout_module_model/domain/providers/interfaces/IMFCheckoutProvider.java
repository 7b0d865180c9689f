/*
 * Declares the checkout operations a provider must offer: adding and removing promo codes on a
 * basket, tying a slot to a basket, creating an order, starting and validating payments, reading
 * the loyalty balance and setting SMS notification on an order. Every method returns void, so
 * results must reach callers through some channel other than a return value.
 */
package carrefour.com.checkout_module_model.domain.providers.interfaces;

public interface IMFCheckoutProvider {

    void addPromoCodeToBasket(String userToken, String web_store, String basket_id, String promoCode, String promoCodeSource);

    void removePromoCodeFromBasket(String userToken, String web_store, String basket_id, String promoCode, String promoCodeSource);

    void validatePmePayment(String userToken, String store_id, double amount, String cardToken, String encryptedData);

    void associateSlotToBasket(String userToken, String web_store, String basket_id, String slot_id);

    /**
     * Unlike the basket methods, this takes no basket id; the basket is passed as the cartInfo
     * string.
     */
    void createOrder(String userToken, String web_store, String cartInfo, String customerRef, String paymentPlatform, String fraudStatus);

    void initiatePayment(String userToken, String web_store, double amount, String orderNumber, boolean savePhone, String mobilePhone);

    void updateOrderSmsNotification(String userToken, String store, String basketQuery, String ssoToken, boolean isDroppedOff, String context);

    void getLoyaltyAvailableAmount(String userToken, String web_store, String customerRef, String loyaltyCardNumber, String loyaltyCardType);

    void validateOnSitePayment(String userToken, String web_store, String customerRef, String errorCode);

}
