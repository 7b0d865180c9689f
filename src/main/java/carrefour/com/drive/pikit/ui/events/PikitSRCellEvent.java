/*
 * Event object for Pikit SR actions, carrying one of two types, an optional MFOrderSDKException
 * and an optional argument array.
 */
package carrefour.com.drive.pikit.ui.events;

import carrefour.com.order_android_module.model.exceptions.MFOrderSDKException;

public class PikitSRCellEvent {
    public Type getType() {
        return type;
    }

    private Type type;
    private MFOrderSDKException exception;
    private Object[] arguments;

    public PikitSRCellEvent(Type _type) {
        type = _type;
    }

    public PikitSRCellEvent(Type _type, MFOrderSDKException _exception) {
        type = _type;
        exception = _exception;
    }

    /**
     * The varargs are copied into a fresh array, so later edits to a caller's array do not reach
     * the event. Until this runs, getArguments returns null.
     */
    public void setArguments(Object... args) {
        arguments = new Object[args.length];
        System.arraycopy(args, 0, arguments, 0, args.length);
    }

    public MFOrderSDKException getException() {
        return exception;
    }

    public Object[] getArguments() {
        return arguments;
    }

    public enum Type {
        mfPikitAddSRToPikitList,
        mfPikitUpdateSR,
    }
}
