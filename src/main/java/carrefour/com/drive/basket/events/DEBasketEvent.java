/*
 * An EventBus message from the basket header that carries a type, an optional SDK exception and
 * optional string arguments.
 */
package carrefour.com.drive.basket.events;

import carrefour.connection_module.model.exceptions.MFConnectSDKException;

public class DEBasketEvent {

    public enum Type {

        basketGoToDetailEconomies};

    private Type mType;
    private MFConnectSDKException mException;
    private String[] mArguments;

    public Type getType() { return mType; }

    public DEBasketEvent(Type _type) {
        mType = _type;
    }

    public DEBasketEvent(Type _type, MFConnectSDKException _exception) {
        mType = _type;
        mException = _exception;
    }

    /**
     * Copies the varargs into a new array so later changes to the caller's array don't reach the
     * event. getArguments returns null until this is called.
     */
    public void setArguments(String... _arguments) {

        mArguments = new String[_arguments.length];
        System.arraycopy(_arguments, 0, mArguments, 0, _arguments.length);
    }

    public MFConnectSDKException getException() {
        return mException;
    }
    public String[] getArguments() { return mArguments; }
}
