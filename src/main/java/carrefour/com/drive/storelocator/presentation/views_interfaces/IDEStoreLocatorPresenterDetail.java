/*
 * Contract for a store detail presenter: lifecycle hooks plus a request for a store's details by
 * its reference string.
 */
package carrefour.com.drive.storelocator.presentation.views_interfaces;

/**
 * Interface for the Presenter
 */
public interface IDEStoreLocatorPresenterDetail {

    void onResume();

    void onPause();

    void onStart();

    void onStop();

    void getStoreDetail(String pReference);
}
