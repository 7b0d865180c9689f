/*
 * Contract for a screen that sets up LAD or drive UI and store values from an SLStore, toggles
 * progress and shows store-locator errors.
 */
package carrefour.com.drive.order.ui.views;

import carrefour.module_storelocator.model.dao.SLStore;
import carrefour.module_storelocator.model.exceptions.StoreLocatoreSDKException;

public interface IDENextOrderRecoverView {

    void initUiForLAD(SLStore mCurrentStore);

    void initUiForDrive(SLStore mCurrentStore);

    void initStoreValues(SLStore mCurrentStore);

    void showProgress();

    void hideProgress();

    void showError(StoreLocatoreSDKException exception);
}
