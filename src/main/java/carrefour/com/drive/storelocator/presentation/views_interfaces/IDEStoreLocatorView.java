/*
 * Contract for the main store-locator screen: keyboard and search field control, and alerts built
 * from a message or a StoreLocatoreSDKException. It switches between the view pager, map and list,
 * handles progress and errors, shows suggestions, and navigates to the home, slot or linked-store
 * screens.
 */
package carrefour.com.drive.storelocator.presentation.views_interfaces;

import carrefour.module_storelocator.model.dao.SLStore;
import carrefour.module_storelocator.model.exceptions.StoreLocatoreSDKException;
import carrefour.module_storelocator.model.pojo.suggest.SLLinkedStorePojo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public interface IDEStoreLocatorView {

    void showKeyBoard();

    void hideKeyBoard();

    void cleanAllValueAndHide();

    String getValueEditTextSearch();

    void setValueEditTextSearch(String pText);

    void builAlertMessage(String pMessage);

    void builAlertMessageException(StoreLocatoreSDKException pException);

    void showViewPager();

    void hideViewAfterNoResult();

    void showMapFragment(boolean pIfFromSuggestion);

    void showListeFragment();

    void initViewPager();

    void showProgress();

    void hideProgress();

    void showError(String pMessage);

    void showSuggestion();

    void hideSuggestion();

    /**
     * Suggestions arrive grouped in a map from an Integer key to the list of stores under that
     * key.
     */
    void showResultSuggestion(HashMap<Integer, List<SLStore>> pMapType);

    int getCurrentItemVisible();

    boolean getIfSuggestionVisible();

    void goToLinkedStoreView(ArrayList<SLLinkedStorePojo> pResult, String pServiceTitle, String pServiceMessage);

    void goToHome();

    /**
     * This and onStoreClickedGoToSlotView both take the clicked store and differ only in the
     * screen they open.
     */
    void onStoreClickedGoToHomeView(SLStore pStore);

    void onStoreClickedGoToSlotView(SLStore pStore);

    void buildAlertMessageNoLocationService();

    void update(boolean pIfFromSuggestion);


}
