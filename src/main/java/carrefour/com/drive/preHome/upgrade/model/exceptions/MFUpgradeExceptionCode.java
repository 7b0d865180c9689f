/*
 * Maps each upgrade error kind to a pair of Android string resources, a title and a message, and
 * resolves them to text for a given Context. Both getters return null rather than throw when the
 * id is unset or the lookup fails.
 */
package carrefour.com.drive.preHome.upgrade.model.exceptions;

import android.content.Context;

import carrefour.com.drive.R;

public enum MFUpgradeExceptionCode {

    NoInternetConnexion(R.string.fec_order_module_login_no_connection,R.string.fec_order_module_exception_no_internet_connection_msg),
    AuthenticationFailure(R.string.fec_order_module_exception_authentication_failure,R.string.fec_order_module_exception_authentication_failure_msg),
    ServerNotResponding(R.string.fec_order_module_exception_server_not_response,R.string.fec_order_module_exception_server_not_response_msg),
    NotFound(R.string.fec_order_module_exception_not_found,R.string.fec_order_module_exception_not_found_msg),
    ParameterMissing(R.string.fec_order_module_exception_parameter_missing,R.string.fec_order_module_exception_parameter_missing_msg);

    private int mResTitle;
    private int mResMessage;



    MFUpgradeExceptionCode(int _resTitle,int _resMessage) {
        mResTitle = _resTitle;
        mResMessage = _resMessage;
    }

    public String getTitle(Context _context) {
        String title = null;

        // Zero or -1 means no title resource, so no lookup is tried.
        if(mResTitle == -1 || mResTitle == 0) return null;

        try {
            try {
                title = _context.getString(mResTitle);
            } catch (NullPointerException e){
                title = _context.getResources().getString(R.string.fec_order_module_exception_server_not_response);
            }
        } catch (Throwable e) {

        }

        return title;
    }

    /**
     * An enum constant is one shared instance, so this changes the title for every later use of
     * that code across the app.
     */
    public void setTitle(int _title) {
        mResTitle = _title;
    }

    public String getMessage(Context _context) {
        String message = null;
        if(mResMessage == -1 || mResMessage == 0) return null;

        try {
            try {
                message = _context.getString(mResMessage);
            } catch (NullPointerException e){
                message = _context.getResources().getString(R.string.fec_order_module_exception_server_not_response);
            }
        } catch (Throwable e) {

        }

        return message;
    }

    /**
     * Returns the message resource id, not the resolved text.
     */
    public int getErrorMessage() {
        return mResMessage;
    }

    public void setMessage(int _message) {
        mResMessage = _message;
    }
}
