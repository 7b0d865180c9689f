/*
 * Carries the result of setting a pairing status. It holds a success or failure Type, a
 * PikitException that only the two-argument constructor fills, and untyped arguments attached
 * after construction.
 */
package carrefour.com.pikit_android_module.model.events;

import carrefour.com.pikit_android_module.model.exceptions.PikitException;

public class SetPikitPairingStatusEvent {
    private Object[] mItem;
    private Type mType;


    public Type getType() {
        return mType;
    }

    public SetPikitPairingStatusEvent(Type _type) {
        mType = _type;
    }

    public SetPikitPairingStatusEvent(Type _type, PikitException _exception) {
        mType = _type;
        mException = _exception;
    }

    public void setArguments(Object... productsItem) {
        mItem = productsItem;
    }


    public PikitException getException() {
        return mException;
    }

    private PikitException mException;

    /**
     * Returns null until setArguments has been called on this instance.
     */
    public Object[] getArguments() {
        return mItem;
    }

    public static enum Type {
        setPikitPairingSucceeded,
        setPikitPairingFailure,
    }

}
