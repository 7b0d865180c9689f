package carrefour.com.drive.preHome.upgrade.model.pojo;

import android.content.Context;

import carrefour.com.drive.R;

/**
 * Maps each version-check outcome to a pair of string resources, a code title and a message,
 * resolved to text through a Context; the lookup mirrors MFUpgradeExceptionCode, including the
 * fallback to the server-not-responding string and the null result on any other failure.
 */
public enum DEEnumVersionUpgradeCode {

    Success(            R.string.upgrade_success_code,          R.string.upgrade_success_message),
    InformUser(         R.string.upgrade_informUser_code,       R.string.upgrade_informUser_message),
    WarnUser(           R.string.upgrade_warnUser_code,         R.string.upgrade_warnUser_message),
    BlockUser(          R.string.upgrade_blockUser_code,        R.string.upgrade_blockUser_message),
    NextOperation(      R.string.upgrade_nextOperation_code,    R.string.upgrade_nextOperation_message);

    private int mResTitle;
    private int mResMessage;



    DEEnumVersionUpgradeCode(int _resTitle,int _resMessage) {
        mResTitle = _resTitle;
        mResMessage = _resMessage;
    }

    public String getTitle(Context _context) {
        String title = null;

        // An id of 0 or -1 means none was given, and null is returned without touching the
        // Context.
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
     * Setters change the shared enum constant, so the new id applies wherever this outcome is used
     * afterwards.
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
     * Gives back the message resource id; DEVersionUpgrade exposes it as getMessageCode.
     */
    public int getErrorMessage() {
        return mResMessage;
    }

    public void setMessage(int _message) {
        mResMessage = _message;
    }
}
