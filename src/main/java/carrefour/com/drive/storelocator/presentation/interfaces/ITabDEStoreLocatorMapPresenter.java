/*
 * Declares what a store-locator map screen asks of its presenter: lifecycle forwarding, fetching
 * the location, store search by suggestion, free text, GPS location, map coordinates or postal
 * code, and loading a store's details and next slot.
 */
package carrefour.com.drive.storelocator.presentation.interfaces;

import android.location.Location;
import android.os.Bundle;

public interface ITabDEStoreLocatorMapPresenter {

    void onCreate(Bundle savedInstanceState);

    void fetchLocalisation();

    void getStoreDetail(String mStoreRef);

    void getStoreNextSLot(String mStoreRef, String currentDate);

    void searchStoreSuggestion(String searchTerm);

    void searchStoreComplex(String searchTerm);

    void setIsGeolocalise(boolean mIsGeolocalise);

    void setCanSendRequestSuggestion(boolean mCanSendRequest);

    void afterTextChangedLaunchRunnableSuggestion(String toString);

    void onStop();

    void onResumeFragment();

    void onResume();

    void onPause();

    void load();

    void searchStoreByGps(Location mLocation);


    void onCrossClick();

    /**
     * The coordinates are passed as strings, with longitude before latitude.
     */
    void searchStoreByLocationMap(String longitude,String latitude);

    void searchStoreByCodePostal(String codePostal);
}
