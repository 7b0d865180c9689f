/*
 * Callbacks for a postal-code store search: failure passes a StoreLocatoreSDKException, and
 * success passes the list of SLStore records found.
 */
package carrefour.module_storelocator.domain.operations.interfaces;

import carrefour.module_storelocator.model.dao.SLStore;
import carrefour.module_storelocator.model.exceptions.StoreLocatoreSDKException;

import java.util.List;

public interface ISearchStoreByCodePostalOperationListener {

    public void onSearchStoreByCodePostalError(StoreLocatoreSDKException exception);

    public void onSearchStoreByCodePostalSuccess(List<SLStore> pojo);
}
