/*
 * View contract for a tabbed pre-home screen that adds store search to the geolocation callbacks
 * of the plain pre-home view. Its presenter shows search results as a map from an Integer key to
 * store lists, switches progress on and off and reports errors. A picked store is routed to the
 * slot view, the store list or the linked-store view. The presenter can also read and write the
 * search text and clear and hide the input.
 */
package carrefour.com.drive.preHome.presentation.views_interfaces;

import carrefour.module_storelocator.model.dao.SLStore;
import carrefour.module_storelocator.model.pojo.suggest.SLLinkedStorePojo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public interface TabIDEPreHomeView {

	void updateUI(Boolean isAddressRequested);

	void goToHome();

	void showResultGeolocalisation(String addressOutput);

	void displayAddressOutput(String addressOutput);

	void buildAlertMessageNoLocationService();

	void showResult(HashMap<Integer, List<SLStore>> storeHashMap);

	void hideProgress();

	void showProgress();

	void showError(String message);

	void goToLinkedStoreView(ArrayList<SLLinkedStorePojo> linkedStorePojos, String currentLibelle, String currentIdStore);

	void onStoreClickedGoToSlotView(SLStore store);

	void onStoreClickedGoToStoreListeView(SLStore extras, String pSearchBarText);

	void setmSearchText(String searchText);

	String getValueEditTextSearch();

	void cleanAllValueAndHide();

	void hideKeybord();
}
