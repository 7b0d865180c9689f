/*
 * Declares a slot presenter for one store: fetching its slots for a zip code between a start date
 * and an end date, saving or clearing the selected slot and store, reading the current store back,
 * and lifecycle calls.
 */
package carrefour.com.drive.storelocator.presentation.interfaces;

import carrefour.module_storelocator.model.dao.SLStore;
import carrefour.slot_module_model.model.pojo.SlotItem;

public interface ITabDEStoreLocatorSlotPresenter {

    public void getStoreSLot(String mStoreRef, String mZipCode, String startdate, String enddate);

	public void onStop();

	public void cleanSlot();

	public void saveSlotSelected(SlotItem mSlot);

	public void saveStoreSelected(SLStore mStore);

	public SLStore getCurrentStore();

	public void cleanStore();

    void onPause();

    void onResume();
}
