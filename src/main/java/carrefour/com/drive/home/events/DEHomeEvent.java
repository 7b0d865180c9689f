/*
 * Event value for the home screen that pairs a Type with optional String arguments and an optional
 * connection exception; fields are set at construction or by setArguments and only read
 * afterwards.
 */
package carrefour.com.drive.home.events;

import carrefour.connection_module.model.exceptions.MFConnectSDKException;

public class DEHomeEvent {

    private Type type;
    private String[] arguments;
    private MFConnectSDKException exception;

    public enum Type {
        homeMenuHeaderIndicatorSelected,
        homeMenuHeaderIndicatorUnSelected,
        homeMenuHeaderNavigationSignIn,
        homeMenuHeaderNavigationGoOrder,
        homeMenuHeaderNavigationSelectedSlot
    }

    public Type getType() {
        return type;
    }

    public DEHomeEvent(Type type) {
        this.type = type;
    }

    public DEHomeEvent(Type type, MFConnectSDKException exception) {
        this.type = type;
        this.exception = exception;
    }

    /**
     * Copies into a fresh array so later changes to the caller's array do not reach the event;
     * passing null throws NullPointerException.
     */
    public void setArguments(String... arguments) {
        this.arguments = new String[arguments.length];
        System.arraycopy(arguments, 0, this.arguments, 0, arguments.length);
    }

    public MFConnectSDKException getException() {
        return exception;
    }

    public String[] getArguments() {
        return arguments;
    }
}
