/*
 * Callbacks a presenter uses to steer the tablet screen: open the slot picker, open sign-in with a
 * request code for the result, or show the current slot with its booked state.
 */
package carrefour.com.drive.storelocator.ui.interfaces;

import carrefour.slot_module_model.model.pojo.SlotItem;

/**
 * View of the tablet "my store" screen, driven by TabStoreLocatorMyStorePresenter: the slot
 * picker, the sign-in screen, the current slot.
 */
public interface IDEStoreLocatorMyStoreView {

    void goToPicker();

    void goToLogInView(int requestCode);

    void showDetailCurrentSlot(boolean isBooked, SlotItem slot);
}
