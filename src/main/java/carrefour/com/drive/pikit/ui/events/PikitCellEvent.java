package carrefour.com.drive.pikit.ui.events;

/**
 * Defines a new, specific event to be used with a ShoppingList Cell (PaperList or Pikit)
 */
public class PikitCellEvent {
    public Type getType() {
        return type;
    }

    private Type type;

    private Exception exception;
    private Object[] arguments;

    public PikitCellEvent(Type _type) {
        type = _type;
    }

    /**
     * The exception stays null when the single-argument constructor is used.
     */
    public PikitCellEvent(Type _type, Exception _exception) {
        type = _type;
        exception = _exception;
    }

    /**
     * Copies the varargs into a new array, so later changes to the caller's array do not show up
     * here.
     */
    public void setArguments(Object... args) {
        arguments = new Object[args.length];
        System.arraycopy(args, 0, arguments, 0, args.length);
    }

    public Exception getException() {
        return exception;
    }

    /**
     * Returns null until setArguments has been called.
     */
    public Object[] getArguments() {
        return arguments;
    }

    /**
     * This types represent all the actions that can be triggered from a Pikit Cell.
     */
    public enum Type {
        mfPikitRemoveItem,
        mfPairNewPikit
    }
}
