package carrefour.com.drive.storelocator.presentation.views_interfaces;

/**
 * interface for the presenter of the store locator map
 */
public interface IDEStrolocatorMapPresenter {

    void onResume();

    void onDestroyView();

    void onCreateView();

    /**
     * Sets the search radius around the map position.
     */
    void setRadius(double pRadius);
}
