/*
 * Callbacks for a lookup of stores by a list of store references, reporting either the exception
 * or the list of SLStore results.
 */
package carrefour.module_storelocator.domain.operations.interfaces;

import carrefour.module_storelocator.model.dao.SLStore;
import carrefour.module_storelocator.model.exceptions.StoreLocatoreSDKException;

import java.util.List;

public interface IStoreListOperationListener {

    public void onSearchStoreByStoreListRefError(StoreLocatoreSDKException exception);

    public void onSearchStoreByStoreListRefSuccess(List<SLStore> pojo);
}
