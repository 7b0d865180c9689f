/*
 * Contract for a map screen: it sets up the map, shows stores together with a Location and a
 * center flag, toggles progress, clears data, and records that it has already been initialised.
 */
package carrefour.com.drive.storelocator.presentation.views_interfaces;

import android.location.Location;

import carrefour.module_storelocator.model.dao.SLStore;

import java.util.List;

public interface IDEStoreLocatorMapView {

    void showResult(List<SLStore> pData, Location pLocation, boolean center);

    void initMap();

    void showProgress();

    void hideProgress();

    void cleanData();

    void setAlreadyInitialize();
}
