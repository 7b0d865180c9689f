package carrefour.slot_module_model.model.event;

import carrefour.slot_module_model.model.exceptions.MFSlotSDKException;
import carrefour.slot_module_model.model.pojo.SlotItem;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is the slot event model. It's an Event sent to subscribers
 */
public class MFSlotEvent {

    /**
     * The type.
     */
    private MFSlotEvent.Type mType;

    /**
     * The arguments.
     */
    private String[] mArguments;

    /**
     * The exception.
     */
    private MFSlotSDKException mException;

    /**
     * The list of slots.
     */
    private List<SlotItem> mListSlot = new ArrayList<SlotItem>();


    /**
     * The last slot.
     */
    private SlotItem mLastSlot = null;

    /**
     * The Enum Type.
     */
    public enum Type {
        /**
         * fetch slot by ref success.
         */
        mfFetchSlotByStoreRefSuccessed,

        /**
         * fetch slot by ref failed.
         */
        mfFetchSlotByStoreRefFailed,


        /**
         * no connection
         */
        mfNoConnection,

        /**
         * save slot finished
         */
        mfSaveSlotFinish,

        /**
         * modify slot sucess
         */
        modifySlotSuccess,

        /**
         * book slot sucess
         */
        mfBookSlotSuccess,

        /**
         * book slot failed
         */
        mfBookSlotFailed,

        /**
         * unbook slot sucess
         */
        mfUnBookSlotSuccess,

        /**
         * unbook slot failed
         */
        mfUnBookSlotFailed,


    }

    /**
     * Instantiates a new slot event.
     *
     * @param _type the type
     */
    public MFSlotEvent(Type _type) {
        // The exception stays null, the list starts empty, and the last slot starts null until
        // set.
        this.mType = _type;
    }

    /**
     * Instantiates a new slot event.
     *
     * @param _type the type
     * @param _exception the exception
     */
    public MFSlotEvent(Type _type, MFSlotSDKException _exception) {
        this.mType = _type;
        this.mException = _exception;
    }

    /**
     * Sets the arguments.
     *
     * @param args the new arguments
     */
    public void setArguments(String... args) {
        // The arguments are copied so later changes to the caller's array do not affect the event.
        mArguments = new String[args.length];
        System.arraycopy(args, 0, mArguments, 0, args.length);
    }

    /**
     * Adds the arguments.
     *
     * @param args the args
     */
    public void addArguments(String... args) {
        // Nothing is added until setArguments has been called; on a null array the new args are
        // dropped.
        if (mArguments != null) {
            String[] previous = mArguments;
            mArguments = new String[previous.length + args.length];
            System.arraycopy(previous, 0, mArguments, 0, previous.length);
            // The offset terms cancel out, so this copies all of args starting at index 0 and
            // appends them after the previous values; for example, 2 old plus 3 new gives 5.
            System.arraycopy(args, previous.length - previous.length, mArguments, previous.length, args.length + (previous.length - previous.length));
        }
    }

    /**
     * Gets the exception.
     *
     * @return the exception
     */
    public MFSlotSDKException getException() {
        return mException;
    }

    /**
     * Gets the type.
     *
     * @return the type
     */
    public Type getType() {
        return mType;
    }

    /**
     * Gets the last slot.
     *
     * @return the last slot
     */
    public SlotItem getLastSlot() {
        return mLastSlot;
    }

    /**
     * Sets the last slot.
     *
     * @param store the last slot
     */
    public void setLastSlot(SlotItem store) {
        this.mLastSlot = store;
    }
    /**
     * Gets the arguments.
     *
     * @return the arguments
     */
    public String[] getArguments() {
        return mArguments;
    }

    /**
     * Gets the list of slots.
     *
     * @return the list of slots
     */
    public List<SlotItem> getListSlot() {
        // Returns the live list, so changes made by a subscriber are visible to every other
        // subscriber of this sticky event.
        return mListSlot;
    }

    /**
     * Sets the list of slots.
     *
     * @param store the list of slots
     */
    public void setListSlot(List<SlotItem> store) {
        // The list is stored without copying; null replaces the initial empty list.
        this.mListSlot = store;
    }

}
