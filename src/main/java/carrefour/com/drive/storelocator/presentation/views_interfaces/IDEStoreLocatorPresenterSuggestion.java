/*
 * Contract for a suggestion presenter: lifecycle hooks, detail lookup by reference, suggestion
 * search from a query, and a location fetch. Item clicks carry the store, whether it came from a
 * suggestion, and the query.
 */
package carrefour.com.drive.storelocator.presentation.views_interfaces;

import carrefour.module_storelocator.model.dao.SLStore;

/**
 * Interface for the Presenter
 */
public interface IDEStoreLocatorPresenterSuggestion {

    void onResume();

    void onPause();

    void onStart();

    void onStop();

    void getStoreDetail(String pReference);

    void searchStoreSuggestion(String query);

    void fetchLocalisation();

    void onItemClicked(SLStore pStore, boolean pIfFromSuggestion, String pQuery);

    void onCreate();

}
