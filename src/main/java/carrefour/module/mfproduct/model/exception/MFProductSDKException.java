/*
 * Exception carrying an MFProductExceptionCode plus optional HTTP details; the code supplies the
 * localized title and message through the enum's resource ids. Constructors given a network status
 * derive the code from it, while the others take the code directly.
 */
package carrefour.module.mfproduct.model.exception;

import android.content.Context;

/**
 * The Class MFProductSDKException.
 */
public class MFProductSDKException extends Exception{

    private MFProductExceptionCode mExceptionCode;
    private String mErrorResponseBody;
    /**
     * mStatusCode is set only by the four-argument constructor, and mResponseCode only by the
     * constructors that take a responseCode; otherwise both stay 0.
     */
    private int mStatusCode;
    private int mResponseCode;


    public MFProductSDKException(MFProductExceptionCode exceptionCode, Throwable cause) {
        super(cause);
        mExceptionCode = exceptionCode;
    }


    public MFProductSDKException(MFProductExceptionCode exceptionCode) {
        mExceptionCode = exceptionCode;
    }

    public MFProductSDKException(MFProductExceptionCode exceptionCode, int responseCode) {
        mExceptionCode = exceptionCode;
        mResponseCode = responseCode;
    }
    public MFProductSDKException(MFProductExceptionCode exceptionCode, Throwable cause, int statusCode, String errorResponeBody) {
        super(cause);
        mExceptionCode = exceptionCode;
        mStatusCode = statusCode;
        mErrorResponseBody = errorResponeBody;
    }
    /**
     * The network status only selects the exception code and is not stored.
     */
    public MFProductSDKException(int networkStatusCode, int responseCode) {
        mResponseCode = responseCode;
        setExceptionCodeFromNetworkStatus(networkStatusCode);
    }


    public MFProductSDKException(int networkStatusCode, String errorMsg) {
        super(errorMsg);
        setExceptionCodeFromNetworkStatus(networkStatusCode);
    }

    /**
     * Maps 401, 403 and 412 to AuthenticationFailure and every other status to
     * ServerNotResponding; for example, 404 and 503 both give ServerNotResponding.
     */
    private void setExceptionCodeFromNetworkStatus(int networkCode) {
        switch (networkCode) {
            case 401:
            case 403:
            case 412:
                mExceptionCode = MFProductExceptionCode.AuthenticationFailure;
                break;
            case 500:
            case 503:
                mExceptionCode = MFProductExceptionCode.ServerNotResponding;
                break;
            default:
                mExceptionCode = MFProductExceptionCode.ServerNotResponding;
                break;
        }

    }

    /**
     * Gets the localized title.
     *
     * @return the localized title
     */
    public String getLocalizedTitle(Context context) {
        return mExceptionCode.getTitle(context);
    }

    /**
     * Gets the message.
     *
     * @return the message
     */
    public String getLocalizedMessage(Context context) {
        // These overloads take a Context and do not override Throwable's no-argument
        // getLocalizedMessage, which still returns the plain message.
        return mExceptionCode.getMessage(context);
    }



    /**
     * Returns the message resource id of the code, not text.
     */
    public int getErrorMessage() {
        return mExceptionCode.getErrorMessage();
    }

    public MFProductExceptionCode getExceptionCode() {
        return mExceptionCode;
    }

    public int getresponseCode() {
        return mResponseCode;
    }
}
