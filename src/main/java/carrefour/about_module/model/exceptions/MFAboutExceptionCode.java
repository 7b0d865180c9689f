package carrefour.about_module.model.exceptions;

import android.content.Context;

import carrefour.about_module.R;

/**
 * This enum define all the exceptions codes that can be produced by the SDK.
 *
 */
public enum MFAboutExceptionCode {


    /**
     * Each constant pairs a title resource id with a message resource id, both resolved lazily
     * against a Context.
     */
    NoInternetConnexion(
            R.string.about_module_login_no_connection,
            R.string.about_module_exception_no_internet_connection_msg
    ),

    AuthenticationFailure(
            R.string.about_module_exception_authentication_failure,
            R.string.about_module_exception_authentication_failure_msg
    ),

    ServerNotResponding(
            R.string.about_module_exception_server_not_response,
            R.string.about_module_exception_server_not_response_msg
    ),

    NotFound(
            R.string.about_module_exception_not_found,
            R.string.about_module_exception_not_found_msg
    ),

    ParameterMissing(
            R.string.about_module_exception_parameter_missing,
            R.string.about_module_exception_parameter_missing_msg
    )
    ;

    private int mResTitle;
    private int mResMessage;

    /**
     * The ids are stored as given; 0 or -1 later make getTitle and getMessage return null instead
     * of a string.
     */
    MFAboutExceptionCode(int pResTitle, int pResMessage) {
        mResTitle = pResTitle;
        mResMessage = pResMessage;
    }

    /**
     * Returns null when the title id is 0 or -1. A null Context falls into the catch, whose own
     * call on the same null Context then throws again.
     */
    public String getTitle(Context pContext) {
        // The value extracted from a resource string
        // We check if it's a real resource code value
        String result = null;
        if(mResTitle != -1 && mResTitle != 0) {
            try {
                result = pContext.getString(mResTitle);
            } catch (NullPointerException e) {
                result = pContext.getResources().getString(R.string.about_module_exception_server_not_response);
            }
        }
        return result;
    }

    /**
     * Mutates the enum constant itself, so the change is seen process-wide by every exception
     * using this code.
     */
    public void setTitle(int pResTitle) {
        this.mResTitle = pResTitle;
    }

    public String getMessage(Context pContext) {
        // The value extracted from a resource code
        // We check if it's a real resource code value
        String result = null;
        if(mResMessage != -1 && mResMessage != 0) {
            try {
                result = pContext.getString(mResMessage);
            } catch (NullPointerException e) {
                result = pContext.getResources().getString(R.string.about_module_exception_server_not_response);
            }
        }
        return result;
    }
    /**
     * Returns the raw message resource id, not a resolved string.
     */
    public int getErrorMessage(){
        return  mResMessage;
    }

    /**
     * Like setTitle, this changes shared enum state for all users of the constant.
     */
    public void setMessage(int pResMessage) {
        this.mResMessage = pResMessage;
    }
}
