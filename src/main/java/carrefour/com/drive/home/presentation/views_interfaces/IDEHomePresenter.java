package carrefour.com.drive.home.presentation.views_interfaces;

import android.os.Bundle;

import carrefour.connection_module.model.pojo.DECustomerPojo;
import carrefour.module_storelocator.model.dao.SLStore;

import com.cysanex.module.mfcatalog.CatalogItem;

import java.util.List;

/**
 * This interface represent list of abstracts methods used for home presenter.
 */
public interface IDEHomePresenter {
    /**
     * This method is used to compute the home view.
     */
    void onCreateView(Bundle savedInstanceState);

    /**
     * @param outState, the data bundle.
     */
    void onSaveInstanceState(Bundle outState);

    /**
     * This methode used to retreive arguments passed by the host activity.
     */
    void updateValuesFromBundle(Bundle savedInstanceState);

    /**
     * This method is used to clear data.
     */
    void onDestroy();

    /**
     * This method is fired when view is stopped.
     */
    void onStop();

    /**
     * This method is used to hide keyboard.
     */
    void hideKeyBoard();

    /**
     * This method is fired when user book slot.
     */
    void onBookSlotClicked();

    /**
     * This method is used to log in or get home depending if user is connected or not.
     */
    void onItemClicked(CatalogItem catalogItem);

    /**
     * This method is used to refresh view data.
     */
    void refreshData();

    /**
     * This method is used to compute action when view is paused.
     */
    void onPause();

    /**
     * This method fired when view is started.
     */
    void onStart();

    /**
     * This method is used to redraw view data.
     */
    void onResume();

    /**
     * This method is used to get current user.
     */
    DECustomerPojo getCurrentUser();

    /**
     * This method it used to get store.
     *
     * @return SLStore
     */
    SLStore getCurrentStore();

    /**
     * This method is used to get results.
     */
    List<CatalogItem> getmResults();

    /**
     * This method is used to check if user is connected.
     *
     * @return true if user is connected.
     */
    boolean isUserConnected();

    /**
     * This method is fired when the view is destroyed.
     */
    public void onDestroyView();

}
