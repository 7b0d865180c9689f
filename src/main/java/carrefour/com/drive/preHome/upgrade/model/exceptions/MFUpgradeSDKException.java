package carrefour.com.drive.preHome.upgrade.model.exceptions;

import android.content.Context;

/**
 * Upgrade failure carrying an error code plus optional HTTP status, response code and body.
 */
public class MFUpgradeSDKException extends Exception {

    private MFUpgradeExceptionCode mExceptionCode;
    private int mResponseCode;
    private int mStatusCode;
    private String mErrorResponseBody;


    public MFUpgradeSDKException(MFUpgradeExceptionCode _exceptionCode, Throwable tr) {
        super(tr);
        mExceptionCode = _exceptionCode;
    }

    public MFUpgradeSDKException(MFUpgradeExceptionCode _exceptionCode) {
        mExceptionCode = _exceptionCode;
    }

    /**
     * The exception code is passed in directly here; responseCode is only stored for
     * getresponseCode.
     */
    public MFUpgradeSDKException(MFUpgradeExceptionCode _exceptionCode, int responseCode) {
        mExceptionCode = _exceptionCode;
        mResponseCode = responseCode;
    }

    /**
     * statusCode and the body are stored but have no getter in this class.
     */
    public MFUpgradeSDKException(MFUpgradeExceptionCode _exceptionCode, Throwable tr, int statusCode, String errorResponeBody) {
        super(tr);
        mExceptionCode = _exceptionCode;
        mStatusCode = statusCode;
        mErrorResponseBody = errorResponeBody;
    }

    /**
     * The exception code is derived from networkCode; the second number is kept as the response
     * code.
     */
    public MFUpgradeSDKException(int networkCode, int _responseCode) {
        mResponseCode = _responseCode;
        setExceptionCodeFromNetworkStatus(networkCode);
    }

    public MFUpgradeSDKException(int networkCode, String errorMsg) {
        super(errorMsg);
        setExceptionCodeFromNetworkStatus(networkCode);
    }

    /*
01:     401    UNAUTHORIZED    Login required
02:     403    FORBIDDEN   You don't enough rights to access to this data
03:     404    NOT FOUND   The resource you looking for has been removed, had its name changed, or is temporarily unavailable.
04:     500    INTERNAL SERVER ERROR   The server encountered an unexpected condition which prevented it from fulfilling the request
05:     503    SERVICE UNAVAILABLE     The server is currently unable to handle the request due to a temporary overloading or maintenance of the server.*/

    private void setExceptionCodeFromNetworkStatus(int networkCode) {
        // 401 and 403 both mean an authentication failure, 404 means not found, and every other
        // status, including 500 and 503, means the server is not responding.
        switch (networkCode) {
            case 401:
                mExceptionCode = MFUpgradeExceptionCode.AuthenticationFailure;
                break;
            case 403:
                mExceptionCode = MFUpgradeExceptionCode.AuthenticationFailure;
                break;
            case 404:
                mExceptionCode = MFUpgradeExceptionCode.NotFound;
                break;
            case 500:
                mExceptionCode = MFUpgradeExceptionCode.ServerNotResponding;
                break;
            case 503:
                mExceptionCode = MFUpgradeExceptionCode.ServerNotResponding;
                break;
            default:
                mExceptionCode = MFUpgradeExceptionCode.ServerNotResponding;
                break;
        }
    }

    /**
     * Null when the code's title resource is 0 or -1.
     */
    public String getLocalizedTitle(Context _context) {
        return mExceptionCode.getTitle(_context);
    }

    public String getLocalizedMessage(Context _context) {
        return mExceptionCode.getMessage(_context);
    }

    public int getErrorMessage(){
        return mExceptionCode.getErrorMessage();
    }

    public MFUpgradeExceptionCode getExceptionCode() {
        return mExceptionCode;
    }



    public int getresponseCode() {
        return mResponseCode;
    }

}
