/*
 * Carries a special product list request tagged with a Type, plus an optional SDK exception and
 * string arguments held as Objects.
 */
package carrefour.com.drive.product.events;

import carrefour.connection_module.model.exceptions.MFConnectSDKException;

public class DESpecialProductEvent {
    public enum Type {
        handlepSecialProductList,
    }

    private Type type;

    private Object[] arguments;

    private MFConnectSDKException exception;

    public DESpecialProductEvent(Type _type) {
        type = _type;
    }

    public DESpecialProductEvent(Type _type, MFConnectSDKException _exception) {
        type = _type;
        exception = _exception;
    }

    /**
     * Copies the strings into a fresh Object array, so subscribers must cast them back;
     * DESpecialProductBroadcastReceiver passes the title first and the params second.
     */
    public void setArguments(String... args) {
        arguments = new Object[args.length];
        System.arraycopy(args, 0, arguments, 0, args.length);
    }

    public MFConnectSDKException getException() {
        return exception;
    }

    public Type getType() {
        return type;
    }

    public Object[] getArguments() {
        return arguments;
    }
}
