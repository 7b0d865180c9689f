/*
 * Carries the result of a request for info. It holds a success or failure Type, an optional
 * PikitException, and untyped payload arguments that the sender stores after building the event.
 */
package carrefour.com.pikit_android_module.model.events;

import carrefour.com.pikit_android_module.model.exceptions.PikitException;

public class PikitInfoEvent {
    private Object[] mItem;
    private Type mType;


    public Type getType() {
        return mType;
    }

    public PikitInfoEvent(Type _type) {
        mType = _type;
    }

    public PikitInfoEvent(Type _type, PikitException _exception) {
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
     * Returns the same array that setArguments received, so changes made by the receiver are
     * visible to the sender.
     */
    public Object[] getArguments() {
        return mItem;
    }

    public static enum Type {
        getPikitInfoSucceeded,
        getPikitInfoFailure,
    }

}
