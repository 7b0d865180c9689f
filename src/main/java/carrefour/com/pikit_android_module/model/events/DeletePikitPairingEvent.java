/*
 * Carries the result of deleting a pairing. The Type tag marks success or failure, an optional
 * PikitException can be set only through the two-argument constructor, and untyped arguments can
 * be attached afterwards with setArguments.
 */
package carrefour.com.pikit_android_module.model.events;

import carrefour.com.pikit_android_module.model.exceptions.PikitException;

public class DeletePikitPairingEvent {
    private Object[] mItem;
    private Type mType;


    public Type getType() {
        return mType;
    }

    public DeletePikitPairingEvent(Type _type) {
        mType = _type;
    }

    public DeletePikitPairingEvent(Type _type, PikitException _exception) {
        mType = _type;
        mException = _exception;
    }

    /**
     * The varargs array is stored by reference, so a caller who passes an existing array shares it
     * with the event. getArguments returns null until this is called.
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
        deletePikitPairingSucceeded,
        deletePikitPairingFailure,
    }

}
