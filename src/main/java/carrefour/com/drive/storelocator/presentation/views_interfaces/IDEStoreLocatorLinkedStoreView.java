/*
 * Contract for a screen listing linked stores: the presenter sets a title and message, prepares
 * the recycler view and adapter with SLLinkedStorePojo results, shows results, or returns home.
 */
package carrefour.com.drive.storelocator.presentation.views_interfaces;

import carrefour.module_storelocator.model.pojo.suggest.SLLinkedStorePojo;

import java.util.List;

public interface IDEStoreLocatorLinkedStoreView {

    void initAdapter(List<SLLinkedStorePojo> pResults);

    void initUi(String pTitre, String pMessage);

    void initRecyclerView();

    void showResult(List<SLLinkedStorePojo> pResults);

    void goToHome();
}
