/*
 * Operations a slot provider exposes, each taking the endpoint url: store slot lists or the last
 * slot, customer slot lists, and booking or unbooking a basket's slot. All return void.
 */
package carrefour.slot_module_model.domain.providers.interfaces;

import carrefour.slot_module_model.model.pojo.SlotItem;

/**
 * The Interface IMFSlotProvider.
 */
public interface IMFSlotProvider {
    void getListSlotsByStoreRef(String url, String storeID, String serviceName);
    void getListSlotsByCustomer(String url, String memberMFID, String memberOAuthAccessTokenID, String storeID, String serviceName);
    void getLastSlotByStoreRef(String url, String storeID, String serviceName);
    void bookNewSlot(String url, String basketRef, SlotItem bookSlot, String token);
    void unBookSlot(String url, String basketRef, SlotItem unBookSlot, String token);

}
