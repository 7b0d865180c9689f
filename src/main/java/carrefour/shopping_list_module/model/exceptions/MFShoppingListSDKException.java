/*
 * Checked exception that carries a MFShoppingListExceptionCode, plus an optional cause, response
 * code, status code or error body. Some constructors take the code directly. The two network-code
 * constructors derive it from an HTTP-style status through setExceptionCodeFromNetworkStatus. The
 * localized title and message, and the message resource id, are delegated to the code, which
 * resolves them against a Context.
 */
package carrefour.shopping_list_module.model.exceptions;

import android.content.Context;

public class MFShoppingListSDKException extends Exception {

    private MFShoppingListExceptionCode mExceptionCode;
    private int mStatusCode;
    private String mErrorResponseBody;
    private int mResponseCode;

    public MFShoppingListSDKException(MFShoppingListExceptionCode exceptionCode, Throwable cause){
        super(cause);
        mExceptionCode = exceptionCode;
    }

    public MFShoppingListSDKException(MFShoppingListExceptionCode exceptionCode){
        mExceptionCode = exceptionCode;
    }


    public MFShoppingListSDKException(MFShoppingListExceptionCode exceptionCode,int responseCode){
        mExceptionCode = exceptionCode;
        mResponseCode = responseCode;
    }

    public MFShoppingListSDKException(MFShoppingListExceptionCode exceptionCode, Throwable cause, int statusCode, String errorResponeBody){
        super(cause);
        mExceptionCode = exceptionCode;
        mStatusCode = statusCode;
        mErrorResponseBody = errorResponeBody;
    }

    /**
     * networkCode only chooses the exception code; responseCode is stored separately for
     * getresponseCode.
     */
    public MFShoppingListSDKException(int networkCode,int responseCode){

        mResponseCode = responseCode;
        setExceptionCodeFromNetworkStatus(networkCode);

    }

    /**
     * errorMsg becomes the Throwable message; mResponseCode stays 0.
     */
    public MFShoppingListSDKException(int networkCode, String errorMsg){
        super(errorMsg);

        setExceptionCodeFromNetworkStatus(networkCode);
    }

    /**
     * 401 and 403 give AuthenticationFailure, 404 gives NotFound and 0 gives TimeOut. Any other
     * value, 500 and 503 included, falls to ServerNotResponding; for example, 502 gives
     * ServerNotResponding.
     */
    private void setExceptionCodeFromNetworkStatus(int networkCode){
        switch (networkCode){
            case 403:
            case 401:
                mExceptionCode = MFShoppingListExceptionCode.AuthenticationFailure;
                break;
            case 404:
                mExceptionCode = MFShoppingListExceptionCode.NotFound;
                break;
            case 0:
                mExceptionCode = MFShoppingListExceptionCode.TimeOut;
                break;
            case 503:
            case 500:
            default:
                mExceptionCode = MFShoppingListExceptionCode.ServerNotResponding;
                break;
        }
    }

    public String getLocalizedTitle(Context context){ return mExceptionCode.getTitle(context); }

    public String getLocalizedMessage(Context context){ return mExceptionCode.getMessage(context); }

    public int getErrorMessage(){return mExceptionCode.getErrorMessage();}

    public MFShoppingListExceptionCode getExceptionCode() {
        return mExceptionCode;
    }

    /**
     * Stays 0 unless a constructor that takes responseCode was used.
     */
    public int getresponseCode(){
        return mResponseCode;
    }

}
