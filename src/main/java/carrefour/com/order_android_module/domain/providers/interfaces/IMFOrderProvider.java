/*
 * Declares the four order actions callers start on the provider; each returns nothing, and
 * MFOrderProvider reports results as EventBus events.
 */
package carrefour.com.order_android_module.domain.providers.interfaces;

public interface IMFOrderProvider {

    void fetchUserOrders(String url, String customerRef, int nbMonthes, String token,
                         String storeRef);

    void getOrderConfirm(String mUrl, String orderRef, String token);

    void cancelOrder(String url, String orderRef, String token, String storeRef);

    void modifyOrderSlot(String url, String orderRef, String slotRef, String token,
                         String sDateBegin, String sDateEnd, String storeRef);

}
