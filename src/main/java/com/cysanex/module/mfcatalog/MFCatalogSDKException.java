/*
 * Describes a catalog failure by an MFCatalogExceptionCode plus optional HTTP details, and
 * resolves the user-facing title and message through that code's string resources. Constructors
 * taking a network status choose the code themselves through setExceptionCodeFromNetworkStatus;
 * the others take it as given.
 */
package com.cysanex.module.mfcatalog;

import android.content.Context;

import java.net.HttpURLConnection;

class MFCatalogSDKException extends Exception {

    private MFCatalogExceptionCode mExceptionCode;
    /**
     * Set only by the constructors that take a responseCode; getresponseCode returns 0 for the
     * others, including the one used for Volley errors.
     */
    private int mResponseCode;
    private int mStatusCode;
    private String mErrorResponseBody;


    public MFCatalogSDKException(MFCatalogExceptionCode exceptionCode,
                                 Throwable cause) {
        super(cause);
        mExceptionCode = exceptionCode;
    }

    public MFCatalogSDKException(MFCatalogExceptionCode exceptionCode) {
        mExceptionCode = exceptionCode;

    }

    public MFCatalogSDKException(MFCatalogExceptionCode exceptionCode,int responseCode) {
        mExceptionCode = exceptionCode;
        mResponseCode =responseCode;
    }

    public MFCatalogSDKException( MFCatalogExceptionCode exceptionCode,
                                 Throwable cause,int statusCode, String errorResponeBody) {
        super(cause);
        mExceptionCode = exceptionCode;
        mStatusCode = statusCode;
        mErrorResponseBody = errorResponeBody;
    }

    public MFCatalogSDKException(int networkCode, int responseCode) {
        mResponseCode = responseCode;
        setExceptionCodeFromNetworkStatus(networkCode);
    }

    public MFCatalogSDKException(int networkCode, String errorMsg){
        super(errorMsg);
        setExceptionCodeFromNetworkStatus(networkCode);
    }
    /**
     * 401, 403 and 412 become AuthenticationFailure; every other value, such as 500, 503 or 0 for
     * no response, becomes ServerNotResponding.
     */
    private void setExceptionCodeFromNetworkStatus(int networkCode) {
        switch (networkCode) {

            case HttpURLConnection.HTTP_UNAUTHORIZED:
            case HttpURLConnection.HTTP_FORBIDDEN:
            case HttpURLConnection.HTTP_PRECON_FAILED:
                mExceptionCode = MFCatalogExceptionCode.AuthenticationFailure;
                break;
            case HttpURLConnection.HTTP_INTERNAL_ERROR:
            case HttpURLConnection.HTTP_UNAVAILABLE:
                mExceptionCode = MFCatalogExceptionCode.ServerNotResponding;
                break;
            default:
                mExceptionCode = MFCatalogExceptionCode.ServerNotResponding;
                break;
        }

    }

    /**
     * Needs a Context because the text comes from Android resources; may return null, as
     * MFCatalogExceptionCode.getTitle does.
     */
    public String getLocalizedTitle(Context context) {
        return mExceptionCode.getTitle(context);
    }

    public String getLocalizedMessage(Context context) {
        return mExceptionCode.getMessage(context);
    }

    /**
     * Returns the message resource id of the code, not text.
     */
    public int getErrorMessage() {
        return mExceptionCode.getErrorMessage();
    }

    public MFCatalogExceptionCode getExceptionCode() {
        return mExceptionCode;
    }

    public int getresponseCode() {
        return mResponseCode;
    }
}
