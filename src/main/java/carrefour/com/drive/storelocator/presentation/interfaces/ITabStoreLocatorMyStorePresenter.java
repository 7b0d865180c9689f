/*
 * Declares a my-store slot presenter: loading a store's slots by reference and zip code, saving or
 * clearing the chosen slot, showing its detail, booking, and lifecycle calls.
 */
package carrefour.com.drive.storelocator.presentation.interfaces;

import carrefour.slot_module_model.model.pojo.SlotItem;

public interface ITabStoreLocatorMyStorePresenter {

    void getStoreSLot(String mStoreRef, String mZipCode);

	void onStop();

	void cleanSlot();

	void saveSlotSelected(SlotItem mSlot);

	void onResume();

	void onPause();

    void showDetailCurrentSlot(SlotItem slot);
    void onBookClicked();
}
