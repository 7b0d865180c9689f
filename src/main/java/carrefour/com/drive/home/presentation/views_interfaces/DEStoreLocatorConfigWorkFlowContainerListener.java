package carrefour.com.drive.home.presentation.views_interfaces;

import carrefour.module_storelocator.model.dao.SLStore;

/**
 * This interface represent listener of store locator config container.
 */
public interface DEStoreLocatorConfigWorkFlowContainerListener {

    /**
     * This method use to select slot for a store that the user choose.
     *
     * @param _store selected store.
     */
    void onStoreClickedGoToSlotView(SLStore _store);

    /**
     * This method use to display list of store.
     * @param _store selected store.
     * @param from   origin of the call.
     */
    void onStoreClickedGoToStoreListeView(SLStore _store, String from);
}
