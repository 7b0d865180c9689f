/*
 * Handles a suggestion click, receiving the store, the clicked View, its position and a string
 * naming where the click came from.
 */
package carrefour.com.drive.storelocator.presentation.views_interfaces;

import android.view.View;

import carrefour.module_storelocator.model.dao.SLStore;

/**
 * Interface for the Presenter
 */
public interface IDEStoreLocatorSuggestionPresenter {

    void onItemClickSendEvent(SLStore pStore, View pView, int pPosition, String pFromWhere);
}
