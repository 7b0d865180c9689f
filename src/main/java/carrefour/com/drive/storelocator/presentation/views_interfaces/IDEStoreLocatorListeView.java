/*
 * Contract for a list screen: it shows SLStore results, toggles progress and clears the displayed
 * data.
 */
package carrefour.com.drive.storelocator.presentation.views_interfaces;

import carrefour.module_storelocator.model.dao.SLStore;

import java.util.List;

public interface IDEStoreLocatorListeView {

    void showResult(List<SLStore> pData);

    void showProgress();

    void hideProgress();

    void cleanData();
}
