package carrefour.slot_module_model.domain.operations.interfaces;

import carrefour.slot_module_model.model.exceptions.MFSlotSDKException;
import carrefour.slot_module_model.model.pojo.SlotItem;

/**
 * The Interface MFBookSlotOprationListener.
 */
public interface MFBookSlotOprationListener {

    /**
     * Service book slot success.
     *
     * @param bookedSlot the booked slot
     */
    void onBookSlotSuccess(SlotItem bookedSlot);

    /**
     * Service book slot error.
     *
     * @param exception the exception
     */
    void onBookSlotError(MFSlotSDKException exception);

}
