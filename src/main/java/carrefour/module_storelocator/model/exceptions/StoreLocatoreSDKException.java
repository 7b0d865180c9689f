/*
 * Carries a StoreLocatoreExceptionCode plus optional HTTP details. Callers either pass a code
 * directly or pass a network status that is mapped to a code. The title and message getters
 * delegate to that code. The no-Context getLocalizedMessage returns the code's fixed text. A
 * message passed to the (int, String) constructor can therefore be read only through getMessage.
 */
package carrefour.module_storelocator.model.exceptions;

import android.content.Context;

public class StoreLocatoreSDKException extends Exception
{

    private StoreLocatoreExceptionCode mExceptionCode;
    /**
     * Stays 0 unless a constructor taking responseCode is used.
     */
    private int mResponseCode;
    private int mStatusCode;
    private String mErrorResponseBody;

    public StoreLocatoreSDKException(StoreLocatoreExceptionCode exceptionCode, Throwable cause) {
        super(cause);
        this.mExceptionCode = exceptionCode;
    }

    public StoreLocatoreSDKException(StoreLocatoreExceptionCode exceptionCode) {
        super();
        this.mExceptionCode = exceptionCode;
    }

    public StoreLocatoreSDKException(StoreLocatoreExceptionCode exceptionCode, int responseCode) {
        super();
        this.mExceptionCode = exceptionCode;
        this.mResponseCode = responseCode;
    }

    public StoreLocatoreSDKException(StoreLocatoreExceptionCode exceptionCode, Throwable cause, int statusCode, String errorResponeBody) {
        super(cause);
        this.mExceptionCode = exceptionCode;
        this.mStatusCode = statusCode;
        this.mErrorResponseBody = errorResponeBody;
    }

    public StoreLocatoreSDKException(int networkCode, int responseCode) {
        super();
        this.mResponseCode = responseCode;
        setExceptionCodeFromNetworkStatus(networkCode);
    }

    public StoreLocatoreSDKException(int networkCode, String errorMsg) {
        super(errorMsg);
        setExceptionCodeFromNetworkStatus(networkCode);
    }

    /**
     * Sets the exception code from a network status code.
     *
     * @param networkCode
     * the HTTP status code
     */
    private void setExceptionCodeFromNetworkStatus(int networkCode) {

        // Example: 401, 403 and 412 give AuthenticationFailure; 500 and 503, and any other status
        // such as 404, give ServerNotResponding.
        switch (networkCode) {
            case 401:
            case 403:
            case 412:
                this.mExceptionCode = StoreLocatoreExceptionCode.AuthenticationFailure;
                break;
            case 500:
            case 503:
                this.mExceptionCode = StoreLocatoreExceptionCode.ServerNotResponding;
                break;
            default:
                // by default server is not responding
                this.mExceptionCode = StoreLocatoreExceptionCode.ServerNotResponding;
                break;
        }
    }

    public String getLocalizedTitle(Context context) {
        return mExceptionCode.getTitle(context);
    }

    public String getLocalizedMessage(Context context) {
        return mExceptionCode.getMessage(context);
    }

    @Override
    public String getLocalizedMessage() {
        // Ignores the Throwable detail message and returns the enum's fixed English-side message
        // text.
        return mExceptionCode.getMessage();
    }

    public int getErrorMessage() {
        return mExceptionCode.getErrorMessage();
    }

    public StoreLocatoreExceptionCode getExceptionCode() {
        return mExceptionCode;
    }

    public int getresponseCode() {
        return mResponseCode;
    }

}
