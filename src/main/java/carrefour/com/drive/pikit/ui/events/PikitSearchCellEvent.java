package carrefour.com.drive.pikit.ui.events;

import carrefour.com.order_android_module.model.exceptions.MFOrderSDKException;

/**
 * Defines a new, specific event to be used with a ShoppingList Cell (PaperList or Pikit)
 */
public class PikitSearchCellEvent {
    public Type getType() {
        return type;
    }

    private Type type;

    private MFOrderSDKException exception;
    private Object[] arguments;

    /**
     * Builds the event without an exception, so getException returns null.
     */
    public PikitSearchCellEvent(Type _type) {
        type = _type;
    }

    public PikitSearchCellEvent(Type _type, MFOrderSDKException _exception) {
        type = _type;
        exception = _exception;
    }

    /**
     * Copies the arguments into a new array; without this call getArguments returns null.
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
     * This types represent all the actions that can be triggered from a Pikit Cell.
     */
    public enum Type {
        mfPikitReplaceProduct,
        mfPikitSubstituteProduct
    }
}
