/*
 * Carries a header-navigation action, for now only select-all, with optional object arguments and
 * an order exception. The presenter's handler reads argument 0 as the boolean select-all flag.
 */
package carrefour.com.drive.shopping_list.events;

import carrefour.com.order_android_module.model.exceptions.MFOrderSDKException;

public class MFListesHeaderNavigationEvent {

    public enum Type {
        mfSelectAllItems
    }

    private Type type;
    private Object[] arguments;
    private MFOrderSDKException exception;

    public Type getType() {
        return type;
    }

    public MFListesHeaderNavigationEvent(Type _type){
        this.type = _type;
    }

    public MFListesHeaderNavigationEvent(Type _type, MFOrderSDKException _exception){
        this.type = _type;
        this.exception = _exception;
    }

    /**
     * Copies into a new array, so later changes to the caller's array are not seen here.
     */
    public void setArguments(Object... args) {
        this.arguments = new Object[args.length];
        System.arraycopy(args, 0, this.arguments, 0, args.length);
    }

    public MFOrderSDKException getException() {
        return exception;
    }

    public Object[] getArguments() {
        return arguments;
    }

}
