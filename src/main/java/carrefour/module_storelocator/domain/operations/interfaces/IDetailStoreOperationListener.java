/*
 * Callback pair for a single-store detail lookup: one method receives the failure exception, the
 * other receives the one SLStore found.
 */
package carrefour.module_storelocator.domain.operations.interfaces;

import carrefour.module_storelocator.model.dao.SLStore;
import carrefour.module_storelocator.model.exceptions.StoreLocatoreSDKException;

public interface IDetailStoreOperationListener {

    void onDetailStoreError(StoreLocatoreSDKException exception);

    void onDetailStoreSuccess(SLStore pojo);
}
