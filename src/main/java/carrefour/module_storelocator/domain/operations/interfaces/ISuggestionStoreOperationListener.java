/*
 * Callbacks for a store suggestion search; success also hands back an encoded search string, which
 * the provider forwards as the event's last search text.
 */
package carrefour.module_storelocator.domain.operations.interfaces;

import carrefour.module_storelocator.model.dao.SLStore;
import carrefour.module_storelocator.model.exceptions.StoreLocatoreSDKException;

import java.util.List;

public interface ISuggestionStoreOperationListener {

    void onSearchStoreSuggestionError(StoreLocatoreSDKException exception);

    void onSearchStoreSuggestionSuccess(List<SLStore> pojo, String encodedString);


}
