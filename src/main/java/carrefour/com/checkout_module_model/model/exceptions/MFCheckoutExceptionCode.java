/*
 * Lists checkout failure kinds, each pairing a string resource id for a title with one for a
 * message, and resolves them against an Android Context. The setters change the ids on the
 * constant itself, and because each enum constant is a single shared instance, the change holds
 * for every later use of that code in the process.
 */
package carrefour.com.checkout_module_model.model.exceptions;

import android.content.Context;

import carrefour.com.checkout_module_model.R;

public enum MFCheckoutExceptionCode {

    NoInternetConnexion(R.string.checkout_module_login_no_connection, R.string.checkout_module_exception_no_internet_connection_msg),
    BasketTotalAmountNotEnough(R.string.checkout_module_total_basket_not_enough, R.string.checkout_module_total_basket_not_enough_msg),
    BasketTotalWeightingError(R.string.checkout_module_basket_total_weightibg_error, R.string.checkout_module_basket_total_weightibg_error_msg),
    BasketUndefinedError(R.string.checkout_module_basket_undefined_error, R.string.checkout_module_basket_undefined_error_msg),
    AuthenticationFailure(R.string.checkout_module_exception_authentication_failure, R.string.checkout_module_exception_authentication_failure_msg),
    ServerNotResponding(R.string.checkout_module_exception_server_not_response, R.string.checkout_module_exception_server_not_response_msg),
    ParameterMissing(R.string.checkout_module_exception_parameter_missing, R.string.checkout_module_exception_parameter_missing_msg),
    CodePromoFailure(R.string.checkout_module_exception_code_promo, R.string.checkout_module_exception_code_promo_msg),
    FidelityCodeNotValidated(R.string.checkout_exception__fidelity_code_not_validated, R.string.checkout_exception__fidelity_code_not_validated_msg),
    FidelityNoCardLinked(R.string.checkout_exception__fidelity_no_card_linked, R.string.checkout_exception__fidelity_no_card_linked_msg),
    FidelityServerUnavailable(R.string.checkout_exception__fidelity_server_unavailable, R.string.checkout_exception__fidelity_server_unavailable_msg),
    FidelityCannotBeBooked(R.string.checkout_exception_fidelity_cannot_be_booked, R.string.checkout_exception_fidelity_cannot_be_booked_msg),
    FidelityRemainingAmountNotZero(R.string.checkout_exception_fidelity_remaining_amount_not_zero, R.string.checkout_exception_fidelity_remaining_amount_not_zero_msg),
    SlotFull(R.string.checkout_exception_slot_full, R.string.checkout_exception_slot_full_msg);


    /**
     * Resource ids; 0 and -1 are treated as "no text" by the getters.
     */
    private int mResTitle;
    private int mResMessage;


    MFCheckoutExceptionCode(int resTitle, int resMessage) {
        mResTitle = resTitle;
        mResMessage = resMessage;
    }

    public String getTitle(Context _context) {
        String value = null;

        // An id of -1 or 0 skips lookup and the method returns null.
        if (mResTitle != -1 && mResTitle != 0) {
            try {
                // A NullPointerException from the lookup is caught, and the title then falls back
                // to the no-connection title string.
                value = _context.getString(mResTitle);
            } catch (NullPointerException e) {
                value = _context.getResources().getString(R.string.checkout_module_login_no_connection);
            }
        }

        return value;
    }

    public void setTitle(int _title) {
        mResTitle = _title;
    }

    public String getMessage(Context _context) {
        String value = null;

        // Same guard as getTitle: -1 or 0 makes the result null.
        if (mResMessage != -1 && mResMessage != 0) {
            try {
                value = _context.getString(mResMessage);
            } catch (NullPointerException e) {
                // On a NullPointerException the message falls back to the server-not-responding
                // title string, not to a message string.
                value = _context.getResources().getString(R.string.checkout_module_exception_server_not_response);
            }
        }

        return value;
    }

    /**
     * Returns the raw resource id without resolving it, as used by
     * MFCheckoutException.getErrorMessage.
     */
    public int getErrorMessage() {
        return mResMessage;
    }
    /**
     * Changes the shared constant, so every later getMessage on this code uses the new id.
     */
    public void setMessage(int _message) {
        mResMessage = _message;
    }
}
