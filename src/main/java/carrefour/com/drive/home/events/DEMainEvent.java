/*
 * Event value for the main screen holding a Type, optional Object arguments and an optional
 * connection exception, set at construction or by setArguments.
 */
package carrefour.com.drive.home.events;

import carrefour.connection_module.model.exceptions.MFConnectSDKException;

public class DEMainEvent {

    private Type type;
    private Object[] arguments;
    private MFConnectSDKException exception;

    public enum Type {
        disableToolBar,
        enableToolBar,
        goToCatalogChild,
        goToMyListsView,
        dfRayonlimilitBtnClick,
        goToFidCard
    }

    public Type getType() {
        return type;
    }

    public DEMainEvent(Type type) {
        this.type = type;
    }

    public DEMainEvent(Type type, MFConnectSDKException exception) {
        this.type = type;
        this.exception = exception;
    }

    /**
     * Copies only the array, so the argument objects themselves stay shared with the caller;
     * getArguments returns that copy itself, or null if this was never called.
     */
    public void setArguments(Object... arguments) {
        this.arguments = new Object[arguments.length];
        System.arraycopy(arguments, 0, this.arguments, 0, arguments.length);
    }

    public MFConnectSDKException getException() {
        return exception;
    }

    public Object[] getArguments() {
        return arguments;
    }
}
