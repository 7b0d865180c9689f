package carrefour.slot_module_model.domain.operations.interfaces;

import carrefour.slot_module_model.model.exceptions.MFSlotSDKException;
import carrefour.slot_module_model.model.pojo.SlotItem;

import java.util.List;

/**
 * The Interface MFSlotOperationListener.
 */
public interface MFSlotOperationListener {

    /**
     * Service fetch slot by store success.
     *
     * @param listObject the list of slots
     */
    void onFetchSlotByStoreSuccess(List<SlotItem> listObject);

    /**
     * Overload for the single-slot case, reached when only the last slot is fetched; the provider
     * posts it with the same success event type as the list variant.
     */
    void onFetchSlotByStoreSuccess(SlotItem lastObject);

    /**
     * Service fetch slot by store error.
     *
     * @param exception the exception
     */
    void onFetchSlotByStoreError(MFSlotSDKException exception);

}
