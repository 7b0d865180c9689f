/*
 * Carries the outcome of a cart or product operation as a Type and an optional basket exception,
 * plus two separate payloads. The arguments array is copied when set, while the objects array is
 * stored as given; each stays null until its setter is called.
 */
package carrefour.com.drive.service.events;

import com.cysanex.module.basket.ExceptionBasketSDK;

public class MFCarteEvent {

    private Object[] objects;

    private ExceptionBasketSDK exception;

    private Type type;

    private Object[] arguments;

    public Type getType() {
        return type;
    }

    public MFCarteEvent(Type _type) {
        this.type = _type;
    }

    /**
     * Only this constructor sets the exception; events built with just a type return null from
     * getException.
     */
    public MFCarteEvent(Type _type, ExceptionBasketSDK _exception) {
        this.type = _type;
        this.exception = _exception;
    }

    /**
     * Copies into a new array so the caller's later writes don't reach the event; calling it with
     * no args gives an empty array, not null.
     */
    public void setArguments(Object... args) {
        this.arguments = new Object[args.length];
        System.arraycopy(args, 0, arguments, 0, args.length);
    }

    public ExceptionBasketSDK getException() {
        return exception;
    }

    public Object[] getArguments() {
        return arguments;
    }

    /**
     * Keeps the varargs array itself, unlike setArguments, so caller and event share the same
     * array.
     */
    public void setObjects(Object... objects) {
        this.objects = objects;
    }

    public Object[] getObjects() {
        return objects;
    }

    public enum Type {
        mfProcessCartSuccessed, mfProcessCartFailed, mfValidateCartSuccessed, mfValidateCartFailed,
        mfFetchLocalcart, mfCartProductUpdateDisplay, mfCartShowPopInLocalOrMergeWithServer,
        mfShowSnackSessionExiper, mfLockBasketUntilServerProcess, mfAssociateCartSuccessed, mfProductDetailsCardSuccessed,
        mfProductDetailsCardFailed,
        searchProductsSuccess, searchProductsFailure, getProductsSuccess, getProductsFailure,
        mfFetchPromoProductByPageSuccessed, mfFetchPromoProductByPageFailed,
        mfFetchSpecialProductByPageSuccessed, mfFetchSpecialProductByPageFailed
    }
}
