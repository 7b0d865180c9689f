package carrefour.slot_module_model.model.exceptions;

import android.content.Context;

/**
 * <p/>
 * This exception is the model for exception used by the MFSlotProvider. It's composed of a message and a code See Code for list
 */

public class MFSlotSDKException extends Exception {

    /**
     * The exceptionCode.
     */
    private MFSlotExceptionCode mExceptionCode;

    /**
     * response code coming with exception
     */
    private int mStatusCode;

    /**
     * ErrorResponseBody of the error if there was one
     */
    private String mErrorResponseBody;

    /**
     * This is separate from mStatusCode: the int-code constructors fill this field, while the
     * four-argument constructor fills mStatusCode.
     */
    private int mResponseCode;

    /**
     * Instantiates a new slot exception.
     *
     * @param exceptionCode the exceptionCode
     * @param cause         the cause
     */
    public MFSlotSDKException(MFSlotExceptionCode exceptionCode, Throwable cause) {
        super(cause);
        mExceptionCode = exceptionCode;
    }


    /**
     * Instantiates a new slot exception.
     *
     * @param exceptionCode the exceptionCode
     */
    public MFSlotSDKException(MFSlotExceptionCode exceptionCode) {
        mExceptionCode = exceptionCode;
    }

    /**
     * Instantiates a new slot exception.
     *
     * @param exceptionCode the exceptionCode
     * @param respCode      the response code
     */
    public MFSlotSDKException(MFSlotExceptionCode exceptionCode, int respCode) {
        mExceptionCode = exceptionCode;
        mResponseCode = respCode;
    }

    /**
     * Instantiates a new slot exception.
     *
     * @param exceptionCode     the exceptionCode
     * @param cause             the cause
     * @param statusCode        the status Code
     * @param errorResponseBody the error Response Body
     */
    public MFSlotSDKException(MFSlotExceptionCode exceptionCode, Throwable cause, int statusCode, String errorResponseBody) {
        super(cause);
        mExceptionCode = exceptionCode;
        mStatusCode = statusCode;
        mErrorResponseBody = errorResponseBody;
    }

    /**
     * networkCode chooses the exception code, and responseCode is only stored for getresponseCode.
     */
    public MFSlotSDKException(int networkCode, int responseCode) {
        mResponseCode = responseCode;
        setExceptionCodeFromNetworkStatus(networkCode);
    }

    /**
     * The message is kept as the Throwable message; the no-connection check passes 0 here, which
     * maps to ServerNotResponding rather than NoInternetConnexion.
     */
    public MFSlotSDKException(int networkCode, String errorMsg) {
        super(errorMsg);
        setExceptionCodeFromNetworkStatus(networkCode);
    }

    private void setExceptionCodeFromNetworkStatus(int networkCode) {
        // Unknown codes, including 0, fall through to ServerNotResponding, so mExceptionCode is
        // never null after this call.
        switch (networkCode) {
            case 401:
            case 403:
                mExceptionCode = MFSlotExceptionCode.AuthenticationFailure;
                break;

            case 404:
                mExceptionCode = MFSlotExceptionCode.NotFound;
                break;

            case 500:
            case 503:
                mExceptionCode = MFSlotExceptionCode.ServerNotResponding;
                break;

            default:
                mExceptionCode = MFSlotExceptionCode.ServerNotResponding;
                break;
        }
    }

    /**
     * Gets the title.
     *
     * @param context the context
     * @return the localized title
     */
    public String getLocalizedTitle(Context context) {
        // This throws a NullPointerException if the exception was built with a null code.
        return mExceptionCode.getTitle(context);
    }

    /**
     * Gets the message.
     *
     * @param context the context
     * @return the localized message
     */
    public String getLocalizedMessage(Context context) {
        return mExceptionCode.getMessage(context);
    }

    /**
     * Gets the error message.
     *
     * @return the error message
     */
    public int getErrorMessage() {
        return mExceptionCode.getErrorMessage();
    }

    /**
     * Gets the exception code.
     *
     * @return the exception code
     */
    public MFSlotExceptionCode getExceptionCode() {
        return mExceptionCode;
    }

    public int getresponseCode() {
        return mResponseCode;
    }

}
