package carrefour.com.drive.about.presenters.views_interfaces;

import carrefour.module_storelocator.model.dao.SLStore;

/**
 *Allow to interact with the view that use fragment that implement that interface.
 */
public interface IDEHelpPresenter {
    /**
     * Allow to get the selected store.
     *
     * @return the selected store retrieve from user selection.
     */
    SLStore getCurrentStore();}
