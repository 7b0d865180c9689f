/*
 * Contract for the main store-locator presenter: lifecycle hooks and searches by postal code, GPS
 * Location, map coordinates or a free term. It also covers suggestion requests and display,
 * switching between map and list, and clearing data or the view pager.
 */
package carrefour.com.drive.storelocator.presentation.views_interfaces;

import android.location.Location;
import android.os.Bundle;

/**
 * Interface for the Presenter
 */
public interface IDEStoreLocatorePresenter {

    void onResume();

    void onPause();

    void onStart();

    void onStop();

    void onDestroy();

    void onCreate(Bundle savedInstanceState);

    void clearViewPager();

    void setValueEditTextSearchPosition();

    void setCanSendRequestSuggestion(boolean pVa);

    void getStoreDetail(String pReference);

    void searchStoreSuggestion(String query);

    void fetchLocalisation();

    void searchStoreByCodePostal(String pCodePostal);

    void searchStoreByGps(Location pLocation);

    void cleanData();

    /**
     * Receives the current search term after each text change. setCanSendRequestSuggestion takes a
     * single flag alongside it.
     */
    void afterTextChangedLaunchRunnableSuggestion(String pSearchTerm);

    void onResumeFragment();

    void showMap();

    void showListe();

    void showSuggestions();

    void onMapClicked();

    void onListClicked();

    void onCrossClick();

    void searchStoreComplex(String pTerm);

    void showSuggestion();

    /**
     * Latitude and longitude are passed as strings, not as numbers.
     */
    void searchStoreByLocationMap(String pLatitude, String pLongitude);

    void setIsChangeStore(boolean pIfChange);
}
