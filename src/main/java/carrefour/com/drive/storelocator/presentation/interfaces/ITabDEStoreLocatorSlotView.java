/*
 * Declares the screen a slot presenter drives: progress on and off, a list of slots or an error
 * message, and getStore to return the store being shown.
 */
package carrefour.com.drive.storelocator.presentation.interfaces;

import carrefour.module_storelocator.model.dao.SLStore;
import carrefour.slot_module_model.model.pojo.SlotItem;

import java.util.List;

public interface ITabDEStoreLocatorSlotView {

	public void showProgress();
	public void hideProgress();
	public void showSlotResult(List<SlotItem> mSlotItems);
	public void showError(String message);

	public SLStore getStore();
}
