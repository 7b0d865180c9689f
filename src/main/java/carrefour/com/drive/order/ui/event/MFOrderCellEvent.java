package carrefour.com.drive.order.ui.event;

import carrefour.com.order_android_module.model.exceptions.MFOrderSDKException;

/**
 * Event posted from an order cell to the fragment. It carries a Type, optional arguments and an
 * optional SDK exception; when neither is set, both stay null.
 */
public class MFOrderCellEvent {
    /**
     * <b>Type event</b> defined by type what to do on the fragment <br/><br/>
     * <ul>
     * <li> <b>mfRequestCancelOrder</b> cancel Order </li>
     * <li> <b>mfRequestUpdateSlot</b> update the current slot </li>
     * <li> <b>mfGoToStore</b> go to the store of the order</li>
     * <li> <b>mfGoToProductList</b> go to the product list of the order</li>
     * <li> <b>mfGetOrderConfirm</b> order confirm PDF</li>
     * </ul>
     */
    public enum Type {
        mfRequestCancelOrder,
        mfRequestUpdateSlot,
        mfGoToStore,
        mfGetOrderConfirm,
        mfGoToProductList
    }

    /**
     * Argument to send  event
     */
    private Object[] arguments;

    /**
     * Exception from the order SDK
     */
    private MFOrderSDKException exception;

    /**
     * Called function name
     *
     * @return Type called function name
     */
    public Type getType() {
        return type;
    }

    /**
     * Type of event
     */
    private Type type;

    public MFOrderCellEvent(Type _type) {
        this.type = _type;
    }

    /**
     * Used when the requested action failed, so the receiver can show the SDK error next to the
     * Type.
     */
    public MFOrderCellEvent(Type _type, MFOrderSDKException _exception) {
        this.type = _type;
        this.exception = _exception;
    }


    /**
     * Arguments to pass to the event
     *
     * @param args
     */
    public void setArguments(Object... args) {
        // Copies into a new array, so later writes to the caller's array do not change this event.
        // A call with no arguments gives an empty array, not null.
        this.arguments = new Object[args.length];
        System.arraycopy(args, 0, this.arguments, 0, args.length);
    }

    /**
     * Get exception
     *
     * @return MFOrderSDKException
     */
    public MFOrderSDKException getException() {
        return exception;
    }

    /**
     * Get arguments
     *
     * @return Object[]
     */
    public Object[] getArguments() {
        // Returns the internal array itself, so callers can change the stored arguments. It is
        // null until setArguments is called.
        return arguments;
    }
}
