/*
 * Carries shopping-list notifications. Four Type values come in success and failure pairs for
 * fetching and for adding items, and two others have no outcome pairing. Each event can also hold
 * an exception and untyped arguments.
 */
package carrefour.com.pikit_android_module.model.events;

import carrefour.com.pikit_android_module.model.exceptions.PikitException;

public class PikitShoppingListEvent {
    private Object[] mItem;
    private Type mType;


    public Type getType() {
        return mType;
    }

    public PikitShoppingListEvent(Type _type) {
        mType = _type;
    }

    public PikitShoppingListEvent(Type _type, PikitException _exception) {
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
     * refreshList and goToDepartment are standalone signals. They are likely built with the
     * one-argument constructor, leaving the exception null.
     */
    public static enum Type {
        fetchPikitProductListSucceeded,
        fetchPikitShoppingListFailure,
        addPikitItemToListSucceeded,
        addPikitItemToListFailure,
        refreshList,
        goToDepartment,
    }

}
