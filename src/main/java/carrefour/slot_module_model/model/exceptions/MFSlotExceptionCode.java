package carrefour.slot_module_model.model.exceptions;

import android.content.Context;

import com.example.slot_module_model.R;

/**
 * The Enum MFSlotExceptionCode.
 * <p/>
 * This enum list all the possible exception in the slot module
 */
public enum MFSlotExceptionCode {

    /**
     * The no internet connexion.
     */
    NoInternetConnexion(R.string.fec_slot_module_login_no_connection,
            R.string.fec_slot_module_exception_no_internet_connection_msg),

    /**
     * The authentication failure.
     */
    AuthenticationFailure(R.string.fec_slot_module_exception_authentication_failure,
            R.string.fec_slot_module_exception_authentication_failure_msg),


    /**
     * The error of server.
     */
    ServerNotResponding(R.string.fec_slot_module_exception_server_not_response,
            R.string.fec_slot_module_exception_server_not_response_msg),


    /**
     * The resource was not found.
     */
    NotFound(R.string.fec_slot_module_exception_not_found,
            R.string.fec_slot_module_exception_not_found_msg),

    /**
     * A parameter is missing.
     */
    ParameterMissing(R.string.fec_slot_module_exception_parameter_missing,
            R.string.fec_slot_module_exception_parameter_missing_msg);

    /**
     * The Title resource enum value.
     */
    private int mResTitle;

    /**
     * The Message resource enum value.
     */
    private int mResMessage;

    /**
     * Instantiates a new slot exception code.
     *
     * @param resTitle   the res title
     * @param resMessage the res message
     */
    private MFSlotExceptionCode(int resTitle, int resMessage) {
        // Each constant keeps two string resource IDs, a title and a message, which are resolved
        // to text only when a Context is given.
        mResTitle = resTitle;
        mResMessage = resMessage;
    }

    /**
     * Gets the title.
     *
     * @param context the context
     * @return the title
     */
    public String getTitle(Context context) {

        String title = null;

        // An ID of 0 or -1 is treated as unset, and null is returned without touching the context.
        if (mResTitle != -1 && mResTitle != 0) {
            try {
                title = context.getString(mResTitle);
            } catch (NullPointerException e) {
                // This falls back to the server-not-responding title when the lookup throws a
                // NullPointerException; with a null context the fallback throws again.
                title = context.getResources().getString(R.string.fec_slot_module_exception_server_not_response);
            }
        }
        return title;
    }

    /**
     * Sets the title.
     *
     * @param title the new title
     */
    public void setTitle(int title) {
        // Enum constants are shared instances, so this changes the title for every exception that
        // uses this code.
        mResTitle = title;
    }

    /**
     * Gets the message.
     *
     * @param context the context
     * @return the message
     */
    public String getMessage(Context context) {

        String message = null;

        if (mResMessage != -1 && mResMessage != 0) {

            try {
                message = context.getString(mResMessage);
            } catch (NullPointerException e) {
                message = context.getResources().getString(R.string.fec_slot_module_exception_server_not_response);
            }
        }

        return message;
    }

    /**
     * Gets the error message.
     *
     * @return the error message
     */
    public int getErrorMessage() {
        return mResMessage;
    }

    /**
     * Sets the message.
     *
     * @param message the new message
     */
    public void setMessage(int message) {
        // Like setTitle, this changes the message for every user of this constant across the
        // process.
        mResMessage = message;
    }
}
