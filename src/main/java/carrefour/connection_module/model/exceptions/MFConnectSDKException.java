/*
 * Carries a connection-module failure as a checked exception tied to an MFConnectExceptionCode,
 * which supplies the localized title and message. Callers either pass the code directly or pass an
 * HTTP status, which setExceptionCodeFromNetworkStatus maps to a code, falling back to
 * ServerNotResponding for anything unlisted.
 */
package carrefour.connection_module.model.exceptions;

import android.content.Context;

import java.net.HttpURLConnection;

public class MFConnectSDKException extends Exception {


    private MFConnectExceptionCode mExceptionCode;
    private int mResponseCode;
    private int mStatusCode;
    private String mErrorResponseBody;

    public MFConnectSDKException(MFConnectExceptionCode exceptionCode, Throwable cause) {
        super(cause);
        this.mExceptionCode = exceptionCode;
    }

    public MFConnectSDKException(MFConnectExceptionCode exceptionCode) {
        this.mExceptionCode = exceptionCode;
    }


    /**
     * mResponseCode is stored as given and only read back through getresponseCode; constructors
     * that do not take it leave it at 0.
     */
    public MFConnectSDKException(MFConnectExceptionCode exceptionCode, int responseCode) {
        this.mExceptionCode = exceptionCode;
        this.mResponseCode = responseCode;
    }


    public MFConnectSDKException(MFConnectExceptionCode exceptionCode, Throwable cause, int statusCode, String errorResponeBody) {
        super(cause);
        this.mExceptionCode = exceptionCode;
        this.mStatusCode = statusCode;
        this.mErrorResponseBody = errorResponeBody;
    }

    /**
     * The first argument chooses the exception code and the second is only stored: (409, 0) gives
     * LoginAlreadyUsedError, and getresponseCode() returns 0.
     */
    public MFConnectSDKException(int networkCode, int responseCode) {

        this.mResponseCode = responseCode;
        setExceptionCodeFromNetworkStatus(networkCode);
    }


    /**
     * errorMsg becomes the Throwable detail message returned by getMessage(), while the localized
     * text still comes from the mapped code.
     */
    public MFConnectSDKException(int networkCode, String errorMsg) {
        super(errorMsg);
        setExceptionCodeFromNetworkStatus(networkCode);
    }

    private void setExceptionCodeFromNetworkStatus(int networkCode) {

        // 401 and 403 both give AuthenticationFailure. 500, 503 and every status without its own
        // case, for example 404, give ServerNotResponding, so mExceptionCode is always set after
        // this call.
        switch (networkCode) {
            //Authentication failure
            case HttpURLConnection.HTTP_UNAUTHORIZED:
                mExceptionCode = MFConnectExceptionCode.AuthenticationFailure;
                break;
            case HttpURLConnection.HTTP_CONFLICT:
                mExceptionCode = MFConnectExceptionCode.LoginAlreadyUsedError;
                break;
            case HttpURLConnection.HTTP_FORBIDDEN:
                mExceptionCode = MFConnectExceptionCode.AuthenticationFailure;
                break;
            case 412:
                mExceptionCode = MFConnectExceptionCode.LoyaltyCardNumberError;
                break;
            case 415:
                mExceptionCode = MFConnectExceptionCode.LoyaltyCardCodeError;
                break;

            //Password security failure
            case 406:
                mExceptionCode = MFConnectExceptionCode.PasswordSecurityFailure;
                break;


            //Reset pwd failure
            case 416:
                mExceptionCode = MFConnectExceptionCode.OldPasswordFailure;
                break;

            // Server is not responding
            case HttpURLConnection.HTTP_INTERNAL_ERROR:
                mExceptionCode = MFConnectExceptionCode.ServerNotResponding;
                break;
            case 503:
                mExceptionCode = MFConnectExceptionCode.ServerNotResponding;
                break;
            default:
                mExceptionCode = MFConnectExceptionCode.ServerNotResponding;
        }
    }


    //region Methods

    /**
     * <b>Get localized exception title from a given context.</b></br>
     *
     * @return the localized Exception Title.
     */
    public String getLocalizedTitle(Context context) {
        // Delegates to MFConnectExceptionCode.getTitle, which returns null when the code's title
        // resource id is 0 or -1.
        return mExceptionCode.getTitle(context);
    }

    /**
     * <b>Get localized exception message from a given context.</b></br>
     *
     * @return the localized Exception Message.
     */
    public String getLocalizedMessage(Context context) {
        // This is an overload taking a Context, not an override, so Throwable's no-argument
        // getLocalizedMessage still returns the plain detail message.
        return mExceptionCode.getMessage(context);
    }

    /**
     * Returns the raw message resource id rather than resolved text, so the caller resolves it
     * with its own Context.
     */
    public int getErrorMessage() {
        return mExceptionCode.getErrorMessage();
    }

    //endregion

    //region Getters Setters
    public MFConnectExceptionCode getExceptionCode() {
        return mExceptionCode;
    }

    public int getresponseCode() {
        return mResponseCode;
    }
    //endregion
}
