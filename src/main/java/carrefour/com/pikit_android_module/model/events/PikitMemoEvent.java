/*
 * Reports the outcomes of three memo operations: product replacement, wording update and wording
 * addition. A Type tag identifies which operation and outcome, with an optional exception and
 * untyped arguments attached.
 */
package carrefour.com.pikit_android_module.model.events;

import carrefour.com.pikit_android_module.model.exceptions.PikitException;

public class PikitMemoEvent {
    private Object[] mItem;
    private Type mType;


    public Type getType() {
        return mType;
    }

    public PikitMemoEvent(Type _type) {
        mType = _type;
    }

    public PikitMemoEvent(Type _type, PikitException _exception) {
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
     * The six constants form three Succeeded and Failure pairs, one pair for each memo operation.
     */
    public static enum Type {
        replacePikitProductForMemoItemSucceeded,
        replacePikitProductForMemoItemFailure,
        updatePikitMemoWordingSucceeded,
        updatePikitMemoWordingFailure,
        addPikitMemoWordingSucceeded,
        addPikitMemoWordingFailure,
    }

}
