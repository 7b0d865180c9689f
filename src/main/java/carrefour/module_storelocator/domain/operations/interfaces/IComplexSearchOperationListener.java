/*
 * Callback contract through which a complex store search reports either a
 * StoreLocatoreSDKException on failure or the list of SLStore results it found.
 */
package carrefour.module_storelocator.domain.operations.interfaces;

import carrefour.module_storelocator.model.dao.SLStore;
import carrefour.module_storelocator.model.exceptions.StoreLocatoreSDKException;

import java.util.List;

public interface IComplexSearchOperationListener {

    public void onSearchStoreComplexError(StoreLocatoreSDKException exception);

    public void onSearchStoreComplexSuccess(List<SLStore> pojo);
}
