/*
 * Contract for a slot screen: it sets up the UI for an SLStore, toggles progress, and shows an
 * error message. It also enables or disables the slot edit text, displays a list of SlotItem
 * results, and goes home. TabStoreLocatorMyStorePresenter casts this type to its own view.
 */
package carrefour.com.drive.storelocator.presentation.views_interfaces;

import carrefour.module_storelocator.model.dao.SLStore;
import carrefour.slot_module_model.model.pojo.SlotItem;

import java.util.List;

/**
 * View interface for manage presenter
 */
public interface IDEStoreLocatorSlotView {

    void initUI(SLStore pStore);

    void showProgress();

    void showError(String pMessage);

    void hideProgress();

    void setEnableEditTextSlot(boolean pStatus);

    void showSlotResult(List<SlotItem> pListSlot);

    void goToHome();
}
