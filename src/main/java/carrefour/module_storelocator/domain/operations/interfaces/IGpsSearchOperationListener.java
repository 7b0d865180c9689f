/*
 * Callbacks for a location-based store search; failure delivers the exception, and success
 * delivers the matched SLStore list alongside an Android Location.
 */
package carrefour.module_storelocator.domain.operations.interfaces;

import android.location.Location;

import carrefour.module_storelocator.model.dao.SLStore;
import carrefour.module_storelocator.model.exceptions.StoreLocatoreSDKException;

import java.util.List;

public interface IGpsSearchOperationListener {


    public void onSearchStoreGpsError(StoreLocatoreSDKException exception);

    public void onSearchStoreGpsSuccess(List<SLStore> pojo, Location location);
}
