/*
 * Carries the result of deleting products. It holds one of two Type values, an exception that only
 * the two-argument constructor sets, and an untyped argument array that is attached after
 * construction.
 */
package carrefour.com.pikit_android_module.model.events;

import carrefour.com.pikit_android_module.model.exceptions.PikitException;

public class PikitDeleteProductsdEvent {
    private Object[] mItem;
    private Type mType;


    public Type getType() {
        return mType;
    }

    public PikitDeleteProductsdEvent(Type _type) {
        mType = _type;
    }

    public PikitDeleteProductsdEvent(Type _type, PikitException _exception) {
        mType = _type;
        mException = _exception;
    }

    /**
     * Replaces any earlier arguments. Calling it with no values stores an empty array, not null.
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
        deletePikitProductsdSucceeded,
        deletePikitProductsFailure,
    }

}
