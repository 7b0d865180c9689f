/*
 * Carries the result of fetching an association status. It holds a success or failure Type, a
 * PikitException that stays null unless given to the constructor, and untyped arguments that the
 * sender attaches after construction.
 */
package carrefour.com.pikit_android_module.model.events;

import carrefour.com.pikit_android_module.model.exceptions.PikitException;

public class PikitAssociationStatusEvent {
    private Object[] mItem;
    private Type mType;


    public Type getType() {
        return mType;
    }

    public PikitAssociationStatusEvent(Type _type) {
        mType = _type;
    }

    public PikitAssociationStatusEvent(Type _type, PikitException _exception) {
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
     * Returns null if setArguments was never called. Receivers must know the element order and
     * cast each element themselves.
     */
    public Object[] getArguments() {
        return mItem;
    }

    public static enum Type {
        fetchPikitAssociationStatusSucceeded,
        fetchPikitAssociationStatusFailure,
    }

}
