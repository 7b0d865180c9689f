/*
 * Checkout failure that carries an MFCheckoutExceptionCode, which chooses the localized title and
 * message resources, plus optional HTTP details. Callers either pass a code directly or pass an
 * HTTP status, which setExceptionCodeFromNetworkStatus maps to a code.
 */
package carrefour.com.checkout_module_model.model.exceptions;

import android.content.Context;

import java.net.HttpURLConnection;

public class MFCheckoutException extends Exception {

    private MFCheckoutExceptionCode mExceptionCode;

    /**
     * Set only by the constructors taking responseCode; otherwise it keeps the int default of 0.
     */
    private int mResponseCode;
    /**
     * Set, together with the error body, only by the four-argument constructor taking a Throwable.
     */
    private int mStatusCode;
    private String mErrorResponseBody;

    public MFCheckoutException(MFCheckoutExceptionCode _exceptionCode, Throwable _e) {
        super(_e);
        mExceptionCode = _exceptionCode;
    }

    public MFCheckoutException(MFCheckoutExceptionCode _exceptionCode) {
        mExceptionCode = _exceptionCode;
    }

    public MFCheckoutException(MFCheckoutExceptionCode _exceptionCode, int responseCode) {
        mExceptionCode = _exceptionCode;
        mResponseCode = responseCode;
    }

    public MFCheckoutException(MFCheckoutExceptionCode _exceptionCode,Throwable _e, int statusCode, String errorResponeBody) {
        super(_e);

        mExceptionCode = _exceptionCode;
        mStatusCode = statusCode;
        mErrorResponseBody = errorResponeBody;
    }

    /**
     * The first int chooses the exception code and the second is stored as-is; for example (404,
     * 12) gives ServerNotResponding with getresponseCode() returning 12.
     */
    public MFCheckoutException(int networkCode, int responseCode) {
        super();
        mResponseCode = responseCode;
        setExceptionCodeFromNetworkStatus(networkCode);
    }

    public MFCheckoutException(int networkCode, String errorMsg) {
        super(errorMsg);
        setExceptionCodeFromNetworkStatus(networkCode);
    }

    /**
     * 400 maps to ParameterMissing, 401 and 403 to AuthenticationFailure and 409 to SlotFull;
     * every other status, including 404, 500 and 503, falls to ServerNotResponding.
     */
    private void setExceptionCodeFromNetworkStatus(int networkCode) {
        switch (networkCode) {
            case HttpURLConnection.HTTP_BAD_REQUEST:
                mExceptionCode = MFCheckoutExceptionCode.ParameterMissing;
                break;
            case HttpURLConnection.HTTP_UNAUTHORIZED:
            case HttpURLConnection.HTTP_FORBIDDEN:
                mExceptionCode = MFCheckoutExceptionCode.AuthenticationFailure;
                break;
            case HttpURLConnection.HTTP_INTERNAL_ERROR:
                mExceptionCode = MFCheckoutExceptionCode.ServerNotResponding;
                break;
            case HttpURLConnection.HTTP_NOT_FOUND:
                mExceptionCode = MFCheckoutExceptionCode.ServerNotResponding;
                break;
            case HttpURLConnection.HTTP_UNAVAILABLE:
                mExceptionCode = MFCheckoutExceptionCode.ServerNotResponding;
                break;
            case 409:
                mExceptionCode = MFCheckoutExceptionCode.SlotFull;
                break;
            default:
                mExceptionCode = MFCheckoutExceptionCode.ServerNotResponding;
        }
    }

    /**
     * Both localized getters delegate to the code, so they depend on mExceptionCode being set by
     * the chosen constructor.
     */
    public String getLocalizedTitle(Context context) {
        return mExceptionCode.getTitle(context);
    }

    public String getLocalizedMessage(Context context) {
        return mExceptionCode.getMessage(context);
    }

    /**
     * Gives the message string resource id, not the resolved text.
     */
    public int getErrorMessage() {
        return mExceptionCode.getErrorMessage();
    }

    public MFCheckoutExceptionCode getExceptionCode() {
        return mExceptionCode;
    }

    public int getresponseCode() {
        return mResponseCode;
    }
}
