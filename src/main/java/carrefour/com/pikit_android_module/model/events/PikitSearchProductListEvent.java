/*
 * Carries the result of a product search. It holds a success or failure Type, which is written
 * with its qualified nested-enum name, a PikitException that stays null unless passed to the
 * constructor, and untyped arguments set after construction.
 */
package carrefour.com.pikit_android_module.model.events;

import carrefour.com.pikit_android_module.model.exceptions.PikitException;

public class PikitSearchProductListEvent {

    private Object[] mItem;
    private PikitSearchProductListEvent.Type mType;


    public PikitSearchProductListEvent.Type getType() {
        return mType;
    }

    public PikitSearchProductListEvent(PikitSearchProductListEvent.Type _type) {
        mType = _type;
    }

    public PikitSearchProductListEvent(PikitSearchProductListEvent.Type _type, PikitException _exception) {
        mType = _type;
        mException = _exception;
    }

    /**
     * The array is kept without copying. With no values it becomes empty, and if it is never
     * called getArguments returns null.
     */
    public void setArguments(Object... productsItem) {
        mItem = productsItem;
    }


    public PikitException getException() {
        return mException;
    }

    private PikitException mException;

    public Object[] getArguments() {
        return mItem;
    }

    public static enum Type {
        searchProductListListenerSucceeded,
        searchProductListListenerFailure,
    }
}
