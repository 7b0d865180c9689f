/*
 * Carries an MFOrderExceptionCode for order failures, given directly or mapped from an HTTP
 * status, along with an optional cause, response code, status code and server body. The localized
 * title and message are both resolved from that code.
 */
package carrefour.com.order_android_module.model.exceptions;

import android.content.Context;

import java.net.HttpURLConnection;

/**
 * Custom exception used to abstract the mechanism for
 * the calling client app
 */
public class MFOrderSDKException extends Exception {


    private MFOrderExceptionCode mExceptionCode;  // Exception Code which gives a localization key

    private String mErrorResponseBody;            // Error response returned by the server


    private int mResponseCode;
    private int mStatusCode;

    public MFOrderSDKException(MFOrderExceptionCode _exceptionCode, Throwable _throwable) {
        super(_throwable);
      mExceptionCode = _exceptionCode;

    }

    public MFOrderSDKException(MFOrderExceptionCode _exceptionCode) {
        mExceptionCode = _exceptionCode;
    }

    public MFOrderSDKException(MFOrderExceptionCode _exceptionCode, int _responseCode) {
        mExceptionCode = _exceptionCode;
        mResponseCode = _responseCode;
    }

    public MFOrderSDKException(MFOrderExceptionCode _exceptionCode, Throwable _throwable, int _statusCode, String _errorResponseBody) {
        super(_throwable);
        mExceptionCode = _exceptionCode;
        mStatusCode = _statusCode;
        mErrorResponseBody = _errorResponseBody;
    }

    /**
     * errorMessage becomes the Exception message, while the code comes from the status mapping.
     */
    public MFOrderSDKException(int _networkStatusCode, String errorMessage) {
        super(errorMessage);
        setExceptionCodeFromNetworkStatus(_networkStatusCode);
    }

    public MFOrderSDKException(int _networkStatusCode, int _responseCode) {
        mResponseCode = _responseCode;
        setExceptionCodeFromNetworkStatus(_networkStatusCode);
    }

    /**
     * Maps 401 and 403 to AuthenticationFailure, 404 to NotFound, 500 and 503 to
     * ServerNotResponding, and 999 to TimeOut; any other value, such as 400, also becomes
     * ServerNotResponding, so both int-status constructors always set a code.
     */
    private void setExceptionCodeFromNetworkStatus(int _networkStatusCode) {
        switch (_networkStatusCode) {
            case HttpURLConnection.HTTP_FORBIDDEN: // Falls Through
            case HttpURLConnection.HTTP_UNAUTHORIZED:
                mExceptionCode = MFOrderExceptionCode.AuthenticationFailure;
                break;
            case HttpURLConnection.HTTP_NOT_FOUND:
                mExceptionCode = MFOrderExceptionCode.NotFound;
                break;
            case HttpURLConnection.HTTP_INTERNAL_ERROR: // Falls Through
            case HttpURLConnection.HTTP_UNAVAILABLE:
                mExceptionCode = MFOrderExceptionCode.ServerNotResponding;
                break;
            case 999: // time out
                mExceptionCode = MFOrderExceptionCode.TimeOut;
                break;
            default:
                mExceptionCode = MFOrderExceptionCode.ServerNotResponding;
                break;
        }
    }

    /**
     * Throws NullPointerException only when a constructor was given a null code, since the
     * int-status constructors always set one.
     */
    public String getLocalizedTitle(Context context){
        return mExceptionCode.getTitle(context);


    }




    public String getLocalizedMessage(Context context){
        return mExceptionCode.getMessage(context);

    }

    public int getErrorMessage(){
        return mExceptionCode.getErrorMessage();
    }

    public MFOrderExceptionCode getExceptionCode() {
        return mExceptionCode;
    }




    /**
     * Stays 0 unless one of the two constructors taking a response code was used.
     */
    public int getresponseCode() {
        return mResponseCode;
    }




}
