package carrefour.com.order_android_module.model.event;

import carrefour.com.order_android_module.model.exceptions.MFOrderSDKException;

/**
 * Event carrying the result of an order operation, with an optional
 * exception and arguments.
 */
public class MFOrderEvent {

    private Type mType;
    private MFOrderSDKException mException;
    private Object[] mArguments;

    public MFOrderEvent(Type _type, MFOrderSDKException _exception) {
        mType = _type;
        mException = _exception;
    }

    public MFOrderEvent(Type _type) {
        mType = _type;
    }

    public Type getType() {
        return mType;
    }

    public MFOrderSDKException getException() {
        return mException;
    }

    public Object[] getArguments() {
        return mArguments;
    }

    /**
     * Stores a copy of the array, so later changes to the caller's array do not affect the event.
     */
    public void setArguments(Object... mArguments) {
        this.mArguments = new Object[mArguments.length];
        System.arraycopy(mArguments, 0, this.mArguments, 0, mArguments.length);
    }

    /**
     * Appends only when arguments were already set; with none set, the call does nothing.
     */
    public void addArguments(String... arguments) {
        if (mArguments != null) {
            Object[] mArgumentCopy = mArguments;
            // The new array is an Object[], so arguments of any type from setArguments
            // are kept alongside the appended strings.
            mArguments = new Object[mArgumentCopy.length + arguments.length];
            System.arraycopy(mArgumentCopy, 0, mArguments, 0, mArgumentCopy.length);
            System.arraycopy(arguments, 0, mArguments, mArgumentCopy.length, arguments.length);
        }
    }

    public enum Type {
        mfFetchOrdersSuccessed,
        mfFetchOrdersFailed,
        mfCancelOrderSuccessed,
        mfCancelOrderFailed,
        mfModifyOrderSlotSuccessed,
        mfModifyOrderSlotFailed,
        mfGetOrderConfirmSuccessed,
        mfGetOrderConfirmFailed

    }
}
