/*
 * Carries a basket failure as an ExceptionCodeBasket, which supplies the localized title and
 * message. It may also hold HTTP codes, an error body and a list of failure details. Constructors
 * either take the code directly or derive it from an HTTP status through
 * setExceptionCodeFromNetworkStatus, and the getters read these values back.
 */
package com.cysanex.module.basket;

import android.content.Context;

import java.net.HttpURLConnection;
import java.util.List;

public class ExceptionBasketSDK extends Exception {
    private int mResponseCode;
    private ExceptionCodeBasket mExceptionCode;
    private String mErrorResponseBody;
    private int mStatusCode;
    private List<String> mBasketFailuresDetails;

    public ExceptionBasketSDK(ExceptionCodeBasket exceptionCode, Throwable cause) {
        super(cause);
        this.mExceptionCode = exceptionCode;
    }

    /**
     * This method is used to create the exception  with no reThrow cause .
     */
    public ExceptionBasketSDK(ExceptionCodeBasket exceptionCode) {
        this.mExceptionCode = exceptionCode;
    }

    public ExceptionBasketSDK(ExceptionCodeBasket exceptionCode, int responseCode) {
        this.mExceptionCode = exceptionCode;
        this.mResponseCode = responseCode;
    }


    public ExceptionBasketSDK(ExceptionCodeBasket exceptionCode, Throwable cause, int statusCode, String errorResponeBody) {
        super(cause);
        this.mExceptionCode = exceptionCode;
        this.mStatusCode = statusCode;
        this.mErrorResponseBody = errorResponeBody;
    }

    /**
     * The first argument chooses the exception code and the second is what getresponseCode
     * returns. The basket operations pass (HTTP status, 0), so a 404 gives BasketNotFound with
     * response code 0.
     */
    public ExceptionBasketSDK(int responseCode, int statusNetWorkCode) {
        this.mResponseCode = statusNetWorkCode;
        setExceptionCodeFromNetworkStatus(responseCode);
    }

    /**
     * msgError becomes the Throwable message, and the response code stays 0.
     */
    public ExceptionBasketSDK(int statusNetWorkCode, String msgError) {
        super(msgError);
        setExceptionCodeFromNetworkStatus(statusNetWorkCode);
    }

    public ExceptionBasketSDK(ExceptionCodeBasket exceptionCode, List<String> basketFailuresDetails) {
        this.mExceptionCode = exceptionCode;
        this.mBasketFailuresDetails = basketFailuresDetails;
    }

    /**
     * Maps 401, 403 and 412 to AuthenticationFailure, and 500 and 503 to ServerNotResponding. Any
     * other value, including the 0 that stands for no network response, also falls to
     * ServerNotResponding.
     */
    private void setExceptionCodeFromNetworkStatus(int statusNetWorkCode) {
        switch (statusNetWorkCode) {
            case HttpURLConnection.HTTP_NOT_FOUND:
                mExceptionCode = ExceptionCodeBasket.BasketNotFound;
                break;
            case HttpURLConnection.HTTP_UNAUTHORIZED:
                mExceptionCode = ExceptionCodeBasket.AuthenticationFailure;
                break;
            case HttpURLConnection.HTTP_FORBIDDEN:
                mExceptionCode = ExceptionCodeBasket.AuthenticationFailure;
                break;
            case HttpURLConnection.HTTP_PRECON_FAILED:
                mExceptionCode = ExceptionCodeBasket.AuthenticationFailure;
                break;
            case HttpURLConnection.HTTP_UNAVAILABLE:
                mExceptionCode = ExceptionCodeBasket.ServerNotResponding;
                break;
            case HttpURLConnection.HTTP_INTERNAL_ERROR:
                mExceptionCode = ExceptionCodeBasket.ServerNotResponding;
                break;

            // A 409 Conflict is treated as a slot error.
            case HttpURLConnection.HTTP_CONFLICT:
                mExceptionCode = ExceptionCodeBasket.BasketSlotError;
                break;

            default:
                mExceptionCode = ExceptionCodeBasket.ServerNotResponding;
        }
    }

    /**
     * Delegates to the code, and returns null when the code holds no usable resource id.
     */
    public String getLocalizedTitle(final Context context) {
        return mExceptionCode.getTitle(context);
    }

    public String getLocalizedMessage(final Context context) {
        return mExceptionCode.getMessage(context);
    }

    /**
     * Returns the message's string resource id, not its text.
     */
    public int getErrorMessage() {
        return mExceptionCode.getErrorMessage();
    }

    public ExceptionCodeBasket getExceptionCode() {
        return mExceptionCode;
    }

    public int getresponseCode() {
        return mResponseCode;
    }


    public List<String> getBasketFailuresDetails() {
        return mBasketFailuresDetails;
    }
}
