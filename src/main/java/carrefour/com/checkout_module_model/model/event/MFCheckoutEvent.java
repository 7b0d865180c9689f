/*
 * Carries the outcome of one checkout operation: a type naming which operation succeeded or
 * failed, an optional exception and an optional array of extra values. The type is fixed at
 * construction and the arguments are attached afterwards through setArguments.
 */
package carrefour.com.checkout_module_model.model.event;

import carrefour.com.checkout_module_model.model.exceptions.MFCheckoutException;

public class MFCheckoutEvent {
    private Type type;
    private Object[] mArguments;
    private MFCheckoutException mException;

    /**
     * Mostly success and failure pairs, one pair per operation; constant names are used as they
     * stand.
     */
    public enum Type {
        mfAddPromoCodeToBasketSuccessed,
        mfAddPromoCodeToBasketFailed,
        mfAssoiciateSlotToBasketSuccessed,
        mfAssoiciateSlotToBasketFailed,
        mfValidateOnSitePaymentSuccessed,
        mfValidateOnSitePaymentFailed,
        mfCreateOrderSuccessed,
        mfCreateOrderFailed,
        mfInitiatePaymentSuccessed,
        mfInitiatePaymentFailed,
        mfGetLoyaltyAvailableAmountSuccessed,
        mfGetLoyaltyAvailableAmountFailed,
        mfValidatePMEPaymentSuccessed,
        mfRemovePromoCodeFromBasketFailed,
        mfRemovePromoCodeFromBasketSuccessed,
        mfValidatePMEPaymentFailed,

    }

    public Type getType() {
        return type;
    }

    /**
     * The exception stays null here, so getException returns null for events built this way.
     */
    public MFCheckoutEvent(Type _type) {
        type = _type;
    }

    public MFCheckoutEvent(Type _type, MFCheckoutException _exception) {
        type = _type;
        mException = _exception;
    }

    /**
     * Copies the varargs into a new array, so later writes to the caller's array do not show here;
     * a call with no values stores an empty array.
     */
    public void setArguments(Object... args) {
        mArguments = new Object[args.length];
        System.arraycopy(args, 0, mArguments, 0, args.length);
    }

    public MFCheckoutException getException() {
        return mException;
    }

    /**
     * Returns null until setArguments has run, and otherwise the stored array itself, so writes to
     * it change this event.
     */
    public Object[] getArguments() {
        return mArguments;
    }
}
