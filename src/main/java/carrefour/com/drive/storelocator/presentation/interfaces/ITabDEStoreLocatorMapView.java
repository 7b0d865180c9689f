/*
 * Declares the callbacks a store-locator map presenter uses to drive its screen: the search text
 * and keyboard, progress indicators, alerts, store lists, store detail, slot result, linked stores
 * and navigation. Store results arrive either as a plain list of SLStore, with an anchor location
 * and a geolocation flag, or for suggestions as lists grouped in a map under integer keys.
 */
package carrefour.com.drive.storelocator.presentation.interfaces;

import android.location.Location;

import carrefour.module_storelocator.model.dao.SLStore;
import carrefour.module_storelocator.model.exceptions.StoreLocatoreSDKException;
import carrefour.module_storelocator.model.pojo.suggest.SLLinkedStorePojo;
import carrefour.slot_module_model.model.exceptions.MFSlotSDKException;
import carrefour.slot_module_model.model.pojo.SlotItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public interface ITabDEStoreLocatorMapView {

    void showSuggestion();

    void setVisibilityBackButton(boolean vis);

    void showKeyBoard();


    void setValueEditTextSearch(String mSearchText);

    /**
     * This is the only member that returns a value; it reads back the text currently in the search
     * field.
     */
    String getValueEditTextSearch();

    void showProgress();

    void builAlertMessage(String message);

    void hideProgress();


    void showDetailStore(SLStore pStore, String distance);

    void showResultGeolocalisation(String mSearchText, List<SLStore> pLNStore);


    void showResultStoreListe(List<SLStore> pLStoresPojo, Location anchor, boolean isIsGeolocalise);

    void showResultSuggestion(HashMap<Integer, List<SLStore>> dataSourceResponse);


    void goToLinkedStoreView(ArrayList<SLLinkedStorePojo> mResults, String storeFormat, String storeName);

    void showSlotResult(SlotItem pSlot);

    void hideProgressDetail();

    void onStoreClickedGoToSlotView(SLStore pStore);

    /**
     * Overloaded so that store-locator SDK failures and slot SDK failures each have their own
     * alert method.
     */
    void builAlertMessageException(StoreLocatoreSDKException pException);

    void builAlertMessageException(MFSlotSDKException pException);

    void load();

    void cleanAllValueAndHide();

    void setAlreadyInitialize();

    void setmSearchText(String stringExtra);

    void buildAlertMessageNoLocationService();

    void gotToHome();

    void showError(String pMessage);
}
