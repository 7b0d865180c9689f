/*
 * Callbacks a store detail screen implements so its presenter can toggle progress, fill in data,
 * report a geocoder error and show the current store.
 */
package carrefour.com.drive.storelocator.presentation.views_interfaces;

public interface IDEStoreLocatorDetailView {

    void showProgress();

    void hideProgress();

    void setUpData();

    void displayGeoCoderError(String pError);

    void showDetailCurrentStore();
}
