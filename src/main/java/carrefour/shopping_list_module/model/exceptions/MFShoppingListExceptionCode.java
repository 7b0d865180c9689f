/*
 * Maps each error category to a pair of Android string resource ids, one for the title and one for
 * the message, and resolves them to text through a Context. A resource id of 0 or -1 means there
 * is no text, and the getter returns null. If the lookup throws NullPointerException, the getter
 * falls back to the server-not-responding string. The setters change the shared enum constant
 * itself.
 */
package carrefour.shopping_list_module.model.exceptions;

import android.content.Context;

import com.cysanex.module.mf_shopping_list_android_module.R;

public enum MFShoppingListExceptionCode {
    NoInternetConnexion (
            R.string.fec_shopping_list_module_login_no_connection,
            R.string.fec_shopping_list_module_exception_no_internet_connection_msg),

    AuthenticationFailure (
            R.string.fec_shopping_list_module_exception_authentication_failure,
            R.string.fec_shopping_list_module_exception_authentication_failure_msg),

    ServerNotResponding (
            R.string.fec_shopping_list_module_exception_server_not_response,
            R.string.fec_shopping_list_module_exception_server_not_response_msg),

    NotFound (
            R.string.fec_shopping_list_module_exception_not_found,
            R.string.fec_shopping_list_module_exception_not_found_msg),

    ParameterMissing (
            R.string.fec_shopping_list_module_exception_parameter_missing,
            R.string.fec_shopping_list_module_exception_parameter_missing_msg),

    /**
     * Title and message use the same resource, so both getters return the same text.
     */
    TimeOut (
            R.string.fec_shopping_list_module_exception_time_out,
            R.string.fec_shopping_list_module_exception_time_out);


    /**
     * Resource ids; 0 and -1 make the matching getter return null.
     */
    private int mResTitle, mResMessage;

    MFShoppingListExceptionCode(int _resTitle, int _resMessage){
        mResTitle = _resTitle;
        mResMessage = _resMessage;
    }

    /**
     * Returns null when mResTitle is 0 or -1. Otherwise it looks up the string, and on
     * NullPointerException it reads the server-not-responding title through getResources instead.
     */
    public String getTitle(Context context){
        String title = null;

        if(mResTitle != -1 && mResTitle != 0) {
            try{
                title = context.getString(mResTitle);
            }catch(NullPointerException e){
                title = context.getResources().getString(R.string.fec_shopping_list_module_exception_server_not_response);

            }
        }

        return title;
    }

    /**
     * Changes the enum constant shared across the process, so every exception holding this code
     * sees the new title.
     */
    public void setTitle(int mResTitle) {
        this.mResTitle = mResTitle;
    }

    public String getMessage(Context context){
        String message = null;

        if(mResMessage != -1 && mResMessage != 0) {
            try {
                message = context.getString(mResMessage);
            }catch (NullPointerException e){
                message = context.getResources().getString(R.string.fec_shopping_list_module_exception_server_not_response);
            }
        }
        return message;
    }
    /**
     * Returns the raw resource id, not resolved text.
     */
    public int getErrorMessage(){
        return mResMessage;
    }

    public void setMessage(int mResMessage) {
        this.mResMessage = mResMessage;
    }
}
