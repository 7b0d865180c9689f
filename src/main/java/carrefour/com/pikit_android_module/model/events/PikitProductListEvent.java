/*
 * Reports the outcomes of fetching a product list and of fetching its details. A Type tag tells
 * them apart, an optional exception is set at construction, and untyped arguments are attached
 * afterwards.
 */
package carrefour.com.pikit_android_module.model.events;

import carrefour.com.pikit_android_module.model.exceptions.PikitException;

public class PikitProductListEvent {
    private Object[] mItem;
    private Type mType;


    public Type getType() {
        return mType;
    }

    public PikitProductListEvent(Type _type) {
        mType = _type;
    }

    public PikitProductListEvent(Type _type, PikitException _exception) {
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
     * There are two operations here, list and details, and each has its own success and failure
     * constant.
     */
    public static enum Type {
        fetchPikitProductListSucceeded,
        fetchPikitProductListFailure,
        fetchPikitProductListDetailsSucceeded,
        fetchPikitProductListDetailsFailure,
    }

}
