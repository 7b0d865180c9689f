/*
 * Reports the outcomes of fetching and updating a smart item. A Type tag selects the operation and
 * its result, an optional PikitException is fixed at construction, and untyped arguments are
 * attached later.
 */
package carrefour.com.pikit_android_module.model.events;

import carrefour.com.pikit_android_module.model.exceptions.PikitException;

public class PikitSmartEvent {
    private Object[] mItem;
    private Type mType;


    public Type getType() {
        return mType;
    }

    public PikitSmartEvent(Type _type) {
        mType = _type;
    }

    public PikitSmartEvent(Type _type, PikitException _exception) {
        mType = _type;
        mException = _exception;
    }

    /**
     * Stores the caller's varargs array directly, replacing any earlier value. With no values the
     * array is empty.
     */
    public void setArguments(Object... smartItem) {
        mItem = smartItem;
    }


    public PikitException getException() {
        return mException;
    }

    private PikitException mException;

    public Object[] getArguments() {
        return mItem;
    }

    public static enum Type {
        fetchPikitSmartSucceeded,
        fetchPikitSmartFailure,
        updatePikitSmartSucceeded,
        updatePikitSmartFailure,
    }

}
