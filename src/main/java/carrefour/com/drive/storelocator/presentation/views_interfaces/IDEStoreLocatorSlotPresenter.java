/*
 * Contract for a slot-choosing presenter: lifecycle hooks with onCreate taking the saved Bundle,
 * and access to the current store and slot. It requests slots by store reference and service, and
 * handles slot picks and the next-step action.
 */
package carrefour.com.drive.storelocator.presentation.views_interfaces;

import android.os.Bundle;

import carrefour.module_storelocator.model.dao.SLStore;
import carrefour.slot_module_model.model.pojo.SlotItem;

/**
 * Interface for the Presenter
 */
public interface IDEStoreLocatorSlotPresenter {

    void onResume();

    void onPause();

    void onStop();

    void onStart();

    void onCreate(Bundle savedInstanceState);

    SLStore getCurrentStore();

    SlotItem getCurrentSlot();

    void initCurrentSlot();

    void getStoreSLot(String pStoreRef, String pStoreService);

    void onClickSelectedSlot(SlotItem pSlot);

    void onClickNextStep();

    void setmCurrentSlot(SlotItem pSlot);
}
