package carrefour.slot_module_model.domain.managers.interfaces;

import android.content.Context;

import carrefour.slot_module_model.model.pojo.SlotItem;

import de.greenrobot.event.EventBus;

/**
 * Contract for the slot manager: fetching, booking, unbooking and holding the current slot, with
 * results delivered through the EventBus passed to init.
 */
public interface MFSlotManagerAPI {

	/**
	 * Must be called before the other methods, since it supplies the base URL, version, bus and
	 * POI id they rely on.
	 */
	void init(Context pContext, String pSlotInUrl, String pSlotInVersion, EventBus pBus, String pXPoiId);

	SlotItem getSlot();

	void saveSlot(SlotItem pSlot);

	/**
	 * Fetch list slot of store which provided.
	 * 
	 * @param pStoreRef
	 *            String - retrieve identifier store.
	 * @param pService
	 *            {@link String} service used (value is defined in ServiceValue
	 *            class)
	 */
	void getListSlotsByStore(String pStoreRef, String pService);

	/**
	 * Fetch the next slot of store which provided.
	 * 
	 * @param pStoreRef
	 *            String - retrieve identifier store.
	 * @param pService
	 *            {@link String} service used (value is defined in ServiceValue
	 *            class)
	 */
	void getNextSlotByStore(String pStoreRef, String pService);

	void unBookSlot(String pBasketRef, SlotItem pSlot, String pXToken);

	void bookNewSlot(String pBasketRef, SlotItem newSlot, String mAccessToken);

	void cleanSlot();

	void updateStatus(boolean isBooked);

	void getListSlotsByCustomer(String token, String customerId, String storeRef, String service);

}
