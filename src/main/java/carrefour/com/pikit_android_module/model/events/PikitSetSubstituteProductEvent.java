/*
 * Carries the result of setting a substitute product. It holds a success or failure Type, an
 * optional PikitException given at construction, and untyped arguments that the sender attaches
 * later through setArguments.
 */
package carrefour.com.pikit_android_module.model.events;

import carrefour.com.pikit_android_module.model.exceptions.PikitException;

public class PikitSetSubstituteProductEvent {
    private Object[] mItem;
    private Type mType;


    public Type getType() {
        return mType;
    }

    public PikitSetSubstituteProductEvent(Type _type) {
        mType = _type;
    }

    public PikitSetSubstituteProductEvent(Type _type, PikitException _exception) {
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
     * Returns null unless setArguments was called. The contents are plain Objects, so receivers
     * must cast them.
     */
    public Object[] getArguments() {
        return mItem;
    }

    public static enum Type {
        setSubstitutePikitProductSucceeded,
        setSubstitutePikitProductFailure,
        
    }

}
