/*
 * Carries one suggestion choice as a Type plus untyped arguments whose meaning depends on that
 * Type. The sender builds it with the Type, then fills the arguments with setArguments, and the
 * receiver reads them back by position.
 */
package carrefour.com.drive.storelocator.ui.events;

/**
 * Event of the store locator suggestions and linked stores: a store chosen by its ref
 * (mfGoToSlot), a city chosen (mfSearchStoreDetail: city, postal code) or a store with linked
 * stores (mfGoToLinkedStore: linked stores, format, name).
 */
public class DEStoreLocatorSuggestionEvent {

    private Type type;
    private Object[] arguments;

    public DEStoreLocatorSuggestionEvent(Type _type) {
        this.type = _type;
    }

    public Type getType() {
        return type;
    }

    /**
     * Copies the varargs into a new array, so later changes to the caller's array do not reach the
     * event. getArguments returns null until this is called.
     */
    public void setArguments(Object... args) {
        this.arguments = new Object[args.length];
        System.arraycopy(args, 0, arguments, 0, args.length);
    }

    public Object[] getArguments() {
        return arguments;
    }

    public enum Type {
        mfGoToSlot,
        mfSearchStoreDetail,
        mfGoToLinkedStore
    }
}
