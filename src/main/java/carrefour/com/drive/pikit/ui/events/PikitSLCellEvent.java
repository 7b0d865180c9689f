package carrefour.com.drive.pikit.ui.events;

import carrefour.com.order_android_module.model.exceptions.MFOrderSDKException;

/**
 * Defines a new, specific event to be used with a ShoppingList Cell (PaperList or Pikit)
 */
public class PikitSLCellEvent {
    public Type getType() {
        return type;
    }

    private Type type;
    private MFOrderSDKException exception;
    private Object[] arguments;

    public PikitSLCellEvent(Type _type) {
        type = _type;
    }

    /**
     * Carries an order SDK error along with the action type; the other constructor leaves it null.
     */
    public PikitSLCellEvent(Type _type, MFOrderSDKException _exception) {
        type = _type;
        exception = _exception;
    }

    /**
     * The arguments are copied, so later changes to the caller's array are not seen; getArguments
     * returns null until this is called.
     */
    public void setArguments(Object... args) {
        arguments = new Object[args.length];
        System.arraycopy(args, 0, arguments, 0, args.length);
    }

    public MFOrderSDKException getException() {
        return exception;
    }

    public Object[] getArguments() {
        return arguments;
    }

    /**
     * This types reprsent all the actions that can be triggered from a ShoppingList Cell. If we want
     * to add more cells/triggers, add them here.
     */
    public enum Type {
        //ShoppingListItem related actions
        mfPikitAddMemo,
        mfPikitSearch,
        mfPikitEditWording,
        mfPikitSubstitute,
        mfPikitSettings,
        mfPikitProductSelected,
        mfPPlayikitProductAudio,
        mfPikitProductRemoved,
        mfPikitPairNew,
        mfPikitResetHeader,
        mfPikitAddSR,
        mfPikitUpdateSR,
    }
}
