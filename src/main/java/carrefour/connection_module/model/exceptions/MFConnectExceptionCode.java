package carrefour.connection_module.model.exceptions;

import android.content.Context;
import android.content.res.Resources;

import carrefour.connection_module.R;

/**
 * <b>MFConnectExceptionCode support the type of exceptions that can rise from MFConnectSDK.<br/>
 * Using the getLocalizedTitle(Context) and the getLocalizedMessage, you can get the appropriate messages to display.</b>
 *
 */
public enum MFConnectExceptionCode
{
    /**
     * rised when local network is not reachable.
     */
    NoInternetConnexion(R.string.fec_connection_module_login_no_connection, R.string.fec_connection_module_exception_no_internet_connection_msg),

    /**
     * rised when account credentials are wrong.
     */
    AuthenticationFailure(R.string.fec_connection_module_exception_authentication_failure, R.string.fec_connection_module_exception_authentication_failure_msg),

    /**
     * rised when server not respond for one or many reasons.
     */
    ServerNotResponding(R.string.fec_connection_module_exception_server_not_response, R.string.fec_connection_module_exception_server_not_response_msg),
    /**
     * Chosen by MFConnectSDKException for HTTP status 412.
     */
    LoyaltyCardNumberError(R.string.fec_connection_module_exception_loyalty_card_number, R.string.fec_connection_module_exception_loyalty_card_number_msg),
    /**
     * Chosen for HTTP status 415.
     */
    LoyaltyCardCodeError(R.string.fec_connection_module_exception_loyalty_card_code, R.string.fec_connection_module_exception_loyalty_card_code_msg),
    /**
     * Chosen for HTTP 409 (conflict).
     */
    LoginAlreadyUsedError(R.string.fec_connection_module_exception_login_already_used, R.string.fec_connection_module_exception_login_already_used_msg),
    ParameterMissing(R.string.fec_connection_module_exception_parameter_missing, R.string.fec_connection_module_exception_parameter_missing_msg),
    /**
     * Reuses the authentication-failure message, so only its title differs from
     * AuthenticationFailure.
     */
    PasswordSecurityFailure(R.string.fec_password_not_secured_enough, R.string.fec_connection_module_exception_authentication_failure_msg),
    /**
     * Title and message point at the same string resource.
     */
    OldPasswordFailure(R.string.fec_old_password_incorrect, R.string.fec_old_password_incorrect);


    /**
     * <b>Internal Value : the resource id for localized exception titles.</b>
     */
    private int mResTitle;

    /**
     * <b>Internal Value : the resource id for localized exception messages.</b>
     */
    private int mResMessage;


    /**
     * create a new MFConnectExceptionCode from two given ResId.
     */
    MFConnectExceptionCode(int resTitle, int resMessage)
    {
        mResTitle = resTitle;
        mResMessage = resMessage;
    }

    /**
     * Get localized exception title for a given Exception Type.
     */
    public String getTitle(Context context)
    {
        String title = null;
        // A resource id of 0 or -1 means no title, and null is returned. Callers must handle null.
        if (mResTitle != -1 && mResTitle != 0)
        {
            try
            {
                title = context.getString(mResTitle);
            } catch (Resources.NotFoundException e)
            {
                // Falls back to the server-not-responding title if the id no longer resolves.
                title = context.getResources().getString(R.string.fec_connection_module_exception_server_not_response);
            }
        }
        return title;
    }

    /**
     * Enum constants are shared singletons, so this changes the title for every later use of this
     * code in the process.
     */
    public void setTitle(int title)
    {
        mResTitle = title;
    }

    /**
     * Get localized exception message for a given Exception Type.
     */
    public String getMessage(Context context)
    {
        String message = null;
        // A resource id of 0 or -1 yields a null message.
        if (mResMessage != -1 && mResMessage != 0)
        {
            try
            {
                message = context.getString(mResMessage);
            } catch (Resources.NotFoundException e)
            {
                // The fallback uses the server-not-responding title string, not its message
                // string.
                message = context.getResources().getString(R.string.fec_connection_module_exception_server_not_response);
            }
        }
        return message;
    }

    /**
     * Returns the raw resource id, not the text.
     */
    public int getErrorMessage()
    {
        return mResMessage;
    }

    /**
     * Changes the message for every later use of this shared constant.
     */
    public void setMessage(int message)
    {
        mResMessage = message;
    }
}
