/*
 * Carries one basket event: a Type value, an optional ExceptionBasketSDK for failures, and an
 * optional argument array supplied after construction.
 */
package com.cysanex.module.basket;

public class MFBasketEvent {

    private ExceptionBasketSDK mException;
    private Type mType;
    private Object[] mArguments;

    public Type getType() {
        return mType;
    }

    public MFBasketEvent(Type _type){
		/* Constructor */
        this.mType = _type;
    }

    /**
     * Used for failure events, where the exception gives the cause; the single-argument
     * constructor leaves it null.
     */
    public MFBasketEvent(Type _type, ExceptionBasketSDK _exception){
		/* Constructor */
        this.mType = _type;
        this.mException = _exception;
    }
    public void setArguments(Object... args) {
        // Copies the varargs into a fresh array, so later writes to the caller's array do not
        // change the event; getArguments returns this internal array itself and null if this was
        // never called.
        this.mArguments = new Object[args.length];
        System.arraycopy(args, 0, this.mArguments, 0, args.length);
    }

    public ExceptionBasketSDK getException() {
        return mException;
    }

    /**
     * Gets event arguments
     */
    public Object[] getArguments(){
        return this.mArguments;
    }


    public enum Type{
        updateBasketSucceed,
        updateBasketFailed,
        updateLocalBasketSucceed,
        updateLocalBasketFailed,
        deleteBasketItemsSucceed,
        deleteBasketItemsFailed,
        getUserBasketSucceed,
        getUserBasketFailed,
        getCurrentBasketSucceed,

        updateAllProductsSuccess,
        updateAllProductsFailure,
        associateBasketSuccess,
        associateBasketFailure,
        basketNotFound,
        validateBasketSuccess,
        validateBasketFailure
    }
}
