package carrefour.slot_module_model.domain.operations.interfaces;

import carrefour.slot_module_model.model.exceptions.MFSlotSDKException;
import carrefour.slot_module_model.model.pojo.SlotItem;

/**
 * The Interface MFUnBookSlotOprationListener.
 */
public interface MFUnBookSlotOprationListener {

    /**
     * Service unbook slot success.
     *
     * @param BookedSlot the unbooked slot
     */
    void onUnBookSlotSuccess(SlotItem BookedSlot);

    /**
     * Service unbook slot error.
     *
     * @param exception the exception
     */
    void onUnBookSlotError(MFSlotSDKException exception);

}
