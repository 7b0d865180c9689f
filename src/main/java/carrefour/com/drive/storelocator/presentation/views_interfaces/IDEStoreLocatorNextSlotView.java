/*
 * Contract for a screen showing a store's next slot: it receives a single SlotItem, toggles
 * progress, and shows error text. It can also go home, or open the linked-store screen with
 * results plus a service title and message.
 */
package carrefour.com.drive.storelocator.presentation.views_interfaces;

import carrefour.module_storelocator.model.pojo.suggest.SLLinkedStorePojo;
import carrefour.slot_module_model.model.pojo.SlotItem;

import java.util.ArrayList;

public interface IDEStoreLocatorNextSlotView {

    void showSlotResult(SlotItem pRespons);

    void showProgress();

    void hideProgress();

    void showError(String s);

    void goToHome();

    void goToLinkedStoreView(ArrayList<SLLinkedStorePojo> pResult, String pServiceTitle, String pServiceMessage);
}
