/*
 * Reports the outcome of three media-file operations through one event class. Receivers branch on
 * getType, then read a PikitException or untyped arguments depending on whether the outcome was
 * success or failure.
 */
package carrefour.com.pikit_android_module.model.events;

import carrefour.com.pikit_android_module.model.exceptions.PikitException;

public class PikitMediaFileEvent {
    private Object[] mItem;
    private Type mType;


    public Type getType() {
        return mType;
    }

    public PikitMediaFileEvent(Type _type) {
        mType = _type;
    }

    public PikitMediaFileEvent(Type _type, PikitException _exception) {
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

    public Object[] getArguments() {
        return mItem;
    }

    /**
     * Each of the three operations has a Succeeded and a Failure constant, which gives six values
     * in total.
     */
    public static enum Type {
        getPikitMediaFileSucceeded,
        getPikitMediaFileFailure,
        setPikitProductForMediaItemSucceeded,
        setPikitProductForMediaItemFailure,
        setPikitMediaFileWordingSucceeded,
        setPikitMediaFileWordingFailure,
    }

}
