/*
 * Describes a click in the product details header, tagged with a Type. It can carry an SDK
 * exception and loosely typed arguments whose meaning depends on the type.
 */
package carrefour.com.drive.product.events;

import carrefour.connection_module.model.exceptions.MFConnectSDKException;

public class DEProductDetailsHeaderEvent {
    public enum Type {
        imageBasketClk,
        imageLessClk,
        imageMoreClk,
        textQuantityProductClk,
        imageProductClk,
        favProductBtnClk
    }

    private Type type;

    private Object[] arguments;

    private MFConnectSDKException exception;

    public DEProductDetailsHeaderEvent(Type _type) {
        type = _type;
    }

    public DEProductDetailsHeaderEvent(Type _type, MFConnectSDKException _exception) {
        type = _type;
        exception = _exception;
    }

    /**
     * Copies the varargs into a new array, so later changes to an array the caller passed do not
     * show here; getArguments returns null until this is called.
     */
    public void setArguments(Object... args) {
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
