/*
 * Event naming one of four navigation targets, with an optional PikitException and an optional
 * argument array.
 */
package carrefour.com.drive.listes.model.events;

import carrefour.com.pikit_android_module.model.exceptions.PikitException;

public class TabPikitShoppingListContainerEvent {

    public enum Type {

        // Navigate to shopping list view
        goToPikitSLView,

        // Navigate to more info view
        goToPikitMoreInfosView,

        goToPikitSRView,

        // Navigate to settings view
        goToPikitSettingsView,
    }

    private Object mItem[];
    private Type mType;
    private PikitException mException;

    public TabPikitShoppingListContainerEvent(Type type) {
        mType = type;
    }

    /**
     * The one-argument constructor leaves the exception null, so readers must check getException
     * before using it.
     */
    public TabPikitShoppingListContainerEvent(Type type, PikitException exception) {
        mType = type;
        mException = exception;
    }

    public Type getType() {
        return mType;
    }

    /**
     * Stores the varargs array itself. getArguments returns null until this is called, and a call
     * with no arguments stores an empty array.
     */
    public void setArguments(Object... args) {
        mItem = args;
    }

    public PikitException getException() {
        return mException;
    }

    public Object[] getArguments() {
        return mItem;
    }
}
