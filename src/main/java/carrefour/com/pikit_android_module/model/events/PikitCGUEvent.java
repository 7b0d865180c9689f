/*
 * Carries the result of fetching terms text. It holds a success or failure Type, an optional
 * PikitException given at construction, and untyped arguments set later through setArguments.
 */
package carrefour.com.pikit_android_module.model.events;

import carrefour.com.pikit_android_module.model.exceptions.PikitException;

public class PikitCGUEvent {
    private Object[] mItem;
    private Type mType;


    public Type getType() {
        return mType;
    }

    public PikitCGUEvent(Type _type) {
        mType = _type;
    }

    public PikitCGUEvent(Type _type, PikitException _exception) {
        mType = _type;
        mException = _exception;
    }

    public void setArguments(Object... productsItem) {
        mItem = productsItem;
    }


    /**
     * Returns null when the event was built with the one-argument constructor, which is typical
     * for the success type.
     */
    public PikitException getException() {
        return mException;
    }

    private PikitException mException;

    public Object[] getArguments() {
        return mItem;
    }

    public static enum Type {
        fetchCGVSucceeded,
        fetchCGVFailure,
    }

}
