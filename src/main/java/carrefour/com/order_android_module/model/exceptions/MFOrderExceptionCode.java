/*
 * Pairs each order error kind with two Android string resource ids, a title and a message, and
 * turns them into text for a given Context; MFOrderSDKException picks the constant and asks it for
 * these strings.
 */
package carrefour.com.order_android_module.model.exceptions;

import android.content.Context;
import android.content.res.Resources;

import carrefour.com.order_android_module.R;

public enum MFOrderExceptionCode {


    NoInternetConnexion(R.string.fec_order_module_login_no_connection, R.string.fec_order_module_exception_no_internet_connection_msg),
    AuthenticationFailure(R.string.fec_order_module_exception_authentication_failure, R.string.fec_order_module_exception_authentication_failure_msg),
    ServerNotResponding(R.string.fec_order_module_exception_server_not_response, R.string.fec_order_module_exception_server_not_response_msg),
    NotFound(R.string.fec_order_module_exception_not_found, R.string.fec_order_module_exception_not_found_msg),
    TimeOut(R.string.fec_order_module_exception_time_out, R.string.fec_order_module_exception_time_out_msg),
    ParameterMissing(R.string.fec_order_module_exception_parameter_missing, R.string.fec_order_module_exception_parameter_missing_msg);

    private int mResTitle;
    private int mResMessage;
    MFOrderExceptionCode(int resTitle, int resMessage) {
        mResTitle = resTitle;
        mResMessage = resMessage;

    }

    /**
     * A stored id of 0 or -1 yields null, and an id missing from the resources falls back to the
     * server-not-responding title string.
     */
    public String getTitle(Context context) {
        String theTitle = null;

        if (mResTitle != -1 && mResTitle != 0) {
            try {
                theTitle = context.getString(mResTitle);
            } catch (Resources.NotFoundException e) {
                theTitle = context.getResources().getString(R.string.fec_order_module_exception_server_not_response);
            }
        }
        return theTitle;
    }

    /**
     * Enum constants are single shared objects, so this setter, like setMessage, changes the value
     * for every later use of that constant in the process.
     */
    public void setTitle(int title) {
        mResTitle = title;
    }

    public String getMessage(Context context) {
        String theMessage = null;
        if (mResMessage != -1 && mResMessage != 0) {
            try {
                theMessage = context.getString(mResMessage);
            } catch (Resources.NotFoundException e) {
                theMessage = context.getResources().getString(R.string.fec_order_module_exception_server_not_response);
            }
        }
        return theMessage;
    }

    /**
     * Returns the raw message resource id, not resolved text.
     */
    public int getErrorMessage() {
        return mResMessage;
    }


    public void setMessage(int message) {
        mResMessage = message;
    }


}
